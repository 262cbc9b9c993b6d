/*
 * Download progress listener that turns each callback into a Runnable queued on the Swing event
 * thread. A finished transfer queues CancelledTransferRunnable or CompletedTransferRunnable,
 * depending on isCanceled; an unfinished one queues TransferProgressRunnable with the current
 * percent.
 */
package classes;

import javax.swing.SwingUtilities;

import jupar.Downloader.DownloadProgress;

import serpro.ppgd.irpf.gui.update.PainelDownloadAtualizacoes;

final class UpdateDownloadProgress extends DownloadProgress
{
	private final PainelDownloadAtualizacoes panel;

	UpdateDownloadProgress(AcaoVerificarAtualizacoes parent, int speedResolution,
			PainelDownloadAtualizacoes download)
	{
		super(512);

		this.panel = download;
	}

	public final void onProgressChanged(boolean finished)
	{
		// Integer percent of bytes: 256 of 1024 bytes gives 25600 / 1024 = 25; multiplying before
		// dividing keeps the fraction from truncating to zero.
		long percent = getTotalDownloadedFileSize() * 100L / getTotalDownloadingFileSize();
		if (finished)
		{
			if (this.isCanceled())
			{
				Runnable canceled =
						new CancelledTransferRunnable(this, this.panel);
				SwingUtilities.invokeLater(canceled);
			}
			else
			{
				Runnable completed =
						new CompletedTransferRunnable(this, this.panel);
				SwingUtilities.invokeLater(completed);
			}
		}
		else
		{
			Runnable run =
					new TransferProgressRunnable(this, this.panel,
							percent);
			SwingUtilities.invokeLater(run);
		}
	}
}
