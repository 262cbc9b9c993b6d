package serpro.ppgd.gui.xbeans;

import javax.swing.JRadioButton;

/**
 * Botão de opção que representa um valor (ex.: o código do tipo da declaração) quando marcado;
 * quem trata a ação compara esse valor com o atual.
 */
public class PPGDRadioItem extends JRadioButton {

	private final String valorSelecionadoTrue;

	/**
	 * The value is kept as given and never changes afterwards.
	 */
	public PPGDRadioItem(String texto, String valorSelecionadoTrue) {
		super(texto);
		this.valorSelecionadoTrue = valorSelecionadoTrue;
	}

	/** O valor que este item representa quando marcado. */
	public String getValorSelecionadoTrue() {
		return valorSelecionadoTrue;
	}
}
