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
 * Diálogo de uma linha de meação e dissolução da sociedade conjugal e da unidade familiar: o
 * beneficiário, quem transmitiu os bens (CPF ou CNPJ) e o valor. Os dois botões passam pelo mesmo
 * ouvinte (MeacaoDissolucaoActionListener), que distingue pela origem do evento.
 */
public class PainelEdicaoItemMeacaoDissolucao extends PainelEdicaoItemAb {

	private static final long serialVersionUID = 1L;

	private final JEditCodigo campoTipoBeneficiario;
	private final JAutoCompleteEditCPF campoCpfBeneficiario;

	public PainelEdicaoItemMeacaoDissolucao(Colecao<ItemQuadroRendimentosNI> colecao, ItemQuadroRendimentosNI item, boolean edicao) {
		super(colecao, item, edicao);
		campoTipoBeneficiario = campo("Tipo de Beneficiário", new JEditCodigo(), item.getTipoBeneficiario());
		campoCpfBeneficiario = campo("Beneficiário", new JAutoCompleteEditCPF(), item.getCpfBeneficiario());
		campo("CPF/CNPJ de Quem Transmitiu", new JEditNI(), item.getNIFontePagadora());
		// The transmitter's name is limited to 60 characters.
		campo("Nome de Quem Transmitiu", new JEditAlfa(), item.getNomeFontePagadora()).setMaxChars(60);
		campo("Valor", new JEditValor(), item.getValor());

		// One listener serves both buttons. botaoActionPerformed tells them apart by the event
		// source.
		MeacaoDissolucaoActionListener ouvinte = new MeacaoDissolucaoActionListener(this);
		botaoOk.addActionListener(ouvinte);
		botaoCancelar.addActionListener(ouvinte);
		item.getTipoBeneficiario().addObservador(new serpro.ppgd.negocio.Observador() {
			@Override
			public void notifica(Object origem, String evento, Object antigo, Object novo) {
				// Only a real change from a non-null old value reloads the CPF list. A first
				// assignment from null is ignored, and the call in the constructor covers the
				// state at opening.
				if (antigo != null && !antigo.equals(novo)) {
					atualiza();
				}
			}
		});
		// This sets the CPF list and editor state for the type stored when the dialog opens.
		atualiza();
	}

	@Override
	public final void atualiza() {
		atualizarCampoCpf(campoTipoBeneficiario.getInformacao().naoFormatado(), campoCpfBeneficiario);
	}

	/** OK ou Cancelar, conforme o botão que gerou o evento (MeacaoDissolucaoActionListener). */
	static void botaoActionPerformed(PainelEdicaoItemMeacaoDissolucao painel, ActionEvent evt) {
		// Any source other than Cancelar, including OK, is treated as confirmation.
		if (evt.getSource() == painel.botaoCancelar) {
			painel.cancelar();
		} else {
			painel.confirmar();
		}
	}
}
