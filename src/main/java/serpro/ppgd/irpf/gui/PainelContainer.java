package serpro.ppgd.irpf.gui;

import classes.AlteracaoListener;
import classes.CalculadoraVencimento;
import classes.ConteudoListener;
import classes.ContextoListener;
import classes.DeclaracaoListener;
import classes.NavegacaoEvento;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.DeclaracaoIRPF;

/**
 * Área da ficha exibida na janela principal: cabeçalho com ícone, nome do demonstrativo,
 * título, estrela de favorita e botão de ajuda; aviso de orientação; o painel da ficha; e o
 * botão Voltar para o painel anterior. O <code>AppWindowController</code> troca o painel por
 * setPainel e avisa as mudanças de conteúdo, alteração e contexto.
 */
public class PainelContainer extends JPanel implements ConteudoListener, AlteracaoListener, ContextoListener {

	private static final long serialVersionUID = 1L;

	private final JLabel rotuloIcone = new JLabel();
	private final JLabel rotuloDemonstrativo = new JLabel();
	private final JLabel rotuloTitulo = new JLabel();
	private final JLabel rotuloAviso = new JLabel();
	/**
	 * The text toggles between an empty star (U+2606) and a filled star (U+2605), following the
	 * selected state.
	 */
	private final JToggleButton botaoFavorito = new JToggleButton("\u2606");
	private final JButton botaoAjuda = new JButton("Ajuda");
	private final JButton botaoVoltar = new JButton("Voltar");
	private final JPanel cabecalho = new JPanel(new BorderLayout(8, 0));
	private final JPanel area = new JPanel(new BorderLayout());

	/** Painel exibido e o exibido antes dele. */
	private Navegador painel;
	/**
	 * Only one step of history is kept: the panel shown just before the current one.
	 */
	private Navegador anterior;

	/** Navegação de volta ao painel anterior, ou null. */
	private NavegacaoPainelAcao acaoVoltar;

	private final DeclaracaoListener listenerDeclaracao = new OuvinteDeclaracao();

	public PainelContainer() {
		super(new BorderLayout());
		setBackground(new Color(241, 245, 249));
		area.setOpaque(false);

		rotuloTitulo.setFont(rotuloTitulo.getFont().deriveFont(Font.BOLD, 16f));
		rotuloTitulo.setForeground(new Color(0x00, 0x4a, 0x6a));
		rotuloDemonstrativo.setForeground(new Color(0x00, 0x4a, 0x6a));
		JPanel textos = new JPanel(new BorderLayout());
		textos.setOpaque(false);
		textos.add(rotuloDemonstrativo, BorderLayout.NORTH);
		textos.add(rotuloTitulo, BorderLayout.CENTER);

		botaoFavorito.setToolTipText("Marcar ou desmarcar a ficha como favorita");
		botaoFavorito.setFocusable(false);
		botaoFavorito.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				alternarFavorito();
			}
		});
		URL iconeAjuda = getClass().getResource("/icones/png20px/AJ_ajuda.png");
		if (iconeAjuda != null) {
			botaoAjuda.setIcon(new ImageIcon(iconeAjuda));
		}
		botaoAjuda.setFocusable(false);
		botaoAjuda.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (painel instanceof PainelDemonstrativoAb) {
					((PainelDemonstrativoAb) painel).abrirAjuda();
				}
			}
		});
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT, 4, 0));
		botoes.setOpaque(false);
		botoes.add(botaoAjuda);
		botoes.add(botaoFavorito);

		cabecalho.setOpaque(false);
		cabecalho.setBorder(BorderFactory.createEmptyBorder(8, 10, 4, 10));
		cabecalho.add(rotuloIcone, BorderLayout.WEST);
		cabecalho.add(textos, BorderLayout.CENTER);
		cabecalho.add(botoes, BorderLayout.EAST);
		rotuloAviso.setBorder(BorderFactory.createEmptyBorder(0, 10, 6, 10));
		JPanel topo = new JPanel(new BorderLayout());
		topo.setOpaque(false);
		topo.add(cabecalho, BorderLayout.NORTH);
		topo.add(rotuloAviso, BorderLayout.CENTER);

		botaoVoltar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (painel instanceof PainelDemonstrativoAb) {
					((PainelDemonstrativoAb) painel).voltar();
				} else {
					voltar();
				}
			}
		});
		JPanel rodape = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 4));
		rodape.setOpaque(false);
		rodape.add(botaoVoltar);

		add(topo, BorderLayout.NORTH);
		add(area, BorderLayout.CENTER);
		add(rodape, BorderLayout.SOUTH);
		// Starts in the closed-declaration state: no panel, and the header and buttons hidden.
		limpar();
	}

	/** Ícone do cabeçalho. */
	public void setIcone(ImageIcon icone) {
		rotuloIcone.setIcon(icone);
	}

	/** Exibe o painel; o que era exibido passa a ser o destino do botão Voltar. */
	public void setPainel(Navegador novo) {
		// Example: A is shown and B is set, so anterior becomes A. Voltar then sets A, which
		// equals anterior, so anterior is cleared and Voltar hides instead of bouncing back to B.
		// Setting the same panel again, or the first panel, leaves anterior as it was.
		if (novo == anterior) {
			// Voltou: não se volta de novo para onde se estava
			anterior = null;
		} else if (novo != painel && painel != null) {
			anterior = painel;
		}
		painel = novo;
		area.removeAll();
		// Every Navegador passed here must also be a JComponent, or the cast fails.
		area.add((JComponent) novo, BorderLayout.CENTER);
		// The back action is rebuilt on every change and is labelled with the previous panel's
		// title.
		acaoVoltar = anterior == null ? null : new NavegacaoPainelAcao(this, titulo(anterior), anterior);
		atualizarCabecalho();
		revalidate();
		repaint();
	}

	/** Ouvinte da declaração aberta, registrado pelo controlador enquanto ela está aberta. */
	public DeclaracaoListener getListenerDeclaracao() {
		return listenerDeclaracao;
	}

	/** Volta ao painel exibido antes do atual, se houver. */
	void voltar() {
		if (acaoVoltar != null) {
			// The action runs directly, with no event.
			acaoVoltar.actionPerformed(null);
		}
	}

	/** O título passou a ser outro (troca de aba, por exemplo). */
	public void conteudoAlterado(String titulo) {
		rotuloTitulo.setText(titulo);
	}

	/** A parte exibida mudou: o tópico da ajuda passa a ser idPainel. */
	public void informacaoAlterada(String idPainel) {
		// A null idPainel keeps the help topic already set.
		if (idPainel != null) {
			PlataformaPPGD.getPlataforma().setHelpID(this, idPainel);
		}
	}

	/** Texto de orientação do contexto exibido; vazio ou null o esconde. */
	public void contextoAlterado(String contexto) {
		rotuloAviso.setText(contexto);
		rotuloAviso.setVisible(contexto != null && !contexto.isEmpty());
	}

	/** Refaz o cabeçalho, o aviso e os botões a partir do painel exibido. */
	void atualizarCabecalho() {
		PainelDemonstrativoAb ficha = painel instanceof PainelDemonstrativoAb ? (PainelDemonstrativoAb) painel : null;
		rotuloIcone.setIcon(painel == null ? null : painel.getIcone());
		rotuloTitulo.setText(ficha == null ? "" : ficha.getTitulo());
		String demonstrativo = ficha == null ? null : ficha.getNomeDemonstrativo();
		rotuloDemonstrativo.setText(demonstrativo);
		rotuloDemonstrativo.setVisible(demonstrativo != null);
		// The aviso is shown only for a ficha that asks for it. Otherwise contextoAlterado(null)
		// hides the label.
		contextoAlterado(ficha != null && ficha.isExibirMensagemAviso() ? ficha.getAviso() : null);
		// The header appears only for a ficha that has a non-empty title or an icon. For any other
		// panel the icon is set, but the header stays hidden.
		cabecalho.setVisible(ficha != null && (rotuloTitulo.getText() != null && !rotuloTitulo.getText().isEmpty()
				|| rotuloIcone.getIcon() != null));
		botaoAjuda.setVisible(ficha != null && ficha.isAjudaDisponivel());
		// The star is offered only while a declaration is open and the main window has a task
		// button registered under this panel's class name. The && chain also guarantees nomeFicha
		// is called with a non-null painel.
		boolean favoritavel = painel != null && AppWindowController.temDeclaracaoAberta()
				&& AppWindowController.getMainWindow() != null
				&& AppWindowController.getMainWindow().buscarBotao(nomeFicha()) != null;
		botaoFavorito.setVisible(favoritavel);
		botaoFavorito.setSelected(favoritavel && CalculadoraVencimento.listarFavoritos().contains(nomeFicha()));
		botaoFavorito.setText(botaoFavorito.isSelected() ? "\u2605" : "\u2606");
		// Voltar needs a previous panel, a ficha, and that ficha's permission. The tooltip is
		// refreshed only when there is an action.
		botaoVoltar.setVisible(acaoVoltar != null && ficha != null && ficha.isPermiteVoltar());
		if (acaoVoltar != null) {
			botaoVoltar.setToolTipText("Voltar para " + acaoVoltar.getValue(Action.NAME));
		}
	}

	/** A estrela: marca ou desmarca a ficha exibida como favorita e avisa a janela. */
	private void alternarFavorito() {
		String nome = nomeFicha();
		// The new state comes from the stored list of favorites, not from the button, so the two
		// cannot drift apart.
		boolean favorita = !CalculadoraVencimento.listarFavoritos().contains(nome);
		CalculadoraVencimento.alterarFavorito(nome, favorita);
		// The change is saved and announced first. The header refresh then reads the list back to
		// set the star.
		AppWindowController.notificaNavegacao(new NavegacaoEvento(nome, favorita));
		atualizarCabecalho();
	}

	/** A ficha é identificada pela classe do seu painel, como nos botões de tarefa. */
	private String nomeFicha() {
		// painel must not be null here. Both callers reach this only with a panel shown.
		return painel.getClass().getName();
	}

	private static String titulo(Navegador n) {
		// A ficha uses its title chain. Any other Navegador uses its ficha name.
		return n instanceof PainelDemonstrativoAb ? ((PainelDemonstrativoAb) n).getTitulo() : n.getNomeFicha();
	}

	/** Sem painel: o estado de declaração fechada. */
	private void limpar() {
		painel = null;
		anterior = null;
		acaoVoltar = null;
		area.removeAll();
		atualizarCabecalho();
		revalidate();
		repaint();
	}

	/** Acompanha a declaração aberta: ao fechar, esvazia o contêiner. */
	private final class OuvinteDeclaracao implements DeclaracaoListener {

		public void carregarDeclaracao() {
		}

		public void limparJanela() {
			limpar();
		}

		public void atualizarEstadoBotoes() {
		}

		/** Antes de fechar, o painel exibido confirma o que foi digitado. */
		public boolean validarAvisosValor() {
			// With no panel, closing goes ahead. Otherwise the panel's answer can stop the close.
			return painel == null || painel.salvarAlteracoes();
		}

		public void aoGravarDeclaracao() {
		}

		/** A declaração mudou: o painel exibido refaz os campos e o cabeçalho. */
		public void aoAtualizarDeclaracao(DeclaracaoIRPF declaracao) {
			if (painel instanceof PainelDemonstrativoAb) {
				((PainelDemonstrativoAb) painel).atualizarTela();
			}
			atualizarCabecalho();
		}

		public void aoEncerrar() {
		}

		public void aoAlterarDeclaracao() {
		}
	}
}
