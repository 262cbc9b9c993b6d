/*
 * Saves the list of stored declarations through PainelImprimirRelacaoDeclaracoes built with true.
 * Unless the dialog was cancelled, it closes the open declaration when
 * "aplicacao.impressao.fechar.declaracao" is "true" in any letter case. Exceptions go to
 * AppWindowController.tratarErro.
 */
package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirRelacaoDeclaracoes;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

public final class AcaoPdfRelacao extends AppAction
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
            
            PainelImprimirRelacaoDeclaracoes painel =
                    new PainelImprimirRelacaoDeclaracoes(true);
            Alertas.exibirPainel(painel, true, "Salvar Relação de Declarações", false);
            // On cancel the method returns before the close step, so the declaration stays open.
            if (painel.isCancelado())
            {
                return;
            }
            if (fechar)
            {
                AppWindowController.fechaDeclaracao();
            }
        }
        catch (Exception erro)
        {
            AppWindowController.tratarErro(erro);
        }
    }

}
