package classes;

import serpro.ppgd.irpf.gui.dialogs.PainelImprimirInformePlanoSaude;

/**
 * Imprime o Informe de Plano de Saúde de uma declaração, escolhida no PainelImprimirInformePlanoSaude.
 */
public final class AcaoImprimirInformePlanoSaude extends AcaoPainelImpressao<PainelImprimirInformePlanoSaude> {

	private static final long serialVersionUID = 1L;

	public AcaoImprimirInformePlanoSaude() {
		super("Imprimir Informe de Plano de Saúde", true, true);
	}

	@Override
	protected PainelImprimirInformePlanoSaude criarPainel() {
		return new PainelImprimirInformePlanoSaude();
	}

	@Override
	protected boolean isCancelado(PainelImprimirInformePlanoSaude painel) {
		return painel.isCancelado();
	}
}
