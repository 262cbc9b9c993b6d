package classes;

import serpro.ppgd.irpf.gui.dialogs.PainelImprimirRecibo;

/**
 * Salva em PDF o recibo de entrega de uma declaração transmitida (par de AcaoImprimirRecibo).
 */
public final class AcaoPdfRecibo extends AcaoPainelImpressao<PainelImprimirRecibo> {

	private static final long serialVersionUID = 1;

	public AcaoPdfRecibo() {
		super("Salvar Recibo", false, true);
	}

	@Override
	protected PainelImprimirRecibo criarPainel() {
		return new PainelImprimirRecibo(true);
	}

	@Override
	protected boolean isCancelado(PainelImprimirRecibo painel) {
		return painel.isCancelado();
	}
}
