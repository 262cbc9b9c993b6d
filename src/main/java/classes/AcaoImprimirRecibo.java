package classes;

import serpro.ppgd.irpf.gui.dialogs.PainelImprimirRecibo;

/**
 * Imprime o recibo de entrega de uma declaração transmitida (par de impressão de AcaoPdfRecibo).
 */
public final class AcaoImprimirRecibo extends AcaoPainelImpressao<PainelImprimirRecibo> {

	private static final long serialVersionUID = 1L;

	public AcaoImprimirRecibo() {
		super("Imprimir Recibo", false, true);
	}

	@Override
	protected PainelImprimirRecibo criarPainel() {
		return new PainelImprimirRecibo();
	}

	@Override
	protected boolean isCancelado(PainelImprimirRecibo painel) {
		return painel.isCancelado();
	}
}
