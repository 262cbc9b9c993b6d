package classes;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import serpro.ppgd.irpf.DeclaracaoIRPF;

/**
 * A declaração como é enviada ao serviço on-line: o arquivo de registros (layout ARQ_IRPF) que
 * DeclaracaoArquivo.exportarDeclaracao grava, cada linha com o seu digest. DeclarationImporter.importar
 * lê este mesmo arquivo na recuperação. A exportação marca a declaração como salva on-line e a
 * grava.
 */
public final class DeclarationSerializer {

	private DeclarationSerializer() {
	}

	/** O arquivo de registros da declaração. */
	public static InputStream serializar(DeclaracaoIRPF declaracao) throws ImportacaoException, IOException {
		if (declaracao == null) {
			throw new ImportacaoException("Não há declaração aberta para enviar.");
		}
		// The export writes to a file, so the declaration goes through a temporary file and is
		// handed back as bytes.
		File temporario = File.createTempFile("IRPF-nuvem", ".DEC");
		try {
			new DeclaracaoArquivo("ARQ_IRPF", temporario).exportarDeclaracao(declaracao);
			// All bytes are read before the finally block deletes the file, so the returned stream
			// does not depend on the file still existing.
			return new ByteArrayInputStream(Files.readAllBytes(temporario.toPath()));
		} finally {
			temporario.delete();
		}
	}
}
