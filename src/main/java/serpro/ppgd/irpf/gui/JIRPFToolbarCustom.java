package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Barra das listas cujo botão Editar passa pelo <code>BarraFerramentasAcaoListener</code>.
 */
public class JIRPFToolbarCustom extends JIRPFToolbar {

	private static final long serialVersionUID = 1L;

	private PainelDemonstrativoAb painelCustom;

	public JIRPFToolbarCustom() {
		// Removes every listener, including the one JIRPFToolbar added, so a click reaches only
		// BarraFerramentasAcaoListener and editarItem is not run twice.
		for (ActionListener l : getBotaoEditar().getActionListeners()) {
			getBotaoEditar().removeActionListener(l);
		}
		getBotaoEditar().addActionListener(new BarraFerramentasAcaoListener(this));
	}

	@Override
	public void setPainel(PainelDemonstrativoAb painel) {
		super.setPainel(painel);
		// The superclass field is private, so a copy is kept for botaoEditarFundo_actionPerformed.
		painelCustom = painel;
	}

	/** Ação do botão Editar: abre o item selecionado do painel. */
	void botaoEditarFundo_actionPerformed(ActionEvent e) {
		if (painelCustom != null) {
			painelCustom.editarItem();
		}
	}
}
