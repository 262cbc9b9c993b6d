/*
 * Opens the questions-and-answers web page for the current exercise in the system browser, and
 * shows the "site_receita_inacessivel" error on IOException.
 */
package classes;

import java.awt.event.ActionEvent;
import java.io.IOException;

import serpro.ppgd.irpf.gui.FileOpener;
import serpro.ppgd.negocio.ConstantesGlobais;

public final class AcaoPerguntasRespostas extends AppAction {
	
	private static final long serialVersionUID = 1L;
	
	@Override
	public final void executarAcao(final ActionEvent evento) {
		
		try {
			// ConstantesGlobais.EXERCICIO is inserted as a path segment, so the address follows
			// the exercise year.
			final String link = "http://idg.receita.fazenda.gov.br/interface/cidadao/irpf/" + ConstantesGlobais.EXERCICIO + "/perguntao/";
			FileOpener.abrir(link);
		} catch (IOException e) {
			Alertas.exibirErro("site_receita_inacessivel");
		}
		
	}
	
}
