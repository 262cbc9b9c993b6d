/*
 * Shows an account-format alert when focus moves from the bank field into the field this listener
 * is attached to, which is the agency field in SubPainelInformacoesBancarias. Only bank codes 104
 * and 070 raise an alert, each with its own message key. The message is filled with "débito" when
 * the open declaration's result code is "IAP" and with "crédito" otherwise. Losing focus does
 * nothing.
 */
package serpro.ppgd.irpf.gui.resumo;

import classes.Alertas;
import classes.Mensagens;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteComboBox;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.AppWindowController;

final class ContaCaixaFocusListener implements FocusListener {
	private SubPainelInformacoesBancarias subPainelInformacoesBancarias;

	ContaCaixaFocusListener(SubPainelInformacoesBancarias subPainelInformacoesBancarias) {
		this.subPainelInformacoesBancarias = subPainelInformacoesBancarias;
	}

	/**
	 * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
	 */
	@Override
	public final void focusLost(FocusEvent arg0) {
	}

	/**
	 * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
	 */
	@Override
	public final void focusGained(FocusEvent focusEvent) {
		JAutoCompleteComboBox campoBancoDialeto = (JAutoCompleteComboBox) subPainelInformacoesBancarias.campoBanco.getComponenteEditor();
		// Comparing against the opposite component limits the alert to arrivals directly from the
		// bank combo's text editor, so reaching the field any other way shows nothing.
		if (campoBancoDialeto.getTextComponent() == focusEvent.getOppositeComponent()) {
			if (subPainelInformacoesBancarias.campoBanco.getInformacao().naoFormatado().equals("104")) {
				if (IRPFFacade.getInstancia().getIdDeclaracaoAberto().getResultadoDeclaracao().naoFormatado().equals("IAP")) {
					Alertas.exibeAlerta(AppWindowController.getMainWindow(), Mensagens.getMensagem("msg_informacao_conta_caixa", new String[] { "débito" }));
				} else {
					Alertas.exibeAlerta(AppWindowController.getMainWindow(), Mensagens.getMensagem("msg_informacao_conta_caixa", new String[] { "crédito" }));
				}
			}else if (subPainelInformacoesBancarias.campoBanco.getInformacao().naoFormatado().equals("070")) {
				if (IRPFFacade.getInstancia().getIdDeclaracaoAberto().getResultadoDeclaracao().naoFormatado().equals("IAP")) {
					Alertas.exibeAlerta(AppWindowController.getMainWindow(), Mensagens.getMensagem("msg_informacao_conta_caixa_brb", new String[] { "débito" }));
				} else {
					Alertas.exibeAlerta(AppWindowController.getMainWindow(), Mensagens.getMensagem("msg_informacao_conta_caixa_brb", new String[] { "crédito" }));
				}
			}
		}
	}
}
