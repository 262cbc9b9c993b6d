package classes;

import serpro.ppgd.infraestrutura.util.Tarefa;

/**
 * A tarefa, executada pelo ProcessoSwing, que busca no serviço on-line o informe de rendimentos
 * indicado pelo código do QR Code e o importa na declaração aberta.
 */
final class RecuperacaoNuvemTarefa extends Tarefa {

	private final ImportacaoQRCode importacao;

	RecuperacaoNuvemTarefa(ImportacaoQRCode importacao) {
		this.importacao = importacao;
	}

	@Override
	public Object run() {
		// Returns no result: all the work happens inside executarRecuperacao.
		ImportacaoQRCode.executarRecuperacao(importacao);
		return null;
	}
}
