package classes;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.declaracao.assistida.informerendimentos.ImportadorInformeRendimentos;

/**
 * Importação da declaração pré-preenchida. O arquivo (nome CPF-IRPF-PP-2024...DEC, ver
 * PrepreenchidaFileFilter) é um .zip com duas entradas: a declaração, no layout ARQ_IRPF
 * (extensão .DEC), e os informes de rendimentos das fontes pagadoras (extensão .XML, no formato
 * de ImportadorInformeRendimentos). A ImportPrepreenchidaTask descompacta cada arquivo em
 * diretorioTemporario (extrairArquivos), importa a declaração (DeclarationImporter) e acrescenta os
 * informes (importarInformes).
 */
public final class ImportadorPrepreenchida {

	/** A pasta onde os arquivos são descompactados; a tarefa de importação a apaga no fim. */
	static String diretorioTemporario = new File(System.getProperty("java.io.tmpdir"), "IRPF-PP-" + ExercicioUtil.getAnoExercicio())
			.getPath();

	public ImportadorPrepreenchida() {
	}

	/**
	 * Descompacta o arquivo pré-preenchido numa pasta própria dentro de diretorioTemporario e devolve
	 * os arquivos: a declaração em primeiro, os informes em seguida.
	 */
	List<File> extrairArquivos(File arquivo) throws ImportacaoException, IOException {
		// This is checked before unzipping, so a file that is not a zip gets this message instead
		// of the one for a corrupted file.
		if (!isZip(arquivo)) {
			throw new ImportacaoException("O arquivo " + arquivo.getName() + " não é um arquivo de declaração pré-preenchida.");
		}
		// Each file gets its own folder, named after it without the final .DEC in any case, so the
		// files of one run don't overwrite each other.
		String nome = arquivo.getName().replaceFirst("(?i)\\.DEC$", "");
		List<File> extraidos = descompactar(arquivo, new File(diretorioTemporario, nome));
		File declaracao = null;
		File informes = null;
		for (File f : extraidos) {
			String n = f.getName().toUpperCase();
			// Extensions are compared in upper case. Only the first .DEC and the first .XML are
			// used; other entries stay in the folder unused.
			if (n.endsWith(".DEC") && declaracao == null) {
				declaracao = f;
			} else if (n.endsWith(".XML") && informes == null) {
				informes = f;
			}
		}
		if (declaracao == null || informes == null) {
			throw new ImportacaoException("O arquivo " + arquivo.getName() + " está incompleto: faltam a declaração ou os informes.");
		}
		// Callers take the declaration at index 0 and the income statements at index 1.
		List<File> arquivos = new ArrayList<File>();
		arquivos.add(declaracao);
		arquivos.add(informes);
		return arquivos;
	}

	/** Acrescenta à declaração gravada do identificador os rendimentos do arquivo de informes. */
	DeclaracaoIRPF importarInformes(IdentificadorDeclaracao identificador, File informes) throws ImportacaoException, IOException {
		// This reads the declaration already saved for the CPF, so the declaration from the same
		// file has to be imported and saved before this runs.
		DeclaracaoIRPF declaracao = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(identificador.getCpf().naoFormatado());
		ImportadorInformeRendimentos importador = new ImportadorInformeRendimentos();
		String conteudo = new String(Files.readAllBytes(informes.toPath()), StandardCharsets.UTF_8);
		importador.aplicar(importador.lerInforme(conteudo), declaracao);
		IRPFFacade.getInstancia().salvarDeclaracao(declaracao);
		return declaracao;
	}

	static List<File> extrairArquivos(ImportadorPrepreenchida importador, File arquivo) throws ImportacaoException, IOException {
		return importador.extrairArquivos(arquivo);
	}

	static DeclaracaoIRPF importarInformes(ImportadorPrepreenchida importador, IdentificadorDeclaracao identificador, File informes)
			throws ImportacaoException, IOException {
		return importador.importarInformes(identificador, informes);
	}

	/** Se o arquivo é um .zip (começa pela assinatura "PK"). */
	static boolean isZip(File arquivo) throws IOException {
		try (InputStream in = Files.newInputStream(arquivo.toPath())) {
			// An empty file, or one of a single byte, gives -1 on a read and so gives false.
			return in.read() == 'P' && in.read() == 'K';
		}
	}

	/** Descompacta o .zip na pasta dada (criada se falta) e devolve os arquivos, na ordem das entradas. */
	static List<File> descompactar(File zip, File pasta) throws ImportacaoException, IOException {
		List<File> arquivos = new ArrayList<File>();
		// A folder that cannot be created shows up as a copy failure, which is reported below as a
		// corrupted file.
		pasta.mkdirs();
		try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip.toPath()))) {
			ZipEntry entrada;
			while ((entrada = in.getNextEntry()) != null) {
				if (entrada.isDirectory()) {
					continue;
				}
				// Only the last name of the entry is kept, so folders inside the zip are
				// flattened. A later entry with the same name replaces the earlier file, yet both
				// stay in the list.
				File destino = new File(pasta, new File(entrada.getName()).getName());
				Files.copy(in, destino.toPath(), StandardCopyOption.REPLACE_EXISTING);
				arquivos.add(destino);
			}
		} catch (IOException e) {
			throw new ImportacaoException("O arquivo " + zip.getName() + " está corrompido.", e);
		}
		// A zip with no entries, or with only folders, is refused.
		if (arquivos.isEmpty()) {
			throw new ImportacaoException("O arquivo " + zip.getName() + " está vazio.");
		}
		return arquivos;
	}
}
