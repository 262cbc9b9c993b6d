/*
 * Tests the campaign donation list on a new adjustment declaration. Each donation is created
 * through the list and filled in through a detail panel's editors. A CNPJ with wrong check digits
 * must be reported by the detail's grade, and retyping it correctly must clear the report. The
 * 1.500,00 total is then checked on the collection, on the summary model and in the text shown by
 * the summary panel. The declaration is saved, closed and reopened to read the corrected data
 * back.
 */
package serpro.ppgd.irpf.gui.eleicoes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static serpro.ppgd.irpf.gui.FichasTeste.digitar;
import static serpro.ppgd.irpf.gui.FichasTeste.editor;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Path;

import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.eleicoes.DoacaoCampanha;
import serpro.ppgd.irpf.gui.FichasTeste;
import serpro.ppgd.irpf.gui.resumo.PainelResumoOutrasInformacoes;
import serpro.ppgd.negocio.Informacao;

/** Doações a Partidos Políticos e Candidatos: duas doações, total no resumo, CNPJ errado apontado, gravar e reabrir. */
class PainelDoacoesCampanhasListaTest {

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
	 * Returns the detail panel so the caller can read that item's validation messages and retype
	 * fields.
	 */
	private static PainelDoacoesCampanhasDetalhe incluir(PainelDoacoesCampanhasLista lista, String cnpj, String nome, String valor) {
		lista.incluirItem(null);
		DoacaoCampanha d = lista.getItens().itens().get(lista.getItens().itens().size() - 1);
		PainelDoacoesCampanhasDetalhe detalhe = new PainelDoacoesCampanhasDetalhe(d);
		digitar(editor(detalhe.getEditores(), d.getCnpj()), cnpj);
		digitar(editor(detalhe.getEditores(), d.getNome()), nome);
		digitar(editor(detalhe.getEditores(), d.getValor()), valor);
		return detalhe;
	}

	/** O texto exibido pelo editor ligado ao campo, dentro do componente. */
	private static String textoExibido(Container c, Informacao<?> campo) {
		for (Component filho : c.getComponents()) {
			// Identity comparison: an editor counts only when it is bound to this very Informacao
			// instance.
			if (filho instanceof JEditCampo && ((JEditCampo) filho).getInformacao() == campo) {
				return ((JTextComponent) ((JEditCampo) filho).getComponenteFoco()).getText();
			}
			// Any other container, including a JEditCampo bound to a different field, is searched
			// in depth-first order; a null result from a subtree means the search goes on.
			if (filho instanceof Container) {
				String texto = textoExibido((Container) filho, campo);
				if (texto != null) {
					return texto;
				}
			}
		}
		return null;
	}

	@Test
	void incluiDuasTotalizaNoResumoRecusaCnpjErradoEReabre() {
		DeclaracaoIRPF dec = FichasTeste.criarEAbrir(FichasTeste.CPF_TITULAR, IdentificadorDeclaracao.AJUSTE);
		PainelDoacoesCampanhasLista lista = new PainelDoacoesCampanhasLista();
		incluir(lista, "11.444.777/0001-61", "Partido A", "1.000,00");
		// The second CNPJ has wrong check digits, and the grade reports it as soon as it is typed.
		PainelDoacoesCampanhasDetalhe segunda = incluir(lista, "11.222.333/0001-00", "Candidato B", "500,00");
		assertTrue(!segunda.getGrade().getMensagens().isEmpty(), "CNPJ com dígitos errados deve ser apontado");
		digitar(editor(segunda.getEditores(), segunda.getDoacao().getCnpj()), "11.222.333/0001-81");
		// Retyping with the right digits leaves the grade with no messages at all, which is shown
		// as an empty string.
		assertEquals("", segunda.getGrade().getMensagens());
		// Refreshes the table from the items so that both rows are counted.
		lista.atualizarModelo();
		assertEquals(2, lista.getTabela().getRowCount());

		// 1.000,00 + 500,00 = 1.500,00, checked both on the collection total and on the summary's
		// outras informações.
		assertEquals("1.500,00", dec.getDoacoesCampanhas().getTotal().formatado());
		assertEquals("1.500,00", dec.getResumo().getOutrasInformacoes().getTotalDoacoesCampanhasEleitorais().formatado());
		PainelResumoOutrasInformacoes outras = new PainelResumoOutrasInformacoes();
		// The summary panel is prepared as if it were being shown; the value is then read from its
		// editor text, not from the model.
		outras.antesDeExibir();
		assertEquals("1.500,00", textoExibido(outras, dec.getResumo().getOutrasInformacoes().getTotalDoacoesCampanhasEleitorais()));

		DeclaracaoIRPF relida = FichasTeste.gravarFecharEReabrir(dec);
		assertEquals(2, relida.getDoacoesCampanhas().itens().size());
		// Index 1 is the second donation: its CNPJ is read back without formatting and carries the
		// corrected digits.
		assertEquals("11222333000181", relida.getDoacoesCampanhas().itens().get(1).getCnpj().naoFormatado());
		assertEquals("Candidato B", relida.getDoacoesCampanhas().itens().get(1).getNome().naoFormatado());
		assertEquals("1.500,00", relida.getResumo().getOutrasInformacoes().getTotalDoacoesCampanhasEleitorais().formatado());
	}
}
