package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.ItemQuadroPensaoAlimenticia;
import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.negocio.Colecao;

/**
 * Diálogo de uma linha do quadro de pensão alimentícia de um rendimento recebido acumuladamente:
 * o alimentando (escolhido entre os da ficha Alimentandos) e o valor pago a ele.
 */
public class PainelEdicaoItemQuadroPensaoAlimenticia extends PainelEdicaoItemAb {

	private static final long serialVersionUID = 1L;

	private final JComboBox<String> comboAlimentando = new JComboBox<String>();

	public PainelEdicaoItemQuadroPensaoAlimenticia(Colecao<ItemQuadroPensaoAlimenticia> colecao, ItemQuadroPensaoAlimenticia item,
			boolean edicao) {
		super(colecao, item, edicao);
		// The empty first entry allows "no choice". Saving it writes "", which validarCampos
		// reports as a missing alimentando.
		comboAlimentando.addItem("");
		// Without a loaded declaration, only the empty entry is offered.
		if (IRPFFacade.getInstancia().getDeclaracao() != null) {
			for (Alimentando alimentando : IRPFFacade.getInstancia().getDeclaracao().getAlimentandos().itens()) {
				comboAlimentando.addItem(alimentando.getNome().naoFormatado());
			}
		}
		if (!item.getAlimentando().isVazio()) {
			// A combo that is not editable ignores a name it does not list. The empty entry then
			// stays selected, and OK reports the alimentando as missing.
			comboAlimentando.setSelectedItem(item.getAlimentando().naoFormatado());
		}
		// The combo is not a JEditCampo, so it goes in through linha. Its field is still validated
		// and restored on cancel, and gravarEditores writes it.
		linha("Alimentando", comboAlimentando, item.getAlimentando());
		campo("Valor", new JEditValor(), item.getValor());

		// OK and Cancelar each have their own listener class, which calls the static methods
		// below.
		botaoOk.addActionListener(new QuadroPensaoAlimenticiaSaveListener(this));
		botaoCancelar.addActionListener(new QuadroPensaoAlimenticiaCancelListener(this));
	}

	/** A lista de escolha dos alimentandos. */
	public JComboBox<String> getComboAlimentando() {
		return comboAlimentando;
	}

	/** O alimentando escolhido vai para o item. */
	@Override
	protected void gravarEditores() {
		super.gravarEditores();
		// A null selection is written as "".
		Object escolhido = comboAlimentando.getSelectedItem();
		((ItemQuadroPensaoAlimenticia) item).getAlimentando().setConteudo(escolhido == null ? "" : escolhido.toString());
	}

	/**
	 * O item não tem validadores próprios (os da pensão ficam no rendimento): exige o alimentando
	 * e o valor.
	 */
	@Override
	public String validarCampos() {
		// Errors from the base class come first. The alimentando is checked next, then the value,
		// and only the first error is returned.
		String erro = super.validarCampos();
		ItemQuadroPensaoAlimenticia pensao = (ItemQuadroPensaoAlimenticia) item;
		if (erro == null && pensao.getAlimentando().isVazio()) {
			erro = classes.Mensagens.getMensagem("msg_validador_nao_nulo", new String[] { "Alimentando" });
		}
		if (erro == null && pensao.getValor().isVazio()) {
			erro = classes.Mensagens.getMensagem("msg_validador_nao_nulo", new String[] { "Valor" });
		}
		return erro;
	}

	/** OK (QuadroPensaoAlimenticiaSaveListener). */
	static void botaoOkActionPerformed(PainelEdicaoItemQuadroPensaoAlimenticia painel, ActionEvent evt) {
		painel.confirmar();
	}

	/** Cancelar (QuadroPensaoAlimenticiaCancelListener). */
	static void botaoCancelarActionPerformed(PainelEdicaoItemQuadroPensaoAlimenticia painel, ActionEvent evt) {
		painel.cancelar();
	}
}
