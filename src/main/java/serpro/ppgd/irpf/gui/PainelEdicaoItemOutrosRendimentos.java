/*
 * Dialog for one row of other exempt income, with beneficiary type and CPF, payer CPF or CNPJ and
 * name, and value, all bound to the item's fields. Separate listener objects take OK and Cancel.
 * An observer on the beneficiary type reruns atualiza, so the CPF editor follows the chosen type.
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
 * Diálogo de uma linha de outros rendimentos isentos: beneficiário, fonte pagadora (CPF ou CNPJ)
 * e valor.
 */
public class PainelEdicaoItemOutrosRendimentos extends PainelEdicaoItemAb {

	private static final long serialVersionUID = 1L;

	private final JEditCodigo campoTipoBeneficiario;
	private final JAutoCompleteEditCPF campoCpfBeneficiario;

	public PainelEdicaoItemOutrosRendimentos(Colecao<ItemQuadroRendimentosNI> colecao, ItemQuadroRendimentosNI item, boolean edicao) {
		super(colecao, item, edicao);
		// The order of the campo calls is both the row order and the validation order, so the
		// first failing field in this list is the one reported and focused.
		campoTipoBeneficiario = campo("Tipo de Beneficiário", new JEditCodigo(), item.getTipoBeneficiario());
		campoCpfBeneficiario = campo("Beneficiário", new JAutoCompleteEditCPF(), item.getCpfBeneficiario());
		campo("CPF/CNPJ da Fonte Pagadora", new JEditNI(), item.getNIFontePagadora());
		// campo returns the editor with its own type, which lets the call cap the payer name at 60
		// characters.
		campo("Nome da Fonte Pagadora", new JEditAlfa(), item.getNomeFontePagadora()).setMaxChars(60);
		campo("Valor dos Outros Rendimentos", new JEditValor(), item.getValor());

		botaoOk.addActionListener(new OutrosRendimentosEditListener(this));
		botaoCancelar.addActionListener(new OutrosRendimentosCancelListener(this));
		item.getTipoBeneficiario().addObservador(new OutrosRendimentosObservador(this));
		// For Titular this also fills the CPF. campo kept the earlier content first, so Cancelar
		// brings it back.
		atualiza();
	}

	@Override
	public final void atualiza() {
		atualizarCampoCpf(campoTipoBeneficiario.getInformacao().naoFormatado(), campoCpfBeneficiario);
	}

	/** OK (OutrosRendimentosEditListener). */
	static void botaoOkActionPerformed(PainelEdicaoItemOutrosRendimentos painel, ActionEvent evt) {
		painel.confirmar();
	}

	/** Cancelar (OutrosRendimentosCancelListener). */
	static void botaoCancelarActionPerformed(PainelEdicaoItemOutrosRendimentos painel, ActionEvent evt) {
		painel.cancelar();
	}
}
