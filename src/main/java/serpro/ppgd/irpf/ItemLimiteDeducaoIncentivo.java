package serpro.ppgd.irpf;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Linha da tabela de limite de dedução dos incentivos: a espécie de doação e o seu valor.
 */
public class ItemLimiteDeducaoIncentivo extends ObjetoNegocio implements ItemValor {

	private final Alfa especie = new Alfa(this, "Espécie");
	/**
	 * This is the value that ValorComparador sorts by, through ItemValor.
	 */
	private final CampoValor valor = new CampoValor(this, "Valor");

	public Alfa getEspecie() {
		return especie;
	}

	@Override
	public CampoValor getValor() {
		return valor;
	}
}
