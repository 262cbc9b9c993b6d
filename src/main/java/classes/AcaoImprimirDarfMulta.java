package classes;

import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDARFMaed;

/**
 * Imprime o Darf da multa por atraso na entrega da declaração (par de impressão de
 * AcaoPdfDarfMulta).
 */
public final class AcaoImprimirDarfMulta extends AcaoPainelImpressao<PainelImprimirDARFMaed> {

	private static final long serialVersionUID = 1L;

	public AcaoImprimirDarfMulta() {
		super("Imprimir Darf de Multa por Atraso na Entrega", false, true);
	}

	@Override
	protected PainelImprimirDARFMaed criarPainel() {
		return new PainelImprimirDARFMaed();
	}

	@Override
	protected boolean isCancelado(PainelImprimirDARFMaed painel) {
		return painel.isCancelado();
	}
}
