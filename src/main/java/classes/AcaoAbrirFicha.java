package classes;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;

import serpro.ppgd.infraestrutura.util.PainelCacher;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.componente.ComponenteTela;
import serpro.ppgd.irpf.gui.util.tabs.JTaskTabs;
import serpro.ppgd.irpf.gui.PainelContainer;
import serpro.ppgd.negocio.util.ProcessosAssincronos;

/**
 * Opens a screen by its key, optionally in a new tab, and can select one item of a listing screen.
 */
public final class AcaoAbrirFicha extends AppAction {
	
	private static final long serialVersionUID = 1L;

	static {		
		
		// Ativa o cache de painéis ao obtê-los.
		PainelCacher.getInstancia().setFazCacheAoObter(true);
		// Runs once when the class loads, before any tab is opened. Only PainelContainer panels
		// are cached.
		PainelCacher.getInstancia().fazCacheDe(PainelContainer.class.getName());
		
		// Liga o processador assíncrono.
		ProcessosAssincronos.getInstancia().inicia();
	}
	
	private String chaveTela;
	// Sub-chave para identificar um item de uma tela de listagem
	private String subChave;
	
	/**
	 * Leaves chaveTela null, so the target panel must be found some other way or the action does
	 * nothing.
	 */
	public AcaoAbrirFicha() {
		
	}
	
	/**
	 * The key may be a registered panel key or the full class name of the panel currently shown.
	 */
	public AcaoAbrirFicha(final String chaveTela) {
		this.chaveTela = chaveTela;
	}
	
	/**
	 * A null or blank subChave selects no item.
	 */
	public AcaoAbrirFicha(final String chaveTela, final String subChave) {
		this.chaveTela = chaveTela;
		this.subChave = subChave;
	}
	
	@Override
	public final void executarAcao(final ActionEvent e) {
		// When the key is neither a registered panel nor the current panel's class name, the
		// action returns silently.
		try {
			
			// Verificar se tal painel existe.
			if (!AppWindowController.existePainel(chaveTela)) {
				// Pode ser o nome absoluto da classe.
				if (!AppWindowController.getPainelAtual().getClass().getName().equals(chaveTela)) {
					// Não tem jeito de achar o painel alvo !
					return;
				}
			}
			
			// A null component only skips the tab step. The screen is still shown by its key
			// below.
			ComponenteTela comp = AppWindowController.getMainWindow().obterComponente(chaveTela);

			if (comp != null) {
				// A new tab opens only when Ctrl is the sole modifier. Ctrl+Shift reuses a tab.
				final boolean novaAba = e.getModifiers() == InputEvent.CTRL_MASK;
				final JTaskTabs jTabs = AppWindowController.getMainWindow().getTaskTabs();
				jTabs.abrirAba(comp.getName(), comp, novaAba);
			}

			// Ir para a tela
			AppWindowController.getMainWindow().exibirTela(chaveTela);

			// Verificar se existe sub-chave
			if (subChave != null && !subChave.trim().isEmpty()) {
				// The sub-key selects the item (tab) in the screen just shown.
				Navegador painel = AppWindowController.getPainelAtual();
				if (painel != null) {
					painel.selecionarItem(subChave, true);
				}
			}

		} catch (Exception e1) {
			// Any failure while opening is passed to the window's central error handling.
			AppWindowController.tratarErro(e1);
		}
	}

	/**
	 * Null when the no-argument constructor was used.
	 */
	public final String getChaveTela() {
		return chaveTela;
	}
}
