/*
 * Checks in the background for the latest online version. doInBackground opens a busy dialog and
 * asks the IRPFUpdater singleton for the newest update properties. done closes the dialog and
 * passes either those properties or an error to the owning AcaoVerificarAtualizacoes through
 * verificacaoFinalizada. Failures become an ErroNegocioException, keeping a business error raised
 * by the check itself and otherwise using the generic verification key.
 */
package classes;

import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import serpro.ppgd.gui.DialogoOcupado;
import serpro.ppgd.irpf.util.update.IRPFUpdateProperties;
import serpro.ppgd.irpf.util.update.IRPFUpdater;

final class UpdateCheckWorker extends SwingWorker
{
    private DialogoOcupado busyDialog = null;
    private AcaoVerificarAtualizacoes owner;
  
    UpdateCheckWorker(AcaoVerificarAtualizacoes parent)
    {
        owner = parent;
    }
  
  	@Override
  	protected final Object doInBackground()
  	{
        // The dialog opened here is closed in done's finally block, whether the check succeeded or
        // failed.
        this.busyDialog =
                DialogoOcupado.exibeDialogo("Verificando atualização...");
        return IRPFUpdater.getInstance().verificarUltimaVersaoOnline();

    }

    @Override
    protected final void done()
    {
        IRPFUpdateProperties updateProps = null;
        ErroNegocioException exception = null;
        try
        {
            // The result is read through the shared AcaoVerificarAtualizacoes.worker field.
            updateProps = AcaoVerificarAtualizacoes.worker.get();
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
            exception = new ErroNegocioException(
                    "atualizar.erro.verificacao");
        }
        catch (ExecutionException e)
        {
            e.printStackTrace();
            Throwable t = e.getCause();
            // A business error from the check keeps its own message key; any other cause is
            // reported with the generic one.
            if (t != null && t instanceof ErroNegocioException)
            {
                exception = (ErroNegocioException) t;
            }
            else
            {
                exception = new ErroNegocioException(
                        "atualizar.erro.verificacao");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            exception = new ErroNegocioException("atualizar.erro.verificacao");
        }
        finally
        {
            this.busyDialog.finaliza();
        }
        // This runs after the finally block, so the dialog is already closed when the owner is
        // notified; updateProps stays null whenever exception is set.
        this.owner.verificacaoFinalizada(IRPFUpdater.getInstance(),
                updateProps, exception);
    }
}
