/*
 * Holds one income tax declaration as a tree of business objects: the identifier passed in plus
 * every form section, each created with this declaration as owner. The constructor links sections
 * to each other through observers and validators, while the cross-section calculations are
 * attached later by adicionaObservadoresCalculosLate, once loading is done. Pendency checks,
 * observer removal and blank-item purging walk the tree recursively through getPartes. The tax
 * model in use is kept only in memory and switches between the complete and simplified instances.
 */
package serpro.ppgd.irpf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import serpro.ppgd.irpf.alimentandos.Alimentandos;
import serpro.ppgd.irpf.atividaderural.AtividadeRural;
import serpro.ppgd.irpf.bens.Bens;
import serpro.ppgd.irpf.contribuinte.Conjuge;
import serpro.ppgd.irpf.contribuinte.Contribuinte;
import serpro.ppgd.irpf.dependentes.Dependentes;
import serpro.ppgd.irpf.dividas.Dividas;
import serpro.ppgd.irpf.doacoes.Doacoes;
import serpro.ppgd.irpf.eca.ColecaoEstatutoCriancaAdolescente;
import serpro.ppgd.irpf.eleicoes.DoacoesCampanhas;
import serpro.ppgd.irpf.espolio.Espolio;
import serpro.ppgd.irpf.ganhosdecapital.GanhosDeCapital;
import serpro.ppgd.irpf.herdeiros.Herdeiros;
import serpro.ppgd.irpf.impostopago.ImpostoPago;
import serpro.ppgd.irpf.moedaestrangeira.MoedaEstrangeira;
import serpro.ppgd.irpf.pagamentos.Pagamentos;
import serpro.ppgd.irpf.rendIsentos.RendIsentos;
import serpro.ppgd.irpf.rendTributacaoExclusiva.RendTributacaoExclusiva;
import serpro.ppgd.irpf.rendacm.ColecaoRendAcmDependente;
import serpro.ppgd.irpf.rendacm.RendAcm;
import serpro.ppgd.irpf.rendavariavel.ColecaoRendaVariavelDependente;
import serpro.ppgd.irpf.rendavariavel.FundosInvestimentos;
import serpro.ppgd.irpf.rendavariavel.FundosInvestimentosDependente;
import serpro.ppgd.irpf.rendavariavel.RendaVariavel;
import serpro.ppgd.irpf.rendpf.ColecaoRendPFDependente;
import serpro.ppgd.irpf.rendpf.RendPF;
import serpro.ppgd.irpf.rendpj.ColecaoRendPJDependente;
import serpro.ppgd.irpf.rendpj.ColecaoRendPJTitular;
import serpro.ppgd.irpf.rendpj.RendPJ;
import serpro.ppgd.irpf.rendpj.RendPJComExigibilidade;
import serpro.ppgd.irpf.resumo.Modelo;
import serpro.ppgd.irpf.resumo.ModeloCompleta;
import serpro.ppgd.irpf.resumo.ModeloSimplificada;
import serpro.ppgd.irpf.resumo.Resumo;
import serpro.ppgd.irpf.saida.Saida;
import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.pagamentos.Pagamento;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.Valor;

/**
 * A declaração: o identificador e todas as fichas. Os nomes dos atributos são os elementos do
 * arquivo XML em que a declaração é gravada.
 */
public class DeclaracaoIRPF extends ObjetoNegocio {

	/**
	 * Assigned in the constructor before any registration, since registraObservadoresEValidadores
	 * reads its tipoDeclaracao; a null identifier makes the constructor throw
	 * NullPointerException.
	 */
	private final IdentificadorDeclaracao identificadorDeclaracao;
	/**
	 * Field initializers run before the constructor body, so every section below already exists
	 * when observers and validators are attached to it.
	 */
	Contribuinte contribuinte = new Contribuinte(this);
	private final Conjuge conjuge = new Conjuge(this);
	private final Dependentes dependentes = new Dependentes(this);
	private final Alimentandos alimentandos = new Alimentandos(this);
	private final Espolio espolio = new Espolio(this);
	private final Herdeiros herdeiros = new Herdeiros(this);
	private final Saida saida = new Saida(this);
	private final RendPJ rendPJ = new RendPJ(this);
	private final RendPJComExigibilidade rendPJComExigibilidade = new RendPJComExigibilidade(this);
	RendPF rendPFTitular = new RendPF(this);
	private final ColecaoRendPFDependente rendPFDependente = new ColecaoRendPFDependente(this);
	private final RendAcm rendAcm = new RendAcm(this);
	private final RendIsentos rendIsentos = new RendIsentos(this);
	private final RendTributacaoExclusiva rendTributacaoExclusiva = new RendTributacaoExclusiva(this);
	private final RendaVariavel rendaVariavel = new RendaVariavel(this);
	private final ColecaoRendaVariavelDependente rendaVariavelDependente = new ColecaoRendaVariavelDependente(this);
	private final FundosInvestimentos fundosInvestimentos = new FundosInvestimentos(this);
	private final FundosInvestimentosDependente fundosInvestimentosDependente = new FundosInvestimentosDependente(this);
	private final ImpostoPago impostoPago = new ImpostoPago(this);
	private final Pagamentos pagamentos = new Pagamentos(this);
	private final Doacoes doacoes = new Doacoes(this);
	private final ColecaoEstatutoCriancaAdolescente colecaoEstatutoCriancaAdolescente = new ColecaoEstatutoCriancaAdolescente(this);
	private final DoacoesCampanhas doacoesCampanhas = new DoacoesCampanhas(this);
	private final Bens bens = new Bens(this);
	private final Dividas dividas = new Dividas(this);
	private final AtividadeRural atividadeRural = new AtividadeRural(this);
	private final GanhosDeCapital ganhosDeCapital = new GanhosDeCapital(this);
	private final MoedaEstrangeira moedaEstrangeira = new MoedaEstrangeira(this);
	/**
	 * Must stay declared above modelo, whose initializer reads it: initializers run in textual
	 * order, so placing this field below would leave modelo null.
	 */
	private final ModeloCompleta modeloCompleta = new ModeloCompleta(this);
	private final ModeloSimplificada modeloSimplificada = new ModeloSimplificada(this);
	private final Resumo resumo = new Resumo(this);
	/** O modelo de tributação escolhido; não é gravado, decorre do tipo de declaração. */
	private transient Modelo modelo = modeloCompleta;

	/**
	 * Loads no content and attaches no calculations; IRPFFacade calls
	 * adicionaObservadoresCalculosLate after creating or reading a declaration.
	 */
	public DeclaracaoIRPF(IdentificadorDeclaracao identificadorDeclaracao) {
		this.identificadorDeclaracao = identificadorDeclaracao;
		registraObservadoresEValidadores();
	}

	/** Os observadores e validadores que cruzam fichas diferentes da declaração. */
	private void registraObservadoresEValidadores() {
		dependentes.addObservador(new DependenteObservador(this));
		alimentandos.addObservador(new AlimentandoObservador(this));
		herdeiros.addObservador(new HerdeiroObservador(this));
		colecaoEstatutoCriancaAdolescente.addObservador(new EstatutoObservador(this));
		getColecaoRendPJTitular().addObservador(new RendPJTitularObservador(this));
		// Registered on the declaration type, so a change of type reaches this declaration; the
		// simplified-declaration validator receives the identifier, not the declaration.
		identificadorDeclaracao.getTipoDeclaracao().addObservador(new ModeloDeclaracaoObservador(this));
		identificadorDeclaracao.getTipoDeclaracao().addValidador(new DeclaracaoSimplificadaValidador(identificadorDeclaracao, (byte) 3));

		// Each of the four spouse values gets its own validator instance of the same kind.
		for (Valor valor : new Valor[] { conjuge.getBaseCalculoImposto(), conjuge.getImpostoPago(), conjuge.getRendIsentos(),
				conjuge.getRendExclusivos() }) {
			valor.addValidador(new ConjugeValorPreenchidoValidador(this, (byte) 2));
		}
		// Three validators are attached to the spouse CPF and two to the spouse flag, each built
		// with this declaration so it can look at other sections.
		contribuinte.getCpfConjuge().addValidador(new ConjugeCpfDependenteValidador(this, (byte) 3));
		contribuinte.getCpfConjuge().addValidador(new ConjugeInventarioValidador(this, (byte) 2));
		contribuinte.getCpfConjuge().addValidador(new EspolioCpfIguaisHerdeiroValidador(this, (byte) 3));
		contribuinte.getConjuge().addValidador(new ContribuinteConjugeMeeiroValidador(this, (byte) 3));
		contribuinte.getConjuge().addValidador(new ContribuinteConjugeMortoValidador(this, (byte) 3));
		contribuinte.getNaturezaOcupacao().addValidador(new NaturezaEspolioValidador(this, (byte) 3));
		espolio.getConjugeMeeiro().addValidador(new EspolioConjugeMeeiroValidador(this, (byte) 3));
		espolio.getMorteAmbosConjuges().addValidador(new EspolioConjugeMortoValidador(this, (byte) 3));
		espolio.getCpfInventariante().addValidador(new EspolioCpfIguaisValidador(this, (byte) 3));
		rendPFTitular.getNITPISPASEP().addValidador(new ContribuinteAutonomoValidador(this, (byte) 3));
		rendPFTitular.getNITPISPASEP().addValidador(new PrevidenciaSemNitValidador(this, (byte) 3));
	}

	/**
	 * Liga os cálculos que dependem de várias fichas; chamado depois que a declaração foi toda
	 * lida, para que a leitura não refaça os cálculos a cada campo.
	 */
	public void adicionaObservadoresCalculosLate() {
		// Kept out of the constructor so that reading a file, which sets field after field, does
		// not re-run the calculations on each one; both creation and loading in IRPFFacade call it
		// right after the declaration is built.
		CalculoDeclaracao.registra(this);
	}

	/** Pendências de todas as fichas. */
	@Override
	public List<Pendencia> verificarPendencias(int numItem) {
		// Collects, in getPartes order, the pendencies of each direct part, passing numItem
		// through unchanged; every direct part must be an ObjetoNegocio, since each one is cast to
		// it.
		List<Pendencia> pendencias = new ArrayList<Pendencia>();
		for (Object parte : getPartes()) {
			pendencias.addAll(((ObjetoNegocio) parte).verificarPendencias(numItem));
		}
		return pendencias;
	}

	/** Tira, de todos os campos e objetos da declaração, os observadores das classes dadas. */
	@Override
	public void removeObservadores(Class[] tipos) {
		// An identity-based set records visited objects, so an object reachable by two paths is
		// cleared once and cycles end, while distinct but equal objects are still each visited.
		removeObservadores(this, tipos, Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));
	}

	private static void removeObservadores(ObjetoNegocio objeto, Class[] tipos, Set<Object> vistos) {
		// Set.add returns false when the object was already visited, which stops the walk at that
		// point.
		if (!vistos.add(objeto)) {
			return;
		}
		// For the declaration itself the override must not be re-entered: it would start over with
		// an empty visited set and recurse without end, so the inherited removal is used instead.
		if (objeto instanceof DeclaracaoIRPF) {
			((DeclaracaoIRPF) objeto).removeObservadoresProprios(tipos);
		} else {
			objeto.removeObservadores(tipos);
		}
		List<Object> partes = objeto.getPartes();
		// Collection items are not among the parts, so they are appended here to have their
		// observers removed too.
		if (objeto instanceof Colecao) {
			partes.addAll(((Colecao<?>) objeto).itens());
		}
		for (Object parte : partes) {
			// Informacao fields are leaves: their observers are removed directly and they are not
			// recorded as visited; any other part is cast to ObjetoNegocio.
			if (parte instanceof Informacao) {
				((Informacao) parte).removeObservadores(tipos);
			} else {
				removeObservadores((ObjetoNegocio) parte, tipos, vistos);
			}
		}
	}

	/**
	 * Reaches ObjetoNegocio's own removeObservadores and skips the recursive override, which the
	 * static walker cannot do with super.
	 */
	private void removeObservadoresProprios(Class[] tipos) {
		super.removeObservadores(tipos);
	}

	/** Esvazia cada coleção da declaração dos itens em que nada foi preenchido. */
	public void excluirRegistrosEmBrancoTodasColecoes() {
		excluirRegistrosEmBranco(this);
	}

	/**
	 * Descends only through getPartes, not through a collection's items, and keeps no visited set;
	 * a collection drops its blank items before its parts are visited.
	 */
	private static void excluirRegistrosEmBranco(ObjetoNegocio objeto) {
		if (objeto instanceof Colecao) {
			((Colecao<?>) objeto).excluirRegistrosEmBranco();
		}
		for (Object parte : objeto.getPartes()) {
			if (parte instanceof ObjetoNegocio) {
				excluirRegistrosEmBranco((ObjetoNegocio) parte);
			}
		}
	}

	/** Refaz o valor de cada mês do trabalho não assalariado a partir dos seus lançamentos. */
	public void limparTrabalhoNaoAssalariadoSemLancamento() {
		// Titular and dependents each handle their own entries.
		rendPFTitular.limparTrabalhoNaoAssalariadoSemLancamento();
		rendPFDependente.limparTrabalhoNaoAssalariadoSemLancamento();
	}

	/** Se, no espólio, o CPF do inventariante é o do cônjuge. */
	public boolean saoIguaisCpfsInventarianteConjuge() {
		// An empty inventory-holder CPF gives false, so two blank CPFs never count as equal: ""
		// and "" gives false, while the same non-empty digits in both fields give true.
		String inventariante = espolio.getCpfInventariante().naoFormatado();
		return !inventariante.isEmpty() && inventariante.equals(contribuinte.getCpfConjuge().naoFormatado());
	}

	/** O nome do dependente (pagamento de tipo "D") ou do alimentando com a chave dada, ou "". */
	public String getNomeDependenteOuAlimentandoPorChave(Pagamento pagamento, String chave) {
		// Only a type equal to Pagamento.DEPENDENTE searches the dependents; any other type, empty
		// included, searches the alimentandos. The first item with an equal key wins, and no match
		// returns "".
		if (Pagamento.DEPENDENTE.equals(pagamento.getTipo().naoFormatado())) {
			for (Dependente d : dependentes.itens()) {
				if (d.getChave().equals(chave)) {
					return d.getNome().naoFormatado();
				}
			}
		} else {
			for (Alimentando a : alimentandos.itens()) {
				if (a.getChave().equals(chave)) {
					return a.getNome().naoFormatado();
				}
			}
		}
		return "";
	}

	/** Ganhos líquidos de renda variável do ano (operações comuns, day-trade e fundos imobiliários). */
	public Valor recuperarRendaVariavelTribtExclusiva() {
		// Starts from the titular's totals map and merges the funds, dependents' and dependents'
		// funds maps into it through RendaVariavel.somarTotalAnual before reading it.
		Map<String, Valor> total = rendaVariavel.obterTotalAnual();
		RendaVariavel.somarTotalAnual(total, fundosInvestimentos.obterTotalAnual());
		RendaVariavel.somarTotalAnual(total, rendaVariavelDependente.obterTotalAnual());
		RendaVariavel.somarTotalAnual(total, fundosInvestimentosDependente.obterTotalAnual());
		Valor ganho = new Valor();
		// Only the two base-of-calculation keys are summed; a key absent from the merged map is
		// skipped, so with no operations the result is the fresh Valor with nothing appended.
		for (String chave : new String[] { RendaVariavel.BASE_CALCULO_IMPOSTO, FundosInvestimentos.TOTAL_BASE_CALCULO }) {
			if (total.get(chave) != null) {
				ganho.append('+', total.get(chave));
			}
		}
		return ganho;
	}

	/** Rendimentos de tributação exclusiva transportados de outras fichas (ganhos de capital, renda variável, RRA). */
	public Valor recuperarSubTotalExclusivoTransporteRendTribExclusiva() {
		// Adds the three capital-gain values, the variable income and the two RRA values, titular
		// and dependents, in that order.
		Valor subtotal = new Valor();
		for (Valor v : new Valor[] { rendTributacaoExclusiva.getGanhosCapital(), rendTributacaoExclusiva.getGanhosCapitalMoedaEstrangeira(),
				rendTributacaoExclusiva.getGanhosCapitalMoedaEspecie(), rendTributacaoExclusiva.getRendaVariavel(),
				rendTributacaoExclusiva.getRraTitular(), rendTributacaoExclusiva.getRraDependentes() }) {
			subtotal.append('+', v);
		}
		return subtotal;
	}

	/**
	 * Fixed for the declaration's lifetime; the facade keys its cache by this identifier's CPF.
	 */
	public IdentificadorDeclaracao getIdentificadorDeclaracao() {
		return identificadorDeclaracao;
	}

	public Contribuinte getContribuinte() {
		return contribuinte;
	}

	public Conjuge getConjuge() {
		return conjuge;
	}

	public Dependentes getDependentes() {
		return dependentes;
	}

	public Alimentandos getAlimentandos() {
		return alimentandos;
	}

	public Espolio getEspolio() {
		return espolio;
	}

	public Herdeiros getHerdeiros() {
		return herdeiros;
	}

	public Saida getSaida() {
		return saida;
	}

	/**
	 * Na declaração de saída: se o contribuinte passou a residente no próprio ano-calendário, isto
	 * é, entrou no país e saiu dele no mesmo ano.
	 */
	public boolean entrouSaiuNoMesmoAno() {
		// True only when the year of the residency-condition date equals ANO_BASE; any other year
		// gives false.
		return serpro.ppgd.negocio.ConstantesGlobais.ANO_BASE.equals(saida.getDtCondicaoResidente().getAno());
	}

	public RendPJ getRendPJ() {
		return rendPJ;
	}

	/**
	 * Not a field of its own: both PJ collections live inside rendPJ and are reached through it.
	 */
	public ColecaoRendPJTitular getColecaoRendPJTitular() {
		return rendPJ.getColecaoRendPJTitular();
	}

	public ColecaoRendPJDependente getColecaoRendPJDependente() {
		return rendPJ.getColecaoRendPJDependente();
	}

	public RendPJComExigibilidade getRendPJComExigibilidade() {
		return rendPJComExigibilidade;
	}

	public RendPF getRendPFTitular() {
		return rendPFTitular;
	}

	public ColecaoRendPFDependente getRendPFDependente() {
		return rendPFDependente;
	}

	public RendAcm getRendAcm() {
		return rendAcm;
	}

	/**
	 * Likewise held by rendAcm rather than by this class.
	 */
	public ColecaoRendAcmDependente getColecaoRendAcmDependente() {
		return rendAcm.getColecaoRendAcmDependente();
	}

	public RendIsentos getRendIsentos() {
		return rendIsentos;
	}

	public RendTributacaoExclusiva getRendTributacaoExclusiva() {
		return rendTributacaoExclusiva;
	}

	public RendaVariavel getRendaVariavel() {
		return rendaVariavel;
	}

	public ColecaoRendaVariavelDependente getRendaVariavelDependente() {
		return rendaVariavelDependente;
	}

	public FundosInvestimentos getFundosInvestimentos() {
		return fundosInvestimentos;
	}

	public FundosInvestimentosDependente getFundosInvestimentosDependente() {
		return fundosInvestimentosDependente;
	}

	public ImpostoPago getImpostoPago() {
		return impostoPago;
	}

	public Pagamentos getPagamentos() {
		return pagamentos;
	}

	public Doacoes getDoacoes() {
		return doacoes;
	}

	public ColecaoEstatutoCriancaAdolescente getColecaoEstatutoCriancaAdolescente() {
		return colecaoEstatutoCriancaAdolescente;
	}

	public DoacoesCampanhas getDoacoesCampanhas() {
		return doacoesCampanhas;
	}

	public Bens getBens() {
		return bens;
	}

	public Dividas getDividas() {
		return dividas;
	}

	public AtividadeRural getAtividadeRural() {
		return atividadeRural;
	}

	public GanhosDeCapital getGanhosDeCapital() {
		return ganhosDeCapital;
	}

	public MoedaEstrangeira getMoedaEstrangeira() {
		return moedaEstrangeira;
	}

	public ModeloCompleta getModeloCompleta() {
		return modeloCompleta;
	}

	public ModeloSimplificada getModeloSimplificada() {
		return modeloSimplificada;
	}

	/**
	 * Starts as the complete model; the two setters switch between the instances built above, so
	 * the sections of both models exist even while one is unused.
	 */
	public Modelo getModelo() {
		return modelo;
	}

	public void setModeloCompleta() {
		modelo = modeloCompleta;
	}

	public void setModeloSimplificada() {
		modelo = modeloSimplificada;
	}

	public Resumo getResumo() {
		return resumo;
	}
}
