package classes;

import java.io.File;
import java.util.List;

import javax.swing.SwingUtilities;

import serpro.ppgd.irpf.gui.update.PainelDownloadAtualizacoes;
import serpro.ppgd.irpf.util.update.IRPFUpdateProperties;
import serpro.ppgd.irpf.util.update.IRPFUpdater;

/**
 * A transferência da nova versão, numa linha de execução própria: mostra o painel de andamento
 * (que o progresso atualiza), baixa os arquivos e, ao fim, fecha o painel e diz onde ficou a nova
 * versão. Cancelada, apenas fecha o painel; uma falha é mostrada ao usuário.
 */
final class UpdateDownloadTask implements Runnable {

	private final IRPFUpdater atualizador;
	private final IRPFUpdateProperties propriedades;
	private final UpdateDownloadProgress progresso;
	private final PainelDownloadAtualizacoes painel;

	UpdateDownloadTask(AcaoVerificarAtualizacoes acao, IRPFUpdater atualizador, IRPFUpdateProperties propriedades,
			UpdateDownloadProgress progresso, PainelDownloadAtualizacoes painel) {
		this.atualizador = atualizador;
		this.propriedades = propriedades;
		this.progresso = progresso;
		this.painel = painel;
	}

	@Override
	public void run() {
		// Não modal: esta linha segue com a transferência enquanto o painel está na tela
		SwingUtilities.invokeLater(() -> Alertas.exibirPainel(painel, false, Mensagens.getMessage("atualizar.titulo"), false));
		try {
			// This runs off the event thread. Every Swing call is posted with invokeLater, and
			// posts run in order, so the panel opens before it is closed.
			final List<File> baixados = atualizador.baixar(propriedades, progresso);
			SwingUtilities.invokeLater(() -> {
				Alertas.fecharDialogo(painel);
				// When the transfer is canceled or nothing was downloaded, the panel just closes
				// with no message.
				if (!progresso.isCanceled() && !baixados.isEmpty()) {
					Alertas.exibirInformacao("atualizar.info.concluida", new String[] { propriedades.getUltimaVersao(),
							atualizador.getPastaAtualizacao().getPath() });
				}
			});
		} catch (final ErroNegocioException e) {
			SwingUtilities.invokeLater(() -> {
				Alertas.fecharDialogo(painel);
				Alertas.exibirExcecao(e);
			});
		}
	}
}
