package classes;

import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDARFCodigoBarras;

/**
 * Salva em PDF o Darf do IRPF com código de barras (par de AcaoImprimirDarf).
 */
public final class AcaoPdfDarf extends AcaoPainelImpressao<PainelImprimirDARFCodigoBarras> {

	private static final long serialVersionUID = 1L;

	public AcaoPdfDarf() {
		super("Salvar Darf do IRPF", true, true);
	}

	@Override
	protected PainelImprimirDARFCodigoBarras criarPainel() {
		return new PainelImprimirDARFCodigoBarras(true);
	}

	@Override
	protected boolean isCancelado(PainelImprimirDARFCodigoBarras painel) {
		return painel.isCancelado();
	}
}
