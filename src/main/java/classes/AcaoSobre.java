/*
 * Shows the shared PainelSobre instance in a dialog whose title joins the application name and
 * version from ExercicioUtil.
 */
package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.dialogs.PainelSobre;

public final class AcaoSobre extends AppAction
{
	private static final long serialVersionUID = 1L;

	@Override
	public final void executarAcao(ActionEvent e)
	{
        Alertas.exibirPainel(PainelSobre.getInstance(), true,
                "Sobre o " + ExercicioUtil.getNomeAplicacao() + " " + ExercicioUtil.getVersao(), false);
	}

	@Override
	public final boolean isDesabilitadoVersaoBeta()
	{
		return false;
	}
}
