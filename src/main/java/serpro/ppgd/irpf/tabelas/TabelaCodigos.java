package serpro.ppgd.irpf.tabelas;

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

import serpro.ppgd.negocio.ElementoTabela;

/**
 * As tabelas de códigos que os campos oferecem (bancos, UFs, municípios, países...), lidas de
 * /tabelas/NOME.txt: uma linha por elemento, colunas separadas por ';' (coluna 0 o código,
 * 1 a descrição), linhas vazias e iniciadas por '#' ignoradas. Cada tabela é lida uma vez.
 */
public final class TabelaCodigos {

	/**
	 * Only touched inside the synchronized ler, which guards it. Entries are never removed.
	 */
	private static final Map<String, List<ElementoTabela>> lidas = new HashMap<String, List<ElementoTabela>>();

	private TabelaCodigos() {
	}

	/** A tabela NOME, que não deve ser alterada por quem a recebe. */
	public static synchronized List<ElementoTabela> ler(String nome) {
		List<ElementoTabela> tabela = lidas.get(nome);
		if (tabela == null) {
			tabela = new ArrayList<ElementoTabela>();
			InputStream in = TabelaCodigos.class.getResourceAsStream("/tabelas/" + nome + ".txt");
			if (in == null) {
				// A missing table is not cached, so every call for that name reads again and
				// throws again.
				throw new IllegalArgumentException("Tabela inexistente: " + nome);
			}
			try (BufferedReader leitor = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
				String linha;
				while ((linha = leitor.readLine()) != null) {
					// Only a '#' in the first column marks a comment; an indented '#' line is read
					// as data.
					if (linha.trim().isEmpty() || linha.startsWith("#")) {
						continue;
					}
					// The limit of -1 keeps trailing empty columns, so column indexes match the
					// file even when the last columns are blank.
					String[] colunas = linha.split(";", -1);
					ElementoTabela elemento = new ElementoTabela();
					for (int i = 0; i < colunas.length; i++) {
						elemento.setConteudo(i, colunas[i].trim());
					}
					tabela.add(elemento);
				}
			} catch (IOException e) {
				// On a read failure nothing is cached, so the next call starts the read over.
				throw new IllegalStateException("Tabela ilegível: " + nome, e);
			}
			// Wrapped before caching, so no caller can alter the list that all callers share.
			tabela = Collections.unmodifiableList(tabela);
			lidas.put(nome, tabela);
		}
		return tabela;
	}
}
