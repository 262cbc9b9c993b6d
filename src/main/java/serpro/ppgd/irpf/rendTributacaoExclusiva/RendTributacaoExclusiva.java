/*
 * Holds the exclusive-taxation sheet as twelve value lines plus a total, and owns three auxiliary
 * tables whose totals feed three of those lines. The constructor binds each table to its line with
 * totalizarEm and registers one observer on every line, so a change to any line rewrites total
 * with the sum of all twelve. The holder and dependent shares are worked out on demand:
 * recuperarExclusivosDependentes adds the two dependent lines to the dependent part of each table,
 * and recuperarExclusivosTitular subtracts that from total. verificarPendencias appends the
 * tables' pendencies to those of the sheet itself.
 */
package serpro.ppgd.irpf.rendTributacaoExclusiva;

import java.util.Arrays;
import java.util.List;

import serpro.ppgd.irpf.CampoValor;
import serpro.ppgd.irpf.ColecaoItemQuadroTransporteDetalhado;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ItemQuadroAuxiliar;
import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.Valor;

/**
 * Ficha Rendimentos Sujeitos à Tributação Exclusiva/Definitiva. As linhas transportadas de outras
 * fichas (13º salário, ganhos de capital, renda variável, rendimentos recebidos acumuladamente) só são lidas
 * aqui; as de aplicações financeiras, juros sobre capital próprio e participação nos lucros são o
 * total dos seus quadros auxiliares; o total é refeito a cada mudança de uma linha.
 */
public class RendTributacaoExclusiva extends ObjetoNegocio {

	public static final String NOME_FICHA = "Rendimentos Sujeitos à Tributação Exclusiva/Definitiva";
	/** Total acima do qual o programa pede confirmação dos valores (MainWindow). */
	public static final String LIMITE_TOTAL_ALTO = "1.000.000,00";

	/**
	 * Each line is created with this object as owner. Only the twelve that linhas() lists are
	 * summed; total is left out of that list, so writing it does not notify the totalizer again.
	 */
	private final ValorTotalizado decimoTerceiro = new ValorTotalizado(this, "13º salário");
	private final ValorTotalizado ganhosCapital = new ValorTotalizado(this, "Ganhos de capital na alienação de bens e/ou direitos");
	private final ValorTotalizado ganhosCapitalMoedaEstrangeira = new ValorTotalizado(this,
			"Ganhos de capital na alienação de bens, direitos e aplicações financeiras adquiridos em moeda estrangeira");
	private final ValorTotalizado ganhosCapitalMoedaEspecie = new ValorTotalizado(this,
			"Ganhos de capital na alienação de moeda estrangeira mantida em espécie");
	private final ValorTotalizado rendaVariavel = new ValorTotalizado(this, "Ganhos líquidos em renda variável");
	private final ValorTotalizado rendAplicacoes = new ValorTotalizado(this, "Rendimentos de aplicações financeiras");
	private final ValorTotalizado rraTitular = new ValorTotalizado(this, "Rendimentos recebidos acumuladamente");
	private final ValorTotalizado decimoTerceiroDependentes = new ValorTotalizado(this, "13º salário recebido pelos dependentes");
	private final ValorTotalizado rraDependentes = new ValorTotalizado(this,
			"Rendimentos recebidos acumuladamente pelos dependentes");
	private final ValorTotalizado jurosCapitalProprio = new ValorTotalizado(this, "Juros sobre capital próprio");
	private final ValorTotalizado participacaoLucrosResultados = new ValorTotalizado(this,
			"Participação nos lucros ou resultados");
	/**
	 * outros is the one plain CampoValor line; it is still in linhas(), so edits to it also
	 * refresh total.
	 */
	private final CampoValor outros = new CampoValor(this, "Outros");
	private final ValorTotalizado total = new ValorTotalizado(this, "Total");

	/**
	 * The three tables are final and are built in the constructor with the same declaration;
	 * quadros() lists them in an order that must match totaisQuadros there.
	 */
	private final RendAplicacoesQuadroAuxiliar rendAplicacoesQuadroAuxiliar;
	private final JurosCapitalProprioQuadroAuxiliar jurosCapitalProprioQuadroAuxiliar;
	private final ParticipacaoLucrosResultadosQuadroAuxiliar participacaoLucrosResultadosQuadroAuxiliar;

	public RendTributacaoExclusiva(DeclaracaoIRPF dec) {
		setFicha(NOME_FICHA);
		rendAplicacoesQuadroAuxiliar = new RendAplicacoesQuadroAuxiliar(dec);
		jurosCapitalProprioQuadroAuxiliar = new JurosCapitalProprioQuadroAuxiliar(dec);
		participacaoLucrosResultadosQuadroAuxiliar = new ParticipacaoLucrosResultadosQuadroAuxiliar(dec);

		// Paired by index with quadros(): the table at position i totals into totaisQuadros[i], so
		// reordering either list sends a table's sum to the wrong line.
		Valor[] totaisQuadros = { rendAplicacoes, jurosCapitalProprio, participacaoLucrosResultados };
		List<ColecaoItemQuadroTransporteDetalhado> quadros = quadros();
		for (int i = 0; i < quadros.size(); i++) {
			quadros.get(i).setFicha(NOME_FICHA);
			quadros.get(i).totalizarEm(totaisQuadros[i]);
		}

		// One observer is shared by all lines. It ignores the event details and rebuilds the sum
		// from zero over linhas(): for example, 13º 1.000,00 plus aplicações 500,00 with every
		// other line empty gives a total of 1.500,00.
		Observador totalizador = new Observador() {
			@Override
			public void notifica(Object origem, String evento, Object antigo, Object novo) {
				Valor soma = new Valor();
				for (Valor linha : linhas()) {
					soma.append('+', linha);
				}
				total.setConteudo(soma);
			}
		};
		for (Valor linha : linhas()) {
			linha.addObservador(totalizador);
		}
	}

	/** As linhas da ficha, que somadas dão o total. */
	private List<Valor> linhas() {
		// Builds a new fixed-size list on each call. A line added to the sheet must also be added
		// here, or it gets no observer and does not count in total.
		return Arrays.<Valor> asList(decimoTerceiro, ganhosCapital, ganhosCapitalMoedaEstrangeira, ganhosCapitalMoedaEspecie,
				rendaVariavel, rendAplicacoes, rraTitular, decimoTerceiroDependentes, rraDependentes, jurosCapitalProprio,
				participacaoLucrosResultados, outros);
	}

	private List<ColecaoItemQuadroTransporteDetalhado> quadros() {
		return Arrays.<ColecaoItemQuadroTransporteDetalhado> asList(rendAplicacoesQuadroAuxiliar,
				jurosCapitalProprioQuadroAuxiliar, participacaoLucrosResultadosQuadroAuxiliar);
	}

	/**
	 * Rendimentos exclusivos dos dependentes: 13º salário e rendimentos acumulados dos
	 * dependentes, mais os itens dos quadros cujo beneficiário é dependente.
	 */
	public Valor recuperarExclusivosDependentes() {
		// Example: dependents' 13º of 1.000,00, dependents' RRA of 500,00 and dependent items of
		// 200,00 in each of the three tables give 2.100,00.
		Valor soma = decimoTerceiroDependentes.operacao('+', rraDependentes);
		for (ColecaoItemQuadroTransporteDetalhado quadro : quadros()) {
			soma.append('+', quadro.recuperarTotal(ItemQuadroAuxiliar.DEPENDENTE));
		}
		return soma;
	}

	/** Rendimentos exclusivos do titular: o total menos a parte dos dependentes. */
	public Valor recuperarExclusivosTitular() {
		// With a total of 10.000,00 and a dependents' share of 2.100,00, the holder gets 7.900,00.
		// Total is read as it stands, so it reflects the last line change.
		return total.operacao('-', recuperarExclusivosDependentes());
	}

	/** Se o total passa do limite que pede confirmação dos valores. */
	public boolean totalAlto() {
		// The comparison is strictly greater, so a total of exactly 1.000.000,00 yields false.
		return total.comparacao(">", LIMITE_TOTAL_ALTO);
	}

	/** Pendências da ficha: as dos itens dos quadros auxiliares. */
	@Override
	public List<Pendencia> verificarPendencias(int numItem) {
		// The tables are checked with the same numItem, and their pendencies are appended after
		// the sheet's own.
		List<Pendencia> pendencias = super.verificarPendencias(numItem);
		for (ColecaoItemQuadroTransporteDetalhado quadro : quadros()) {
			pendencias.addAll(quadro.verificarPendencias(numItem));
		}
		return pendencias;
	}

	/**
	 * The field is a ValorTotalizado returned under the CampoValor type, as is the dependents' 13º
	 * getter below.
	 */
	public CampoValor getDecimoTerceiro() {
		return decimoTerceiro;
	}

	public ValorTotalizado getGanhosCapital() {
		return ganhosCapital;
	}

	public ValorTotalizado getGanhosCapitalMoedaEstrangeira() {
		return ganhosCapitalMoedaEstrangeira;
	}

	public ValorTotalizado getGanhosCapitalMoedaEspecie() {
		return ganhosCapitalMoedaEspecie;
	}

	public ValorTotalizado getRendaVariavel() {
		return rendaVariavel;
	}

	public ValorTotalizado getRendAplicacoes() {
		return rendAplicacoes;
	}

	public ValorTotalizado getRraTitular() {
		return rraTitular;
	}

	public CampoValor getDecimoTerceiroDependentes() {
		return decimoTerceiroDependentes;
	}

	public ValorTotalizado getRraDependentes() {
		return rraDependentes;
	}

	public ValorTotalizado getJurosCapitalProprio() {
		return jurosCapitalProprio;
	}

	public ValorTotalizado getParticipacaoLucrosResultados() {
		return participacaoLucrosResultados;
	}

	public CampoValor getOutros() {
		return outros;
	}

	public ValorTotalizado getTotal() {
		return total;
	}

	public RendAplicacoesQuadroAuxiliar getRendAplicacoesQuadroAuxiliar() {
		return rendAplicacoesQuadroAuxiliar;
	}

	public JurosCapitalProprioQuadroAuxiliar getJurosCapitalProprioQuadroAuxiliar() {
		return jurosCapitalProprioQuadroAuxiliar;
	}

	public ParticipacaoLucrosResultadosQuadroAuxiliar getParticipacaoLucrosResultadosQuadroAuxiliar() {
		return participacaoLucrosResultadosQuadroAuxiliar;
	}
}
