/*
 * Saves the delivery receipt through PainelImprimirRecibo built with true. Unless the dialog was
 * cancelled, it closes the open declaration when "aplicacao.impressao.fechar.declaracao" is "true"
 * in any letter case. Exceptions go to AppWindowController.tratarErro.
 */
package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirRecibo;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

public final class AcaoPdfRecibo extends AppAction
{
	private static final long serialVersionUID = 1;

    @Override
    public final void executarAcao(ActionEvent evt)
    {
        try
        {
            String propIrpf = FabricaUtilitarios.getProperties()
                    .getProperty("aplicacao.impressao.fechar.declaracao");
            boolean fechar = Boolean.valueOf(propIrpf).booleanValue();
            PainelImprimirRecibo painel = new PainelImprimirRecibo(true);
            Alertas.exibirPainel(painel, true, "Salvar Recibo", false);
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

	@Override
	public final boolean isDesabilitadoVersaoBeta()
	{
		return true;
	}
}
