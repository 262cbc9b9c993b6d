package serpro.ppgd.irpf;

import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Linha de um quadro auxiliar de rendimentos: quem recebeu (titular ou dependente, pelo CPF),
 * a fonte pagadora e o valor.
 */
public abstract class ItemQuadroAuxiliarAb extends ObjetoNegocio {

	public abstract Codigo getTipoBeneficiario();

	public abstract CPF getCpfBeneficiario();

	public abstract Informacao getNomeFontePagadora();

	/**
	 * The field counted as the item's income. It need not be the edited value field;
	 * ItemQuadroPensaoMolestiaGrave returns its total here.
	 */
	public abstract Informacao getValorRendimento();
}
