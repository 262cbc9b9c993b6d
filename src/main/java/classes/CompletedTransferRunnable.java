/*
 * Runnable queued on the Swing event thread when a transfer finishes normally; it shows the
 * completed status, clears the percentage label and fills the progress bar to its maximum.
 */
package classes;

import serpro.ppgd.irpf.gui.update.PainelDownloadAtualizacoes;

final class CompletedTransferRunnable  implements Runnable
{
	private final PainelDownloadAtualizacoes panel;

	CompletedTransferRunnable(UpdateDownloadProgress parent,
			PainelDownloadAtualizacoes download)
	{
		this.panel = download;
	}

	@Override
	public final void run()
	{
		this.panel.getLabelStatus().setText("Transferência de arquivos concluída.");
		this.panel.getLabelPercentual().setText("");
		this.panel.getBarraProgresso().setValue(
		        this.panel.getBarraProgresso().getMaximum());
	}
}
