package serpro.ppgd.gui.xbeans;

/**
 * Editor do NIRF (número do imóvel rural na Receita): 8 dígitos exibidos como 0.000.000-0; o
 * campo guarda só os dígitos.
 */
public class JEditNirf extends JEditCampo {

	/**
	 * 11 characters hold the 8 digits plus the three separators of 0.000.000-0.
	 */
	public JEditNirf() {
		super(campoTexto("0123456789.-", 11));
	}

	/**
	 * Only exactly 8 digits are reformatted, e.g. "12345678" becomes "1.234.567-8"; any other
	 * content is shown unchanged.
	 */
	@Override
	protected String textoExibido() {
		return informacao.naoFormatado().replaceFirst("^(\\d)(\\d{3})(\\d{3})(\\d)$", "$1.$2.$3-$4");
	}

	/**
	 * Dots and the dash typed by the user are dropped, so the field always receives digits only.
	 */
	@Override
	protected String conteudoDigitado() {
		return super.conteudoDigitado().replaceAll("\\D", "");
	}
}
