package serpro.ppgd.irpf.gui;

final class DisableButtonTask implements Runnable
{
    DisableButtonTask(IRPFBemVindos welcome) {
    }

    /** Desabilita o botão da janela de boas-vindas. */
    public final void run()
    {
    	// Acts on the shared static button of the welcome window.
    	IRPFBemVindos.actionButton.setEnabled(false);
    }
}
