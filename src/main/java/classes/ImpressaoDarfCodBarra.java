package classes;

/**
 * O DARF de uma quota com o código de barras de arrecadação (44 dígitos) e a sua linha
 * digitável, calculados dos dados do DARF. O código segue o padrão de arrecadação dos bancos:
 * produto 8, segmento 5 (órgãos do governo), identificador 6 (valor em reais, dígitos
 * verificadores em módulo 10), dígito geral, valor (11 dígitos, em centavos), órgão (4 dígitos) e
 * o campo livre (25 dígitos): vencimento AAAAMMDD, código da receita (4), CPF (11) e referência
 * (2). A linha digitável são os 44 dígitos em quatro blocos de 11, cada um com o seu dígito
 * verificador. O relatório lê o telefone do contribuinte da declaração gravada.
 */
public class ImpressaoDarfCodBarra {

	private final String titulo;
	private final String modelo;
	private final String arquivoDados;
	private final String xpath;
	private final String cpf;
	private final boolean[] cotas;
	private final String nome;
	private final DadosDarf dadosDarf;
	private final int modoSaida;
	private String nomeArquivo;
	private Relatorio relatorio;

	/**
	 * @param cotas uma marca por quota da declaração (só a quota a imprimir marcada)
	 * @param modoSaida 1 visualizar, 2 PDF, 3 imprimir
	 */
	public ImpressaoDarfCodBarra(String titulo, String modelo, String arquivoDados, String xpath, String cpf,
			boolean[] cotas, String nome, DadosDarf dadosDarf, int modoSaida) {
		this.titulo = titulo;
		this.modelo = modelo;
		this.arquivoDados = arquivoDados;
		this.xpath = xpath;
		this.cpf = cpf;
		this.cotas = cotas;
		this.nome = nome;
		this.dadosDarf = dadosDarf;
		this.modoSaida = modoSaida;
	}

	/** Emite o DARF da quota (a partir de zero). */
	public void imprimir(int cota) {
		montarRelatorio(cota).gerar();
	}

	/** O relatório do DARF da quota, com todos os parâmetros, pronto para gerar. */
	public Relatorio montarRelatorio(int cota) {
		// The bar code comes only from dadosDarf. The quota number changes just the file name and
		// the quota parameter.
		String codigoBarras = calcularCodigoBarras(dadosDarf);
		String cpfDigitos = cpf.replaceAll("\\D", "");
		// Quotas are numbered from 0 here and shown from 1, so quota 0 gives a name ending in 1.
		relatorio = new Relatorio(titulo, modelo, arquivoDados, xpath, modoSaida, nomeArquivo != null ? nomeArquivo
				: NomeArquivoRelatorio.gerar(cpfDigitos, "darf", "quota", String.valueOf(cota + 1)));
		relatorio.adicionarParametro("nomeContribuinte", nome);
		relatorio.adicionarParametro("cpfContribuinte", cpf);
		relatorio.adicionarParametro("periodoApuracao", dadosDarf.getDataPA().formatado());
		relatorio.adicionarParametro("codigoReceita", dadosDarf.getCodigoReceita());
		relatorio.adicionarParametro("referencia", dadosDarf.getReferencia());
		relatorio.adicionarParametro("codigoUnidade", dadosDarf.getCodigoUnidade());
		relatorio.adicionarParametro("codigoOrgao", dadosDarf.getCodigoOrgao());
		relatorio.adicionarParametro("dataVencimento", dadosDarf.getDataVencimento().formatado());
		relatorio.adicionarParametro("dataLimite", dadosDarf.getDataLimite().formatado());
		relatorio.adicionarParametro("valorPrincipal", dadosDarf.getValorPrincipal());
		relatorio.adicionarParametro("valorMulta", dadosDarf.getValorMulta());
		relatorio.adicionarParametro("valorJuros", dadosDarf.getValorJuros());
		relatorio.adicionarParametro("valorTotal", dadosDarf.getValorTotal());
		relatorio.adicionarParametro("quota", String.valueOf(cota + 1));
		// Without the marks, the DARF counts as the single quota.
		relatorio.adicionarParametro("totalQuotas", String.valueOf(cotas == null ? 1 : cotas.length));
		relatorio.adicionarParametro("codigoBarras", codigoBarras);
		relatorio.adicionarParametro("linhaDigitavel", calcularLinhaDigitavel(codigoBarras));
		return relatorio;
	}

	/** Troca o nome do PDF (sem a extensão); sem ele, o nome diz a quota. */
	public void setNomeArquivo(String nomeArquivo) {
		this.nomeArquivo = nomeArquivo;
	}

	public Relatorio getRelatorio() {
		return relatorio;
	}

	// --- código de barras

	/** Os 44 dígitos do código de barras do DARF. */
	public static String calcularCodigoBarras(DadosDarf dados) {
		return calcularCodigoBarras(dados.getValorTotal(), dados.getCodigoOrgao(), dados.getDataVencimento().naoFormatado(),
				dados.getCodigoReceita(), dados.getCpf().naoFormatado(), dados.getReferencia());
	}

	/**
	 * Os 44 dígitos do código de barras a partir dos textos do DARF (formatados ou não): valor
	 * total ("1.234,56"), órgão, vencimento ("dd/mm/aaaa" ou "ddmmaaaa"), receita, CPF e referência.
	 */
	public static String calcularCodigoBarras(String valorTotal, String orgao, String vencimento, String receita, String cpf,
			String referencia) {
		// Only digits are kept, padded to 11: "1.234,56" gives "00000123456" centavos. A value
		// with more than 11 digits keeps its last 11.
		String valor = completar(valorTotal.replaceAll("\\D", ""), 11);
		String data = vencimento.replaceAll("\\D", "");
		// A due date that doesn't have exactly 8 digits is written as all zeros.
		if (data.length() != 8) {
			data = "00000000";
		}
		// ddmmaaaa becomes aaaammdd. With the receipt code (4), CPF (11) and reference (2), the
		// free field has 25 digits.
		String campoLivre = data.substring(4, 8) + data.substring(2, 4) + data.substring(0, 2)
				+ completar(receita.replaceAll("\\D", ""), 4) + completar(cpf.replaceAll("\\D", ""), 11)
				+ completar(referencia.replaceAll("\\D", ""), 2);
		// "856" is product, segment and identifier, giving 3 + 11 + 4 + 25 = 43 digits before the
		// check digit.
		String semDigito = "856" + valor + completar(orgao.replaceAll("\\D", ""), 4) + campoLivre;
		// The general check digit is computed over the 43 digits and inserted as the 4th digit,
		// making 44.
		return semDigito.substring(0, 3) + modulo10(semDigito) + semDigito.substring(3);
	}

	/** A linha digitável: os quatro blocos de 11 dígitos, cada um seguido do seu dígito verificador. */
	public static String calcularLinhaDigitavel(String codigoBarras) {
		StringBuilder linha = new StringBuilder();
		// This expects exactly 44 digits, with blocks starting at 0, 11, 22 and 33; a shorter code
		// throws.
		for (int i = 0; i < 44; i += 11) {
			String bloco = codigoBarras.substring(i, i + 11);
			if (linha.length() > 0) {
				linha.append(' ');
			}
			// Each block is written as eleven digits, a hyphen and its check digit, with blocks
			// separated by spaces.
			linha.append(bloco).append('-').append(modulo10(bloco));
		}
		return linha.toString();
	}

	/** Dígito verificador em módulo 10: pesos 2 e 1 alternados a partir da direita. */
	static int modulo10(String numero) {
		int soma = 0;
		int peso = 2;
		for (int i = numero.length() - 1; i >= 0; i--) {
			int produto = (numero.charAt(i) - '0') * peso;
			// A product of two digits adds its digits: 7 × 2 = 14 counts as 1 + 4 = 5.
			soma += produto / 10 + produto % 10;
			peso = peso == 2 ? 1 : 2;
		}
		// The outer % 10 turns a sum already ending in 0 into the digit 0, not 10. For "123", 3×2
		// + 2×1 + 1×2 = 10 gives 0.
		return (10 - soma % 10) % 10;
	}

	/** Os últimos n dígitos do número, com zeros à esquerda. */
	private static String completar(String digitos, int n) {
		// completar("123456", 11) gives "00000123456", completar("12345", 4) gives "2345", and an
		// empty input gives n zeros.
		String d = "0".repeat(n) + digitos;
		return d.substring(d.length() - n);
	}
}
