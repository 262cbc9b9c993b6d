package serpro.ppgd.irpf.gui.resumo;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

/**
 * As abas da ficha Cálculo do Imposto: o cálculo e, conforme o resultado, o pagamento (quotas,
 * débito automático e conta) ou a restituição (conta para crédito).
 */
public class AbasCalculoImposto extends JTabbedPane {

	private static final long serialVersionUID = 1L;

	/** O painel da aba selecionada, ou null sem abas. */
	public JComponent getAtivo() {
		// Every tab must be a JComponent, or this cast throws ClassCastException.
		return (JComponent) getSelectedComponent();
	}
}
