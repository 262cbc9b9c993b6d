/*
 * Monthly bookkeeping of the titular: it creates a titular month tab for each month the base class
 * asks for.
 */
package serpro.ppgd.irpf.gui.rendpf;

import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.rendpf.RendimentosPF;

/**
 * Escrituração mensal do titular: as doze abas dos meses.
 */
public class PainelDadosEscrituracaoMensalTitular extends PainelDadosEscrituracaoMensalAb {

	private static final long serialVersionUID = 1L;

	public PainelDadosEscrituracaoMensalTitular(Navegador navegador, RendimentosPF rendimentos) {
		super(navegador, rendimentos);
	}

	@Override
	protected PainelAbaLancamentosEscrituracaoAb criarAbaMes(int mes) {
		// Each tab receives this panel as navigator, plus the titular's income data and the month.
		return new PainelAbaLancamentosEscrituracaoTitular(this, rendimentos, mes);
	}
}
