package classes;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.nuvem.CalculadoraHash;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Um arquivo de registros (layout ARQ_IRPF para a declaração e o recibo): uma linha por registro,
 * os 2 primeiros caracteres com o código do registro, os campos em posições fixas (recurso
 * /layouts/registros.txt) e, nos 10 últimos caracteres, o digest da linha (CalculadoraHash),
 * encadeado desde a primeira linha. O texto é gravado em ISO-8859-1, com CR LF no fim das linhas.
 * <p>
 * Guarda em memória os registros lidos (carregar) ou a gravar (incluirRegistros); a ordem de
 * gravação é a de inclusão, com o cabeçalho (IR) na primeira linha e o trailer (T9) na última.
 */
public final class ArquivoRegistros {

	static final Charset CHARSET = StandardCharsets.ISO_8859_1;
	static final int TAMANHO_DIGEST = 10;
	private static final String FIM_LINHA = "\r\n";

	private final String layout;
	private final String caminho;
	private String destino;
	private final List<RegistroCampos> registros = new ArrayList<RegistroCampos>();
	private final List<String> linhas = new ArrayList<String>();
	/**
	 * Set only after every line has been parsed; garantirCarregado relies on it to read the file
	 * once.
	 */
	private boolean carregado;

	public ArquivoRegistros(String layout, String caminho) {
		this.layout = layout;
		this.caminho = caminho;
		this.destino = caminho;
	}

	public String getCaminho() {
		return caminho;
	}

	// --- leitura

	/** Lê o arquivo: as linhas, com o digest, e os registros que elas trazem. */
	public void carregar() {
		try {
			File arquivo = new File(caminho);
			// Checked before the lists are cleared, so a missing file leaves what was loaded
			// before.
			if (!arquivo.isFile()) {
				throw new ImportacaoException("Arquivo " + arquivo.getName() + " não encontrado.");
			}
			linhas.clear();
			registros.clear();
			try (BufferedReader leitor = Files.newBufferedReader(arquivo.toPath(), CHARSET)) {
				String linha;
				while ((linha = leitor.readLine()) != null) {
					// Blank lines are skipped, so the line numbers in the messages below count
					// only non-blank lines.
					if (!linha.trim().isEmpty()) {
						linhas.add(linha);
					}
				}
			}
			if (linhas.isEmpty()) {
				throw new ImportacaoException("O arquivo " + arquivo.getName() + " está vazio.");
			}
			for (int i = 0; i < linhas.size(); i++) {
				String linha = linhas.get(i);
				// A line must be longer than the 2-character code plus the 10-character digest.
				// Lines of 12 characters or fewer are rejected, which keeps the substrings here
				// and in verificarIntegridade in range.
				if (linha.length() <= TAMANHO_DIGEST + 2) {
					throw new ImportacaoException("Linha " + (i + 1) + " do arquivo incompleta.");
				}
				try {
					// The record is parsed without its digest. A parse error is thrown again with
					// the line number in front.
					registros.add(RegistroCampos.ler(layout, linha.substring(0, linha.length() - TAMANHO_DIGEST)));
				} catch (ImportacaoException e) {
					throw new ImportacaoException("Arquivo inválido, linha " + (i + 1) + ": " + e.getMessage(), e);
				}
			}
			carregado = true;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/** Os registros do código dado, na ordem do arquivo (lista vazia se não há). */
	public List<RegistroCampos> getRegistros(String codigo) {
		List<RegistroCampos> encontrados = new ArrayList<RegistroCampos>();
		for (RegistroCampos r : registros) {
			if (r.getTipo().equals(codigo)) {
				encontrados.add(r);
			}
		}
		return encontrados;
	}

	/** Todos os registros, na ordem em que estão. */
	public List<RegistroCampos> getRegistros() {
		return Collections.unmodifiableList(registros);
	}

	/** As linhas do arquivo lido ou gerado, cada uma com o seu digest. */
	public List<String> getLinhas() {
		return Collections.unmodifiableList(linhas);
	}

	/** Esquece as linhas e os registros lidos. */
	public void fechar() {
		linhas.clear();
		registros.clear();
		carregado = false;
	}

	/**
	 * Confere o digest de cada linha, encadeado desde a primeira; ImportacaoException na primeira
	 * linha alterada.
	 */
	public void verificarIntegridade() throws ImportacaoException {
		DigestContext contexto = new DigestContext();
		CalculadoraHash calculadora = new CalculadoraHash();
		for (int i = 0; i < linhas.size(); i++) {
			String linha = linhas.get(i);
			String texto = linha.substring(0, linha.length() - TAMANHO_DIGEST);
			calculadora.calcular(texto, texto.length(), contexto);
			if (!linha.substring(linha.length() - TAMANHO_DIGEST).equals(calculadora.getHash())) {
				throw new ImportacaoException("O arquivo foi alterado depois de gravado ou está corrompido (registro "
						+ texto.substring(0, 2) + ", linha " + (i + 1) + ").");
			}
		}
	}

	/**
	 * Prepara a importação completa do arquivo para a declaração do identificador: o arquivo tem
	 * de estar íntegro, ser do exercício atual e do mesmo CPF.
	 */
	public void importar(IdentificadorDeclaracao identificador) {
		try {
			garantirCarregado();
			// Integrity is checked first, so a changed file is reported as changed even if its
			// exercise or CPF would also fail.
			verificarIntegridade();
			verificarExercicio(ConstantesGlobais.EXERCICIO);
			verificarCpf(identificador);
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * Prepara a importação dos dados do exercício anterior para a declaração (já criada) do
	 * identificador. Com verificar, também os digests são conferidos (os arquivos .F2B não os
	 * têm conferidos).
	 */
	public void importarDadosBasicos(IdentificadorDeclaracao identificador, boolean verificar) {
		try {
			garantirCarregado();
			if (verificar) {
				verificarIntegridade();
			}
			verificarExercicio(ConstantesGlobais.EXERCICIO_ANTERIOR);
			verificarCpf(identificador);
			// Checked last, after the file itself has passed every check.
			if (!IRPFFacade.existeDeclaracao(identificador.getCpf().naoFormatado())) {
				throw new ImportacaoException("Declaração não encontrada.");
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/** Confere que o recibo (registros HR e DR) é da declaração do identificador. */
	public void registrarRecibo(IdentificadorDeclaracao identificador) {
		try {
			garantirCarregado();
			String cpf = identificador.getCpf().naoFormatado();
			// Every HR and DR record must carry the CPF. A receipt with neither passes.
			for (String codigo : new String[] { "HR", "DR" }) {
				for (RegistroCampos r : getRegistros(codigo)) {
					if (!r.getCampo("NR_CPF").asString().equals(cpf)) {
						throw new ImportacaoException("O recibo não é da declaração do CPF " + identificador.getCpf().formatado() + ".");
					}
				}
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	private void garantirCarregado() {
		if (!carregado) {
			carregar();
		}
	}

	private void verificarExercicio(String exercicio) throws ImportacaoException {
		List<RegistroCampos> header = getRegistros("IR");
		if (header.isEmpty()) {
			throw new ImportacaoException("Registro Header não encontrado.");
		}
		// Only the first header record is compared.
		if (!header.get(0).getCampo("EXERCICIO").asString().equals(exercicio)) {
			throw new ImportacaoException("O arquivo não é de uma declaração do exercício " + exercicio + ".");
		}
	}

	private void verificarCpf(IdentificadorDeclaracao identificador) throws ImportacaoException {
		List<RegistroCampos> identificacao = getRegistros("16");
		if (identificacao.isEmpty()) {
			throw new ImportacaoException("Registro Identificação do Contribuinte não encontrado.");
		}
		if (!identificacao.get(0).getCampo("NR_CPF").asString().equals(identificador.getCpf().naoFormatado())) {
			throw new ImportacaoException("O arquivo não é da declaração do CPF " + identificador.getCpf().formatado() + ".");
		}
	}

	// --- gravação

	/** Descarta os registros e as linhas em memória. */
	public void limpar() {
		registros.clear();
		linhas.clear();
	}

	/** Acrescenta os registros, na ordem da lista (lista nula ou vazia não muda nada). */
	public void incluirRegistros(List<?> novos) {
		if (novos != null) {
			for (Object r : novos) {
				registros.add((RegistroCampos) r);
			}
		}
	}

	/** Acrescenta os registros; com substituir, antes tira os já existentes dos mesmos códigos. */
	public void adicionarRegistros(List<?> novos, boolean substituir) {
		if (novos == null) {
			return;
		}
		if (substituir) {
			// All matching codes are removed before anything is added, so several new records of
			// one code are all kept.
			for (Object r : novos) {
				String codigo = ((RegistroCampos) r).getTipo();
				registros.removeIf(existente -> existente.getTipo().equals(codigo));
			}
		}
		incluirRegistros(novos);
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public String getDestino() {
		return destino;
	}

	/**
	 * Põe o cabeçalho (IR) em primeiro e o trailer (T9) em último, completa o CPF e as quantidades
	 * dos registros de totais (TG e T9) e gera as linhas com os digests encadeados.
	 */
	public void gerarControle() {
		// The order is built in three passes: every IR first, then the rest as they were, then
		// every T9. Records of the same code keep their relative order.
		List<RegistroCampos> ordenados = new ArrayList<RegistroCampos>();
		for (RegistroCampos r : registros) {
			if (r.getTipo().equals("IR")) {
				ordenados.add(r);
			}
		}
		for (RegistroCampos r : registros) {
			if (!r.getTipo().equals("IR") && !r.getTipo().equals("T9")) {
				ordenados.add(r);
			}
		}
		for (RegistroCampos r : registros) {
			if (r.getTipo().equals("T9")) {
				ordenados.add(r);
			}
		}
		registros.clear();
		registros.addAll(ordenados);
		// Os registros gerados sem a declaração (totais e trailer) recebem o CPF dos outros.
		String cpf = "";
		java.util.Set<String> tipos = new java.util.HashSet<String>();
		for (RegistroCampos r : registros) {
			tipos.add(r.getTipo());
			// The first record that has the field gives the CPF, whether or not that field is
			// filled.
			if (cpf.isEmpty() && r.temCampo("NR_CPF")) {
				cpf = r.getCampo("NR_CPF").asString();
			}
		}
		for (RegistroCampos r : registros) {
			if (r.temCampo("NR_CPF") && r.getCampo("NR_CPF").isVazio()) {
				r.getCampo("NR_CPF").setValor(cpf);
			}
		}
		for (RegistroCampos r : registros) {
			if (r.getTipo().equals("T9") || r.getTipo().equals("TG")) {
				// The count covers every record, header and trailer included: IR, five others and
				// T9 give 7.
				r.getCampo("QT_REGISTROS").setValor(registros.size());
			}
			if (r.getTipo().equals("TG")) {
				r.getCampo("QT_TIPOS").setValor(tipos.size());
			}
		}
		// Lines are rebuilt only after the CPF and counts are set, since each line's text and
		// digest come from the record's current fields.
		linhas.clear();
		linhas.addAll(gerarLinhas(registros));
	}

	/** Completa o CPF dos registros que não o têm e gera o controle; último passo da gravação. */
	public void finalizarGravacao(String cpf) {
		// Filled before gerarControle, which then fills only the records this left empty.
		for (RegistroCampos r : registros) {
			if (r.temCampo("NR_CPF") && r.getCampo("NR_CPF").isVazio()) {
				r.getCampo("NR_CPF").setValor(cpf);
			}
		}
		gerarControle();
	}

	/** Grava os registros em memória no destino (o próprio arquivo, se outro não foi dado). */
	public void salvar() {
		try {
			gerarControle();
			escrever(new File(destino), linhas);
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * Grava os registros em memória num arquivo temporário ao lado do destino (mesmo nome, extensão
	 * .TMP) e devolve o seu caminho; restaurarArquivo o põe no lugar do destino.
	 */
	public String criarArquivoTemporario() {
		try {
			gerarControle();
			// Example: destino dir/DEC.DEC gives dir/DEC.TMP.
			File temporario = new File(trocarExtensao(destino, ".TMP"));
			escrever(temporario, linhas);
			return temporario.getPath();
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/** Move o arquivo temporário para o destino, substituindo-o de uma vez. */
	public void restaurarArquivo(String temporario) {
		try {
			File destinoArquivo = new File(destino);
			if (destinoArquivo.getParentFile() != null) {
				destinoArquivo.getParentFile().mkdirs();
			}
			Files.move(new File(temporario).toPath(), destinoArquivo.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * Grava o recibo do arquivo dado: os registros recebidos seguidos do trailer TC, com os digests
	 * encadeados, no arquivo de mesmo nome e extensão .REC.
	 */
	public void gravarRegistros(List<?> registrosRecibo, String nomeArquivo) {
		try {
			List<RegistroCampos> recibo = new ArrayList<RegistroCampos>();
			// The list must not be null. It is copied so the trailer does not go into the caller's
			// list.
			for (Object r : registrosRecibo) {
				recibo.add((RegistroCampos) r);
			}
			RegistroCampos trailer = new RegistroCampos(layout, "TC");
			// The trailer takes the CPF only from the first record, and only if that record has
			// the field.
			if (!recibo.isEmpty() && recibo.get(0).temCampo("NR_CPF")) {
				trailer.getCampo("NR_CPF").setValor(recibo.get(0).getCampo("NR_CPF").asString());
			}
			// The count includes the trailer itself: three receipt records give 4.
			trailer.getCampo("QT_REGISTROS").setValor(recibo.size() + 1);
			recibo.add(trailer);
			escrever(new File(trocarExtensao(nomeArquivo, ".REC")), gerarLinhas(recibo));
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/** As linhas dos registros: o texto de cada um seguido do digest encadeado. */
	static List<String> gerarLinhas(List<RegistroCampos> registros) {
		List<String> geradas = new ArrayList<String>(registros.size());
		// A new context per call, so each file's chain starts again at its first line.
		DigestContext contexto = new DigestContext();
		CalculadoraHash calculadora = new CalculadoraHash();
		for (RegistroCampos r : registros) {
			// O digest é calculado sobre o texto como ficará no arquivo (caracteres fora do
			// ISO-8859-1 viram "?").
			String texto = new String(r.formatar().getBytes(CHARSET), CHARSET);
			calculadora.calcular(texto, texto.length(), contexto);
			geradas.add(texto + calculadora.getHash());
		}
		return geradas;
	}

	private static void escrever(File arquivo, List<String> conteudo) throws IOException {
		if (arquivo.getParentFile() != null) {
			arquivo.getParentFile().mkdirs();
		}
		// Written beside the target and then moved over it, so a failed write leaves the previous
		// file as it was. The .gravando file may remain.
		File temporario = new File(arquivo.getPath() + ".gravando");
		try (Writer escritor = Files.newBufferedWriter(temporario.toPath(), CHARSET)) {
			for (String linha : conteudo) {
				escritor.write(linha);
				escritor.write(FIM_LINHA);
			}
		}
		Files.move(temporario.toPath(), arquivo.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	private static String trocarExtensao(String caminho, String extensao) {
		File arquivo = new File(caminho);
		String nome = arquivo.getName();
		int ponto = nome.lastIndexOf('.');
		// Only the last dot counts, and a leading dot is not an extension: a.b.DEC gives a.b.REC,
		// and .x gives .x.REC.
		String base = ponto > 0 ? nome.substring(0, ponto) : nome;
		return new File(arquivo.getParentFile(), base + extensao).getPath();
	}

	// Relança exceções verificadas sem declará-las, como em DeclaracaoArquivo.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable erro) throws T {
		// This never returns. Its RuntimeException return type only lets callers write throw
		// rethrow(t), so the compiler sees the branch end.
		throw (T) erro;
	}
}
