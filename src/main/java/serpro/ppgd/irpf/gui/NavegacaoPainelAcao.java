/*
 * A Swing action labelled with a destination panel name; firing it hands navigation entirely to
 * the Navegador it was built with.
 */
package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Um <code>Action</code> customizado que aciona a navegação
 * através da interface <code>Navegador</code>.
 * 
 * 
 */
final class NavegacaoPainelAcao extends AbstractAction {

	private static final long serialVersionUID = 1L;

	private final Navegador destino;

	NavegacaoPainelAcao(final PainelContainer container, final String nomePainelDestino, final Navegador destino) {
		// The panel name becomes the action's NAME value, which is the label shown by buttons or
		// menu items built from this action.
		super(nomePainelDestino);
		this.destino = destino;
	}

	public final void actionPerformed(final ActionEvent evt) {
		destino.navegar();
	}
}
