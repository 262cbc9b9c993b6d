/*
 * On any instalment notification it refreshes the parcelamento tab at once. It then queues
 * VerificaQuotasRunnable on the Swing event thread, so the quota check runs after the current
 * event has finished.
 */
package serpro.ppgd.irpf.gui.resumo;

import javax.swing.SwingUtilities;

import serpro.ppgd.negocio.Observador;

final class ParcelamentoObservador extends Observador {
	PainelAbaParcelamento painelAbaParcelamento;

	ParcelamentoObservador(PainelAbaParcelamento painelAbaParcelamento) {
		this.painelAbaParcelamento = painelAbaParcelamento;
	}

	@Override
	public final void notifica(Object arg0, String arg1, Object arg2, Object arg3) {
		painelAbaParcelamento.atualizaParcelamento();
		SwingUtilities.invokeLater(new VerificaQuotasRunnable(this));
	}
}
