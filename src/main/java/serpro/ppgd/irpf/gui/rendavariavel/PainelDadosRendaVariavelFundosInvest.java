package serpro.ppgd.irpf.gui.rendavariavel;

import java.util.function.IntFunction;

import javax.swing.JComponent;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.rendavariavel.FundosInvestimentos;

/**
 * Ficha Renda Variável - Operações Fundos Investimento Imobiliário, em duas abas: Titular (os
 * doze meses) e Dependentes (um item por dependente, cada um com os seus doze meses). A apuração
 * mês a mês é feita pelo modelo; os meses mostram os valores calculados.
 */
public class PainelDadosRendaVariavelFundosInvest extends PainelDadosRendaVariavelAb<PainelFundosInvestDependentesLista> {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Renda Variável - Operações Fundos Investimento Imobiliário";
	/**
	 * Package-private so the dependents' list and its detail use the same icon and help topic.
	 */
	static final String ICONE = "/icones/png20px/RV_inv_imob.png";
	static final String AJUDA = "Fichas da Declaração/Renda Variável/Fundos de Investimento Imobiliário";

	public PainelDadosRendaVariavelFundosInvest() {
		super(ICONE);
	}

	@Override
	protected IntFunction<JComponent> criarPaginasMesesTitular(DeclaracaoIRPF declaracao) {
		FundosInvestimentos fundos = declaracao.getFundosInvestimentos();
		// Each call builds a new panel over month mes of the titular's funds. AbasMeses calls it
		// only once per month.
		return mes -> new PainelMesFundosInvestimentos(fundos.getMes(mes));
	}

	@Override
	protected PainelFundosInvestDependentesLista criarListaDependentes(DeclaracaoIRPF declaracao) {
		// The dependents' funds are a separate collection on the declaration, not part of the
		// titular's FundosInvestimentos.
		return new PainelFundosInvestDependentesLista(declaracao.getFundosInvestimentosDependente());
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
