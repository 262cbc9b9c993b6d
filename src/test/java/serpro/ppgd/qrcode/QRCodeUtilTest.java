/*
 * Checks that QRCodeUtil turns Base64 text of a ZIP holding one XML entry back into the XML
 * string.
 */
package serpro.ppgd.qrcode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;

/**
 * O informe do código QR: Base64 de um ZIP com o XML.
 */
class QRCodeUtilTest {

	@Test
	void decodificaOXmlCompactado() throws IOException {
		// The accented name checks that the text comes back intact through UTF-8 bytes.
		String xml = "<informe><nome>José</nome></informe>";
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The ZIP is closed before encoding so its bytes are complete; the URL-safe and standard
		// Base64 forms of those bytes must decode alike, while text that is not Base64 must raise
		// IOException.
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("informe.xml"));
			zip.write(xml.getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(xml, QRCodeUtil.decodificarXMLToString(Base64.getUrlEncoder().encodeToString(bytes.toByteArray())));
		assertEquals(xml, QRCodeUtil.decodificarXMLToString(Base64.getEncoder().encodeToString(bytes.toByteArray())));
		assertThrows(IOException.class, () -> QRCodeUtil.decodificarXMLToString("não é base64"));
	}
}
