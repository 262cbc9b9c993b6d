package serpro.ppgd.irpf.gui.util.tabs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.componente.BotaoTarefa;
import serpro.ppgd.irpf.gui.componente.ComponenteTela;

/**
 * Abas das telas abertas, acima da área dos painéis. Cada aba guarda a tela (ficha) que
 * representa; escolher uma aba exibe a sua ficha. A primeira aba não tem botão de fechar.
 */
public class JTaskTabs extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JTabbedPane painelAbas = new JTabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);

	/** A tela de cada aba, na ordem das abas. */
	private final List<ComponenteTela> telas = new ArrayList<ComponenteTela>();

	/** Ligado enquanto várias abas são fechadas de uma vez: a troca de aba não navega. */
	private boolean removendoAbas;

	/** Ligado enquanto abrirAba mexe nas abas: quem abriu a aba já vai exibir a tela. */
	private boolean abrindo;

	public JTaskTabs() {
		super(new BorderLayout());
		add(painelAbas, BorderLayout.CENTER);
		painelAbas.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				abaEscolhida();
			}
		});
	}

	public JTabbedPane getPainelAbas() {
		return painelAbas;
	}

	public void setRemovendoAbas(boolean removendoAbas) {
		this.removendoAbas = removendoAbas;
	}

	/** Índice da aba de nome dado, ou -1. */
	public int indiceAba(String nome) {
		for (int i = 0; i < telas.size(); i++) {
			if (telas.get(i).getName().equals(nome)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Mostra a aba da tela: seleciona a que já existe com esse nome; senão cria uma aba nova
	 * (novaAba, quando não há abas ou quando a selecionada é a primeira, a do Início, que fica
	 * sempre) ou põe a tela na aba selecionada.
	 */
	public void abrirAba(String nome, ComponenteTela tela, boolean novaAba) {
		// Cleared in finally, so a failure here cannot leave tab changes permanently ignored.
		abrindo = true;
		try {
			int indice = indiceAba(nome);
			// With no selection, or the first tab selected, a new tab is always created, so the
			// first tab is never replaced.
			if (indice < 0 && (novaAba || painelAbas.getSelectedIndex() <= 0)) {
				telas.add(tela);
				indice = telas.size() - 1;
				painelAbas.addTab(nome, tela.getIcon(), vazio());
				painelAbas.setTabComponentAt(indice, new Cabecalho(tela, indice > 0));
			} else if (indice < 0) {
				indice = painelAbas.getSelectedIndex();
				telas.set(indice, tela);
				painelAbas.setTitleAt(indice, nome);
				painelAbas.setTabComponentAt(indice, new Cabecalho(tela, indice > 0));
			}
			painelAbas.setSelectedIndex(indice);
		} finally {
			abrindo = false;
		}
	}

	/** Fecha a aba do índice; se era a selecionada, passa a exibir a ficha da nova seleção. */
	public void removerAba(int indice) {
		// telas is updated first because removeTabAt fires the change listener, and abaEscolhida
		// reads telas at the new selected index.
		telas.remove(indice);
		painelAbas.removeTabAt(indice);
	}

	/** O usuário escolheu uma aba: exibe a sua ficha e realça o seu botão. */
	private void abaEscolhida() {
		int indice = painelAbas.getSelectedIndex();
		// The bounds check guards against change events that arrive while telas and the tabs are
		// out of step.
		if (abrindo || removendoAbas || indice < 0 || indice >= telas.size()) {
			return;
		}
		String nomePainel = telas.get(indice).getNomePainel();
		// The button is highlighted only when abrePainel succeeds.
		if (nomePainel != null && !nomePainel.isEmpty() && AppWindowController.abrePainel(nomePainel)) {
			AppWindowController.getMainWindow().selecionarBotao(nomePainel);
		} else if ("".equals(nomePainel) && telas.get(indice) instanceof BotaoTarefa) {
			// A tela de uma ação (Verificar Pendências) é exibida de novo pela sua ação.
			((BotaoTarefa) telas.get(indice)).doClick(0);
		}
	}

	/** Conteúdo das abas: as telas aparecem na área dos painéis, não dentro da aba. */
	private static JPanel vazio() {
		JPanel p = new JPanel();
		// Zero preferred size, so the tab body takes no room.
		p.setPreferredSize(new Dimension(0, 0));
		return p;
	}

	/** Título da aba: ícone, nome e, fora da primeira, o botão de fechar. */
	private final class Cabecalho extends JPanel {

		private static final long serialVersionUID = 1L;

		Cabecalho(final ComponenteTela tela, boolean fechavel) {
			super(new FlowLayout(FlowLayout.LEFT, 4, 0));
			setOpaque(false);
			add(new JLabel(tela.getName(), tela.getIcon(), JLabel.LEFT));
			if (fechavel) {
				JButton fechar = new JButton("\u00d7");
				fechar.setToolTipText("Fechar");
				fechar.setMargin(new Insets(0, 2, 0, 2));
				fechar.setBorderPainted(false);
				fechar.setContentAreaFilled(false);
				fechar.setFocusable(false);
				fechar.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// The index is looked up at click time because closing earlier tabs shifts
						// it. The check for > 0 keeps the first tab.
						int indice = painelAbas.indexOfTabComponent(Cabecalho.this);
						if (indice > 0) {
							removerAba(indice);
						}
					}
				});
				add(fechar);
			}
		}
	}
}
