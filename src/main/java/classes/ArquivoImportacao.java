package classes;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import serpro.ppgd.irpf.gui.nuvem.CalculadoraHash;
import serpro.ppgd.negocio.util.UtilitariosString;

/**
 * Um arquivo exportado por um programa auxiliar do ano-base (Ganhos de Capital em Moeda
 * Estrangeira, Ganhos de Capital, Atividade Rural) para ser importado na declaração.
 * <p>
 * Cada linha é um registro de campos em posições fixas, conforme o layout (ARQ_GCME em
 * /layouts/registros.txt; ARQ_GCAP e ARQ_AR em /layouts/importacoes.txt, onde o formato está
 * descrito), seguido de 10 caracteres de controle: o digest da linha, calculado por
 * CalculadoraHash sobre o texto da linha sem os caracteres especiais
 * (UtilitariosString.retiraCaracteresEspeciais) e encadeado desde a primeira linha por um
 * DigestContext. O texto é gravado em ISO-8859-1, com CR LF entre as linhas. A mesma classe
 * grava os arquivos (gravar) e confere os lidos (verificarIntegridade).
 */
public class ArquivoImportacao {

	/** Tamanho do digest no fim de cada linha. */
	public static final int TAMANHO_DIGEST = 10;

	private static final String FIM_LINHA = "\r\n";

	private final String layout;
	private final String caminho;
	/**
	 * Null until the first read or write; ler and gravar replace it.
	 */
	private List<String> linhas;

	public ArquivoImportacao(final String layout, final String caminho) {
		this.layout = layout;
		this.caminho = caminho;
	}

	public String getLayout() {
		return layout;
	}

	public String getCaminho() {
		return caminho;
	}

	/** Lê (de novo) as linhas do arquivo; as linhas em branco são ignoradas. */
	public void ler() {
		List<String> lidas = new ArrayList<String>();
		// The same charset is used for writing, so the text round-trips byte for byte.
		try (BufferedReader leitor = Files.newBufferedReader(new File(caminho).toPath(), ArquivoRegistros.CHARSET)) {
			String linha;
			while ((linha = leitor.readLine()) != null) {
				// Blank lines are dropped, so the line numbers in error messages count only the
				// non-blank lines.
				if (!linha.trim().isEmpty()) {
					lidas.add(linha);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException("Não foi possível ler o arquivo " + new File(caminho).getName() + ".", e);
		}
		// Assigned only after a full read, so a failed read keeps the previous lines.
		linhas = lidas;
	}

	/** As linhas do arquivo, cada uma com o seu digest (lidas na primeira chamada). */
	public List<String> getLinhas() {
		if (linhas == null) {
			ler();
		}
		// A read-only view; changes go through gravar.
		return Collections.unmodifiableList(linhas);
	}

	/**
	 * Os registros do código dado, na ordem do arquivo (lista vazia se não há). Uma linha desse
	 * código fora do layout dá IllegalArgumentException com a mensagem do problema.
	 */
	public List<RegistroCampos> getRegistros(final String tipo) {
		List<RegistroCampos> registros = new ArrayList<RegistroCampos>();
		for (String linha : getLinhas()) {
			// The match is by prefix, so a code that begins another code's text also takes those
			// lines. Lines no longer than the digest are skipped.
			if (linha.startsWith(tipo) && linha.length() > TAMANHO_DIGEST) {
				try {
					// The trailing digest is cut off before the fields are parsed by the layout.
					registros.add(RegistroCampos.ler(layout, linha.substring(0, linha.length() - TAMANHO_DIGEST)));
				} catch (ImportacaoException e) {
					throw new IllegalArgumentException(e.getMessage(), e);
				}
			}
		}
		return registros;
	}

	/** O primeiro registro do código dado, ou null. */
	public RegistroCampos getRegistro(final String tipo) {
		List<RegistroCampos> registros = getRegistros(tipo);
		return registros.isEmpty() ? null : registros.get(0);
	}

	/**
	 * Confere o digest de cada linha, encadeado desde a primeira; ImportacaoException no arquivo
	 * vazio e na primeira linha alterada.
	 */
	public void verificarIntegridade() throws ImportacaoException {
		List<String> conteudo;
		try {
			conteudo = getLinhas();
		} catch (UncheckedIOException e) {
			throw new ImportacaoException(e.getMessage(), e);
		}
		if (conteudo.isEmpty()) {
			throw new ImportacaoException("O arquivo " + new File(caminho).getName() + " está vazio.");
		}
		// One context for the whole file makes each digest depend on every earlier line.
		// Reordering, removing or inserting lines also fails the check.
		DigestContext contexto = new DigestContext();
		CalculadoraHash calculadora = new CalculadoraHash();
		for (int i = 0; i < conteudo.size(); i++) {
			String linha = conteudo.get(i);
			// A line needs at least 13 characters: the 10 of the digest plus 3 of data.
			if (linha.length() <= TAMANHO_DIGEST + 2) {
				throw new ImportacaoException("Linha " + (i + 1) + " do arquivo incompleta.");
			}
			// The subclass hook decides the text, so ArquivoGcme can add the file name on the
			// header line.
			String texto = textoDigest(linha.substring(0, linha.length() - TAMANHO_DIGEST));
			calculadora.calcular(texto, texto.length(), contexto);
			// The comparison is exact and case-sensitive against the 10 characters at the end of
			// the line.
			if (!linha.substring(linha.length() - TAMANHO_DIGEST).equals(calculadora.getHash())) {
				throw new ImportacaoException("O arquivo foi alterado depois de gerado ou está corrompido (linha " + (i + 1) + ").");
			}
		}
	}

	/**
	 * Grava os registros no arquivo, na ordem da lista, cada linha seguida do seu digest
	 * encadeado. É como os programas auxiliares geram os arquivos que a declaração importa.
	 */
	public void gravar(final List<RegistroCampos> registros) throws IOException {
		List<String> geradas = new ArrayList<String>(registros.size());
		DigestContext contexto = new DigestContext();
		CalculadoraHash calculadora = new CalculadoraHash();
		for (RegistroCampos registro : registros) {
			// O digest é do texto como ficará no arquivo (caracteres fora do ISO-8859-1 viram "?")
			String texto = new String(registro.formatar().getBytes(ArquivoRegistros.CHARSET), ArquivoRegistros.CHARSET);
			String paraDigest = textoDigest(texto);
			calculadora.calcular(paraDigest, paraDigest.length(), contexto);
			// The digest follows the text directly, with no separator, as verificarIntegridade
			// expects.
			geradas.add(texto + calculadora.getHash());
		}
		File arquivo = new File(caminho);
		if (arquivo.getAbsoluteFile().getParentFile() != null) {
			arquivo.getAbsoluteFile().getParentFile().mkdirs();
		}
		// newBufferedWriter with no options truncates an existing file, so the whole content is
		// rewritten.
		try (Writer escritor = Files.newBufferedWriter(arquivo.toPath(), ArquivoRegistros.CHARSET)) {
			for (String linha : geradas) {
				escritor.write(linha);
				escritor.write(FIM_LINHA);
			}
		}
		// The cache becomes the written lines, so getLinhas returns them without reading the file
		// again.
		linhas = geradas;
	}

	/** O texto sobre o qual é calculado o digest da linha (sem o digest). */
	protected String textoDigest(final String linhaSemDigest) {
		return UtilitariosString.retiraCaracteresEspeciais(linhaSemDigest);
	}
}
