package serpro.ppgd.irpf.gui;

/** Tarefa que aciona a atualização da janela de boas-vindas.
 */
final class WelcomeRunner implements Runnable
{
    private IRPFBemVindos welcomeWindow;

    /** Cria nova instância de <code>WelcomeRunner</code>. */
    WelcomeRunner(IRPFBemVindos welcomeWindow)
    {
        this.welcomeWindow = welcomeWindow;
    }

    /**
     * Executa o método <code>refresh</code> da janela.
     */
    public final void run()
    {
        // Runs on whatever thread executes this task.
        welcomeWindow.refresh();
    }

    // Fim da classe WelcomeRunner.
}
