/*
 * A Tarefa whose run does nothing and returns null. The panel passed to its constructor is not
 * kept.
 */
package serpro.ppgd.irpf.gui.dialogs;

import serpro.ppgd.infraestrutura.util.Tarefa;

final class ImprimirDeclaracaoNoOpTask extends Tarefa {
    ImprimirDeclaracaoNoOpTask(PainelImprimirDeclaracao panel) {
        super();
    }

    @Override
    public final Object run() {
        return null;
    }
}
