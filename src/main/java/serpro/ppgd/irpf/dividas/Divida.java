package serpro.ppgd.irpf.dividas;

import serpro.ppgd.irpf.ItemSituacaoPatrimonial;

/**
 * Uma dívida ou ônus real: código, discriminação e a situação em 31/12 do ano anterior e do
 * ano-calendário (ver ItemSituacaoPatrimonial).
 */
public class Divida extends ItemSituacaoPatrimonial {

	/**
	 * Also the ficha name passed to ItemSituacaoPatrimonial together with the "tipo_divida" key.
	 */
	public static final String FICHA = "Dívidas e Ônus Reais";

	public Divida() {
		super(FICHA, "tipo_divida");
	}
}
