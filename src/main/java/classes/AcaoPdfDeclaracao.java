/*
 * Saves the declaration as an image. With a declaration open, it stores the declaration and builds
 * PainelSelecaoTipoImpressaoNova for its identifier. In automatic connectivity mode it calls
 * imprimir(1) at once, with no dialog and no close. Otherwise it shows the dialog and, if the
 * dialog was not cancelled, closes the declaration when the close-after-print property is "true".
 * With no declaration open, PainelImprimirDeclaracao(true) lets the user pick one.
 */
package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDeclaracao;
import serpro.ppgd.irpf.gui.dialogs.PainelSelecaoTipoImpressaoNova;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

public final class AcaoPdfDeclaracao extends AppAction
{
	private static final long serialVersionUID = 1L;
	
    @Override
    public final void executarAcao(ActionEvent evt)
    {
        try
        {
            String propIrpf = FabricaUtilitarios.getProperties()
                    .getProperty("aplicacao.impressao.fechar.declaracao");
            boolean fechar = Boolean.valueOf(propIrpf).booleanValue();
            if (AppWindowController.temDeclaracaoAberta())
            {
                AppWindowController.salvaDeclaracaoAtual();
                PainelSelecaoTipoImpressaoNova p = new PainelSelecaoTipoImpressaoNova(
                		AppWindowController.getDeclaracaoAtual().getIdentificadorDeclaracao(), true);

                // This branch skips the dialog entirely, so the close-after-print property has no
                // effect in automatic mode.
                if (Conectividade.isModoAutomatico())
                {
                    p.imprimir(1);
                    return;
                }

                Alertas.exibirPainel(p, true, "IRPF " + ConstantesGlobais.EXERCICIO
                        + " Salvar Imagem", false);

                if (!p.isCancelado())
                {
                    if (fechar)
                    {
                        AppWindowController.fechaDeclaracao();
                    }
                }
            }
            else
            {
                // In this branch nothing is saved or closed, because no declaration is open.
                Alertas.exibirPainel(new PainelImprimirDeclaracao(true), true, "IRPF "
                        + ConstantesGlobais.EXERCICIO + " Salvar Imagem", false);
            }
        }
        catch (Exception erro)
        {
            AppWindowController.tratarErro(erro);
        }
    }

}
