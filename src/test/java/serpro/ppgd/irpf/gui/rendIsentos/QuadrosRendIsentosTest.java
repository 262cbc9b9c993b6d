package serpro.ppgd.irpf.gui.rendIsentos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import classes.Mensagens;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.FichaTeste;
import serpro.ppgd.irpf.gui.PainelEdicaoItemGanhosAcoesOuro;
import serpro.ppgd.irpf.gui.PainelEdicaoItemTransferenciaPatrimonial;
import serpro.ppgd.irpf.gui.PainelQuadroAuxiliarGanhosAcoesOuroLista;
import serpro.ppgd.irpf.rendIsentos.RendIsentos;

/**
 * Quadros da ficha Rendimentos Isentos que antes eram linhas sem tabela: uma doação (14) e um
 * ganho com ações (20) incluídos pela lista da ficha e preenchidos nos seus diálogos; as linhas
 * passam a ser o total dos quadros e só de leitura, o total e o cálculo acompanham, o CPF/CNPJ
 * errado do doador mostra a mensagem do validador, e tudo volta depois de gravar e reabrir.
 */
class QuadrosRendIsentosTest {

	private static final String DOACAO = "14";
	private static final String ACOES = "20";

	@TempDir
	Path pasta;

	@AfterEach
	void restaura() {
		FichaTeste.restaurar();
	}

	@Test
	void doacaoEAcoesPelosDialogosTotaisValidadorEGravacao() {
		DeclaracaoIRPF dec = FichaTeste.criarEAbrir(pasta);
		PainelDadosRendIsentos ficha = new PainelDadosRendIsentos();
		PainelAbaRendIsentosLista lista = ficha.getPainelLista();

		PainelEdicaoItemTransferenciaPatrimonial doacao = (PainelEdicaoItemTransferenciaPatrimonial) PainelAbaRendIsentosLista
				.criarPainelEdicao(PainelAbaRendIsentosLista.getQuadro(DOACAO), lista.novoItem(DOACAO), true);
		FichaTeste.escolher(doacao.getEditores().get(0), "Titular");
		FichaTeste.digitar(doacao.getEditores().get(2), "123.456.789-00");
		FichaTeste.digitar(doacao.getEditores().get(3), "João da Silva");
		FichaTeste.digitar(doacao.getEditores().get(4), "5.000,00");
		// The first CPF is rejected with the ni_invalido message and the second passes.
		assertEquals(Mensagens.getMessage("ni_invalido"), doacao.validarCampos());
		FichaTeste.digitar(doacao.getEditores().get(2), "390.533.447-05");
		assertNull(doacao.validarCampos());
		assertTrue(doacao.confirmar());

		// Ações: o quadro só por beneficiário que Novo abre em lista; o item novo pelo seu diálogo
		PainelQuadroAuxiliarGanhosAcoesOuroLista quadroAcoes = PainelAbaRendIsentosLista.criarListaQuadro(ACOES);
		PainelEdicaoItemGanhosAcoesOuro acoes = (PainelEdicaoItemGanhosAcoesOuro) PainelAbaRendIsentosLista
				.criarPainelEdicao(PainelAbaRendIsentosLista.getQuadro(ACOES), lista.novoItem(ACOES), true);
		FichaTeste.escolher(acoes.getEditores().get(0), "Titular");
		FichaTeste.digitar(acoes.getEditores().get(2), "12.000,00");
		assertTrue(acoes.confirmar());
		quadroAcoes.atualizarModelo();
		// Column 3 holds the value, and its total is the single 12.000,00 item.
		assertEquals("12.000,00", FichaTeste.total(quadroAcoes.getTabela(), 3));

		lista.atualizarModelo();
		assertEquals(2, lista.getTabela().getRowCount());
		assertEquals("João da Silva", FichaTeste.celula(lista.getTabela(), 0, 2));
		assertEquals("12.000,00", FichaTeste.celula(lista.getTabela(), 1, 4));
		RendIsentos r = dec.getRendIsentos();
		assertEquals("5.000,00", r.getTransferencias().formatado());
		assertEquals("12.000,00", r.getGanhosLiquidosAcoes().formatado());
		// Once the table exists, the line is read-only and mirrors the table total.
		assertTrue(r.getTransferencias().isReadOnly(), "a linha é o total do quadro");
		JEditCampo linhaAcoes = FichaTeste.editorDe(ficha.getPainelLinhas(), r.getGanhosLiquidosAcoes());
		assertEquals("12.000,00", linhaAcoes.getInformacao().formatado());
		// The total is 5.000,00 + 12.000,00 = 17.000,00.
		assertEquals("17.000,00", r.getTotal().formatado());
		assertEquals("17.000,00", dec.getModelo().getRendIsentosNaoTributaveis().formatado());

		DeclaracaoIRPF outra = FichaTeste.gravarFecharReabrir();
		PainelDadosRendIsentos reaberta = new PainelDadosRendIsentos();
		assertEquals(2, reaberta.getPainelLista().getTabela().getRowCount());
		RendIsentos reaberto = outra.getRendIsentos();
		// The donor's CPF must come back as entered.
		assertEquals("390.533.447-05", reaberto.getTransferenciasQuadroAuxiliar().itens().get(0).getNIFontePagadora().formatado());
		assertEquals("12.000,00", reaberto.getGanhosLiquidosAcoesQuadroAuxiliar().recuperarTotal().formatado());
		assertEquals("17.000,00", reaberto.getTotal().formatado());
		assertEquals("17.000,00", outra.getModelo().getRendIsentosNaoTributaveis().formatado());
	}
}
