/*
 * Dialog for one row of the pension, retirement or reform for serious illness table, with
 * beneficiary type and CPF, payer, received value, 13th salary, official social security
 * contribution and total. Each field has its own bound editor that is written back on OK. Listener
 * objects handle the buttons, and an observer on the beneficiary type keeps the CPF editor in
 * step.
 */
package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditNI;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.irpf.ItemQuadroPensaoMolestiaGrave;
import serpro.ppgd.negocio.Colecao;

/**
 * Diálogo de uma linha do quadro de pensão, aposentadoria ou reforma por moléstia grave ou
 * acidente em serviço: beneficiário, fonte pagadora, valor, 13º salário, contribuição
 * previdenciária oficial e o total isento.
 */
public class PainelEdicaoItemPensaoMolestiaGrave extends PainelEdicaoItemAb {

	private static final long serialVersionUID = 1L;

	private final JEditCodigo campoTipoBeneficiario;
	private final JAutoCompleteEditCPF campoCpfBeneficiario;

	public PainelEdicaoItemPensaoMolestiaGrave(Colecao<ItemQuadroPensaoMolestiaGrave> colecao, ItemQuadroPensaoMolestiaGrave item,
			boolean edicao) {
		super(colecao, item, edicao);
		campoTipoBeneficiario = campo("Tipo de Beneficiário", new JEditCodigo(), item.getTipoBeneficiario());
		campoCpfBeneficiario = campo("Beneficiário", new JAutoCompleteEditCPF(), item.getCpfBeneficiario());
		campo("CPF/CNPJ da Fonte Pagadora", new JEditNI(), item.getNiEmpresa());
		campo("Nome da Fonte Pagadora", new JEditAlfa(), item.getNomeFonte()).setMaxChars(60);
		campo("Valor Recebido", new JEditValor(), item.getValor());
		campo("13º Salário", new JEditValor(), item.getValor13Salario());
		campo("Contribuição Previdenciária Oficial", new JEditValor(), item.getPrevidenciaOficial());
		// The total is bound like any other value: whatever is typed there is written to the item
		// and validated on OK, last in row order.
		campo("Total", new JEditValor(), item.getValorTotal());

		botaoOk.addActionListener(new PensaoMolestiaGraveEditListener(this));
		botaoCancelar.addActionListener(new PensaoMolestiaGraveCancelListener(this));
		item.getTipoBeneficiario().addObservador(new PensaoMolestiaGraveObservador(this));
		atualiza();
	}

	@Override
	public final void atualiza() {
		atualizarCampoCpf(campoTipoBeneficiario.getInformacao().naoFormatado(), campoCpfBeneficiario);
	}

	/** OK (PensaoMolestiaGraveEditListener). */
	static void botaoOkActionPerformed(PainelEdicaoItemPensaoMolestiaGrave painel, ActionEvent evt) {
		// On a field error, shows the message and keeps the dialog open. Without one, adds a
		// filled new item to the collection and closes.
		painel.confirmar();
	}

	/** Cancelar (PensaoMolestiaGraveCancelListener). */
	static void botaoCancelarActionPerformed(PainelEdicaoItemPensaoMolestiaGrave painel, ActionEvent evt) {
		// Puts back each bound field's content from when the dialog opened, then closes.
		painel.cancelar();
	}
}
