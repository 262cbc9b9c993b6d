/*
 * Repeats the bank tab's account warning as an alert when focus arrives directly from the bank
 * combo's text editor. It fires only if a bank has been chosen and the warning panel is visible;
 * losing focus does nothing.
 */
package serpro.ppgd.irpf.gui.resumo;

import classes.Alertas;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteComboBox;
import serpro.ppgd.irpf.gui.AppWindowController;

final class InformacaoBancoFocusListener implements FocusListener {
	private PainelAbaInformacoesBancarias abaInformacoesBancarias;

	InformacaoBancoFocusListener(PainelAbaInformacoesBancarias abaInformacoesBancarias) {
		this.abaInformacoesBancarias = abaInformacoesBancarias;
	}

	@Override
	public final void focusLost(FocusEvent arg0) {
	}

	@Override
	public final void focusGained(FocusEvent focusEvent) {
		JAutoCompleteComboBox campoBancoDialeto = (JAutoCompleteComboBox) abaInformacoesBancarias.campoBanco.getComponenteEditor();
		// An empty bank or a hidden warning suppresses the alert, so the alert only ever echoes
		// the message the tab is already showing.
		if (campoBancoDialeto.getTextComponent() == focusEvent.getOppositeComponent() && !abaInformacoesBancarias.campoBanco.getInformacao().isVazio()
				&& abaInformacoesBancarias.avisoConta.isVisible()) {
			Alertas.exibeAlerta(AppWindowController.getMainWindow(), abaInformacoesBancarias.avisoConta.getMensagem());
		}
	}
}
