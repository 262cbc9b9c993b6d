package serpro.ppgd.gui.xbeans.autocomplete;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;

/**
 * Editor de um Codigo com pesquisa: as linhas da tabela aparecem como "código - descrição" e a
 * lista se reduz ao que contém o texto digitado; grava o código escolhido. Um texto que não
 * identifica uma só linha é descartado e volta a ser exibido o conteúdo do campo.
 */
public class JAutoCompleteEditCodigo extends JEditCampo {

	public JAutoCompleteEditCodigo() {
		super(new JAutoCompleteComboBox());
		// A tabela pode ter sido trocada sem mudar o conteúdo (ex.: municípios de outra UF)
		getComponenteFoco().addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				// Rebuilds the suggestions from the current table each time the editor gains
				// focus.
				mostraConteudo();
			}
		});
	}

	private JAutoCompleteComboBox combo() {
		return (JAutoCompleteComboBox) editor;
	}

	@Override
	public JComponent getComponenteFoco() {
		return (JComponent) combo().getTextComponent();
	}

	/** Grava no campo o código escolhido (o mesmo que setarCampo). */
	public void setaCampo() {
		setarCampo();
	}

	@Override
	protected void mostraConteudo() {
		atualizando = true;
		try {
			List<JAutoCompleteComboBox.Item> itens = new ArrayList<JAutoCompleteComboBox.Item>();
			// A field that is not a Codigo gets no suggestions, only its current content.
			if (informacao instanceof Codigo) {
				for (ElementoTabela e : ((Codigo) informacao).getColecaoElementoTabela()) {
					String descricao = e.getConteudo(1);
					itens.add(new JAutoCompleteComboBox.Item(e.getConteudo(0),
							descricao.isEmpty() ? e.getConteudo(0) : e.getConteudo(0) + " - " + descricao));
				}
			}
			String codigo = informacao == null ? "" : informacao.naoFormatado();
			// A code not found in the table is shown as plain text.
			combo().setItens(itens, codigo, codigo);
		} finally {
			atualizando = false;
		}
	}

	@Override
	protected String conteudoDigitado() {
		// Blank text clears the field with "". Otherwise the result is null when the text
		// identifies no single row.
		return ((JTextComponent) getComponenteFoco()).getText().trim().isEmpty() ? "" : combo().getCodigoEscolhido();
	}
}
