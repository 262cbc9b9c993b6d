package serpro.ppgd.irpf.gui.dialogs;

import serpro.ppgd.infraestrutura.util.Tarefa;
import serpro.ppgd.irpf.IdentificadorDeclaracao;

/**
 * Imprime (ou, no modo de salvar, gera o PDF de) cada declaração selecionada no painel, inteira,
 * uma depois da outra.
 */
final class ImprimirVariasDeclaracoesTask extends Tarefa {

    private PainelImprimirDeclaracao panel;

    ImprimirVariasDeclaracoesTask(PainelImprimirDeclaracao panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final Object run() {
        for (IdentificadorDeclaracao identificador : panel.declarationTable.getSelecionadas()) {
            // A new panel is built for each declaration, and saveMode is read on every pass.
            // Saving uses mode 2 and printing uses 3 for all of them.
            new PainelSelecaoTipoImpressaoNova(identificador, panel.saveMode).imprimir(panel.saveMode ? 2 : 3);
        }
        return null;
    }
}
