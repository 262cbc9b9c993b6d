/*
 * Holds one debt tied to the rural activity, used by both the Brazil and the abroad parts, as a
 * plain record: a description and two money values, the year-end balance of the prior year and of
 * the calendar year. Nothing here is computed or observed.
 */
package serpro.ppgd.irpf.atividaderural;

import serpro.ppgd.irpf.ValorMonetario;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Uma dívida vinculada à atividade rural, com a situação em 31/12 do ano anterior e do
 * ano-calendário.
 */
public class DividaAR extends ObjetoNegocio {

	public static final String NOME_FICHA = "Dívidas Vinculadas à Atividade Rural";

	private final Alfa discriminacao = new Alfa(this, "Discriminação", 512);
	private final ValorMonetario contraidasAteExercicioAnterior = new ValorMonetario(this, "Situação em 31/12 do ano anterior");
	private final ValorMonetario contraidasAteExercicioAtual = new ValorMonetario(this, "Situação em 31/12 do ano-calendário");

	public DividaAR() {
		setFicha(NOME_FICHA);
	}

	public Alfa getDiscriminacao() {
		return discriminacao;
	}

	public ValorMonetario getContraidasAteExercicioAnterior() {
		return contraidasAteExercicioAnterior;
	}

	public ValorMonetario getContraidasAteExercicioAtual() {
		return contraidasAteExercicioAtual;
	}
}
