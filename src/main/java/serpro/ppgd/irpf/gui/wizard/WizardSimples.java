package serpro.ppgd.irpf.gui.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import classes.Alertas;
import serpro.ppgd.infraestrutura.util.FontesUtil;

/**
 * Assistente de uma janela só (modal): um cabeçalho com o ícone e o título da página e a página
 * exibida. exibirPainel abre o assistente na primeira página e só volta quando ele é fechado;
 * exibePainel troca a página; fechar o encerra.
 */
public final class WizardSimples {

	private static final WizardSimples instancia = new WizardSimples();

	private JDialog janela;
	private JLabel rotuloTitulo;
	private JPanel area;
	private WizardPage pagina;

	private WizardSimples() {
	}

	public static WizardSimples getInstancia() {
		return instancia;
	}

	/** Abre o assistente na página dada; volta quando ele é fechado ou escondido. */
	public void exibirPainel(WizardPage primeira) {
		// Any open wizard is disposed first, so at most one exists.
		fechar();
		Window dono = Alertas.getJanelaPai();
		// APPLICATION_MODAL makes setVisible below block until the dialog is hidden or disposed.
		janela = new JDialog(dono, "", JDialog.ModalityType.APPLICATION_MODAL);
		janela.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		janela.setResizable(false);
		rotuloTitulo = new JLabel();
		rotuloTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		rotuloTitulo.setForeground(new Color(0, 74, 106));
		rotuloTitulo.setBorder(BorderFactory.createEmptyBorder(10, 12, 10, 12));
		area = new JPanel(new BorderLayout());
		JPanel conteudo = new JPanel(new BorderLayout());
		conteudo.setBackground(Color.WHITE);
		conteudo.add(rotuloTitulo, BorderLayout.NORTH);
		conteudo.add(area, BorderLayout.CENTER);
		janela.setContentPane(conteudo);
		mostra(primeira);
		janela.setLocationRelativeTo(dono);
		// Kept locally so that after setVisible returns it can be compared with janela, which a
		// page may have closed or replaced meanwhile.
		JDialog aberta = janela;
		aberta.setVisible(true);
		// Escondida por uma página (que segue para outra tela), a janela é liberada
		if (janela == aberta) {
			// When janela changed, it was already closed or belongs to a newer wizard, and it is
			// left alone.
			fechar();
		}
	}

	/** Troca a página exibida; sem assistente aberto, abre-o nesta página. */
	public void exibePainel(WizardPage outra) {
		if (janela == null) {
			exibirPainel(outra);
			return;
		}
		mostra(outra);
		// pack may have changed the size, so the dialog is centred again.
		janela.setLocationRelativeTo(janela.getOwner());
	}

	private void mostra(WizardPage nova) {
		pagina = nova;
		rotuloTitulo.setText(nova.getTitulo());
		rotuloTitulo.setIcon(nova.getIcone());
		janela.setTitle(nova.getTitulo());
		area.removeAll();
		// Every page must also be a Component.
		area.add((Component) nova, BorderLayout.CENTER);
		// atualizar runs before pack, so the size fits the refreshed page.
		nova.atualizar();
		janela.pack();
		area.revalidate();
		area.repaint();
	}

	/** Fecha o assistente, se aberto. */
	public void fechar() {
		if (janela != null) {
			JDialog aberta = janela;
			// Fields are cleared before dispose, so exibirPainel sees a different janela when its
			// blocking call returns.
			janela = null;
			pagina = null;
			aberta.dispose();
		}
	}

	/** A página exibida, ou null com o assistente fechado. */
	public WizardPage getPagina() {
		return pagina;
	}
}
