package serpro.ppgd.irpf.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTable;

import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Tabela base das janelas. Na construção chama os ganchos que instalam o modelo (resetState e
 * sinônimos) e os renderizadores (createRenderers e sinônimos); F12 descreve a célula
 * selecionada num <code>CellInfoDialog</code>.
 */
public class BaseTable extends JTable {

	private static final long serialVersionUID = 1L;

	/** Rótulos das linhas e das colunas usados na descrição da célula (F12). */
	public String[] rowLabels;
	public String[] columnLabels;

	/** Títulos das colunas dados pelas fichas; viram columnLabels quando este falta. */
	public String[] titulosColunas;
	public String[] nomesColunas;
	public String[] dicasColunas;
	public String[] titulos;
	public String[] cabecalhos;
	public String[] headers;

	private KeyAdapter keyAdapter;

	public BaseTable() {
		// These hooks run from the JTable subclass constructor, so subclass overrides run before
		// the subclass's own fields are initialized.
		resetState();
		createRenderers();
		keyAdapter = new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// F12 with no selected row does nothing. The column name is added only when the
				// index falls within columnLabels.
				if (e.getKeyCode() == KeyEvent.VK_F12 && getSelectedRow() >= 0) {
					// Row numbers are shown 1-based, so view row 0 appears as "Linha 1".
					String titulo = "Linha " + (getSelectedRow() + 1);
					if (columnLabels != null && getSelectedColumn() >= 0 && getSelectedColumn() < columnLabels.length) {
						titulo += ". Coluna " + columnLabels[getSelectedColumn()];
					}
					// The dialog is modal and shows itself, so this call returns only after it is
					// closed.
					new CellInfoDialog(BaseTable.this, titulo);
				}
			}
		};
		addKeyListener(keyAdapter);
	}

	// --- Modelo inicial (um só corpo para os quatro nomes)

	protected void resetState() {
		createModel();
	}

	protected void createModel() {
		criarModelo();
	}

	protected void criarModelo() {
		inicializarModelo();
	}

	protected void inicializarModelo() {
	}

	// --- Renderizadores

	protected void createRenderers() {
		configurarRenderizadores();
	}

	protected void configurarRenderizadores() {
		configurarRenderers();
	}

	protected void configurarRenderers() {
	}

	public KeyAdapter getKeyAdapter() {
		return keyAdapter;
	}

	/**
	 * Only the stored reference changes. The listener registered in the constructor stays on the
	 * table.
	 */
	public void setKeyAdapter(KeyAdapter keyAdapter) {
		this.keyAdapter = keyAdapter;
	}

	/**
	 * Troca o objeto exibido pelo modelo da tabela (um <code>ModeloListaItens</code>), em geral a
	 * coleção do item aberto; com outro modelo não faz nada.
	 */
	public void setColecao(ObjetoNegocio colecao) {
		// With any other model type the call is silently ignored.
		if (getModel() instanceof ModeloListaItens) {
			((ModeloListaItens) getModel()).setNegocio(colecao);
		}
	}

	/** Seleciona a célula (linha, coluna) da visão; posição fora da tabela é ignorada. */
	public void selecionarCelula(int linha, int coluna) {
		if (linha >= 0 && linha < getRowCount() && coluna >= 0 && coluna < getColumnCount()) {
			changeSelection(linha, coluna, false, false);
		}
	}

	/** O mesmo que selecionarCelula, com a coluna primeiro. */
	public void selecionaCelula(int coluna, int linha) {
		selecionarCelula(linha, coluna);
	}

	/** Ao entrar na janela, adota como rótulos das colunas os títulos dados pela ficha. */
	@Override
	public void addNotify() {
		super.addNotify();
		// The first non-null array in this order wins. An existing columnLabels is never replaced,
		// and if all are null it stays null.
		for (String[] rotulos : new String[][] { titulosColunas, nomesColunas, dicasColunas, titulos, cabecalhos, headers }) {
			if (columnLabels == null) {
				columnLabels = rotulos;
			}
		}
	}
}
