/*
 * Adds two donations through the list and detail panels, shows that a CNPJ with wrong check digits
 * raises a message in the detail grid and that a valid one clears it, and checks that both
 * donations and the corrected CNPJ survive a save and reopen. Each donation is filled through its
 * detail panel's editors, with the code set directly on the model.
 */
package serpro.ppgd.irpf.gui.doacoes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static serpro.ppgd.irpf.gui.FichasTeste.digitar;
import static serpro.ppgd.irpf.gui.FichasTeste.editor;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.doacoes.Doacao;
import serpro.ppgd.irpf.gui.FichasTeste;

/** Doações Efetuadas: duas doações, CNPJ errado apontado, gravar e reabrir. */
class PainelDoacoesListaTest {

	@TempDir
	Path pasta;

	@BeforeEach
	void prepara() {
		FichasTeste.usarPasta(pasta);
	}

	@AfterEach
	void restaura() {
		FichasTeste.restaurar();
	}

	/**
	 * Returns the detail panel so the caller can go on typing into it and read its messages.
	 */
	private static PainelDoacoesDetalhe incluir(PainelDoacoesLista lista, String codigo, String valor) {
		lista.incluirItem(null);
		Doacao d = lista.getItens().itens().get(lista.getItens().itens().size() - 1);
		PainelDoacoesDetalhe detalhe = new PainelDoacoesDetalhe(d);
		d.getCodigo().setConteudo(codigo);
		digitar(editor(detalhe.getEditores(), d.getNomeBeneficiario()), "Instituto Cultural");
		digitar(editor(detalhe.getEditores(), d.getValorPago()), valor);
		return detalhe;
	}

	@Test
	void incluiDuasRecusaCnpjErradoEReabre() {
		DeclaracaoIRPF dec = FichasTeste.criarEAbrir(FichasTeste.CPF_TITULAR, IdentificadorDeclaracao.AJUSTE);
		PainelDoacoesLista lista = new PainelDoacoesLista();
		incluir(lista, "41", "300,00");
		PainelDoacoesDetalhe segunda = incluir(lista, "80", "150,00");
		// Same base number as the valid CNPJ used later, but with check digits "00".
		digitar(editor(segunda.getEditores(), segunda.getDoacao().getNiBeneficiario()), "11.222.333/0001-00");
		assertTrue(!segunda.getGrade().getMensagens().isEmpty(), "CNPJ com dígitos errados deve ser apontado");
		digitar(editor(segunda.getEditores(), segunda.getDoacao().getNiBeneficiario()), "11.222.333/0001-81");
		// With the check digits "81" the grid holds no message at all.
		assertEquals("", segunda.getGrade().getMensagens());
		lista.atualizarModelo();
		assertEquals(2, lista.getTabela().getRowCount());

		DeclaracaoIRPF relida = FichasTeste.gravarFecharEReabrir(dec);
		assertEquals(2, relida.getDoacoes().itens().size());
		// The second donation comes back at index 1, with its CNPJ stored without punctuation.
		assertEquals("11222333000181", relida.getDoacoes().itens().get(1).getNiBeneficiario().naoFormatado());
	}
}
