/*
 * Checks the auto-complete code editor when setaCampo runs. It picks the single table row whose
 * name contains the typed text and rewrites the text as code - name. Text that matches several
 * rows leaves both the field and the text as they were.
 */
package serpro.ppgd.gui.xbeans.autocomplete;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;

/**
 * A pesquisa do código pelo texto digitado.
 */
class AutoCompleteTest {

	@Test
	void parteDoNomeEscolheOCodigoEOTextoAmbiguoEhDescartado() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			List<ElementoTabela> bancos = new ArrayList<ElementoTabela>();
			for (String[] linha : new String[][] { { "001", "Banco do Brasil" }, { "104", "Caixa Econômica Federal" } }) {
				ElementoTabela e = new ElementoTabela();
				e.setConteudo(0, linha[0]);
				e.setConteudo(1, linha[1]);
				bancos.add(e);
			}
			Codigo banco = new Codigo(null, "Banco", bancos);
			JAutoCompleteEditCodigo campo = new JAutoCompleteEditCodigo();
			campo.setInformacao(banco);
			// The focus component is the text field the user types into.
			JTextComponent texto = (JTextComponent) campo.getComponenteFoco();

			// Unaccented lower-case economica still matches Caixa Econômica Federal, so code 104
			// is chosen.
			texto.setText("economica");
			campo.setaCampo();
			assertEquals("104", banco.naoFormatado());
			assertEquals("104 - Caixa Econômica Federal", texto.getText());

			// "o" está nos dois: nada muda
			texto.setText("o");
			campo.setaCampo();
			assertEquals("104", banco.naoFormatado());
			assertEquals("104 - Caixa Econômica Federal", texto.getText());
		});
	}
}
