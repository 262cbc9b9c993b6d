package classes;

import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDARFCodigoBarras;

/**
 * Imprime o Darf do IRPF com código de barras (par de impressão de AcaoPdfDarf).
 */
public final class AcaoImprimirDarf extends AcaoPainelImpressao<PainelImprimirDARFCodigoBarras> {

	private static final long serialVersionUID = 1L;

	public AcaoImprimirDarf() {
		super("Imprimir Darf do IRPF", true, true);
	}

	@Override
	protected PainelImprimirDARFCodigoBarras criarPainel() {
		return new PainelImprimirDARFCodigoBarras();
	}

	@Override
	protected boolean isCancelado(PainelImprimirDARFCodigoBarras painel) {
		return painel.isCancelado();
	}
}
