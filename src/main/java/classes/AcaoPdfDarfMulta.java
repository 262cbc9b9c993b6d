package classes;

import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDARFMaed;

/**
 * Salva em PDF o Darf da multa por atraso na entrega da declaração (par de AcaoImprimirDarfMulta).
 */
public final class AcaoPdfDarfMulta extends AcaoPainelImpressao<PainelImprimirDARFMaed> {

	private static final long serialVersionUID = 1;

	public AcaoPdfDarfMulta() {
		super("Salvar Darf de Multa por Atraso na Entrega", false, true);
	}

	@Override
	protected PainelImprimirDARFMaed criarPainel() {
		return new PainelImprimirDARFMaed(true);
	}

	@Override
	protected boolean isCancelado(PainelImprimirDARFMaed painel) {
		return painel.isCancelado();
	}
}
