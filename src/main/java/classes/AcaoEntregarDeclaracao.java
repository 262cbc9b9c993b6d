/*
 * Opens PainelGravarTransmitir to save and transmit a declaration, or shows the unavailability
 * notice when transmission is not available. Besides always answering true,
 * isFecharDemonstrativoExigido stores the CPF of the declaration open at that moment, and the next
 * executarAcao passes that CPF to the panel once and then clears it.
 */
package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.dialogs.PainelGravarTransmitir;
import serpro.ppgd.negocio.CPF;

public final class AcaoEntregarDeclaracao extends AppAction
{
	private static final long serialVersionUID = 1L;

	private CPF pendingCpf = null;
	
	@Override
	public final void executarAcao(ActionEvent evt)
	{
		if (PainelGravarTransmitir.isTransmissaoDisponivel())
		{
			if (this.pendingCpf != null)
			{
				Alertas.exibirPainel(new PainelGravarTransmitir(pendingCpf.naoFormatado()),
				        true, Mensagens.getMessage("TransmitirDeclaracao"), false);
				// Cleared so that a later run with no declaration open does not reuse this CPF.
				pendingCpf = null;
			}
			else
			{
				Alertas.exibirPainel(new PainelGravarTransmitir(),
				        true, Mensagens.getMessage("TransmitirDeclaracao"), false);
			}
		}
		else
		{
			PainelGravarTransmitir.exibirIndisponibilidade();
		}
	}

	@Override
	public final boolean isFecharDemonstrativoExigido()
	{
		if (AppWindowController.temDeclaracaoAberta())
		{
			pendingCpf = IRPFFacade.getInstancia().getIdDeclaracaoAberto().getCpf();
		}
		return true;
	}

	@Override
	public final boolean isDesabilitadoVersaoBeta()
	{
		return true;
	}

	@Override
	protected final String getChaveMensagemConfirmaFecharDemonstrativo()
	{
		return "ConfirmarFecharDemonstrativoTransmitir";
	}

}
