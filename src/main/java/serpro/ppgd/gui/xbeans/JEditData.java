package serpro.ppgd.gui.xbeans;

/**
 * Editor de uma data, digitada e exibida como dd/mm/aaaa; o campo guarda ddmmaaaa.
 */
public class JEditData extends JEditCampo {

	public JEditData() {
		super(campoTexto("0123456789/", 10));
	}

	/** Mostra ou esconde o editor. */
	public void setaVisivel(boolean b) {
		setVisible(b);
	}

	/** Estilo da fonte do editor (Font.PLAIN, Font.BOLD...). */
	public void setEstiloFonte(int estilo) {
		editor.setFont(editor.getFont().deriveFont(estilo));
	}
}
