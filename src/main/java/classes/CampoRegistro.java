package classes;

import java.math.BigDecimal;
import java.math.RoundingMode;

import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Valor;

/**
 * Um campo de um registro de arquivo (RegistroCampos), com a definição lida do recurso de
 * layouts (/layouts/registros.txt): nome, tipo, tamanho, casas decimais e, quando há, o
 * atributo do modelo a que corresponde. Guarda o conteúdo sem preenchimento e o converte de e
 * para a sua posição de tamanho fixo na linha.
 * <p>
 * Tipos: A texto, à esquerda, completado com espaços; N número, à direita, completado com zeros
 * (vazio fica em branco); V valor, em unidades da última casa decimal (centavos, com 2 casas), à
 * direita com zeros e o sinal "-" na primeira posição quando negativo; D data ddmmaaaa.
 */
public final class CampoRegistro {

	/** Quebra de linha dentro de um texto, que não pode ir como tal no arquivo de linhas. */
	static final char QUEBRA_LINHA = '\u00b6';

	private final String nome;
	private final char tipo;
	private final int tamanho;
	private final int decimais;
	private final String atributo;
	private String valor = "";

	CampoRegistro(String nome, char tipo, int tamanho, int decimais, String atributo) {
		this.nome = nome;
		this.tipo = tipo;
		this.tamanho = tamanho;
		this.decimais = decimais;
		this.atributo = atributo;
	}

	/** Um campo novo, vazio, com a mesma definição. */
	CampoRegistro copiaVazia() {
		return new CampoRegistro(nome, tipo, tamanho, decimais, atributo);
	}

	public String getNome() {
		return nome;
	}

	public char getTipo() {
		return tipo;
	}

	public int getTamanho() {
		return tamanho;
	}

	/** O atributo do objeto de negócio ligado a este campo (caminho com pontos), ou null. */
	public String getAtributo() {
		return atributo;
	}

	// --- atribuição

	/** Guarda o texto, convertido conforme o tipo do campo (só dígitos em N e D; número em V). */
	public void setValor(String texto) {
		String s = texto == null ? "" : texto;
		switch (tipo) {
		case 'N':
		case 'D':
			// Every non-digit is dropped, so "123.456.789-09" is kept as "12345678909".
			valor = s.replaceAll("\\D", "");
			break;
		case 'V':
			// Blank text becomes zero, so this setter never leaves a V field empty; other text
			// goes through Valor.parse.
			setValor(s.trim().isEmpty() ? BigDecimal.ZERO : Valor.parse(s));
			break;
		default:
			valor = s;
		}
	}

	/** Texto livre (nomes, endereços, discriminações): o mesmo que setValor(String). */
	public void setTexto(String texto) {
		setValor(texto);
	}

	public void setValor(BigDecimal numero) {
		if (tipo == 'V') {
			// Rounded half up to the field's decimals and stored with a comma: 12.345 with 2
			// decimals becomes "12,35".
			valor = numero.setScale(decimais, RoundingMode.HALF_UP).toPlainString().replace('.', ',');
		} else {
			setValor(numero.toPlainString());
		}
	}

	public void setValor(Valor v) {
		if (v == null) {
			setValor("");
		} else if (tipo == 'V') {
			setValor(v.getConteudo());
		} else {
			setValor(v.naoFormatado());
		}
	}

	public void setValor(Informacao<?> informacao) {
		setValor(informacao == null ? "" : informacao.naoFormatado());
	}

	public void setValor(long numero) {
		setValor(BigDecimal.valueOf(numero));
	}

	/** Verdadeiro e falso: "1" e "0" num campo numérico, "S" e "N" nos outros. */
	public void setValor(boolean b) {
		if (tipo == 'N') {
			valor = b ? "1" : "0";
		} else {
			valor = b ? "S" : "N";
		}
	}

	// --- leitura

	/** O conteúdo, sem os espaços ou zeros de preenchimento do texto (números guardam os zeros). */
	public String asString() {
		return valor;
	}

	/** O mesmo que asString. */
	public String getTexto() {
		return valor;
	}

	/** O conteúdo como valor (zero quando vazio ou não numérico). */
	public Valor asValor() {
		Valor v = new Valor();
		if (decimais != 2 && tipo == 'V') {
			v.setCasasDecimais(decimais);
		}
		try {
			// Text that is not a number clears the Valor instead of throwing to the caller.
			v.setConteudo(valor);
		} catch (NumberFormatException e) {
			v.clear();
		}
		return v;
	}

	/** O mesmo que asValor. */
	public Valor getValor() {
		return asValor();
	}

	/** O conteúdo como número inteiro (zero quando vazio ou não numérico). */
	public int asInteger() {
		String digitos = valor.trim();
		if (tipo == 'V') {
			return asValor().getConteudo().intValue();
		}
		try {
			// More digits than an int can hold also throw NumberFormatException, which gives 0 as
			// well.
			return digitos.isEmpty() ? 0 : Integer.parseInt(digitos);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public boolean isVazio() {
		return tipo == 'V' ? asValor().isVazio() : valor.trim().isEmpty();
	}

	public void clear() {
		valor = "";
	}

	// --- posição fixa

	/** O conteúdo no tamanho do campo, como vai na linha. */
	String formatar() {
		StringBuilder sb = new StringBuilder(tamanho);
		switch (tipo) {
		case 'N':
		case 'D':
			// An empty N or D field gets no zeros; the padding below leaves it all spaces.
			if (!valor.isEmpty()) {
				String digitos = valor.length() > tamanho ? valor.substring(0, tamanho) : valor;
				for (int i = digitos.length(); i < tamanho; i++) {
					sb.append('0');
				}
				sb.append(digitos);
			}
			break;
		case 'V': {
			BigDecimal numero = valor.isEmpty() ? BigDecimal.ZERO : Valor.parse(valor);
			// Only the unscaled digits go out, with no separator or sign: 12.35 with 2 decimals
			// gives "1235".
			String digitos = numero.setScale(decimais, RoundingMode.HALF_UP).unscaledValue().abs().toString();
			boolean negativo = numero.signum() < 0;
			// A negative value gives one position to the leading "-": -12.35 in a field of 8 is
			// "-0001235".
			int largura = negativo ? tamanho - 1 : tamanho;
			// A value too wide is rejected rather than cut, since cutting would change the amount.
			if (digitos.length() > largura) {
				throw new IllegalArgumentException("Valor " + valor + " excede o tamanho do campo " + nome + ".");
			}
			if (negativo) {
				sb.append('-');
			}
			for (int i = digitos.length(); i < largura; i++) {
				sb.append('0');
			}
			sb.append(digitos);
			break;
		}
		default:
			// CRLF is folded to one break first, so it becomes one QUEBRA_LINHA mark instead of
			// two and the text stays on one line.
			String texto = valor.replace("\r\n", "\n").replace('\n', QUEBRA_LINHA).replace('\r', QUEBRA_LINHA);
			sb.append(texto.length() > tamanho ? texto.substring(0, tamanho) : texto);
		}
		while (sb.length() < tamanho) {
			sb.append(' ');
		}
		return sb.toString();
	}

	/** Lê o conteúdo do trecho de tamanho fixo da linha. */
	void ler(String trecho) throws ImportacaoException {
		switch (tipo) {
		case 'N':
		case 'D':
			// Trimmed first, so the all-space field written for an empty N or D reads back empty.
			valor = trecho.trim();
			if (!valor.matches("\\d*")) {
				throw new ImportacaoException("Conteúdo inválido no campo " + nome + ": \"" + trecho + "\".");
			}
			break;
		case 'V': {
			String t = trecho.trim();
			if (!t.matches("-?\\d*")) {
				throw new ImportacaoException("Conteúdo inválido no campo " + nome + ": \"" + trecho + "\".");
			}
			// A blank or lone "-" reads as zero; otherwise the digits are the unscaled value:
			// "-0001235" with 2 decimals is -12.35.
			BigDecimal numero = t.isEmpty() || t.equals("-") ? BigDecimal.ZERO : new BigDecimal(new java.math.BigInteger(t), decimais);
			setValor(numero);
			break;
		}
		default:
			int fim = trecho.length();
			// Only trailing padding spaces are removed; leading spaces belong to the text.
			while (fim > 0 && trecho.charAt(fim - 1) == ' ') {
				fim--;
			}
			valor = trecho.substring(0, fim).replace(QUEBRA_LINHA, '\n');
		}
	}

	@Override
	public String toString() {
		return nome + "=" + valor;
	}
}
