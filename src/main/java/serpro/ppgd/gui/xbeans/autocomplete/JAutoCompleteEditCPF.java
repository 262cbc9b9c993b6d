package serpro.ppgd.gui.xbeans.autocomplete;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Informacao;

/**
 * Editor de um CPF com sugestões: os CPFs dados por setDados aparecem formatados, com o nome
 * guardado no cache de nomes quando há; aceita também um CPF que não está na lista.
 */
public class JAutoCompleteEditCPF extends JEditCampo {

	/**
	 * Never null: setDados turns null into an empty list.
	 */
	private List<?> dados = Collections.emptyList();

	public JAutoCompleteEditCPF() {
		super(new JAutoCompleteComboBox());
	}

	private JAutoCompleteComboBox combo() {
		return (JAutoCompleteComboBox) editor;
	}

	@Override
	public JComponent getComponenteFoco() {
		return (JComponent) combo().getTextComponent();
	}

	/**
	 * Os CPFs sugeridos: textos, campos Informacao ou linhas de tabela (CPF na coluna 0).
	 */
	public void setDados(List<?> dados) {
		this.dados = dados == null ? Collections.emptyList() : dados;
		mostraConteudo();
	}

	@Override
	protected void mostraConteudo() {
		// finally clears the flag even if a row throws.
		atualizando = true;
		try {
			List<JAutoCompleteComboBox.Item> itens = new ArrayList<JAutoCompleteComboBox.Item>();
			for (Object d : dados) {
				// Every source is reduced to digits, e.g. "123.456.789-09" becomes "12345678909".
				String cpf = (d instanceof ElementoTabela ? ((ElementoTabela) d).getConteudo(0)
						: d instanceof Informacao ? ((Informacao<?>) d).naoFormatado() : String.valueOf(d)).replaceAll("\\D", "");
				itens.add(new JAutoCompleteComboBox.Item(cpf, rotulo(cpf)));
			}
			// With no field the code is empty and rotulo gives "", so the editor shows nothing.
			String cpf = informacao == null ? "" : informacao.naoFormatado();
			// A field CPF absent from the suggestions is still shown through its label.
			combo().setItens(itens, cpf, rotulo(cpf));
		} finally {
			atualizando = false;
		}
	}

	/** O CPF formatado, seguido do nome guardado no cache quando há. */
	private static String rotulo(String digitos) {
		// Empty input returns at once, without building a CPF or querying the cache.
		if (digitos.isEmpty()) {
			return "";
		}
		CPF cpf = new CPF();
		cpf.setConteudo(digitos);
		String nome = CacheNI.getInstancia().getNome(digitos);
		// The " - " separator here is what conteudoDigitado splits on to recover the CPF.
		return nome == null ? cpf.formatado() : cpf.formatado() + " - " + nome;
	}

	@Override
	protected String conteudoDigitado() {
		String codigo = combo().getCodigoEscolhido();
		String texto = ((JTextComponent) getComponenteFoco()).getText();
		// A recognized code wins only over non-blank text. Otherwise the part before the first " -
		// " is kept, so a CPF typed outside the list, or a label, yields just the CPF part.
		return codigo != null && !texto.trim().isEmpty() ? codigo : texto.split(" - ")[0];
	}
}
