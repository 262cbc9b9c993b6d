package classes;

import serpro.ppgd.irpf.gui.dialogs.PainelImprimirComunicacaoSaida;

/**
 * Salva em PDF a Comunicação à Fonte Pagadora de Saída Definitiva do País (par de AcaoImprimirComunicacaoSaida).
 */
public final class AcaoPdfComunicacaoSaida extends AcaoPainelImpressao<PainelImprimirComunicacaoSaida> {

	private static final long serialVersionUID = 1L;

	public AcaoPdfComunicacaoSaida() {
		super("Impressão da Comunicação à Fonte Pagadora de Saída do País", false, true);
	}

	@Override
	protected PainelImprimirComunicacaoSaida criarPainel() {
		return new PainelImprimirComunicacaoSaida(true);
	}

	@Override
	protected boolean isCancelado(PainelImprimirComunicacaoSaida painel) {
		return painel.isCancelado();
	}
}
