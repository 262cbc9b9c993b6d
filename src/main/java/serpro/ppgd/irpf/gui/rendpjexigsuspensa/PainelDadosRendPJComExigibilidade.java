/*
 * Builds the suspended-payability PJ income form as a panel with two tabs. Each tab holds a list
 * panel over one of the declaration's two collections, holder first and dependents second.
 * criarAbas, overriding the base class, creates both lists and adds them as tabs. getTitulosAbas
 * gives one title per tab in that same order. The two getters expose the list panels once
 * criarAbas has run.
 */
package serpro.ppgd.irpf.gui.rendpjexigsuspensa;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.PainelFichaAbasAb;
import serpro.ppgd.irpf.rendpj.RendPJComExigibilidadeDependente;
import serpro.ppgd.irpf.rendpj.RendPJComExigibilidadeTitular;
import serpro.ppgd.irpf.rendpj.RendPJTitular;

/**
 * Ficha Rendimentos Tributáveis de PJ com Imposto de Exigibilidade Suspensa: a lista do titular
 * (aba Titular) e a dos dependentes (aba Dependentes), com os totais.
 */
public class PainelDadosRendPJComExigibilidade extends PainelFichaAbasAb {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until criarAbas runs, which is also when painelDependentes is set.
	 */
	private PainelAbaRendPJComExigibilidadeLista painelTitular;
	private PainelAbaRendPJComExigibilidadeLista painelDependentes;

	public PainelDadosRendPJComExigibilidade() {
		super("/icones/png20px/DE_rend_pj_susp.png");
	}

	@Override
	protected void criarAbas() {
		// The declaration is read from the facade when the tabs are created, so both lists stay
		// bound to the declaration open at that moment.
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().getDeclaracao();
		painelTitular = new PainelAbaRendPJComExigibilidadeLista(this,
				dec.getRendPJComExigibilidade().getColecaoRendPJComExigibilidadeTitular());
		painelDependentes = new PainelAbaRendPJComExigibilidadeLista(this,
				dec.getRendPJComExigibilidade().getColecaoRendPJComExigibilidadeDependente());
		getPainelAbas().addTab(RendPJTitular.ABA_TITULAR, painelTitular);
		getPainelAbas().addTab(RendPJTitular.ABA_DEPENDENTES, painelDependentes);
	}

	@Override
	protected String[] getTitulosAbas() {
		// Titles follow tab order, holder then dependents, matching the addTab calls in criarAbas.
		return new String[] { RendPJComExigibilidadeTitular.NOME_FICHA, RendPJComExigibilidadeDependente.NOME_FICHA };
	}

	@Override
	public String getHelpId() {
		return HelpTopics.nomePainelDadosRendPJComExigibilidade;
	}

	public PainelAbaRendPJComExigibilidadeLista getPainelTitular() {
		return painelTitular;
	}

	public PainelAbaRendPJComExigibilidadeLista getPainelDependentes() {
		return painelDependentes;
	}
}
