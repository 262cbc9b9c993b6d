package classes;

import serpro.ppgd.irpf.gui.dialogs.PainelImprimirRelacaoDeclaracoes;

/**
 * Imprime a relação das declarações gravadas (par de impressão de AcaoPdfRelacao).
 */
public final class AcaoImprimirRelacaoDeclaracoes extends AcaoPainelImpressao<PainelImprimirRelacaoDeclaracoes> {

	private static final long serialVersionUID = 1L;

	public AcaoImprimirRelacaoDeclaracoes() {
		super("Imprimir Relação de Declarações", false, false);
	}

	@Override
	protected PainelImprimirRelacaoDeclaracoes criarPainel() {
		return new PainelImprimirRelacaoDeclaracoes();
	}

	@Override
	protected boolean isCancelado(PainelImprimirRelacaoDeclaracoes painel) {
		return painel.isCancelado();
	}
}
