/*
 * Dialog for one row of the exempt net gains with shares or gold table, with beneficiary type,
 * beneficiary CPF and value, each bound to the item. OK and Cancel call the base class's confirmar
 * and cancelar directly. Each change of beneficiary type reruns atualiza, which reloads the CPF
 * editor and locks or unlocks it.
 */
package serpro.ppgd.irpf.gui;

import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.irpf.ColecaoItemQuadroGanhosAcoesOuro;
import serpro.ppgd.irpf.ItemQuadroGanhosAcoesOuro;

/**
 * Diálogo de uma linha do quadro de ganhos líquidos isentos com ações ou ouro: o beneficiário e o
 * valor.
 */
public class PainelEdicaoItemGanhosAcoesOuro extends PainelEdicaoItemAb {

	private static final long serialVersionUID = 1L;

	private final JEditCodigo campoTipoBeneficiario;
	private final JAutoCompleteEditCPF campoCpfBeneficiario;

	public PainelEdicaoItemGanhosAcoesOuro(ColecaoItemQuadroGanhosAcoesOuro colecao, ItemQuadroGanhosAcoesOuro item, boolean edicao) {
		super(colecao, item, edicao);
		campoTipoBeneficiario = campo("Tipo de Beneficiário", new JEditCodigo(), item.getTipoBeneficiario());
		campoCpfBeneficiario = campo("Beneficiário", new JAutoCompleteEditCPF(), item.getCpfBeneficiario());
		campo("Valor", new JEditValor(), item.getValor());

		botaoOk.addActionListener(e -> confirmar());
		botaoCancelar.addActionListener(e -> cancelar());
		// The observer reruns atualiza on every notification, whether or not the type actually
		// changed.
		item.getTipoBeneficiario().addObservador(new serpro.ppgd.negocio.Observador() {
			@Override
			public void notifica(Object origem, String evento, Object antigo, Object novo) {
				atualiza();
			}
		});
		// Matches the CPF editor to the stored type when the dialog opens.
		atualiza();
	}

	@Override
	public final void atualiza() {
		atualizarCampoCpf(campoTipoBeneficiario.getInformacao().naoFormatado(), campoCpfBeneficiario);
	}
}
