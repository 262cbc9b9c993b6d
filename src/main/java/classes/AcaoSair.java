/*
 * Exits the program. After an optional confirmation it saves the current declaration and sends the
 * ENCERRAMENTO notice. It then checks with the main window when a declaration is open, saves the
 * CacheNI cache, runs the onExit hook and finally calls exitPgd.
 */
package classes;

import java.awt.event.ActionEvent;
import java.io.IOException;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.AppWindowController;

public class AcaoSair extends AppAction
{
	private static final long serialVersionUID = 1L;
	
	private boolean confirmationEnabled = true;
	
	@Override
	public void executarAcao(ActionEvent evt)
	{
		if (!confirmationEnabled ||
                Alertas.confirmar("ConfirmarFecharPrograma"))
        {
            // If saving throws, the ENCERRAMENTO notice is skipped, but after tratarErro the exit
            // check below still runs.
            try
            {
            	AppWindowController.salvaDeclaracaoAtual();
                Conectividade.notificar(Conectividade.ENCERRAMENTO);
            }
            catch (Exception erro)
            {
                AppWindowController.tratarErro(erro);
            }
            // When no declaration is open, exit goes ahead at once; otherwise the main window's
            // confirmarFechamento decides.
            if (!(AppWindowController.temDeclaracaoAberta()) ||
            		AppWindowController.getMainWindow().confirmarFechamento())
            {
                saveAndExit();
            }
        }
	}
	
	private void saveAndExit()
	{
        try
        {
            // A cache IOException is only printed; shutdown continues anyway.
            CacheNI.getInstancia().salvar();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        this.onExit();
        PlataformaPPGD.getPlataforma().exitPgd();
	}
	
	/**
	 * This is an empty hook that subclasses can override; it runs after the cache is saved and
	 * before exitPgd.
	 */
	protected void onExit()
	{
	}

	// The argument is ignored: confirmation is always disabled.
	public final void disableConfirmation(boolean desabilitar)
	{
		this.confirmationEnabled = false;
	}
}
