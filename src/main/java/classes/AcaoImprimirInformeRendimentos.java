package classes;

import serpro.ppgd.irpf.gui.dialogs.PainelImprimirInformeRendimentos;

/**
 * Imprime o Informe de Rendimentos de uma declaração, escolhida no PainelImprimirInformeRendimentos.
 */
public final class AcaoImprimirInformeRendimentos extends AcaoPainelImpressao<PainelImprimirInformeRendimentos> {

	private static final long serialVersionUID = 1L;

	public AcaoImprimirInformeRendimentos() {
		super("Imprimir Informe de Rendimentos", true, true);
	}

	@Override
	protected PainelImprimirInformeRendimentos criarPainel() {
		return new PainelImprimirInformeRendimentos();
	}

	@Override
	protected boolean isCancelado(PainelImprimirInformeRendimentos painel) {
		return painel.isCancelado();
	}
}
