package serpro.ppgd.irpf.util.update;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * As propriedades da versão publicada no servidor de atualizações (release_properties.xml, no
 * formato XML de java.util.Properties): a última versão, se a atualização é obrigatória, se deve
 * ser baixada e instalada manualmente (e a página para isso) e os arquivos da atualização.
 */
public class IRPFUpdateProperties {

	/** Atualização obrigatória ou opcional. */
	public enum TipoAtualizacao {
		Obrigatoria, Opcional
	}

	private final Properties propriedades;

	public IRPFUpdateProperties(Properties propriedades) {
		this.propriedades = propriedades;
	}

	/** A versão publicada (chave "versao"). */
	public String getUltimaVersao() {
		// A missing key gives "", which compararVersoes treats as 0, so that version is never
		// newer.
		return propriedades.getProperty("versao", "").trim();
	}

	/** Chave "tipoAtualizacao": "Obrigatoria"; qualquer outro valor é opcional. */
	public TipoAtualizacao getTipoAtualizacao() {
		// The match ignores case. A missing or misspelled value makes the update optional.
		return TipoAtualizacao.Obrigatoria.name().equalsIgnoreCase(propriedades.getProperty("tipoAtualizacao", "").trim())
				? TipoAtualizacao.Obrigatoria : TipoAtualizacao.Opcional;
	}

	/** Chave "downloadManual": a nova versão é instalada pelo usuário, a partir da página. */
	public boolean isDownloadManual() {
		// Only "true", in any case, enables it; any other text means false.
		return Boolean.parseBoolean(propriedades.getProperty("downloadManual", "false").trim());
	}

	/** Chave "enderecoDownloadManual": a página de onde se baixa a nova versão. */
	public String getEnderecoServidorDownloadManual() {
		return propriedades.getProperty("enderecoDownloadManual", "").trim();
	}

	/** Chave "arquivos": os nomes dos arquivos da atualização, separados por vírgula. */
	public List<String> getArquivos() {
		List<String> arquivos = new ArrayList<String>();
		// Empty names from ",," or a trailing comma are skipped. Duplicate names are kept.
		for (String nome : propriedades.getProperty("arquivos", "").split(",")) {
			if (!nome.trim().isEmpty()) {
				arquivos.add(nome.trim());
			}
		}
		return arquivos;
	}

	/** Chave "sha256.<arquivo>": o resumo esperado do arquivo baixado, ou null. */
	public String getResumo(String arquivo) {
		// The file name is used as given, without trimming. A null result means baixar keeps the
		// file without checking it.
		String resumo = propriedades.getProperty("sha256." + arquivo);
		return resumo == null ? null : resumo.trim();
	}
}
