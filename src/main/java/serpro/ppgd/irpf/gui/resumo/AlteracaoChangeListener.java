/*
 * Marks the edit as user-driven by setting EstadoEdicao.interacaoUsuario on every state change of
 * the watched component; the panel argument is not kept.
 */
package serpro.ppgd.irpf.gui.resumo;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import serpro.ppgd.irpf.EstadoEdicao;

final class AlteracaoChangeListener implements ChangeListener {
	AlteracaoChangeListener(PainelAbaParcelamento painelAbaParcelamento) {
	}

	@Override
	public final void stateChanged(ChangeEvent arg0) {
		EstadoEdicao.interacaoUsuario = true;
	}
}
