/*
 * Exercises the holder's accumulated income sheet on a declaration created in a temporary folder.
 * One item is entered under annual adjustment and one under exclusive taxation, through detail
 * panels built from the sheet's list. The test then checks the totals, the model base and the
 * derived RRA tax. The exclusive item next gets a pension typed without its auxiliary table, which
 * shows the sheet's message. A pension table entry is then made through its dialog, and its total
 * becomes the pension. Saving and reopening must keep the payer names, the pension and the entry's
 * alimentando.
 */
package serpro.ppgd.irpf.gui.rendacm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import classes.Mensagens;
import serpro.ppgd.gui.xbeans.JEditLogico;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.irpf.gui.FichaTeste;
import serpro.ppgd.irpf.gui.PainelEdicaoItemQuadroPensaoAlimenticia;
import serpro.ppgd.irpf.rendacm.RendAcmTitular;

/**
 * Ficha Rendimentos Recebidos Acumuladamente: um rendimento no ajuste anual e outro na exclusiva
 * (com imposto devido RRA), os totais e o cálculo; a pensão sem o quadro é recusada com a
 * mensagem do validador; o quadro de pensão alimentícia preenchido pelo diálogo dá a pensão; os
 * dados voltam depois de gravar e reabrir.
 */
class PainelDadosRendAcmTest {

	/**
	 * JUnit gives each test a fresh folder, which is passed to criarEAbrir.
	 */
	@TempDir
	Path pasta;

	@AfterEach
	void restaura() {
		FichaTeste.restaurar();
	}

	@Test
	void ajusteEExclusivaTotaisPensaoEGravacao() {
		DeclaracaoIRPF dec = FichaTeste.criarEAbrir(pasta);
		// The alimentando is registered first so that the pension dialog's combo can offer its
		// name.
		Alimentando alimentando = dec.getAlimentandos().itens().get(dec.getAlimentandos().novoObjeto());
		alimentando.getNome().setConteudo("Ana Souza");

		PainelDadosRendAcm ficha = new PainelDadosRendAcm();
		PainelAbaRendAcmLista lista = ficha.getPainelTitular();

		// Each criarDetalhe call on a new item gives a panel whose editors are addressed by
		// position: 0 is the payer number, 1 the payer name, 2 the regime radios and 3 the income
		// value.
		PainelDetalheRendAcm ajuste = (PainelDetalheRendAcm) lista.criarDetalhe(lista.novoItem());
		FichaTeste.digitar(ajuste.getEditores().get(0), "11.222.333/0001-81");
		FichaTeste.digitar(ajuste.getEditores().get(1), "Empresa Alfa");
		((JEditLogico) ajuste.getEditores().get(2)).getRadios().get(RendAcmTitular.AJUSTE_ANUAL).doClick();
		FichaTeste.digitar(ajuste.getEditores().get(3), "30.000,00");
		FichaTeste.digitar(ajuste.getEditores().get(6), "1.000,00");

		PainelDetalheRendAcm exclusiva = (PainelDetalheRendAcm) lista.criarDetalhe(lista.novoItem());
		FichaTeste.digitar(exclusiva.getEditores().get(0), "33.000.167/0001-01");
		FichaTeste.digitar(exclusiva.getEditores().get(1), "Empresa Beta");
		((JEditLogico) exclusiva.getEditores().get(2)).getRadios().get(RendAcmTitular.EXCLUSIVA_FONTE).doClick();
		FichaTeste.digitar(exclusiva.getEditores().get(3), "50.000,00");
		FichaTeste.escolher(exclusiva.getEditores().get(7), "6");
		FichaTeste.digitar(exclusiva.getEditores().get(8), "10,0");
		// Index 1 is the item added second, the exclusive one. Its RRA tax is derived from the
		// values typed into it and must not be empty.
		RendAcmTitular rra = dec.getRendAcm().getColecaoRendAcmTitular().itens().get(1);
		assertFalse(rra.getImpostoDevidoRRA().isVazio(), "imposto devido RRA calculado");

		// The table has one row more than the two items, and the totals are read from it. Column 3
		// is 30.000,00 + 50.000,00 = 80.000,00, and column 8 must match the derived RRA tax.
		assertEquals(3, lista.getTabela().getRowCount());
		assertEquals("80.000,00", FichaTeste.total(lista.getTabela(), 3));
		assertEquals(rra.getImpostoDevidoRRA().formatado(), FichaTeste.total(lista.getTabela(), 8));
		// Only the adjustment item's 30.000,00 reaches the model's base; the exclusive 50.000,00
		// does not.
		assertEquals("30.000,00", dec.getModelo().getRendRecebidoPJTitular().formatado(), "só o ajuste anual entra na base");

		// Pensão digitada sem o quadro de alimentandos
		FichaTeste.digitar(exclusiva.getEditores().get(5), "1.500,00");
		// The refusal is read from the pension editor's tooltip, which must carry this sheet
		// message.
		assertEquals(Mensagens.getMessage("rendacm_pensao_alimenticia_sem_quadro"),
				exclusiva.getEditores().get(5).getComponenteEditor().getToolTipText());

		// O diálogo do quadro: sem alimentando não passa; com ele, a pensão é o total do quadro
		PainelEdicaoItemQuadroPensaoAlimenticia dialogo = exclusiva.getQuadroPensao().criarPainelNovo();
		FichaTeste.digitar(dialogo.getEditores().get(0), "1.200,00");
		// A value alone does not pass: until the combo gets a name, validarCampos returns the
		// not-null message naming the Alimentando field.
		assertEquals(Mensagens.getMensagem("msg_validador_nao_nulo", "Alimentando"), dialogo.validarCampos());
		dialogo.getComboAlimentando().setSelectedItem("Ana Souza");
		assertNull(dialogo.validarCampos());
		assertTrue(dialogo.confirmar());
		assertEquals(1, rra.getPensaoAlimenticiaQuadroAuxiliar().itens().size());
		// The typed 1.500,00 gives way to the table total, so one entry of 1.200,00 makes the
		// pension 1.200,00. The table shows that entry plus one more row.
		assertEquals("1.200,00", rra.getPensaoAlimenticia().formatado());
		assertEquals(2, exclusiva.getQuadroPensao().getTabela().getRowCount());

		FichaTeste.gravarFecharReabrir();
		PainelDadosRendAcm reaberta = new PainelDadosRendAcm();
		// After reopening, row 1 still holds the second payer, with the 1.200,00 pension in column
		// 5. The 80.000,00 total is again found in column 3.
		assertEquals("Empresa Beta", FichaTeste.celula(reaberta.getPainelTitular().getTabela(), 1, 2));
		assertEquals("1.200,00", FichaTeste.celula(reaberta.getPainelTitular().getTabela(), 1, 5));
		assertEquals("80.000,00", FichaTeste.total(reaberta.getPainelTitular().getTabela(), 3));
		// Rebuilding the detail of the reopened second item shows its pension table, with the
		// alimentando's name in row 0, column 1.
		PainelDetalheRendAcm detalhe = (PainelDetalheRendAcm) reaberta.getPainelTitular()
				.criarDetalhe(reaberta.getPainelTitular().getColecao().itens().get(1));
		assertEquals("Ana Souza", FichaTeste.celula(detalhe.getQuadroPensao().getTabela(), 0, 1));
	}
}
