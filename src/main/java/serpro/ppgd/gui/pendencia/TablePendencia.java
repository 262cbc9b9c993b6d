package serpro.ppgd.gui.pendencia;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Pendencia;

/**
 * Tabela de pendências que, ao escolher uma, mostra a ficha do campo e põe o foco no seu editor.
 * As subclasses dizem qual é a declaração aberta e como selecionar a ficha na árvore.
 */
public abstract class TablePendencia extends JTable {

	private static final long serialVersionUID = 1L;

	public TablePendencia(TableModelPendencia modelo) {
		super(modelo);
	}

	protected abstract void abrirDeclaracao(ObjetoNegocio declaracao);

	protected abstract ObjetoNegocio obterDeclaracaoAberta();

	/** Exibe o painel de classe numeroNodo e, nele, a aba e o item da pendência. */
	protected abstract void selecionarNodoArvore(String numeroNodo, Pendencia p);

	/** Leva o usuário ao campo da pendência; nada faz sem pendência ou sem declaração aberta. */
	public void selecionaPendencia(Pendencia p) {
		// Order matters: the declaration is opened, then the panel is selected, then the editor is
		// focused.
		if (p == null) {
			return;
		}
		ObjetoNegocio declaracao = obterDeclaracaoAberta();
		if (declaracao == null) {
			return;
		}
		abrirDeclaracao(declaracao);
		// With no panel class the tree is left as is, but the field is still focused if it has an
		// editor.
		if (p.getClassePainel() != null && !p.getClassePainel().isEmpty()) {
			selecionarNodoArvore(p.getClassePainel(), p);
		}
		// Null when the field is null or was never bound to an editor. Then focus is not moved.
		final JComponent editor = MapeamentoInformacaoEditCampo.obtemComponente(p.getCampoInformacao());
		if (editor != null) {
			// Depois que o painel trocado for exibido
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					editor.requestFocusInWindow();
				}
			});
		}
	}

	/** Uma linha por vez e as larguras de coluna dadas ao modelo. */
	protected void configuraLayout() {
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		TableModel modelo = getModel();
		// Other models keep the default widths, though single selection still applies.
		if (!(modelo instanceof TableModelPendencia)) {
			return;
		}
		int[] larguras = ((TableModelPendencia) modelo).getLargurasColunas();
		// Extra widths, or missing ones, are ignored. A null array leaves every column at its
		// default width.
		for (int i = 0; larguras != null && i < larguras.length && i < getColumnCount(); i++) {
			getColumnModel().getColumn(i).setPreferredWidth(larguras[i]);
		}
	}
}
