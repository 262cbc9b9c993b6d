package classes;

import java.io.File;

/**
 * O arquivo exportado pelo programa Ganhos de Capital em Moeda Estrangeira (layout ARQ_GCME). No
 * cabeçalho (registro GC) o digest cobre também os 8 primeiros caracteres do nome do arquivo e a
 * sua extensão, de modo que o arquivo renomeado é recusado (GanhoCapitalImporter confere).
 */
public class ArquivoGcme extends ArquivoImportacao {

	public ArquivoGcme(final String layout, final String caminho) {
		super(layout, caminho);
	}

	@Override
	protected String textoDigest(final String linhaSemDigest) {
		String texto = super.textoDigest(linhaSemDigest);
		// Only the header line (code GC) includes the file name in its digest.
		if (linhaSemDigest.startsWith("GC")) {
			// Um nome sem extensão ou curto demais entra inteiro: o digest não confere e o arquivo é recusado
			String nome = new File(getCaminho()).getName();
			String[] partesNome = nome.split("\\.");
			// For "exportacao.gcme" the prefix is "exportac" + "gcme". Only the first two
			// dot-separated parts count, so "exportacao.x.gcme" uses "x".
			texto = (partesNome.length > 1 && partesNome[0].length() >= 8 ? partesNome[0].substring(0, 8) + partesNome[1] : nome) + texto;
		}
		return texto;
	}
}
