package serpro.ppgd.irpf.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.negocio.Informacao;

/**
 * Aba de uma ficha de rendimentos com as suas linhas de valor: um editor por linha, ligado ao
 * campo da ficha. As linhas que a ficha calcula (totais dos quadros, valores transportados de
 * outras fichas, o total) aparecem só para leitura.
 */
public abstract class PainelAbaLinhasAb extends PainelAbaAb implements Aba {

	private static final long serialVersionUID = 1L;

	private final PainelCamposEdicao painelCampos = new PainelCamposEdicao();
	private final List<JEditValor> editores = new ArrayList<JEditValor>();

	protected PainelAbaLinhasAb(Navegador navegador) {
		super(navegador);
		setLayout(new BorderLayout());
		// The panel and the viewport share this colour, so the edges of the scroll area do not
		// show.
		setBackground(new Color(241, 245, 249));
		JScrollPane rolagem = new JScrollPane(painelCampos);
		rolagem.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		rolagem.getViewport().setBackground(new Color(241, 245, 249));
		// Wheel and arrow scrolling move 16 pixels per step.
		rolagem.getVerticalScrollBar().setUnitIncrement(16);
		add(rolagem, BorderLayout.CENTER);
	}

	/** Acrescenta a linha do campo dado. */
	protected JEditValor linha(String rotulo, Informacao<?> campo) {
		JEditValor editor = new JEditValor();
		editor.setInformacao(campo);
		painelCampos.adicionar(rotulo, editor);
		editores.add(editor);
		return editor;
	}

	public List<JEditValor> getEditores() {
		return editores;
	}

	@Override
	public boolean salvarAlteracoes() {
		for (JEditValor editor : editores) {
			// Unlike PainelAbaCamposAb, every editor writes back, including hidden ones and those
			// on read-only lines.
			editor.setarCampo();
		}
		return true;
	}

	@Override
	public JComponent getComponenteFoco() {
		for (JEditValor editor : editores) {
			// The focus skips the computed read-only lines; when every line is computed, the
			// result is null.
			if (!editor.getInformacao().isReadOnly()) {
				return editor.getComponenteFoco();
			}
		}
		return null;
	}
}
