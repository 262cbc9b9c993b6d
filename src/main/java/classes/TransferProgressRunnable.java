/*
 * Runnable run on the Swing event thread to show progress during a transfer: a file counter, a
 * percent label and the bar value, all from a percent computed by UpdateDownloadProgress.
 */
package classes;

import serpro.ppgd.irpf.gui.update.PainelDownloadAtualizacoes;

final class TransferProgressRunnable implements Runnable
{

	private UpdateDownloadProgress downloadProgress;
	private final PainelDownloadAtualizacoes panel;
	private final long percent;

	TransferProgressRunnable(UpdateDownloadProgress parent,
			PainelDownloadAtualizacoes download, long per)
	{
		this.downloadProgress = parent;
		this.panel = download;
		this.percent = per;
	}

	@Override
	public final void run()
	{
		// The counter is one-based: with 2 files already downloaded out of 5, it reads
		// "Transferindo arquivo 3 de 5".
		this.panel.getLabelStatus().setText("Transferindo arquivo "
		        + (this.downloadProgress.getTotalDownloadedFiles() + 1)
		        + " de " + this.downloadProgress.getTotalFiles());
		this.panel.getLabelPercentual().setText(
		        String.valueOf(this.percent) + "% completo");
		this.panel.getBarraProgresso().setValue((int) this.percent);
	}
}
