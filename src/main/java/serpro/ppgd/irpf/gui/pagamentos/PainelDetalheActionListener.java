package serpro.ppgd.irpf.gui.pagamentos;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to PainelPagamentosDetalhe.dependenteOuAlimentandoEscolhido, together with the panel it
 * was built for.
 */
final class PainelDetalheActionListener implements ActionListener {
	private PainelPagamentosDetalhe painel;

	PainelDetalheActionListener(PainelPagamentosDetalhe painel) {
		super();
		this.painel = painel;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		PainelPagamentosDetalhe.dependenteOuAlimentandoEscolhido(painel, actionevent);
	}
}
