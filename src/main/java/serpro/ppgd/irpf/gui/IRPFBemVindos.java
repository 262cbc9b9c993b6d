package serpro.ppgd.irpf.gui;

import classes.AcaoNovaDeclaracao;
import classes.Alertas;
import classes.DeclaracaoListener;
import classes.ExercicioUtil;
import classes.OpenDeclarationAction;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;

/**
 * Tela de boas-vindas, exibida enquanto nenhuma declaração está aberta: as declarações gravadas
 * como links que as abrem (com a situação de cada uma na dica), e os botões Nova Declaração e
 * Abrir Declaração. Acompanha as declarações gravadas e se refaz quando elas mudam.
 */
public class IRPFBemVindos extends PainelDemonstrativoAb implements DeclaracaoListener {

	private static final long serialVersionUID = 1L;

	/** Cor de fundo dos links (DeclarationLinkListener a clareia sob o ponteiro). */
	static final Color COR_LINK = new Color(227, 239, 251);

	/** Botão da ação principal (Nova Declaração), desabilitado enquanto ela é executada. */
	static JButton actionButton;

	private final JButton botaoAbrir;
	private final JPanel painelLinks;

	public IRPFBemVindos() {
		setLayout(new BorderLayout());
		PainelIRPFBemVindos fundo = new PainelIRPFBemVindos();
		fundo.setLayout(new BorderLayout(0, 12));
		fundo.setBorder(BorderFactory.createEmptyBorder(24, 30, 24, 30));
		fundo.setBackground(new Color(241, 245, 249));

		JLabel titulo = new JLabel("Bem-vindo ao " + ExercicioUtil.getNomeAplicacao() + " " + ExercicioUtil.getAnoExercicio());
		titulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		titulo.setForeground(new Color(0, 74, 106));
		JLabel subtitulo = new JLabel("Declarações gravadas neste computador (clique para abrir):");
		subtitulo.setFont(FontesUtil.FONTE_NORMAL);
		JPanel topo = new JPanel(new BorderLayout(0, 8));
		topo.setOpaque(false);
		topo.add(titulo, BorderLayout.NORTH);
		topo.add(subtitulo, BorderLayout.SOUTH);

		painelLinks = new JPanel();
		painelLinks.setLayout(new BoxLayout(painelLinks, BoxLayout.Y_AXIS));
		painelLinks.setBackground(Color.WHITE);
		painelLinks.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		JScrollPane rolagem = new JScrollPane(painelLinks);
		rolagem.setPreferredSize(new Dimension(520, 240));
		rolagem.getVerticalScrollBar().setUnitIncrement(10);

		actionButton = new JButton("Nova Declaração", Alertas.carregarIcone("/icones/png20px/MN_novo.png"));
		actionButton.setName("botaoNovaDeclaracaoBemVindos");
		actionButton.addActionListener(new WelcomeActionListener(this));
		actionButton.addMouseListener(new HandCursorListener(this));
		botaoAbrir = new JButton("Abrir Declaração", Alertas.carregarIcone("/icones/png20px/MN_abrir.png"));
		botaoAbrir.setName("botaoAbrirDeclaracaoBemVindos");
		botaoAbrir.addActionListener(new WelcomeAltActionListener(this));
		botaoAbrir.addMouseListener(new HandCursorListener(this));
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		botoes.setOpaque(false);
		botoes.add(actionButton);
		botoes.add(Box.createHorizontalStrut(10));
		botoes.add(botaoAbrir);

		fundo.add(topo, BorderLayout.NORTH);
		fundo.add(rolagem, BorderLayout.CENTER);
		fundo.add(botoes, BorderLayout.SOUTH);
		add(fundo, BorderLayout.CENTER);
		// Needs painelLinks and botaoAbrir already assigned, so it must stay last in the
		// constructor.
		refresh();
	}

	/** Ação principal: criar uma nova declaração (o botão fica desabilitado enquanto isso). */
	void onAction(ActionEvent evt) {
		// Disabling runs here on the calling thread. Re-enabling is queued, not done at once, so
		// input queued during the action reaches the still-disabled button. The finally block
		// re-enables it even if the action throws.
		new DisableButtonTask(this).run();
		try {
			new AcaoNovaDeclaracao().actionPerformed(evt);
		} finally {
			SwingUtilities.invokeLater(new EnableButtonTask(this));
		}
	}

	/** Ação alternativa: escolher uma declaração gravada para abrir. */
	void onAlternateAction(ActionEvent evt) {
		new OpenDeclarationAction().actionPerformed(evt);
	}

	/** Refaz a lista de links a partir das declarações gravadas. */
	void refresh() {
		painelLinks.removeAll();
		List<IdentificadorDeclaracao> lista = IRPFFacade.getListaIdDeclaracoes().recuperarLista();
		for (IdentificadorDeclaracao id : lista) {
			painelLinks.add(criarLink(id));
			painelLinks.add(Box.createVerticalStrut(4));
		}
		// With no saved declarations, a message is shown and Abrir Declaração is disabled.
		if (lista.isEmpty()) {
			JLabel vazio = new JLabel("Nenhuma declaração gravada. Clique em Nova Declaração para começar.");
			vazio.setFont(FontesUtil.FONTE_NORMAL);
			painelLinks.add(vazio);
		}
		botaoAbrir.setEnabled(!lista.isEmpty());
		painelLinks.revalidate();
		painelLinks.repaint();
	}

	/** O link de uma declaração: o CPF formatado ocupa os 14 primeiros caracteres do texto. */
	private Component criarLink(IdentificadorDeclaracao id) {
		// Espólio is checked before saída, so an id that is both gets 2.
		TooltipLabel link = new TooltipLabel(this, id.isCompleta() ? 2 : 1, id.isEspolio() ? 2 : id.isSaida() ? 3 : 1,
				id.isRetificadora() ? 2 : 1, 1);
		link.setText(id.getCpf().formatado() + " - " + id.getNome().naoFormatado());
		link.setFont(FontesUtil.FONTE_NORMAL);
		link.setForeground(new Color(0, 74, 106));
		link.setOpaque(true);
		link.setBackground(COR_LINK);
		link.setBorder(BorderFactory.createEmptyBorder(4, 6, 4, 6));
		// Unbounded width with the preferred height: BoxLayout stretches links horizontally but
		// never vertically.
		link.setMaximumSize(new Dimension(Short.MAX_VALUE, link.getPreferredSize().height));
		link.setAlignmentX(Component.LEFT_ALIGNMENT);
		// A dica mostra a situação da declaração (PositionedToolTip)
		link.setToolTipText(link.getText());
		link.addMouseListener(new DeclarationLinkListener(this, link));
		return link;
	}

	/** Os links das declarações (para quem testa ou navega pela tela). */
	public JLabel[] getLinks() {
		List<JLabel> links = new java.util.ArrayList<JLabel>();
		for (Component c : painelLinks.getComponents()) {
			// Only TooltipLabel links are returned; the struts and the empty-list message are
			// skipped.
			if (c instanceof TooltipLabel) {
				links.add((JLabel) c);
			}
		}
		return links.toArray(new JLabel[0]);
	}

	private void atualizarDepois() {
		// refresh changes Swing components, so it runs directly only on the event thread; from any
		// other thread it is queued.
		if (SwingUtilities.isEventDispatchThread()) {
			refresh();
		} else {
			SwingUtilities.invokeLater(new WelcomeRunner(this));
		}
	}

	// --- Painel

	@Override
	public void atualizarDados() {
		refresh();
	}

	@Override
	public boolean permiteVoltar() {
		// Back navigation is not allowed from the welcome screen.
		return false;
	}

	@Override
	public JButton getComponentePadrao() {
		return actionButton;
	}

	// --- DeclaracaoListener

	public void carregarDeclaracao() {
	}

	public void limparJanela() {
		atualizarDepois();
	}

	public void atualizarEstadoBotoes() {
		atualizarDepois();
	}

	public boolean validarAvisosValor() {
		// Always true, so this screen never blocks on value warnings.
		return true;
	}

	public void aoGravarDeclaracao() {
	}

	public void aoAtualizarDeclaracao(DeclaracaoIRPF declaracao) {
	}

	public void aoEncerrar() {
	}

	public void aoAlterarDeclaracao() {
	}
}
