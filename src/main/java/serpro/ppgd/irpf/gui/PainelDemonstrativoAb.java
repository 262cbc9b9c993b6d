package serpro.ppgd.irpf.gui;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.componente.BotaoTarefa;

/**
 * Base dos painéis de ficha exibidos no <code>PainelContainer</code>: título, ícone, ajuda,
 * aviso, abas e as ações da barra de ferramentas das listas.
 * <p>
 * As fichas foram escritas com nomes diferentes para os mesmos ganchos (getTitulo,
 * getTituloPainel, getNomeTela...). Cada grupo tem um só corpo: o nome que o contêiner chama
 * devolve, por padrão, o seguinte do grupo, e o último tem o valor padrão. A subclasse redefine
 * qualquer um deles.
 */
public abstract class PainelDemonstrativoAb extends JPanel implements Navegador {

	private static final long serialVersionUID = 1L;

	/** O painel exibido quando este foi criado: num formulário de item, a ficha da lista. */
	private final transient Navegador origem = AppWindowController.getPainelAtual();

	// --- Título

	/** Título do painel, exibido no cabeçalho do contêiner. */
	protected String getTitulo() {
		// The title chain ends in getCategoria, which returns "". The default title is therefore
		// empty, not null, and the container hides the header for it.
		return getTituloPainel();
	}

	public String getTituloPainel() {
		return getTituloTela();
	}

	public String getTituloTela() {
		return getNomeTela();
	}

	public String getNomeTela() {
		return getTitle();
	}

	public String getTitle() {
		return getDescricaoPainel();
	}

	public String getDescricaoPainel() {
		return getCategoria();
	}

	public String getCategoria() {
		return "";
	}

	/** Nome do demonstrativo a que o painel pertence, exibido acima do título, ou null. */
	public String getNomeDemonstrativo() {
		return getTituloDemonstrativo();
	}

	public String getTituloDemonstrativo() {
		return null;
	}

	/** Nome da aba quando o painel é aba de outro; por padrão o título da aba. */
	public String getNomeAba() {
		return getTituloAba();
	}

	public String getTituloAba() {
		// getTituloAba returns to getTitulo. A subclass that makes getTitulo depend on getNomeAba
		// or getTituloAba would loop.
		return getTitulo();
	}

	// --- Ícone

	public ImageIcon getIcone() {
		return getIcon();
	}

	public ImageIcon getIcon() {
		return getImagemTitulo();
	}

	public ImageIcon getImagemTitulo() {
		return getIconeAba();
	}

	public ImageIcon getIconeAba() {
		// The icon chain ends in null, leaving the header without an icon.
		return null;
	}

	// --- Componente do foco

	public JComponent getComponenteFoco() {
		return getComponente();
	}

	public JComponent getComponente() {
		return getComponentePadrao();
	}

	public JComponent getComponentePadrao() {
		return getComponentePrincipal();
	}

	public JComponent getComponentePrincipal() {
		return getFocusComponent();
	}

	public JComponent getFocusComponent() {
		return getMainComponent();
	}

	public JComponent getMainComponent() {
		return getComponenteInicial();
	}

	public JComponent getComponenteInicial() {
		return getComponent();
	}

	public JComponent getComponent() {
		return getConteudo();
	}

	public JComponent getConteudo() {
		return getCampoResultado1();
	}

	public JComponent getCampoResultado1() {
		// The focus chain ends in null, and exibirAba then sets no focus.
		return null;
	}

	/** Componente que a ficha oferece como barra de ferramentas, ou null. */
	public JComponent getComponenteToolbar() {
		return null;
	}

	// --- Ajuda

	/** Tópico da ajuda do painel, ou null. */
	public String getHelpId() {
		return getAjudaId();
	}

	public String getAjudaId() {
		return getTopicoAjuda();
	}

	public String getTopicoAjuda() {
		return getHelpID();
	}

	public String getHelpID() {
		return getIdAjuda();
	}

	public String getIdAjuda() {
		return getTituloAjuda();
	}

	public String getTituloAjuda() {
		return null;
	}

	/** Se o contêiner mostra o botão de ajuda para este painel. */
	public boolean isAjudaDisponivel() {
		return temAjuda();
	}

	public boolean temAjuda() {
		return temBotaoAjuda();
	}

	public boolean temBotaoAjuda() {
		return isPainelComAjuda();
	}

	public boolean isPainelComAjuda() {
		// Calls the head of the help chain, so overriding any link in it turns the Ajuda button
		// on.
		return getHelpId() != null;
	}

	/** Abre a ajuda no tópico do painel. */
	public void abrirAjuda() {
		PlataformaPPGD.getPlataforma().getPDFHelpUtil().acionaAjuda(getHelpId());
	}

	// --- Aviso (texto de orientação exibido abaixo do título)

	public String getAviso() {
		return getMensagemAviso();
	}

	public String getMensagemAviso() {
		return getTextoOrientacao();
	}

	public String getTextoOrientacao() {
		return getDica();
	}

	public String getDica() {
		return getTextoAjuda();
	}

	public String getTextoAjuda() {
		return null;
	}

	public boolean isExibirMensagemAviso() {
		return exibeMensagemAviso();
	}

	public boolean exibeMensagemAviso() {
		return possuiTextoOrientacao();
	}

	public boolean possuiTextoOrientacao() {
		// Uses the head of the aviso chain, so the aviso shows as soon as any link returns
		// non-null, even an empty string.
		return getAviso() != null;
	}

	// --- Voltar

	/** Se o contêiner oferece o botão Voltar para este painel. */
	public boolean isPermiteVoltar() {
		return permiteVoltar();
	}

	public boolean permiteVoltar() {
		return true;
	}

	/** Volta ao painel de onde se veio. */
	public void voltar() {
		navegarParaReais();
	}

	public void navegarParaReais() {
		selecionarNoMenu();
	}

	public void selecionarNoMenu() {
		// The default back action goes to the container's Voltar, which does nothing when there is
		// no previous panel.
		AppWindowController.getPainelContainer().voltar();
	}

	// --- Indicadores

	public boolean isHabilitado() {
		return isHabilitada();
	}

	public boolean isHabilitada() {
		return isVisivel();
	}

	public boolean isVisivel() {
		return true;
	}

	public boolean isSomenteLeitura() {
		return false;
	}

	public boolean isSalvavel() {
		return isPermiteSalvar();
	}

	public boolean isPermiteSalvar() {
		return true;
	}

	public boolean isPermiteImprimir() {
		return isPermitidoImprimir();
	}

	public boolean isPermitidoImprimir() {
		return false;
	}

	public boolean isRedimensionavel() {
		return false;
	}

	public boolean isDemonstrativo() {
		return getNomeDemonstrativo() != null;
	}

	public boolean isListagem() {
		// A panel counts as a list exactly when getTabela returns non-null.
		return getTabela() != null;
	}

	public boolean isExclusivo() {
		return false;
	}

	public boolean isExibeBarraLateral() {
		return true;
	}

	public boolean possuiRodape() {
		return true;
	}

	public boolean possuiAbas() {
		return getAbas() != null;
	}

	public boolean permiteInclusao() {
		return true;
	}

	// --- Tabela e ações da barra de ferramentas (listas)

	/** Tabela do painel, ou null. */
	public BaseTable getTabela() {
		return null;
	}

	/** Primeiro botão da barra (Editar/Abrir): abre o item selecionado. */
	public void editarItem() {
		aoEditar();
	}

	public void aoEditar() {
		editar();
	}

	public void editar() {
		editarSelecionado();
	}

	public void editarSelecionado() {
		editarItemSelecionado();
	}

	public void editarItemSelecionado() {
		abrirDetalhes();
	}

	public void abrirDetalhes() {
		abrirDetalhe();
	}

	public void abrirDetalhe() {
		abrirItemSelecionado();
	}

	public void abrirItemSelecionado() {
	}

	/** Segundo botão da barra (Novo/Importar): inclui um item ou executa a ação da lista. */
	public void incluirItem(ActionEvent evento) {
		aoIncluir(evento);
	}

	public void aoIncluir(ActionEvent evento) {
		adicionar(evento);
	}

	/** Segue para os dois ramos: o sem evento (incluirItem()) e o com evento (importação). */
	public void adicionar(ActionEvent evento) {
		// Both branches run on every click, the no-event inclusion first. A subclass that
		// overrides both gets both actions.
		incluirItem();
		executarImportacao(evento);
	}

	public void incluirItem() {
	}

	public void executarImportacao(ActionEvent evento) {
		executarAcao(evento);
	}

	public void executarAcao(ActionEvent evento) {
		executarAcao2(evento);
	}

	public void executarAcao2(ActionEvent evento) {
		executarAcao3(evento);
	}

	public void executarAcao3(ActionEvent evento) {
		executarAcaoPainel(evento);
	}

	public void executarAcaoPainel(ActionEvent evento) {
		tratarEvento(evento);
	}

	public void tratarEvento(ActionEvent evento) {
		aoClicar(evento);
	}

	public void aoClicar(ActionEvent evento) {
	}

	/**
	 * Terceiro botão da barra (Excluir). A barra chama excluirItensPorCPF; o nome mais geral,
	 * excluirSelecionados, fica no fim para que as listas que o redefinem sejam alcançadas.
	 */
	public void excluirItensPorCPF() {
		excluirItensSelecionados();
	}

	public void excluirItensSelecionados() {
		excluirSelecionados();
	}

	public void excluirSelecionados() {
	}

	/** Chamado quando muda a linha selecionada da tabela. */
	public void aoMudarSelecao() {
	}

	// --- Atualização

	/** Atualiza o modelo da tabela a partir dos dados. */
	public void atualizarModelo() {
	}

	/** Atualiza os campos exibidos a partir dos dados. */
	public void atualizarTela() {
		atualizarDados();
	}

	public void atualizarDados() {
	}

	/**
	 * Atualiza o painel: numa lista, abre o item selecionado (como o botão Editar); nos demais,
	 * atualiza os campos.
	 */
	public void atualizar() {
		// In a list, atualizar opens the selected item rather than reloading it. Callers that only
		// want a refresh should use atualizarTela.
		if (getTabela() != null) {
			editarItem();
		} else {
			atualizarTela();
		}
	}

	/** Ajustes feitos depois que o painel aparece na janela: liga o tópico da ajuda. */
	public void configuraExibicao() {
		String topico = getHelpId();
		if (topico != null) {
			PlataformaPPGD.getPlataforma().setHelpID(this, topico);
		}
	}

	// --- Navegador

	public void navegar() {
		MainWindow janela = AppWindowController.getMainWindow();
		// The button is looked up for the ficha that owns one, so an item form highlights the
		// button of its list.
		BotaoTarefa botao = janela == null ? null : janela.buscarBotao(getFicha(janela).getClass().getName());
		// Tabs and buttons change only when the panel switch succeeds and a button exists for the
		// ficha.
		if (AppWindowController.trocaPainel(this) && botao != null) {
			// Como em AcaoAbrirFicha: a aba e o botão realçado passam a ser os da ficha exibida.
			janela.getTaskTabs().abrirAba(botao.getName(), botao, false);
			// A button with an empty panel name is selected by its action's class. Otherwise it is
			// selected by the panel name.
			if (botao.getNomePainel().isEmpty()) {
				janela.selecionarPorClasse(((AbstractAction) botao.getAcao()).getClass());
			} else {
				janela.selecionarBotao(botao.getNomePainel());
			}
			botao.setSelecionado(true);
		}
	}

	/** A ficha que tem botão: este painel ou, num formulário de item, a ficha de onde foi aberto. */
	public PainelDemonstrativoAb getFicha(MainWindow janela) {
		// Climbs the origem chain until a class with its own button is found, or the origin is not
		// a ficha. In the latter case this panel is returned even without a button.
		if (janela.buscarBotao(getClass().getName()) == null && origem instanceof PainelDemonstrativoAb) {
			return ((PainelDemonstrativoAb) origem).getFicha(janela);
		}
		return this;
	}

	public String getNomeFicha() {
		return getTitulo();
	}

	public boolean salvarAlteracoes() {
		return true;
	}

	public void selecionarItem(String nome, boolean foco) {
		exibirAba(nome, foco);
	}

	public void selecionar(String nome, boolean foco) {
		selecionarItem(nome, foco);
	}

	public void selecionarNo(String nome, boolean foco) {
		selecionarItem(nome, foco);
	}

	public JComponent[] getPaineis() {
		JTabbedPane abas = getAbas();
		if (abas == null) {
			return new JComponent[0];
		}
		// Every tab component must be a JComponent, or the cast fails.
		JComponent[] paineis = new JComponent[abas.getTabCount()];
		for (int i = 0; i < paineis.length; i++) {
			paineis[i] = (JComponent) abas.getComponentAt(i);
		}
		return paineis;
	}

	public JTabbedPane getAbas() {
		return getTabbedPane();
	}

	public JTabbedPane getTabbedPane() {
		return null;
	}

	/**
	 * Seleciona a aba cujo título, ou o nome de aba do seu painel, é nome. Com foco, o
	 * componente de foco do painel da aba recebe o foco. Nome desconhecido não muda nada.
	 */
	public void exibirAba(String nome, boolean foco) {
		JTabbedPane abas = getAbas();
		if (abas == null || nome == null) {
			return;
		}
		int indice = abas.indexOfTab(nome);
		// The tab title is tried first. Only when it does not match is each tab panel's getNomeAba
		// checked, and the first match wins.
		for (int i = 0; indice < 0 && i < abas.getTabCount(); i++) {
			Component c = abas.getComponentAt(i);
			if (c instanceof PainelDemonstrativoAb && nome.equals(((PainelDemonstrativoAb) c).getNomeAba())) {
				indice = i;
			}
		}
		if (indice < 0) {
			return;
		}
		abas.setSelectedIndex(indice);
		Component c = abas.getComponentAt(indice);
		// Focus moves only when the tab itself is a Navegador and offers a component.
		if (foco && c instanceof Navegador) {
			JComponent alvo = ((Navegador) c).getComponenteFoco();
			if (alvo != null) {
				alvo.requestFocusInWindow();
			}
		}
	}

	public void antesDeExibir() {
		// The model is updated before the screen, so the fields read data that is already current.
		atualizarModelo();
		atualizarTela();
	}

	public void depoisDeExibir() {
	}

	public boolean podeSairDoPainel() {
		// Leaving is allowed exactly when saving succeeds.
		return salvarAlteracoes();
	}
}
