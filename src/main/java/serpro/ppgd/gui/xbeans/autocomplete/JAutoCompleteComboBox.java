package serpro.ppgd.gui.xbeans.autocomplete;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

import serpro.ppgd.negocio.util.UtilitariosString;

/**
 * Lista de escolha editável que, a cada tecla, deixa só as sugestões que contêm o texto digitado
 * (sem distinguir maiúsculas nem acentos) e abre a lista com elas.
 */
public class JAutoCompleteComboBox extends JComboBox<Object> {

	private List<Item> itens = new ArrayList<Item>();
	private String ultimoFiltro = "";

	public JAutoCompleteComboBox() {
		setEditable(true);
		getTextComponent().addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				int tecla = e.getKeyCode();
				// Arrow and other action keys, Enter, Escape and Tab do not refilter, so moving
				// through the open list or confirming does not swap the model.
				if (!e.isActionKey() && tecla != KeyEvent.VK_ENTER && tecla != KeyEvent.VK_ESCAPE && tecla != KeyEvent.VK_TAB) {
					filtra();
				}
			}
		});
	}

	/** O editor de texto da lista. */
	public Component getTextComponent() {
		return getEditor().getEditorComponent();
	}

	private String texto() {
		return ((JTextComponent) getTextComponent()).getText();
	}

	/** Troca as sugestões e escolhe a de código dado; sem ela, mostra textoAusente. */
	void setItens(List<Item> novos, String codigo, String textoAusente) {
		// If several items share the code, the last one is selected; with no match the
		// textoAusente string itself is selected and shown.
		itens = novos;
		Object escolhido = textoAusente;
		for (Item item : novos) {
			if (item.codigo.equals(codigo)) {
				escolhido = item;
			}
		}
		DefaultComboBoxModel<Object> modelo = new DefaultComboBoxModel<Object>(novos.toArray());
		modelo.setSelectedItem(escolhido);
		setModel(modelo);
		// Records the text now in the editor, so the next key release with no change in text does
		// not refilter.
		ultimoFiltro = texto();
	}

	private void filtra() {
		String texto = texto();
		// Keys that leave the text unchanged, such as Shift, neither rebuild the list nor reopen
		// the popup.
		if (texto.equals(ultimoFiltro)) {
			return;
		}
		ultimoFiltro = texto;
		DefaultComboBoxModel<Object> modelo = new DefaultComboBoxModel<Object>();
		for (Item item : itens) {
			if (normaliza(item.texto).contains(normaliza(texto))) {
				modelo.addElement(item);
			}
		}
		// Mantém o texto digitado como está
		modelo.setSelectedItem(texto);
		setModel(modelo);
		// The popup is closed and reopened only while the combo is on screen, and stays closed
		// when nothing matches.
		if (isShowing()) {
			hidePopup();
			if (modelo.getSize() > 0) {
				showPopup();
			}
		}
	}

	/**
	 * Upper-casing makes the containment test ignore case.
	 */
	private static String normaliza(String s) {
		return UtilitariosString.retiraCaracteresEspeciais(s).toUpperCase();
	}

	/**
	 * O código do item cujo código ou texto é o texto do editor, ou do único item cujo texto
	 * contém o texto do editor; null se nenhum.
	 */
	String getCodigoEscolhido() {
		// An exact code or text match wins at once, even if other items also contain the text.
		// Blank text is contained in every item, so it picks the sole item of a one-item list and
		// gives null otherwise.
		String texto = texto().trim();
		Item unico = null;
		int parecidos = 0;
		for (Item item : itens) {
			if (item.codigo.equalsIgnoreCase(texto) || item.texto.equalsIgnoreCase(texto)) {
				return item.codigo;
			}
			if (normaliza(item.texto).contains(normaliza(texto))) {
				unico = item;
				parecidos++;
			}
		}
		// unico is set whenever parecidos is 1.
		return parecidos == 1 ? unico.codigo : null;
	}

	/** Uma sugestão: o código gravado no campo e o texto exibido. */
	static class Item {

		final String codigo;
		final String texto;

		Item(String codigo, String texto) {
			this.codigo = codigo;
			this.texto = texto;
		}

		@Override
		public String toString() {
			return texto;
		}
	}
}
