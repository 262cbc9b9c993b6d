package serpro.ppgd.irpf.gui;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Path;

import javax.swing.JComboBox;

import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Apoio dos testes das fichas de rendimentos: uma declaração gravada numa pasta temporária e
 * aberta, a digitação num editor como a pessoa faria, e o fechar e reabrir lendo do disco.
 */
public final class FichaTeste {

	public static final String CPF = "52998224725";
	/** Outra declaração, aberta no lugar da primeira para "fechá-la". */
	private static final String CPF_OUTRA = "11144477735";

	private static String homeOriginal;

	private FichaTeste() {
	}

	/** Cria e abre a declaração do CPF, gravada na pasta dada. */
	public static DeclaracaoIRPF criarEAbrir(Path pasta) {
		// Each call overwrites the saved home. Calling this twice without restaurar would save the
		// temporary folder as the original.
		homeOriginal = System.getProperty("user.home");
		System.setProperty("user.home", pasta.toString());
		FabricaUtilitarios.getProperties().setProperty(IRPFFacade.PROPRIEDADE_PASTA, pasta.resolve("dados").toString());
		// Clearing the cache keeps declarations loaded from an earlier folder from being reused.
		IRPFFacade.limpaCacheDeclaracoes();
		IdentificadorDeclaracao id = new IdentificadorDeclaracao();
		id.getCpf().setConteudo(CPF);
		id.getNome().setConteudo("Maria da Silva");
		IRPFFacade.criarDeclaracao(id);
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(CPF);
		// The birth date is set after creation, on the declaration recovered from the facade.
		dec.getContribuinte().getDataNascimento().setConteudo("10/05/1980");
		IRPFFacade.abreDeclaracao(dec);
		return dec;
	}

	/** Grava a declaração aberta, fecha-a (abrindo outra) e a reabre lida do disco. */
	public static DeclaracaoIRPF gravarFecharReabrir() {
		// The order matters: save, open another declaration, clear the cache, then reopen. This
		// way the returned declaration is the one read from disk.
		IRPFFacade.getInstancia().salvarDeclaracaoAberta();
		IdentificadorDeclaracao outra = new IdentificadorDeclaracao();
		outra.getCpf().setConteudo(CPF_OUTRA);
		outra.getNome().setConteudo("Outra Pessoa");
		IRPFFacade.criarDeclaracao(outra);
		IRPFFacade.abreDeclaracao(IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(CPF_OUTRA));
		IRPFFacade.limpaCacheDeclaracoes();
		for (IdentificadorDeclaracao id : IRPFFacade.getListaIdDeclaracoes().recuperarLista()) {
			if (id.getCpf().naoFormatado().equals(CPF)) {
				// If the CPF is not in the list, nothing is reopened, and the other declaration is
				// what gets returned.
				IRPFFacade.abreDeclaracao(id);
			}
		}
		return IRPFFacade.getInstancia().getDeclaracao();
	}

	/** Volta as propriedades que criarEAbrir mudou. */
	public static void restaurar() {
		if (homeOriginal != null) {
			System.setProperty("user.home", homeOriginal);
		}
		FabricaUtilitarios.getProperties().remove(IRPFFacade.PROPRIEDADE_PASTA);
		IRPFFacade.limpaCacheDeclaracoes();
	}

	/**
	 * Digita o texto no editor e sai dele (o editor grava e valida o campo), na thread do Swing,
	 * depois dos redesenhos que os observadores do editor puseram na fila.
	 */
	public static void digitar(JEditCampo editor, String texto) {
		// A text field is edited directly. For other editors, the text goes to the component that
		// takes the focus.
		JTextComponent texto0 = (JTextComponent) (editor.getComponenteEditor() instanceof JTextComponent ? editor.getComponenteEditor()
				: editor.getComponenteFoco());
		// setarCampo runs after setText on the Swing thread, so the value is saved and validated
		// as when leaving the field.
		JanelaTeste.emSwing(() -> {
			texto0.setText(texto);
			editor.setarCampo();
		});
	}

	/** Escolhe na lista do editor de código o elemento de código dado. */
	@SuppressWarnings("unchecked")
	public static void escolher(JEditCampo editor, String codigo) {
		JComboBox<ElementoTabela> combo = (JComboBox<ElementoTabela>) editor.getComponenteEditor();
		for (int i = 0; i < combo.getItemCount(); i++) {
			// Matches on the element's first column. There is no break, so the last match wins;
			// with no match, the selection is unchanged.
			if (combo.getItemAt(i).getConteudo(0).equals(codigo)) {
				combo.setSelectedIndex(i);
			}
		}
	}

	/** O editor, dentro do painel, ligado ao campo dado (null se não há). */
	public static JEditCampo editorDe(Container painel, Informacao<?> campo) {
		for (Component c : painel.getComponents()) {
			if (c instanceof JEditCampo && ((JEditCampo) c).getInformacao() == campo) {
				return (JEditCampo) c;
			}
			if (c instanceof Container) {
				JEditCampo achado = editorDe((Container) c, campo);
				if (achado != null) {
					return achado;
				}
			}
		}
		return null;
	}

	/** O texto formatado da célula (índices do modelo). */
	public static String celula(JTable tabela, int linha, int coluna) {
		Object valor = tabela.getModel().getValueAt(linha, coluna);
		// Non-Informacao values go through String.valueOf, so a null cell gives "null".
		return valor instanceof Informacao ? ((Informacao<?>) valor).formatado() : String.valueOf(valor);
	}

	/** O texto formatado da linha dos totais, na coluna dada. */
	public static String total(JTable tabela, int coluna) {
		// The totals are the last row of the model. An empty model would ask for row -1.
		return celula(tabela, tabela.getModel().getRowCount() - 1, coluna);
	}
}
