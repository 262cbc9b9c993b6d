/*
 * PF and foreign income sheet with two tabs: the titular's bookkeeping and the list of dependents.
 * criarAbas reads the current declaration from IRPFFacade and binds the titular panel to its
 * RendPF and the dependents list to its dependent collection. The tab names reuse RendimentosPF
 * constants, so the GUI names match the ones the model uses. Accessors expose both panels after
 * criarAbas has run; before that they return null.
 */
package serpro.ppgd.irpf.gui.rendpf;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.PainelFichaAbasAb;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;
import serpro.ppgd.irpf.rendpf.RendPF;
import serpro.ppgd.irpf.rendpf.RendimentosPF;

/**
 * Ficha Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior: a escrituração mensal do
 * titular (aba Titular) e a lista dos dependentes, cada um com a sua escrituração (aba
 * Dependentes).
 */
public class PainelDadosEscrituracao extends PainelFichaAbasAb {

	private static final long serialVersionUID = 1L;

	public static final String ABA_TITULAR = RendimentosPF.ABA_TITULAR;
	public static final String ABA_DEPENDENTES = RendimentosPF.ABA_DEPENDENTES;

	private PainelDadosEscrituracaoTitular painelTitular;
	private PainelDadosDependentesLista painelDependentes;

	public PainelDadosEscrituracao() {
		super("/icones/png20px/DE_rend_pf.png");
	}

	@Override
	protected void criarAbas() {
		// The panels bind to the declaration that is current when the tabs are created.
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().getDeclaracao();
		painelTitular = new PainelDadosEscrituracaoTitular(this, dec.getRendPFTitular());
		painelDependentes = new PainelDadosDependentesLista(this, dec.getRendPFDependente());
		// Titular is added before Dependentes, the same order in which getTitulosAbas lists the
		// titles.
		getPainelAbas().addTab(ABA_TITULAR, painelTitular);
		getPainelAbas().addTab(ABA_DEPENDENTES, painelDependentes);
	}

	@Override
	protected String[] getTitulosAbas() {
		return new String[] { RendPF.NOME_FICHA, ItemRendPFDependente.NOME_FICHA };
	}

	@Override
	public String getHelpId() {
		return HelpTopics.nomePainelDadosEscrituracao;
	}

	public PainelDadosEscrituracaoTitular getPainelTitular() {
		return painelTitular;
	}

	public PainelDadosDependentesLista getPainelDependentes() {
		return painelDependentes;
	}
}
