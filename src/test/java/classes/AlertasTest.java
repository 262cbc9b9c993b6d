package classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * As mensagens chegam como chave da tabela ou como texto pronto: a chave vira o texto da tabela,
 * o texto fica como veio. As exceções de negócio seguem a mesma regra.
 */
class AlertasTest {

	@Test
	void chaveViraTextoDaTabelaETextoFicaComoVeio() {
		assertEquals("Selecione um item da lista.", Alertas.texto("ErroSelecioneItem"));
		// A text that is not a key comes back unchanged.
		assertEquals("Informe o código gerado pelo seu smartphone.",
				Alertas.texto("Informe o código gerado pelo seu smartphone."));
		// The second argument fills the message's parameter.
		assertTrue(Alertas.texto("atualizar.aviso.semNovaVersao", "2024").contains("declaração 2024"));
		// null gives "", not "null".
		assertEquals("", Alertas.texto(null));
	}

	@Test
	void excecaoDeNegocioResolveAChaveSoQuandoPedido() {
		assertEquals("Selecione um item da lista.", new ErroNegocioException("ErroSelecioneItem").getMessage());
		// With false, the text is kept as given, even when it is a key.
		assertEquals("ErroSelecioneItem", new ErroNegocioException("ErroSelecioneItem", false).getMessage());
		// O aviso é tratado por quem trata os erros de negócio
		ErroNegocioException aviso = assertThrows(ErroNegocioException.class, () -> {
			// This compiles and passes only while AvisoException is an ErroNegocioException.
			throw new AvisoException("ErroSelecioneItem");
		});
		assertEquals("Selecione um item da lista.", aviso.getMessage());
	}
}
