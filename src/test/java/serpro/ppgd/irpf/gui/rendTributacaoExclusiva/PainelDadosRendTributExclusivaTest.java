package serpro.ppgd.irpf.gui.rendTributacaoExclusiva;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ItemQuadroTransporteDetalhado;
import serpro.ppgd.irpf.gui.FichaTeste;
import serpro.ppgd.irpf.gui.PainelEdicaoItemTransporteDetalhado;

/**
 * Ficha Rendimentos Sujeitos à Tributação Exclusiva/Definitiva: aplicação financeira e juros
 * sobre capital próprio incluídos pela lista e preenchidos no diálogo do item, o 13º salário das
 * fichas de PJ na aba das linhas, o total da ficha e do cálculo, o CNPJ inválido recusado com a mensagem do
 * validador, a linha do item achada pelo índice (pendências) e os dados depois de reabrir.
 */
class PainelDadosRendTributExclusivaTest {

	@TempDir
	Path pasta;

	@AfterEach
	void restaura() {
		FichaTeste.restaurar();
	}

	/**
	 * Creates an item through the list and fills beneficiary, CNPJ, name and value in its dialog.
	 * It returns the item for later checks.
	 */
	private static ItemQuadroTransporteDetalhado preencher(PainelAbaRendTributExclusivaLista lista, String codigo, String cnpj,
			String nome, String valor) {
		ItemQuadroTransporteDetalhado item = lista.novoItem(codigo);
		PainelEdicaoItemTransporteDetalhado dialogo = lista.criarPainelEdicao(codigo, item);
		FichaTeste.escolher(FichaTeste.editorDe(dialogo, item.getTipoBeneficiario()), "Titular");
		FichaTeste.digitar(FichaTeste.editorDe(dialogo, item.getCnpjEmpresa()), cnpj);
		FichaTeste.digitar(FichaTeste.editorDe(dialogo, item.getNomeFonte()), nome);
		FichaTeste.digitar(FichaTeste.editorDe(dialogo, item.getValor()), valor);
		return item;
	}

	@Test
	void doisRendimentosLinhaTotalValidadorEGravacao() {
		DeclaracaoIRPF dec = FichaTeste.criarEAbrir(pasta);
		PainelDadosRendTributExclusiva ficha = new PainelDadosRendTributExclusiva();
		PainelAbaRendTributExclusivaLista lista = ficha.getPainelLista();

		preencher(lista, "06", "33.000.167/0001-01", "Banco Alfa", "1.500,00");
		ItemQuadroTransporteDetalhado juros = preencher(lista, "10", "11.222.333/0001-80", "Empresa Beta", "2.500,00");
		// This CNPJ is entered through the dialog, and it must come out invalid.
		assertFalse(juros.getCnpjEmpresa().isValido());
		// A new dialog on the same item shows the validator message as the CNPJ editor's tooltip.
		assertEquals(juros.getCnpjEmpresa().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao(),
				FichaTeste.editorDe(lista.criarPainelEdicao("10", juros), juros.getCnpjEmpresa()).getComponenteEditor().getToolTipText());
		// The correction goes straight to the field, without a dialog.
		juros.getCnpjEmpresa().setConteudo("11.222.333/0001-81");

		// O 13º salário vem das fichas de rendimentos de PJ, do titular e dos dependentes
		dec.getColecaoRendPJTitular().itens().get(dec.getColecaoRendPJTitular().novoObjeto()).getDecimoTerceiro().setConteudo("3.000,00");
		dec.getColecaoRendPJDependente().itens().get(dec.getColecaoRendPJDependente().novoObjeto()).getDecimoTerceiro().setConteudo("1.000,00");
		// Editor 0 holds the holder's 13th salary and editor 7 the dependents'. Both are
		// read-only.
		assertEquals("3.000,00", ficha.getPainelLinhas().getEditores().get(0).getInformacao().formatado());
		assertEquals("1.000,00", ficha.getPainelLinhas().getEditores().get(7).getInformacao().formatado());
		assertTrue(ficha.getPainelLinhas().getEditores().get(0).getInformacao().isReadOnly());
		RendTributExclusivaTableModel modelo = (RendTributExclusivaTableModel) lista.getTabela().getModel();
		assertEquals(2, modelo.getRowCount());
		// The second item added is row 1, which lets pending items find their row.
		assertEquals(1, modelo.indiceDoItem(juros));
		assertEquals("Juros sobre capital próprio", FichaTeste.celula(lista.getTabela(), 1, 1));
		// The total is 1.500,00 + 2.500,00 + 3.000,00 + 1.000,00 = 8.000,00.
		assertEquals("8.000,00", dec.getRendTributacaoExclusiva().getTotal().formatado());
		assertEquals("8.000,00", dec.getModelo().getRendSujeitoTribExclusiva().formatado());

		FichaTeste.gravarFecharReabrir();
		PainelDadosRendTributExclusiva reaberta = new PainelDadosRendTributExclusiva();
		assertEquals(2, reaberta.getPainelLista().getTabela().getRowCount());
		assertEquals("Banco Alfa", FichaTeste.celula(reaberta.getPainelLista().getTabela(), 0, 2));
		assertEquals("2.500,00", FichaTeste.celula(reaberta.getPainelLista().getTabela(), 1, 4));
		// Editor 12 is the ficha total line.
		assertEquals("8.000,00", reaberta.getPainelLinhas().getEditores().get(12).getInformacao().formatado());
	}
}
