package serpro.ppgd.irpf.gui.dialogs;

import serpro.ppgd.infraestrutura.util.Tarefa;
import serpro.ppgd.irpf.IdentificadorDeclaracao;

/**
 * A task that builds the print type selection panel for one declaration with the panel's current
 * print options.
 */
final class CriarPainelSelecaoTipoImpressaoTask extends Tarefa {

    private final IdentificadorDeclaracao identificador;
    /**
     * Unlike the identifier this field is not final, but it is only read in run.
     */
    private PainelImprimirDeclaracao panel;
    
    /**
     * Only references are kept here. Nothing is read from the panel until run executes.
     */
    CriarPainelSelecaoTipoImpressaoTask(PainelImprimirDeclaracao panel, IdentificadorDeclaracao identificador) {
        super();
        
        this.panel = panel;
        this.identificador = identificador;
    }
    
    @Override
    public final Object run() {
        // The options are read when run executes, not when the task is built, so later changes to
        // saveMode are picked up.
        PainelSelecaoTipoImpressaoNova painel = new PainelSelecaoTipoImpressaoNova(this.identificador, this.panel.saveMode);
        // The new panel is the task's result object.
        return painel;
    }
}
