/*
 * Opens a fixed web address in the system browser through FileOpener, and shows the
 * "site_receita_inacessivel" error if that fails with an IOException.
 */
package classes;

import java.awt.event.ActionEvent;
import java.io.IOException;

import serpro.ppgd.irpf.gui.FileOpener;

public final class AcaoLeaozinho extends AppAction {
	
	private static final long serialVersionUID = 1L;
	
	@Override
	public final void executarAcao(final ActionEvent e) {
		try {
			
			FileOpener.abrir("http://www.leaozinho.receita.fazenda.gov.br");
			
		} catch (IOException e1) {
			Alertas.exibirErro("site_receita_inacessivel");
		}
	}
	
}
