package serpro.ppgd.irpf.gui;

final class EnableButtonTask implements Runnable
{

    EnableButtonTask(IRPFBemVindos welcome) {}

    /** Habilita o botão da janela de boas-vindas. */
    public final void run()
    {
    	// Acts on the shared static button of the welcome window.
    	IRPFBemVindos.actionButton.setEnabled(true);
    }
}
