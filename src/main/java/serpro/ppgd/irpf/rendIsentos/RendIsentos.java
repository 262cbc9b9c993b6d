/*
 * Holds the exempt-income form: typed-in CampoValor rows, ValorTotalizado rows fed by eleven
 * auxiliary collections, and capital-gain columns split into informed and transported. The
 * constructor builds the collections first. It then ties each collection's running total to its
 * row through totalizarEm. Last, it registers one RendIsentosTotaisObserver on every value that
 * feeds the totals, so a change in an item flows from collection to row to observer. The summary
 * methods derive titular, dependent and transport figures from total and the collections, and
 * verificarPendencias gathers pendencies from the same collections.
 */
package serpro.ppgd.irpf.rendIsentos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import classes.RendIsentosTotaisObserver;

import serpro.ppgd.irpf.CampoValor;
import serpro.ppgd.irpf.ColecaoItemQuadroGanhosAcoesOuro;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ItemQuadroAuxiliar;
import serpro.ppgd.irpf.ItemQuadroAuxiliarAb;
import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.Valor;

/**
 * Ficha Rendimentos Isentos e Não Tributáveis. Os totais (total geral, colunas Informado e
 * Transportado do ganho de capital, lucro na alienação) são mantidos por
 * classes.RendIsentosTotaisObserver; as linhas detalhadas por fonte pagadora ou beneficiário
 * (indenizações, lucros e dividendos, aposentadoria de 65 anos ou mais, moléstia grave, poupança,
 * sócio de ME/EPP, transferências patrimoniais, meação e dissolução, ganhos com ações e com ouro,
 * outros) são o total dos seus quadros auxiliares; os valores "Transportado" vêm dos ganhos de
 * capital.
 */
public class RendIsentos extends ObjetoNegocio {

	/**
	 * Also set on each auxiliary collection in the constructor, so items inserted later inherit it
	 * when they have no form name of their own.
	 */
	public static final String NOME_FICHA = "Rendimentos Isentos e Não Tributáveis";
	/** Total acima do qual o programa pede confirmação dos valores (MainWindow). */
	public static final String LIMITE_TOTAL_ALTO = "1.000.000,00";

	// Ganhos de capital isentos: valor informado na ficha e valor transportado dos demonstrativos
	private final CampoValor bensPequenoValorInformado = new CampoValor(this, "Bens de pequeno valor - informado");
	/**
	 * Of the transported and total fields, only bensPequenoValorTransportado,
	 * unicoImovelTransportado and the GCAP and ME parts of outrosBensImoveis are watched by the
	 * totals observer.
	 */
	private final ValorTotalizado bensPequenoValorTransportado = new ValorTotalizado(this, "Bens de pequeno valor - transportado");
	private final ValorTotalizado somaBensPequenoValor = new ValorTotalizado(this, "Bens de pequeno valor - total");
	private final CampoValor unicoImovelInformado = new CampoValor(this, "Único imóvel - informado");
	private final ValorTotalizado unicoImovelTransportado = new ValorTotalizado(this, "Único imóvel - transportado");
	private final ValorTotalizado somaUnicoImovel = new ValorTotalizado(this, "Único imóvel - total");
	private final CampoValor outrosBensImoveisInformado = new CampoValor(this, "Outros bens imóveis - informado");
	private final ValorTotalizado outrosBensImoveisGCAPTransportado = new ValorTotalizado(this,
			"Outros bens imóveis - transportado dos ganhos de capital");
	private final ValorTotalizado outrosBensImoveisMETransportado = new ValorTotalizado(this,
			"Outros bens imóveis - transportado dos ganhos de capital em moeda estrangeira");
	/**
	 * Unlike its GCAP and ME parts, this field is not registered with the totals observer, so
	 * writing it does not start a recompute.
	 */
	private final ValorTotalizado outrosBensImoveisTransportado = new ValorTotalizado(this, "Outros bens imóveis - transportado");
	private final ValorTotalizado somaOutrosBensImoveis = new ValorTotalizado(this, "Outros bens imóveis - total");
	private final CampoValor moedaEstrangeiraEspecieInformado = new CampoValor(this, "Moeda estrangeira em espécie - informado");
	/**
	 * totalInformado, totalTransportado and lucroAlienacao are outputs, and none of them is
	 * registered with the totals observer.
	 */
	private final ValorTotalizado totalInformado = new ValorTotalizado(this, "Total informado");
	private final ValorTotalizado totalTransportado = new ValorTotalizado(this, "Total transportado");
	private final ValorTotalizado lucroAlienacao = new ValorTotalizado(this, "Ganho de capital isento na alienação de bens");

	// Linhas da ficha
	private final CampoValor bolsaEstudos = new CampoValor(this, "Bolsas de estudo e de pesquisa");
	private final CampoValor capitalApolices = new CampoValor(this, "Capital das apólices de seguro ou pecúlio");
	/**
	 * Except for total, the rows declared as ValorTotalizado are fed by an auxiliary collection
	 * through totalizarEm. CampoValor rows are typed directly and have no collection.
	 */
	private final ValorTotalizado indenizacoes = new ValorTotalizado(this, "Indenizações por rescisão de contrato de trabalho e FGTS");
	private final ValorTotalizado lucroRecebido = new ValorTotalizado(this, "Lucros e dividendos recebidos");
	private final ValorTotalizado parcIsentaAposentadoria = new ValorTotalizado(this,
			"Parcela isenta de aposentadoria de declarante com 65 anos ou mais");
	private final CampoValor parcIsentaAtivRural = new CampoValor(this, "Parcela isenta da atividade rural");
	private final ValorTotalizado pensao = new ValorTotalizado(this, "Pensão e aposentadoria por moléstia grave ou acidente em serviço");
	private final ValorTotalizado poupanca = new ValorTotalizado(this, "Rendimentos de poupança, LCA, LCI, CRA e CRI");
	private final ValorTotalizado rendSocio = new ValorTotalizado(this, "Rendimentos de sócio de ME ou EPP do Simples Nacional");
	private final ValorTotalizado transferencias = new ValorTotalizado(this, "Transferências patrimoniais - doações e heranças");
	private final CampoValor impostoRendasAnterioresCompensadoJudicialmente = new CampoValor(this,
			"Imposto de anos-calendário anteriores compensado judicialmente");
	private final CampoValor rendAssalariadosMoedaEstrangeira = new CampoValor(this,
			"Parcela isenta de rendimentos de assalariados no exterior em moeda estrangeira");
	private final CampoValor incorporacaoReservaCapital = new CampoValor(this,
			"Incorporação de reservas de capital e bonificações em ações");
	private final CampoValor medicosResidentes = new CampoValor(this, "Bolsas de médicos residentes e do Pronatec");
	private final CampoValor voluntariosCopa = new CampoValor(this, "Rendimentos de voluntários da Copa");
	private final ValorTotalizado meacaoDissolucao = new ValorTotalizado(this, "Meação e dissolução da sociedade conjugal e da unidade familiar");
	private final ValorTotalizado ganhosLiquidosAcoes = new ValorTotalizado(this, "Ganhos líquidos em ações alienadas até R$ 20.000,00 por mês");
	private final ValorTotalizado ganhosCapitalOuro = new ValorTotalizado(this, "Ganhos líquidos com ouro, ativo financeiro, até R$ 20.000,00 por mês");
	private final CampoValor recuperacaoPrejuizosBolsaValores = new CampoValor(this,
			"Recuperação de prejuízos em bolsa de valores, de mercadorias e de futuros");
	private final CampoValor transportadorCargas = new CampoValor(this, "Parcela isenta de rendimentos de transporte de cargas");
	private final CampoValor transportadorPassageiros = new CampoValor(this, "Parcela isenta de rendimentos de transporte de passageiros");
	private final CampoValor restituicaoImpostoRendaAnosAnteriores = new CampoValor(this,
			"Restituição do imposto de renda de anos-calendário anteriores");
	private final ValorTotalizado outros = new ValorTotalizado(this, "Outros");
	/**
	 * Kept out of the observer list, so setting it notifies nothing here. recuperarTotalTitular,
	 * recuperarSubTotalRendIsentoTransportado and totalAlto all read it.
	 */
	private final ValorTotalizado total = new ValorTotalizado(this, "Total");

	// Quadros auxiliares (itens por fonte pagadora e beneficiário)
	private final RendimentosNIQuadroAuxiliar indenizacoesQuadroAuxiliar;
	private final LucroRecebidoQuadroAuxiliar lucroRecebidoQuadroAuxiliar;
	private final ParcIsentaAposentadoriaQuadroAuxiliar parcIsentaAposentadoriaQuadroAuxiliar;
	private final PensaoQuadroAuxiliar pensaoQuadroAuxiliar;
	private final PoupancaQuadroAuxiliar poupancaQuadroAuxiliar;
	private final RendSocioQuadroAuxiliar rendSocioQuadroAuxiliar;
	private final TransferenciaPatrimonialQuadroAuxiliar transferenciasQuadroAuxiliar;
	private final MeacaoDissolucaoQuadroAuxiliar meacaoDissolucaoQuadroAuxiliar;
	/**
	 * The ações and ouro collections share one class and differ only by field. Keep their order in
	 * quadros() matched with ganhosLiquidosAcoes and ganhosCapitalOuro.
	 */
	private final ColecaoItemQuadroGanhosAcoesOuro ganhosLiquidosAcoesQuadroAuxiliar;
	private final ColecaoItemQuadroGanhosAcoesOuro ganhosCapitalOuroQuadroAuxiliar;
	private final OutrosRendimentosQuadroAuxiliar outrosQuadroAuxiliar;

	public RendIsentos(DeclaracaoIRPF dec) {
		setFicha(NOME_FICHA);
		// The collections must be assigned before quadros() is called below, because it reads
		// these fields and would otherwise list nulls.
		indenizacoesQuadroAuxiliar = new RendimentosNIQuadroAuxiliar(dec);
		lucroRecebidoQuadroAuxiliar = new LucroRecebidoQuadroAuxiliar(dec);
		parcIsentaAposentadoriaQuadroAuxiliar = new ParcIsentaAposentadoriaQuadroAuxiliar(dec);
		pensaoQuadroAuxiliar = new PensaoQuadroAuxiliar(dec);
		poupancaQuadroAuxiliar = new PoupancaQuadroAuxiliar(dec);
		rendSocioQuadroAuxiliar = new RendSocioQuadroAuxiliar(dec);
		transferenciasQuadroAuxiliar = new TransferenciaPatrimonialQuadroAuxiliar(dec);
		meacaoDissolucaoQuadroAuxiliar = new MeacaoDissolucaoQuadroAuxiliar(dec);
		ganhosLiquidosAcoesQuadroAuxiliar = new ColecaoItemQuadroGanhosAcoesOuro(dec);
		ganhosCapitalOuroQuadroAuxiliar = new ColecaoItemQuadroGanhosAcoesOuro(dec);
		outrosQuadroAuxiliar = new OutrosRendimentosQuadroAuxiliar(dec);

		// Cada linha detalhada é o total do seu quadro (mesma ordem de getColecoesRendimentos).
		Valor[] totaisQuadros = { indenizacoes, lucroRecebido, parcIsentaAposentadoria, pensao, poupanca, rendSocio, transferencias,
				meacaoDissolucao, ganhosLiquidosAcoes, ganhosCapitalOuro, outros };
		// totaisQuadros and quadros() are parallel, with eleven entries each, and index i of one
		// feeds index i of the other: for example, i = 3 ties pensaoQuadroAuxiliar to pensao.
		// Adding a collection to one list and not the other sends totals to the wrong row. If
		// quadros() grows longer, it throws ArrayIndexOutOfBoundsException.
		List<ColecaoQuadroAuxiliar<?>> quadros = quadros();
		for (int i = 0; i < quadros.size(); i++) {
			// Set before any item exists, so objetoInserido can copy this form name to new items
			// that lack one.
			quadros.get(i).setFicha(NOME_FICHA);
			// Adds an observer that rewrites the row with the collection's full total, titular and
			// dependents together, on every item change.
			quadros.get(i).totalizarEm(totaisQuadros[i]);
		}

		// Os totais são refeitos a cada mudança de um valor que entra neles.
		RendIsentosTotaisObserver totais = new RendIsentosTotaisObserver(this);
		// A single observer instance is shared by every input listed here, so a change to any of
		// these rows or transported values reaches it.
		for (Valor parcela : Arrays.asList(bensPequenoValorInformado, bensPequenoValorTransportado, unicoImovelInformado,
				unicoImovelTransportado, outrosBensImoveisInformado, outrosBensImoveisGCAPTransportado,
				outrosBensImoveisMETransportado, moedaEstrangeiraEspecieInformado, bolsaEstudos, capitalApolices, indenizacoes,
				lucroRecebido, parcIsentaAposentadoria, parcIsentaAtivRural, pensao, poupanca, rendSocio, transferencias,
				impostoRendasAnterioresCompensadoJudicialmente, rendAssalariadosMoedaEstrangeira, incorporacaoReservaCapital,
				medicosResidentes, voluntariosCopa, meacaoDissolucao, ganhosLiquidosAcoes, ganhosCapitalOuro,
				recuperacaoPrejuizosBolsaValores, transportadorCargas, transportadorPassageiros,
				restituicaoImpostoRendaAnosAnteriores, outros)) {
			parcela.addObservador(totais);
		}
	}

	/**
	 * Builds a fresh fixed-size list on each call. Its order is the contract shared with
	 * totaisQuadros and getColecoesRendimentos.
	 */
	private List<ColecaoQuadroAuxiliar<?>> quadros() {
		return Arrays.<ColecaoQuadroAuxiliar<?>> asList(indenizacoesQuadroAuxiliar, lucroRecebidoQuadroAuxiliar,
				parcIsentaAposentadoriaQuadroAuxiliar, pensaoQuadroAuxiliar, poupancaQuadroAuxiliar, rendSocioQuadroAuxiliar,
				transferenciasQuadroAuxiliar, meacaoDissolucaoQuadroAuxiliar, ganhosLiquidosAcoesQuadroAuxiliar,
				ganhosCapitalOuroQuadroAuxiliar, outrosQuadroAuxiliar);
	}

	/**
	 * Os quadros auxiliares, na ordem dos tipos de rendimento de
	 * classes.TabelasAuxiliares.getTabelaRendIsentos() (o modelo da tabela da ficha as lê em
	 * paralelo).
	 */
	public List<Colecao<? extends ItemQuadroAuxiliarAb>> getColecoesRendimentos() {
		// Copied into an ArrayList so the caller gets a resizable list, and adding or removing
		// entries there does not touch the collection fields.
		return new ArrayList<Colecao<? extends ItemQuadroAuxiliarAb>>(quadros());
	}

	/** Rendimentos isentos dos dependentes: os itens dos quadros cujo beneficiário é dependente. */
	public Valor recuperarTotalDependentes() {
		// Only collection items count here, so rows typed directly, such as bolsaEstudos, never
		// contribute to the dependents' share.
		Valor soma = new Valor();
		for (ColecaoQuadroAuxiliar<?> quadro : quadros()) {
			// Each collection filters its items by beneficiary type. For example, dependent items
			// of 100,00 in poupança and 50,00 in pensão give 150,00.
			soma.append('+', quadro.recuperarTotal(ItemQuadroAuxiliar.DEPENDENTE));
		}
		return soma;
	}

	/** Rendimentos isentos do titular: o total menos a parte dos dependentes. */
	public Valor recuperarTotalTitular() {
		// Whatever is not a dependent item is attributed to the titular: with total 10.000,00 and
		// dependents 3.000,00, the result is 7.000,00.
		return total.operacao('-', recuperarTotalDependentes());
	}

	/**
	 * Total sem as linhas que têm registro próprio no resumo: a parcela isenta da atividade rural
	 * e o ganho de capital isento (lucro na alienação).
	 */
	public Valor recuperarSubTotalRendIsentoTransportado() {
		// Example: total 50.000,00, rural parcel 5.000,00 and lucroAlienacao 12.000,00 give
		// 33.000,00.
		Valor subTotal = total.operacao('-', parcIsentaAtivRural);
		subTotal.append('-', lucroAlienacao);
		return subTotal;
	}

	/** Se o total passa do limite que pede confirmação dos valores. */
	public boolean totalAlto() {
		// The comparison is strictly greater, so a total of exactly 1.000.000,00 does not count as
		// high.
		return total.comparacao(">", LIMITE_TOTAL_ALTO);
	}

	/** Pendências da ficha: as dos itens dos quadros auxiliares. */
	@Override
	public List<Pendencia> verificarPendencias(int numItem) {
		// The form's own pendencies come first, then each collection's in quadros() order, all
		// with the same numItem.
		List<Pendencia> pendencias = super.verificarPendencias(numItem);
		for (ColecaoQuadroAuxiliar<?> quadro : quadros()) {
			pendencias.addAll(quadro.verificarPendencias(numItem));
		}
		return pendencias;
	}

	public CampoValor getBensPequenoValorInformado() {
		return bensPequenoValorInformado;
	}

	public ValorTotalizado getBensPequenoValorTransportado() {
		// Never set by this class; changes to it reach the totals observer.
		return bensPequenoValorTransportado;
	}

	public ValorTotalizado getSomaBensPequenoValor() {
		// The soma fields are not watched by the totals observer.
		return somaBensPequenoValor;
	}

	public CampoValor getUnicoImovelInformado() {
		return unicoImovelInformado;
	}

	public ValorTotalizado getUnicoImovelTransportado() {
		return unicoImovelTransportado;
	}

	public ValorTotalizado getSomaUnicoImovel() {
		return somaUnicoImovel;
	}

	public CampoValor getOutrosBensImoveisInformado() {
		return outrosBensImoveisInformado;
	}

	public ValorTotalizado getOutrosBensImoveisGCAPTransportado() {
		return outrosBensImoveisGCAPTransportado;
	}

	public ValorTotalizado getOutrosBensImoveisMETransportado() {
		// The foreign-currency part of outrosBensImoveis, registered with the totals observer
		// separately from the GCAP part.
		return outrosBensImoveisMETransportado;
	}

	public ValorTotalizado getOutrosBensImoveisTransportado() {
		return outrosBensImoveisTransportado;
	}

	public ValorTotalizado getSomaOutrosBensImoveis() {
		return somaOutrosBensImoveis;
	}

	public CampoValor getMoedaEstrangeiraEspecieInformado() {
		return moedaEstrangeiraEspecieInformado;
	}

	public ValorTotalizado getTotalInformado() {
		return totalInformado;
	}

	public ValorTotalizado getTotalTransportado() {
		return totalTransportado;
	}

	public ValorTotalizado getLucroAlienacao() {
		// Read by recuperarSubTotalRendIsentoTransportado, which takes it out of total.
		return lucroAlienacao;
	}

	public CampoValor getBolsaEstudos() {
		return bolsaEstudos;
	}

	public CampoValor getCapitalApolices() {
		return capitalApolices;
	}

	public ValorTotalizado getIndenizacoes() {
		return indenizacoes;
	}

	public ValorTotalizado getLucroRecebido() {
		return lucroRecebido;
	}

	public ValorTotalizado getParcIsentaAposentadoria() {
		return parcIsentaAposentadoria;
	}

	public CampoValor getParcIsentaAtivRural() {
		// A typed row that counts in total but is removed again from the transported subtotal.
		return parcIsentaAtivRural;
	}

	public ValorTotalizado getPensao() {
		// Holds only the pension items' income, while their official social-security contributions
		// are summed separately by PensaoQuadroAuxiliar.
		return pensao;
	}

	public ValorTotalizado getPoupanca() {
		return poupanca;
	}

	public ValorTotalizado getRendSocio() {
		return rendSocio;
	}

	public ValorTotalizado getTransferencias() {
		return transferencias;
	}

	public CampoValor getImpostoRendasAnterioresCompensadoJudicialmente() {
		return impostoRendasAnterioresCompensadoJudicialmente;
	}

	public CampoValor getRendAssalariadosMoedaEstrangeira() {
		return rendAssalariadosMoedaEstrangeira;
	}

	public CampoValor getIncorporacaoReservaCapital() {
		return incorporacaoReservaCapital;
	}

	public CampoValor getMedicosResidentes() {
		return medicosResidentes;
	}

	public CampoValor getVoluntariosCopa() {
		return voluntariosCopa;
	}

	public ValorTotalizado getMeacaoDissolucao() {
		return meacaoDissolucao;
	}

	public ValorTotalizado getGanhosLiquidosAcoes() {
		return ganhosLiquidosAcoes;
	}

	public ValorTotalizado getGanhosCapitalOuro() {
		return ganhosCapitalOuro;
	}

	public CampoValor getRecuperacaoPrejuizosBolsaValores() {
		return recuperacaoPrejuizosBolsaValores;
	}

	public CampoValor getTransportadorCargas() {
		return transportadorCargas;
	}

	public CampoValor getTransportadorPassageiros() {
		return transportadorPassageiros;
	}

	public CampoValor getRestituicaoImpostoRendaAnosAnteriores() {
		return restituicaoImpostoRendaAnosAnteriores;
	}

	public ValorTotalizado getOutros() {
		return outros;
	}

	public ValorTotalizado getTotal() {
		// The summary methods above derive from this stored value and do not add up the rows
		// again, so they reflect it only as it was last set.
		return total;
	}

	public LucroRecebidoQuadroAuxiliar getLucroRecebidoQuadroAuxiliar() {
		return lucroRecebidoQuadroAuxiliar;
	}

	public ParcIsentaAposentadoriaQuadroAuxiliar getParcIsentaAposentadoriaQuadroAuxiliar() {
		return parcIsentaAposentadoriaQuadroAuxiliar;
	}

	public PensaoQuadroAuxiliar getPensaoQuadroAuxiliar() {
		return pensaoQuadroAuxiliar;
	}

	public PoupancaQuadroAuxiliar getPoupancaQuadroAuxiliar() {
		return poupancaQuadroAuxiliar;
	}

	public RendSocioQuadroAuxiliar getRendSocioQuadroAuxiliar() {
		return rendSocioQuadroAuxiliar;
	}

	public RendimentosNIQuadroAuxiliar getIndenizacoesQuadroAuxiliar() {
		// Typed as the base RendimentosNIQuadroAuxiliar, the same class that the meação and outros
		// collections extend.
		return indenizacoesQuadroAuxiliar;
	}

	public TransferenciaPatrimonialQuadroAuxiliar getTransferenciasQuadroAuxiliar() {
		return transferenciasQuadroAuxiliar;
	}

	public MeacaoDissolucaoQuadroAuxiliar getMeacaoDissolucaoQuadroAuxiliar() {
		return meacaoDissolucaoQuadroAuxiliar;
	}

	public ColecaoItemQuadroGanhosAcoesOuro getGanhosLiquidosAcoesQuadroAuxiliar() {
		// Same class as the ouro collection, so callers tell them apart only by which getter they
		// use.
		return ganhosLiquidosAcoesQuadroAuxiliar;
	}

	public ColecaoItemQuadroGanhosAcoesOuro getGanhosCapitalOuroQuadroAuxiliar() {
		return ganhosCapitalOuroQuadroAuxiliar;
	}

	public OutrosRendimentosQuadroAuxiliar getOutrosQuadroAuxiliar() {
		// Last in quadros(), so its total goes to outros and its pendencies are added after all
		// the others.
		return outrosQuadroAuxiliar;
	}
}
