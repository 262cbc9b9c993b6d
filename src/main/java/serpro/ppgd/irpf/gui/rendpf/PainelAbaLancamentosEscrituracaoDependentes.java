package serpro.ppgd.irpf.gui.rendpf;

import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.rendpf.RendimentosPF;

/**
 * Aba de um mês da escrituração de um dependente.
 */
public class PainelAbaLancamentosEscrituracaoDependentes extends PainelAbaLancamentosEscrituracaoAb {

	private static final long serialVersionUID = 1L;

	public PainelAbaLancamentosEscrituracaoDependentes(Navegador navegador, RendimentosPF rendimentos, int mes) {
		// Adds nothing to the base; the type alone tells a dependent's month tab apart.
		super(navegador, rendimentos, mes);
	}
}
