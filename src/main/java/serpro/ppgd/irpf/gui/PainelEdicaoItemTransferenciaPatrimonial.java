/*
 * Dialog for one asset transfer row (donation or inheritance), with beneficiary type and CPF,
 * donor or estate CPF or CNPJ and name, and value, all bound to the item's fields. OK validates in
 * row order, and Cancel restores what the fields held when the dialog opened. Both go through
 * listener objects.
 */
package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditNI;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.irpf.ItemQuadroTransferenciaPatrimonial;
import serpro.ppgd.negocio.Colecao;

/**
 * Diálogo de uma transferência patrimonial (doação ou herança): o beneficiário, o doador ou
 * espólio (CPF ou CNPJ, que não pode ser o do beneficiário) e o valor.
 */
public class PainelEdicaoItemTransferenciaPatrimonial extends PainelEdicaoItemAb {

	private static final long serialVersionUID = 1L;

	private final JEditCodigo campoTipoBeneficiario;
	private final JAutoCompleteEditCPF campoCpfBeneficiario;

	public PainelEdicaoItemTransferenciaPatrimonial(Colecao<ItemQuadroTransferenciaPatrimonial> colecao,
			ItemQuadroTransferenciaPatrimonial item, boolean edicao) {
		super(colecao, item, edicao);
		campoTipoBeneficiario = campo("Tipo de Beneficiário", new JEditCodigo(), item.getTipoBeneficiario());
		campoCpfBeneficiario = campo("Beneficiário", new JAutoCompleteEditCPF(), item.getCpfBeneficiario());
		// The donor or estate is stored in the item's NIFontePagadora and NomeFontePagadora
		// fields.
		campo("CPF/CNPJ do Doador ou Espólio", new JEditNI(), item.getNIFontePagadora());
		campo("Nome do Doador ou Espólio", new JEditAlfa(), item.getNomeFontePagadora()).setMaxChars(60);
		campo("Valor", new JEditValor(), item.getValor());

		botaoOk.addActionListener(new TransferenciaPatrimonialEditListener(this));
		botaoCancelar.addActionListener(new TransferenciaPatrimonialCancelListener(this));
		// Registered after all editors exist, since atualiza reads both beneficiary editors.
		item.getTipoBeneficiario().addObservador(new TransferenciaPatrimonialObservador(this));
		// Applies the type already in the item before any notification arrives.
		atualiza();
	}

	@Override
	public final void atualiza() {
		atualizarCampoCpf(campoTipoBeneficiario.getInformacao().naoFormatado(), campoCpfBeneficiario);
	}

	/** OK (TransferenciaPatrimonialEditListener). */
	static void botaoOkActionPerformed(PainelEdicaoItemTransferenciaPatrimonial painel, ActionEvent evt) {
		// Returns nothing to the listener; whether the dialog closed through OK is read later with
		// isConfirmado.
		painel.confirmar();
	}

	/** Cancelar (TransferenciaPatrimonialCancelListener). */
	static void botaoCancelarActionPerformed(PainelEdicaoItemTransferenciaPatrimonial painel, ActionEvent evt) {
		painel.cancelar();
	}
}
