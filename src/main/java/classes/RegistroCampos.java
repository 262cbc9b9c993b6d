package classes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Inteiro;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Um registro (uma linha) de um arquivo de registros: o código do tipo (os 2 primeiros
 * caracteres, campo NR_REG) e os campos na ordem do layout. Os campos ligados a atributos do
 * modelo são copiados de e para um objeto de negócio por preencher e copiarPara.
 */
public final class RegistroCampos {

	private final String layout;
	private final String tipo;
	/**
	 * LinkedHashMap keeps layout order. ler and formatar depend on it to cut and join the line by
	 * position.
	 */
	private final Map<String, CampoRegistro> campos = new LinkedHashMap<String, CampoRegistro>();

	/** Um registro vazio do tipo dado; o campo NR_REG já leva o código. */
	public RegistroCampos(String layout, String tipo) {
		this.layout = layout;
		this.tipo = tipo;
		for (CampoRegistro campo : LayoutRegistros.novosCampos(layout, tipo)) {
			campos.put(campo.getNome(), campo);
		}
		CampoRegistro reg = campos.get("NR_REG");
		// A layout without NR_REG keeps the code only in tipo.
		if (reg != null) {
			reg.setValor(tipo);
		}
	}

	/** Lê a linha (sem o digest) conforme o layout do seu código; o tamanho tem de conferir. */
	public static RegistroCampos ler(String layout, String linha) throws ImportacaoException {
		// Two characters at least: the code is the first two.
		if (linha.length() < 2) {
			throw new ImportacaoException("Linha sem código de registro.");
		}
		String codigo = linha.substring(0, 2);
		if (!LayoutRegistros.existe(layout, codigo)) {
			throw new ImportacaoException("Registro desconhecido: \"" + codigo + "\".");
		}
		// The exact length check keeps every substring below inside the line. The line must be
		// exactly the sum of the field sizes, e.g. 2 + 11 + 60 = 73.
		if (linha.length() != LayoutRegistros.tamanho(layout, codigo)) {
			throw new ImportacaoException("O registro " + codigo + " não tem o tamanho esperado.");
		}
		RegistroCampos registro = new RegistroCampos(layout, codigo);
		int posicao = 0;
		for (CampoRegistro campo : registro.campos.values()) {
			// Each field takes its size from the current position. With sizes 2 and 11, the first
			// reads 0..2 and the second 2..13.
			campo.ler(linha.substring(posicao, posicao + campo.getTamanho()));
			posicao += campo.getTamanho();
		}
		return registro;
	}

	public String getLayout() {
		return layout;
	}

	/** O código do registro ("16", "IR", ...). */
	public String getTipo() {
		return tipo;
	}

	/** O campo de nome dado; IllegalArgumentException se o registro não o tem. */
	public CampoRegistro getCampo(String nome) {
		CampoRegistro campo = campos.get(nome);
		if (campo == null) {
			throw new IllegalArgumentException("Campo " + nome + " não existe no registro " + tipo + " do layout " + layout + ".");
		}
		return campo;
	}

	public boolean temCampo(String nome) {
		return campos.containsKey(nome);
	}

	public Collection<CampoRegistro> getCampos() {
		// A live view of the map in layout order, not a copy.
		return campos.values();
	}

	/** A linha do registro, sem o digest. */
	public String formatar() {
		StringBuilder sb = new StringBuilder();
		for (CampoRegistro campo : campos.values()) {
			sb.append(campo.formatar());
		}
		return sb.toString();
	}

	// --- ligação com o modelo

	/** Copia para os campos ligados a atributos o conteúdo desses atributos no objeto. */
	public RegistroCampos preencher(ObjetoNegocio origem) {
		for (CampoRegistro campo : campos.values()) {
			// Fields without an attribute, or whose path finds nothing in the object, keep their
			// current content.
			Informacao<?> informacao = campo.getAtributo() == null ? null : localizar(origem, campo.getAtributo());
			// A Valor goes in as a number. Any other information goes in as its unformatted text.
			if (informacao instanceof Valor) {
				campo.setValor((Valor) informacao);
			} else if (informacao != null) {
				campo.setValor(informacao.naoFormatado());
			}
		}
		return this;
	}

	/**
	 * Copia o conteúdo dos campos ligados a atributos para esses atributos do objeto. Os atributos
	 * que o objeto não tem (registros que servem a mais de uma classe) são deixados de lado.
	 */
	public void copiarPara(ObjetoNegocio destino) {
		for (CampoRegistro campo : campos.values()) {
			Informacao<?> informacao = campo.getAtributo() == null ? null : localizar(destino, campo.getAtributo());
			if (informacao instanceof Valor) {
				((Valor) informacao).setConteudo(campo.asValor().getConteudo());
			} else if (informacao instanceof Inteiro) {
				// Strips leading zeros but keeps the last digit: "000120" becomes "120" and "0000"
				// becomes "0".
				informacao.setConteudo(campo.asString().replaceFirst("^0+(?=\\d)", ""));
			} else if (informacao != null) {
				informacao.setConteudo(campo.asString());
			}
		}
	}

	/** O campo Informacao no caminho de atributos (separados por ponto) a partir do objeto, ou null. */
	public static Informacao<?> localizar(ObjetoNegocio objeto, String caminho) {
		Object atual = objeto;
		// The path is split at dots, e.g. "a.b.c". Any step that reaches a non-ObjetoNegocio or a
		// missing part gives null.
		for (String parte : caminho.split("\\.")) {
			if (!(atual instanceof ObjetoNegocio)) {
				return null;
			}
			atual = ((ObjetoNegocio) atual).getPartesPorNome().get(parte);
		}
		return atual instanceof Informacao ? (Informacao<?>) atual : null;
	}

	/** O objeto de negócio no caminho de atributos a partir do objeto dado, ou null. */
	public static ObjetoNegocio localizarObjeto(ObjetoNegocio objeto, String caminho) {
		Object atual = objeto;
		for (String parte : caminho.split("\\.")) {
			if (!(atual instanceof ObjetoNegocio)) {
				return null;
			}
			atual = ((ObjetoNegocio) atual).getPartesPorNome().get(parte);
		}
		return atual instanceof ObjetoNegocio ? (ObjetoNegocio) atual : null;
	}

	/** Soma de um campo valor em vários registros. */
	public static Valor somar(List<RegistroCampos> registros, String nomeCampo) {
		BigDecimal total = BigDecimal.ZERO;
		for (RegistroCampos r : registros) {
			// An empty list gives zero. A record without the field throws IllegalArgumentException
			// from getCampo.
			total = total.add(r.getCampo(nomeCampo).asValor().getConteudo());
		}
		Valor v = new Valor();
		v.setConteudo(total);
		return v;
	}

	/** Os registros da lista cujo campo tem o conteúdo dado. */
	public static List<RegistroCampos> filtrar(List<RegistroCampos> registros, String nomeCampo, String conteudo) {
		List<RegistroCampos> filtrados = new ArrayList<RegistroCampos>();
		for (RegistroCampos r : registros) {
			// Compares the field's asString text exactly.
			if (r.getCampo(nomeCampo).asString().equals(conteudo)) {
				filtrados.add(r);
			}
		}
		return filtrados;
	}

	@Override
	public String toString() {
		return tipo + campos.values();
	}
}
