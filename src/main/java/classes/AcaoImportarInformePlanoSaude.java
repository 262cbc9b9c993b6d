/*
 * Reads and imports a health-plan statement with ImportadorInformePlanoSaude, unless the current
 * screen is one of the two assisted-declaration preview panels (income or health plan), in which
 * case the import is skipped. In either case, when a declaration is open, it is then passed to
 * CacheNI.importarNIs.
 */
package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.declaracao.assistida.informeplanosaude.ImportadorInformePlanoSaude;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.declaracao.assistida.informeplanosaude.PainelPrevisualizadorDeclaracaoAssistidaInformePlanoSaude;
import serpro.ppgd.irpf.gui.declaracao.assistida.informerendimentos.PainelPrevisualizadorDeclaracaoAssistidaInformeRendimentos;

public final class AcaoImportarInformePlanoSaude extends AppAction {
    private static final long serialVersionUID = 1L;

    @Override
    public final void executarAcao(ActionEvent _acaoEvento) {
        ImportadorInformePlanoSaude importador = new ImportadorInformePlanoSaude();
        final Navegador painelAtual = AppWindowController.getPainelAtual();
        // Class names are compared as strings, so only those two exact classes skip the import; a
        // null current panel does not skip it.
        if (painelAtual == null
                || (!painelAtual.getClass().getName().equals(PainelPrevisualizadorDeclaracaoAssistidaInformeRendimentos.class.getName()) && !painelAtual
                    .getClass().getName().equals(PainelPrevisualizadorDeclaracaoAssistidaInformePlanoSaude.class.getName()))) {
            importador.importar(importador.lerConteudo());
        }
        final DeclaracaoIRPF declaracao = AppWindowController.getDeclaracaoAtual();
        // With no declaration open there is nothing to give the name cache, so this step is
        // skipped.
        if (declaracao != null) {
            CacheNI.getInstancia().importarNIs(declaracao, false);
        }
    }

    @Override
    public final boolean isDesabilitadoVersaoBeta() {
        return true;
    }
}
