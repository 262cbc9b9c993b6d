/*
 * PJ income sheet with two tabs, each a PainelAbaRendPJLista: one bound to the titular's
 * collection and one to the dependents' collection of the current declaration. The list picks its
 * columns and tab name from the collection it receives. Accessors return the panels after
 * criarAbas has run.
 */
package serpro.ppgd.irpf.gui.rendpj;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.PainelFichaAbasAb;
import serpro.ppgd.irpf.rendpj.RendPJDependente;
import serpro.ppgd.irpf.rendpj.RendPJTitular;

/**
 * Ficha Rendimentos Tributáveis Recebidos de Pessoa Jurídica: a lista das fontes pagadoras do
 * titular (aba Titular) e a dos dependentes (aba Dependentes), cada uma com os totais.
 */
public class PainelDadosRendPJ extends PainelFichaAbasAb {

	private static final long serialVersionUID = 1L;

	private PainelAbaRendPJLista painelTitular;
	private PainelAbaRendPJLista painelDependentes;

	public PainelDadosRendPJ() {
		super("/icones/png20px/DE_rend_pj.png");
	}

	@Override
	protected void criarAbas() {
		// The collections are read from the declaration that is current when the tabs are created.
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().getDeclaracao();
		painelTitular = new PainelAbaRendPJLista(this, dec.getColecaoRendPJTitular());
		painelDependentes = new PainelAbaRendPJLista(this, dec.getColecaoRendPJDependente());
		// Titular is added before Dependentes, the same order in which getTitulosAbas lists the
		// titles.
		getPainelAbas().addTab(RendPJTitular.ABA_TITULAR, painelTitular);
		getPainelAbas().addTab(RendPJTitular.ABA_DEPENDENTES, painelDependentes);
	}

	@Override
	protected String[] getTitulosAbas() {
		return new String[] { RendPJTitular.NOME_FICHA, RendPJDependente.NOME_FICHA };
	}

	@Override
	public String getHelpId() {
		return HelpTopics.nomePainelDadosRendPJ;
	}

	public PainelAbaRendPJLista getPainelTitular() {
		return painelTitular;
	}

	public PainelAbaRendPJLista getPainelDependentes() {
		return painelDependentes;
	}
}
