package serpro.ppgd.qrcode;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.ZipInputStream;

/**
 * Decodificação do informe recuperado pelo código QR: o serviço entrega o XML compactado num
 * ZIP e codificado em Base64 (comum ou "URL-safe").
 */
public class QRCodeUtil {

	private QRCodeUtil() {
	}

	/** O XML (UTF-8) da primeira entrada do ZIP contido no texto em Base64. */
	public static String decodificarXMLToString(String conteudo) throws IOException {
		// An empty string is not rejected here. It decodes to no bytes and then fails as having no
		// zip entry.
		if (conteudo == null) {
			throw new IOException("Informe vazio");
		}
		byte[] zip;
		try {
			// Whitespace is removed, and the URL-safe letters '-' and '_' are mapped to '+' and
			// '/', so one basic decoder reads both forms. Missing '=' padding is accepted.
			zip = Base64.getDecoder().decode(conteudo.replaceAll("\\s", "").replace('-', '+').replace('_', '/'));
		} catch (IllegalArgumentException e) {
			throw new IOException("Informe não está em Base64", e);
		}
		try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
			// Only the first entry is read, and any other entries are ignored.
			if (in.getNextEntry() == null) {
				throw new IOException("Informe sem conteúdo compactado");
			}
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
