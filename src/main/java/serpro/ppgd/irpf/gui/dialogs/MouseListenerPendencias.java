package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Duplo clique numa pendência da lista acessível leva ao campo dela.
 */
final class MouseListenerPendencias extends MouseAdapter {

	private final PainelVerificarPendenciasAcessivel painel;

	MouseListenerPendencias(PainelVerificarPendenciasAcessivel painel) {
		this.painel = painel;
	}

	@Override
	public final void mouseClicked(MouseEvent evento) {
		// Exactly two clicks open the field. A single click only selects, and a third rapid click
		// does not open again.
		if (evento.getClickCount() == 2) {
			painel.abrirPendenciaSelecionada();
		}
	}
}
