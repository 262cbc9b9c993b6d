/*
 * Exercises the exempt income sheet on a declaration created in a temporary folder. Two items of
 * the pension table selected by PENSAO are created through the sheet's list and filled in their
 * edit dialogs, and one line of the lines tab is typed. The row, pension, sheet and model totals
 * are then checked, both before and after saving and reopening. While the payer field is empty,
 * the dialog's validarCampos must return that field's own validation message, and it must return
 * null once the field is filled.
 */
package serpro.ppgd.irpf.gui.rendIsentos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ItemQuadroPensaoMolestiaGrave;
import serpro.ppgd.irpf.gui.FichaTeste;
import serpro.ppgd.irpf.gui.PainelEdicaoItemPensaoMolestiaGrave;

/**
 * Ficha Rendimentos Isentos e Não Tributáveis: duas pensões por moléstia grave incluídas pela
 * lista e preenchidas no seu diálogo, uma linha da aba das demais linhas, o total da ficha e do
 * cálculo, a fonte pagadora vazia recusada com a mensagem do validador, e os dados depois de
 * gravar e reabrir.
 */
class PainelDadosRendIsentosTest {

	/**
	 * Code shared by novaPensao for both the new item and the table lookup, so the dialog always
	 * matches the item it edits.
	 */
	private static final String PENSAO = "11";

	@TempDir
	Path pasta;

	/**
	 * This class has no BeforeEach: criarEAbrir takes the folder directly, and restaurar still
	 * runs after each test.
	 */
	@AfterEach
	void restaura() {
		FichaTeste.restaurar();
	}

	/**
	 * Creates an item in the list under PENSAO and builds its edit dialog for the same table. Both
	 * results are cast, so this code must produce the pension item and dialog types.
	 */
	private static PainelEdicaoItemPensaoMolestiaGrave novaPensao(PainelAbaRendIsentosLista lista) {
		ItemQuadroPensaoMolestiaGrave item = (ItemQuadroPensaoMolestiaGrave) lista.novoItem(PENSAO);
		return (PainelEdicaoItemPensaoMolestiaGrave) PainelAbaRendIsentosLista
				.criarPainelEdicao(PainelAbaRendIsentosLista.getQuadro(PENSAO), item, true);
	}

	@Test
	void duasPensoesLinhaTotalValidadorEGravacao() {
		DeclaracaoIRPF dec = FichaTeste.criarEAbrir(pasta);
		PainelDadosRendIsentos ficha = new PainelDadosRendIsentos();
		PainelAbaRendIsentosLista lista = ficha.getPainelLista();

		PainelEdicaoItemPensaoMolestiaGrave primeira = novaPensao(lista);
		// Editor 0 picks the beneficiary, and choosing Titular fills the item's beneficiary CPF
		// with the holder's CPF.
		FichaTeste.escolher(primeira.getEditores().get(0), "Titular");
		assertEquals(FichaTeste.CPF, dec.getRendIsentos().getPensaoQuadroAuxiliar().itens().get(0).getCpfBeneficiario().naoFormatado(),
				"o titular é o beneficiário");
		FichaTeste.digitar(primeira.getEditores().get(3), "Instituto de Previdência");
		FichaTeste.digitar(primeira.getEditores().get(4), "40.000,00");
		FichaTeste.digitar(primeira.getEditores().get(5), "3.000,00");
		// Sem a fonte pagadora o OK não passa: a mensagem é a do validador do campo
		String erro = primeira.validarCampos();
		// Editor 2, the payer number, is still empty at this point, so the returned text must
		// equal the most severe message from that field's own validation.
		assertEquals(dec.getRendIsentos().getPensaoQuadroAuxiliar().itens().get(0).getNiEmpresa()
				.getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao(), erro);
		FichaTeste.digitar(primeira.getEditores().get(2), "33.000.167/0001-01");
		assertNull(primeira.validarCampos());
		// With the payer filled and validarCampos giving null, confirmar is expected to accept the
		// dialog.
		assertTrue(primeira.confirmar());

		// The second pension gets no value in editor 5, so its row total is only its 7.000,00.
		PainelEdicaoItemPensaoMolestiaGrave segunda = novaPensao(lista);
		FichaTeste.escolher(segunda.getEditores().get(0), "Titular");
		FichaTeste.digitar(segunda.getEditores().get(2), "11.222.333/0001-81");
		FichaTeste.digitar(segunda.getEditores().get(3), "Fundo de Pensão");
		FichaTeste.digitar(segunda.getEditores().get(4), "7.000,00");
		assertTrue(segunda.confirmar());

		// This value goes into a line of the lines tab, outside the pension table.
		FichaTeste.digitar(ficha.getPainelLinhas().getEditores().get(0), "2.000,00");
		// atualizarModelo refreshes the table so the rows read below reflect both confirmed
		// dialogs.
		lista.atualizarModelo();
		assertEquals(2, lista.getTabela().getRowCount());
		// Row 0, column 4 is 40.000,00 + 3.000,00 = 43.000,00. The pension total adds the second
		// item: 43.000,00 + 7.000,00 = 50.000,00. With the 2.000,00 line, the sheet and the model
		// reach 52.000,00.
		assertEquals("43.000,00", FichaTeste.celula(lista.getTabela(), 0, 4));
		assertEquals("50.000,00", dec.getRendIsentos().getPensao().formatado());
		assertEquals("52.000,00", dec.getRendIsentos().getTotal().formatado());
		assertEquals("52.000,00", dec.getModelo().getRendIsentosNaoTributaveis().formatado());

		// After reopening, a new sheet must show two rows, the second payer's name in column 2,
		// the typed line in editor 0 and the 52.000,00 sheet total in editor 30.
		FichaTeste.gravarFecharReabrir();
		PainelDadosRendIsentos reaberta = new PainelDadosRendIsentos();
		assertEquals(2, reaberta.getPainelLista().getTabela().getRowCount());
		assertEquals("Fundo de Pensão", FichaTeste.celula(reaberta.getPainelLista().getTabela(), 1, 2));
		assertEquals("2.000,00", reaberta.getPainelLinhas().getEditores().get(0).getInformacao().formatado());
		assertEquals("52.000,00", reaberta.getPainelLinhas().getEditores().get(30).getInformacao().formatado());
	}
}
