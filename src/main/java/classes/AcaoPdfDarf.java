/*
 * Saves the IRPF Darf with bar code. It first stores the current declaration, then shows
 * PainelImprimirDARFCodigoBarras built with true (AcaoImprimirDarf builds it with no argument). If
 * the dialog was not cancelled and "aplicacao.impressao.fechar.declaracao" reads "true" in any
 * case, it closes the declaration.
 */
package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDARFCodigoBarras;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

public final class AcaoPdfDarf extends AppAction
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

            // This must come before the panel is built, so that the Darf uses the stored
            // declaration with the latest edits.
            AppWindowController.salvaDeclaracaoAtual();
            PainelImprimirDARFCodigoBarras painel = new PainelImprimirDARFCodigoBarras(true);
            Alertas.exibirPainel(painel, true, "Salvar Darf do IRPF", false);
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
