/*
 * Checks that choosing a pendency in the table asks for the tree node named by the pendency's
 * panel. It also checks that the static field-to-editor mapping can associate, look up and clear.
 * The table subclass returns a fixed open declaration, asserts that any declaration it is asked to
 * open is that same one, and records the chosen node instead of touching a tree.
 */
package serpro.ppgd.gui.pendencia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.RetornoValidacao;

/**
 * Escolher uma pendência abre a ficha do seu painel; o campo é achado pelo mapeamento.
 */
class TablePendenciaTest {

	private final ObjetoNegocio declaracao = new ObjetoNegocio();
	/**
	 * The field stays null until selecionarNodoArvore is called, so it shows whether a selection
	 * happened.
	 */
	private String nodoSelecionado;

	private final TablePendencia tabela = new TablePendencia(new TableModelPendencia(new String[] { "Tipo", "Campo" }, 1,
			new int[] { 15, 430 }, new ArrayList<Pendencia>()) {
		private static final long serialVersionUID = 1L;

		public Object getValueAt(int linha, int coluna) {
			return null;
		}
	}) {
		private static final long serialVersionUID = 1L;

		protected void abrirDeclaracao(ObjetoNegocio d) {
			assertSame(declaracao, d);
		}

		protected ObjetoNegocio obterDeclaracaoAberta() {
			return declaracao;
		}

		protected void selecionarNodoArvore(String numeroNodo, Pendencia p) {
			nodoSelecionado = numeroNodo;
		}
	};

	@Test
	void selecionaONodoDoPainelDaPendencia() {
		Alfa campo = new Alfa(declaracao, "Nome");
		JTextField editor = new JTextField();
		MapeamentoInformacaoEditCampo.associa(campo, editor);
		assertSame(editor, MapeamentoInformacaoEditCampo.obtemComponente(campo));

		tabela.selecionaPendencia(null);
		assertNull(nodoSelecionado, "sem pendência nada acontece");
		tabela.selecionaPendencia(new Pendencia(campo, new RetornoValidacao("Preencha o nome"), "PainelIdentificacao", -1, null));
		assertEquals("PainelIdentificacao", nodoSelecionado);

		// The mapping is static, so it is cleared here to keep this association from reaching
		// other tests.
		MapeamentoInformacaoEditCampo.limpaAssociacoes();
		assertNull(MapeamentoInformacaoEditCampo.obtemComponente(campo));
	}
}
