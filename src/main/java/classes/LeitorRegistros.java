package classes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.irpf.contribuinte.Contribuinte;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.doacoes.Doacao;
import serpro.ppgd.irpf.ganhosdecapital.GanhosDeCapital;
import serpro.ppgd.irpf.pagamentos.Pagamento;
import serpro.ppgd.irpf.rendpf.RendPF;
import serpro.ppgd.irpf.resumo.CalculoImposto;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Lê os registros do arquivo da declaração (layout ARQ_IRPF) para a declaração: um método por tipo
 * de registro, o inverso de EscritorRegistros. Cada leitura de uma ficha substitui o que ela
 * tinha. O parâmetro atualizar, das leituras da recuperação on-line, não muda o resultado: a
 * ficha lida fica igual à do arquivo também quando a declaração já existia.
 */
public final class LeitorRegistros {

	public LeitorRegistros() {
	}

	// --- auxiliares

	/** O primeiro registro da lista, ou null se está vazia. */
	public static RegistroCampos primeiroRegistro(List<?> registros) {
		// The lists from the file hold RegistroCampos; anything else fails on the cast.
		return registros == null || registros.isEmpty() ? null : (RegistroCampos) registros.get(0);
	}

	@SuppressWarnings("unchecked")
	private static List<RegistroCampos> registros(List<?> lista) {
		// A missing list reads as empty, so a ficha with no records in the file ends up empty
		// rather than untouched.
		return lista == null ? new ArrayList<RegistroCampos>() : (List<RegistroCampos>) lista;
	}

	/** Esvazia a coleção e cria um item por registro, com os campos ligados copiados do registro. */
	private static <T extends ObjetoNegocio> void lerItens(List<?> lista, Colecao<T> colecao) {
		// The collection is cleared first, so it holds exactly the file's records, in file order.
		colecao.itens().clear();
		for (RegistroCampos r : registros(lista)) {
			T item = colecao.instanciaNovoObjeto();
			r.copiarPara(item);
			colecao.itens().add(item);
		}
	}

	private static String texto(RegistroCampos r, String campo) {
		return r.getCampo(campo).asString();
	}

	private static void copiar(RegistroCampos r, String campo, Informacao<?> destino) {
		destino.setConteudo(texto(r, campo));
	}

	/** "T" e "D" dos arquivos viram "Titular" e "Dependente" nos quadros auxiliares. */
	static String tipoBeneficiario(String tipo) {
		// Any other value gives an empty text.
		return "T".equals(tipo) ? "Titular" : ("D".equals(tipo) ? "Dependente" : "");
	}

	/** O item da posição (1 em diante) da coleção; cria os itens que faltam até ela. */
	static <T extends ObjetoNegocio> T itemNaPosicao(Colecao<T> colecao, int posicao) {
		// Positions count from 1. A position of 0 or less maps to the first item, which must then
		// already exist.
		while (colecao.itens().size() < posicao) {
			colecao.itens().add(colecao.instanciaNovoObjeto());
		}
		return colecao.itens().get(Math.max(posicao, 1) - 1);
	}

	/** Se a doação do código tem registro próprio (83 a 87); as outras vão no registro 91. */
	static boolean isCodigoComRegistroProprio(String codigo) {
		return EscritorRegistros.DOACAO_CRIANCA.equals(codigo) || EscritorRegistros.DOACAO_IDOSO.equals(codigo)
				|| EscritorRegistros.DOACAO_CULTURA.equals(codigo) || EscritorRegistros.DOACAO_AUDIOVISUAL.equals(codigo)
				|| EscritorRegistros.DOACAO_DESPORTO.equals(codigo);
	}

	// --- identificação

	/** O identificador lido do cabeçalho e da identificação, como está no arquivo. */
	public static IdentificadorDeclaracao lerIdentificador(List<?> registrosHeader, List<?> registros16) {
		// The CPF and name from registro 16 take the place of those from the header.
		IdentificadorDeclaracao id = identificadorHeader(primeiroRegistro(registrosHeader), true);
		RegistroCampos r16 = primeiroRegistro(registros16);
		if (r16 != null) {
			id.getCpf().setConteudo(texto(r16, "NR_CPF"));
			id.getNome().setConteudo(texto(r16, "NM_NOME"));
		}
		return id;
	}

	/**
	 * O identificador lido do cabeçalho. Com modo, fica como no arquivo (retificadora, número do
	 * recibo, pré-preenchida); sem ele, é o de uma declaração nova deste exercício para o mesmo CPF.
	 */
	public IdentificadorDeclaracao lerIdentificadorHeader(List<?> registrosHeader, boolean modo) {
		return identificadorHeader(primeiroRegistro(registrosHeader), modo);
	}

	/**
	 * O identificador lido do cabeçalho e da identificação (CPF e nome). Com completo, como no
	 * arquivo; sem ele, o de uma declaração nova, de ajuste anual, deste exercício.
	 */
	public IdentificadorDeclaracao lerIdentificadorArquivo(List<?> registrosHeader, List<?> registros16, boolean completo) {
		RegistroCampos header = primeiroRegistro(registrosHeader);
		RegistroCampos r16 = primeiroRegistro(registros16);
		// With no header, the header fields are read from registro 16 instead.
		IdentificadorDeclaracao id = identificadorHeader(header != null ? header : r16, completo);
		if (r16 != null) {
			id.getCpf().setConteudo(texto(r16, "NR_CPF"));
			id.getNome().setConteudo(texto(r16, "NM_NOME"));
		}
		if (!completo) {
			// A new declaration is always an annual adjustment, whatever IN_TIPO said.
			id.getTipoDeclaracaoAES().setConteudo(IdentificadorDeclaracao.AJUSTE);
		}
		return id;
	}

	private static IdentificadorDeclaracao identificadorHeader(RegistroCampos r, boolean comoNoArquivo) {
		IdentificadorDeclaracao id = new IdentificadorDeclaracao();
		if (r == null) {
			return id;
		}
		id.getCpf().setConteudo(texto(r, "NR_CPF"));
		id.getNome().setConteudo(texto(r, "NM_NOME"));
		// An empty IN_TIPO keeps the type a new identifier starts with.
		if (!texto(r, "IN_TIPO").isEmpty()) {
			id.getTipoDeclaracaoAES().setConteudo(texto(r, "IN_TIPO"));
		}
		// Any value other than SIMPLIFICADA, including an empty one, means COMPLETA.
		id.getTipoDeclaracao().setConteudo(
				IdentificadorDeclaracao.SIMPLIFICADA.equals(texto(r, "IN_COMPLETA")) ? IdentificadorDeclaracao.SIMPLIFICADA : IdentificadorDeclaracao.COMPLETA);
		if (comoNoArquivo) {
			// Files whose layout has no EXERCICIO field are taken as belonging to this exercise.
			id.getExercicio().setConteudo(r.temCampo("EXERCICIO") ? texto(r, "EXERCICIO") : ConstantesGlobais.EXERCICIO);
			// Only "S" marks a retificadora.
			id.getDeclaracaoRetificadora().setConteudo("S".equals(texto(r, "IN_RETIFICADORA")) ? Logico.SIM : Logico.NAO);
			id.getNumReciboDecRetif().setConteudo(texto(r, "NR_CONTROLE_ORIGINAL"));
			// The field is optional in the layout, and an empty value keeps the identifier's
			// default.
			if (r.temCampo("IN_PREPREENCHIDA") && !texto(r, "IN_PREPREENCHIDA").isEmpty()) {
				id.getPrepreenchida().setConteudo(texto(r, "IN_PREPREENCHIDA"));
			}
		} else {
			id.getExercicio().setConteudo(ConstantesGlobais.EXERCICIO);
			id.getDeclaracaoRetificadora().setConteudo(Logico.NAO);
		}
		return id;
	}

	/** Os dados do contribuinte (16): identificação, endereço (no Brasil ou, com UF "EX", no exterior) e contatos. */
	public void lerContribuinte(List<?> registros16, Contribuinte contribuinte, IdentificadorDeclaracao identificador) {
		RegistroCampos r = primeiroRegistro(registros16);
		if (r == null) {
			return;
		}
		identificador.getNome().setConteudo(texto(r, "NM_NOME"));
		if (!texto(r, "IN_TIPO").isEmpty()) {
			identificador.getTipoDeclaracaoAES().setConteudo(texto(r, "IN_TIPO"));
		}
		identificador.getTipoDeclaracao().setConteudo(IdentificadorDeclaracao.SIMPLIFICADA.equals(texto(r, "IN_COMPLETA"))
				? IdentificadorDeclaracao.SIMPLIFICADA : IdentificadorDeclaracao.COMPLETA);
		copiar(r, "DT_NASCIM", contribuinte.getDataNascimento());
		copiar(r, "NR_TITELEITOR", contribuinte.getTituloEleitor());
		copiar(r, "CD_NATUR", contribuinte.getNaturezaOcupacao());
		copiar(r, "CD_OCUP", contribuinte.getOcupacaoPrincipal());
		copiar(r, "NR_REGISTRO_PROFISSIONAL", contribuinte.getRegistroProfissional());
		copiar(r, "IN_DECLARACAO_RETIFICADORA", contribuinte.getDeclaracaoRetificadora());
		copiar(r, "IN_CONJUGE", contribuinte.getConjuge());
		copiar(r, "CD_PAIS", contribuinte.getPais());
		copiar(r, "CD_EX", contribuinte.getCodigoExterior());
		// SG_UF is compared without padding. With "EX" the address goes to the foreign fields, the
		// DDD field becomes the DDI, and IN_EXTERIOR is not read.
		if ("EX".equals(texto(r, "SG_UF").trim())) {
			contribuinte.getExterior().setConteudo(Logico.SIM);
			copiar(r, "NM_LOGRA", contribuinte.getLogradouroExt());
			copiar(r, "NR_NUMERO", contribuinte.getNumeroExt());
			copiar(r, "NM_COMPLEM", contribuinte.getComplementoExt());
			copiar(r, "NM_BAIRRO", contribuinte.getBairroExt());
			copiar(r, "NR_CEP", contribuinte.getCepExt());
			copiar(r, "NM_MUNICIP", contribuinte.getCidade());
			copiar(r, "NR_DDD_TELEFONE", contribuinte.getDdi());
			copiar(r, "NR_TELEFONE", contribuinte.getTelefoneExt());
		} else {
			copiar(r, "IN_EXTERIOR", contribuinte.getExterior());
			copiar(r, "TIP_LOGRA", contribuinte.getTipoLogradouro());
			copiar(r, "NM_LOGRA", contribuinte.getLogradouro());
			copiar(r, "NR_NUMERO", contribuinte.getNumero());
			copiar(r, "NM_COMPLEM", contribuinte.getComplemento());
			copiar(r, "NM_BAIRRO", contribuinte.getBairro());
			copiar(r, "NR_CEP", contribuinte.getCep());
			copiar(r, "SG_UF", contribuinte.getUf());
			copiar(r, "CD_MUNICIP", contribuinte.getMunicipio());
			copiar(r, "NR_DDD_TELEFONE", contribuinte.getDdd());
			copiar(r, "NR_TELEFONE", contribuinte.getTelefone());
		}
		copiar(r, "NR_DDD_CELULAR", contribuinte.getDddCelular());
		copiar(r, "NR_CELULAR", contribuinte.getCelular());
		copiar(r, "NM_EMAIL", contribuinte.getEmail());
	}

	/**
	 * Os dados do contribuinte de uma declaração recuperada on-line, com o tipo (A, E ou S) pedido.
	 * Atualizando uma declaração existente, o arquivo tem de ser do mesmo CPF.
	 */
	public void lerContribuinteRecuperado(List<?> registros16, Contribuinte contribuinte, IdentificadorDeclaracao identificador,
			boolean atualizar, String tipo) throws ImportacaoException, IOException {
		RegistroCampos r = primeiroRegistro(registros16);
		if (r == null) {
			throw new ImportacaoException("Registro Identificação do Contribuinte não encontrado.");
		}
		// This is checked before anything is copied, so a file of another CPF leaves the
		// declaration untouched.
		if (atualizar && !texto(r, "NR_CPF").equals(identificador.getCpf().naoFormatado())) {
			throw new ImportacaoException("A declaração recuperada não é do CPF " + identificador.getCpf().formatado() + ".");
		}
		lerContribuinte(registros16, contribuinte, identificador);
		// This must come after lerContribuinte, which sets the type from IN_TIPO.
		if (tipo != null && !tipo.trim().isEmpty()) {
			identificador.getTipoDeclaracaoAES().setConteudo(tipo);
		}
		lerEnderecoDiferente(r, identificador);
	}

	/** Dados complementares (16): endereço diferente do da declaração anterior. */
	public static void lerDadosComplementares(List<?> registros16, DeclaracaoIRPF declaracao) {
		RegistroCampos r = primeiroRegistro(registros16);
		if (r != null) {
			lerEnderecoDiferente(r, declaracao.getIdentificadorDeclaracao());
		}
	}

	private static void lerEnderecoDiferente(RegistroCampos r, IdentificadorDeclaracao identificador) {
		copiar(r, "IN_ENDERECO_DIFERENTE", identificador.getEnderecoDiferente());
	}

	/** Quotas e conta bancária do resultado (16). */
	public static void lerResumo(List<?> registros16, DeclaracaoIRPF declaracao) {
		RegistroCampos r = primeiroRegistro(registros16);
		if (r == null) {
			return;
		}
		CalculoImposto calculo = declaracao.getResumo().getCalculoImposto();
		copiar(r, "NR_BANCO", calculo.getBanco());
		copiar(r, "NR_AGENCIA", calculo.getAgencia());
		copiar(r, "NR_CONTA", calculo.getContaCredito());
		copiar(r, "NR_DV_CONTA", calculo.getDvContaCredito());
		copiar(r, "IN_DEBITO_AUTOMATICO", calculo.getDebitoAutomatico());
		copiar(r, "IN_DEBITO_PRIMEIRA_QUOTA", calculo.getIndicadorPrimeiraQuota());
		// Leading zeros are removed but one digit stays: "08" gives "8", "00" gives "0". An empty
		// field keeps the current number of quotas.
		String quotas = texto(r, "NR_QUOTAS").replaceFirst("^0+(?=\\d)", "");
		if (!quotas.isEmpty()) {
			calculo.getNumQuotas().setConteudo(quotas);
		}
	}

	/** O NIT/PIS/PASEP do titular (16), da ficha de rendimentos de PF. */
	public static void lerRendPFTitular(List<?> registros16, RendPF rendPF) {
		RegistroCampos r = primeiroRegistro(registros16);
		if (r != null) {
			copiar(r, "NR_NIT", rendPF.getNITPISPASEP());
		}
	}

	/** Dados do ajuste anual (30): quotas e conta bancária. */
	public static void lerDadosAjuste(List<?> registros30, DeclaracaoIRPF declaracao) {
		RegistroCampos r = primeiroRegistro(registros30);
		if (r != null) {
			r.copiarPara(declaracao.getResumo().getCalculoImposto());
		}
	}

	// --- pessoas

	public void lerDependentes(List<?> registros25, DeclaracaoIRPF declaracao) {
		lerItens(registros25, declaracao.getDependentes());
	}

	public static void lerDependentesAtualizacao(List<?> registros25, DeclaracaoIRPF declaracao, boolean atualizar) {
		lerItens(registros25, declaracao.getDependentes());
	}

	public void lerAlimentandos(List<?> registros35, DeclaracaoIRPF declaracao) {
		lerItens(registros35, declaracao.getAlimentandos());
	}

	public static void lerAlimentandosAtualizacao(List<?> registros35, DeclaracaoIRPF declaracao, boolean atualizar) {
		lerItens(registros35, declaracao.getAlimentandos());
	}

	public static void lerConjuge(List<?> registros29, DeclaracaoIRPF declaracao, boolean atualizar) {
		RegistroCampos r = primeiroRegistro(registros29);
		if (r != null) {
			r.copiarPara(declaracao.getConjuge());
			// The spouse's CPF is also kept on the contribuinte.
			copiar(r, "NR_CONJ", declaracao.getContribuinte().getCpfConjuge());
		}
	}

	/** Herdeiros e meeiro do espólio (34). */
	public static void lerInformacoesComplementares(List<?> registros34, DeclaracaoIRPF declaracao) {
		lerItens(registros34, declaracao.getHerdeiros());
	}

	// --- rendimentos

	public static void lerRendPJTitular(List<?> registros21, DeclaracaoIRPF declaracao, boolean atualizar) {
		lerItens(registros21, declaracao.getColecaoRendPJTitular());
	}

	public static void lerRendPJDependentes(List<?> registros32, DeclaracaoIRPF declaracao, boolean atualizar) {
		lerItens(registros32, declaracao.getColecaoRendPJDependente());
	}

	/**
	 * Os meses de rendimentos de PF (22), do titular e dos dependentes (que são criados se preciso).
	 * Os recebimentos de PF (as contas de cada mês, registros 80 e 81) não mudam.
	 */
	public void lerRendPFMensal(List<?> registros22, DeclaracaoIRPF declaracao) {
		// Months are cleared for the titular and each existing dependent, so a month missing from
		// the file ends up empty. Dependents are not removed.
		limparMeses(declaracao.getRendPFTitular());
		for (ObjetoNegocio item : declaracao.getRendPFDependente().itens()) {
			limparMeses(item);
		}
		lerMeses(registros22, declaracao.getRendPFTitular(), declaracao.getRendPFDependente());
	}

	/**
	 * Confere os totais do ano (22): os totais da ficha passam a ser as somas dos meses lidos; o
	 * cálculo da declaração os mantém depois.
	 */
	public void lerRendPFTotais(List<?> registros22, DeclaracaoIRPF declaracao) {
		// The records are not read again. The totals come from the months already loaded, so this
		// runs after lerRendPFMensal, and only for the titular.
		somarMeses(declaracao.getRendPFTitular());
	}

	/** Os totais (total*) do objeto mês a mês: a soma do campo de mesmo nome de cada mês. */
	private static void somarMeses(ObjetoNegocio objeto) {
		for (java.util.Map.Entry<String, Object> parte : objeto.getPartesPorNome().entrySet()) {
			String nome = parte.getKey();
			// Only Valor parts named "total" plus a name are summed: "totalRendimentos" sums
			// "rendimentos" of each month.
			if (!(parte.getValue() instanceof Valor) || !nome.startsWith("total") || nome.length() <= 5) {
				continue;
			}
			String campoMes = Character.toLowerCase(nome.charAt(5)) + nome.substring(6);
			java.math.BigDecimal soma = java.math.BigDecimal.ZERO;
			boolean achou = false;
			for (String mes : EscritorRegistros.MESES) {
				Informacao<?> v = RegistroCampos.localizar(objeto, mes + "." + campoMes);
				if (v instanceof Valor) {
					soma = soma.add(((Valor) v).getConteudo());
					achou = true;
				}
			}
			// A total with no matching month field keeps its value.
			if (achou) {
				((Valor) parte.getValue()).setConteudo(soma);
			}
		}
	}

	/** Cria, para cada dependente marcado com escrituração (25), a sua ficha de rendimentos de PF se falta. */
	public static void lerRendPFDependentes(List<?> registros25, Colecao<?> rendPFDependente) {
		@SuppressWarnings("unchecked")
		Colecao<ObjetoNegocio> colecao = (Colecao<ObjetoNegocio>) rendPFDependente;
		for (RegistroCampos r : registros(registros25)) {
			String cpf = texto(r, "NI_DEPEND");
			// Only dependents marked SIM get a ficha, one per CPF, and existing fichas are kept.
			if (Logico.SIM.equals(texto(r, "IN_ESCRITURACAO")) && EscritorRegistros.itemPorCpf(colecao, cpf) == null) {
				ObjetoNegocio item = colecao.instanciaNovoObjeto();
				RegistroCampos.localizar(item, "cpf").setConteudo(cpf);
				colecao.itens().add(item);
			}
		}
	}

	private static void limparMeses(ObjetoNegocio objeto) {
		for (String mes : EscritorRegistros.MESES) {
			ObjetoNegocio m = EscritorRegistros.parte(objeto, mes);
			if (m != null) {
				m.clear();
			}
		}
	}

	/** Lê registros mês a mês (IN_TIPO T no titular; D no item do dependente de CPF_BENEF, criado se preciso). */
	private static void lerMeses(List<?> lista, ObjetoNegocio titular, Colecao<?> dependentes) {
		for (RegistroCampos r : registros(lista)) {
			ObjetoNegocio dono;
			// Any IN_TIPO other than "D" belongs to the titular.
			if ("D".equals(texto(r, "IN_TIPO"))) {
				// When the owner on that side is null, the records of that side are skipped.
				if (dependentes == null) {
					continue;
				}
				dono = itemDependente(dependentes, texto(r, "CPF_BENEF"));
			} else {
				if (titular == null) {
					continue;
				}
				dono = titular;
			}
			int mes = r.getCampo("NR_MES").asInteger();
			// Months outside 1 to 12 are skipped.
			if (mes >= 1 && mes <= 12) {
				r.copiarPara(EscritorRegistros.parte(dono, EscritorRegistros.MESES[mes - 1]));
			}
		}
	}

	/** O item do dependente de CPF dado na coleção; criado se não há. */
	private static ObjetoNegocio itemDependente(Colecao<?> dependentes, String cpf) {
		@SuppressWarnings("unchecked")
		Colecao<ObjetoNegocio> colecao = (Colecao<ObjetoNegocio>) dependentes;
		ObjetoNegocio item = EscritorRegistros.itemPorCpf(colecao, cpf);
		if (item == null) {
			item = colecao.instanciaNovoObjeto();
			RegistroCampos.localizar(item, "cpf").setConteudo(cpf);
			colecao.itens().add(item);
		}
		return item;
	}

	/** Demonstrativo dos recebimentos de PF do titular (80). */
	public void lerDemonstrativoTitular(List<?> registros80, DeclaracaoIRPF declaracao) {
		lerContas(registros80, declaracao, false);
	}

	public void lerDemonstrativoDependentes(List<?> registros81, DeclaracaoIRPF declaracao) {
		lerContas(registros81, declaracao, true);
	}

	public static void lerDemonstrativoTitularAtualizado(List<?> registros80, DeclaracaoIRPF declaracao, boolean atualizar) {
		lerContas(registros80, declaracao, false);
	}

	public static void lerDemonstrativoDependentesAtualizado(List<?> registros81, DeclaracaoIRPF declaracao, boolean atualizar) {
		lerContas(registros81, declaracao, true);
	}

	private static void lerContas(List<?> lista, DeclaracaoIRPF declaracao, boolean dependentes) {
		List<ObjetoNegocio> donos = new ArrayList<ObjetoNegocio>();
		// Only the accounts of dependents that already have a ficha are cleared. A ficha created
		// below by itemDependente starts empty.
		if (dependentes) {
			donos.addAll(declaracao.getRendPFDependente().itens());
		} else {
			donos.add(declaracao.getRendPFTitular());
		}
		for (ObjetoNegocio dono : donos) {
			for (String mes : EscritorRegistros.MESES) {
				EscritorRegistros.colecao(dono, "contasAno." + mes).itens().clear();
			}
		}
		for (RegistroCampos r : registros(lista)) {
			// A dependent's accounts go to the ficha of CPF_BENEF, which is created if it is
			// missing.
			ObjetoNegocio dono = dependentes ? itemDependente(declaracao.getRendPFDependente(), texto(r, "CPF_BENEF"))
					: declaracao.getRendPFTitular();
			int mes = r.getCampo("NR_MES").asInteger();
			if (mes >= 1 && mes <= 12) {
				Colecao<ObjetoNegocio> contas = EscritorRegistros.colecao(dono, "contasAno." + EscritorRegistros.MESES[mes - 1]);
				ObjetoNegocio conta = contas.instanciaNovoObjeto();
				r.copiarPara(conta);
				contas.itens().add(conta);
			}
		}
	}

	/**
	 * Rendimentos isentos (23): a ficha e os quadros de lucros (L), moléstia grave (P), poupança
	 * (V), indenizações (I), transferências (T), meação (M), ganhos com ações (A) e com ouro (O) e
	 * outros (X).
	 */
	public static void lerRendIsentos(List<?> registros23, DeclaracaoIRPF declaracao) {
		List<RegistroCampos> lista = registros(registros23);
		// Each F record is copied onto the same ficha, so with several records the last one wins
		// for each field.
		for (RegistroCampos r : RegistroCampos.filtrar(lista, "IN_REGISTRO", "F")) {
			r.copiarPara(declaracao.getRendIsentos());
		}
		lerQuadro(RegistroCampos.filtrar(lista, "IN_REGISTRO", "L"), declaracao.getRendIsentos().getLucroRecebidoQuadroAuxiliar());
		lerQuadro(RegistroCampos.filtrar(lista, "IN_REGISTRO", "P"), declaracao.getRendIsentos().getPensaoQuadroAuxiliar());
		lerQuadro(RegistroCampos.filtrar(lista, "IN_REGISTRO", "V"), declaracao.getRendIsentos().getPoupancaQuadroAuxiliar());
		lerQuadro(RegistroCampos.filtrar(lista, "IN_REGISTRO", "I"), declaracao.getRendIsentos().getIndenizacoesQuadroAuxiliar());
		lerQuadro(RegistroCampos.filtrar(lista, "IN_REGISTRO", "T"), declaracao.getRendIsentos().getTransferenciasQuadroAuxiliar());
		lerQuadro(RegistroCampos.filtrar(lista, "IN_REGISTRO", "M"), declaracao.getRendIsentos().getMeacaoDissolucaoQuadroAuxiliar());
		lerQuadro(RegistroCampos.filtrar(lista, "IN_REGISTRO", "A"), declaracao.getRendIsentos().getGanhosLiquidosAcoesQuadroAuxiliar());
		lerQuadro(RegistroCampos.filtrar(lista, "IN_REGISTRO", "O"), declaracao.getRendIsentos().getGanhosCapitalOuroQuadroAuxiliar());
		lerQuadro(RegistroCampos.filtrar(lista, "IN_REGISTRO", "X"), declaracao.getRendIsentos().getOutrosQuadroAuxiliar());
	}

	/** Tributação exclusiva (24): a ficha e os quadros de aplicações (A), JCP (J) e PLR (R). */
	public static void lerRendTributacaoExclusiva(List<?> registros24, DeclaracaoIRPF declaracao) {
		List<RegistroCampos> lista = registros(registros24);
		for (RegistroCampos r : RegistroCampos.filtrar(lista, "IN_REGISTRO", "F")) {
			r.copiarPara(declaracao.getRendTributacaoExclusiva());
		}
		lerQuadro(RegistroCampos.filtrar(lista, "IN_REGISTRO", "A"), declaracao.getRendTributacaoExclusiva().getRendAplicacoesQuadroAuxiliar());
		lerQuadro(RegistroCampos.filtrar(lista, "IN_REGISTRO", "J"),
				declaracao.getRendTributacaoExclusiva().getJurosCapitalProprioQuadroAuxiliar());
		lerQuadro(RegistroCampos.filtrar(lista, "IN_REGISTRO", "R"),
				declaracao.getRendTributacaoExclusiva().getParticipacaoLucrosResultadosQuadroAuxiliar());
	}

	private static <T extends ObjetoNegocio> void lerQuadro(List<RegistroCampos> lista, Colecao<T> quadro) {
		lerItens(lista, quadro);
	}

	/** Itens do titular (IN_TIPO T) do quadro de parcela isenta de aposentadoria (88). */
	public static void lerAposentadoriaTitular(List<?> registros88, DeclaracaoIRPF declaracao) {
		Colecao<?> quadro = declaracao.getRendIsentos().getParcIsentaAposentadoriaQuadroAuxiliar();
		// Only the titular reading clears the quadro and the dependents' reading appends, so the
		// dependents must be read second.
		quadro.itens().clear();
		lerFontes(RegistroCampos.filtrar(registros(registros88), "IN_TIPO", "T"), "IN_TIPO", quadro);
	}

	/** Itens dos dependentes (IN_TIPO D) do quadro de parcela isenta de aposentadoria (88). */
	public static void lerAposentadoriaDependentes(List<?> registros88, DeclaracaoIRPF declaracao) {
		lerFontes(RegistroCampos.filtrar(registros(registros88), "IN_TIPO", "D"), "IN_TIPO",
				declaracao.getRendIsentos().getParcIsentaAposentadoriaQuadroAuxiliar());
	}

	/** O total da parcela isenta de aposentadoria: a soma dos itens lidos (88). */
	public static void lerAposentadoriaTotais(List<?> registros88, DeclaracaoIRPF declaracao) {
		// The total covers all records 88, both titular and dependents.
		declaracao.getRendIsentos().getParcIsentaAposentadoria().setConteudo(RegistroCampos.somar(registros(registros88), "VR_VALOR"));
	}

	/** Quadro de rendimentos de sócio ou titular de microempresa (89). */
	public static void lerRendSocio(List<?> registros89, DeclaracaoIRPF declaracao) {
		Colecao<?> quadro = declaracao.getRendIsentos().getRendSocioQuadroAuxiliar();
		quadro.itens().clear();
		lerFontes(registros(registros89), "IN_TIPO", quadro);
	}

	/** Acrescenta ao quadro um item por registro de fontes (31, 33, 88, 89, 95, 96, 98, 99). */
	static void lerFontes(List<RegistroCampos> lista, String campoTipo, Colecao<?> quadro) {
		@SuppressWarnings("unchecked")
		Colecao<ObjetoNegocio> colecao = (Colecao<ObjetoNegocio>) quadro;
		for (RegistroCampos r : lista) {
			ObjetoNegocio item = colecao.instanciaNovoObjeto();
			r.copiarPara(item);
			RegistroCampos.localizar(item, "tipoBeneficiario").setConteudo(tipoBeneficiario(texto(r, campoTipo)));
			// The item has either cnpjEmpresa or niEmpresa, and the paying source's number goes
			// into whichever exists.
			Informacao<?> empresa = RegistroCampos.localizar(item, "cnpjEmpresa") != null ? RegistroCampos.localizar(item, "cnpjEmpresa")
					: RegistroCampos.localizar(item, "niEmpresa");
			empresa.setConteudo(texto(r, "NR_PAGADORA"));
			colecao.itens().add(item);
		}
	}

	/** Totais dos rendimentos com exigibilidade suspensa (49), do titular (T) e dos dependentes (D). */
	public void lerRendPJExigibilidade(List<?> registros49, DeclaracaoIRPF declaracao) {
		// Nothing is cleared here. Each record overwrites the totals of its side's collection, and
		// the last one wins.
		for (RegistroCampos r : registros(registros49)) {
			r.copiarPara("D".equals(texto(r, "IN_TIPO")) ? declaracao.getRendPJComExigibilidade().getColecaoRendPJComExigibilidadeDependente()
					: declaracao.getRendPJComExigibilidade().getColecaoRendPJComExigibilidadeTitular());
		}
	}

	public static void lerRendPJExigSuspensaTitular(List<?> registros45, DeclaracaoIRPF declaracao) {
		lerItens(registros45, declaracao.getRendPJComExigibilidade().getColecaoRendPJComExigibilidadeTitular());
	}

	public static void lerRendPJExigSuspensaDependentes(List<?> registros46, DeclaracaoIRPF declaracao) {
		lerItens(registros46, declaracao.getRendPJComExigibilidade().getColecaoRendPJComExigibilidadeDependente());
	}

	public static void lerRendAcmTitular(List<?> registros47, DeclaracaoIRPF declaracao) {
		lerRendAcm(registros47, declaracao.getRendAcm().getColecaoRendAcmTitular());
	}

	public static void lerRendAcmDependentes(List<?> registros48, DeclaracaoIRPF declaracao) {
		lerRendAcm(registros48, declaracao.getRendAcm().getColecaoRendAcmDependente());
	}

	/** Os rendimentos (R) e, no quadro de pensão do rendimento NR_ITEM, as pensões (P). */
	private static <T extends ObjetoNegocio> void lerRendAcm(List<?> lista, Colecao<T> colecao) {
		// Records point at their item by NR_ITEM, so a pension (P) may create its item before the
		// income record (R) fills it.
		colecao.itens().clear();
		for (RegistroCampos r : registros(lista)) {
			T item = itemNaPosicao(colecao, r.getCampo("NR_ITEM").asInteger());
			if ("P".equals(texto(r, "IN_REGISTRO"))) {
				Colecao<ObjetoNegocio> pensoes = EscritorRegistros.colecao(item, "pensaoAlimenticiaQuadroAuxiliar");
				ObjetoNegocio pensao = pensoes.instanciaNovoObjeto();
				r.copiarPara(pensao);
				pensoes.itens().add(pensao);
			} else {
				r.copiarPara(item);
			}
		}
	}

	/** Renda variável mês a mês (40): as do titular, ou, com dependentes, as dos dependentes. */
	public void lerRendaVariavel(List<?> registros40, DeclaracaoIRPF declaracao, boolean dependentes) {
		if (dependentes) {
			// Dependents are rebuilt from the records, while the titular keeps its object with its
			// months cleared.
			declaracao.getRendaVariavelDependente().itens().clear();
			lerMeses(registros40, null, declaracao.getRendaVariavelDependente());
		} else {
			limparMeses(declaracao.getRendaVariavel());
			lerMeses(registros40, declaracao.getRendaVariavel(), null);
		}
	}

	public void lerFundosInvestimentos(List<?> registros42, DeclaracaoIRPF declaracao, boolean dependentes) {
		if (dependentes) {
			declaracao.getFundosInvestimentosDependente().itens().clear();
			lerMeses(registros42, null, declaracao.getFundosInvestimentosDependente());
		} else {
			limparMeses(declaracao.getFundosInvestimentos());
			lerMeses(registros42, declaracao.getFundosInvestimentos(), null);
		}
	}

	// --- pagamentos e doações

	public static void lerPagamentos(List<?> registros26, DeclaracaoIRPF declaracao) {
		declaracao.getPagamentos().itens().clear();
		for (RegistroCampos r : registros(registros26)) {
			Pagamento pagamento = declaracao.getPagamentos().instanciaNovoObjeto();
			r.copiarPara(pagamento);
			pagamento.getDependenteOuAlimentando().setConteudo(
					declaracao.getNomeDependenteOuAlimentandoPorChave(pagamento, texto(r, "NR_CHAVE_DEPEND")));
			declaracao.getPagamentos().itens().add(pagamento);
		}
	}

	/**
	 * Pagamentos de uma declaração que já existia: o dependente ou alimentando de cada pagamento é
	 * achado na declaração pelo CPF (ou, sem CPF, pelo nome) do registro de mesma chave no arquivo.
	 */
	public void lerPagamentosAtualizacao(List<?> registros26, DeclaracaoIRPF declaracao, List<?> registros35, List<?> registros25) {
		declaracao.getPagamentos().itens().clear();
		for (RegistroCampos r : registros(registros26)) {
			Pagamento pagamento = declaracao.getPagamentos().instanciaNovoObjeto();
			r.copiarPara(pagamento);
			String chave = texto(r, "NR_CHAVE_DEPEND");
			String nome = "";
			// Without a key, or for other payment types, the name is left empty.
			if (!chave.isEmpty() && Pagamento.DEPENDENTE.equals(pagamento.getTipo().naoFormatado())) {
				RegistroCampos dep = porChave(registros25, chave);
				for (Dependente d : declaracao.getDependentes().itens()) {
					// Matching is by CPF when the file record has one, otherwise by name; with
					// several matches the last one wins.
					if (dep != null && (texto(dep, "NI_DEPEND").isEmpty() ? d.getNome().naoFormatado().equals(texto(dep, "NM_DEPEND"))
							: d.getCpfDependente().naoFormatado().equals(texto(dep, "NI_DEPEND")))) {
						nome = d.getNome().naoFormatado();
					}
				}
			} else if (!chave.isEmpty() && Pagamento.ALIMENTANDO.equals(pagamento.getTipo().naoFormatado())) {
				RegistroCampos ali = porChave(registros35, chave);
				for (Alimentando a : declaracao.getAlimentandos().itens()) {
					if (ali != null && (texto(ali, "NI_ALIMENTANDO").isEmpty() ? a.getNome().naoFormatado().equals(texto(ali, "NM_NOME"))
							: a.getCpf().naoFormatado().equals(texto(ali, "NI_ALIMENTANDO")))) {
						nome = a.getNome().naoFormatado();
					}
				}
			}
			pagamento.getDependenteOuAlimentando().setConteudo(nome);
			declaracao.getPagamentos().itens().add(pagamento);
		}
	}

	private static RegistroCampos porChave(List<?> lista, String chave) {
		for (RegistroCampos r : registros(lista)) {
			if (texto(r, "NR_CHAVE").equals(chave)) {
				return r;
			}
		}
		return null;
	}

	/** As doações a partidos e candidatos (90) e o seu total. */
	public static void lerDoacoesEleitorais(List<?> registros90, DeclaracaoIRPF declaracao) {
		lerItens(registros90, declaracao.getDoacoesCampanhas());
		declaracao.getResumo().getOutrasInformacoes().getTotalDoacoesCampanhasEleitorais()
				.setConteudo(RegistroCampos.somar(registros(registros90), "VR_DOACOESCAMPANHA"));
	}

	/** Doações ao ECA (83): as do código 40 e as feitas diretamente na declaração (E). */
	public static void lerDoacoesCrianca(List<?> registros83, DeclaracaoIRPF declaracao) {
		List<RegistroCampos> lista = registros(registros83);
		lerDoacoes(RegistroCampos.filtrar(lista, "IN_REGISTRO", "D"), declaracao, EscritorRegistros.DOACAO_CRIANCA);
		lerItens(RegistroCampos.filtrar(lista, "IN_REGISTRO", "E"), declaracao.getColecaoEstatutoCriancaAdolescente());
	}

	public static void lerDoacoesIdoso(List<?> registros84, DeclaracaoIRPF declaracao) {
		lerDoacoes(registros(registros84), declaracao, EscritorRegistros.DOACAO_IDOSO);
	}

	public static void lerDoacoesCultura(List<?> registros85, DeclaracaoIRPF declaracao) {
		lerDoacoes(registros(registros85), declaracao, EscritorRegistros.DOACAO_CULTURA);
	}

	public static void lerDoacoesAudiovisual(List<?> registros86, DeclaracaoIRPF declaracao) {
		lerDoacoes(registros(registros86), declaracao, EscritorRegistros.DOACAO_AUDIOVISUAL);
	}

	public static void lerDoacoesDesporto(List<?> registros87, DeclaracaoIRPF declaracao) {
		lerDoacoes(registros(registros87), declaracao, EscritorRegistros.DOACAO_DESPORTO);
	}

	/** As doações dos códigos sem registro próprio (91). */
	public static void lerOutrasDoacoes(List<?> registros91, DeclaracaoIRPF declaracao) {
		lerDoacoes(registros(registros91), declaracao, null);
	}

	/**
	 * Substitui as doações do código (ou, com null, as dos códigos sem registro próprio) pelas lidas.
	 * Cada uma volta à sua posição na ficha (NR_ORDEM), qualquer que seja a ordem de leitura dos
	 * registros de cada código.
	 */
	private static void lerDoacoes(List<RegistroCampos> lista, DeclaracaoIRPF declaracao, String codigo) {
		List<Doacao> itens = declaracao.getDoacoes().itens();
		// Items are removed back to front so the indexes still to visit stay valid.
		for (int i = itens.size() - 1; i >= 0; i--) {
			String c = itens.get(i).getCodigo().naoFormatado();
			// With null, every code without its own record is removed, since registro 91 carries
			// all of them.
			if (codigo == null ? !isCodigoComRegistroProprio(c) : codigo.equals(c)) {
				itens.remove(i);
			}
		}
		for (RegistroCampos r : lista) {
			Doacao d = declaracao.getDoacoes().instanciaNovoObjeto();
			r.copiarPara(d);
			int ordem = r.getCampo("NR_ORDEM").asInteger();
			// A doação is inserted before the first item whose file order is higher or unknown:
			// with items of order 1 and 3, order 2 goes between them. An order of 0 or less goes
			// to the end.
			int posicao = itens.size();
			for (int i = 0; i < itens.size(); i++) {
				Integer outra = ORDEM_DOACOES.get(itens.get(i));
				if (ordem > 0 && (outra == null || outra.intValue() > ordem)) {
					posicao = i;
					break;
				}
			}
			ORDEM_DOACOES.put(d, Integer.valueOf(ordem));
			itens.add(posicao, d);
		}
	}

	/** A posição no arquivo das doações lidas (as que não estão aqui ficam depois). */
	private static final java.util.Map<Doacao, Integer> ORDEM_DOACOES = new java.util.WeakHashMap<Doacao, Integer>();

	// --- bens e dívidas

	public static void lerBens(List<?> registros27, DeclaracaoIRPF declaracao, boolean atualizar) {
		lerItens(registros27, declaracao.getBens());
	}

	public static void lerDividas(List<?> registros28, DeclaracaoIRPF declaracao, boolean atualizar) {
		lerItens(registros28, declaracao.getDividas());
	}

	/** Totais dos bens do espólio (58): os da ficha até o cálculo refazê-los. */
	public static void lerBensEspolio(List<?> registros58, DeclaracaoIRPF declaracao) {
		RegistroCampos r = primeiroRegistro(registros58);
		if (r != null) {
			// The record is copied onto the collection object itself, where the totals live.
			r.copiarPara(declaracao.getBens());
		}
	}

	public static void lerDividasEspolio(List<?> registros59, DeclaracaoIRPF declaracao) {
		RegistroCampos r = primeiroRegistro(registros59);
		if (r != null) {
			r.copiarPara(declaracao.getDividas());
		}
	}

	// --- atividade rural

	public static void lerImoveisAtividadeRural(List<?> registros50, DeclaracaoIRPF declaracao) {
		List<RegistroCampos> lista = registros(registros50);
		// IN_EXTERIOR "0" is Brazil and "1" is abroad; records with any other value are dropped.
		lerItens(RegistroCampos.filtrar(lista, "IN_EXTERIOR", "0"), declaracao.getAtividadeRural().getBrasil().getIdentificacaoImovel());
		lerItens(RegistroCampos.filtrar(lista, "IN_EXTERIOR", "1"), declaracao.getAtividadeRural().getExterior().getIdentificacaoImovel());
	}

	public static void lerReceitasDespesasAtividadeRural(List<?> registros51, DeclaracaoIRPF declaracao) {
		ObjetoNegocio receitas = declaracao.getAtividadeRural().getBrasil().getReceitasDespesas();
		limparMeses(receitas);
		for (RegistroCampos r : registros(registros51)) {
			int mes = r.getCampo("NR_MES").asInteger();
			if (mes >= 1 && mes <= 12) {
				r.copiarPara(EscritorRegistros.parte(receitas, EscritorRegistros.MESES[mes - 1]));
			}
		}
	}

	/** A apuração do resultado (52): os valores informados, do Brasil (IN_EXTERIOR 0) e do exterior. */
	public static void lerApuracaoAtividadeRural(List<?> registros52, DeclaracaoIRPF declaracao) {
		for (RegistroCampos r : registros(registros52)) {
			// Any value other than "0" goes to the abroad apuração.
			ObjetoNegocio apuracao = "0".equals(texto(r, "IN_EXTERIOR")) ? declaracao.getAtividadeRural().getBrasil().getApuracaoResultado()
					: declaracao.getAtividadeRural().getExterior().getApuracaoResultado();
			((Valor) RegistroCampos.localizar(apuracao, "prejuizoExercicioAnterior")).setConteudo(r.getCampo("VR_PREJEXERCANT").asValor());
			((Valor) RegistroCampos.localizar(apuracao, "receitaRecebidaContaVenda")).setConteudo(r.getCampo("VR_RECVENDAFUTURA").asValor());
			((Valor) RegistroCampos.localizar(apuracao, "valorAdiantamento")).setConteudo(r.getCampo("VR_ADIANT").asValor());
			RegistroCampos.localizar(apuracao, "opcaoFormaApuracao").setConteudo(texto(r, "IN_OPC_APURRESTRIB"));
		}
	}

	public void lerMovimentacaoRebanho(List<?> registros53, DeclaracaoIRPF declaracao) {
		declaracao.getAtividadeRural().getBrasil().getMovimentacaoRebanho().clear();
		declaracao.getAtividadeRural().getExterior().getMovimentacaoRebanho().clear();
		for (RegistroCampos r : registros(registros53)) {
			// NM_ESPECIE names the row, and a species with no row is skipped.
			ObjetoNegocio linha = EscritorRegistros.parte(rebanho(declaracao, r), texto(r, "NM_ESPECIE"));
			if (linha != null) {
				r.copiarPara(linha);
			}
		}
	}

	/** O rebanho do exercício anterior (53): o estoque final de cada espécie é o estoque inicial deste. */
	public void lerMovimentacaoRebanhoAnterior(List<?> registros53, DeclaracaoIRPF declaracao) {
		declaracao.getAtividadeRural().getBrasil().getMovimentacaoRebanho().clear();
		declaracao.getAtividadeRural().getExterior().getMovimentacaoRebanho().clear();
		for (RegistroCampos r : registros(registros53)) {
			ObjetoNegocio linha = EscritorRegistros.parte(rebanho(declaracao, r), texto(r, "NM_ESPECIE"));
			if (linha != null) {
				((Valor) RegistroCampos.localizar(linha, "estoqueInicial")).setConteudo(r.getCampo("QT_ESTOQUE_FINAL").asValor());
			}
		}
	}

	private static ObjetoNegocio rebanho(DeclaracaoIRPF declaracao, RegistroCampos r) {
		return "0".equals(texto(r, "IN_EXTERIOR")) ? declaracao.getAtividadeRural().getBrasil().getMovimentacaoRebanho()
				: declaracao.getAtividadeRural().getExterior().getMovimentacaoRebanho();
	}

	public static void lerBensAtividadeRural(List<?> registros54, DeclaracaoIRPF declaracao) {
		lerItens(registros54, declaracao.getAtividadeRural().getBens());
	}

	public static void lerDividasAtividadeRural(List<?> registros55, DeclaracaoIRPF declaracao) {
		List<RegistroCampos> lista = registros(registros55);
		lerItens(RegistroCampos.filtrar(lista, "IN_EXTERIOR", "0"), declaracao.getAtividadeRural().getBrasil().getDividas());
		lerItens(RegistroCampos.filtrar(lista, "IN_EXTERIOR", "1"), declaracao.getAtividadeRural().getExterior().getDividas());
	}

	public static void lerAtividadeRuralExterior(List<?> registros56, DeclaracaoIRPF declaracao) {
		lerItens(registros56, declaracao.getAtividadeRural().getExterior().getReceitasDespesas());
	}

	// --- ganhos de capital

	/** A alienação do tipo (I, M ou P) e posição do registro; criada se ainda não foi lida. */
	private static ObjetoNegocio alienacao(GanhosDeCapital gc, String tipo, RegistroCampos r) {
		Colecao<?> colecao = "I".equals(tipo) ? gc.getBensImoveis() : ("M".equals(tipo) ? gc.getBensMoveis() : gc.getParticipacoesSocietarias());
		// Items are created on demand by NR_ITEM, so records 61, 65 and 66 and the child records
		// may arrive in any order.
		return itemNaPosicao(colecao, r.getCampo("NR_ITEM").asInteger());
	}

	private static String tipoAlienacao(RegistroCampos r, String tipoFixo) {
		return tipoFixo != null ? tipoFixo : texto(r, "IN_TIPO");
	}

	/** Acrescenta um item por registro à coleção do atributo dado de cada alienação. */
	private static void lerFilhos(List<?> lista, DeclaracaoIRPF declaracao, String tipoFixo, String atributo) {
		for (RegistroCampos r : registros(lista)) {
			Colecao<ObjetoNegocio> filhos = EscritorRegistros.colecao(alienacao(declaracao.getGanhosDeCapital(), tipoAlienacao(r, tipoFixo), r),
					atributo);
			// When an item type has no collection with that name, the record is skipped.
			if (filhos != null) {
				ObjetoNegocio filho = filhos.instanciaNovoObjeto();
				r.copiarPara(filho);
				filhos.itens().add(filho);
			}
		}
	}

	public static void lerGanhosCapitalDeclarantes(List<?> registros60, DeclaracaoIRPF declaracao) {
		lerItens(registros60, declaracao.getGanhosDeCapital().getDeclarantes());
	}

	/** Alienações de bens imóveis (I) e móveis (M) (61). */
	public static void lerGanhosCapitalAlienacoes(List<?> registros61, DeclaracaoIRPF declaracao) {
		for (RegistroCampos r : registros(registros61)) {
			r.copiarPara(alienacao(declaracao.getGanhosDeCapital(), texto(r, "IN_TIPO"), r));
		}
	}

	public static void lerGanhosCapitalParcelas(List<?> registros62, DeclaracaoIRPF declaracao) {
		lerFilhos(registros62, declaracao, null, "colCPGC");
	}

	public static void lerGanhosCapitalAdquirentes(List<?> registros63, DeclaracaoIRPF declaracao) {
		lerFilhos(registros63, declaracao, null, "adquirentes");
	}

	public static void lerGanhosCapitalParticipacoes(List<?> registros65, DeclaracaoIRPF declaracao) {
		for (RegistroCampos r : registros(registros65)) {
			r.copiarPara(alienacao(declaracao.getGanhosDeCapital(), "P", r));
		}
	}

	/** Dados da apuração e do recebimento (66) e consolidação (69) de cada alienação. */
	public static void lerGanhosCapitalApuracao(List<?> registros66, DeclaracaoIRPF declaracao) {
		for (RegistroCampos r : registros(registros66)) {
			r.copiarPara(alienacao(declaracao.getGanhosDeCapital(), texto(r, "IN_TIPO"), r));
		}
	}

	public static void lerGanhosCapitalCalculo(List<?> registros67, DeclaracaoIRPF declaracao) {
		// Cost records (67) always belong to imóveis and quota records (68) to participações,
		// whatever IN_TIPO says.
		lerFilhos(registros67, declaracao, "I", "colCustoAquisicao");
	}

	public static void lerGanhosCapitalImposto(List<?> registros68, DeclaracaoIRPF declaracao) {
		lerFilhos(registros68, declaracao, "P", "colGCapQuota");
	}

	public static void lerGanhosCapitalConsolidacao(List<?> registros69, DeclaracaoIRPF declaracao) {
		// Records 69 are read exactly like 66, onto the alienação of their IN_TIPO and NR_ITEM.
		lerGanhosCapitalApuracao(registros69, declaracao);
	}

	// --- moeda estrangeira

	private static ObjetoNegocio itemMoeda(DeclaracaoIRPF declaracao, RegistroCampos r) {
		// IN_ORIGEM picks which of the three collections the item belongs to.
		return itemNaPosicao(EscritorRegistros.colecaoOrigem(declaracao.getMoedaEstrangeira(), r.getCampo("IN_ORIGEM").asInteger()),
				r.getCampo("NR_ITEM").asInteger());
	}

	/** Copia cada registro para o objeto no caminho dado do item de sua origem e posição. */
	private static void lerPorItem(List<?> lista, DeclaracaoIRPF declaracao, String caminho) {
		for (RegistroCampos r : registros(lista)) {
			ObjetoNegocio objeto = EscritorRegistros.parte(itemMoeda(declaracao, r), caminho);
			if (objeto != null) {
				r.copiarPara(objeto);
			}
		}
	}

	/** Acrescenta um item por registro à coleção no caminho dado do item de sua origem e posição. */
	private static void lerParcelasPorItem(List<?> lista, DeclaracaoIRPF declaracao, String caminho) {
		for (RegistroCampos r : registros(lista)) {
			Colecao<ObjetoNegocio> parcelas = EscritorRegistros.colecao(itemMoeda(declaracao, r), caminho);
			if (parcelas != null) {
				ObjetoNegocio parcela = parcelas.instanciaNovoObjeto();
				r.copiarPara(parcela);
				parcelas.itens().add(parcela);
			}
		}
	}

	/** Identificação dos bens e aplicações (70); os itens são criados nas três coleções, pela origem. */
	public static void lerMoedaEstrangeiraBens(List<?> registros70, DeclaracaoIRPF declaracao) {
		lerPorItem(registros70, declaracao, "identificacao");
	}

	/**
	 * Apuração em reais (71). Como na importação do GCME, o imposto devido de cada apuração em reais
	 * (71) e em moeda estrangeira (73) soma-se ao total do imposto devido sobre os ganhos.
	 */
	public static void lerMoedaEstrangeiraOperacoes(List<?> registros71, DeclaracaoIRPF declaracao) {
		lerPorItem(registros71, declaracao, "dadoReais");
		// This must follow lerPorItem, since it reads the imposto devido just copied.
		somarImpostoDevido(registros71, declaracao, "dadoReais");
	}

	private static void somarImpostoDevido(List<?> lista, DeclaracaoIRPF declaracao, String caminho) {
		for (RegistroCampos r : registros(lista)) {
			Informacao<?> devido = RegistroCampos.localizar(itemMoeda(declaracao, r), caminho + ".totalImpostoDevido");
			if (devido instanceof Valor) {
				// The total is not reset here. Each call adds to it, so it accumulates across
				// records 71 and 73 and across calls.
				declaracao.getMoedaEstrangeira().getTotalImpostoDevidoSobreGanhosCapital().append('+', (Valor) devido);
			}
		}
	}

	public static void lerMoedaEstrangeiraAlienacoes(List<?> registros72, DeclaracaoIRPF declaracao) {
		lerParcelasPorItem(registros72, declaracao, "colecaoParcelaApuracaoReais");
	}

	/** Apuração em moeda estrangeira (73); o imposto devido soma-se ao total, como no registro 71. */
	public static void lerMoedaEstrangeiraApuracao(List<?> registros73, DeclaracaoIRPF declaracao) {
		lerPorItem(registros73, declaracao, "dadoME");
		somarImpostoDevido(registros73, declaracao, "dadoME");
	}

	public static void lerMoedaEstrangeiraGanhos(List<?> registros74, DeclaracaoIRPF declaracao) {
		lerParcelasPorItem(registros74, declaracao, "colecaoParcelaApuracaoME");
	}

	/** Consolidação dos itens de origem mista (75): o dado único (U) e os da coleção (C). */
	public static void lerMoedaEstrangeiraConsolidacao(List<?> registros75, DeclaracaoIRPF declaracao) {
		// Origin 3 holds the items of mixed origin.
		Colecao<?> mistos = EscritorRegistros.colecaoOrigem(declaracao.getMoedaEstrangeira(), 3);
		for (RegistroCampos r : registros(registros75)) {
			ObjetoNegocio item = itemNaPosicao(mistos, r.getCampo("NR_ITEM").asInteger());
			// Any IN_REGISTRO other than "U" adds to the collection.
			if ("U".equals(texto(r, "IN_REGISTRO"))) {
				r.copiarPara(EscritorRegistros.parte(item, "dadoConsolidadoReaisME"));
			} else {
				Colecao<ObjetoNegocio> varios = EscritorRegistros.colecao(item, "colecaoDadoConsolidadoReaisME");
				ObjetoNegocio dado = varios.instanciaNovoObjeto();
				r.copiarPara(dado);
				varios.itens().add(dado);
			}
		}
	}

	/** Moeda e resultado de cada item em espécie (77); cria os itens. */
	public static void lerMoedaEstrangeiraEspecieOperacoes(List<?> registros77, DeclaracaoIRPF declaracao) {
		for (RegistroCampos r : registros(registros77)) {
			// Records 76 and 77 both create items by NR_ITEM, so either may be read first.
			ObjetoNegocio item = itemNaPosicao(declaracao.getMoedaEstrangeira().getEspecie(), r.getCampo("NR_ITEM").asInteger());
			r.copiarPara(EscritorRegistros.parte(item, "dadoEspecie"));
		}
	}

	/** Alienações de moeda em espécie (76), no item NR_ITEM. */
	public static void lerMoedaEstrangeiraEspecie(List<?> registros76, DeclaracaoIRPF declaracao) {
		for (RegistroCampos r : registros(registros76)) {
			ObjetoNegocio item = itemNaPosicao(declaracao.getMoedaEstrangeira().getEspecie(), r.getCampo("NR_ITEM").asInteger());
			Colecao<ObjetoNegocio> parcelas = EscritorRegistros.colecao(item, "colecaoParcelaEspecie");
			ObjetoNegocio parcela = parcelas.instanciaNovoObjeto();
			r.copiarPara(parcela);
			parcelas.itens().add(parcela);
		}
	}

	/** Consolidação por CPF (78). */
	public static void lerMoedaEstrangeiraEspecieConsolidacao(List<?> registros78, DeclaracaoIRPF declaracao) {
		lerItens(registros78, declaracao.getMoedaEstrangeira().getColecaoDadoConsolidadoGeral());
	}
}
