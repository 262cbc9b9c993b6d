package classes;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;

/**
 * Cria as janelas de andamento (Progresso) dos trabalhos em etapas.
 */
public final class ProgressoDialogos {

	private ProgressoDialogos() {
	}

	/**
	 * Um andamento de total etapas sobre a janela pai, que só aparece depois de espera
	 * milissegundos; indeterminado mostra a barra sem etapas.
	 */
	public static Progresso exibir(Component pai, int total, boolean indeterminado, int espera, String mensagem) {
		// Creating it shows nothing. The window appears only on a later update made after the
		// wait.
		return new Progresso(pai, total, indeterminado, espera, mensagem);
	}

	/**
	 * Prepara a tabela de uma ficha de lista: a tabela ocupa toda a altura da rolagem e o duplo
	 * clique numa linha abre o item, como o botão Editar da barra.
	 */
	public static void configurarTabela(final JTable tabela, final PainelDemonstrativoAb painel) {
		// Filling the viewport height lets clicks below the last row reach the table's listener.
		tabela.setFillsViewportHeight(true);
		tabela.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// The edit applies to the selected row. A double click on empty space still edits
				// if a row was already selected.
				if (e.getClickCount() == 2 && tabela.getSelectedRowCount() > 0) {
					painel.editarItem();
				}
			}
		});
	}

	public static Progresso criaProgresso(Component pai, int total, boolean indeterminado, int espera,
			String mensagem) {
		// Same as exibir, under another name.
		return exibir(pai, total, indeterminado, espera, mensagem);
	}
}
