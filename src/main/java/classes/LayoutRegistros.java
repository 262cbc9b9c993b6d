package classes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Os layouts dos arquivos de registros, lidos uma vez dos recursos /layouts/registros.txt
 * (declaração, recibo, GCME, Carnê-Leão) e /layouts/importacoes.txt (GCAP, Atividade Rural): para
 * cada layout (ARQ_IRPF, ARQ_GCME, ...) e código de registro, a lista ordenada dos campos. O
 * formato está descrito no cabeçalho de registros.txt.
 */
final class LayoutRegistros {

	static final String RECURSO = "/layouts/registros.txt";
	/** Os layouts dos arquivos exportados pelos programas Ganhos de Capital e Atividade Rural. */
	static final String RECURSO_IMPORTACOES = "/layouts/importacoes.txt";

	private static Map<String, List<CampoRegistro>> definicoes;
	private static Map<String, String> descricoes;

	private LayoutRegistros() {
	}

	/** Os campos (vazios, novos) do registro; IllegalArgumentException se o layout não o tem. */
	static List<CampoRegistro> novosCampos(String layout, String codigo) {
		// The shared definition lists are unmodifiable, so each caller gets fresh empty copies it
		// can fill.
		List<CampoRegistro> definicao = getDefinicoes().get(chave(layout, codigo));
		if (definicao == null) {
			throw new IllegalArgumentException("Registro " + codigo + " não existe no layout " + layout + ".");
		}
		List<CampoRegistro> campos = new ArrayList<CampoRegistro>(definicao.size());
		for (CampoRegistro c : definicao) {
			campos.add(c.copiaVazia());
		}
		return campos;
	}

	static boolean existe(String layout, String codigo) {
		return getDefinicoes().containsKey(chave(layout, codigo));
	}

	/** O tamanho da linha do registro, sem o digest. */
	static int tamanho(String layout, String codigo) {
		int total = 0;
		// Unlike novosCampos, an unknown layout and code is not checked here; call existe first.
		for (CampoRegistro c : getDefinicoes().get(chave(layout, codigo))) {
			total += c.getTamanho();
		}
		return total;
	}

	static String getDescricao(String layout, String codigo) {
		// This only forces the first load, so that descricoes is filled.
		getDefinicoes();
		String d = descricoes.get(chave(layout, codigo));
		return d == null ? codigo : d;
	}

	private static String chave(String layout, String codigo) {
		// Layout names and codes hold no spaces, since the reader splits lines on whitespace, so
		// the key is unambiguous.
		return layout + " " + codigo;
	}

	/**
	 * The layouts are loaded once for all threads. If a resource is missing or unreadable, the
	 * exception leaves definicoes null and the next call tries again.
	 */
	private static synchronized Map<String, List<CampoRegistro>> getDefinicoes() {
		if (definicoes == null) {
			Map<String, List<CampoRegistro>> lidas = new HashMap<String, List<CampoRegistro>>();
			Map<String, String> textos = new HashMap<String, String>();
			// Both resources fill the same maps, so a layout and code defined in both files fails
			// as a repeated record.
			for (String recurso : new String[] { RECURSO, RECURSO_IMPORTACOES }) {
				try (InputStream in = LayoutRegistros.class.getResourceAsStream(recurso)) {
					if (in == null) {
						throw new IllegalStateException("Recurso " + recurso + " não encontrado.");
					}
					ler(recurso, new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)), lidas, textos);
				} catch (IOException e) {
					throw new IllegalStateException("Erro ao ler " + recurso, e);
				}
			}
			for (Map.Entry<String, List<CampoRegistro>> e : lidas.entrySet()) {
				// Lists are made unmodifiable only after both files are read, since fields are
				// appended to them while reading.
				e.setValue(Collections.unmodifiableList(e.getValue()));
			}
			descricoes = textos;
			// This is assigned last, because a non-null definicoes is what marks the load as
			// complete.
			definicoes = lidas;
		}
		return definicoes;
	}

	/**
	 * "REGISTRO layouts código descrição" abre um registro (layouts separados por vírgula); cada
	 * linha seguinte "NOME tipo tamanho [atributo]" é um campo. "#" começa um comentário.
	 */
	private static void ler(String recurso, BufferedReader leitor, Map<String, List<CampoRegistro>> lidas, Map<String, String> textos)
			throws IOException {
		List<List<CampoRegistro>> atuais = new ArrayList<List<CampoRegistro>>();
		String linha;
		int numero = 0;
		while ((linha = leitor.readLine()) != null) {
			numero++;
			int comentario = linha.indexOf('#');
			String conteudo = (comentario >= 0 ? linha.substring(0, comentario) : linha).trim();
			if (conteudo.isEmpty()) {
				continue;
			}
			String[] partes = conteudo.split("\\s+");
			if (partes[0].equals("REGISTRO")) {
				// A REGISTRO line may name several layouts, and every field after it goes into
				// each of their lists.
				atuais.clear();
				for (String layout : partes[1].split(",")) {
					List<CampoRegistro> campos = new ArrayList<CampoRegistro>();
					String chave = chave(layout, partes[2]);
					if (lidas.put(chave, campos) != null) {
						throw new IllegalStateException(recurso + ":" + numero + ": registro repetido " + chave);
					}
					// The description is what follows the layouts and code. For example, "REGISTRO
					// ARQ_IRPF,ARQ_GCME 16 Identificação do contribuinte" gives "Identificação do
					// contribuinte".
					textos.put(chave, conteudo.replaceFirst("REGISTRO\\s+\\S+\\s+\\S+\\s*", ""));
					atuais.add(campos);
				}
			} else {
				if (atuais.isEmpty() || partes.length < 3) {
					throw new IllegalStateException(recurso + ":" + numero + ": campo fora de registro ou incompleto");
				}
				char tipo = partes[1].charAt(0);
				// A V field has 2 decimals unless the type says otherwise ("V4" gives 4); other
				// types have none.
				int decimais = tipo == 'V' ? (partes[1].length() > 1 ? Integer.parseInt(partes[1].substring(1)) : 2) : 0;
				int tamanho = Integer.parseInt(partes[2]);
				String atributo = partes.length > 3 ? partes[3] : null;
				// Only types A, V, N and D are allowed, and sizes must be positive.
				if ("AVND".indexOf(tipo) < 0 || tamanho <= 0) {
					throw new IllegalStateException(recurso + ":" + numero + ": tipo ou tamanho inválido");
				}
				for (List<CampoRegistro> campos : atuais) {
					campos.add(new CampoRegistro(partes[0], tipo, tamanho, decimais, atributo));
				}
			}
		}
	}
}
