package serpro.ppgd.irpf.gui;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Barra de ferramentas das listas: Editar, Novo e Excluir, ligados ao painel dado em
 * setPainel. As fichas trocam os rótulos (Abrir, Importar, Excluir) e escondem botões; cada
 * botão tem os nomes de acesso que as fichas usam. Ouve a seleção da tabela e avisa o painel.
 */
public class JIRPFToolbar extends JPanel implements ListSelectionListener {

	private static final long serialVersionUID = 1L;

	private final JButton primeiroBotao = new JButton("Editar");
	private final JButton segundoBotao = new JButton("Novo");
	private final JButton terceiroBotao = new JButton("Excluir");

	private PainelDemonstrativoAb painel;

	public JIRPFToolbar() {
		// Buttons are aligned to the right, 5 pixels apart horizontally, with no vertical gap.
		super(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		setOpaque(false);
		primeiroBotao.setMnemonic('e');
		segundoBotao.setMnemonic('n');
		terceiroBotao.setMnemonic('x');
		primeiroBotao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Until setPainel is called, all three buttons do nothing.
				if (painel != null) {
					painel.editarItem();
				}
			}
		});
		segundoBotao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (painel != null) {
					painel.incluirItem(e);
				}
			}
		});
		terceiroBotao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (painel != null) {
					// The third button deletes through excluirItensPorCPF, not through a generic
					// item removal.
					painel.excluirItensPorCPF();
				}
			}
		});
		add(primeiroBotao);
		add(segundoBotao);
		add(terceiroBotao);
	}

	/** O painel cujas ações os botões executam. */
	public void setPainel(PainelDemonstrativoAb painel) {
		this.painel = painel;
	}

	/** O componente da barra, para ser mostrado pela ficha. */
	public JComponent getComponente() {
		return this;
	}

	public void valueChanged(ListSelectionEvent e) {
		// Intermediate events while the selection is still being dragged are skipped, so the panel
		// is told once per finished change.
		if (!e.getValueIsAdjusting() && painel != null) {
			painel.aoMudarSelecao();
		}
	}

	// --- Primeiro botão (Editar/Abrir)

	public JButton getPrimeiroBotao() {
		return primeiroBotao;
	}

	/**
	 * Editar, Alterar and Abrir are one button; a label or visibility set through any of these
	 * getters shows under all of them.
	 */
	public JButton getBotaoEditar() {
		return primeiroBotao;
	}

	public JButton getBotaoAlterar() {
		return primeiroBotao;
	}

	public JButton getBotaoAbrir() {
		return primeiroBotao;
	}

	// --- Segundo botão (Novo/Importar)

	public JButton getSegundoBotao() {
		return segundoBotao;
	}

	public JButton getBotaoNovo() {
		return segundoBotao;
	}

	public JButton getBotaoIncluir() {
		return segundoBotao;
	}

	public JButton getBotaoImportar() {
		return segundoBotao;
	}

	// --- Terceiro botão (Excluir)

	public JButton getTerceiroBotao() {
		return terceiroBotao;
	}

	public JButton getBotaoExcluir() {
		return terceiroBotao;
	}
}
