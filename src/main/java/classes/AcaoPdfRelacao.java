package classes;

import serpro.ppgd.irpf.gui.dialogs.PainelImprimirRelacaoDeclaracoes;

/**
 * Salva em PDF a relação das declarações gravadas (par de AcaoImprimirRelacaoDeclaracoes).
 */
public final class AcaoPdfRelacao extends AcaoPainelImpressao<PainelImprimirRelacaoDeclaracoes> {

	private static final long serialVersionUID = 1L;

	public AcaoPdfRelacao() {
		super("Salvar Relação de Declarações", false, false);
	}

	@Override
	protected PainelImprimirRelacaoDeclaracoes criarPainel() {
		return new PainelImprimirRelacaoDeclaracoes(true);
	}

	@Override
	protected boolean isCancelado(PainelImprimirRelacaoDeclaracoes painel) {
		return painel.isCancelado();
	}
}
