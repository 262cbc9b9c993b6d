/*
 * Checks that the accessibility help has text for the main sheets and that the local tutorial has
 * every index section. The tutorial is read from the working-directory folder that
 * getPathAplicacao returns.
 */
package classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * A ajuda de acessibilidade (F11) e o tutorial, lidos onde o programa os procura: a pasta do
 * programa (UtilitariosArquivo.getPathAplicacao).
 */
class AjudaAcessibilidadeTutorialTest {

	@Test
	void ajudaDeAcessibilidadeTemOTextoDasFichas() {
		AccessibilityHelpFile ajuda = AccessibilityHelpFile.getInstance();
		for (String ficha : new String[] { "Identificação do Contribuinte", "Dependentes",
				"Rendimentos Tributáveis Recebidos de Pessoa Jurídica pelo Titular", "Bens e Direitos", "Cálculo do Imposto" }) {
			String texto = ajuda.getText(ficha);
			// Each listed sheet must start with Ficha or Resumo and mention F11; a failure reports
			// the sheet name and its text.
			assertTrue(texto.startsWith("Ficha") || texto.startsWith("Resumo"), ficha + ": " + texto);
			assertTrue(texto.contains("F11"), texto);
		}
		// An unknown sheet yields the string "null", not a null reference.
		assertEquals("null", ajuda.getText("Ficha que não existe"));
	}

	@Test
	void tutorialLocalTemAsSecoesDoIndice() throws Exception {
		// getPathAplicacao already ends with the separator, so the relative path is appended
		// directly.
		File tutorial = new File(UtilitariosArquivo.getPathAplicacao() + "tutorial/tutorial.html");
		assertTrue(tutorial.isFile(), tutorial.getPath());
		String html = new String(Files.readAllBytes(tutorial.toPath()), StandardCharsets.UTF_8);
		for (String secao : new String[] { "nova", "fichas", "pendencias", "resumo", "online", "entrega", "imprimir", "atalhos" }) {
			// Each section needs both an index link href="#x" and a target id="x"; if either is
			// missing, the failure names the section.
			assertTrue(html.contains("href=\"#" + secao + "\"") && html.contains("id=\"" + secao + "\""), secao);
		}
	}
}
