package serpro.ppgd.irpf.gui.rendavariavel;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.rendavariavel.ItemRendaVariavelDependente;
import serpro.ppgd.irpf.rendavariavel.FundosInvestimentos;

/**
 * Ficha Renda Variável - Operações Fundos Investimento Imobiliário, em duas abas: Titular (os
 * doze meses) e Dependentes (um item por dependente, cada um com os seus doze meses). A apuração
 * mês a mês é feita pelo modelo; os meses mostram os valores calculados.
 */
public class PainelDadosRendaVariavelFundosInvest extends PainelComAbasAb {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Renda Variável - Operações Fundos Investimento Imobiliário";
	static final String ICONE = "/icones/png20px/RV_inv_imob.png";
	static final String AJUDA = "Fichas da Declaração/Renda Variável/Fundos de Investimento Imobiliário";

	private PainelAbaMesesTitular titular;
	private PainelFundosInvestDependentesLista dependentes;

	public PainelDadosRendaVariavelFundosInvest() {
		super(ICONE);
	}

	@Override
	protected void criaAbas() {
		DeclaracaoIRPF declaracao = IRPFFacade.getInstancia().getDeclaracao();
		FundosInvestimentos fundos = declaracao.getFundosInvestimentos();
		titular = new PainelAbaMesesTitular(this, mes -> new PainelMesFundosInvestimentos(fundos.getMes(mes)));
		dependentes = new PainelFundosInvestDependentesLista(declaracao.getFundosInvestimentosDependente());
		getPainelAbas().addTab(PainelAbaMesesTitular.TITULO, titular);
		getPainelAbas().addTab(ItemRendaVariavelDependente.ABA_DEPENDENTES, dependentes);
	}

	@Override
	protected String[] getTextos() {
		return new String[] { PainelAbaMesesTitular.TITULO, ItemRendaVariavelDependente.ABA_DEPENDENTES };
	}

	/** A lista dos dependentes volta atualizada (sem os itens deixados em branco). */
	@Override
	public void antesDeExibir() {
		super.antesDeExibir();
		dependentes.atualizarModelo();
	}

	public PainelAbaMesesTitular getAbaTitular() {
		return titular;
	}

	public PainelFundosInvestDependentesLista getAbaDependentes() {
		return dependentes;
	}

	@Override
	public String getTitulo() {
		return TITULO;
	}

	@Override
	public String getTituloAjuda() {
		return AJUDA;
	}
}
