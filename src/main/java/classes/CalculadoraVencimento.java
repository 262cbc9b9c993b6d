package classes;

import java.awt.AWTKeyStroke;
import java.awt.KeyboardFocusManager;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.swing.JComponent;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.contribuinte.Contribuinte;
import serpro.ppgd.irpf.tabelas.TabelaCodigos;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.util.TabelaMensagens;

/**
 * As fichas favoritas do usuário, guardadas nas preferências do programa como os nomes das
 * fichas (chaves FICHA_* de HelpTopics) separados por vírgula, na ordem em que foram marcadas;
 * os vencimentos (último dia útil do mês) e as datas enviadas ao serviço do DARF; o ajuste dos
 * campos de texto longo; e a carga das fichas no relatório da declaração (carregar*).
 */
public final class CalculadoraVencimento {

	private static final String CHAVE_FAVORITOS = "Favoritos";

	private CalculadoraVencimento() {
	}

	private static Preferences getPreferencias() {
		// The node has no CPF in its path, so the favorites belong to the user and not to one
		// declaration.
		return Preferences.userRoot().node("serpro/ppgd/irpf");
	}

	/** Os nomes das fichas favoritas; vazia quando não há nenhuma. */
	public static List<String> listarFavoritos() {
		String gravados = getPreferencias().get(CHAVE_FAVORITOS, "");
		List<String> favoritos = new ArrayList<String>();
		// Names are split on commas, so a name must not contain one. Blank pieces are dropped, and
		// an unset key gives an empty list.
		for (String nome : Arrays.asList(gravados.split(","))) {
			if (!nome.trim().isEmpty()) {
				favoritos.add(nome.trim());
			}
		}
		return favoritos;
	}

	/**
	 * Marca a ficha como favorita ou a desmarca. Quem chama avisa a janela depois, por
	 * AppWindowController.notificaNavegacao(new NavegacaoEvento(nomeFicha, favorita)).
	 */
	public static void alterarFavorito(String nomeFicha, boolean favorita) {
		List<String> favoritos = listarFavoritos();
		// List.remove drops only the first equal name. Marking a name again moves it to the end of
		// the order.
		favoritos.remove(nomeFicha);
		if (favorita) {
			favoritos.add(nomeFicha);
		}
		getPreferencias().put(CHAVE_FAVORITOS, String.join(",", favoritos));
	}

	/**
	 * Prepara o componente de texto de várias linhas (memo) das fichas: Tab e Shift+Tab passam o
	 * foco ao campo seguinte e ao anterior em vez de escrever uma tabulação.
	 */
	public static void configurarComponente(JComponent componente) {
		if (componente == null) {
			return;
		}
		// Each call replaces the whole key set, so only plain Tab moves forward and only Shift+Tab
		// moves back.
		componente.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
				Collections.singleton(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_TAB, 0)));
		componente.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
				Collections.singleton(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK)));
	}

	/** O mesmo que configurarComponente. */
	public static void configuraCampo(JComponent componente) {
		configurarComponente(componente);
	}

	/** A data como o serviço on-line a recebe: "dd/MM/yyyy" (ex.: "31/12/2023"). */
	public static String formatarData(java.util.Date data) {
		// A new formatter is made on each call, since SimpleDateFormat is not thread-safe. The
		// date is read in the default time zone.
		return new java.text.SimpleDateFormat("dd/MM/yyyy").format(data);
	}

	// --- vencimentos

	/** Feriados nacionais de data fixa (ddMM). */
	private static final List<String> FERIADOS = Arrays.asList("0101", "2104", "0105", "0709", "1210", "0211", "1511",
			"2011", "2512");

	/**
	 * O dia (dd) do vencimento no mês: o último dia útil, sem sábados, domingos e feriados
	 * nacionais de data fixa. Abril de 2024 dá "30".
	 */
	public static String calcularVencimento(int mes, int ano) {
		Calendar dia = Calendar.getInstance();
		// clear() drops the current time, so only the given year and month count. mes runs from 1
		// to 12.
		dia.clear();
		dia.set(ano, mes - 1, 1);
		// Start from the last day and step back. Example: March 2024 ends on Sunday the 31st, so
		// 31 and 30 are skipped and the result is "29".
		dia.set(Calendar.DAY_OF_MONTH, dia.getActualMaximum(Calendar.DAY_OF_MONTH));
		while (dia.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || dia.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
				|| FERIADOS.contains(new SimpleDateFormat("ddMM").format(dia.getTime()))) {
			dia.add(Calendar.DAY_OF_MONTH, -1);
		}
		return new SimpleDateFormat("dd").format(dia.getTime());
	}

	/**
	 * Same result as calcularVencimento(mes, ano).
	 */
	public static String diaVencimento(int mes, int ano) {
		return calcularVencimento(mes, ano);
	}

	/**
	 * Confere uma data obrigatória: null se está preenchida, é uma data válida e o ano não passa de
	 * anoLimite; senão a falha (severidade de erro).
	 */
	public static RetornoValidacao calcularVencimento(Informacao data, int anoLimite) {
		// An empty field fails first, with the field's name in the message.
		if (data.isVazio()) {
			return new RetornoValidacao(TabelaMensagens.msgOuChave("msg_validador_nao_nulo", data.getNomeCampo()),
					RetornoValidacao.ERRO);
		}
		// A filled field that is not a Data has no date, so it fails as invalid.
		Date valor = data instanceof Data ? ((Data) data).asDate() : null;
		Calendar dia = Calendar.getInstance();
		if (valor != null) {
			dia.setTime(valor);
		}
		// The year is read in the default time zone, and anoLimite itself is allowed.
		if (valor == null || dia.get(Calendar.YEAR) > anoLimite) {
			return new RetornoValidacao("Data inválida", RetornoValidacao.ERRO);
		}
		// null means the date passed.
		return null;
	}

	// --- carga das fichas no relatório da declaração (PainelSelecaoTipoImpressaoNova)
	//
	// O relatório lê os itens e os totais de cada ficha da declaração gravada. Cada carregar*
	// acrescenta o que o arquivo não tem: as descrições dos códigos da ficha (tabelas de código
	// para descrição) e, na primeira ficha da impressão (primeira = true), o cabeçalho comum
	// (nome, CPF, exercício, tipo e modelo da declaração) e as descrições dos endereços.

	public static void carregarContribuinte(Relatorio relatorio, DeclaracaoIRPF dec, boolean primeira) {
		// This method takes (relatorio, dec), like some others below; the rest take (dec,
		// relatorio).
		carregarCabecalho(dec, relatorio, primeira);
		Contribuinte contribuinte = dec.getContribuinte();
		adicionarTabela(relatorio, "tabelaOcupacao", "ocupacao");
		adicionarTabela(relatorio, "tabelaNaturezaOcupacao", "natureza_ocupacao");
		adicionarTabela(relatorio, "tabelaPais", "pais");
		// The municipality name comes from the table of the taxpayer's UF. An unknown code gives
		// an empty name.
		relatorio.adicionarParametro("municipioContribuinte",
				descricao(ListasBeneficiario.obterTabelaMunicipios(contribuinte.getUf().naoFormatado(), 1),
						contribuinte.getMunicipio().naoFormatado()));
	}

	public static void carregarDependentes(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeira) {
		carregarComTabela(dec, relatorio, primeira, "tabelaTipoDependente", "tipo_dependente");
	}

	public static void carregarAlimentandos(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeira) {
		carregarCabecalho(dec, relatorio, primeira);
	}

	public static void carregarHerdeiros(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeira) {
		carregarCabecalho(dec, relatorio, primeira);
	}

	public static void carregarRendimentosPJTitular(Relatorio relatorio, DeclaracaoIRPF dec, boolean primeira) {
		carregarCabecalho(dec, relatorio, primeira);
	}

	public static void carregarRendimentosPJDependentes(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeira) {
		carregarCabecalho(dec, relatorio, primeira);
	}

	public static void carregarRendimentosPJExigibilidadeTitular(Relatorio relatorio, DeclaracaoIRPF dec, boolean primeira) {
		carregarCabecalho(dec, relatorio, primeira);
	}

	public static void carregarRendimentosPJExigibilidadeDependentes(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeira) {
		carregarCabecalho(dec, relatorio, primeira);
	}

	public static void carregarRendimentosAcumuladosTitular(Relatorio relatorio, DeclaracaoIRPF dec, boolean primeira) {
		carregarCabecalho(dec, relatorio, primeira);
	}

	public static void carregarRendimentosAcumuladosDependentes(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeira) {
		carregarCabecalho(dec, relatorio, primeira);
	}

	public static void carregarRendimentosPFTitular(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeira) {
		carregarComTabela(dec, relatorio, primeira, "tabelaMes", "mes");
	}

	public static void carregarRendimentosPFDependentes(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeira) {
		carregarComTabela(dec, relatorio, primeira, "tabelaMes", "mes");
	}

	public static void carregarRendimentosIsentos(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeira) {
		carregarComCampos(dec, relatorio, primeira, "camposRendIsentos", dec.getRendIsentos());
	}

	public static void carregarRendimentosTributacaoExclusiva(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeira) {
		carregarComCampos(dec, relatorio, primeira, "camposRendTributacaoExclusiva", dec.getRendTributacaoExclusiva());
	}

	public static void carregarImpostoPago(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeira) {
		carregarComCampos(dec, relatorio, primeira, "camposImpostoPago", dec.getImpostoPago());
	}

	public static void carregarPagamentos(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeira) {
		carregarComTabela(dec, relatorio, primeira, "tabelaPagamento", "tipo_pagamento");
	}

	public static void carregarDoacoes(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeira) {
		carregarComTabela(dec, relatorio, primeira, "tabelaDoacao", "tipo_doacao");
	}

	public static void carregarBensDireitos(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeira) {
		carregarCabecalho(dec, relatorio, primeira);
		adicionarTabela(relatorio, "tabelaBem", "tipo_bem");
		adicionarTabela(relatorio, "tabelaPais", "pais");
	}

	public static void carregarDividasOnus(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeira) {
		carregarComTabela(dec, relatorio, primeira, "tabelaDivida", "tipo_divida");
	}

	public static void carregarEspolio(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeira) {
		carregarComCampos(dec, relatorio, primeira, "camposEspolio", dec.getEspolio());
	}

	public static void carregarSaida(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeira) {
		carregarComCampos(dec, relatorio, primeira, "camposSaida", dec.getSaida());
	}

	public static void carregarDoacoesEleitorais(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeira) {
		carregarCabecalho(dec, relatorio, primeira);
	}

	public static void carregarAtividadeRuralBrasil(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeira) {
		carregarCabecalho(dec, relatorio, primeira);
		adicionarCampos(relatorio, "camposApuracaoARBrasil", dec.getAtividadeRural().getBrasil().getApuracaoResultado());
		adicionarTabela(relatorio, "tabelaAtividadeRural", "atividade_rural");
		adicionarTabela(relatorio, "tabelaCondicaoExploracao", "condicao_exploracao");
	}

	public static void carregarDetalhesAtividadeRuralBrasil(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeira) {
		carregarComTabela(dec, relatorio, primeira, "tabelaBemAtividadeRural", "bem_atividade_rural");
	}

	public static void carregarAtividadeRuralExterior(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeira) {
		// Loads everything the Brazil version loads, header included when primeira, then the
		// exterior fields.
		carregarAtividadeRuralBrasil(dec, relatorio, primeira);
		adicionarCampos(relatorio, "camposApuracaoARExterior", dec.getAtividadeRural().getExterior().getApuracaoResultado());
		adicionarTabela(relatorio, "tabelaPais", "pais");
	}

	public static void carregarDetalhesAtividadeRuralExterior(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeira) {
		// Same as the Brazil details: the same table under the same name.
		carregarDetalhesAtividadeRuralBrasil(dec, relatorio, primeira);
	}

	/** Ganhos de capital: o cabeçalho, que já traz os campos dos totais; os demonstrativos vêm do arquivo. */
	public static void carregarGanhosCapital(Relatorio relatorio, DeclaracaoIRPF dec) {
		// Always loads the header, whichever ficha is printed first.
		carregarCabecalho(dec, relatorio, true);
	}

	public static void carregarRendaVariavel(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeira) {
		carregarComTabela(dec, relatorio, primeira, "tabelaMes", "mes");
	}

	public static void carregarDoacoesECA(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeira) {
		carregarComTabela(dec, relatorio, primeira, "tabelaUf", "uf");
	}

	/** O cabeçalho (na primeira ficha) e a tabela de códigos da ficha, com o nome dado. */
	private static void carregarComTabela(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeira, String parametro,
			String tabela) {
		carregarCabecalho(dec, relatorio, primeira);
		adicionarTabela(relatorio, parametro, tabela);
	}

	/** O cabeçalho (na primeira ficha) e os campos da ficha, com o nome dado. */
	private static void carregarComCampos(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeira, String parametro,
			ObjetoNegocio ficha) {
		carregarCabecalho(dec, relatorio, primeira);
		adicionarCampos(relatorio, parametro, ficha);
	}

	/** O cabeçalho comum da impressão, carregado pela primeira ficha. */
	private static void carregarCabecalho(DeclaracaoIRPF dec, Relatorio relatorio, boolean primeira) {
		// Later fichas skip this, so the header, the UF table and the summary fields are added
		// once per print.
		if (!primeira) {
			return;
		}
		IdentificadorDeclaracao id = dec.getIdentificadorDeclaracao();
		// Name and CPF come from the identifier. Exercise and base year are the program's
		// constants, not values from the file.
		relatorio.adicionarParametro("nomeContribuinte", id.getNome().naoFormatado());
		relatorio.adicionarParametro("cpfContribuinte", id.getCpf().formatado());
		relatorio.adicionarParametro("exercicio", ConstantesGlobais.EXERCICIO);
		relatorio.adicionarParametro("anoBase", ConstantesGlobais.ANO_BASE);
		// Espólio is checked before saída, so an identifier marked as both prints as espólio.
		relatorio.adicionarParametro("tipoDeclaracao", id.isEspolio() ? "Declaração Final de Espólio"
				: id.isSaida() ? "Declaração de Saída Definitiva do País" : "Declaração de Ajuste Anual");
		relatorio.adicionarParametro("modeloDeclaracao", id.isCompleta() ? "Completa" : "Simplificada");
		relatorio.adicionarParametro("retificadora", id.isRetificadora() ? "Retificadora" : "Original");
		relatorio.adicionarParametro("numeroReciboAnterior", id.getNumReciboDecRetif().naoFormatado());
		adicionarTabela(relatorio, "tabelaUf", "uf");
		// o resultado (resumo) é de todas as impressões
		adicionarCampos(relatorio, "camposModelo", dec.getModelo());
		adicionarCampos(relatorio, "camposCalculoImposto", dec.getResumo().getCalculoImposto());
		adicionarCampos(relatorio, "camposOutrasInformacoes", dec.getResumo().getOutrasInformacoes());
		adicionarCampos(relatorio, "camposGanhosCapital", dec.getGanhosDeCapital());
		adicionarCampos(relatorio, "camposMoedaEstrangeira", dec.getMoedaEstrangeira());
	}

	/**
	 * Põe no relatório, com o nome dado, os campos da ficha: pelo nome do elemento gravado, o tipo
	 * (V valor, D data, N CPF/CNPJ, L sim/não, T texto) e o rótulo, como "V|Rendimentos...".
	 */
	private static void adicionarCampos(Relatorio relatorio, String parametro, ObjetoNegocio ficha) {
		// Keeps the order of getPartesPorNome, so the report gets the fields in that order.
		Map<String, String> campos = new LinkedHashMap<String, String>();
		for (Map.Entry<String, Object> parte : ficha.getPartesPorNome().entrySet()) {
			// Parts that are not Informacao are skipped.
			if (parte.getValue() instanceof Informacao) {
				Informacao<?> campo = (Informacao<?>) parte.getValue();
				// The first matching type wins, in this order; anything else is T. Example: a
				// Valor labelled Total gives "V|Total".
				String tipo = campo instanceof Valor ? "V" : campo instanceof Data ? "D" : campo instanceof NI ? "N"
						: campo instanceof Logico ? "L" : "T";
				campos.put(parte.getKey(), tipo + "|" + campo.getNomeCampo());
			}
		}
		relatorio.adicionarParametro(parametro, campos);
	}

	/** Põe no relatório, com o nome dado, a tabela de códigos (código para descrição). */
	private static void adicionarTabela(Relatorio relatorio, String parametro, String tabela) {
		Map<String, String> descricoes = new HashMap<String, String>();
		// Code is in column 0 and description in column 1. A repeated code keeps its last
		// description, and the map keeps no order.
		for (ElementoTabela elemento : TabelaCodigos.ler(tabela)) {
			descricoes.put(elemento.getConteudo(0), elemento.getConteudo(1));
		}
		relatorio.adicionarParametro(parametro, descricoes);
	}

	/** A descrição do código na tabela (coluna 1 da linha cujo código, coluna 0, é o dado). */
	private static String descricao(List<ElementoTabela> tabela, String codigo) {
		// The first row with the code wins. No match gives an empty string.
		for (ElementoTabela elemento : tabela) {
			if (elemento.getConteudo(0).equals(codigo)) {
				return elemento.getConteudo(1);
			}
		}
		return "";
	}
}
