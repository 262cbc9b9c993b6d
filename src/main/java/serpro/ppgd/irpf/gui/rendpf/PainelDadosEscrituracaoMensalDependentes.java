/*
 * Monthly bookkeeping of a dependent: it creates a dependent month tab for each month the base
 * class asks for.
 */
package serpro.ppgd.irpf.gui.rendpf;

import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.rendpf.RendimentosPF;

/**
 * Escrituração mensal de um dependente: as doze abas dos meses.
 */
public class PainelDadosEscrituracaoMensalDependentes extends PainelDadosEscrituracaoMensalAb {

	private static final long serialVersionUID = 1L;

	public PainelDadosEscrituracaoMensalDependentes(Navegador navegador, RendimentosPF rendimentos) {
		super(navegador, rendimentos);
	}

	@Override
	protected PainelAbaLancamentosEscrituracaoAb criarAbaMes(int mes) {
		// Each tab receives this panel as navigator, plus the dependent's income data and the
		// month.
		return new PainelAbaLancamentosEscrituracaoDependentes(this, rendimentos, mes);
	}
}
