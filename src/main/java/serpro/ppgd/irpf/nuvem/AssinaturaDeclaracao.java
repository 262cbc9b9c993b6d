/*
 * Packs a declaration stream into a one-entry ZIP encoded as URL-safe Base64, turns that text back
 * into raw bytes, and signs request parameters with HMAC-SHA1. ServicoNuvem builds an ordered
 * parameter map, passes it to gerarAssinatura and sends the hex result in a header. One static
 * key, built once, is shared by every signature.
 */
package serpro.ppgd.irpf.nuvem;

import classes.ErroNegocioException;
import classes.LongArrayString;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;

public final class AssinaturaDeclaracao {
	
	/**
	 * Built once at class load; its bytes, taken in the platform default charset, are the key for
	 * every HMAC computed below.
	 */
	private static final String chaveHmac = new LongArrayString(

		new long[] {
				5248493371353446733L,
				-1145172901818804059L,
				7965234193472123598L
		}).toString();
		

	// Compacta uma declaração e codifica o resultado em Base64 URL-SAFE
	public static String compactarDeclaracao(final InputStream declaracao) {

		String resultado;
		// The try-with-resources also closes the caller's stream, so that stream cannot be reused
		// after this call.
		try (InputStream in = declaracao;
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				ZipOutputStream zipOut = new ZipOutputStream(out);) {

			final byte[] buffer = new byte[1024];

			final ZipEntry zipEntry = new ZipEntry("declaracao");
			// Everything read goes into a single entry named "declaracao", so
			// descompactarDeclaracao gets back exactly these bytes.
			zipOut.putNextEntry(zipEntry);

			int bytesLidos;

			while ((bytesLidos = in.read(buffer)) > 0) {

				zipOut.write(buffer, 0, bytesLidos);
			}

			zipOut.closeEntry();

			final byte[] declaracaoCompactada = out.toByteArray();
			resultado = Base64.encodeBase64URLSafeString(declaracaoCompactada);

		} catch (final IOException e) {

			throw new ErroNegocioException("nuvem.erro.compactar.declaracao", e);
		}

		return resultado;
	}
	
	// Descompacta uma declaração através do seu código Base64 URL-SAFE
	public static byte[] descompactarDeclaracao(final String declaracao) {
		
		byte[] declaracaoBytes;
		
		// decodeBase64 accepts both the URL-safe and the standard alphabet, so text from either
		// encoding decodes here.
		try (ZipInputStream zipIn = new ZipInputStream(new ByteArrayInputStream(Base64.decodeBase64(declaracao)));
				final ByteArrayOutputStream out = new ByteArrayOutputStream();) {
		
			final byte[] buffer = new byte[1024];
			int bytesLidos = 0;
			ZipEntry zipEntry = zipIn.getNextEntry();
			
			// Bytes of every entry are appended to one buffer in order; an archive with no entries
			// yields an empty array.
			while (zipEntry != null) {

				while ((bytesLidos = zipIn.read(buffer)) > 0) {
				
					out.write(buffer, 0, bytesLidos);
				}
				
				zipEntry = zipIn.getNextEntry();
			}

			zipIn.closeEntry();
			
			declaracaoBytes = out.toByteArray();
		} catch (final IOException e) {
			
			// Only the message key is passed on; the IOException is not attached as a cause.
			throw new ErroNegocioException("nuvem.erro.descompactar.declaracao");
		}
		
		return declaracaoBytes;
	}
	
	// Gera uma assinatura a partir da concatenação dos valores dos parâmetros
	public static String gerarAssinatura(final Map<String, String> data) {
		
		final StringBuilder assinatura = new StringBuilder();
		
		// Values are joined with no separator in the map's iteration order, so callers pass a
		// LinkedHashMap and the server must join them in the same order; a null value adds the
		// text "null". Example: {versao_pgd: "A", exercicio: "B"} signs "AB".
		for(String key : data.keySet()) {
			
			assinatura.append(data.get(key));
		}
		
		return calcularHmacSha1(assinatura.toString());
	}
	
	// Gera o HMAC-SHA1 dos dados, em hexadecimal
	private static String calcularHmacSha1(final String dados) {
		
		final SecretKeySpec key = new SecretKeySpec(chaveHmac.getBytes(), "HmacSHA1");
		
		Mac mac;
		
		try {
			
			mac = Mac.getInstance("HmacSHA1");
			mac.init(key);
			
			// The data is encoded as UTF-8 while the key uses the default charset; the 20-byte MAC
			// becomes 40 lowercase hex characters.
			final byte[] bytes = mac.doFinal(dados.getBytes("UTF-8"));
			final Hex hex = new Hex();
			final byte[] hexBytes = hex.encode(bytes);
			
			return new String(hexBytes, "UTF-8");
		} catch (NoSuchAlgorithmException | InvalidKeyException | IllegalStateException | UnsupportedEncodingException e) {
			
			e.printStackTrace();
		}
		
		return null;
	}
}
