package serpro.ppgd.irpf.gui.atividaderural;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ouvinte do botão Importar da aba Brasil de Receitas e Despesas: importa o demonstrativo da
 * atividade rural e atualiza a tabela da aba.
 */
final class CloseDialogListener implements ActionListener {

	private final PainelAbaReceitasDespesasBrasil painel;

	CloseDialogListener(final PainelAbaReceitasDespesasBrasil painel) {
		this.painel = painel;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// Passes its panel to the static importar along with the event.
		PainelAbaReceitasDespesasBrasil.importar(painel, e);
	}
}
