/*
 * Checks that the PDF help finds a section for every topic name in TOPICOS. It also checks that
 * the lower-case Imprimir declaração topic resolves to the section with the capitalised name, and
 * that a name with no section yields null.
 */
package serpro.ppgd.infraestrutura;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import serpro.ppgd.app.AjudaIf;

/**
 * A ajuda tem uma seção para cada tópico que o programa pede.
 */
class AjudaTest {

	/**
	 * Topics use / between levels. Both capitalisations of Imprimir and Verificar appear, and the
	 * last entry is the constant from AjudaIf.
	 */
	private static final String[] TOPICOS = { "Índice", "Como fazer para...",
			"Como fazer para.../Importar dados da Declaração", "Como fazer para.../Importar uma declaração",
			"Como fazer para.../Imprimir Darf do IRPF", "Como fazer para.../Imprimir Declaração",
			"Como fazer para.../Imprimir declaração", "Como fazer para.../Imprimir Rendimentos Recebidos de PF",
			"Como fazer para.../Verificar Pendências", "Como fazer para.../Verificar pendências",
			"Declaração de Ajuste Anual/Regime de Tributação",
			"Declaração de Saída Definitiva do País/Preenchimento da Declaração de Saída Definitiva do País",
			"Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Apuração do Resultado",
			"Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Bens da Atividade Rural",
			"Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Dados do Imóvel Explorado",
			"Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Dívidas Vinculadas à Atividade Rural",
			"Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Movimentação do Rebanho",
			"Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Receitas e Despesas - Brasil",
			"Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Receitas e Despesas - Exterior",
			"Demonstrativo de Ganhos de Capital", "Demonstrativo de Ganhos de Capital em Moeda Estrangeira",
			"Erros mais Frequentes", "Fichas da Declaração",
			"Fichas da Declaração/Resumo da Declaração/Informações Bancárias", "Perguntas mais Frequentes",
			AjudaIf.HELP_ID_PRINCIPAIS_PROGRAMAS };

	@Test
	void cadaTopicoTemSecao() {
		PlataformaPPGD.PDFHelpUtil ajuda = PlataformaPPGD.getPlataforma().getPDFHelpUtil();
		for (String topico : TOPICOS) {
			// The topic is the failure message, so a failure names the topic that lacks a section.
			assertNotNull(ajuda.localizaSecao(topico), topico);
		}
		assertEquals("Como fazer para.../Imprimir Declaração", ajuda.localizaSecao("Como fazer para.../Imprimir declaração"));
		// A panel class name has no section, and as the message says, the caller then opens the
		// Índice.
		assertNull(ajuda.localizaSecao("serpro.ppgd.irpf.gui.PainelQualquer"), "sem seção: abre no Índice");
	}
}
