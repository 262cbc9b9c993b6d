/*
 * Month tab of the titular's bookkeeping. It passes the navigator, the income data and the month
 * (1 to 12) unchanged to the shared base tab.
 */
package serpro.ppgd.irpf.gui.rendpf;

import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.rendpf.RendimentosPF;

/**
 * Aba de um mês da escrituração do titular.
 */
public class PainelAbaLancamentosEscrituracaoTitular extends PainelAbaLancamentosEscrituracaoAb {

	private static final long serialVersionUID = 1L;

	public PainelAbaLancamentosEscrituracaoTitular(Navegador navegador, RendimentosPF rendimentos, int mes) {
		super(navegador, rendimentos, mes);
	}
}
