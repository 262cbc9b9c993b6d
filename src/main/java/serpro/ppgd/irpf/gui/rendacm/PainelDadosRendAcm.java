/*
 * Builds the accumulated-income sheet as two tabs, each a PainelAbaRendAcmLista over a different
 * collection of the current declaration. The titular collection is reached through getRendAcm(),
 * the dependents collection straight from the declaration. The tabs are added Titular then
 * Dependentes, the same order as the titles in getTitulosAbas.
 */
package serpro.ppgd.irpf.gui.rendacm;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.PainelFichaAbasAb;
import serpro.ppgd.irpf.rendacm.RendAcmDependente;
import serpro.ppgd.irpf.rendacm.RendAcmTitular;

/**
 * Ficha Rendimentos Recebidos Acumuladamente: a lista dos rendimentos do titular (aba Titular) e
 * a dos dependentes (aba Dependentes), com os totais.
 */
public class PainelDadosRendAcm extends PainelFichaAbasAb {

	private static final long serialVersionUID = 1L;

	/**
	 * Both panels are assigned only in criarAbas, so these fields and their getters give null
	 * until it has run.
	 */
	private PainelAbaRendAcmLista painelTitular;
	private PainelAbaRendAcmLista painelDependentes;

	public PainelDadosRendAcm() {
		super("/icones/png20px/DE_rendacumul.png");
	}

	@Override
	protected void criarAbas() {
		// The declaration is read from the facade when the tabs are built, so both lists stay
		// bound to the declaration current at that moment.
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().getDeclaracao();
		painelTitular = new PainelAbaRendAcmLista(this, dec.getRendAcm().getColecaoRendAcmTitular());
		painelDependentes = new PainelAbaRendAcmLista(this, dec.getColecaoRendAcmDependente());
		// The tab order must follow the order of getTitulosAbas, which pairs each index with its
		// sheet name.
		getPainelAbas().addTab(RendAcmTitular.ABA_TITULAR, painelTitular);
		getPainelAbas().addTab(RendAcmTitular.ABA_DEPENDENTES, painelDependentes);
	}

	@Override
	protected String[] getTitulosAbas() {
		return new String[] { RendAcmTitular.NOME_FICHA, RendAcmDependente.NOME_FICHA };
	}

	@Override
	public String getHelpId() {
		return HelpTopics.nomePainelDadosRendAcm;
	}

	public PainelAbaRendAcmLista getPainelTitular() {
		return painelTitular;
	}

	public PainelAbaRendAcmLista getPainelDependentes() {
		return painelDependentes;
	}
}
