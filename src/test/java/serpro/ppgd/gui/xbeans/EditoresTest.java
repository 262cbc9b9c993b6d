/*
 * Exercises the field-bound editors on the Swing thread. Typed text is written to the field, and
 * changes to the field show in the editor. A read-only field makes the editor non-editable and
 * ignores typing, and an invalid CPF gets its validation message as a tooltip plus a line border.
 * A code field offers its table rows in a combo box, and a value field stores and shows formatted
 * amounts.
 */
package serpro.ppgd.gui.xbeans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import org.junit.jupiter.api.Test;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Valor;

/**
 * Os editores ligados a campos: gravam o digitado, acompanham o campo, respeitam somente leitura
 * e mostram o campo inválido.
 */
class EditoresTest {

	/** Roda na thread do Swing, onde os editores são usados. */
	private static void naThreadSwing(Runnable r) throws Exception {
		// invokeAndWait blocks until the task ends and rethrows anything the task throws, wrapped
		// in InvocationTargetException, so a failed assertion fails the test.
		SwingUtilities.invokeAndWait(r);
	}

	private static void digita(JEditCampo campo, String texto) {
		JTextField editor = (JTextField) campo.getComponenteEditor();
		editor.setText(texto);
		// postActionEvent fires the field's action listeners as if Enter were pressed, and after
		// that the tests expect the text in the bound field.
		editor.postActionEvent();
	}

	@Test
	void digitadoVaiParaOCampoEOCampoVoltaAoEditor() throws Exception {
		naThreadSwing(() -> {
			Alfa nome = new Alfa(null, "Nome");
			JEditAlfa campo = new JEditAlfa();
			campo.setInformacao(nome);
			digita(campo, "Maria");
			assertEquals("Maria", nome.naoFormatado());

			nome.setConteudo("José");
			assertEquals("José", campo.getConteudo());
		});
	}

	@Test
	void campoSomenteLeituraNaoAceitaEdicao() throws Exception {
		naThreadSwing(() -> {
			Alfa nome = new Alfa(null, "Nome");
			nome.setConteudo("Maria");
			JEditAlfa campo = new JEditAlfa();
			campo.setInformacao(nome);
			// Read-only is set after binding, so the editor has to follow the change made to the
			// field.
			nome.setReadOnly(true);
			assertFalse(((JTextField) campo.getComponenteEditor()).isEditable());
			digita(campo, "Outro");
			assertEquals("Maria", nome.naoFormatado());
		});
	}

	@Test
	void cpfInvalidoFicaMarcado() throws Exception {
		naThreadSwing(() -> {
			CPF cpf = new CPF(null, "CPF");
			JEditCPF campo = new JEditCPF();
			campo.setInformacao(cpf);
			digita(campo, "123.456.789-00");
			JTextField editor = (JTextField) campo.getComponenteEditor();
			assertFalse(cpf.isValido());
			assertEquals(cpf.getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao(), editor.getToolTipText());
			// A LineBorder marks the invalid state. After a valid CPF, the test only requires that
			// no two-pixel line border remains.
			assertTrue(editor.getBorder() instanceof LineBorder);

			digita(campo, "123.456.789-09");
			assertTrue(cpf.isValido());
			assertFalse(editor.getBorder() instanceof LineBorder && ((LineBorder) editor.getBorder()).getThickness() == 2);
		});
	}

	@Test
	void codigoOfereceOsCodigosDaTabela() throws Exception {
		naThreadSwing(() -> {
			List<ElementoTabela> tabela = new ArrayList<ElementoTabela>();
			for (String[] linha : new String[][] { { "1", "Titular" }, { "2", "Dependente" } }) {
				ElementoTabela e = new ElementoTabela();
				e.setConteudo(0, linha[0]);
				e.setConteudo(1, linha[1]);
				tabela.add(e);
			}
			Codigo tipo = new Codigo(null, "Tipo", tabela);
			JEditCodigo campo = new JEditCodigo();
			campo.setInformacao(tipo);
			JComboBox<?> combo = (JComboBox<?>) campo.getComponenteEditor();
			assertEquals(2, combo.getItemCount());
			// The combo items are the ElementoTabela rows themselves, in table order, and column 0
			// holds the code.
			assertEquals("2", ((ElementoTabela) combo.getItemAt(1)).getConteudo(0));

			combo.setSelectedIndex(1);
			// Selecting the second row stores its code, 2, in the field.
			assertEquals("2", tipo.naoFormatado());
		});
	}

	@Test
	void valorDigitadoEhGravadoEExibidoFormatado() throws Exception {
		naThreadSwing(() -> {
			Valor valor = new Valor(null, "Valor");
			JEditValor campo = new JEditValor();
			campo.setInformacao(valor);
			digita(campo, "1234,5");
			// Worked case: 1234,5 is stored unformatted as 1234,50 and shown with a thousands dot
			// as 1.234,50.
			assertEquals("1234,50", valor.naoFormatado());
			assertEquals("1.234,50", ((JTextField) campo.getComponenteEditor()).getText());

			// Sem setAceitaNumerosNegativos o sinal é recusado
			digita(campo, "-7");
			assertEquals("7,00", valor.naoFormatado());
		});
	}
}
