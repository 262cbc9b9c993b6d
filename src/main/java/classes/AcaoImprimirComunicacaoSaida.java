package classes;

import serpro.ppgd.irpf.gui.dialogs.PainelImprimirComunicacaoSaida;

/**
 * Imprime a Comunicação à Fonte Pagadora de Saída Definitiva do País (par de impressão de
 * AcaoPdfComunicacaoSaida).
 */
public final class AcaoImprimirComunicacaoSaida extends AcaoPainelImpressao<PainelImprimirComunicacaoSaida> {

	private static final long serialVersionUID = 1L;

	public AcaoImprimirComunicacaoSaida() {
		super("Impressão da Comunicação à Fonte Pagadora de Saída do País", false, true);
	}

	@Override
	protected PainelImprimirComunicacaoSaida criarPainel() {
		return new PainelImprimirComunicacaoSaida();
	}

	@Override
	protected boolean isCancelado(PainelImprimirComunicacaoSaida painel) {
		return painel.isCancelado();
	}
}
