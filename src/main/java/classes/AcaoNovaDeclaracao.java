/*
 * Starts a new declaration by showing PainelSugereImportacaoNovo in the WizardSimples singleton.
 */
package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.dialogs.PainelSugereImportacaoNovo;
import serpro.ppgd.irpf.gui.wizard.WizardSimples;

public final class AcaoNovaDeclaracao extends AppAction
{
	private static final long serialVersionUID = 1L;

	@Override
	public final void executarAcao(ActionEvent evt)
	{
		WizardSimples.getInstancia().exibirPainel(new PainelSugereImportacaoNovo());
	}

	/**
	 * Returning true marks this action as needing the open demonstrativo closed first, confirmed
	 * with the "ConfirmarFecharDemonstrativoNovo" message key.
	 */
	@Override
	public final boolean isFecharDemonstrativoExigido()
	{
		return true;
	}

	@Override
	protected final String getChaveMensagemConfirmaFecharDemonstrativo()
	{
		return "ConfirmarFecharDemonstrativoNovo";
	}
}
