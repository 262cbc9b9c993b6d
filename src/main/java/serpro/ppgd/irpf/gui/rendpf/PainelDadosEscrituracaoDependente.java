package serpro.ppgd.irpf.gui.rendpf;

import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;

/**
 * Escrituração de um dependente na ficha de rendimentos de PF e do exterior: as abas mensais e os
 * totais do ano.
 */
public class PainelDadosEscrituracaoDependente extends PainelDadosEscrituracaoAb {

	private static final long serialVersionUID = 1L;

	public PainelDadosEscrituracaoDependente(Navegador navegador, ItemRendPFDependente dependente) {
		super(navegador, dependente);
	}

	@Override
	protected PainelDadosEscrituracaoMensalAb criarPainelMensal() {
		// Runs inside the base constructor; it uses only rendimentos, which the base sets first.
		return new PainelDadosEscrituracaoMensalDependentes(this, rendimentos);
	}

	@Override
	public String getNomeAba() {
		// A dependent's escrituração reports the Dependentes tab name.
		return PainelDadosEscrituracao.ABA_DEPENDENTES;
	}
}
