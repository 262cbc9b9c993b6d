/*
 * Builds the record lines of the ARQ_IRPF declaration file from a DeclaracaoIRPF, with one public
 * generator per record code. Most generators return a new list of RegistroCampos; the two rural
 * assets and debts generators append to a list the caller passes in. Each record except TG and T9
 * starts in novo, which stamps the declarant's CPF. RegistroCampos.preencher then copies the
 * linked fields from a business object, and the generator sets the rest: type letters, beneficiary
 * CPFs, and 1-based month, item and order numbers taken from positions in the source collections.
 * The class holds no mutable state, so generators can be called in any order, and the caller
 * decides the order of the records in the file.
 */
package classes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.ItemQuadroTransporteDetalhado;
import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.irpf.contribuinte.Contribuinte;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.doacoes.Doacao;
import serpro.ppgd.irpf.ganhosdecapital.GanhosDeCapital;
import serpro.ppgd.irpf.moedaestrangeira.MoedaEstrangeira;
import serpro.ppgd.irpf.pagamentos.Pagamento;
import serpro.ppgd.irpf.resumo.CalculoImposto;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Gera os registros do arquivo da declaração (layout ARQ_IRPF) a partir da declaração: um método
 * por tipo de registro, na forma que LeitorRegistros lê de volta. Os campos ligados a atributos
 * no recurso de layouts são copiados por RegistroCampos.preencher; os demais são preenchidos aqui.
 * Os registros de resumo do cálculo (17 a 20, 41, 43, 52, DR...) ficam em DeclaracaoArquivo.
 */
public final class EscritorRegistros {

	/**
	 * Every record built here uses this layout name, the same one DeclarationSerializer passes to
	 * DeclaracaoArquivo, so getCampo resolves field names against that layout.
	 */
	static final String LAYOUT = "ARQ_IRPF";
	/** Os atributos dos meses, na ordem, nas fichas mês a mês. */
	static final String[] MESES = { "janeiro", "fevereiro", "marco", "abril", "maio", "junho", "julho", "agosto", "setembro",
			"outubro", "novembro", "dezembro" };
	/** As espécies da movimentação do rebanho (atributos de MovimentacaoRebanho). */
	static final String[] ESPECIES_REBANHO = { "bovinos", "bubalinos", "caprinos", "ovinos", "suinos", "equinos", "asininos",
			"muares", "outros" };
	/** Códigos das doações com registro próprio: criança (83), idoso (84), cultura, audiovisual, desporto. */
	static final String DOACAO_CRIANCA = "40";
	/**
	 * These codes are compared as exact strings with each doação's unformatted código in doacoes,
	 * so a doação with any other código never reaches records 83 to 87.
	 */
	static final String DOACAO_IDOSO = "44";
	static final String DOACAO_CULTURA = "41";
	static final String DOACAO_AUDIOVISUAL = "42";
	static final String DOACAO_DESPORTO = "43";

	/**
	 * The instance methods read no fields, so any instance behaves the same as another and carries
	 * no state between calls.
	 */
	public EscritorRegistros() {
	}

	// --- auxiliares

	/** Um registro novo do código dado, com o CPF do declarante. */
	static RegistroCampos novo(String codigo, DeclaracaoIRPF declaracao) {
		// The record code picks the record type inside the layout, which decides which field names
		// getCampo accepts afterwards.
		RegistroCampos r = new RegistroCampos(LAYOUT, codigo);
		// A null declaração leaves NR_CPF unset; TG and T9 skip novo entirely and never get a CPF
		// here.
		if (declaracao != null) {
			// Goes through the identifier to its CPF, so a declaração must have an identifier
			// before any record is built.
			r.getCampo("NR_CPF").setValor(declaracao.getIdentificadorDeclaracao().getCpf().naoFormatado());
		}
		return r;
	}

	/**
	 * Copies into an ArrayList because the list from Arrays.asList is fixed-size, and a caller
	 * that later adds records to the result would otherwise get UnsupportedOperationException.
	 */
	private static List<RegistroCampos> lista(RegistroCampos... registros) {
		return new ArrayList<RegistroCampos>(Arrays.asList(registros));
	}

	/** Um registro por item da coleção, com os campos ligados copiados do item. */
	private static List<RegistroCampos> itens(String codigo, DeclaracaoIRPF declaracao, Colecao<?> colecao) {
		// Results keep the collection order, so record i comes from item i; gerarDependentes,
		// gerarPagamentos and fontes rely on this to go back to the source item by index. An empty
		// collection gives an empty list.
		List<RegistroCampos> registros = new ArrayList<RegistroCampos>();
		for (ObjetoNegocio item : colecao.itens()) {
			registros.add(novo(codigo, declaracao).preencher(item));
		}
		return registros;
	}

	/**
	 * The path may be dotted (contas uses "contasAno.janeiro"), and callers that may meet an
	 * absent part check the result for null.
	 */
	static ObjetoNegocio parte(ObjetoNegocio objeto, String caminho) {
		return RegistroCampos.localizarObjeto(objeto, caminho);
	}

	/**
	 * Only the cast to Colecao is checked at runtime; the element type is unchecked, so a path
	 * that ends on an object that is not a Colecao fails here with ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	static Colecao<ObjetoNegocio> colecao(ObjetoNegocio objeto, String caminho) {
		return (Colecao<ObjetoNegocio>) parte(objeto, caminho);
	}

	/** "Titular" e "Dependente" dos quadros auxiliares viram "T" e "D". */
	static String tipoBeneficiario(String tipo) {
		// Any other text, including null and blank, maps to "" because equals is called on the
		// literal; for example "Titular" gives "T" and "Espólio" gives "".
		return "Titular".equals(tipo) ? "T" : ("Dependente".equals(tipo) ? "D" : "");
	}

	// --- cabeçalho, identificação e controle

	public static List<RegistroCampos> gerarHeader(DeclaracaoIRPF declaracao) {
		// The header record (IR) repeats the type, completeness, rectification and original
		// receipt number that the identification record (16) also carries.
		IdentificadorDeclaracao id = declaracao.getIdentificadorDeclaracao();
		RegistroCampos r = novo("IR", declaracao);
		r.getCampo("SISTEMA").setValor("IRPF");
		// An empty exercício falls back to the global constant, so the header always has a year to
		// derive the base year from.
		r.getCampo("EXERCICIO").setValor(id.getExercicio().isVazio() ? ConstantesGlobais.EXERCICIO : id.getExercicio().naoFormatado());
		// Reads EXERCICIO back from the record, parses it and subtracts one; "2024" gives ANO_BASE
		// "2023". A non-numeric value would throw NumberFormatException here.
		r.getCampo("ANO_BASE").setValor(String.valueOf(Integer.parseInt(r.getCampo("EXERCICIO").asString()) - 1));
		r.getCampo("NM_NOME").setTexto(id.getNome().naoFormatado());
		r.getCampo("IN_TIPO").setValor(id.getTipoDeclaracaoAES().naoFormatado());
		r.getCampo("IN_COMPLETA").setValor(id.isCompleta() ? IdentificadorDeclaracao.COMPLETA : IdentificadorDeclaracao.SIMPLIFICADA);
		r.getCampo("IN_RETIFICADORA").setValor(id.isRetificadora() ? "S" : "N");
		r.getCampo("NR_CONTROLE_ORIGINAL").setValor(id.getNumReciboDecRetif().naoFormatado());
		r.getCampo("IN_PREPREENCHIDA").setValor(id.getPrepreenchida().naoFormatado());
		r.getCampo("VERSAO").setValor(ExercicioUtil.getVersao());
		// Stamps the moment of writing, not a date taken from the declaração, as day, month and
		// four-digit year with zero padding and no separators.
		r.getCampo("DT_GRAVACAO").setValor(new java.text.SimpleDateFormat("ddMMyyyy").format(new Date()));
		return lista(r);
	}

	/**
	 * The identification record (16) merges identifier, contribuinte, the titular's PF income (for
	 * the NIT) and the calculation summary (for quotas and bank account) into a single line.
	 */
	public static List<RegistroCampos> gerarIdentificacao(DeclaracaoIRPF declaracao) {
		IdentificadorDeclaracao id = declaracao.getIdentificadorDeclaracao();
		Contribuinte c = declaracao.getContribuinte();
		RegistroCampos r = novo("16", declaracao);
		r.getCampo("NM_NOME").setTexto(id.getNome().naoFormatado());
		r.getCampo("IN_TIPO").setValor(id.getTipoDeclaracaoAES().naoFormatado());
		r.getCampo("IN_COMPLETA").setValor(id.isCompleta() ? IdentificadorDeclaracao.COMPLETA : IdentificadorDeclaracao.SIMPLIFICADA);
		r.getCampo("IN_RETIFICADORA").setValor(id.isRetificadora() ? "S" : "N");
		r.getCampo("NR_CONTROLE_ORIGINAL").setValor(id.getNumReciboDecRetif().naoFormatado());
		r.getCampo("IN_ENDERECO_DIFERENTE").setValor(id.getEnderecoDiferente().naoFormatado());
		r.getCampo("DT_NASCIM").setValor(c.getDataNascimento().naoFormatado());
		r.getCampo("NR_TITELEITOR").setValor(c.getTituloEleitor().naoFormatado());
		r.getCampo("CD_NATUR").setValor(c.getNaturezaOcupacao().naoFormatado());
		r.getCampo("CD_OCUP").setValor(c.getOcupacaoPrincipal().naoFormatado());
		r.getCampo("NR_REGISTRO_PROFISSIONAL").setTexto(c.getRegistroProfissional().naoFormatado());
		r.getCampo("IN_DECLARACAO_RETIFICADORA").setValor(c.getDeclaracaoRetificadora().naoFormatado());
		r.getCampo("IN_CONJUGE").setValor(c.getConjuge().naoFormatado());
		r.getCampo("IN_EXTERIOR").setValor(c.getExterior().naoFormatado());
		r.getCampo("CD_PAIS").setValor(c.getPais().naoFormatado());
		r.getCampo("CD_EX").setValor(c.getCodigoExterior().naoFormatado());
		// Os mesmos campos levam o endereço no Brasil ou, com UF "EX", o endereço no exterior.
		if (Logico.SIM.equals(c.getExterior().naoFormatado())) {
			r.getCampo("NM_LOGRA").setTexto(c.getLogradouroExt().naoFormatado());
			r.getCampo("NR_NUMERO").setTexto(c.getNumeroExt().naoFormatado());
			r.getCampo("NM_COMPLEM").setTexto(c.getComplementoExt().naoFormatado());
			r.getCampo("NM_BAIRRO").setTexto(c.getBairroExt().naoFormatado());
			r.getCampo("NR_CEP").setValor(c.getCepExt().naoFormatado());
			r.getCampo("NM_MUNICIP").setTexto(c.getCidade().naoFormatado());
			r.getCampo("SG_UF").setValor("EX");
			r.getCampo("NR_DDD_TELEFONE").setValor(c.getDdi().naoFormatado());
			r.getCampo("NR_TELEFONE").setValor(c.getTelefoneExt().naoFormatado());
		} else {
			r.getCampo("TIP_LOGRA").setTexto(c.getTipoLogradouro().naoFormatado());
			r.getCampo("NM_LOGRA").setTexto(c.getLogradouro().naoFormatado());
			r.getCampo("NR_NUMERO").setTexto(c.getNumero().naoFormatado());
			r.getCampo("NM_COMPLEM").setTexto(c.getComplemento().naoFormatado());
			r.getCampo("NM_BAIRRO").setTexto(c.getBairro().naoFormatado());
			r.getCampo("NR_CEP").setValor(c.getCep().naoFormatado());
			r.getCampo("CD_MUNICIP").setValor(c.getMunicipio().naoFormatado());
			// Guards with isVazio so an empty municipality writes an empty name instead of reading
			// getConteudoAtual(1).
			r.getCampo("NM_MUNICIP").setTexto(c.getMunicipio().isVazio() ? "" : c.getMunicipio().getConteudoAtual(1));
			r.getCampo("SG_UF").setValor(c.getUf().naoFormatado());
			r.getCampo("NR_DDD_TELEFONE").setValor(c.getDdd().naoFormatado());
			r.getCampo("NR_TELEFONE").setValor(c.getTelefone().naoFormatado());
		}
		// Mobile phone and e-mail sit outside the if, so they are written in both the Brazil and
		// the exterior case.
		r.getCampo("NR_DDD_CELULAR").setValor(c.getDddCelular().naoFormatado());
		r.getCampo("NR_CELULAR").setValor(c.getCelular().naoFormatado());
		r.getCampo("NM_EMAIL").setValor(c.getEmail().naoFormatado());
		r.getCampo("NR_NIT").setValor(declaracao.getRendPFTitular().getNITPISPASEP().naoFormatado());
		// Quotas, bank, branch, account and debit choices come from the calculation summary and
		// not from the contribuinte, so this record depends on that summary being current.
		CalculoImposto calculo = declaracao.getResumo().getCalculoImposto();
		r.getCampo("NR_QUOTAS").setValor(calculo.getNumQuotas().naoFormatado());
		r.getCampo("NR_BANCO").setValor(calculo.getBanco().naoFormatado());
		r.getCampo("NR_AGENCIA").setValor(calculo.getAgencia().naoFormatado());
		r.getCampo("NR_CONTA").setValor(calculo.getContaCredito().naoFormatado());
		r.getCampo("NR_DV_CONTA").setValor(calculo.getDvContaCredito().naoFormatado());
		r.getCampo("IN_DEBITO_AUTOMATICO").setValor(calculo.getDebitoAutomatico().naoFormatado());
		r.getCampo("IN_DEBITO_PRIMEIRA_QUOTA").setValor(calculo.getIndicadorPrimeiraQuota().naoFormatado());
		return lista(r);
	}

	/** Resumo da simplificada (17): o imposto pago e os lucros recebidos do titular e dos dependentes. */
	public static List<RegistroCampos> gerarSimplificada(DeclaracaoIRPF declaracao) {
		RegistroCampos r = novo("17", declaracao);
		r.getCampo("VR_IMPCOMP").setValor(declaracao.getImpostoPago().getImpostoComplementar());
		r.getCampo("VR_IRFONTELEI11033").setValor(declaracao.getImpostoPago().getImpostoRetidoFonte());
		r.getCampo("VR_IMPEXT").setValor(declaracao.getImpostoPago().getImpostoPagoExterior());
		// Sums the lucros quadro by beneficiary. Items of 100 (Titular), 50 (Dependente) and 20
		// (blank type) give VR_LUCROSTIT 120 and VR_LUCROSDEPEND 50.
		BigDecimal titular = BigDecimal.ZERO;
		BigDecimal dependentes = BigDecimal.ZERO;
		for (ItemQuadroTransporteDetalhado item : declaracao.getRendIsentos().getLucroRecebidoQuadroAuxiliar().itens()) {
			// Only items that map to "D" count for dependents; every other type, blank or unknown
			// included, goes to the titular total.
			if ("D".equals(tipoBeneficiario(item.getTipoBeneficiario().naoFormatado()))) {
				dependentes = dependentes.add(item.getValor().getConteudo());
			} else {
				titular = titular.add(item.getValor().getConteudo());
			}
		}
		r.getCampo("VR_LUCROSTIT").setValor(titular);
		r.getCampo("VR_LUCROSDEPEND").setValor(dependentes);
		return lista(r);
	}

	/** O registro de totais gerais (TG); as quantidades são completadas na gravação. */
	public static List<RegistroCampos> gerarTotaisGerais() {
		// Built without novo, so this record has no CPF; its counts are filled later, when the
		// file is written.
		return lista(new RegistroCampos(LAYOUT, "TG"));
	}

	/** O trailer da declaração (T9); vai para a última linha na gravação, com a quantidade de registros. */
	public static List<RegistroCampos> gerarTrailler() {
		return lista(new RegistroCampos(LAYOUT, "T9"));
	}

	/** Não há registros reservados neste exercício. */
	public static List<RegistroCampos> gerarRegistrosReservados() {
		// Returns a fresh mutable list, so callers can add to it just as to the other results.
		return new ArrayList<RegistroCampos>();
	}

	// --- pessoas

	public static List<RegistroCampos> gerarDependentes(DeclaracaoIRPF declaracao) {
		List<RegistroCampos> registros = itens("25", declaracao, declaracao.getDependentes());
		// Uses index i both in the records and in the dependents collection, which works because
		// itens keeps the collection order.
		for (int i = 0; i < registros.size(); i++) {
			String cpf = declaracao.getDependentes().itens().get(i).getCpfDependente().naoFormatado();
			// IN_ESCRITURACAO is true when some dependent PF income entry has the same CPF; a
			// dependent with an empty CPF is always false, since itemPorCpf never matches an empty
			// CPF.
			registros.get(i).getCampo("IN_ESCRITURACAO").setValor(itemPorCpf(declaracao.getRendPFDependente(), cpf) != null);
		}
		return registros;
	}

	public static List<RegistroCampos> gerarAlimentandos(DeclaracaoIRPF declaracao) {
		return itens("35", declaracao, declaracao.getAlimentandos());
	}

	public static List<RegistroCampos> gerarConjuge(DeclaracaoIRPF declaracao) {
		// preencher runs first, so the NR_CONJ set on the next line replaces any value linked from
		// the cônjuge object with the contribuinte's cônjuge CPF.
		RegistroCampos r = novo("29", declaracao).preencher(declaracao.getConjuge());
		r.getCampo("NR_CONJ").setValor(declaracao.getContribuinte().getCpfConjuge().naoFormatado());
		return lista(r);
	}

	/** Herdeiros e meeiro do espólio (34). */
	public static List<RegistroCampos> gerarInformacoesComplementares(DeclaracaoIRPF declaracao) {
		return itens("34", declaracao, declaracao.getHerdeiros());
	}

	public static List<RegistroCampos> gerarDadosAjuste(DeclaracaoIRPF declaracao) {
		// The linked fields come from the calculation summary; the inventariante's name, address
		// and CPF are then set from the espólio on the same record.
		RegistroCampos r = novo("30", declaracao).preencher(declaracao.getResumo().getCalculoImposto());
		r.getCampo("NM_INVENT").setTexto(declaracao.getEspolio().getNomeInventariante().naoFormatado());
		r.getCampo("NM_END_INVENT").setTexto(declaracao.getEspolio().getEndInventariante().naoFormatado());
		r.getCampo("NR_INVENT").setValor(declaracao.getEspolio().getCpfInventariante().naoFormatado());
		return lista(r);
	}

	// --- rendimentos

	public List<RegistroCampos> gerarRendPJ(DeclaracaoIRPF declaracao, boolean dependentes) {
		// The flag picks both the collection and the code: 32 for dependents, 21 for the titular.
		return dependentes ? itens("32", declaracao, declaracao.getColecaoRendPJDependente())
				: itens("21", declaracao, declaracao.getColecaoRendPJTitular());
	}

	/** Rendimentos de PF e do exterior mês a mês (22), do titular (T) e de cada dependente (D). */
	public List<RegistroCampos> gerarRendPF(DeclaracaoIRPF declaracao) {
		List<RegistroCampos> registros = new ArrayList<RegistroCampos>();
		// The titular uses sempre false, so a titular with no month filled writes no record 22 at
		// all.
		meses("22", declaracao, declaracao.getRendPFTitular(), "T", "", false, registros);
		for (ObjetoNegocio item : declaracao.getRendPFDependente().itens()) {
			// Each dependent uses sempre true, so even a dependent without values keeps one record
			// carrying its CPF, which lets the entry be rebuilt on reading.
			meses("22", declaracao, item, "D", cpf(item), true, registros);
		}
		return registros;
	}

	/**
	 * Um registro por mês preenchido do objeto (de atributos janeiro a dezembro). Com sempre, um
	 * objeto sem meses preenchidos ainda gera o registro de janeiro, para que seja recriado.
	 */
	private static void meses(String codigo, DeclaracaoIRPF declaracao, ObjetoNegocio objeto, String tipo, String cpf, boolean sempre,
			List<RegistroCampos> registros) {
		// Remembers the list size before this object, so the test below asks whether this object
		// added anything, not whether the shared list is empty.
		int antes = registros.size();
		for (int m = 0; m < MESES.length; m++) {
			ObjetoNegocio mes = parte(objeto, MESES[m]);
			// An absent month is skipped. An empty month is written only when sempre is set, the
			// loop is at dezembro and nothing was added for this object yet.
			if (mes != null && (!mes.isVazio() || (sempre && m == MESES.length - 1 && registros.size() == antes))) {
				// In the forced case the record is filled from dezembro's empty object, so its
				// linked values are empty.
				RegistroCampos r = novo(codigo, declaracao).preencher(mes);
				r.getCampo("IN_TIPO").setValor(tipo);
				r.getCampo("CPF_BENEF").setValor(cpf);
				// Only the forced record can be both sempre and empty, and it is labelled janeiro.
				// A dependent with only março filled gives one record with NR_MES 3; a dependent
				// with no month filled gives one record with NR_MES 1.
				r.getCampo("NR_MES").setValor(sempre && mes.isVazio() ? 1 : m + 1);
				registros.add(r);
			}
		}
	}

	private static String cpf(ObjetoNegocio item) {
		// The result of localizar is used without a null check, so every item passed here must
		// have a cpf attribute.
		return RegistroCampos.localizar(item, "cpf").naoFormatado();
	}

	/** O item da coleção (de itens com atributo cpf) do CPF dado, ou null. */
	static ObjetoNegocio itemPorCpf(Colecao<?> colecao, String cpf) {
		// Linear scan that returns the first match, so with duplicate CPFs the earlier item wins.
		for (ObjetoNegocio item : colecao.itens()) {
			// The isEmpty test makes an empty CPF return null, even when some item also has an
			// empty CPF.
			if (!cpf.isEmpty() && cpf.equals(cpf(item))) {
				return item;
			}
		}
		return null;
	}

	/** Demonstrativo dos recebimentos de PF do titular (80): as contas de cada mês. */
	public static List<RegistroCampos> gerarDemonstrativoTitular(DeclaracaoIRPF declaracao) {
		List<RegistroCampos> registros = new ArrayList<RegistroCampos>();
		// A null CPF here leaves CPF_BENEF unset on the titular's records 80.
		contas("80", declaracao, declaracao.getRendPFTitular(), null, registros);
		return registros;
	}

	public static List<RegistroCampos> gerarDemonstrativoDependentes(DeclaracaoIRPF declaracao) {
		List<RegistroCampos> registros = new ArrayList<RegistroCampos>();
		for (ObjetoNegocio item : declaracao.getRendPFDependente().itens()) {
			// Each dependent's records 81 carry that dependent's CPF, which keeps accounts of
			// different dependents in the same month apart.
			contas("81", declaracao, item, cpf(item), registros);
		}
		return registros;
	}

	private static void contas(String codigo, DeclaracaoIRPF declaracao, ObjetoNegocio rendPF, String cpf, List<RegistroCampos> registros) {
		for (int m = 0; m < MESES.length; m++) {
			// Builds the path from the month name, for example "contasAno.marco". The result is
			// used without a null check, so every month must have its contasAno collection.
			Colecao<ObjetoNegocio> contas = colecao(rendPF, "contasAno." + MESES[m]);
			for (ObjetoNegocio conta : contas.itens()) {
				RegistroCampos r = novo(codigo, declaracao).preencher(conta);
				// All accounts of the same month share this NR_MES; they are told apart only by
				// their order in the output.
				r.getCampo("NR_MES").setValor(m + 1);
				if (cpf != null) {
					r.getCampo("CPF_BENEF").setValor(cpf);
				}
				registros.add(r);
			}
		}
	}

	/**
	 * Rendimentos isentos (23): a ficha e os itens dos quadros de lucros, moléstia grave, poupança,
	 * indenizações, transferências, meação, ganhos com ações e com ouro e outros.
	 */
	public List<RegistroCampos> gerarRendIsentos(DeclaracaoIRPF declaracao) {
		List<RegistroCampos> registros = new ArrayList<RegistroCampos>();
		// The ficha record (F) always comes first and is written even when every quadro is empty.
		RegistroCampos ficha = novo("23", declaracao).preencher(declaracao.getRendIsentos());
		ficha.getCampo("IN_REGISTRO").setValor("F");
		registros.add(ficha);
		// The quadros follow a fixed order, each marked by its own IN_REGISTRO letter, which is
		// the only field telling the quadros apart inside record 23.
		quadro("23", "L", declaracao, declaracao.getRendIsentos().getLucroRecebidoQuadroAuxiliar(), registros);
		quadro("23", "P", declaracao, declaracao.getRendIsentos().getPensaoQuadroAuxiliar(), registros);
		quadro("23", "V", declaracao, declaracao.getRendIsentos().getPoupancaQuadroAuxiliar(), registros);
		quadro("23", "I", declaracao, declaracao.getRendIsentos().getIndenizacoesQuadroAuxiliar(), registros);
		quadro("23", "T", declaracao, declaracao.getRendIsentos().getTransferenciasQuadroAuxiliar(), registros);
		quadro("23", "M", declaracao, declaracao.getRendIsentos().getMeacaoDissolucaoQuadroAuxiliar(), registros);
		quadro("23", "A", declaracao, declaracao.getRendIsentos().getGanhosLiquidosAcoesQuadroAuxiliar(), registros);
		quadro("23", "O", declaracao, declaracao.getRendIsentos().getGanhosCapitalOuroQuadroAuxiliar(), registros);
		quadro("23", "X", declaracao, declaracao.getRendIsentos().getOutrosQuadroAuxiliar(), registros);
		return registros;
	}

	/** Tributação exclusiva (24): a ficha e os itens dos quadros de aplicações, JCP e PLR. */
	public static List<RegistroCampos> gerarRendTributacaoExclusiva(DeclaracaoIRPF declaracao) {
		List<RegistroCampos> registros = new ArrayList<RegistroCampos>();
		// Same ficha-then-quadros layout as record 23, with letters A, J and R for the three
		// quadros.
		RegistroCampos ficha = novo("24", declaracao).preencher(declaracao.getRendTributacaoExclusiva());
		ficha.getCampo("IN_REGISTRO").setValor("F");
		registros.add(ficha);
		quadro("24", "A", declaracao, declaracao.getRendTributacaoExclusiva().getRendAplicacoesQuadroAuxiliar(), registros);
		quadro("24", "J", declaracao, declaracao.getRendTributacaoExclusiva().getJurosCapitalProprioQuadroAuxiliar(), registros);
		quadro("24", "R", declaracao, declaracao.getRendTributacaoExclusiva().getParticipacaoLucrosResultadosQuadroAuxiliar(), registros);
		return registros;
	}

	private static void quadro(String codigo, String tipoRegistro, DeclaracaoIRPF declaracao, Colecao<?> quadro, List<RegistroCampos> registros) {
		// Sets the letter after preencher, so it replaces any IN_REGISTRO value linked from the
		// item.
		for (RegistroCampos r : itens(codigo, declaracao, quadro)) {
			r.getCampo("IN_REGISTRO").setValor(tipoRegistro);
			registros.add(r);
		}
	}

	/**
	 * As fontes pagadoras dos quadros auxiliares (31, 33, 95, 96, 98 e 99), que a importação da
	 * declaração do ano seguinte traz de volta.
	 */
	public static List<RegistroCampos> gerarQuadroAuxiliar(DeclaracaoIRPF declaracao) {
		List<RegistroCampos> registros = new ArrayList<RegistroCampos>();
		// Five of these records hold the beneficiary type in IN_TIPO; record 33 names the same
		// data NR_TIPO, so the field name is passed in.
		registros.addAll(fontes("31", "IN_TIPO", declaracao, declaracao.getRendIsentos().getPensaoQuadroAuxiliar()));
		// The lucros quadro also goes into record 23 (letter L); here only its payers and
		// beneficiary types are written, as record 33.
		registros.addAll(fontes("33", "NR_TIPO", declaracao, declaracao.getRendIsentos().getLucroRecebidoQuadroAuxiliar()));
		registros.addAll(fontes("95", "IN_TIPO", declaracao, declaracao.getRendTributacaoExclusiva().getJurosCapitalProprioQuadroAuxiliar()));
		registros.addAll(fontes("96", "IN_TIPO", declaracao,
				declaracao.getRendTributacaoExclusiva().getParticipacaoLucrosResultadosQuadroAuxiliar()));
		registros.addAll(fontes("98", "IN_TIPO", declaracao, declaracao.getRendIsentos().getPoupancaQuadroAuxiliar()));
		registros.addAll(fontes("99", "IN_TIPO", declaracao, declaracao.getRendTributacaoExclusiva().getRendAplicacoesQuadroAuxiliar()));
		return registros;
	}

	/** Quadro de parcela isenta de aposentadoria (88). */
	public List<RegistroCampos> gerarAposentadoria(DeclaracaoIRPF declaracao) {
		// Same payer layout as the quadros in gerarQuadroAuxiliar, read from the retirement
		// exempt-portion quadro.
		return fontes("88", "IN_TIPO", declaracao, declaracao.getRendIsentos().getParcIsentaAposentadoriaQuadroAuxiliar());
	}

	/** Quadro de rendimentos de sócio ou titular de microempresa (89). */
	public static List<RegistroCampos> gerarRendSocio(DeclaracaoIRPF declaracao) {
		return fontes("89", "IN_TIPO", declaracao, declaracao.getRendIsentos().getRendSocioQuadroAuxiliar());
	}

	private static List<RegistroCampos> fontes(String codigo, String campoTipo, DeclaracaoIRPF declaracao, Colecao<?> quadro) {
		// Pairs record i with quadro item i, so the extra fields come from the same item that
		// filled the record.
		List<RegistroCampos> registros = itens(codigo, declaracao, quadro);
		for (int i = 0; i < registros.size(); i++) {
			ObjetoNegocio item = quadro.itens().get(i);
			RegistroCampos r = registros.get(i);
			// The label of the item's tipoBeneficiario becomes "T", "D" or "" by way of
			// tipoBeneficiario.
			r.getCampo(campoTipo).setValor(tipoBeneficiario(RegistroCampos.localizar(item, "tipoBeneficiario").naoFormatado()));
			// A fonte pagadora é um CNPJ na maior parte dos quadros e um NI (CPF ou CNPJ) no de moléstia grave.
			String ni = RegistroCampos.localizar(item, "cnpjEmpresa") != null ? RegistroCampos.localizar(item, "cnpjEmpresa").naoFormatado()
					: RegistroCampos.localizar(item, "niEmpresa").naoFormatado();
			// Set after preencher, so NR_PAGADORA always holds the CNPJ or NI found here.
			r.getCampo("NR_PAGADORA").setValor(ni);
		}
		return registros;
	}

	public static List<RegistroCampos> gerarRendPJExigSuspensaTitular(DeclaracaoIRPF declaracao) {
		Colecao<?> colecao = declaracao.getRendPJComExigibilidade().getColecaoRendPJComExigibilidadeTitular();
		List<RegistroCampos> registros = itens("45", declaracao, colecao);
		// The totals record 49 (T) follows the items and is added even when the collection is
		// empty.
		registros.add(totaisExigibilidade("T", declaracao, colecao));
		return registros;
	}

	public static List<RegistroCampos> gerarRendPJExigSuspensaDependentes(DeclaracaoIRPF declaracao) {
		Colecao<?> colecao = declaracao.getRendPJComExigibilidade().getColecaoRendPJComExigibilidadeDependente();
		List<RegistroCampos> registros = itens("46", declaracao, colecao);
		// Same as the titular case with type D, so a file can hold two records 49, one per
		// beneficiary type.
		registros.add(totaisExigibilidade("D", declaracao, colecao));
		return registros;
	}

	private static RegistroCampos totaisExigibilidade(String tipo, DeclaracaoIRPF declaracao, Colecao<?> colecao) {
		// The totals are copied from the collection object itself, not summed here.
		RegistroCampos r = novo("49", declaracao).preencher(colecao);
		r.getCampo("IN_TIPO").setValor(tipo);
		return r;
	}

	public static List<RegistroCampos> gerarRendAcmTitular(DeclaracaoIRPF declaracao) {
		return rendAcm("47", declaracao, declaracao.getRendAcm().getColecaoRendAcmTitular());
	}

	public static List<RegistroCampos> gerarRendAcmDependentes(DeclaracaoIRPF declaracao) {
		return rendAcm("48", declaracao, declaracao.getRendAcm().getColecaoRendAcmDependente());
	}

	/** Cada rendimento acumulado (R) seguido dos itens do seu quadro de pensão alimentícia (P). */
	private static List<RegistroCampos> rendAcm(String codigo, DeclaracaoIRPF declaracao, Colecao<?> colecao) {
		List<RegistroCampos> registros = new ArrayList<RegistroCampos>();
		// An index loop, because NR_ITEM needs the 1-based position of each accumulated income.
		for (int i = 0; i < colecao.itens().size(); i++) {
			ObjetoNegocio item = colecao.itens().get(i);
			RegistroCampos r = novo(codigo, declaracao).preencher(item);
			r.getCampo("IN_REGISTRO").setValor("R");
			// The pensão records below reuse this NR_ITEM to point back to their income. Two
			// items, the first with two pensões, give R1, P1, P1, R2.
			r.getCampo("NR_ITEM").setValor(i + 1);
			registros.add(r);
			// The pensão quadro is used without a null check, so every item must have one.
			for (ObjetoNegocio pensao : colecao(item, "pensaoAlimenticiaQuadroAuxiliar").itens()) {
				RegistroCampos p = novo(codigo, declaracao).preencher(pensao);
				p.getCampo("IN_REGISTRO").setValor("P");
				p.getCampo("NR_ITEM").setValor(i + 1);
				registros.add(p);
			}
		}
		return registros;
	}

	/** Renda variável mês a mês (40) do titular ou, com dependentes, de cada dependente. */
	public List<RegistroCampos> gerarRendaVariavel(DeclaracaoIRPF declaracao, boolean dependentes) {
		List<RegistroCampos> registros = new ArrayList<RegistroCampos>();
		if (!dependentes) {
			// Titular renda variável uses sempre false and writes nothing when no month is filled.
			meses("40", declaracao, declaracao.getRendaVariavel(), "T", "", false, registros);
		} else {
			for (ObjetoNegocio item : declaracao.getRendaVariavelDependente().itens()) {
				// Each dependent writes at least one record 40 carrying its CPF, through the
				// forced janeiro record in meses.
				meses("40", declaracao, item, "D", cpf(item), true, registros);
			}
		}
		return registros;
	}

	/** Fundos de investimento imobiliário mês a mês (42), do titular ou dos dependentes. */
	public List<RegistroCampos> gerarFundosInvestimentos(DeclaracaoIRPF declaracao, boolean dependentes) {
		List<RegistroCampos> registros = new ArrayList<RegistroCampos>();
		if (!dependentes) {
			// Same titular and dependent split as renda variável, with code 42.
			meses("42", declaracao, declaracao.getFundosInvestimentos(), "T", "", false, registros);
		} else {
			for (ObjetoNegocio item : declaracao.getFundosInvestimentosDependente().itens()) {
				meses("42", declaracao, item, "D", cpf(item), true, registros);
			}
		}
		return registros;
	}

	// --- pagamentos, doações, bens e dívidas

	public static List<RegistroCampos> gerarPagamentos(DeclaracaoIRPF declaracao) {
		List<RegistroCampos> registros = itens("26", declaracao, declaracao.getPagamentos());
		for (int i = 0; i < registros.size(); i++) {
			// Index i again pairs each record 26 with the pagamento it came from.
			registros.get(i).getCampo("NR_CHAVE_DEPEND").setValor(chaveDependenteOuAlimentando(declaracao, declaracao.getPagamentos().itens().get(i)));
		}
		return registros;
	}

	/** A chave do dependente ou alimentando, pelo nome guardado no pagamento ("" para o titular). */
	static String chaveDependenteOuAlimentando(DeclaracaoIRPF declaracao, Pagamento pagamento) {
		// Dependents and alimentandos are looked up by the name stored in the pagamento, not by a
		// key.
		String nome = pagamento.getDependenteOuAlimentando().naoFormatado();
		// Only the blank check uses trim; the lookup below compares the untrimmed name, so extra
		// spaces make the name miss and give "".
		if (nome.trim().isEmpty()) {
			return "";
		}
		// An exact name match returns the first dependent with that name; a tipo that is neither
		// dependent nor alimentando skips both searches.
		if (Pagamento.DEPENDENTE.equals(pagamento.getTipo().naoFormatado())) {
			for (Dependente d : declaracao.getDependentes().itens()) {
				if (d.getNome().naoFormatado().equals(nome)) {
					return d.getChave();
				}
			}
		} else if (Pagamento.ALIMENTANDO.equals(pagamento.getTipo().naoFormatado())) {
			for (Alimentando a : declaracao.getAlimentandos().itens()) {
				if (a.getNome().naoFormatado().equals(nome)) {
					return a.getChave();
				}
			}
		}
		// No match and no known tipo both end in "", the same value as a pagamento for the
		// titular.
		return "";
	}

	public static List<RegistroCampos> gerarBens(DeclaracaoIRPF declaracao) {
		List<RegistroCampos> registros = itens("27", declaracao, declaracao.getBens());
		for (RegistroCampos r : registros) {
			// Reads CD_PAIS back from the record after preencher, so the flag follows the linked
			// country code.
			String pais = r.getCampo("CD_PAIS").asString();
			// An empty code or "105" gives false; any other code gives true, as in
			// gerarBensAtividadeRural.
			r.getCampo("IN_EXTERIOR").setValor(!pais.isEmpty() && !pais.equals("105"));
		}
		return registros;
	}

	public static List<RegistroCampos> gerarDividas(DeclaracaoIRPF declaracao) {
		return itens("28", declaracao, declaracao.getDividas());
	}

	/** Totais dos bens do espólio (58). */
	public static List<RegistroCampos> gerarBensEspolio(DeclaracaoIRPF declaracao) {
		// Fills one record 58 from the bens collection object; no per-item records are made here.
		return lista(novo("58", declaracao).preencher(declaracao.getBens()));
	}

	/** Totais das dívidas do espólio (59). */
	public static List<RegistroCampos> gerarDividasEspolio(DeclaracaoIRPF declaracao) {
		return lista(novo("59", declaracao).preencher(declaracao.getDividas()));
	}

	public List<RegistroCampos> gerarDoacoesCrianca(DeclaracaoIRPF declaracao) {
		// Record 83 holds the doações with code 40 (D) followed by the estatuto items (E), so both
		// kinds share one code.
		List<RegistroCampos> registros = doacoes("83", declaracao, DOACAO_CRIANCA);
		// The estatuto items get no NR_ORDEM, unlike the doações before them.
		for (RegistroCampos r : itens("83", declaracao, declaracao.getColecaoEstatutoCriancaAdolescente())) {
			r.getCampo("IN_REGISTRO").setValor("E");
			registros.add(r);
		}
		return registros;
	}

	public List<RegistroCampos> gerarDoacoesIdoso(DeclaracaoIRPF declaracao) {
		return doacoes("84", declaracao, DOACAO_IDOSO);
	}

	public List<RegistroCampos> gerarDoacoesCultura(DeclaracaoIRPF declaracao) {
		return doacoes("85", declaracao, DOACAO_CULTURA);
	}

	public List<RegistroCampos> gerarDoacoesAudiovisual(DeclaracaoIRPF declaracao) {
		return doacoes("86", declaracao, DOACAO_AUDIOVISUAL);
	}

	public List<RegistroCampos> gerarDoacoesDesporto(DeclaracaoIRPF declaracao) {
		return doacoes("87", declaracao, DOACAO_DESPORTO);
	}

	/** As doações de códigos sem registro próprio (91). */
	public static List<RegistroCampos> gerarOutrasDoacoes(DeclaracaoIRPF declaracao) {
		// A null code selects every doação whose code has no record of its own, as decided by
		// LeitorRegistros.
		return doacoes("91", declaracao, null);
	}

	/** Doações a partidos e candidatos (90): uma por doação. */
	public static List<RegistroCampos> gerarDoacoesEleitorais(DeclaracaoIRPF declaracao) {
		return itens("90", declaracao, declaracao.getDoacoesCampanhas());
	}

	/** As doações do código dado, ou, com código nulo, as de todos os códigos sem registro próprio. */
	private static List<RegistroCampos> doacoes(String registro, DeclaracaoIRPF declaracao, String codigo) {
		List<RegistroCampos> registros = new ArrayList<RegistroCampos>();
		List<Doacao> doacoes = declaracao.getDoacoes().itens();
		// An index loop, because NR_ORDEM needs each doação's position in the whole ficha.
		for (int i = 0; i < doacoes.size(); i++) {
			String c = doacoes.get(i).getCodigo().naoFormatado();
			// With codigo null the test is the negated LeitorRegistros check; otherwise the codes
			// must match exactly.
			if (codigo == null ? !LeitorRegistros.isCodigoComRegistroProprio(c) : codigo.equals(c)) {
				RegistroCampos r = novo(registro, declaracao).preencher(doacoes.get(i));
				r.getCampo("IN_REGISTRO").setValor("D");
				// A posição na ficha, que a leitura mantém embora as doações venham agrupadas por código.
				r.getCampo("NR_ORDEM").setValor(i + 1);
				registros.add(r);
			}
		}
		return registros;
	}

	// --- atividade rural

	public static List<RegistroCampos> gerarImoveisAtividadeRural(DeclaracaoIRPF declaracao) {
		List<RegistroCampos> registros = new ArrayList<RegistroCampos>();
		// Brazil properties come first with IN_EXTERIOR 0, then exterior ones with 1, all under
		// the same code 50.
		for (RegistroCampos r : itens("50", declaracao, declaracao.getAtividadeRural().getBrasil().getIdentificacaoImovel())) {
			r.getCampo("IN_EXTERIOR").setValor(0);
			registros.add(r);
		}
		for (RegistroCampos r : itens("50", declaracao, declaracao.getAtividadeRural().getExterior().getIdentificacaoImovel())) {
			r.getCampo("IN_EXTERIOR").setValor(1);
			registros.add(r);
		}
		return registros;
	}

	/** Receitas e despesas da atividade rural no Brasil, mês a mês (51). */
	public static List<RegistroCampos> gerarReceitasDespesasAtividadeRural(DeclaracaoIRPF declaracao) {
		List<RegistroCampos> registros = new ArrayList<RegistroCampos>();
		ObjetoNegocio receitas = declaracao.getAtividadeRural().getBrasil().getReceitasDespesas();
		// Unlike meses, there is no forced record; only months with content are written, and
		// NR_MES is the month index plus one.
		for (int m = 0; m < MESES.length; m++) {
			ObjetoNegocio mes = parte(receitas, MESES[m]);
			if (mes != null && !mes.isVazio()) {
				RegistroCampos r = novo("51", declaracao).preencher(mes);
				r.getCampo("NR_MES").setValor(m + 1);
				registros.add(r);
			}
		}
		return registros;
	}

	public List<RegistroCampos> gerarMovimentacaoRebanho(DeclaracaoIRPF declaracao) {
		List<RegistroCampos> registros = new ArrayList<RegistroCampos>();
		// Brazil first (0), then exterior (1), both under code 53.
		rebanho(declaracao, declaracao.getAtividadeRural().getBrasil().getMovimentacaoRebanho(), 0, registros);
		rebanho(declaracao, declaracao.getAtividadeRural().getExterior().getMovimentacaoRebanho(), 1, registros);
		return registros;
	}

	private static void rebanho(DeclaracaoIRPF declaracao, ObjetoNegocio movimentacao, int exterior, List<RegistroCampos> registros) {
		// Species are written in the order of ESPECIES_REBANHO, and only those with content.
		for (String especie : ESPECIES_REBANHO) {
			ObjetoNegocio linha = parte(movimentacao, especie);
			if (linha != null && !linha.isVazio()) {
				RegistroCampos r = novo("53", declaracao).preencher(linha);
				r.getCampo("IN_EXTERIOR").setValor(exterior);
				// The attribute name itself goes into NM_ESPECIE, so renaming an entry of
				// ESPECIES_REBANHO changes the value written.
				r.getCampo("NM_ESPECIE").setValor(especie);
				registros.add(r);
			}
		}
	}

	/** Bens da atividade rural (54) no Brasil (exterior 0: país 105 ou vazio) ou no exterior (1). */
	public static void gerarBensAtividadeRural(DeclaracaoIRPF declaracao, int exterior, List<RegistroCampos> registros) {
		// Appends to the caller's list instead of returning one. Each call scans all rural bens
		// and keeps those on the requested side, so the caller calls it once for 0 and once for 1.
		for (RegistroCampos r : itens("54", declaracao, declaracao.getAtividadeRural().getBens())) {
			String pais = r.getCampo("CD_PAIS").asString();
			// An empty code or "105" count as Brazil (0) and any other code as exterior (1); ""
			// gives 0 and a different non-empty code gives 1.
			int noExterior = !pais.isEmpty() && !pais.equals("105") ? 1 : 0;
			if (noExterior == exterior) {
				r.getCampo("IN_EXTERIOR").setValor(exterior);
				registros.add(r);
			}
		}
	}

	public static void gerarDividasAtividadeRural(DeclaracaoIRPF declaracao, int exterior, List<RegistroCampos> registros) {
		// Zero picks the Brazil debts and any other value the exterior ones, while IN_EXTERIOR is
		// written with the value exactly as passed.
		Colecao<?> dividas = exterior == 0 ? declaracao.getAtividadeRural().getBrasil().getDividas()
				: declaracao.getAtividadeRural().getExterior().getDividas();
		for (RegistroCampos r : itens("55", declaracao, dividas)) {
			r.getCampo("IN_EXTERIOR").setValor(exterior);
			registros.add(r);
		}
	}

	/** Receitas e despesas da atividade rural no exterior, por país (56). */
	public static List<RegistroCampos> gerarAtividadeRuralExterior(DeclaracaoIRPF declaracao) {
		return itens("56", declaracao, declaracao.getAtividadeRural().getExterior().getReceitasDespesas());
	}

	// --- ganhos de capital

	/** As alienações de ganhos de capital: tipo (I, M, P), posição na ficha (1 em diante) e item. */
	static List<Object[]> alienacoes(GanhosDeCapital gc, String tipos) {
		List<Object[]> lista = new ArrayList<Object[]>();
		for (char tipo : tipos.toCharArray()) {
			Colecao<?> colecao = tipo == 'I' ? gc.getBensImoveis() : (tipo == 'M' ? gc.getBensMoveis() : gc.getParticipacoesSocietarias());
			for (int i = 0; i < colecao.itens().size(); i++) {
				// Each entry is {type letter, position, item}. With "IMP" and two imóveis, one
				// móvel and one participação: [I,1], [I,2], [M,1], [P,1].
				lista.add(new Object[] { String.valueOf(tipo), Integer.valueOf(i + 1), colecao.itens().get(i) });
			}
		}
		return lista;
	}

	private static RegistroCampos alienacao(String codigo, DeclaracaoIRPF declaracao, Object[] alienacao, ObjetoNegocio origem) {
		// The origin may be the alienação item or one of its children; type and position always
		// come from the alienação.
		RegistroCampos r = novo(codigo, declaracao).preencher(origem);
		// IN_TIPO is written only when the record's layout has that field, so the same helper
		// serves records with and without it.
		if (r.temCampo("IN_TIPO")) {
			r.getCampo("IN_TIPO").setValor((String) alienacao[0]);
		}
		r.getCampo("NR_ITEM").setValor(((Integer) alienacao[1]).intValue());
		return r;
	}

	/** Registros dos itens de uma coleção de cada alienação (parcelas, adquirentes, reformas, quotas). */
	private static List<RegistroCampos> filhos(String codigo, DeclaracaoIRPF declaracao, String tipos, String atributo) {
		List<RegistroCampos> registros = new ArrayList<RegistroCampos>();
		for (Object[] a : alienacoes(declaracao.getGanhosDeCapital(), tipos)) {
			Colecao<ObjetoNegocio> filhos = colecao((ObjetoNegocio) a[2], atributo);
			// The loop checks for null, so an alienação without the child collection adds nothing.
			for (int i = 0; filhos != null && i < filhos.itens().size(); i++) {
				RegistroCampos r = alienacao(codigo, declaracao, a, filhos.itens().get(i));
				// NR_ORDEM is the child's 1-based position within its own alienação; NR_ITEM still
				// names the parent.
				r.getCampo("NR_ORDEM").setValor(i + 1);
				registros.add(r);
			}
		}
		return registros;
	}

	public static List<RegistroCampos> gerarGanhosCapitalDeclarantes(DeclaracaoIRPF declaracao) {
		return itens("60", declaracao, declaracao.getGanhosDeCapital().getDeclarantes());
	}

	/** Alienações de bens imóveis e móveis (61). */
	public static List<RegistroCampos> gerarGanhosCapitalAlienacoes(DeclaracaoIRPF declaracao) {
		List<RegistroCampos> registros = new ArrayList<RegistroCampos>();
		// Record 61 covers only imóveis and móveis; participações go to record 65.
		for (Object[] a : alienacoes(declaracao.getGanhosDeCapital(), "IM")) {
			registros.add(alienacao("61", declaracao, a, (ObjetoNegocio) a[2]));
		}
		return registros;
	}

	public static List<RegistroCampos> gerarGanhosCapitalParcelas(DeclaracaoIRPF declaracao) {
		// Parcels are written for all three alienação types, each tied to its parent by type and
		// NR_ITEM.
		return filhos("62", declaracao, "IMP", "colCPGC");
	}

	public static List<RegistroCampos> gerarGanhosCapitalAdquirentes(DeclaracaoIRPF declaracao) {
		return filhos("63", declaracao, "IMP", "adquirentes");
	}

	/** Alienações de participações societárias (65). */
	public static List<RegistroCampos> gerarGanhosCapitalParticipacoes(DeclaracaoIRPF declaracao) {
		List<RegistroCampos> registros = new ArrayList<RegistroCampos>();
		for (Object[] a : alienacoes(declaracao.getGanhosDeCapital(), "P")) {
			registros.add(alienacao("65", declaracao, a, (ObjetoNegocio) a[2]));
		}
		return registros;
	}

	/** Dados da apuração e do recebimento de cada alienação (66). */
	public static List<RegistroCampos> gerarGanhosCapitalApuracao(DeclaracaoIRPF declaracao) {
		List<RegistroCampos> registros = new ArrayList<RegistroCampos>();
		for (Object[] a : alienacoes(declaracao.getGanhosDeCapital(), "IMP")) {
			registros.add(alienacao("66", declaracao, a, (ObjetoNegocio) a[2]));
		}
		return registros;
	}

	/** Cálculo do custo dos imóveis: parcelas de aquisição e reformas (67). */
	public static List<RegistroCampos> gerarGanhosCapitalCalculo(DeclaracaoIRPF declaracao) {
		// Only imóveis are visited, so móveis and participações never produce record 67.
		return filhos("67", declaracao, "I", "colCustoAquisicao");
	}

	/** Quotas ou ações alienadas de cada participação (68). */
	public List<RegistroCampos> gerarGanhosCapitalImposto(DeclaracaoIRPF declaracao) {
		// Only participações are visited, each quota record pointing to its participação.
		return filhos("68", declaracao, "P", "colGCapQuota");
	}

	/** Consolidação do imposto de cada alienação (69). */
	public List<RegistroCampos> gerarGanhosCapitalConsolidacao(DeclaracaoIRPF declaracao) {
		List<RegistroCampos> registros = new ArrayList<RegistroCampos>();
		for (Object[] a : alienacoes(declaracao.getGanhosDeCapital(), "IMP")) {
			ObjetoNegocio consolidacao = parte((ObjetoNegocio) a[2], "consolidacao");
			// The consolidacao part only decides whether the record is written; its fields are
			// filled from the alienação item.
			if (consolidacao != null) {
				registros.add(alienacao("69", declaracao, a, (ObjetoNegocio) a[2]));
			}
		}
		return registros;
	}

	public List<RegistroCampos> gerarGanhosCapitalTotais(DeclaracaoIRPF declaracao) {
		GanhosDeCapital gc = declaracao.getGanhosDeCapital();
		RegistroCampos r = novo("64", declaracao);
		r.getCampo("IN_TIPO").setValor("G");
		// Counts every alienação of the three types, and the four totals come from GanhosDeCapital
		// itself rather than being summed here.
		r.getCampo("QT_ITENS").setValor(alienacoes(gc, "IMP").size());
		r.getCampo("VR_IMPOSTO_DEVIDO").setValor(gc.getTotalImpostoDevidoSobreGanhosCapital());
		r.getCampo("VR_IMPOSTO_PAGO").setValor(gc.getTotalImpostoPagoSobreGanhosCapital());
		r.getCampo("VR_IMPOSTO_DIFERIDO").setValor(gc.getTotalImpostoDiferidoAnosPosteriores());
		r.getCampo("VR_IMPOSTO_RETIDO").setValor(gc.getTotalImpostoRetidoFonteSobreGanhosCapital());
		return lista(r);
	}

	public static List<RegistroCampos> gerarGanhosCapitalImoveis(DeclaracaoIRPF declaracao) {
		return totaisAlienacoes(declaracao, "I");
	}

	public static List<RegistroCampos> gerarGanhosCapitalBensMoveis(DeclaracaoIRPF declaracao) {
		return totaisAlienacoes(declaracao, "M");
	}

	public List<RegistroCampos> gerarGanhosCapitalParticipacoesSocietarias(DeclaracaoIRPF declaracao) {
		return totaisAlienacoes(declaracao, "P");
	}

	/** Totais de um tipo de alienação (64): quantidade, imposto devido e imposto pago. */
	private static List<RegistroCampos> totaisAlienacoes(DeclaracaoIRPF declaracao, String tipo) {
		List<Object[]> itens = alienacoes(declaracao.getGanhosDeCapital(), tipo);
		// A type with no alienações writes no record 64 at all, unlike the general G record, which
		// is always written.
		if (itens.isEmpty()) {
			return new ArrayList<RegistroCampos>();
		}
		BigDecimal devido = BigDecimal.ZERO;
		BigDecimal pago = BigDecimal.ZERO;
		// Two imóveis with devido 100 and 50 and pago 30 and 0 give QT_ITENS 2, VR_IMPOSTO_DEVIDO
		// 150 and VR_IMPOSTO_PAGO 30.
		for (Object[] a : itens) {
			devido = devido.add(valor((ObjetoNegocio) a[2], "impostoDevido"));
			pago = pago.add(valor((ObjetoNegocio) a[2], "impostoPago"));
		}
		RegistroCampos r = novo("64", declaracao);
		r.getCampo("IN_TIPO").setValor(tipo);
		r.getCampo("QT_ITENS").setValor(itens.size());
		r.getCampo("VR_IMPOSTO_DEVIDO").setValor(devido);
		r.getCampo("VR_IMPOSTO_PAGO").setValor(pago);
		return lista(r);
	}

	private static BigDecimal valor(ObjetoNegocio objeto, String caminho) {
		Object v = RegistroCampos.localizar(objeto, caminho);
		// Anything that is not a Valor, null included, counts as zero, so a missing attribute does
		// not stop the sum.
		return v instanceof Valor ? ((Valor) v).getConteudo() : BigDecimal.ZERO;
	}

	// --- moeda estrangeira

	/** As três coleções de bens e aplicações, pela origem: 1 reais, 2 moeda estrangeira, 3 ambas. */
	static Colecao<?> colecaoOrigem(MoedaEstrangeira me, int origem) {
		switch (origem) {
		case 1:
			return me.getRendAuferidosReais();
		case 2:
			return me.getRendAuferidosMoedaEstrangeira();
		// Any origin other than 1 or 2 falls here, not only 3.
		default:
			return me.getRendAuferidosReaisMoedaEstrangeira();
		}
	}

	/** Um registro por item das origens dadas, com os campos do objeto no caminho dado (o próprio item com ""). */
	private static List<RegistroCampos> porItem(String codigo, DeclaracaoIRPF declaracao, int[] origens, String caminho) {
		List<RegistroCampos> registros = new ArrayList<RegistroCampos>();
		for (int origem : origens) {
			Colecao<?> colecao = colecaoOrigem(declaracao.getMoedaEstrangeira(), origem);
			// NR_ITEM is the position inside that origin's collection, so numbering restarts at 1
			// for each origin and IN_ORIGEM tells them apart.
			for (int i = 0; i < colecao.itens().size(); i++) {
				ObjetoNegocio objeto = parte(colecao.itens().get(i), caminho);
				// Items where the path finds nothing are skipped, but later items keep their own
				// positions, so NR_ITEM can have gaps.
				if (objeto != null) {
					RegistroCampos r = novo(codigo, declaracao).preencher(objeto);
					r.getCampo("IN_ORIGEM").setValor(origem);
					r.getCampo("NR_ITEM").setValor(i + 1);
					registros.add(r);
				}
			}
		}
		return registros;
	}

	/** Registros dos itens da coleção no caminho dado de cada item das origens. */
	private static List<RegistroCampos> parcelasPorItem(String codigo, DeclaracaoIRPF declaracao, int[] origens, String caminho) {
		List<RegistroCampos> registros = new ArrayList<RegistroCampos>();
		for (int origem : origens) {
			Colecao<?> colecao = colecaoOrigem(declaracao.getMoedaEstrangeira(), origem);
			for (int i = 0; i < colecao.itens().size(); i++) {
				Colecao<ObjetoNegocio> parcelas = colecao(colecao.itens().get(i), caminho);
				// The loop checks for null, so an item without the parcel collection adds nothing;
				// NR_ORDEM numbers the parcels inside each item.
				for (int j = 0; parcelas != null && j < parcelas.itens().size(); j++) {
					RegistroCampos r = novo(codigo, declaracao).preencher(parcelas.itens().get(j));
					r.getCampo("IN_ORIGEM").setValor(origem);
					r.getCampo("NR_ITEM").setValor(i + 1);
					r.getCampo("NR_ORDEM").setValor(j + 1);
					registros.add(r);
				}
			}
		}
		return registros;
	}

	/** Identificação dos bens e aplicações (70), das três origens. */
	public static List<RegistroCampos> gerarMoedaEstrangeiraBens(DeclaracaoIRPF declaracao) {
		// Identification is written for all three origins; the two apuração kinds below each cover
		// only the origins that hold them.
		return porItem("70", declaracao, new int[] { 1, 2, 3 }, "identificacao");
	}

	/** Apuração em reais (71). */
	public static List<RegistroCampos> gerarMoedaEstrangeiraOperacoes(DeclaracaoIRPF declaracao) {
		// Real-currency apuração exists only for origins 1 and 3.
		return porItem("71", declaracao, new int[] { 1, 3 }, "dadoReais");
	}

	/** Parcelas em reais (72). */
	public static List<RegistroCampos> gerarMoedaEstrangeiraAlienacoes(DeclaracaoIRPF declaracao) {
		return parcelasPorItem("72", declaracao, new int[] { 1, 3 }, "colecaoParcelaApuracaoReais");
	}

	/** Apuração em moeda estrangeira (73). */
	public static List<RegistroCampos> gerarMoedaEstrangeiraApuracao(DeclaracaoIRPF declaracao) {
		// Foreign-currency apuração exists only for origins 2 and 3.
		return porItem("73", declaracao, new int[] { 2, 3 }, "dadoME");
	}

	/** Parcelas em moeda estrangeira (74). */
	public static List<RegistroCampos> gerarMoedaEstrangeiraGanhos(DeclaracaoIRPF declaracao) {
		return parcelasPorItem("74", declaracao, new int[] { 2, 3 }, "colecaoParcelaApuracaoME");
	}

	/** Consolidação do imposto dos itens de origem mista (75): o dado único (U) e os da coleção (C). */
	public static List<RegistroCampos> gerarMoedaEstrangeiraConsolidacao(DeclaracaoIRPF declaracao) {
		List<RegistroCampos> registros = new ArrayList<RegistroCampos>();
		// Only the mixed origin (3) has consolidation data, so NR_ITEM is a position in that
		// collection alone.
		Colecao<?> colecao = colecaoOrigem(declaracao.getMoedaEstrangeira(), 3);
		for (int i = 0; i < colecao.itens().size(); i++) {
			ObjetoNegocio item = colecao.itens().get(i);
			ObjetoNegocio unico = parte(item, "dadoConsolidadoReaisME");
			// The single record (U) is skipped when absent or empty; the C records below still
			// follow for the same item.
			if (unico != null && !unico.isVazio()) {
				RegistroCampos r = novo("75", declaracao).preencher(unico);
				r.getCampo("IN_REGISTRO").setValor("U");
				r.getCampo("NR_ITEM").setValor(i + 1);
				registros.add(r);
			}
			Colecao<ObjetoNegocio> varios = colecao(item, "colecaoDadoConsolidadoReaisME");
			for (int j = 0; varios != null && j < varios.itens().size(); j++) {
				RegistroCampos r = novo("75", declaracao).preencher(varios.itens().get(j));
				r.getCampo("IN_REGISTRO").setValor("C");
				r.getCampo("NR_ITEM").setValor(i + 1);
				r.getCampo("NR_ORDEM").setValor(j + 1);
				registros.add(r);
			}
		}
		return registros;
	}

	/** Alienações de moeda em espécie (76). */
	public static List<RegistroCampos> gerarMoedaEstrangeiraEspecie(DeclaracaoIRPF declaracao) {
		List<RegistroCampos> registros = new ArrayList<RegistroCampos>();
		Colecao<?> especie = declaracao.getMoedaEstrangeira().getEspecie();
		for (int i = 0; i < especie.itens().size(); i++) {
			// Items with no parcels produce no record 76; NR_ITEM keeps the item's position either
			// way.
			Colecao<ObjetoNegocio> parcelas = colecao(especie.itens().get(i), "colecaoParcelaEspecie");
			for (int j = 0; parcelas != null && j < parcelas.itens().size(); j++) {
				RegistroCampos r = novo("76", declaracao).preencher(parcelas.itens().get(j));
				r.getCampo("NR_ITEM").setValor(i + 1);
				r.getCampo("NR_ORDEM").setValor(j + 1);
				registros.add(r);
			}
		}
		return registros;
	}

	/** Moeda e resultado de cada item em espécie (77). */
	public static List<RegistroCampos> gerarMoedaEstrangeiraEspecieOperacoes(DeclaracaoIRPF declaracao) {
		List<RegistroCampos> registros = new ArrayList<RegistroCampos>();
		Colecao<?> especie = declaracao.getMoedaEstrangeira().getEspecie();
		for (int i = 0; i < especie.itens().size(); i++) {
			// One record 77 per espécie item, always written, filled from its dadoEspecie part.
			RegistroCampos r = novo("77", declaracao).preencher(parte(especie.itens().get(i), "dadoEspecie"));
			r.getCampo("NR_ITEM").setValor(i + 1);
			registros.add(r);
		}
		return registros;
	}

	/** Consolidação por CPF (78). */
	public static List<RegistroCampos> gerarMoedaEstrangeiraEspecieConsolidacao(DeclaracaoIRPF declaracao) {
		return itens("78", declaracao, declaracao.getMoedaEstrangeira().getColecaoDadoConsolidadoGeral());
	}

	public static List<RegistroCampos> gerarMoedaEstrangeiraIdentificacao(DeclaracaoIRPF declaracao) {
		MoedaEstrangeira me = declaracao.getMoedaEstrangeira();
		// The count adds up the three origin collections; the three values are passed as null.
		int itens = colecaoOrigem(me, 1).itens().size() + colecaoOrigem(me, 2).itens().size() + colecaoOrigem(me, 3).itens().size();
		return totaisMoeda(declaracao, "I", itens, null, null, null);
	}

	public static List<RegistroCampos> gerarMoedaEstrangeiraTotais(DeclaracaoIRPF declaracao) {
		MoedaEstrangeira me = declaracao.getMoedaEstrangeira();
		// Passing -1 leaves QT_ITENS unset on this record.
		return totaisMoeda(declaracao, "T", -1, null, me.getTotalImpostoDevidoSobreGanhosCapital(), me.getTotalImpostoPagoSobreGanhosCapital());
	}

	public static List<RegistroCampos> gerarMoedaEstrangeiraEspecieApuracao(DeclaracaoIRPF declaracao) {
		return totaisEspecie(declaracao, "A");
	}

	public static List<RegistroCampos> gerarMoedaEstrangeiraEspecieTotais(DeclaracaoIRPF declaracao) {
		return totaisEspecie(declaracao, "E");
	}

	/** O imposto sobre os ganhos em espécie, do cálculo do imposto (79, tipo P). */
	public static List<RegistroCampos> gerarMoedaEstrangeiraImposto(DeclaracaoIRPF declaracao) {
		// The calculation summary's espécie tax goes into VR_IMPOSTO_PAGO, with no count and no
		// ganho.
		return totaisMoeda(declaracao, "P", -1, null, null, declaracao.getResumo().getCalculoImposto().getImpostoEspecie());
	}

	/** Os ganhos levados à tributação exclusiva (79, tipo R): bens e aplicações, e espécie. */
	public static List<RegistroCampos> gerarMoedaEstrangeiraResumo(DeclaracaoIRPF declaracao) {
		// Valor.operacao('+') adds the two tributação exclusiva ganhos into one value for
		// VR_GANHO.
		Valor ganho = declaracao.getRendTributacaoExclusiva().getGanhosCapitalMoedaEstrangeira()
				.operacao('+', declaracao.getRendTributacaoExclusiva().getGanhosCapitalMoedaEspecie());
		return totaisMoeda(declaracao, "R", -1, ganho, null, null);
	}

	private static List<RegistroCampos> totaisEspecie(DeclaracaoIRPF declaracao, String tipo) {
		BigDecimal ganho = BigDecimal.ZERO;
		BigDecimal imposto = BigDecimal.ZERO;
		Colecao<?> especie = declaracao.getMoedaEstrangeira().getEspecie();
		// Sums ganho and imposto over all espécie items, with a missing value counting as zero
		// through valor.
		for (ObjetoNegocio item : especie.itens()) {
			ganho = ganho.add(valor(item, "dadoEspecie.ganhoCapital"));
			imposto = imposto.add(valor(item, "dadoEspecie.imposto"));
		}
		// Wraps the sums in new Valor objects because totaisMoeda takes Valor arguments. Tipos A
		// and E carry the same sums and differ only in IN_TIPO.
		Valor vGanho = new Valor();
		vGanho.setConteudo(ganho);
		Valor vImposto = new Valor();
		vImposto.setConteudo(imposto);
		return totaisMoeda(declaracao, tipo, especie.itens().size(), vGanho, vImposto, null);
	}

	private static List<RegistroCampos> totaisMoeda(DeclaracaoIRPF declaracao, String tipo, int itens, Valor ganho, Valor devido, Valor pago) {
		RegistroCampos r = novo("79", declaracao);
		r.getCampo("IN_TIPO").setValor(tipo);
		// A negative count leaves QT_ITENS unset; callers pass -1 for the T, P and R records.
		if (itens >= 0) {
			r.getCampo("QT_ITENS").setValor(itens);
		}
		r.getCampo("VR_GANHO").setValor(ganho);
		r.getCampo("VR_IMPOSTO_DEVIDO").setValor(devido);
		r.getCampo("VR_IMPOSTO_PAGO").setValor(pago);
		return lista(r);
	}
}
