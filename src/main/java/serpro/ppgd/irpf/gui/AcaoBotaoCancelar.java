package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ação executada pelo botão "Cancelar" do Painel de edição de itens de
 * transporte detalhados.
 *
 */
final class AcaoBotaoCancelar implements ActionListener {
	/** Painel de edição de itens de transporte detalhados. */
	private PainelEdicaoItemTransporteDetalhado painel;
	
	/**
	 * Construtor padrão.
	 * 
	 * @param painel Painel de edição de itens de transporte detalhados.
	 */
	AcaoBotaoCancelar(final PainelEdicaoItemTransporteDetalhado painel) {
		this.painel = painel;
	}

	/**
	 * Código executado após o botão ser pressionado. 
	 * 
	 * @param e Evento gerado com a ação.
	 */
	public final void actionPerformed(final ActionEvent e) {
		// All handling lives in the panel. This listener only forwards the event unchanged, so the
		// panel given at construction must not be null.
		painel.acaoBotaoCancelar(e);
	}

}
