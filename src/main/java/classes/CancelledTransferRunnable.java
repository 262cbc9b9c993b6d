/*
 * Runnable queued on the Swing event thread when a transfer ends cancelled; it shows the cancelled
 * status, clears the percentage label and fills the progress bar to its maximum.
 */
package classes;

import serpro.ppgd.irpf.gui.update.PainelDownloadAtualizacoes;

final class CancelledTransferRunnable implements Runnable
{
	private final PainelDownloadAtualizacoes panel;

	CancelledTransferRunnable(UpdateDownloadProgress parent,
			PainelDownloadAtualizacoes download)
	{
		this.panel = download;
	}

	@Override
	public final void run()
	{
		this.panel.getLabelStatus().setText("Transferência de arquivos cancelada.");
		this.panel.getLabelPercentual().setText("");
		this.panel.getBarraProgresso().setValue(
		        this.panel.getBarraProgresso().getMaximum());
	}
}
