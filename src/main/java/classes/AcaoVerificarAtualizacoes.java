package classes;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.SwingWorker;

import net.java.balloontip.BalloonTip;
import net.java.balloontip.BalloonTip.AttachLocation;
import net.java.balloontip.BalloonTip.Orientation;
import net.java.balloontip.styles.RoundedBalloonStyle;
import net.java.balloontip.utils.TimingUtils;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.MainWindow;
import serpro.ppgd.irpf.gui.update.PainelAvisoVerificarAtualizacoes;
import serpro.ppgd.irpf.gui.update.PainelDownloadAtualizacoes;
import serpro.ppgd.irpf.util.update.IRPFUpdateProperties;
import serpro.ppgd.irpf.util.update.IRPFUpdater;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Checks for a newer version in the background and guides the user through updating.
 * verificarUltimaVersao starts an UpdateCheckWorker that receives this action.
 * verificacaoFinalizada turns a check result into an error, a no-new-version notice or a call to
 * confirmarNovaVersao. confirmarNovaVersao picks between an automatic download, which runs on its
 * own thread with a progress panel, and a manual download through the browser followed by program
 * exit. The worker field is static, so all instances share one check at a time.
 */
public class AcaoVerificarAtualizacoes extends AppAction
{
	private static final long serialVersionUID = 1L;
    public static final String NOME_ARQ_PROPRIEDADES = "release_properties.xml";

    /**
     * Only one update check exists across every instance. A new worker is made only when this is
     * null or the last one is DONE.
     */
    static SwingWorker<IRPFUpdateProperties, Void> worker = null;

	@Override
	public void executarAcao(ActionEvent evt)
	{
		verificarUltimaVersao();
	}

    public void verificarUltimaVersao()
    {
        // If a check is already STARTED, no new worker is made and the execute branch below is
        // skipped, so repeated clicks do nothing until the check finishes.
        if (worker == null || SwingWorker.StateValue.DONE.equals(worker.getState()))
        {
            worker = new UpdateCheckWorker(this);
        }
        // Only a freshly built worker is PENDING, so execute is never called twice on the same
        // SwingWorker.
        if (SwingWorker.StateValue.PENDING.equals(worker.getState()))
        {
        	worker.execute();
        }
    }

    public void verificacaoFinalizada(IRPFUpdater irpfUpdater,
            IRPFUpdateProperties updateProps, ErroNegocioException exception)
    {
        // A failed check shows only the exception message on the main window, whether or not
        // updateProps is set.
        if (exception != null)
        {
            Throwable e = exception;
            Alertas.exibirErro(AppWindowController.getMainWindow(), e.getMessage());
            return;
        }
        // A null updateProps means no newer version was found, and the notice names the current
        // exercise.
        if (updateProps != null)
        {
            confirmarNovaVersao(irpfUpdater, updateProps);
        }
        else
        {
            Alertas.exibirInformacao("atualizar.aviso.semNovaVersao",
                    new String[] { ConstantesGlobais.EXERCICIO });
        }
    }

    /**
     * Builds a closable balloon attached to the main window's tools menu, with a rounded white
     * style and a gray border. The balloon is placed in the window's layered pane so it draws
     * above the other components. The cast requires getJanelaPrincipal to be a MainWindow.
     */
    public BalloonTip novaInstanciaBalaoDica()
    {
        BalloonTip tip = new BalloonTip(((MainWindow) PlataformaPPGD.getPlataforma()
                .getJanelaPrincipal()).getMenuFerramentas(),
                new JLabel(Mensagens.getMessage("atualizar.aviso.dicaMenuFerramentas")),
                new RoundedBalloonStyle(5, 5, Color.white, Color.gray),
                Orientation.LEFT_ABOVE,
                AttachLocation.ALIGNED, 30, 15, true);
        tip.setPadding(10);
        tip.setTopLevelContainer(PlataformaPPGD.getPlataforma().getJanelaPrincipal()
                .getLayeredPane());
        return tip;
    }

    public void confirmarNovaVersao(IRPFUpdater irpfUpdater, IRPFUpdateProperties updateProps)
    {
    	confirmarNovaVersao(irpfUpdater, updateProps, false);
    }
    
    public void confirmarNovaVersao(IRPFUpdater irpfUpdater, IRPFUpdateProperties updateProps, boolean dicaMenuFerramentas)
    {
        String title = Mensagens.getMessage("atualizar.titulo");
        String messageKey;
        // The automatic path needs both write permission on the base folder and a release not
        // flagged for manual download. For example, permission combined with isDownloadManual true
        // goes to the manual branch.
        if (irpfUpdater.temPermissaoEscritaPastaBase() && !updateProps.isDownloadManual())
        {
            if (updateProps.getTipoAtualizacao() == IRPFUpdateProperties.TipoAtualizacao.Obrigatoria)
            {
                messageKey = "atualizar.confirma.atualizacaoObrigatoria";
            }
            else
            {
                messageKey = "atualizar.confirma.novaVersao";
            }
            String message = Mensagens.getMessageWithArgs(messageKey, new String[] { ConstantesGlobais.EXERCICIO,
                    updateProps.getUltimaVersao() });
            PainelAvisoVerificarAtualizacoes painel = new PainelAvisoVerificarAtualizacoes(title,
                    message);
            Alertas.exibirPainelEmJanela(PlataformaPPGD.getPlataforma()
                            .getJanelaPrincipal(), painel,
                    true, "Verificar Atualizações", false, null, null, false, 0, false, true);

            if (painel.isConfirmado())
            {
                // The download starts only if verificarDemonstrativoFechado returns true;
                // otherwise a confirmed update does nothing further.
                boolean fechouDemonstrativo = verificarDemonstrativoFechado();
                if (fechouDemonstrativo)
                {
                    PainelDownloadAtualizacoes download = new PainelDownloadAtualizacoes();
                    final UpdateDownloadProgress transferListener =
                            new UpdateDownloadProgress(this,
                                    512, download);
                    // The cancel button gets a listener that holds the same progress listener the
                    // download task uses.
                    download.getBotaoCancelar().addActionListener(new CancelDownloadListener(this, 
                    		transferListener));
                    Runnable runnable = new UpdateDownloadTask(this, irpfUpdater,
                            updateProps, transferListener, download);
                    // The download runs on a plain thread so that the Swing event thread stays
                    // free to redraw the progress panel.
                    new Thread(runnable).start();
                }
            }
            else
            {
            	// On refusal, the tools-menu tip appears only through the three-argument overload
            	// called with true. The two-argument overload passes false.
            	if (dicaMenuFerramentas)
            	{
            		final BalloonTip dicaMenuFerramentasBalloon = novaInstanciaBalaoDica();
            		// The balloon stays visible for 10 × 1000 = 10000 milliseconds, that is, 10
            		// seconds.
            		int freq = 10 * 1000;
                    TimingUtils.showTimedBalloon(dicaMenuFerramentasBalloon, freq,
                            new BalloonTipTimeoutListener(
                                    this,
                                    dicaMenuFerramentasBalloon));
            	}
            }
        }
        else
        {
            // There are four message keys, one for each combination of mandatory versus optional
            // update and write permission versus none. For example, a mandatory update without
            // permission uses the "semPermissaoAtualizacao" mandatory key.
            if (updateProps.getTipoAtualizacao() == IRPFUpdateProperties.TipoAtualizacao.Obrigatoria)
            {
                if (irpfUpdater.temPermissaoEscritaPastaBase())
                {
                    messageKey = "atualizar.aviso.atualizacaoManualObrigatoria";
                }
                else
                {
                    messageKey =
                            "atualizar.aviso.semPermissaoAtualizacao.atualizacaoManualObrigatoria";
                }
            }
            else
            {
                if (irpfUpdater.temPermissaoEscritaPastaBase())
                {
                    messageKey = "atualizar.aviso.atualizacaoManual";
                }
                else
                {
                    messageKey = "atualizar.aviso.semPermissaoAtualizacao.atualizacaoManual";
                }
            }
            String message = Mensagens.getMessageWithArgs(messageKey, new String[] { ConstantesGlobais.EXERCICIO,
                    updateProps.getUltimaVersao() });
            PainelAvisoVerificarAtualizacoes verify = new PainelAvisoVerificarAtualizacoes(title,
                    message, "Sim", "Não");
            Alertas.exibirPainelEmJanela(PlataformaPPGD.getPlataforma()
                            .getJanelaPrincipal(), verify,
                    true, "Verificar Atualizações", false, null, null, false, 0, false, true);

            if (verify.isConfirmado())
            {
                try
                {
                    irpfUpdater.execNavegador(updateProps.getEnderecoServidorDownloadManual());
                }
                catch (ErroNegocioException e)
                {
                    e.printStackTrace();
                    Alertas.exibirErro(AppWindowController.getMainWindow(), e.getMessage());
                }
                // After a confirmed manual download, the program exits even if opening the browser
                // failed. AcaoSair is triggered with its own confirmation turned off.
                AcaoSair sair = new AcaoSair();
                sair.disableConfirmation(false);
                sair.actionPerformed(null);
            }
        }
    }
}
