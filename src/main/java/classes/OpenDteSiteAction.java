/*
 * Opens a fixed web page through FileOpener and shows the site_receita_inacessivel error if that
 * raises an IOException.
 */
package classes;

import java.awt.event.ActionEvent;
import java.io.IOException;

import serpro.ppgd.irpf.gui.FileOpener;

public final class OpenDteSiteAction extends AppAction {
	private static final long serialVersionUID = 1L;
	@Override
	public final void executarAcao(final ActionEvent e) {
		try {
			FileOpener.abrir("http://idg.receita.fazenda.gov.br/acesso-rapido/processos/orientacoes-gerais/conheca-as-vantagens-de-aderir-ao-domicilio-tributario-eletronico-dte");
		} catch (IOException e1) {
			Alertas.exibirErro("site_receita_inacessivel");
		}
	}
}
