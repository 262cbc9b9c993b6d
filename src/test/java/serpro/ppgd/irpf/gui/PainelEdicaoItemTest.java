/*
 * Exercises three auxiliary-table dialogs on a declaration opened in a temporary folder. New items
 * are staged in the dialog and should reach the collection only when the dialog is confirmed. The
 * transfer dialog's validation is fed a donor CPF equal to FichaTeste.CPF and is expected to
 * return a specific message. Cancel on an edit dialog is expected to bring back the value the item
 * had before. Editors are reached by position in getEditores(), so a change to the field order in
 * a dialog changes which field each line types into.
 */
package serpro.ppgd.irpf.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import classes.Mensagens;
import serpro.ppgd.irpf.ColecaoItemQuadroGanhosAcoesOuro;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ItemQuadroGanhosAcoesOuro;
import serpro.ppgd.irpf.ItemQuadroRendimentosNI;
import serpro.ppgd.irpf.ItemQuadroTransferenciaPatrimonial;
import serpro.ppgd.negocio.Colecao;

/**
 * Os diálogos dos quadros auxiliares: o item novo entra na coleção só pelo OK e o quadro de ganhos
 * com ações e ouro soma-o; o validador do doador recusa o CPF do próprio beneficiário; Cancelar
 * devolve os valores de antes.
 */
class PainelEdicaoItemTest {

	@TempDir
	Path pasta;

	/**
	 * Undoes the folder and open declaration that criarEAbrir set up, so the next test starts from
	 * the usual state.
	 */
	@AfterEach
	void restaura() {
		FichaTeste.restaurar();
	}

	@Test
	void okIncluiValidadorRecusaECancelarDevolve() {
		DeclaracaoIRPF dec = FichaTeste.criarEAbrir(pasta);

		ColecaoItemQuadroGanhosAcoesOuro ganhos = new ColecaoItemQuadroGanhosAcoesOuro(dec);
		PainelQuadroAuxiliarGanhosAcoesOuroLista lista = new PainelQuadroAuxiliarGanhosAcoesOuroLista(ganhos, "Ganhos com ações e ouro");
		PainelEdicaoItemGanhosAcoesOuro novo = new PainelEdicaoItemGanhosAcoesOuro(ganhos, new ItemQuadroGanhosAcoesOuro(dec, ganhos), false);
		// Editor 0 is the owner choice and editor 2 the amount; both are addressed by index, not
		// by field.
		FichaTeste.escolher(novo.getEditores().get(0), "Titular");
		FichaTeste.digitar(novo.getEditores().get(2), "12.000,00");
		assertTrue(ganhos.itens().isEmpty(), "fora do quadro até o OK");
		// confirmar is expected to return true when the data is valid, which is when the item
		// joins the collection.
		assertTrue(novo.confirmar());
		((ModeloListaItens) lista.getTabela().getModel()).fireTableDataChanged();
		// One item in the collection is expected to give two table rows, and column 3's total is
		// expected to equal that single 12.000,00 value.
		assertEquals(2, lista.getTabela().getRowCount());
		assertEquals("12.000,00", FichaTeste.total(lista.getTabela(), 3));

		Colecao<ItemQuadroTransferenciaPatrimonial> doacoes = new Colecao<ItemQuadroTransferenciaPatrimonial>();
		ItemQuadroTransferenciaPatrimonial doacao = new ItemQuadroTransferenciaPatrimonial(dec);
		PainelEdicaoItemTransferenciaPatrimonial dialogo = new PainelEdicaoItemTransferenciaPatrimonial(doacoes, doacao, false);
		FichaTeste.escolher(dialogo.getEditores().get(0), "Titular");
		FichaTeste.digitar(dialogo.getEditores().get(2), FichaTeste.CPF);
		FichaTeste.digitar(dialogo.getEditores().get(3), "Maria da Silva");
		FichaTeste.digitar(dialogo.getEditores().get(4), "5.000,00");
		// validarCampos returns the message text, not a boolean; here the donor CPF equals
		// FichaTeste.CPF and the expected text is the one for beneficiary equal to payer.
		assertEquals(Mensagens.getMessage("rendisentos_pensao_cpf_beneficiario_igual_fonte_pagadora"), dialogo.validarCampos());
		// Swapping the donor to a different CPF clears the refusal, so the OK below adds the item.
		FichaTeste.digitar(dialogo.getEditores().get(2), "390.533.447-05");
		// The OK handler is static and takes the dialog as its first argument; one item in doacoes
		// afterwards shows the click got past validation.
		PainelEdicaoItemTransferenciaPatrimonial.botaoOkActionPerformed(dialogo, new ActionEvent(dialogo, 0, "OK"));
		assertEquals(1, doacoes.itens().size());

		Colecao<ItemQuadroRendimentosNI> meacoes = new Colecao<ItemQuadroRendimentosNI>();
		ItemQuadroRendimentosNI meacao = new ItemQuadroRendimentosNI(dec);
		meacao.getValor().setConteudo("800,00");
		meacoes.add(meacao);
		// The last argument true opens the dialog on an item already in the collection, unlike the
		// false used above for new items.
		PainelEdicaoItemMeacaoDissolucao edicao = new PainelEdicaoItemMeacaoDissolucao(meacoes, meacao, true);
		FichaTeste.digitar(edicao.getEditores().get(4), "900,00");
		// The Cancel path is chosen by the event source being botaoCancelar; the 900,00 typed
		// earlier should be undone, restoring 800,00, and the dialog should not count as
		// confirmed.
		PainelEdicaoItemMeacaoDissolucao.botaoActionPerformed(edicao, new ActionEvent(edicao.botaoCancelar, 0, "Cancelar"));
		assertEquals("800,00", meacao.getValor().formatado());
		assertFalse(edicao.isConfirmado());
	}
}
