/*
 * Clears the CacheNI name cache after the user confirms, then reports success or failure by
 * message key.
 */
package classes;

import java.awt.event.ActionEvent;
import java.io.IOException;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.irpf.gui.AppWindowController;

/**
 * Limpa o conteúdo do cache.
 * 
 */
public final class AcaoLimparRecuperacaoNomes extends AppAction {
	
	private static final long serialVersionUID = 1L;
	
	@Override
	public final void executarAcao(final ActionEvent e) {
		
		// This is read before clearing and written back under "CacheNILigado" on every path,
		// including cancel and IOException, so the preference keeps the on/off state the cache had
		// when the action began.
		boolean ligado = CacheNI.getInstancia().isLigado();
		
		try {
			
			if (Alertas.confirmar("cache.confirmar.limpar")) {

				CacheNI.getInstancia().limparCache();
				
				Alertas.exibirInformacao("cache.limpar.ok");				
				
			}

		} catch (IOException e1) {
			Alertas.exibirErro("cache.limpar.erro");
			e1.printStackTrace();
		}
		
		AppWindowController.getPreferencias().putBoolean("CacheNILigado", ligado);
		
	}
	
}
