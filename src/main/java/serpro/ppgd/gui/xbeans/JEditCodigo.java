package serpro.ppgd.gui.xbeans;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;

/**
 * Editor de um Codigo: lista de escolha com as linhas da tabela do campo, exibidas pela descrição
 * (coluna 1, ou o código quando não há descrição); grava o código (coluna 0) escolhido.
 */
public class JEditCodigo extends JEditCampo {

	public JEditCodigo() {
		super(new JComboBox<ElementoTabela>());
		combo().setRenderer(new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(JList<?> lista, Object valor, int indice, boolean selecionado, boolean foco) {
				String texto = "";
				if (valor instanceof ElementoTabela) {
					ElementoTabela e = (ElementoTabela) valor;
					// An empty description falls back to the code.
					texto = e.getConteudo(1).isEmpty() ? e.getConteudo(0) : e.getConteudo(1);
				}
				return super.getListCellRendererComponent(lista, texto, indice, selecionado, foco);
			}
		});
		// A tabela pode ter sido trocada sem mudar o conteúdo (ex.: municípios de outra UF)
		combo().addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				// Rebuilds the list from the field's current table every time the combo gains
				// focus.
				mostraConteudo();
			}
		});
	}

	@SuppressWarnings("unchecked")
	private JComboBox<ElementoTabela> combo() {
		return (JComboBox<ElementoTabela>) editor;
	}

	@Override
	protected void mostraConteudo() {
		atualizando = true;
		try {
			// With no Codigo field the list is empty, so naoFormatado is never called on a null
			// field.
			List<ElementoTabela> tabela = informacao instanceof Codigo ? ((Codigo) informacao).getColecaoElementoTabela()
					: Collections.<ElementoTabela>emptyList();
			ElementoTabela escolhido = null;
			for (ElementoTabela e : tabela) {
				// The first row whose code matches wins. No match leaves no item selected.
				if (escolhido == null && e.getConteudo(0).equals(informacao.naoFormatado())) {
					escolhido = e;
				}
			}
			// A new model every time, so the list always follows the field's current table.
			DefaultComboBoxModel<ElementoTabela> modelo = new DefaultComboBoxModel<ElementoTabela>(tabela.toArray(new ElementoTabela[0]));
			modelo.setSelectedItem(escolhido);
			combo().setModel(modelo);
		} finally {
			atualizando = false;
		}
	}

	@Override
	protected String conteudoDigitado() {
		ElementoTabela e = (ElementoTabela) combo().getSelectedItem();
		// With no selection this returns null, and setarCampo writes nothing.
		return e == null ? null : e.getConteudo(0);
	}
}
