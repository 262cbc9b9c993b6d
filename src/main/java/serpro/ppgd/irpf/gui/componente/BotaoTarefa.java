package serpro.ppgd.irpf.gui.componente;

import classes.AcaoAbrirFicha;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.Navegador;

/**
 * Botão dos painéis de tarefas da janela principal. Executa uma ação ou, dado o nome do painel
 * de uma ficha, abre essa ficha (AcaoAbrirFicha). Um botão de ficha (selecionável) fica
 * selecionado ao ser acionado; só um botão está selecionado por vez. Destacado é o realce do
 * botão da ficha exibida, controlado pela janela.
 */
public class BotaoTarefa extends JButton implements ComponenteTela {

	private static final long serialVersionUID = 1L;

	/** Cor de fundo dos painéis de tarefas. */
	public static final Color COR_FUNDO = new Color(245, 248, 251);

	/** Cor do botão destacado. */
	private static final Color COR_DESTAQUE = new Color(204, 227, 252);

	/** O botão selecionado agora, em toda a janela. */
	private static BotaoTarefa selecionadoAtual;

	private final Action acao;
	private final String nomePainel;
	private final boolean selecionavel;
	private boolean selecionado;
	/**
	 * When set, clicking reopens this panel instead of running the action.
	 */
	private Navegador painelAberto;

	public BotaoTarefa(String rotulo, Action acao, Icon icone) {
		this(rotulo, acao, icone, false);
	}

	public BotaoTarefa(String rotulo, Action acao, Icon icone, boolean selecionavel) {
		this(rotulo, acao, null, icone, selecionavel);
	}

	/** Botão que abre a ficha cujo painel é a classe nomePainel. */
	public BotaoTarefa(String rotulo, String nomePainel, Icon icone, boolean selecionavel) {
		this(rotulo, new AcaoAbrirFicha(nomePainel), nomePainel, icone, selecionavel);
	}

	private BotaoTarefa(String rotulo, Action acao, String nomePainel, Icon icone, boolean selecionavel) {
		super(rotulo, icone);
		this.acao = acao;
		this.nomePainel = nomePainel;
		this.selecionavel = selecionavel;
		setName(rotulo);
		setToolTipText(rotulo);
		setHorizontalAlignment(SwingConstants.LEFT);
		setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		setContentAreaFilled(false);
		setFocusPainted(false);
		// The highlight color is set up front but only shows when setDestacado turns on opacity
		// and the content-area fill.
		setBackground(COR_DESTAQUE);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				acionar(e);
			}
		});
	}

	/** Seleciona o botão (se é de ficha) e abre o painel deixado aberto ou executa a ação. */
	private void acionar(ActionEvent e) {
		if (selecionavel) {
			// The button is selected before the panel or action runs, so selection changes even if
			// the action fails.
			setSelecionado(true);
		}
		// A panel left open takes precedence over the action.
		if (painelAberto != null) {
			AppWindowController.trocaPainel(painelAberto);
		} else if (acao != null) {
			// A ação recebe só as teclas do clique (Ctrl abre a ficha numa aba nova), sem o botão do mouse
			int teclas = ActionEvent.SHIFT_MASK | ActionEvent.CTRL_MASK | ActionEvent.META_MASK | ActionEvent.ALT_MASK;
			// For example, a Ctrl+left click reaches the action with only CTRL_MASK; the
			// mouse-button bit is dropped.
			acao.actionPerformed(new ActionEvent(e.getSource(), e.getID(), e.getActionCommand(), e.getWhen(), e.getModifiers() & teclas));
		}
	}

	/** Nome da classe do painel da ficha; vazio nos botões de ação. */
	public String getNomePainel() {
		// Action buttons return "" rather than null, so callers can compare names without a null
		// check.
		return nomePainel == null ? "" : nomePainel;
	}

	public Action getAcao() {
		return acao;
	}

	public boolean isSelecionado() {
		return selecionado;
	}

	/** Selecionar um botão tira a seleção do que estava selecionado. */
	public void setSelecionado(boolean selecionado) {
		// Only the previous button's flag is cleared here. Its look is not changed.
		if (selecionado && selecionadoAtual != null && selecionadoAtual != this) {
			selecionadoAtual.selecionado = false;
		}
		this.selecionado = selecionado;
		if (selecionado) {
			selecionadoAtual = this;
		} else if (selecionadoAtual == this) {
			selecionadoAtual = null;
		}
	}

	/** Botão da tela inicial: começa selecionado. */
	public void setInicial(boolean inicial) {
		setSelecionado(inicial);
	}

	/** Realça o botão (negrito sobre fundo azul claro). */
	public void setDestacado(boolean destacado) {
		// The fill and the opacity switch together, so the COR_DESTAQUE background is painted only
		// while highlighted.
		setContentAreaFilled(destacado);
		setOpaque(destacado);
		// deriveFont keeps the family and size and changes only the style.
		setFont(getFont().deriveFont(destacado ? Font.BOLD : Font.PLAIN));
	}

	/** Painel da ficha que ficou aberto (por exemplo um detalhe); null volta a usar a ação. */
	public void setPainelAberto(Navegador painelAberto) {
		this.painelAberto = painelAberto;
	}
}
