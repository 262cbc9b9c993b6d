/*
 * Builds the start panel of an open declaration as three stacked sections (identification,
 * calculation result and filled fichas) inside a scroll pane. atualizarDados recomputes the type
 * text, the result text and the list of fichas from the declaration each time it runs, and the
 * constructor ends with one such call. getFichasPreenchidas gathers its entries in a fixed order:
 * some fixed fichas via fixa, then the non-empty ObjetoFicha items found by walking the whole
 * declaration and grouped by their dashboard title, then the remaining fixed fichas. Each entry
 * becomes a link-styled button that opens its ficha by key through AcaoAbrirFicha.
 */
package serpro.ppgd.irpf.gui.dashboard;

import classes.AcaoAbrirFicha;
import classes.Alertas;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.GradeCampos;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.resumo.CalculoImposto;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Início: o painel exibido ao abrir uma declaração. Mostra quem declara e o tipo da declaração,
 * o resultado do cálculo (imposto a pagar, a restituir ou sem saldo) e as fichas já preenchidas,
 * cada uma com o número de itens e um botão que a abre; as fichas de itens que se identificam
 * (ObjetoFicha) aparecem pelo título que dão ao painel inicial.
 */
public class PainelDashboard extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Início";

	/**
	 * Kept so that every atualizarDados call reads the current state of the same declaration.
	 */
	private final transient DeclaracaoIRPF declaracao;
	private final JLabel rotuloResultado = new JLabel();
	/**
	 * Holds the label returned by adicionarTexto, so atualizarDados can rewrite the type text in
	 * place.
	 */
	private JLabel rotuloTipo;
	/**
	 * Emptied and refilled with one row per ficha on every atualizarDados call.
	 */
	private final JPanel painelFichas = new JPanel();

	public PainelDashboard() {
		this(IRPFFacade.getInstancia().getDeclaracao());
	}

	public PainelDashboard(DeclaracaoIRPF declaracao) {
		this.declaracao = declaracao;
		setBackground(new Color(241, 245, 249));
		setLayout(new java.awt.BorderLayout());
		JPanel conteudo = new JPanel();
		conteudo.setOpaque(false);
		conteudo.setLayout(new BoxLayout(conteudo, BoxLayout.Y_AXIS));
		conteudo.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		IdentificadorDeclaracao id = declaracao.getIdentificadorDeclaracao();
		GradeCampos identificacao = new GradeCampos("Declaração");
		// Name and CPF are filled once here and disabled, and atualizarDados does not refresh
		// them.
		JEditAlfa nome = new JEditAlfa();
		nome.setInformacao(id.getNome());
		nome.setEnabled(false);
		JEditCPF cpf = new JEditCPF();
		cpf.setInformacao(id.getCpf());
		cpf.setEnabled(false);
		identificacao.adicionarLinha(new String[] { "CPF", "Nome" }, new JComponent[] { cpf, nome }, new int[] { 140, 0 });
		// This initial text is set again by the atualizarDados call at the end of the constructor.
		rotuloTipo = identificacao.adicionarTexto(getDescricaoTipo(), false);
		conteudo.add(identificacao);
		conteudo.add(javax.swing.Box.createVerticalStrut(8));

		GradeCampos resultado = new GradeCampos("Resultado");
		rotuloResultado.setFont(FontesUtil.FONTE_MAIOR);
		rotuloResultado.setForeground(new Color(0, 74, 106));
		resultado.adicionarComponente(rotuloResultado);
		JPanel linhaCalculo = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 1));
		linhaCalculo.setOpaque(false);
		linhaCalculo.add(botaoFicha("Ver o Cálculo do Imposto", HelpTopics.FICHA_CALCULO_IMPOSTO));
		resultado.adicionarComponente(linhaCalculo);
		conteudo.add(resultado);
		conteudo.add(javax.swing.Box.createVerticalStrut(8));

		GradeCampos fichas = new GradeCampos("Fichas preenchidas");
		painelFichas.setOpaque(false);
		painelFichas.setLayout(new BoxLayout(painelFichas, BoxLayout.Y_AXIS));
		fichas.adicionarComponente(painelFichas);
		conteudo.add(fichas);

		// Placing the content at NORTH gives the sections their preferred heights at the top of
		// the scroll view, with the rest of the view left empty.
		JPanel topo = new JPanel(new java.awt.BorderLayout());
		topo.setOpaque(false);
		topo.add(conteudo, java.awt.BorderLayout.NORTH);
		JScrollPane rolagem = new JScrollPane(topo);
		rolagem.setBorder(null);
		rolagem.setOpaque(false);
		rolagem.getViewport().setOpaque(false);
		add(rolagem, java.awt.BorderLayout.CENTER);
		// Must run after rotuloTipo and painelFichas exist, because it writes to both of them.
		atualizarDados();
	}

	/** "Declaração de Ajuste Anual - Completa - Original", por exemplo. */
	public String getDescricaoTipo() {
		IdentificadorDeclaracao id = declaracao.getIdentificadorDeclaracao();
		// Espólio is tested before saída, so a declaration flagged as both is described as
		// espólio. Example: a complete, amending, regular declaration gives "Declaração de Ajuste
		// Anual - Deduções Legais (Completa) - Retificadora".
		String tipo = id.isEspolio() ? "Declaração Final de Espólio" : id.isSaida() ? "Declaração de Saída Definitiva do País"
				: "Declaração de Ajuste Anual";
		return tipo + " - " + (id.isCompleta() ? "Deduções Legais (Completa)" : "Desconto Simplificado") + " - "
				+ (id.isRetificadora() ? "Retificadora" : "Original");
	}

	/** O texto do resultado do cálculo. */
	public String getTextoResultado() {
		CalculoImposto calculo = declaracao.getResumo().getCalculoImposto();
		// The balance to pay is checked first; the refund is shown only when there is nothing to
		// pay. Example: pay 0,00 and refund 150,00 gives "Imposto a restituir: R$ " followed by
		// the formatted 150,00. When neither value is above zero, the no-balance text is returned.
		if (calculo.getSaldoImpostoPagar().comparacao(">", "0,00")) {
			return "Imposto a pagar: R$ " + calculo.getSaldoImpostoPagar().formatado();
		}
		if (calculo.getImpostoRestituir().comparacao(">", "0,00")) {
			return "Imposto a restituir: R$ " + calculo.getImpostoRestituir().formatado();
		}
		return "Não há imposto a pagar nem a restituir";
	}

	/**
	 * As fichas preenchidas, pelo título, com a chave do painel que as abre e o número de itens (0
	 * quando a ficha não é de lista).
	 */
	public Map<String, Entrada> getFichasPreenchidas() {
		// The insertion order of this LinkedHashMap becomes the button order on screen. Because
		// fixa skips titles that are already present, the first entry created for a title is the
		// one kept.
		Map<String, Entrada> fichas = new LinkedHashMap<String, Entrada>();
		fixa(fichas, "Identificação do Contribuinte", HelpTopics.FICHA_IDENTIFICACAO, declaracao.getContribuinte());
		fixa(fichas, "Espólio", HelpTopics.FICHA_ESPOLIO, declaracao.getEspolio());
		fixa(fichas, "Saída Definitiva do País", HelpTopics.FICHA_SAIDA, declaracao.getSaida());
		fixa(fichas, "Dependentes", HelpTopics.FICHA_DEPENDENTES, declaracao.getDependentes());
		fixa(fichas, "Alimentandos", HelpTopics.FICHA_ALIMENTANDOS, declaracao.getAlimentandos());
		fixa(fichas, "Herdeiros/Meeiro", HelpTopics.FICHA_HERDEIROS, declaracao.getHerdeiros());
		// As fichas de rendimentos, de ganhos e de renda variável dos dependentes dizem o próprio título
		List<ObjetoFicha> itens = new ArrayList<ObjetoFicha>();
		// An identity-based set makes the walk visit each object once, even when it is reachable
		// along several paths or through cycles, and keeps distinct objects that compare as equal.
		coletaItensFicha(declaracao, itens, Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));
		// Each collected item adds one to the entry for its title, and the first item with that
		// title creates the entry with its own ficha class as the key. Example: three items
		// sharing a title give one entry shown as "title (3)".
		for (ObjetoFicha item : itens) {
			String titulo = item.getTituloFichaDashboard();
			Entrada e = fichas.get(titulo);
			if (e == null) {
				fichas.put(titulo, e = new Entrada(titulo, item.getClasseFicha()));
			}
			e.itens++;
		}
		// These fixed fichas come after the collected items, so a collected title that equals one
		// of these keeps the entry made from the items.
		fixa(fichas, "Rendimentos Isentos e Não Tributáveis", HelpTopics.FICHA_RENDIMENTOS_ISENTOS, declaracao.getRendIsentos());
		fixa(fichas, "Rendimentos Sujeitos à Tributação Exclusiva/Definitiva", HelpTopics.FICHA_TRIBUTACAO_EXCLUSIVA,
				declaracao.getRendTributacaoExclusiva());
		fixa(fichas, "Renda Variável - Operações Comuns/Day-Trade", HelpTopics.FICHA_RV_OPERACOES_COMUNS, declaracao.getRendaVariavel());
		fixa(fichas, "Renda Variável - Operações Fundos Investimento Imobiliário", HelpTopics.FICHA_RV_FII,
				declaracao.getFundosInvestimentos());
		fixa(fichas, "Impostos Pagos/Retidos", HelpTopics.FICHA_IMPOSTO_PAGO, declaracao.getImpostoPago());
		fixa(fichas, "Pagamentos Efetuados", HelpTopics.FICHA_PAGAMENTOS, declaracao.getPagamentos());
		fixa(fichas, "Doações Efetuadas", HelpTopics.FICHA_DOACOES, declaracao.getDoacoes());
		fixa(fichas, "Doações Diretamente na Declaração - ECA", HelpTopics.FICHA_RESUMO_DOACOES_ECA,
				declaracao.getColecaoEstatutoCriancaAdolescente());
		fixa(fichas, "Bens e Direitos", HelpTopics.FICHA_BENS, declaracao.getBens());
		fixa(fichas, "Dívidas e Ônus Reais", HelpTopics.FICHA_DIVIDAS, declaracao.getDividas());
		fixa(fichas, "Doações a Partidos Políticos e Candidatos", HelpTopics.FICHA_DOACOES_PARTIDOS, declaracao.getDoacoesCampanhas());
		fixa(fichas, "Atividade Rural", HelpTopics.FICHA_AR_IMOVEL, declaracao.getAtividadeRural());
		return fichas;
	}

	private static void fixa(Map<String, Entrada> fichas, String titulo, String chave, ObjetoNegocio ficha) {
		// Empty fichas are left out, and an existing title is never replaced or counted twice.
		if (ficha.isVazio() || fichas.containsKey(titulo)) {
			return;
		}
		Entrada e = new Entrada(titulo, chave);
		// Only a Colecao gets a count; every other ficha gets 0, and getTexto then shows the bare
		// title.
		e.itens = ficha instanceof Colecao ? ((Colecao<?>) ficha).itens().size() : 0;
		fichas.put(titulo, e);
	}

	/** Os itens preenchidos que se identificam como de uma ficha, em toda a declaração. */
	private static void coletaItensFicha(ObjetoNegocio objeto, List<ObjetoFicha> itens, Set<Object> vistos) {
		// add returns false for an object that was already visited, which stops the recursion
		// there.
		if (!vistos.add(objeto)) {
			return;
		}
		if (objeto instanceof ObjetoFicha && !objeto.isVazio()) {
			itens.add((ObjetoFicha) objeto);
		}
		List<Object> partes = objeto.getPartes();
		// For a Colecao, its items are walked as well as its parts, so items nested inside lists
		// are reached too.
		if (objeto instanceof Colecao) {
			partes.addAll(((Colecao<?>) objeto).itens());
		}
		for (Object parte : partes) {
			// Parts that are not ObjetoNegocio are skipped, because only those can be items or
			// contain items.
			if (parte instanceof ObjetoNegocio) {
				coletaItensFicha((ObjetoNegocio) parte, itens, vistos);
			}
		}
	}

	/** Refaz o tipo da declaração, o resultado e a lista de fichas preenchidas. */
	@Override
	public void atualizarDados() {
		rotuloTipo.setText(getDescricaoTipo());
		rotuloResultado.setText(getTextoResultado());
		// Every call rebuilds the buttons from scratch, so fichas that have become empty since the
		// last call disappear.
		painelFichas.removeAll();
		Map<String, Entrada> fichas = getFichasPreenchidas();
		// Shows a placeholder instead of an empty section when nothing is filled.
		if (fichas.isEmpty()) {
			painelFichas.add(GradeCampos.criarRotulo("Nenhuma ficha foi preenchida ainda."));
		}
		for (Entrada e : fichas.values()) {
			JPanel linha = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 1));
			linha.setOpaque(false);
			linha.add(botaoFicha(e.getTexto(), e.chave));
			painelFichas.add(linha);
		}
		// Lays out and repaints the list again, since its children were replaced after the panel
		// was shown.
		painelFichas.revalidate();
		painelFichas.repaint();
	}

	/** Um botão com aparência de link que abre a ficha. */
	private static JButton botaoFicha(String texto, final String chave) {
		JButton botao = new JButton("<html><u>" + texto + "</u></html>");
		botao.setBorderPainted(false);
		botao.setContentAreaFilled(false);
		botao.setFocusPainted(true);
		botao.setForeground(new Color(0, 74, 106));
		botao.setFont(FontesUtil.FONTE_NORMAL);
		botao.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		// Gives assistive technologies the plain text rather than the HTML used to draw the
		// underline.
		botao.getAccessibleContext().setAccessibleName(texto);
		// Each click creates a fresh AcaoAbrirFicha for the key and passes this button as the
		// event source and the key as the command.
		botao.addActionListener(evento -> new AcaoAbrirFicha(chave).actionPerformed(new ActionEvent(botao, ActionEvent.ACTION_PERFORMED, chave)));
		return botao;
	}

	@Override
	public String getTitulo() {
		return TITULO;
	}

	@Override
	public ImageIcon getIcone() {
		return Alertas.carregaIcone("/icones/png20px/DE_ident.png");
	}

	@Override
	public boolean isPermiteVoltar() {
		return false;
	}

	/** Uma ficha preenchida: o título, a chave do painel e quantos itens tem. */
	public static final class Entrada {

		/**
		 * Package-private so the enclosing class can set and increment itens directly while it
		 * groups the fichas.
		 */
		final String titulo;
		final String chave;
		int itens;

		Entrada(String titulo, String chave) {
			this.titulo = titulo;
			this.chave = chave;
		}

		public String getChave() {
			return chave;
		}

		public int getItens() {
			return itens;
		}

		/** O título, com o número de itens quando a ficha é uma lista. */
		public String getTexto() {
			// Example: itens 2 gives "Bens e Direitos (2)", while itens 0 gives just "Bens e
			// Direitos".
			return itens > 0 ? titulo + " (" + itens + ")" : titulo;
		}
	}
}
