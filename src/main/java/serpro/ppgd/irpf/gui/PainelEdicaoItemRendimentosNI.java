/*
 * Dialog for one row of an income table whose payer is identified by CPF or CNPJ, with beneficiary
 * type and CPF, payer number and name, and value. Listener objects handle OK and Cancel, and an
 * observer on the beneficiary type reruns atualiza.
 */
package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditNI;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.irpf.ItemQuadroRendimentosNI;
import serpro.ppgd.negocio.Colecao;

/**
 * Diálogo de uma linha de quadro de rendimentos cuja fonte pagadora é identificada por CPF ou
 * CNPJ: beneficiário, fonte pagadora e valor.
 */
public class PainelEdicaoItemRendimentosNI extends PainelEdicaoItemAb {

	private static final long serialVersionUID = 1L;

	private final JEditCodigo campoTipoBeneficiario;
	private final JAutoCompleteEditCPF campoCpfBeneficiario;

	public PainelEdicaoItemRendimentosNI(Colecao<ItemQuadroRendimentosNI> colecao, ItemQuadroRendimentosNI item, boolean edicao) {
		super(colecao, item, edicao);
		campoTipoBeneficiario = campo("Tipo de Beneficiário", new JEditCodigo(), item.getTipoBeneficiario());
		campoCpfBeneficiario = campo("Beneficiário", new JAutoCompleteEditCPF(), item.getCpfBeneficiario());
		campo("CPF/CNPJ da Fonte Pagadora", new JEditNI(), item.getNIFontePagadora());
		campo("Nome da Fonte Pagadora", new JEditAlfa(), item.getNomeFontePagadora()).setMaxChars(60);
		campo("Valor", new JEditValor(), item.getValor());

		botaoOk.addActionListener(new RendimentosNIEditListener(this));
		botaoCancelar.addActionListener(new RendimentosNICancelListener(this));
		item.getTipoBeneficiario().addObservador(new RendimentosNIObservador(this));
		atualiza();
	}

	@Override
	public final void atualiza() {
		// Dependente loads the dependents' CPFs and leaves the editor enabled. Titular loads the
		// titular's list, copies its first CPF into the field and locks the editor. Any other
		// value only locks the editor.
		atualizarCampoCpf(campoTipoBeneficiario.getInformacao().naoFormatado(), campoCpfBeneficiario);
	}

	/** OK (RendimentosNIEditListener). */
	static void botaoOkActionPerformed(PainelEdicaoItemRendimentosNI painel, ActionEvent evt) {
		// The item is added to the collection only when it is new, not empty and not already
		// there.
		painel.confirmar();
	}

	/** Cancelar (RendimentosNICancelListener). */
	static void botaoCancelarActionPerformed(PainelEdicaoItemRendimentosNI painel, ActionEvent evt) {
		painel.cancelar();
	}
}
