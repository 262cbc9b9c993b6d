/*
 * Flags user interaction on focus gain by setting EstadoEdicao.interacaoUsuario, which the debit
 * and quota observers check before showing dialogs; the panel argument is not kept.
 */
package serpro.ppgd.irpf.gui.resumo;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import serpro.ppgd.irpf.EstadoEdicao;

final class ParcelamentoDebitoFocusAdapter extends FocusAdapter {
	ParcelamentoDebitoFocusAdapter(PainelAbaParcelamento painelAbaParcelamento) {
	}

	@Override
	public final void focusGained(FocusEvent arg0) {
		EstadoEdicao.interacaoUsuario = true;
	}
}
