/*
 * Builds and runs the program's main frame. Static blocks install the TinyLaf look and feel and
 * the Portuguese Swing texts. criarMenus creates the menu bar, toolbar and split layout, and the
 * constructor fills the left side with task panes of BotaoTarefa buttons and registers the frame
 * with AppWindowController. As a declaration listener the frame switches between the empty state
 * (limparJanela, shared gradient panel) and the loaded state (carregarDeclaracao, ficha panes,
 * favourites, comparativo panel), and aoAtualizarDeclaracao keeps visibility in step when the
 * declaration type changes. Button lookups go through listarBotoes, which lists favourite copies
 * before the original buttons, and the tabs of open screens live in a JTaskTabs that the open and
 * close helpers reset.
 */
package serpro.ppgd.irpf.gui;

import classes.OpenDeclarationAction;
import classes.AcaoAbrirFicha;
import classes.AcaoAjuda;
import classes.AcaoAjudaAcessibilidade;
import classes.AcaoAtivarRecuperacaoNomes;
import classes.AcaoCalculadora;
import classes.AcaoComparativo;
import classes.AcaoDeclaracaoOnline;
import classes.AcaoEntregarDeclaracao;
import classes.AcaoExcluirDeclaracao;
import classes.AcaoFecharDeclaracao;
import classes.AcaoGravarCopia;
import classes.AcaoImportarDeclaracaoAnterior;
import classes.AcaoImportarInformePlanoSaude;
import classes.AcaoImportarInformeQrCode;
import classes.AcaoImportarInformeRendimentos;
import classes.AcaoImportarPrePreenchida;
import classes.AcaoImprimirComunicacaoSaida;
import classes.AcaoImprimirDarf;
import classes.AcaoImprimirDarfEca;
import classes.AcaoImprimirDarfMulta;
import classes.AcaoImprimirDeclaracao;
import classes.AcaoImprimirInformePlanoSaude;
import classes.AcaoImprimirInformeRendimentos;
import classes.AcaoImprimirRecibo;
import classes.AcaoImprimirRelacaoDeclaracoes;
import classes.AcaoImprimirRendimentosPF;
import classes.AcaoLeaozinho;
import classes.AcaoLimparRecuperacaoNomes;
import classes.AcaoMemoriaReceita;
import classes.AcaoNovaDeclaracao;
import classes.AcaoNovidades;
import classes.AcaoPadrao;
import classes.AcaoPdfComunicacaoSaida;
import classes.AcaoPdfDarf;
import classes.AcaoPdfDarfEca;
import classes.AcaoPdfDarfMulta;
import classes.AcaoPdfDeclaracao;
import classes.AcaoPdfRecibo;
import classes.AcaoPdfRelacao;
import classes.AcaoPerguntasRespostas;
import classes.AcaoRestaurarCopia;
import classes.AcaoSair;
import classes.AcaoSobre;
import classes.AcaoTutorial;
import classes.AcaoVerificarAtualizacoes;
import classes.AcaoVerificarPendencias;
import classes.Alertas;
import classes.CalculadoraVencimento;
import classes.CellBorders;
import classes.DeclaracaoListener;
import classes.ExercicioUtil;
import classes.ImportadorAtividadeRural;
import classes.ImportadorCarneLeao;
import classes.ImportadorGanhosCapital;
import classes.Mensagens;
import classes.NavegacaoEvento;
import classes.NavegacaoListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.IconUIResource;

import net.sf.tinylaf.Theme;
import net.sf.tinylaf.TinyLookAndFeel;

import org.jdesktop.swingx.JXCollapsiblePane;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;
import org.jdesktop.swingx.VerticalLayout;
import org.jdesktop.swingx.painter.MattePainter;
import org.jdesktop.swingx.plaf.PainterUIResource;
import org.jdesktop.swingx.plaf.misc.GlossyTaskPaneUI;

import serpro.ppgd.app.AjudaIf;
import serpro.ppgd.gui.xbeans.JDropDownButton;
import serpro.ppgd.infraestrutura.JanelaPrincipalPPGD;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.comparativo.PainelComparativoAuxiliar;
import serpro.ppgd.irpf.gui.componente.BotaoTarefa;
import serpro.ppgd.irpf.gui.componente.ComponenteTela;
import serpro.ppgd.irpf.gui.componente.JDegradePanel;
import serpro.ppgd.irpf.gui.dashboard.PainelDashboard;
import serpro.ppgd.irpf.gui.dialogs.PainelVerificarPendencias;
import serpro.ppgd.irpf.gui.util.tabs.JTaskTabs;
import serpro.ppgd.irpf.util.update.IRPFUpdater;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Main frame that is also the platform's JanelaPrincipalPPGD and the listener for declaration and
 * navigation events. Nearly all of its state is in the Swing fields declared at the end of the
 * class. criarMenus and the constructor create those fields before the frame registers itself with
 * the controller, so listener callbacks can rely on them.
 */
@SuppressWarnings("serial")
public class MainWindow extends JFrame implements DeclaracaoListener, NavegacaoListener, JanelaPrincipalPPGD {  
	
    /**
     * Clears only the selected state of the Início button. It does not close the Início tab, and
     * it does not change which panel is shown.
     */
    public final void desmarcarInicio() {
        this.botaoInicio.setSelecionado(false);
    }
    
    /**
     * Keeps the first tab and closes every other one. Tabs are removed from the last index
     * downward, so the indices still left never shift during the loop: with 4 tabs it removes 3, 2
     * and 1 and leaves 0. With 0 or 1 tab the loop does nothing. The removendo flag is true for
     * the whole loop and is set back to false afterwards.
     */
    public final void fecharAbasExtras() {
        this.abas.setRemovendoAbas(true);
        while (this.abas.getPainelAbas().getTabCount() > 1) {
            this.abas.removerAba(this.abas.getPainelAbas().getTabCount() - 1);
        }
        this.abas.setRemovendoAbas(false);
    }

    private static final long serialVersionUID = 1L;
    /**
     * Favourite copies keyed by ficha panel name. adicionarFavorito fills the map and
     * aoAlterarFavorito removes entries one by one. Each copy is also a child of painelFavoritos,
     * so the map and that pane have to be changed together.
     */
    private Map<String, BotaoTarefa> favoritos;

	/**
	 * White is used for the tree panel and for both the painter and the background of task pane
	 * containers.
	 */
	private static final Color corBranca = Color.WHITE;

	/**
	 * Title foreground of every task pane built in the constructor. The tooltip text color set in
	 * the static block has the same RGB components.
	 */
	private static final Color corCabecalho = new Color(0x00, 0x4a, 0x6a);

    // Painel exibido quando nenhuma declaração está aberta
    private static final JDegradePanel painelGradiente;

    // Configuração do aspecto.
    // Esta sendo usado o Tinylaf.
    static {
        // Both look-and-feel steps share one try block. If setLookAndFeel fails, the theme is not
        // loaded. The error is only logged, and the frame goes on with whatever look and feel is
        // already installed.
        try {
        	// With dynamic layout on, containers are laid out again while the window is being
        	// resized, not only when the drag ends.
        	Toolkit.getDefaultToolkit().setDynamicLayout(true);
            // The noerasebackground property is set on every system whose upper-cased os.name does
            // not contain VISTA. For example, "Windows 10" gets the property and "Windows Vista"
            // does not.
            if(System.getProperty("os.name").toUpperCase().indexOf("VISTA") < 0){
            	System.setProperty("sun.awt.noerasebackground","true");
            }            
            // The look and feel is set by class name, so TinyLaf must be on the classpath. The
            // theme file is then found at the resource root through TinyLookAndFeel's class
            // loader.
            UIManager.setLookAndFeel("net.sf.tinylaf.TinyLookAndFeel");
            Theme.loadTheme(TinyLookAndFeel.class.getResource("/Default-flat.theme"));
        }
        catch(Exception erro) {
            LogPPGD.erro(erro.getMessage());
        }
    }
    
    static {
        // Traduz a internacionalização do JOptionPane
        UIManager.put("OptionPane.yesButtonText", "Sim");
        // Each mnemonic is stored as a string holding a numeric key code, placed right after the
        // button text it belongs to. Together these entries give every JOptionPane the Sim, Não,
        // Ok and Cancelar buttons.
        UIManager.put("OptionPane.yesButtonMnemonic", "83");
        UIManager.put("OptionPane.noButtonText", "Não");
        UIManager.put("OptionPane.noButtonMnemonic", "78");
        UIManager.put("OptionPane.okButtonText", "Ok");
        UIManager.put("OptionPane.okButtonMnemonic", "79");
        UIManager.put("OptionPane.cancelButtonText", "Cancelar");
        UIManager.put("OptionPane.cancelButtonMnemonic", "67");
        // The four message-type icons are wrapped in IconUIResource, which marks them as
        // look-and-feel defaults rather than values set on individual components.
        UIManager.put("OptionPane.errorIcon", new IconUIResource(Alertas.carregarIcone("/icones/erro.png")));
        UIManager.put("OptionPane.informationIcon", new IconUIResource(Alertas.carregarIcone("/icones/info.png")));
        UIManager.put("OptionPane.questionIcon", new IconUIResource(Alertas.carregarIcone("/icones/pergunta.png")));
        UIManager.put("OptionPane.warningIcon", new IconUIResource(Alertas.carregarIcone("/icones/atencao.png")));
        // Traduz a internacionalização do JFileChooser
        UIManager.put("FileChooser.lookInLabelText", "Procurar em:");
        // Only the file chooser labels listed here are translated. Every other chooser text keeps
        // the look and feel's default.
        UIManager.put("FileChooser.saveInLabelText", "Salvar em:");
        UIManager.put("FileChooser.filesOfTypeLabelText", "Tipo do Arquivo:");
        UIManager.put("FileChooser.saveButtonText", "Salvar");
        UIManager.put("FileChooser.cancelButtonText", "Cancelar");
        UIManager.put("FileChooser.cancelButtonMnemonic", "67");
        UIManager.put("FileChooser.fileNameLabelText", "Nome do Arquivo:");
        // Aparência dos painéis de tarefas e dos painéis em geral
        UIManager.put("swingx/TaskPaneUI", "org.jdesktop.swingx.plaf.misc.GlossyTaskPaneUI");
        // The gradient start and end colors are the same, so task pane titles get a flat fill
        // instead of a visible gradient.
        UIManager.put("TaskPane.titleBackgroundGradientStart", new ColorUIResource(new Color(204, 227, 252)));
        UIManager.put("TaskPane.titleBackgroundGradientEnd", new ColorUIResource(new Color(204, 227, 252)));
        // Dialogs and ordinary panels share one light background color. Labels and check boxes
        // share one dark grey text color.
        UIManager.put("OptionPane.background", new ColorUIResource(241,245,249));
        UIManager.put("Panel.background", new ColorUIResource(241,245,249));
        UIManager.put("Label.foreground", new ColorUIResource(55,55,55));
        UIManager.put("CheckBox.foreground", new ColorUIResource(55,55,55));
        
        // These colors apply only to task panes flagged as special, and are kept apart from the
        // regular title colors set above.
        UIManager.put("TaskPane.specialTitleForeground", new ColorUIResource(new Color(27, 71, 44)));
        UIManager.put("TaskPane.specialTitleBackground", new ColorUIResource(new Color(160, 225, 185)));
        // Task pane bodies use BotaoTarefa.COR_FUNDO as their background, the same color constant
        // the BotaoTarefa class exposes.
        UIManager.put("TaskPane.background", new ColorUIResource(BotaoTarefa.COR_FUNDO));
        UIManager.put("swingx/TaskPaneContainerUI", "org.jdesktop.swingx.plaf.basic.BasicTaskPaneContainerUI");
        // Task pane containers get white both as their painter and as their plain background
        // color.
        UIManager.put("TaskPaneContainer.backgroundPainter", new PainterUIResource(new MattePainter(corBranca, true)));
        UIManager.put("TaskPaneContainer.background", new ColorUIResource(corBranca));
        // Table header cells get a bottom and right line, and table scroll panes a top and left
        // line, all in the same grey. A table inside a scroll pane is therefore framed on all four
        // sides: the scroll pane draws the outer top-left edge and the cells draw the rest.
        UIManager.put("TableHeader.cellBorder", new BorderUIResource(BorderFactory
                .createMatteBorder(0, 0, 1, 1, new Color(177, 188, 199))));
        UIManager.put("Table.scrollPaneBorder", new BorderUIResource(BorderFactory
                .createMatteBorder(1, 1, 0, 0, new Color(177, 188, 199))));
        // Seta os icones para exibição em JTree
        UIManager.put("Tree.openIcon", Alertas.carregarIcone("/icones/pastaAberta.png"));
        // JTree folders use the application's open and closed folder icons instead of the look and
        // feel's.
        UIManager.put("Tree.closedIcon", Alertas.carregarIcone("/icones/pastaFechada.png"));
        // novo ToolTip
        UIManager.put("ToolTip.foreground", new Color(0, 74, 106)); // 004a6a
        // Tooltips get a light blue background. Their text uses the same RGB values as
        // corCabecalho, given here in decimal.
        UIManager.put("ToolTip.background", new Color(213, 238, 251));
    }

    static {
        // The gradient panel is built once for the class and shared by every MainWindow.
        // limparJanela passes this single instance to the platform through mudaPainelExibido.
        painelGradiente = new JDegradePanel();
        painelGradiente.setCorInicial(new Color(117, 168, 211));
        painelGradiente.setCorFinal(new Color(198, 216, 220));
    }
	
    /**
     * Registers the frame with the platform help under the Índice topic, the same topic that the
     * Conteúdo task button and the toolbar help button open.
     */
    @Override
    public void configurarHelp() {
    	PlataformaPPGD plataforma = PlataformaPPGD.getPlataforma();
    	plataforma.setHelpID(this, "Índice");    	
    }
	
    /**
     * Order matters here. criarMenus must run first, because every field used below (splitPane,
     * painelArvore, paneTarefas1 and 2, the scroll panes, the menu items) is created there.
     * Registration with the controller comes after all panes and the favourites map exist, so
     * callbacks find them ready.
     */
    public MainWindow() {

        criarMenus();
        
        // JSplitPane binds F6 by default to moving focus between its two sides. Mapping F6 to
        // "none", which names no action, stops the split pane from consuming the key, so F6
        // reaches the Salvar On-line accelerator set in criarMenus.
        splitPane.getInputMap(JSplitPane.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0),
                "none");

        new ImageIcon(this.getClass().getResource("/icones/png14px/expandir.png"));
        new ImageIcon(this.getClass().getResource("/icones/png14px/recolher.png"));

        // The aplicacao bundle supplies the path of the window icon. If the bundle or its icone
        // key is missing, a MissingResourceException is thrown and the frame is never built.
        ResourceBundle rb = ResourceBundle.getBundle("aplicacao");

        // The title joins the application name and the exercise year from ExercicioUtil, separated
        // by one space.
        this.setTitle(ExercicioUtil.getNomeAplicacao()+" "+ExercicioUtil.getAnoExercicio());
        this.setIconImage(new ImageIcon(UtilitariosArquivo.localizaArquivoEmClasspath(rb.getString("icone")))
                .getImage());
        this.painelArvore.setBackground(corBranca);
        // containerPrincipal receives the seven ficha panes only when a declaration is loaded.
        // containerTarefas receives the four fixed command panes below, during construction.
        this.containerPrincipal = new JXTaskPaneContainer();
        this.containerTarefas = new JXTaskPaneContainer();
        ((VerticalLayout) this.containerTarefas.getLayout()).setGap(0);
        // Each container becomes the content of its collapsible pane, so collapsing paneTarefas1
        // hides every ficha pane at once.
        this.paneTarefas1.setContentPane(this.containerPrincipal);
        this.paneTarefas2.setContentPane(this.containerTarefas);        
        // The QR code import item is disabled and hidden together, so it never shows in the
        // Importações menu even though criarMenus gave it an action and a text.
        this.itemInformeQrCode.setEnabled(false);
        this.itemInformeQrCode.setVisible(false);
        // Both scroll panes scroll 10 pixels per unit step instead of the Swing default of 1.
        this.scrollArvore.getVerticalScrollBar().setUnitIncrement(10);
        this.scrollPaineis.getVerticalScrollBar().setUnitIncrement(10);
        // The tab strip sits above the right-hand scroll area, in the NORTH slot of painelTopo's
        // BorderLayout.
        this.abas = new JTaskTabs();
        this.painelTopo.add(this.abas, BorderLayout.NORTH);
        
        // Narrower screens get a narrower left side. Below the reference width the divider is
        // placed at 325 pixels, otherwise at 360. Either value replaces the 400 that criarMenus
        // set.
        if (Alertas.getLarguraTela() < Alertas.getLarguraReferencia()){
        	this.splitPane.setDividerLocation(325);
        }else {
        	this.splitPane.setDividerLocation(360);
        }
        
        // CRIA BOTÕES
        this.botaoNovo = new BotaoTarefa("Nova", new AcaoNovaDeclaracao(), Alertas.carregarIcone("/icones/png20px/MN_novo.png"));
        // Each command button pairs a label with an action object and an icon. criarMenus creates
        // new instances of the same action classes for the menus and the toolbar, so every control
        // has its own action, and atualizarEstadoBotoes has to enable each control separately.
        this.botaoAbrir = new BotaoTarefa("Abrir", new OpenDeclarationAction(), Alertas.carregarIcone("/icones/png20px/MN_abrir.png"));
        this.botaoFechar = new BotaoTarefa("Fechar", new AcaoFecharDeclaracao(), Alertas.carregarIcone("/icones/png20px/MN_fechar.png"));
        this.botaoExcluir = new BotaoTarefa("Excluir", new AcaoExcluirDeclaracao(), Alertas.carregarIcone("/icones/png20px/MN_excluir.png"));
        // The label is built once, at construction, from ConstantesGlobais.ANO_BASE.
        this.botaoImportarDados = new BotaoTarefa("Importar Dados da Declaração de " + ConstantesGlobais.ANO_BASE, new AcaoImportarDeclaracaoAnterior(), Alertas
                .carregarIcone("/icones/png20px/MN_import.png"));
        this.botaoImportarPrePreenchida = new BotaoTarefa("Importar Declaração Pré-Preenchida", new AcaoImportarPrePreenchida(), Alertas.carregarIcone("/icones/png20px/MN_prepreenchida.png"));
        this.botaoEntregar = new BotaoTarefa("Entregar Declaração", new AcaoEntregarDeclaracao(), Alertas.carregarIcone("/icones/png20px/MN_transmitir_globo.png"));
        // Salvar and Recuperar On-line use the same action class and differ only in the boolean
        // passed in: true for the Salvar button, false for the Recuperar one.
        this.botaoSalvarOnline = new BotaoTarefa("Salvar On-line", new AcaoDeclaracaoOnline(true), Alertas.carregarIcone("/icones/png20px/icon_salvar_online_20x26.png"));
        this.botaoRecuperarOnline = new BotaoTarefa("Recuperar On-line", new AcaoDeclaracaoOnline(false), Alertas.carregarIcone("/icones/png20px/icon_recuperar_online_20x26.png"));
        // The Declaração and Rendimentos PF buttons are kept in fields because they are added to
        // both the Declaração and the Imprimir panes below, and atualizarEstadoBotoes enables
        // them.
        this.botaoDeclaracao = new BotaoTarefa("Declaração", new AcaoImprimirDeclaracao(), Alertas.carregarIcone("/icones/png20px/IM_decl.png"));
        this.botaoRendimentosPF = new BotaoTarefa("Rendimentos Recebidos de PF", new AcaoImprimirRendimentosPF(), Alertas.carregarIcone("/icones/png20px/IM_darf_eca.png"));
        this.botaoRecibo = new BotaoTarefa("Recibo", new AcaoImprimirRecibo(), Alertas.carregarIcone("/icones/png20px/IM_recibo.png"));
        this.botaoDarfIRPF = new BotaoTarefa("Darf do IRPF", new AcaoImprimirDarf(), Alertas.carregarIcone("/icones/png20px/IM_darf_cb.png"));
        this.botaoDarfMulta = new BotaoTarefa("Darf de Multa por Entrega em Atraso", new AcaoImprimirDarfMulta(), Alertas.carregarIcone("/icones/png20px/IM_darf_maed.png"));
        this.botaoDarfEca = new BotaoTarefa("Darf - Doações Diretamente na Declaração - ECA", new AcaoImprimirDarfEca(), Alertas.carregarIcone("/icones/png20px/IM_darf_eca.png"));
        this.botaoRelacaoDeclaracoes = new BotaoTarefa("Relação de Declarações", new AcaoImprimirRelacaoDeclaracoes(), Alertas.carregarIcone("/icones/png20px/IM_relacao.png"));
        this.botaoComunicacaoFontePagadora = new BotaoTarefa("Comunicação à Fonte Pagadora de Saída do País", new AcaoImprimirComunicacaoSaida(), Alertas.carregarIcone("/icones/png20px/IM_comunicacao_saida.png"));
        this.botaoInformeRendimentos = new BotaoTarefa("Informe de Rendimentos", new AcaoImprimirInformeRendimentos(), Alertas.carregarIcone("/icones/png20px/IM_informe_rendimentos.png"));
        this.botaoInformePlanoSaude = new BotaoTarefa("Informe de Plano de Saúde", new AcaoImprimirInformePlanoSaude(), Alertas.carregarIcone("/icones/png20px/IM_informe_plano_saude.png"));
        this.botaoVerificarAtualizacoes = new BotaoTarefa("Verificar Atualizações", new AcaoVerificarAtualizacoes(), Alertas.carregarIcone("/icones/png20px/MN_verificar_atualizacao.png"));
        this.botaoGravarCopia = new BotaoTarefa("Gravar Cópia", new AcaoGravarCopia(), Alertas.carregarIcone("/icones/png20px/MN_gravar.png"));
        this.botaoRestaurar = new BotaoTarefa("Restaurar", new AcaoRestaurarCopia(), Alertas.carregarIcone("/icones/png20px/MN_recuperar.png"));
        this.botaoCalculadora = new BotaoTarefa("Calculadora", new AcaoCalculadora(), Alertas.carregarIcone("/icones/png20px/MN_calc.png"));
        // Conteúdo and Instruções both use AcaoAjuda and differ only in the help topic string
        // passed in.
        this.botaoConteudo = new BotaoTarefa("Conteúdo", new AcaoAjuda("Índice"), Alertas.carregarIcone("/icones/png20px/AJ_conteudo.png"));
        this.botaoInstrucoes = new BotaoTarefa("Instruções", new AcaoAjuda("Fichas da Declaração"), Alertas
                .carregarIcone("/icones/png20px/AJ_instrucoes.png"));
        this.botaoSobre = new BotaoTarefa("Sobre", new AcaoSobre(), Alertas.carregarIcone("/icones/png20px/AJ_sobre.png"));
        this.botaoTutorial = new BotaoTarefa("Tutorial", new AcaoTutorial(), Alertas.carregarIcone("/icones/png20px/AJ_tutorial.png"));
        this.botaoPerguntas = new BotaoTarefa("Perguntas e Respostas", new AcaoPerguntasRespostas(), Alertas.carregarIcone("/icones/png20px/AJ_ajuda.png"));
        // Pendências is built with the four-argument form used for the ficha buttons, and it goes
        // into the Fichas pane further down. buscarBotao returns it directly when asked for the
        // PainelVerificarPendencias class name.
        this.botaoVerificarPendencias = new BotaoTarefa("Verificar Pendências", new AcaoVerificarPendencias(),
                Alertas.carregarIcone("/icones/png20px/MN_verificar.png"), true);
        // adiciona os botões aos containers
        JXTaskPane declaracao = new JXTaskPane();
        // Each fixed pane gets a name, the header color and a title, then its buttons, and last a
        // 7 pixel vertical gap. The four panes are stacked in containerTarefas in the order
        // Declaração, Imprimir, Ferramentas, Ajuda.
        declaracao.setName("ToolBarDeclaracao");
        declaracao.setForeground(corCabecalho);
        declaracao.setTitle("Declaração                              ");
        declaracao.add(this.botaoNovo);
        declaracao.add(this.botaoAbrir);
        declaracao.add(this.botaoFechar);
        declaracao.add(this.botaoExcluir);
        declaracao.add(this.botaoDeclaracao);
        declaracao.add(this.botaoRendimentosPF);
        declaracao.add(this.botaoEntregar);
        declaracao.add(this.botaoImportarDados);
        declaracao.add(this.botaoImportarPrePreenchida);
        declaracao.add(this.botaoSalvarOnline);
        declaracao.add(this.botaoRecuperarOnline);
        ((VerticalLayout) declaracao.getContentPane().getLayout()).setGap(7);
        // containerTarefas lives in paneTarefas2, the lower row of the tree and the one that
        // stretches, so these panes stay visible while no declaration is open.
        this.containerTarefas.add(declaracao);
        JXTaskPane imprimir = new JXTaskPane();
        imprimir.setName("ToolBarImpressao");
        imprimir.setForeground(corCabecalho);
        imprimir.setTitle("Imprimir");
        imprimir.add(this.botaoDeclaracao);
        imprimir.add(this.botaoRendimentosPF);
        imprimir.add(this.botaoRecibo);
        imprimir.add(this.botaoDarfIRPF);
        imprimir.add(this.botaoDarfMulta);
        imprimir.add(this.botaoDarfEca);
        imprimir.add(this.botaoRelacaoDeclaracoes);
        imprimir.add(this.botaoComunicacaoFontePagadora);
        imprimir.add(this.botaoInformeRendimentos);
        imprimir.add(this.botaoInformePlanoSaude);
        ((VerticalLayout) imprimir.getContentPane().getLayout()).setGap(7);
        this.containerTarefas.add(imprimir);
        JXTaskPane ferramentas = new JXTaskPane();
        ferramentas.setName("ToolBarFerramentas");
        ferramentas.setForeground(corCabecalho);
        ferramentas.setTitle("Ferramentas");
        ferramentas.add(this.botaoVerificarAtualizacoes);
        ferramentas.add(this.botaoGravarCopia);
        ferramentas.add(this.botaoRestaurar);
        ferramentas.add(this.botaoCalculadora);
        ((VerticalLayout) ferramentas.getContentPane().getLayout()).setGap(7);
        this.containerTarefas.add(ferramentas);
        JXTaskPane ajuda = new JXTaskPane();
        ajuda.setName("ToolBarAjuda");
        ajuda.setForeground(corCabecalho);
        ajuda.setTitle("Ajuda");
        ajuda.add(this.botaoConteudo);
        ajuda.add(this.botaoTutorial);
        ajuda.add(this.botaoPerguntas);        
        ajuda.add(this.botaoInstrucoes);
        ajuda.add(this.botaoSobre);        
        ((VerticalLayout) ajuda.getContentPane().getLayout()).setGap(7);
        this.containerTarefas.add(ajuda);
        // The favourites pane starts empty. carregarDeclaracao fills it and aoAlterarFavorito
        // keeps it current. The label is the placeholder shown while no favourite is stored, and
        // its tooltip tells the user how to mark a ficha as favourite.
        this.painelFavoritos = new JTaskPaneFavoritos();
        this.rotuloFavoritos = new JLabel("Nenhuma ficha favorita");
        this.rotuloFavoritos.setIcon(Alertas.carregarIcone("/icones/png10px/info.png"));
        this.rotuloFavoritos.setHorizontalTextPosition(JLabel.LEFT);
        this.rotuloFavoritos.setToolTipText("Para adicionar uma ficha como favorita, clique na 'estrela' localizada no canto superior direito da ficha.");
        ((VerticalLayout) this.painelFavoritos.getContentPane().getLayout()).setGap(7);
        // painelFichas is the second pane in listarBotoes order, right after favourites, so when
        // no favourite copy matches, its buttons are found before those of the later panes.
        this.painelFichas = new JXTaskPane();
        this.painelFichas.setName("ToolBarFichasDeclaracao");
        this.painelFichas.setForeground(corCabecalho);
        this.painelFichas.setTitle("Fichas da Declaração");
        // Ficha buttons take a HelpTopics panel name instead of an action. buscarBotao,
        // selecionarBotao and limparSelecao match against that name through getNomePainel.
        this.botaoIdentificacao = new BotaoTarefa("Ident. do Contribuinte", HelpTopics.FICHA_IDENTIFICACAO, Alertas
                .carregarIcone("/icones/png20px/DE_ident.png"), true);
        // The six buttons kept in fields here (Saída, both Espólio buttons, Herdeiros and the two
        // resumo buttons) are the ones whose visibility depends on the declaration type.
        // deveExibir decides each of them.
        this.botaoSaida = new BotaoTarefa("Saída", HelpTopics.FICHA_SAIDA, Alertas.carregarIcone("/icones/png20px/DE_saida.png"), true);
        this.botaoEspolio = new BotaoTarefa("Espólio", HelpTopics.FICHA_ESPOLIO, Alertas.carregarIcone("/icones/png20px/DE_espolio.png"), true);
        // Two buttons open the same Espólio ficha. botaoEspolioSecundario sits near the top of the
        // Fichas pane and shows for espólio declarations. botaoEspolio sits near the end and shows
        // for ajuste declarations.
        this.botaoEspolioSecundario = new BotaoTarefa("Espólio", HelpTopics.FICHA_ESPOLIO, Alertas.carregarIcone("/icones/png20px/DE_espolio.png"), true);
        this.botaoHerdeiros = new BotaoTarefa("Herdeiros/Meeiro", HelpTopics.FICHA_HERDEIROS, Alertas.carregarIcone("/icones/png20px/DE_herdeiros.png"), true);
        this.botaoRendTributaveis = new BotaoTarefa("Rendimentos Tributáveis e Deduções", HelpTopics.FICHA_RESUMO_RENDIMENTOS, Alertas.carregarIcone("/icones/png20px/RE_rend.png"), true);
        this.botaoDoacoesEca = new BotaoTarefa("Doações Diretamente na Declaração - ECA", HelpTopics.FICHA_RESUMO_DOACOES_ECA, Alertas.carregarIcone("/icones/png20px/DE_estatuto.png"), true);
        // Início points at the dashboard's class name but is added to no pane, so listarBotoes
        // never returns it. buscarBotao reaches it by an explicit name check, and
        // atualizaAposAbrir opens it as the first tab.
        this.botaoInicio = new BotaoTarefa("Início", PainelDashboard.class.getName(), Alertas.carregarIcone("/icones/png20px/DE_ident.png"), true);
        this.botaoInicio.setInicial(true);
        // Buttons are added in display order. The Espólio and Saída positions near the top hold
        // the buttons that carregarDeclaracao shows or hides.
        this.painelFichas.add(this.botaoIdentificacao);
        
        this.painelFichas.add(this.botaoEspolioSecundario);
        this.painelFichas.add(this.botaoSaida);
        // Buttons whose visibility never changes are created inline and kept in no field. They can
        // only be found again through listarBotoes.
        this.painelFichas.add(new BotaoTarefa("Dependentes", HelpTopics.FICHA_DEPENDENTES, Alertas.carregarIcone("/icones/png20px/DE_depend.png"), true));
        this.painelFichas.add(new BotaoTarefa("Alimentandos", HelpTopics.FICHA_ALIMENTANDOS, Alertas.carregarIcone("/icones/png20px/DE_aliment.png"), true));
        this.painelFichas.add(this.botaoHerdeiros);
        this.painelFichas.add(new BotaoTarefa("Rend. Trib. Receb. de Pessoa Jurídica", HelpTopics.FICHA_RENDIMENTOS_PJ, Alertas
                .carregarIcone("/icones/png20px/DE_rend_pj.png"), true));
        this.painelFichas.add(new BotaoTarefa("Rend. Trib. Recebidos de PF/Exterior", HelpTopics.FICHA_RENDIMENTOS_PF_EXTERIOR, Alertas
                .carregarIcone("/icones/png20px/DE_rend_pf.png"), true));
        this.painelFichas.add(new BotaoTarefa("Rendimentos Isentos e Não Tributáveis", HelpTopics.FICHA_RENDIMENTOS_ISENTOS, Alertas
                .carregarIcone("/icones/png20px/DE_rend_isent.png"), true));
        this.painelFichas.add(new BotaoTarefa("Rendimentos Sujeitos à Tributação Exclusiva/Definitiva", HelpTopics.FICHA_TRIBUTACAO_EXCLUSIVA, Alertas
                .carregarIcone("/icones/png20px/DE_rend_excl.png"), true));
        this.painelFichas.add(new BotaoTarefa("Rendimentos Tributáveis de PJ (Imposto com Exigibilidade Suspensa)",
                HelpTopics.FICHA_RENDIMENTOS_PJ_SUSPENSA, Alertas.carregarIcone("/icones/png20px/DE_rend_pj_susp.png"), true));
        this.painelFichas.add(new BotaoTarefa("Rendimentos Recebidos Acumuladamente", HelpTopics.FICHA_RENDIMENTOS_ACUMULADOS, Alertas
                .carregarIcone("/icones/png20px/DE_rendacumul.png"), true));
        this.painelFichas.add(new BotaoTarefa("Imposto Pago/Retido", HelpTopics.FICHA_IMPOSTO_PAGO, Alertas.carregarIcone("/icones/png20px/DE_imposto_pago_mao.png"), true));
        this.painelFichas.add(new BotaoTarefa("Pagamentos Efetuados", HelpTopics.FICHA_PAGAMENTOS, Alertas.carregarIcone("/icones/png20px/DE_pagamentos.png"),
                true));
        this.painelFichas.add(new BotaoTarefa("Doações Efetuadas", HelpTopics.FICHA_DOACOES, Alertas.carregarIcone("/icones/png20px/DE_doacoes.png"), true));
        this.painelFichas.add(new BotaoTarefa("Bens e Direitos", HelpTopics.FICHA_BENS, Alertas.carregarIcone("/icones/png20px/DE_bens.png"), true));
        this.painelFichas.add(new BotaoTarefa("Dívidas e Ônus Reais", HelpTopics.FICHA_DIVIDAS, Alertas.carregarIcone("/icones/png20px/DE_dividas.png"),
                true));
        this.painelFichas.add(this.botaoEspolio);
        this.painelFichas.add(new BotaoTarefa("Doações a Partidos Políticos e Candidatos", HelpTopics.FICHA_DOACOES_PARTIDOS, Alertas
                .carregarIcone("/icones/png20px/DE_doacoes_politicos.png"), true));
        this.painelFichas.add(new BotaoTarefa("Importações", HelpTopics.FICHA_IMPORTACOES, Alertas.carregarIcone("/icones/png20px/MN_import.png"), true));

        // Botão Verificar Pendências.
        this.painelFichas.add(this.botaoVerificarPendencias);
        ((VerticalLayout) this.painelFichas.getContentPane().getLayout()).setGap(7);
        // The four specialised panes below, and the Resumo pane, start collapsed. Fichas da
        // Declaração starts expanded.
        this.painelAtivRural = new JXTaskPane();
        this.painelAtivRural.setName("ToolBarAtivRural");
        this.painelAtivRural.setForeground(corCabecalho);
        this.painelAtivRural.setTitle("Atividade Rural");
        this.painelAtivRural.setCollapsed(true);
        this.painelAtivRural.add(new BotaoTarefa("Dados do Imóvel Explorado", HelpTopics.FICHA_AR_IMOVEL, Alertas
                .carregarIcone("/icones/png20px/AR_dados_imoveis.png"), true));
        this.painelAtivRural.add(new BotaoTarefa("Receitas e Despesas", HelpTopics.FICHA_AR_RECEITAS_DESPESAS, Alertas
                .carregarIcone("/icones/png20px/AR_receitas_desp.png"), true));
        this.painelAtivRural.add(new BotaoTarefa("Apuração do Resultado", HelpTopics.FICHA_AR_APURACAO, Alertas
                .carregarIcone("/icones/png20px/AR_ap_result.png"), true));
        this.painelAtivRural.add(new BotaoTarefa("Movimentação do Rebanho", HelpTopics.FICHA_AR_REBANHO, Alertas
                .carregarIcone("/icones/png20px/AR_mov_rebanho.png"), true));
        this.painelAtivRural.add(new BotaoTarefa("Bens da Atividade Rural", HelpTopics.FICHA_AR_BENS, Alertas
                .carregarIcone("/icones/png20px/AR_bens.png"), true));
        this.painelAtivRural.add(new BotaoTarefa("Dívidas Vinculadas à Atividade Rural", HelpTopics.FICHA_AR_DIVIDAS, Alertas
                .carregarIcone("/icones/png20px/AR_dividas.png"), true));
        // The rural import entry uses the action form of the constructor, like the command
        // buttons, instead of a ficha panel name.
        this.painelAtivRural.add(new BotaoTarefa("Importação AR " + ConstantesGlobais.ANO_BASE, new ImportadorAtividadeRural(), Alertas
                .carregarIcone("/icones/png20px/MN_import.png")));
        ((VerticalLayout) this.painelAtivRural.getContentPane().getLayout()).setGap(7);
        this.painelGCAP = new JXTaskPane();
        this.painelGCAP.setName("ToolBarGCAP");
        this.painelGCAP.setForeground(corCabecalho);
        this.painelGCAP.setTitle("Ganhos de Capital");
        this.painelGCAP.setCollapsed(true);
        this.painelGCAP.add(new BotaoTarefa("Bens Imóveis", HelpTopics.FICHA_GC_IMOVEIS, Alertas.carregarIcone("/icones/png20px/GC_imoveis.png"), true));
        this.painelGCAP.add(new BotaoTarefa("Direitos/Bens Móveis", HelpTopics.FICHA_GC_MOVEIS, Alertas.carregarIcone("/icones/png20px/GC_moveis.png"), true));
        this.painelGCAP.add(new BotaoTarefa("Participações Societárias", HelpTopics.FICHA_GC_PARTICIPACOES, Alertas.carregarIcone("/icones/png20px/GC_socio.png"), true));
        // This button's label comes from ImportadorGanhosCapital.ROTULO, while the other import
        // buttons build their labels here.
        this.painelGCAP.add(new BotaoTarefa(ImportadorGanhosCapital.ROTULO, new ImportadorGanhosCapital(), Alertas
                .carregarIcone("/icones/png20px/MN_import.png")));
        ((VerticalLayout) this.painelGCAP.getContentPane().getLayout()).setGap(7);
        this.painelGCME = new JXTaskPane();
        this.painelGCME.setName("ToolBarGCME");
        this.painelGCME.setForeground(corCabecalho);
        this.painelGCME.setTitle("Moeda Estrangeira");
        this.painelGCME.setCollapsed(true);
        this.painelGCME.add(new BotaoTarefa("Bens, Direitos ou Aplic. Financeiras", HelpTopics.FICHA_ME_BENS, Alertas
                .carregarIcone("/icones/png20px/ME_bens.png"), true));
        this.painelGCME.add(new BotaoTarefa("Espécie", HelpTopics.FICHA_ME_ESPECIE, Alertas.carregarIcone("/icones/png20px/ME_especie.png"), true));
        // The moeda estrangeira import button uses AcaoPadrao rather than an importer class, and
        // so does the matching Importações menu item.
        this.painelGCME.add(
                new BotaoTarefa("Importação GCME "+ ConstantesGlobais.ANO_BASE, new AcaoPadrao(), Alertas.carregarIcone("/icones/png20px/MN_import.png")));
        ((VerticalLayout) this.painelGCME.getContentPane().getLayout()).setGap(7);
        this.painelRendaVariavel = new JXTaskPane();
        this.painelRendaVariavel.setName("ToolBarRendaVariavel");
        this.painelRendaVariavel.setForeground(corCabecalho);
        this.painelRendaVariavel.setTitle("Renda Variável");
        this.painelRendaVariavel.setCollapsed(true);
        this.painelRendaVariavel.add(new BotaoTarefa("Operações Comuns / Day-Trade", HelpTopics.FICHA_RV_OPERACOES_COMUNS, Alertas
                .carregarIcone("/icones/png20px/RV_day_trade.png"), true));
        this.painelRendaVariavel.add(new BotaoTarefa("Operações Fundos Invest. Imob.", HelpTopics.FICHA_RV_FII, Alertas
                .carregarIcone("/icones/png20px/RV_inv_imob.png"), true));
        ((VerticalLayout) this.painelRendaVariavel.getContentPane().getLayout()).setGap(7);
        // Resumo lists first the two buttons that are hidden for non-completa declarations, then
        // two buttons that are always shown.
        this.painelResumo = new JXTaskPane();
        this.painelResumo.setName("ToolBarResumo");
        this.painelResumo.setForeground(corCabecalho);
        this.painelResumo.setTitle("Resumo da Declaração");
        this.painelResumo.setCollapsed(true);
        this.painelResumo.add(this.botaoRendTributaveis);
        this.painelResumo.add(this.botaoDoacoesEca);
        this.painelResumo.add(new BotaoTarefa("Cálculo do Imposto", HelpTopics.FICHA_CALCULO_IMPOSTO, Alertas.carregarIcone("/icones/png20px/RE_calc.png"), true));
        this.painelResumo.add(new BotaoTarefa("Outras Informações", HelpTopics.FICHA_OUTRAS_INFORMACOES, Alertas.carregarIcone("/icones/png20px/RE_info.png"), true));
        ((VerticalLayout) this.painelResumo.getContentPane().getLayout()).setGap(7);
        // Empty borders remove the collapsible panes' default insets, so the task panes reach the
        // edges of the tree.
        this.paneTarefas1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.paneTarefas2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        
        // The map is created before the frame registers with the controller, because listener
        // methods such as aoAtualizarDeclaracao read it with no null check.
        this.favoritos = new HashMap<String, BotaoTarefa>();
        // From this call on, the controller can call back into this frame, for example
        // carregarDeclaracao, limparJanela or atualizarEstadoBotoes.
        AppWindowController.adicionaListenerDeclaracao(this);
        
        // The version comes from the application properties. If the versao key is missing, string
        // concatenation shows "Versão null".
        String versao = FabricaUtilitarios.getProperties().getProperty("versao");
        menuVersao.setText("Versão " + versao);
		
		// The Testes menu is filled only when CellBorders.ambienteTestes is true. Otherwise it
		// stays in the menu bar but hidden, and it has no items.
		if (CellBorders.ambienteTestes){
			menuTestes.setText("Testes v"+ExercicioUtil.getVersaoTestes());
			menuTestes.setVisible(true);

			// The menu text shows the running Java version. The click is handled by
			// OuvinteVersaoJava with this frame as its owner.
			JMenuItem item = new JMenuItem("Versão Java: "+System.getProperty("java.version"));
			item.addActionListener(new OuvinteVersaoJava(this));
			menuTestes.add(item);
			
			JMenuItem mLogFile = new JMenuItem("Abrir log");
			mLogFile.addActionListener(new OuvinteAbrirLog(this));
			menuTestes.add(mLogFile);
			
			// In test runs the updater is switched to its homologação environment before the
			// development item is added. That item, through its listener, offers a later switch
			// and gets a reference to itself.
			IRPFUpdater.getInstance().setAmbienteUpdater(IRPFUpdater.TIPO_AMBIENTE_UPDATER_HOMOLOGACAO);
			JMenuItem mUpdaterDesenvolvimento = new JMenuItem("Selecionar Updater Ambiente de Desenvolvimento");
			mUpdaterDesenvolvimento.addActionListener(new OuvinteUpdaterDesenvolvimento(this, mUpdaterDesenvolvimento));
			menuTestes.add(mUpdaterDesenvolvimento);
		}else{
			menuTestes.setVisible(false);
		}
    }
    
	/**
	 * Inicializa os menus
	 */
	private void criarMenus(){
		
		//Declara os menus, itens de menu, barras de ferramentas, popups, 
		//separadores e scroll panel
		//Inicialmente declara o popupPrint e seus itens 
		menuPopupImprimir = new JPopupMenu();	
		// Every control is created first and configured later in this method, so each one can
		// refer to any other while it is being set up. The popup items come first because the
		// drop-down Imprimir toolbar button shows them.
		itemPopupDeclaracao = new JMenuItem();
		itemPopupRendPF = new JMenuItem();
		itemPopupRecibo = new JMenuItem();
		itemPopupDarfIRPF = new JMenuItem();
		itemPopupDarfMulta = new JMenuItem();
		itemPopupDarfEca = new JMenuItem();
		itemPopupRelacao = new JMenuItem();
		itemPopupComunicacao = new JMenuItem();
		itemPopupInforme = new JMenuItem();
		itemPopupPlanoSaude = new JMenuItem();	
				
		new JSeparator();

		//em seguida vem todos os itens da 'Toolbar'
		barraFerramentas = new JToolBar();
		
		//Itens de 'Toolbar1' Botões de Nova, Abrir, ...
		botaoToolbarNova = new JButton();
		botaoToolbarAbrir = new JButton();
		botaoToolbarFechar = new JButton();
		botaoToolbarExcluir = new JButton();	
		// Three toolbar separators split the buttons into groups: the file commands, then the
		// imports, then delivery, then printing and the tools.
		separadorToolbar1 = new JToolBar.Separator();
		
		//Itens de 'Toolbar2' Importar Dados, Declaração Pré-Preenchida
		botaoToolbarImportar = new JButton();
		
		botaoToolbarPrePreenchida = new JButton();
		separadorToolbar2 = new JToolBar.Separator();
		
		//Itens de Toolbar3 Botão Entregar
		botaoToolbarEntregar = new JButton();	
		separadorToolbar3 = new JToolBar.Separator();
		
		//Itens de Toolbar4 Botão Imprimir
		botaoToolbarImprimir = new JDropDownButton();
		
		//Itens de Toolbar5 Botão Verificar Pendências
		botaoToolbarVerificar = new JButton();
		
		//Itens de Toolbar6 Botão de Calculadora
		botaoToolbarCalculadora = new JButton();
		
		//Itens de Toolbar7 Botão de Ajuda
		botaoToolbarAjuda = new JButton();
		
		
		//Declara os JPanels de Contrução (Editor de Interface.)
		painelToolbarInferior = new JPanel();
		// Nesting built below: painelCentral holds painelPrincipal, which holds splitPane. The
		// left side is painelEsquerdo, holding the tree scroll and painelFichasDetalhe. The right
		// side is painelTopo, holding the tabs added by the constructor and scrollPaineis around
		// areaPaineis.
		painelCentral = new JPanel();
		painelPrincipal = new JPanel();
		splitPane = new JSplitPane();		
		
		painelEsquerdo = new JPanel();	
		scrollArvore = new JScrollPane();
		painelArvore = new JPanel();
		
		// The two collapsible panes become the two rows of painelArvore's GridBagLayout.
		paneTarefas1 = new JXCollapsiblePane();
		paneTarefas2 = new JXCollapsiblePane();
		painelFichasDetalhe = new JPanel();
		
		painelTopo = new JPanel();
		scrollPaineis = new JScrollPane();	
		areaPaineis = new JPanel();		
				
		//Declara os MenuBar, Menus e itens de menus.
		barraMenu = new JMenuBar();		
		// The menu bar is assembled in this order: Declaração, Importações, Fichas, Ferramentas,
		// Ajuda, Testes, then a horizontal glue and three disabled status menus.
		menuDeclaracao = new JMenu();
		
		itemNova = new JMenuItem();
		itemAbrir = new JMenuItem();
		itemFechar = new JMenuItem();
		itemExcluir = new JMenuItem();		
		separadorMenuDeclaracao = new JPopupMenu.Separator();
			
		// Imprimir and Salvar Imagem em PDF are created here as submenus; both are later added
		// inside Declaração.
		menuImprimir = new JMenu();	
		itemImprimirDeclaracao = new JMenuItem();
		itemImprimirRendPF = new JMenuItem();
		itemImprimirRecibo = new JMenuItem();
		itemImprimirDarfIRPF = new JMenuItem();
		itemImprimirDarfMulta = new JMenuItem();
		itemImprimirDarfEca = new JMenuItem();
		itemImprimirRelacao = new JMenuItem();
		itemImprimirComunicacao = new JMenuItem();
		itemImprimirInforme = new JMenuItem();
		itemImprimirPlanoSaude = new JMenuItem();
		
		menuSalvarPDF = new JMenu();
		itemPDFDeclaracao = new JMenuItem();
		itemPDFRecibo = new JMenuItem();
		itemPDFDarfIRPF = new JMenuItem();
		itemPDFDarfMulta = new JMenuItem();
		itemPDFDarfEca = new JMenuItem();
		itemPDFRelacao = new JMenuItem();
		itemPDFComunicacao = new JMenuItem();
		
		separadorMenuImprimir = new JPopupMenu.Separator();		
		
		itemImportarDados = new JMenuItem();	
		itemImportarPrePreenchida = new JMenuItem();
		itemVerificarPendencias = new JMenuItem();
		
		separadorMenuDeclaracaoOnline = new JPopupMenu.Separator();
		
		itemSalvarOnline = new JMenuItem();
		itemRecuperarOnline = new JMenuItem();
		
		separadorMenuOnline = new JPopupMenu.Separator();
		
		itemEntregar = new JMenuItem();
		
		separadorMenuEntregar = new JPopupMenu.Separator();		
		
		itemSair = new JMenuItem();
				
		menuImportacoes = new JMenu();
		itemImportarCarneLeao = new JMenuItem();
		itemImportarAtivRural = new JMenuItem();
		itemImportarGCap = new JMenuItem();
		itemImportarGCME= new JMenuItem();		
		
		separadorMenuImportacoes = new JPopupMenu.Separator();
		
		itemImportarInforme = new JMenuItem();
		// Created together with the other import items. The constructor hides and disables it once
		// criarMenus returns.
		itemInformeQrCode = new JMenuItem();
		itemImportarPlanoSaude = new JMenuItem();
		
		menuFichas = new JMenu();
		
		menuFichaDeclaracao = new JMenu();
		itemIdentificacao = new JMenuItem();
		itemEspolioSecundarioMenu = new JMenuItem();
		itemSaida = new JMenuItem();
		itemDependentes = new JMenuItem();
		itemAlimentandos = new JMenuItem();
		itemHerdeiros = new JMenuItem();
			// Indentation follows nesting: each submenu is followed by its two items, one for the
			// titular and one for the dependentes.
			menuRendTribPJ = new JMenu();
			itemRendPJTitular = new JMenuItem();
			itemRendPJDependentes = new JMenuItem();
			menuRendTribPFExterior = new JMenu();
			itemRendPFExteriorTitular = new JMenuItem();
			itemRendPFExteriorDependentes = new JMenuItem();
		itemRendIsentos = new JMenuItem();
		itemRendExclusiva = new JMenuItem();
			menuRendPJSuspensa = new JMenu();
			itemRendPJSuspTitular = new JMenuItem();
			itemRendPJSuspDependentes = new JMenuItem();
			menuRendAcumulados = new JMenu();
			itemRendAcumTitular = new JMenuItem();
			itemRendAcumDependentes = new JMenuItem();
		itemImpostoPago = new JMenuItem();
		itemPagamentos = new JMenuItem();
		itemDoacoesEfetuadas = new JMenuItem();
		itemBensDireitos = new JMenuItem();
		itemDividasOnus = new JMenuItem();
		// itemConjuge is built and added to the Fichas menu, but carregarDeclaracao hides it for
		// every declaration type.
		itemConjuge = new JMenuItem();
		itemEspolio = new JMenuItem();
		itemDoacoesPartidos = new JMenuItem();
			
		// Atividade Rural gets two submenus, Brasil and Exterior, with six items each.
		menuAtivRural = new JMenu();
			menuAtivRuralBrasil = new JMenu();
			itemDadosImovelBrasil = new JMenuItem();
			itemReceitasBrasil = new JMenuItem();
			itemApuracaoBrasil = new JMenuItem();
			itemRebanhoBrasil = new JMenuItem();
			itemBensAtivBrasil = new JMenuItem();
			itemDividasBrasil = new JMenuItem();
			menuAtivRuralExterior = new JMenu();
			itemDadosImovelExterior = new JMenuItem();
			itemReceitasExterior = new JMenuItem();
			itemApuracaoExterior = new JMenuItem();
			itemRebanhoExterior = new JMenuItem();
			itemBensExterior = new JMenuItem();
			itemDividasExterior = new JMenuItem();
		
		menuGanhosCapital = new JMenu();
		itemGCBensImoveis = new JMenuItem();
		itemGCMoveis = new JMenuItem();
		itemGCSocietarias = new JMenuItem();
		
		menuMoedaEstrangeira = new JMenu();
			menuBensMoeda= new JMenu();
			itemMEAuferidosReais = new JMenuItem();	
			itemMEAuferidosMoeda = new JMenuItem();
			itemMEAuferidosAmbos  = new JMenuItem();
			itemMEEspecie = new JMenuItem();
		
		menuRendaVariavel = new JMenu();
			menuOperacoesComuns = new JMenu();
			itemRVComunsTitular = new JMenuItem();
			itemRVComunsDependentes = new JMenuItem();
			menuOperacoesFII = new JMenu();
			itemRVFIITitular = new JMenuItem();
			itemRVFIIDependentes = new JMenuItem();
				
		itemComparativo = new JMenuItem();
		
		menuResumo = new JMenu();
		
		itemResumoRendTrib = new JMenuItem();
		itemResumoDoacoesECA = new JMenuItem();
		itemResumoCalculo = new JMenuItem();
		itemResumoOutras = new JMenuItem();
		
		menuFerramentas = new JMenu();
		itemOpcaoCompleta = new JMenuItem();	
			menuCopiaSeguranca = new JMenu();
			itemGravar = new JMenuItem();
			itemRestaurar = new JMenuItem();		
		itemVerificarAtualizacoes = new JMenuItem();
		
			menuRecuperacaoNomes = new JMenu();
			itemAtivarDesativar = new JMenuItem();
			itemLimpar = new JMenuItem();
		
		separadorFerramentas = new JPopupMenu.Separator();
		
		itemCalculadora = new JMenuItem();
		menuAjuda = new JMenu();
		itemConteudo = new JMenuItem();
		itemTutorial = new JMenuItem();
		itemInstrucoes = new JMenuItem();	
		itemComoFazer = new JMenuItem(); 
		itemErrosFrequentes = new JMenuItem(); 
		itemPerguntasRespostas = new JMenuItem();
		itemPerguntasFrequentes = new JMenuItem();
		
		separadorAjudaPerguntas = new JPopupMenu.Separator();
		
		itemProgramasRFB = new JMenuItem();
		
		separadorAjudaProgramas = new JPopupMenu.Separator();
		
		itemLeaozinho = new JMenuItem();
		itemMemoriaReceita = new JMenuItem();
		
		separadorAjudaSobre = new JPopupMenu.Separator();
		
		itemSobre = new JMenuItem();
		itemAjudaAcessibilidade = new JMenuItem();
		itemNovidades = new JMenuItem();
		// Four menus sit outside the normal flow: Testes, filled only in test runs, and three
		// disabled menus at the right end that serve as status labels for the taxpayer, the
		// declaration type and the version.
		menuTestes = new JMenu();
		menuContribuinte = new JMenu();
		menuDeclaracaoAjuste = new JMenu();
		menuVersao = new JMenu();
		
		// Itens do popup do botão Imprimir
		itemPopupDeclaracao.setAction(new AcaoImprimirDeclaracao());
		// setAction comes first because it copies the action's name, icon and accelerator into the
		// item. The setAccelerator, setMnemonic and setText calls after it then replace those
		// copies. In the reverse order, the action's values would win.
		itemPopupDeclaracao.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK));
		itemPopupDeclaracao.setMnemonic('D');
		itemPopupDeclaracao.setText("Declaração");
		// The popup repeats the entries of the Imprimir submenu, each with its own action
		// instance.
		menuPopupImprimir.add(itemPopupDeclaracao);

		itemPopupRendPF.setAction(new AcaoImprimirRendimentosPF());
		// Modifier masks are combined with bitwise OR, so CTRL_MASK | SHIFT_MASK means Ctrl+Shift
		// with the given key.
		itemPopupRendPF.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
		itemPopupRendPF.setMnemonic('R');
		itemPopupRendPF.setText("Rendimentos Recebidos de PF");
		menuPopupImprimir.add(itemPopupRendPF);

		itemPopupRecibo.setAction(new AcaoImprimirRecibo());
		itemPopupRecibo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK));
		itemPopupRecibo.setMnemonic('B');
		itemPopupRecibo.setText("Recibo");
		menuPopupImprimir.add(itemPopupRecibo);

		itemPopupDarfIRPF.setAction(new AcaoImprimirDarf());
		itemPopupDarfIRPF.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, ActionEvent.CTRL_MASK));
		itemPopupDarfIRPF.setMnemonic('A');
		itemPopupDarfIRPF.setText("Darf do IRPF (com código de barras)");
		menuPopupImprimir.add(itemPopupDarfIRPF);

		itemPopupDarfMulta.setAction(new AcaoImprimirDarfMulta());
		itemPopupDarfMulta.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, ActionEvent.CTRL_MASK));
		itemPopupDarfMulta.setMnemonic('R');
		itemPopupDarfMulta.setText("Darf de Multa por Entrega em Atraso");
		menuPopupImprimir.add(itemPopupDarfMulta);

		itemPopupDarfEca.setAction(new AcaoImprimirDarfEca());
		itemPopupDarfEca.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, ActionEvent.CTRL_MASK));
		itemPopupDarfEca.setMnemonic('R');
		itemPopupDarfEca.setText("Darf - Doações Diretamente na Declaração - ECA");
		menuPopupImprimir.add(itemPopupDarfEca);

		itemPopupRelacao.setAction(new AcaoImprimirRelacaoDeclaracoes());
		itemPopupRelacao.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.CTRL_MASK));
		itemPopupRelacao.setMnemonic('l');
		itemPopupRelacao.setText("Relação de Declarações");
		menuPopupImprimir.add(itemPopupRelacao);

		itemPopupComunicacao.setAction(new AcaoImprimirComunicacaoSaida());
		itemPopupComunicacao.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
		itemPopupComunicacao.setMnemonic('c');
		itemPopupComunicacao.setText("Comunicação à Fonte Pagadora de Saída do País");
		menuPopupImprimir.add(itemPopupComunicacao);

		itemPopupInforme.setAction(new AcaoImprimirInformeRendimentos());
		itemPopupInforme.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		itemPopupInforme.setText("Informe de Rendimentos");
		menuPopupImprimir.add(itemPopupInforme);

		// The two informe popup items get no mnemonic, unlike the other popup entries.
		itemPopupPlanoSaude.setAction(new AcaoImprimirInformePlanoSaude());
		itemPopupPlanoSaude.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		itemPopupPlanoSaude.setText("Informe de Plano de Saúde");
		menuPopupImprimir.add(itemPopupPlanoSaude);
		
		//Define 'layout' e propriedades
		setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // With EXIT_ON_CLOSE, closing this frame ends the whole program.
        setName("PPGD_JANELA_PRINCIPAL"); // NOI18N

        // The toolbar cannot be dragged out of the frame. Rollover draws button borders only while
        // the mouse is over a button.
        barraFerramentas.setFloatable(false);
        barraFerramentas.setRollover(true);
        // These size limits have little effect on width: at PAGE_START, BorderLayout stretches the
        // toolbar to the frame's width and uses only its preferred height of 27.
        barraFerramentas.setMaximumSize(new java.awt.Dimension(103, 25));
        barraFerramentas.setMinimumSize(new java.awt.Dimension(100, 25));
        barraFerramentas.setPreferredSize(new java.awt.Dimension(100, 27));

        // Every toolbar button follows the same pattern. It gets its action first, then an icon
        // and tooltip that replace the action's, it is kept out of the focus cycle, and its text
        // is placed centred under the icon.
        botaoToolbarNova.setAction(new AcaoNovaDeclaracao());
        botaoToolbarNova.setIcon(Alertas.carregarIcone("/icones/png20px/MN_novo.png")); // NOI18N
        botaoToolbarNova.setToolTipText("Nova");
        botaoToolbarNova.setFocusable(false);
        botaoToolbarNova.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botaoToolbarNova.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        barraFerramentas.add(botaoToolbarNova);

        botaoToolbarAbrir.setAction(new OpenDeclarationAction());
        botaoToolbarAbrir.setIcon(Alertas.carregarIcone("/icones/png20px/MN_abrir.png"));// NOI18N
        botaoToolbarAbrir.setToolTipText("Abrir");
        botaoToolbarAbrir.setFocusable(false);
        botaoToolbarAbrir.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botaoToolbarAbrir.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        barraFerramentas.add(botaoToolbarAbrir);

        botaoToolbarFechar.setAction(new AcaoFecharDeclaracao());
        botaoToolbarFechar.setIcon(Alertas.carregarIcone("/icones/png20px/MN_fechar.png")); // NOI18N
        botaoToolbarFechar.setToolTipText("Fechar");
        botaoToolbarFechar.setFocusable(false);
        botaoToolbarFechar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botaoToolbarFechar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        barraFerramentas.add(botaoToolbarFechar);

        botaoToolbarExcluir.setAction(new AcaoExcluirDeclaracao());
        botaoToolbarExcluir.setIcon(Alertas.carregarIcone("/icones/png20px/MN_excluir.png")); // NOI18N
        botaoToolbarExcluir.setToolTipText("Excluir");
        botaoToolbarExcluir.setFocusable(false);
        botaoToolbarExcluir.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botaoToolbarExcluir.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        barraFerramentas.add(botaoToolbarExcluir);

        // Separators are added between button groups in the same order as the groups are created
        // above.
        barraFerramentas.add(separadorToolbar1);

        botaoToolbarImportar.setAction(new AcaoImportarDeclaracaoAnterior());
        botaoToolbarImportar.setIcon(Alertas.carregarIcone("/icones/png20px/MN_import.png")); // NOI18N
        // Unlike the task button built in the constructor, this tooltip uses EXERCICIO_ANTERIOR.
        botaoToolbarImportar.setToolTipText("Importar Dados da Declaração de " + ConstantesGlobais.EXERCICIO_ANTERIOR);
        botaoToolbarImportar.setFocusable(false);
        botaoToolbarImportar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botaoToolbarImportar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        barraFerramentas.add(botaoToolbarImportar);
        
        botaoToolbarPrePreenchida.setAction(new AcaoImportarPrePreenchida());
        botaoToolbarPrePreenchida.setIcon(Alertas.carregarIcone("/icones/png20px/MN_prepreenchida.png"));
        botaoToolbarPrePreenchida.setToolTipText("Importar Declaração Pré-Preenchida");
        botaoToolbarPrePreenchida.setFocusable(false);
        botaoToolbarPrePreenchida.setHorizontalTextPosition(JButton.CENTER);
        botaoToolbarPrePreenchida.setVerticalTextPosition(JButton.BOTTOM);
        barraFerramentas.add(botaoToolbarPrePreenchida);

        barraFerramentas.add(separadorToolbar2);

        botaoToolbarEntregar.setAction(new AcaoEntregarDeclaracao());
        botaoToolbarEntregar.setIcon(Alertas.carregarIcone("/icones/png20px/MN_transmitir_globo.png")); // NOI18N
        botaoToolbarEntregar.setToolTipText("Entregar Declaração");
        botaoToolbarEntregar.setFocusable(false);
        botaoToolbarEntregar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botaoToolbarEntregar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        barraFerramentas.add(botaoToolbarEntregar);

        barraFerramentas.add(separadorToolbar3);

        // The print button has no action set here. Its entries are supplied through setPopupMenu
        // with menuPopupImprimir.
        botaoToolbarImprimir.setIcon(Alertas.carregarIcone("/icones/png20px/IM_decl.png")); // NOI18N
        botaoToolbarImprimir.setToolTipText("Imprimir");
        botaoToolbarImprimir.setFocusable(false);
        botaoToolbarImprimir.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botaoToolbarImprimir.setPopupMenu(menuPopupImprimir);
        botaoToolbarImprimir.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        barraFerramentas.add(botaoToolbarImprimir);
        
        // The toolbar's Verificar Pendências uses ActionVerificarPendencia bound to this frame.
        // The menu item uses AcaoMenuVerificarPendencias instead.
        botaoToolbarVerificar.setAction(new ActionVerificarPendencia(this));
		botaoToolbarVerificar.setIcon(Alertas.carregarIcone("/icones/png20px/MN_verificar.png")); // NOI18N
		botaoToolbarVerificar.setToolTipText("Verificar Pendências");
		botaoToolbarVerificar.setFocusable(false);
		botaoToolbarVerificar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		botaoToolbarVerificar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		barraFerramentas.add(botaoToolbarVerificar);
        
        botaoToolbarCalculadora.setAction(new AcaoCalculadora());
        botaoToolbarCalculadora.setIcon(Alertas.carregarIcone("/icones/png20px/MN_calc.png")); // NOI18N
        botaoToolbarCalculadora.setToolTipText("Calculadora");
        botaoToolbarCalculadora.setFocusable(false);
        botaoToolbarCalculadora.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botaoToolbarCalculadora.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        barraFerramentas.add(botaoToolbarCalculadora);
        
        // The help button has both an AcaoAjuda for the Índice topic and a separate
        // OuvinteBotaoAjuda listener, so one click runs both the action and the listener.
        botaoToolbarAjuda.setAction(new AcaoAjuda("Índice"));
		botaoToolbarAjuda.setIcon(Alertas.carregarIcone("/icones/png20px/AJ_conteudo.png")); // NOI18N
		botaoToolbarAjuda.setToolTipText("Ajuda");
		botaoToolbarAjuda.setFocusable(false);
		botaoToolbarAjuda.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		botaoToolbarAjuda.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		botaoToolbarAjuda.addActionListener(new OuvinteBotaoAjuda(this));
        barraFerramentas.add(botaoToolbarAjuda);
        
        // An empty panel is added after the last button and closes off the toolbar.
        barraFerramentas.add(painelToolbarInferior);

        // The toolbar takes the PAGE_START slot of the content pane, and painelCentral takes
        // CENTER further down.
        getContentPane().add(barraFerramentas, java.awt.BorderLayout.PAGE_START);

        painelCentral.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        painelCentral.setLayout(new java.awt.BorderLayout());

        // painelPrincipal has its own background color, but it shows only where the split pane
        // leaves gaps.
        painelPrincipal.setBackground(new java.awt.Color(253, 251, 198));
        painelPrincipal.setLayout(new java.awt.BorderLayout());

        // 400 is only the first divider position. The constructor replaces it with 325 or 360
        // after checking the screen width.
        splitPane.setBorder(null);
        splitPane.setDividerLocation(400);
        splitPane.setName("splitPPGD"); // NOI18N

        painelEsquerdo.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        // painelEsquerdo is a vertical box: the tree scroll on top and painelFichasDetalhe below,
        // the latter capped at 270 pixels high.
        painelEsquerdo.setLayout(new BoxLayout(painelEsquerdo, BoxLayout.Y_AXIS));

        scrollArvore.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        // The vertical scroll bar is always shown, so the usable width of the tree stays the same
        // whether its content overflows or not.
        scrollArvore.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        
        scrollArvore.setName("ppgdAreaArvore"); // NOI18N
        
        painelArvore.setBackground(new java.awt.Color(254, 254, 254));
        painelArvore.setLayout(new GridBagLayout());
        // Row 0 holds paneTarefas1 (the ficha panes, collapsed while no declaration is open) and
        // row 1 holds paneTarefas2 (the command panes). Only row 1 has a weighty, so it takes all
        // extra height and row 0 stays at the top.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        painelArvore.add(paneTarefas1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 1.0;
        painelArvore.add(paneTarefas2, gridBagConstraints);
        scrollArvore.setViewportView(painelArvore);

        painelEsquerdo.add(scrollArvore);

        // painelFichasDetalhe has a fixed height of 270, with a width between 80 and 1000. The
        // static Dimension fields are initialised when the class loads, before any instance
        // exists, so they are ready here even though they are declared at the end of the class.
        painelFichasDetalhe.setMaximumSize(tamanhoMaximo);
        painelFichasDetalhe.setMinimumSize(tamanhoMinimo);
        painelFichasDetalhe.setPreferredSize(tamanhoPreferido);
        painelFichasDetalhe.setLayout(new java.awt.BorderLayout());
        painelEsquerdo.add(painelFichasDetalhe);

        // The split's left side is painelEsquerdo, which getAreaArvore returns.
        splitPane.setLeftComponent(painelEsquerdo);

        // painelTopo uses a BorderLayout: scrollPaineis goes in CENTER here, and the constructor
        // later puts the tab strip in NORTH.
        painelTopo.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        painelTopo.setLayout(new java.awt.BorderLayout());

        scrollPaineis.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        scrollPaineis.setName("ppgdScrollPnlPPGD"); 

        areaPaineis.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        areaPaineis.setName("pnlPPGD");
        areaPaineis.setLayout(new BorderLayout());

        // areaPaineis is the scroll pane's view, and getAreaPaineis returns it.
        scrollPaineis.setViewportView(areaPaineis);
        
        painelTopo.add(scrollPaineis, java.awt.BorderLayout.CENTER);
        splitPane.setRightComponent(painelTopo);

        // The split pane is the CENTER of painelPrincipal, which in turn is the CENTER of
        // painelCentral.
        painelPrincipal.add(splitPane, java.awt.BorderLayout.CENTER);

        painelCentral.add(painelPrincipal, java.awt.BorderLayout.CENTER);

        getContentPane().add(painelCentral, java.awt.BorderLayout.CENTER);

        barraMenu.setName("mainMenubar"); // NOI18N

        // The five main menus use the mnemonics d, p, f, t and j.
        menuDeclaracao.setMnemonic('d');
        menuDeclaracao.setText("Declaração");

        // Declaração menu items follow the same order as setAction, accelerator, mnemonic and text
        // described for the popup.
        itemNova.setAction(new AcaoNovaDeclaracao());
        itemNova.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK));
        itemNova.setMnemonic('n');
        itemNova.setText("Nova");
        menuDeclaracao.add(itemNova);

        itemAbrir.setAction(new OpenDeclarationAction());
        itemAbrir.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, ActionEvent.CTRL_MASK));
        itemAbrir.setMnemonic('a');
        itemAbrir.setText("Abrir");
        menuDeclaracao.add(itemAbrir);

        itemFechar.setAction(new AcaoFecharDeclaracao());
        itemFechar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.CTRL_MASK));
        itemFechar.setMnemonic('f');
        itemFechar.setText("Fechar");
        menuDeclaracao.add(itemFechar);

        itemExcluir.setAction(new AcaoExcluirDeclaracao());
        itemExcluir.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK));
        itemExcluir.setMnemonic('e');
        itemExcluir.setText("Excluir");
        menuDeclaracao.add(itemExcluir);

        // The separator splits the file commands from the printing, PDF and import block.
        menuDeclaracao.add(separadorMenuDeclaracao);

        menuImprimir.setMnemonic('i');
        menuImprimir.setText("Imprimir");

        itemImprimirDeclaracao.setAction(new AcaoImprimirDeclaracao());
        itemImprimirDeclaracao.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK));
        itemImprimirDeclaracao.setMnemonic('d');
        itemImprimirDeclaracao.setText("Declaração");
        menuImprimir.add(itemImprimirDeclaracao);

        itemImprimirRendPF.setAction(new AcaoImprimirRendimentosPF());
        itemImprimirRendPF.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
        itemImprimirRendPF.setMnemonic('R');
        itemImprimirRendPF.setText("Rendimentos Recebidos de PF");
        menuImprimir.add(itemImprimirRendPF);

        itemImprimirRecibo.setAction(new AcaoImprimirRecibo());
        itemImprimirRecibo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK));
        itemImprimirRecibo.setMnemonic('b');
        itemImprimirRecibo.setText("Recibo");
        menuImprimir.add(itemImprimirRecibo);

        itemImprimirDarfIRPF.setAction(new AcaoImprimirDarf());
        itemImprimirDarfIRPF.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, ActionEvent.CTRL_MASK));
        itemImprimirDarfIRPF.setMnemonic('a');
        itemImprimirDarfIRPF.setText("Darf do IRPF");
        menuImprimir.add(itemImprimirDarfIRPF);

        itemImprimirDarfMulta.setAction(new AcaoImprimirDarfMulta());
        itemImprimirDarfMulta.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, ActionEvent.CTRL_MASK));
        itemImprimirDarfMulta.setMnemonic('M');
        itemImprimirDarfMulta.setText("Darf de Multa por Entrega em Atraso");
        menuImprimir.add(itemImprimirDarfMulta);

        itemImprimirDarfEca.setAction(new AcaoImprimirDarfEca());
        itemImprimirDarfEca.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, ActionEvent.CTRL_MASK));
        itemImprimirDarfEca.setMnemonic('f');
        itemImprimirDarfEca.setText("Darf - Doações Diretamente na Declaração - ECA");
        menuImprimir.add(itemImprimirDarfEca);

        itemImprimirRelacao.setAction(new AcaoImprimirRelacaoDeclaracoes());
        itemImprimirRelacao.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.CTRL_MASK));
        itemImprimirRelacao.setMnemonic('l');
        itemImprimirRelacao.setText("Relação de Declarações");
        menuImprimir.add(itemImprimirRelacao);
        
        itemImprimirComunicacao.setAction(new AcaoImprimirComunicacaoSaida());
        itemImprimirComunicacao.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
        itemImprimirComunicacao.setMnemonic('c');
        itemImprimirComunicacao.setText("Comunicação à Fonte Pagadora de Saída do País");
        menuImprimir.add(itemImprimirComunicacao);        
        
        itemImprimirInforme.setAction(new AcaoImprimirInformeRendimentos());
        itemImprimirInforme.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
        itemImprimirInforme.setMnemonic('I');
        itemImprimirInforme.setText("Informe de Rendimentos");
        menuImprimir.add(itemImprimirInforme);
        
        itemImprimirPlanoSaude.setAction(new AcaoImprimirInformePlanoSaude());
        itemImprimirPlanoSaude.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
        itemImprimirPlanoSaude.setMnemonic('S');
        itemImprimirPlanoSaude.setText("Informe de Plano de Saúde");
        menuImprimir.add(itemImprimirPlanoSaude);
        

        // Imprimir is added as a submenu of Declaração, not as a menu of its own on the bar.
        menuDeclaracao.add(menuImprimir);
        
        menuSalvarPDF.setMnemonic('v');
        menuSalvarPDF.setText("Salvar Imagem em PDF");
        
        // The PDF submenu offers seven of the ten print entries. Rendimentos PF and the two
        // informes have no PDF item here.
        itemPDFDeclaracao.setAction(new AcaoPdfDeclaracao());
        itemPDFDeclaracao.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
        itemPDFDeclaracao.setMnemonic('d');
        itemPDFDeclaracao.setText("Declaração");
        menuSalvarPDF.add(itemPDFDeclaracao);
        
        itemPDFRecibo.setAction(new AcaoPdfRecibo());
        itemPDFRecibo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
        itemPDFRecibo.setMnemonic('b');
        itemPDFRecibo.setText("Recibo");
        menuSalvarPDF.add(itemPDFRecibo);
        
        itemPDFDarfIRPF.setAction(new AcaoPdfDarf());
        itemPDFDarfIRPF.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_J, ActionEvent.CTRL_MASK));
        itemPDFDarfIRPF.setMnemonic('a');
        itemPDFDarfIRPF.setText("Darf do IRPF");
        menuSalvarPDF.add(itemPDFDarfIRPF);
        
        itemPDFDarfMulta.setAction(new AcaoPdfDarfMulta());
        itemPDFDarfMulta.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
        itemPDFDarfMulta.setMnemonic('r');
        itemPDFDarfMulta.setText("Darf de Multa por Entrega em Atraso");
        menuSalvarPDF.add(itemPDFDarfMulta);
        
        itemPDFDarfEca.setAction(new AcaoPdfDarfEca());
        itemPDFDarfEca.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, ActionEvent.CTRL_MASK));
        itemPDFDarfEca.setMnemonic('f');
        itemPDFDarfEca.setText("Darf - Doações Diretamente na Declaração - ECA");
        menuSalvarPDF.add(itemPDFDarfEca);
        
        itemPDFRelacao.setAction(new AcaoPdfRelacao());
        itemPDFRelacao.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, ActionEvent.CTRL_MASK));
        itemPDFRelacao.setMnemonic('l');
        itemPDFRelacao.setText("Relação de Declarações");
        menuSalvarPDF.add(itemPDFRelacao);
        
        itemPDFComunicacao.setAction(new AcaoPdfComunicacaoSaida());
        itemPDFComunicacao.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
        itemPDFComunicacao.setMnemonic('c');
        itemPDFComunicacao.setText("Comunicação à Fonte Pagadora de Saída do País");
        menuSalvarPDF.add(itemPDFComunicacao);
        
        // Salvar Imagem em PDF is also a submenu of Declaração, placed right after Imprimir.
        menuDeclaracao.add(menuSalvarPDF);
        

        menuDeclaracao.add(separadorMenuImprimir);

        // The Importar Dados label is fixed when the menu is built, from EXERCICIO_ANTERIOR.
        itemImportarDados.setAction(new AcaoImportarDeclaracaoAnterior());
        itemImportarDados.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, ActionEvent.CTRL_MASK));
        itemImportarDados.setMnemonic('m');
        itemImportarDados.setText("Importar Dados da Declaração de " + ConstantesGlobais.EXERCICIO_ANTERIOR);
        menuDeclaracao.add(itemImportarDados);
        
        itemImportarPrePreenchida.setAction(new AcaoImportarPrePreenchida());
		itemImportarPrePreenchida.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		itemImportarPrePreenchida.setMnemonic('p');
		itemImportarPrePreenchida.setText("Importar Declaração Pré-Preenchida");
		menuDeclaracao.add(itemImportarPrePreenchida);
		
        // F5 with no modifier runs the pendências check. limparJanela disables this item and
        // carregarDeclaracao enables it again.
        itemVerificarPendencias.setAction(new AcaoMenuVerificarPendencias(this));
        itemVerificarPendencias.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
        itemVerificarPendencias.setMnemonic('p');
        itemVerificarPendencias.setText("Verificar Pendências");
        menuDeclaracao.add(itemVerificarPendencias);

        menuDeclaracao.add(separadorMenuDeclaracaoOnline);

        itemSalvarOnline.setAction(new AcaoDeclaracaoOnline(true));
        // This F6 accelerator is the reason the constructor removes F6 from the split pane's key
        // bindings.
        itemSalvarOnline.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0));
        itemSalvarOnline.setMnemonic('l');
        itemSalvarOnline.setText("Salvar On-line");
        menuDeclaracao.add(itemSalvarOnline);

        itemRecuperarOnline.setAction(new AcaoDeclaracaoOnline(false));
        itemRecuperarOnline.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0));
        itemRecuperarOnline.setMnemonic('r');
        itemRecuperarOnline.setText("Recuperar On-line");
        // Recuperar On-line has both its action and an OuvinteRecuperarOnline listener, so a click
        // runs both.
        itemRecuperarOnline.addActionListener(new OuvinteRecuperarOnline(this));
        menuDeclaracao.add(itemRecuperarOnline);

        menuDeclaracao.add(separadorMenuOnline);

        itemEntregar.setAction(new AcaoEntregarDeclaracao());
        itemEntregar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.CTRL_MASK));
        itemEntregar.setMnemonic('t');
        itemEntregar.setText("Entregar Declaração");
        menuDeclaracao.add(itemEntregar);

        menuDeclaracao.add(separadorMenuEntregar);
        
        itemSair.setAction(new AcaoSair());
        // Alt+F4 is also bound to the Sair action, in addition to the window close that
        // EXIT_ON_CLOSE handles.
        itemSair.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, ActionEvent.ALT_MASK));
        itemSair.setMnemonic('s');
        itemSair.setText("Sair do Programa");
        itemSair.setName("menuDeclSair"); // NOI18N
        menuDeclaracao.add(itemSair);

        barraMenu.add(menuDeclaracao);
        
        // Importações is hidden by limparJanela and shown again by carregarDeclaracao.
        menuImportacoes.setMnemonic('p');
        menuImportacoes.setText("Importações");

        // The first three import items use importer classes directly as their actions, with labels
        // built from EXERCICIO_ANTERIOR.
        itemImportarCarneLeao.setAction(new ImportadorCarneLeao());       
        itemImportarCarneLeao.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
        itemImportarCarneLeao.setMnemonic('C');
        itemImportarCarneLeao.setText("Carnê-Leão " + ConstantesGlobais.EXERCICIO_ANTERIOR);
        menuImportacoes.add(itemImportarCarneLeao);

        itemImportarAtivRural.setAction(new ImportadorAtividadeRural());
        itemImportarAtivRural.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
        itemImportarAtivRural.setMnemonic('A');
        itemImportarAtivRural.setText("Atividade Rural " + ConstantesGlobais.EXERCICIO_ANTERIOR);
        menuImportacoes.add(itemImportarAtivRural);

        itemImportarGCap.setAction(new ImportadorGanhosCapital());
        itemImportarGCap.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
        itemImportarGCap.setMnemonic('G');
        itemImportarGCap.setText("Ganhos de Capital " + ConstantesGlobais.EXERCICIO_ANTERIOR);
        menuImportacoes.add(itemImportarGCap);

        // Like the GCME task button, this item uses AcaoPadrao as its action.
        itemImportarGCME.setAction(new AcaoPadrao());
        itemImportarGCME.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
        itemImportarGCME.setMnemonic('M');
        itemImportarGCME.setText("Ganhos de Capital em Moeda Estrangeira " + ConstantesGlobais.EXERCICIO_ANTERIOR);
        menuImportacoes.add(itemImportarGCME);
        
        menuImportacoes.add(separadorMenuImportacoes);
        
        itemImportarInforme.setAction(new AcaoImportarInformeRendimentos());
        itemImportarInforme.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
        itemImportarInforme.setText("Informe de Rendimentos");
        menuImportacoes.add(itemImportarInforme);
        
        // This item gets no accelerator. The constructor hides it.
        itemInformeQrCode.setAction(new AcaoImportarInformeQrCode());        
        itemInformeQrCode.setText("Informe de Rendimentos Qr Code");
        menuImportacoes.add(itemInformeQrCode);
        
        itemImportarPlanoSaude.setAction(new AcaoImportarInformePlanoSaude());
        itemImportarPlanoSaude.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));        
        itemImportarPlanoSaude.setText("Informe de Plano de Saúde");
        menuImportacoes.add(itemImportarPlanoSaude);

        barraMenu.add(menuImportacoes);
        
        
        
        // The Fichas menu is hidden by limparJanela and shown again by carregarDeclaracao.
        menuFichas.setMnemonic('f');
        menuFichas.setText("Fichas");

        menuFichaDeclaracao.setText("Declaração");

        // Every ficha item opens its screen through AcaoAbrirFicha with a HelpTopics name. An
        // optional second argument, such as Titular, Dependentes, Brasil, Exterior or a currency
        // label, selects a variant of the same ficha.
        itemIdentificacao.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_IDENTIFICACAO));        
        itemIdentificacao.setText("Identificação do Contribuinte");        
        menuFichaDeclaracao.add(itemIdentificacao);

        // Espólio appears twice in this menu, here near the top and again near the bottom as
        // itemEspolio. carregarDeclaracao shows this one for espólio declarations and the other
        // for ajuste declarations, matching the two Espólio buttons.
        itemEspolioSecundarioMenu.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_ESPOLIO));
		itemEspolioSecundarioMenu.setText("Espólio");
		itemEspolioSecundarioMenu.setName("menuItemFichaEspolio2");
		menuFichaDeclaracao.add(itemEspolioSecundarioMenu);

        // Saída is shown only for saída declarations, and Herdeiros only for espólio declarations.
        itemSaida.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_SAIDA));
        itemSaida.setText("Saída");
        itemSaida.setName("menuItemFichaSaida");
        menuFichaDeclaracao.add(itemSaida);

        itemDependentes.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_DEPENDENTES));
        itemDependentes.setText("Dependentes");
        menuFichaDeclaracao.add(itemDependentes);

        itemAlimentandos.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_ALIMENTANDOS));
        itemAlimentandos.setText("Alimentandos");
        menuFichaDeclaracao.add(itemAlimentandos);
       
        itemHerdeiros.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_HERDEIROS));
        itemHerdeiros.setText("Herdeiros/Meeiro");
        menuFichaDeclaracao.add(itemHerdeiros);
        
        menuRendTribPJ.setText("Rendimentos Tributáveis Recebidos de PJ");
        	// The titular item and the dependentes item open the same ficha and differ only in the
        	// second argument.
        	itemRendPJTitular.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_RENDIMENTOS_PJ, "Titular"));
        	itemRendPJTitular.setText("pelo Titular");
		menuRendTribPJ.add(itemRendPJTitular);
        	itemRendPJDependentes.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_RENDIMENTOS_PJ, "Dependentes"));
        	itemRendPJDependentes.setText("pelos Dependentes");
		menuRendTribPJ.add(itemRendPJDependentes);		
        menuFichaDeclaracao.add(menuRendTribPJ);
        
		menuRendTribPFExterior.setText("Rendimentos Tributáveis Recebidos de PF e do Exterior");
			itemRendPFExteriorTitular.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_RENDIMENTOS_PF_EXTERIOR, "Titular"));
			itemRendPFExteriorTitular.setText("pelo Titular");
		menuRendTribPFExterior.add(itemRendPFExteriorTitular);
			itemRendPFExteriorDependentes.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_RENDIMENTOS_PF_EXTERIOR, "Dependentes"));
			itemRendPFExteriorDependentes.setText("pelos Dependentes");
		menuRendTribPFExterior.add(itemRendPFExteriorDependentes);
        menuFichaDeclaracao.add(menuRendTribPFExterior);
		
        itemRendIsentos.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_RENDIMENTOS_ISENTOS));
        itemRendIsentos.setText("Rendimentos Isentos e Não Tributáveis");
        menuFichaDeclaracao.add(itemRendIsentos);

        itemRendExclusiva.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_TRIBUTACAO_EXCLUSIVA));
        itemRendExclusiva.setText("Rendimentos Sujeitos à Tributação Exclusiva/Definitiva");
        menuFichaDeclaracao.add(itemRendExclusiva);

		menuRendPJSuspensa.setText("Rend. Trib. Receb. de PJ (Imposto com Exigibilidade Suspensa)");
			itemRendPJSuspTitular.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_RENDIMENTOS_PJ_SUSPENSA, "Titular"));
			itemRendPJSuspTitular.setText("pelo Titular");
		menuRendPJSuspensa.add(itemRendPJSuspTitular);
			itemRendPJSuspDependentes.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_RENDIMENTOS_PJ_SUSPENSA, "Dependentes"));
			itemRendPJSuspDependentes.setText("pelos Dependentes");
		menuRendPJSuspensa.add(itemRendPJSuspDependentes);
        menuFichaDeclaracao.add(menuRendPJSuspensa);
            
		menuRendAcumulados.setText("Rendimentos Recebidos Acumuladamente");
			itemRendAcumTitular.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_RENDIMENTOS_ACUMULADOS, "Titular"));
			itemRendAcumTitular.setText("pelo Titular");
		menuRendAcumulados.add(itemRendAcumTitular);
			itemRendAcumDependentes.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_RENDIMENTOS_ACUMULADOS, "Dependentes"));
			itemRendAcumDependentes.setText("pelos Dependentes");
		menuRendAcumulados.add(itemRendAcumDependentes);
        menuFichaDeclaracao.add(menuRendAcumulados);        
		
        itemImpostoPago.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_IMPOSTO_PAGO));        
        itemImpostoPago.setText("Imposto Pago");
        menuFichaDeclaracao.add(itemImpostoPago);
        
        itemPagamentos.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_PAGAMENTOS));
        itemPagamentos.setText("Pagamentos Efetuados");
        menuFichaDeclaracao.add(itemPagamentos);

        itemDoacoesEfetuadas.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_DOACOES));
        itemDoacoesEfetuadas.setText("Doações Efetuadas");
        menuFichaDeclaracao.add(itemDoacoesEfetuadas);

        itemBensDireitos.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_BENS));
        itemBensDireitos.setText("Bens e Direitos");
        menuFichaDeclaracao.add(itemBensDireitos);

        itemDividasOnus.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_DIVIDAS));
        itemDividasOnus.setText("Dívidas e Ônus Reais");
        menuFichaDeclaracao.add(itemDividasOnus);
        
        // itemConjuge is built and added to the menu, but carregarDeclaracao hides it for every
        // declaration type.
        itemConjuge.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_CONJUGE));
        itemConjuge.setText("Informações do Cônjuge ou Companheiro(a)");
        itemConjuge.setName("menuConjuge");
        menuFichaDeclaracao.add(itemConjuge);
        
        itemEspolio.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_ESPOLIO));
        itemEspolio.setText("Espólio");
        itemEspolio.setName("menuItemFichaEspolio");
        menuFichaDeclaracao.add(itemEspolio);
        
        // The menu text for partidos is longer than the label of the matching task button, but
        // both open FICHA_DOACOES_PARTIDOS.
        itemDoacoesPartidos.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_DOACOES_PARTIDOS));
        itemDoacoesPartidos.setText("Doações a Partidos Políticos, Comitês Financeiros e Candidatos a Cargos Eletivos");
        menuFichaDeclaracao.add(itemDoacoesPartidos);

        menuFichas.add(menuFichaDeclaracao);

            // Atividade Rural has two parallel submenus with the same six items, which differ only
            // in the Brasil or Exterior argument.
            menuAtivRural.setText("Atividade Rural");

            menuAtivRuralBrasil.setText("no Brasil");

            itemDadosImovelBrasil.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_AR_IMOVEL, "Brasil"));
            itemDadosImovelBrasil.setText("Dados e Identificação do Imóvel Explorado");
            menuAtivRuralBrasil.add(itemDadosImovelBrasil);

            itemReceitasBrasil.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_AR_RECEITAS_DESPESAS, "Brasil"));
            itemReceitasBrasil.setText("Receitas e Despesas");
            menuAtivRuralBrasil.add(itemReceitasBrasil);

            itemApuracaoBrasil.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_AR_APURACAO, "Brasil"));
            itemApuracaoBrasil.setText("Apuração do Resultado");
            menuAtivRuralBrasil.add(itemApuracaoBrasil);

            itemRebanhoBrasil.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_AR_REBANHO, "Brasil"));
            itemRebanhoBrasil.setText("Movimentação do Rebanho");
            menuAtivRuralBrasil.add(itemRebanhoBrasil);

            itemBensAtivBrasil.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_AR_BENS, "Brasil"));
            itemBensAtivBrasil.setText("Bens da Atividade Rural");
            menuAtivRuralBrasil.add(itemBensAtivBrasil);

            itemDividasBrasil.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_AR_DIVIDAS, "Brasil"));
            itemDividasBrasil.setText("Dívidas Vinculadas à Atividade Rural");
            menuAtivRuralBrasil.add(itemDividasBrasil);

          menuAtivRural.add(menuAtivRuralBrasil);
            
            // The Exterior submenu repeats the six Brasil items with Exterior as the second
            // argument.
            menuAtivRuralExterior.setText("no Exterior");

            itemDadosImovelExterior.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_AR_IMOVEL, "Exterior"));
            itemDadosImovelExterior.setText("Dados e Identificação do Imóvel Explorado");
            menuAtivRuralExterior.add(itemDadosImovelExterior);

            itemReceitasExterior.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_AR_RECEITAS_DESPESAS, "Exterior"));
            itemReceitasExterior.setText("Receitas e Despesas");
            menuAtivRuralExterior.add(itemReceitasExterior);

            itemApuracaoExterior.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_AR_APURACAO, "Exterior"));
            itemApuracaoExterior.setText("Apuração do Resultado");
            menuAtivRuralExterior.add(itemApuracaoExterior);

            itemRebanhoExterior.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_AR_REBANHO, "Exterior"));
            itemRebanhoExterior.setText("Movimentação do Rebanho");
            menuAtivRuralExterior.add(itemRebanhoExterior);

            itemBensExterior.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_AR_BENS, "Exterior"));
            itemBensExterior.setText("Bens da Atividade Rural");
            menuAtivRuralExterior.add(itemBensExterior);

            itemDividasExterior.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_AR_DIVIDAS, "Exterior"));
            itemDividasExterior.setText("Dívidas Vinculadas à Atividade Rural");
            menuAtivRuralExterior.add(itemDividasExterior);

    menuAtivRural.add(menuAtivRuralExterior);

menuFichas.add(menuAtivRural);

		// Ganhos de Capital has three items with no second argument, one for each ficha of the
		// matching task pane.
		menuGanhosCapital.setText("Ganhos de Capital");

		itemGCBensImoveis.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_GC_IMOVEIS));
		itemGCBensImoveis.setText("Bens Imóveis");
		menuGanhosCapital.add(itemGCBensImoveis);

		itemGCMoveis.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_GC_MOVEIS));
		itemGCMoveis.setText("Direitos/Bens Móveis");
		menuGanhosCapital.add(itemGCMoveis);

		itemGCSocietarias.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_GC_PARTICIPACOES));
		itemGCSocietarias.setText("Participações Societárias");
		menuGanhosCapital.add(itemGCSocietarias);		
        
menuFichas.add(menuGanhosCapital);

		menuMoedaEstrangeira.setText("Moeda Estrangeira");

			menuBensMoeda.setText("Bens, Direitos ou Aplicações Financeiras");

			// Three items open the same FICHA_ME_BENS ficha, each with a different currency
			// argument.
			itemMEAuferidosReais.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_ME_BENS, "Reais"));
			itemMEAuferidosReais.setText("Rendimentos Auferidos em Reais");
			menuBensMoeda.add(itemMEAuferidosReais);

			itemMEAuferidosMoeda.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_ME_BENS, "Moeda Estrangeira"));
			itemMEAuferidosMoeda.setText("Rendimentos Auferidos em Moeda Estrangeira");
			menuBensMoeda.add(itemMEAuferidosMoeda);

			itemMEAuferidosAmbos.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_ME_BENS, "Reais e Moeda Estrangeira"));
			itemMEAuferidosAmbos.setText("Rendimentos Auferidos em Reais e em Moeda Estrangeira");
			menuBensMoeda.add(itemMEAuferidosAmbos);
		
		menuMoedaEstrangeira.add(menuBensMoeda);

		itemMEEspecie.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_ME_ESPECIE));
		itemMEEspecie.setText("Espécie");
		menuMoedaEstrangeira.add(itemMEEspecie);
		
menuFichas.add(menuMoedaEstrangeira);

		// Renda Variável has two submenus, each split into titular and dependentes.
		menuRendaVariavel.setText("Renda Variável");

			menuOperacoesComuns.setText("Operações Comuns/Day-Trade");

			itemRVComunsTitular.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_RV_OPERACOES_COMUNS, "Titular"));
			itemRVComunsTitular.setText("pelo Titular");
			menuOperacoesComuns.add(itemRVComunsTitular);

			itemRVComunsDependentes.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_RV_OPERACOES_COMUNS, "Dependentes"));
			itemRVComunsDependentes.setText("pelos Dependentes");
			menuOperacoesComuns.add(itemRVComunsDependentes);

		menuRendaVariavel.add(menuOperacoesComuns);

			menuOperacoesFII.setText("Operações Fundos Investimento Imobiliário");

			itemRVFIITitular.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_RV_FII, "Titular"));
			itemRVFIITitular.setText("pelo Titular");
			menuOperacoesFII.add(itemRVFIITitular);

			itemRVFIIDependentes.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_RV_FII, "Dependentes"));
			itemRVFIIDependentes.setText("pelos Dependentes");
			menuOperacoesFII.add(itemRVFIIDependentes);
		
		menuRendaVariavel.add(menuOperacoesFII);		
		
menuFichas.add(menuRendaVariavel);
        
        // Comparativo uses its own action class and is shown only for ajuste declarations.
        itemComparativo.setAction(new AcaoComparativo());
        itemComparativo.setText("Comparativo");
        itemComparativo.setName("menuComparativo");
        menuFichas.add(itemComparativo);
        
		menuResumo.setText("Resumo da Declaração");

		// Of the four resumo items, the two named here are hidden for non-completa declarations by
		// both carregarDeclaracao and aoAtualizarDeclaracao.
		itemResumoRendTrib.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_RESUMO_RENDIMENTOS));
		itemResumoRendTrib.setText("Rendimentos Tributáveis e Deduções");
		itemResumoRendTrib.setName("resumoRendTribDed");
		menuResumo.add(itemResumoRendTrib);

		itemResumoDoacoesECA.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_RESUMO_DOACOES_ECA));
		itemResumoDoacoesECA.setText("Doações Diretamente na Declaração - ECA");
		menuResumo.add(itemResumoDoacoesECA);

		itemResumoCalculo.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_CALCULO_IMPOSTO));
		itemResumoCalculo.setText("Cálculo do Imposto");
		menuResumo.add(itemResumoCalculo);

		itemResumoOutras.setAction(new AcaoAbrirFicha(HelpTopics.FICHA_OUTRAS_INFORMACOES));
		itemResumoOutras.setText("Outras Informações");
		menuResumo.add(itemResumoOutras);
        
menuFichas.add(menuResumo);        
              
barraMenu.add(menuFichas);

menuFerramentas.setMnemonic('t');
        menuFerramentas.setText("Ferramentas");

        // The opção item has no action. Its OuvinteOpcaoTributacao listener handles the click, and
        // ajustarOpcaoTributacao rewrites its text to name the option that is not currently
        // chosen.
        itemOpcaoCompleta.setMnemonic('m');
        itemOpcaoCompleta.setText("Opção pela Tributação utilizando as deduções legais (Completa)");
        itemOpcaoCompleta.addActionListener(new OuvinteOpcaoTributacao(this));
        menuFerramentas.add(itemOpcaoCompleta);

        // Cópia de Segurança groups Gravar and Restaurar. atualizarEstadoBotoes enables Gravar
        // only when declarations exist.
        menuCopiaSeguranca.setMnemonic('p');
        menuCopiaSeguranca.setText("Cópia de Segurança");

			itemGravar.setAction(new AcaoGravarCopia());
			itemGravar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_K, ActionEvent.CTRL_MASK));
			itemGravar.setMnemonic('g');
			itemGravar.setText("Gravar");
		menuCopiaSeguranca.add(itemGravar);
			
			
			itemRestaurar.setAction(new AcaoRestaurarCopia());
			itemRestaurar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, ActionEvent.CTRL_MASK));
			itemRestaurar.setMnemonic('r');
			itemRestaurar.setText("Restaurar");
		menuCopiaSeguranca.add(itemRestaurar);
		
	menuFerramentas.add(menuCopiaSeguranca);
			
		itemVerificarAtualizacoes.setAction(new AcaoVerificarAtualizacoes());
		itemVerificarAtualizacoes.setMnemonic('a');
		itemVerificarAtualizacoes.setText("Verificar Atualizações");
		menuFerramentas.add(itemVerificarAtualizacoes);
		
        // Recuperação de Nomes holds two items, each with its own action class.
        menuRecuperacaoNomes.setMnemonic('R');
        menuRecuperacaoNomes.setText("Recuperação de Nomes");

        itemAtivarDesativar.setAction(new AcaoAtivarRecuperacaoNomes());
        itemAtivarDesativar.setMnemonic('t');
        itemAtivarDesativar.setText("Ativar/Desativar");
        menuRecuperacaoNomes.add(itemAtivarDesativar);

        itemLimpar.setAction(new AcaoLimparRecuperacaoNomes());
        itemLimpar.setMnemonic('L');
        itemLimpar.setText("Limpar");
        menuRecuperacaoNomes.add(itemLimpar);
	
menuFerramentas.add(menuRecuperacaoNomes);
		
		menuFerramentas.add(separadorFerramentas);
		
        // Ctrl+Alt+A opens the calculator from the menu. The toolbar and the Ferramentas pane have
        // their own calculator controls.
        itemCalculadora.setAction(new AcaoCalculadora());
        itemCalculadora.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
        itemCalculadora.setMnemonic('c');
        itemCalculadora.setText("Calculadora");
        menuFerramentas.add(itemCalculadora);

barraMenu.add(menuFerramentas);

menuAjuda.setMnemonic('j');
        menuAjuda.setText("Ajuda");

        // Most help items use AcaoAjuda with a topic string, and every help shortcut uses
        // Alt+Shift with a letter.
        itemConteudo.setAction(new AcaoAjuda("Índice"));
        itemConteudo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.ALT_MASK | ActionEvent.SHIFT_MASK));
        itemConteudo.setMnemonic('c');
        itemConteudo.setText("Conteúdo");
        menuAjuda.add(itemConteudo);

        itemTutorial.setAction(new AcaoTutorial());
        itemTutorial.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, ActionEvent.ALT_MASK | ActionEvent.SHIFT_MASK));
        itemTutorial.setMnemonic('t');
        itemTutorial.setText("Tutorial");
        menuAjuda.add(itemTutorial);
        
        itemInstrucoes.setAction(new AcaoAjuda("Fichas da Declaração"));
        itemInstrucoes.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.ALT_MASK | ActionEvent.SHIFT_MASK));
        itemInstrucoes.setMnemonic('i');
        itemInstrucoes.setText("Instruções de Preenchimento");
        menuAjuda.add(itemInstrucoes);
        
        itemComoFazer.setAction(new AcaoAjuda("Como fazer para..."));
        itemComoFazer.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.ALT_MASK | ActionEvent.SHIFT_MASK));
        itemComoFazer.setMnemonic('f');
        itemComoFazer.setText("Como Fazer para...");
        menuAjuda.add(itemComoFazer);

        itemErrosFrequentes.setAction(new AcaoAjuda("Erros mais Frequentes"));
        itemErrosFrequentes.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.ALT_MASK | ActionEvent.SHIFT_MASK));
        itemErrosFrequentes.setMnemonic('e');
        itemErrosFrequentes.setText("Erros mais Frequentes no Preenchimento da Declaração");
        menuAjuda.add(itemErrosFrequentes);

        itemPerguntasRespostas.setAction(new AcaoPerguntasRespostas());
        itemPerguntasRespostas.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, ActionEvent.ALT_MASK | ActionEvent.SHIFT_MASK));
        itemPerguntasRespostas.setMnemonic('g');
        itemPerguntasRespostas.setText("Perguntas e Respostas");
        menuAjuda.add(itemPerguntasRespostas);
        
        itemPerguntasFrequentes.setAction(new AcaoAjuda("Perguntas mais Frequentes"));
        itemPerguntasFrequentes.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.ALT_MASK | ActionEvent.SHIFT_MASK));
        itemPerguntasFrequentes.setMnemonic('r');
        itemPerguntasFrequentes.setText("Perguntas mais Frequentes");
        menuAjuda.add(itemPerguntasFrequentes);

        menuAjuda.add(separadorAjudaPerguntas);
        
        // This topic comes from the AjudaIf constant instead of a literal string.
        itemProgramasRFB.setAction(new AcaoAjuda(AjudaIf.HELP_ID_PRINCIPAIS_PROGRAMAS));
        itemProgramasRFB.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.ALT_MASK | ActionEvent.SHIFT_MASK));
        itemProgramasRFB.setMnemonic('p');
        itemProgramasRFB.setText("Programas de IRPF disponibilizados pela RFB");
        menuAjuda.add(itemProgramasRFB);

        menuAjuda.add(separadorAjudaProgramas);

        // Leãozinho and the memória item have their own action classes rather than AcaoAjuda
        // topics.
        itemLeaozinho.setAction(new AcaoLeaozinho());
        itemLeaozinho.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.ALT_MASK | ActionEvent.SHIFT_MASK));
        itemLeaozinho.setMnemonic('l');
        itemLeaozinho.setText("Leãozinho");
        menuAjuda.add(itemLeaozinho);
        

        itemMemoriaReceita.setAction(new AcaoMemoriaReceita());
        itemMemoriaReceita.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, ActionEvent.ALT_MASK | ActionEvent.SHIFT_MASK));
        itemMemoriaReceita.setMnemonic('m');
        itemMemoriaReceita.setText("Memória da Receita Federal do Brasil");
        menuAjuda.add(itemMemoriaReceita);
        
        menuAjuda.add(separadorAjudaSobre);

        // The Sobre label includes ConstantesGlobais.EXERCICIO, read when the menu is built.
        itemSobre.setAction(new AcaoSobre());
        itemSobre.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.ALT_MASK | ActionEvent.SHIFT_MASK));
        itemSobre.setMnemonic('s');
        itemSobre.setText("Sobre o IRPF " + ConstantesGlobais.EXERCICIO);
        menuAjuda.add(itemSobre);

        itemAjudaAcessibilidade.setAction(new AcaoAjudaAcessibilidade());
        // F11 with no modifier opens the accessibility help.
        itemAjudaAcessibilidade.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0));
        itemAjudaAcessibilidade.setMnemonic('A');
        itemAjudaAcessibilidade.setText("Ajuda de Acessibilidade");
        menuAjuda.add(itemAjudaAcessibilidade);
        
        itemNovidades.setAction(new AcaoNovidades());
        itemNovidades.setMnemonic('N');
        itemNovidades.setText("Novidades do IRPF " + ExercicioUtil.getAnoExercicio());
        menuAjuda.add(itemNovidades);

        barraMenu.add(menuAjuda);
        
        // Testes is always added to the bar. The constructor decides whether to fill it or hide
        // it.
        menuTestes.setText("Testes");
        
        barraMenu.add(menuTestes);       
        
        // This menu is a disabled status label. Setting the same image as its disabled icon stops
        // Swing from drawing a greyed-out copy. carregarDeclaracao fills its text.
        menuContribuinte.setIcon(new ImageIcon(getClass().getResource("/icones/png14px/usuario.png")));
        menuContribuinte.setDisabledIcon((new ImageIcon(getClass().getResource("/icones/png14px/usuario.png"))));
        menuContribuinte.setEnabled(false);
        menuContribuinte.setFocusable(false);
        // The horizontal glue pushes the three status menus to the right end of the menu bar.
        barraMenu.add(Box.createHorizontalGlue());
        barraMenu.add(menuContribuinte);
        
        // The ajuste icon and text are only the starting values. carregarDeclaracao replaces them
        // for espólio and saída declarations.
        menuDeclaracaoAjuste.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/AB_ajuste.png")));
        menuDeclaracaoAjuste.setText("Declaração de Ajuste");
        menuDeclaracaoAjuste.setDisabledIcon((new ImageIcon(getClass().getResource("/icones/png16px/AB_ajuste.png"))));
        menuDeclaracaoAjuste.setEnabled(false);
        menuDeclaracaoAjuste.setFocusable(false);
        barraMenu.add(menuDeclaracaoAjuste);
        
        // The version menu's text is replaced in the constructor with the value from the
        // application properties.
        menuVersao.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/Icon_barraTitulo_16px.png")));
        menuVersao.setText("Versão");
        menuVersao.setDisabledIcon((new ImageIcon(getClass().getResource("/icones/png16px/Icon_barraTitulo_16px.png"))));
        menuVersao.setEnabled(false);
        menuVersao.setFocusable(false);
        barraMenu.add(menuVersao);

        setJMenuBar(barraMenu);

        // pack sizes the frame from the preferred sizes at this point. The tabs and divider
        // changes the constructor makes afterwards are not part of that size.
        pack();
		
	}	
	
	/**
	 * Returns whatever component is on the split's left side, which is painelEsquerdo as built.
	 */
	public java.awt.Component getAreaArvore() {
		return splitPane.getLeftComponent();
	}

	/**
	 * Returns the inner panel of the right-hand scroll area, not the scroll pane itself;
	 * getScrollAreaPaineis returns that.
	 */
	public java.awt.Component getAreaPaineis() {
		return areaPaineis;
	}
	
	public java.awt.Component getArvore() {
		return null;
	}
	
	public java.awt.Component getComponent(String nomeCompontete) {
		return null;
	}

	public Map<String, Component> getComponentes() {
		return null;
	}
	
	/**
	 * The frame is its own main window for the platform.
	 */
	public javax.swing.JFrame getJanelaPrincipal() {
		return this;
	}

	public javax.swing.JPanel getPainelPrincipal() {
		return painelPrincipal;
	}
	
	/**
	 * The split pane, returned typed as a plain Component.
	 */
	public Component getPainelSplit() {
       return splitPane;
    }

    public java.awt.Component getScrollAreaPaineis() {
        return scrollPaineis;
    }
	
	public java.awt.Component getToolbar() {
		return null;
	}

    /**
     * Clears the highlight on every listed button and sets it on each button whose panel name
     * equals nome. The loop never stops early, so a ficha that is also a favourite is highlighted
     * twice, once in Favoritas and once in its own pane. Início is not listed, so a dashboard name
     * just clears every highlight.
     */
    public final void selecionarBotao(final String nome) {
        final List<Component> botoes = this.listarBotoes();
        for(Component botao : botoes){
        
        	if(botao instanceof BotaoTarefa) {
                BotaoTarefa botaoTarefa = (BotaoTarefa) botao;
                botaoTarefa.setDestacado(false);
                if(botaoTarefa.getNomePainel().equals(nome))
                	botaoTarefa.setDestacado(true);
            }
        }
    }
    
    /**
     * Two names are answered without searching: the pendências panel and the dashboard, since
     * Início is in no pane. Otherwise the first match in listarBotoes order wins. Favourites come
     * first, so for a favourite ficha the favourite copy is returned, not the button in its own
     * pane. Returns null when nothing matches, and a null nome throws at the first equals.
     */
    public final BotaoTarefa buscarBotao(String nome){        
    	final List<Component> botoes = this.listarBotoes();
    	if (nome.equals(PainelVerificarPendencias.class.getName())){
    		return this.botaoVerificarPendencias;
    	}
    	if (nome.equals(PainelDashboard.class.getName())){
    		return this.botaoInicio;
    	}
        for(Component botao : botoes) {            
            if(botao instanceof BotaoTarefa) {
                BotaoTarefa botaoTarefa = (BotaoTarefa) botao;
                if(botaoTarefa.getNomePainel().equals(nome)) {
                	return botaoTarefa;
                }
            }
        }
        return null;
    }
    
    public final JTaskTabs getAbas() {
    	return this.abas;
    }

    /** O mesmo objeto de getAbas: as abas das telas abertas. */
    public final JTaskTabs getTaskTabs() {
    	return getAbas();
    }

    /** A tela (botão de tarefa) da ficha cujo painel é nome, ou null. */
    public final ComponenteTela obterComponente(String nome) {
    	// Follows the rules of buscarBotao: it returns the favourite copy when one exists and null
    	// for an unknown name.
    	return buscarBotao(nome);
    }

    /** Exibe o painel de nome dado na área principal e realça o botão da sua ficha. */
    public final void exibirTela(String nome) {
    	// Order of steps: the controller opens the panel, every matching button is highlighted,
    	// then only the button buscarBotao finds is marked selected. For a favourite ficha that
    	// button is the favourite copy. For the dashboard name it is Início.
    	AppWindowController.abrePainel(nome);
    	selecionarBotao(nome);
    	BotaoTarefa botao = buscarBotao(nome);
    	if (botao != null) {
    		botao.setSelecionado(true);
    	}
    }

    /** O nó de navegação da ficha cujo painel é nome (as pendências o usam para ir à ficha). */
    public final NodoFicha obterNodo(String nome) {
    	// Returns a new node on each call. The node keeps only the name and does not check that
    	// the ficha exists.
    	return new NodoFicha(nome);
    }

    /** Uma ficha como destino de navegação: selecioná-la é o mesmo que acionar o seu botão. */
    public static final class NodoFicha {
    	private final String nome;

    	NodoFicha(String nome) {
    		this.nome = nome;
    	}

    	/**
    	 * Opens the ficha the same way the Fichas menu does: it runs a new AcaoAbrirFicha with an
    	 * ActionEvent whose source is this node and whose command is the ficha name.
    	 */
    	public void selecionar(boolean foco) {
    		new AcaoAbrirFicha(nome).executarAcao(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, nome));
    	}
    }

    /** Depois de aberta a declaração: a aba Início, com o painel inicial, é a única aberta. */
    public final void atualizaAposAbrir() {
    	// Order of steps: extra tabs are closed, the strip is made visible, Início is opened only
    	// if no tab remains, index 0 is selected and the dashboard is shown. With 3 tabs open, 2
    	// are closed and the first is selected. With 0 tabs, Início becomes the only tab.
    	fecharAbasExtras();
    	this.abas.setVisible(true);
    	if (this.abas.getPainelAbas().getTabCount() == 0) {
    		this.abas.abrirAba(this.botaoInicio.getName(), this.botaoInicio, true);
    	}
    	this.abas.getPainelAbas().setSelectedIndex(0);
    	exibirTela(PainelDashboard.class.getName());
    }

    /** Depois de fechada a declaração: nenhuma aba fica aberta. */
    public final void atualizaAposFechar() {
    	// First trims to one tab, then removes index 0 until no tab is left, with the removendo
    	// flag raised around this second loop as well. The strip is hidden, Início is flagged as
    	// initial again, and passing the dashboard name to selecionarBotao clears every highlight,
    	// because Início is not among the listed buttons.
    	fecharAbasExtras();
    	this.abas.setRemovendoAbas(true);
    	while (this.abas.getPainelAbas().getTabCount() > 0) {
    		this.abas.removerAba(0);
    	}
    	this.abas.setRemovendoAbas(false);
    	this.abas.setVisible(false);
    	this.botaoInicio.setInicial(true);
    	selecionarBotao(PainelDashboard.class.getName());
    }

    /**
     * Antes de encerrar o programa com a declaração aberta: ela é gravada e fechada (os avisos
     * de valores altos podem impedir). true quando foi fechada.
     */
    public final boolean confirmarFechamento() {
    	// Asks the controller to close the declaration, then reports the outcome by checking
    	// whether any declaration is still open.
    	AppWindowController.fechaDeclaracao();
    	return !AppWindowController.temDeclaracaoAberta();
    }

    /**
     * Works like selecionarBotao but matches on the type of each button's action through
     * isInstance, so subclasses of classe match too. A button whose action is null never matches,
     * because isInstance(null) is false.
     */
    public final void selecionarPorClasse(final Class<? extends AbstractAction> classe) {
        final List<Component> botoes = this.listarBotoes();
        for(Component botao : botoes)
            if(botao instanceof BotaoTarefa) {
                BotaoTarefa botaoTarefa = (BotaoTarefa) botao;
                botaoTarefa.setDestacado(false);
                if(classe.isInstance(botaoTarefa.getAcao()))
                    botaoTarefa.setDestacado(true);
            }
    }

    /**
     * Builds a new list of the direct children of the seven left-hand panes: favourites first,
     * then fichas, rural, GCAP, GCME, renda variável and resumo. The command panes and Início are
     * not included. The list can contain the placeholder label, which every caller skips with
     * instanceof.
     */
    private final List<Component> listarBotoes() {
        final ArrayList<Component> botoes = new ArrayList<Component>();
        Collections.addAll(botoes, this.painelFavoritos.getContentPane().getComponents());
        Collections.addAll(botoes, this.painelFichas.getContentPane().getComponents());
        Collections.addAll(botoes, this.painelAtivRural.getContentPane().getComponents());
        Collections.addAll(botoes, this.painelGCAP.getContentPane().getComponents());
        Collections.addAll(botoes, this.painelGCME.getContentPane().getComponents());
        Collections.addAll(botoes, this.painelRendaVariavel.getContentPane().getComponents());
        Collections.addAll(botoes, this.painelResumo.getContentPane().getComponents());
        return botoes;
    }

    /**
     * Clears the open-panel reference of every listed button whose panel name equals nome,
     * including the favourite copy. Highlight and selection stay as they are.
     */
    public final void limparSelecao(final String nome) {
        final List<Component> botoes = this.listarBotoes();
        for(Component botao : botoes)
            if(botao instanceof BotaoTarefa) {
                BotaoTarefa botaoTarefa = (BotaoTarefa) botao;
                if(botaoTarefa.getNomePainel().equals(nome))
                	botaoTarefa.setPainelAberto(null);
            }
    }

    /**
     * Returns the panel name of the first selected button in listarBotoes order, so a selected
     * favourite copy is reported before its original. Returns an empty string, not null, when no
     * button is selected.
     */
    public final String getBotaoSelecionado() {
        final List<Component> botoes = this.listarBotoes();
        for(Component botao : botoes)
            if(botao instanceof BotaoTarefa) {
                BotaoTarefa botaoTarefa = (BotaoTarefa) botao;
                if(botaoTarefa.isSelecionado())
                    return botaoTarefa.getNomePainel();
            }
        return "";
    }

    @Override
    public final void atualizarEstadoBotoes() {
        // Every control that needs at least one existing declaration follows this one flag from
        // the controller. Nova, Fechar and the controls not listed here are left alone. Fechar is
        // handled by limparJanela and carregarDeclaracao.
        boolean ativo = AppWindowController.existemDeclaracoes();
        this.botaoAbrir.setEnabled(ativo);
        this.botaoDeclaracao.setEnabled(ativo);
        this.botaoRendimentosPF.setEnabled(ativo);
        this.botaoDarfIRPF.setEnabled(ativo);
        this.botaoRelacaoDeclaracoes.setEnabled(ativo);
        this.botaoGravarCopia.setEnabled(ativo);
        this.botaoExcluir.setEnabled(ativo);
        this.botaoEntregar.setEnabled(ativo);
        this.itemExcluir.setEnabled(ativo);
        this.itemAbrir.setEnabled(ativo);
        this.itemImprimirDeclaracao.setEnabled(ativo);
        this.itemImprimirDarfIRPF.setEnabled(ativo);
        this.itemImprimirRelacao.setEnabled(ativo);
        this.itemPDFDeclaracao.setEnabled(ativo);
        this.itemPDFRelacao.setEnabled(ativo);
        this.itemEntregar.setEnabled(ativo);
        this.itemGravar.setEnabled(ativo);  
        this.itemPopupDeclaracao.setEnabled(ativo);
        this.itemPopupDarfIRPF.setEnabled(ativo);
        this.itemPopupRelacao.setEnabled(ativo);
        this.botaoToolbarAbrir.setEnabled(ativo);
        this.botaoToolbarExcluir.setEnabled(ativo);
        this.botaoToolbarEntregar.setEnabled(ativo);
    }
    
    @Override
    public final void limparJanela() {
        // Returns the window to its no-declaration state: status menus cleared and hidden,
        // declaration-only controls disabled, ficha panes collapsed, Importações and Fichas
        // hidden, the comparativo panel removed, and the shared gradient panel shown. Emptying
        // painelFichasDetalhe is what lets the next carregarDeclaracao add a fresh comparativo as
        // component 0.
        this.menuContribuinte.setText(null);
        this.menuContribuinte.setVisible(false);
        this.menuDeclaracaoAjuste.setText(null);
        this.menuDeclaracaoAjuste.setVisible(false);
        this.itemFechar.setEnabled(false);
        this.botaoFechar.setEnabled(false);
        this.botaoToolbarFechar.setEnabled(false);
        this.botaoToolbarVerificar.setEnabled(false);
        this.itemVerificarPendencias.setEnabled(false);
        this.itemSalvarOnline.setEnabled(false);
        this.itemOpcaoCompleta.setVisible(false);
        this.botaoSalvarOnline.setEnabled(false);
        this.paneTarefas1.setCollapsed(true);
        this.menuImportacoes.setVisible(false);
        this.menuFichas.setVisible(false);
        this.painelFichasDetalhe.removeAll();
        this.painelFichasDetalhe.setVisible(false);
        PlataformaPPGD.getPlataforma().mudaPainelExibido(MainWindow.painelGradiente);
        
    }    
    
    @Override
    public final void aoAlterarDeclaracao() {
		
	}
    
    /**
     * Precondition: the first child of painelFichasDetalhe must be a PainelComparativoAuxiliar.
     * Otherwise the cast throws, and on an empty panel getComponent throws first. For a completa
     * declaration, the menu item names the simplified option and the completa radio is selected.
     * Otherwise it is the other way round. The return stops the second branch from also running.
     */
    private void ajustarOpcaoTributacao(IdentificadorDeclaracao id) {
        if(id.isCompleta()){
            itemOpcaoCompleta.setText("Opção pela tributação utilizando o desconto simplificado (Simplificada)");
            ((PainelComparativoAuxiliar) this.painelFichasDetalhe.getComponent(0)).getOpcaoCompleta().setSelected(true);        
            return;
        }
        itemOpcaoCompleta.setText("Opção pela tributação utilizando as deduções legais (Completa)");
        ((PainelComparativoAuxiliar)this.painelFichasDetalhe.getComponent(0)).getOpcaoSimplificada().setSelected(true);
    }
    
    @Override
    public final void aoGravarDeclaracao() {
    }

    @Override
    public final void aoEncerrar() {
    }
    
    @Override
    public final void carregarDeclaracao() {
    	// Everything below reads the controller's current declaration, so it must be set before
    	// this callback runs.
    	final IdentificadorDeclaracao id = AppWindowController.getDeclaracaoAtual().getIdentificadorDeclaracao();
        this.menuContribuinte.setText("Contribuinte: " + id.getNome().naoFormatado() + " - (CPF: "
        		+ id.getCpf().formatado()+")");
        this.menuContribuinte.setVisible(true);
        // Types are checked in the order espólio, saída, ajuste, so a declaration flagged both as
        // espólio and as saída gets the espólio label and icon. The same icon is set as the
        // disabled icon because the menu stays disabled.
        if(id.isEspolio()) {
            this.menuDeclaracaoAjuste.setText("Declaração Final de Espólio");
            this.menuDeclaracaoAjuste.setIcon(Alertas.carregarIcone("/icones/png16px/AB_espolio.png"));
            this.menuDeclaracaoAjuste.setDisabledIcon(Alertas.carregarIcone("/icones/png16px/AB_espolio.png"));
        } else if(id.isSaida()){
            this.menuDeclaracaoAjuste.setText("Declaração de Saída");
            this.menuDeclaracaoAjuste.setIcon(Alertas.carregarIcone("/icones/png16px/AB_saida.png"));
            this.menuDeclaracaoAjuste.setDisabledIcon(Alertas.carregarIcone("/icones/png16px/AB_saida.png"));
        } else {
            this.menuDeclaracaoAjuste.setText("Declaração de Ajuste");
            this.menuDeclaracaoAjuste.setIcon(Alertas.carregarIcone("/icones/png16px/AB_ajuste.png"));
            this.menuDeclaracaoAjuste.setDisabledIcon(Alertas.carregarIcone("/icones/png16px/AB_ajuste.png"));
        }
        this.menuDeclaracaoAjuste.setVisible(true);
        // These are the Fechar, pendências and Salvar On-line controls that limparJanela disabled.
        this.itemFechar.setEnabled(true);
        this.botaoFechar.setEnabled(true);
        this.botaoToolbarFechar.setEnabled(true);
        this.itemVerificarPendencias.setEnabled(true);
        this.itemSalvarOnline.setEnabled(true);
        this.botaoToolbarVerificar.setEnabled(true);
        this.botaoSalvarOnline.setEnabled(true);
        // Each type-dependent button is shown or hidden through deveExibir, the same rule
        // adicionarFavorito applies, so the panes and the favourites agree.
        this.botaoEspolio.setVisible(this.deveExibir(this.botaoEspolio));
        this.botaoEspolioSecundario.setVisible(this.deveExibir(this.botaoEspolioSecundario));
        this.botaoHerdeiros.setVisible(this.deveExibir(this.botaoHerdeiros));
        this.botaoSaida.setVisible(this.deveExibir(this.botaoSaida));
        this.botaoRendTributaveis.setVisible(this.deveExibir(this.botaoRendTributaveis));
        this.botaoDoacoesEca.setVisible(this.deveExibir(this.botaoDoacoesEca));
        // Only ajuste declarations get the comparativo panel and the opção item. The panel has to
        // be added before ajustarOpcaoTributacao, which reads it as component 0. If limparJanela
        // has not run since the last load, an older panel stays at index 0 and is the one updated.
        if(id.isAjuste()) {
            PainelComparativoAuxiliar c = new PainelComparativoAuxiliar();
            this.painelFichasDetalhe.add(c);
            this.painelFichasDetalhe.repaint();
            this.painelFichasDetalhe.validate();
            this.painelFichasDetalhe.setVisible(true);
            this.itemOpcaoCompleta.setVisible(true);
            this.ajustarOpcaoTributacao(id);
        }
        
        // The seven ficha panes are added to containerPrincipal only on the first load, at fixed
        // indices 0 to 6. Later loads find the container non-empty and skip this block. The
        // refresh calls then make the panes pick up the current UIManager settings, and setUI
        // installs the glossy task pane UI on each pane explicitly.
        if(this.containerPrincipal.getComponents().length == 0) {
        		this.containerPrincipal.add(painelFavoritos, 0);
                this.containerPrincipal.add(painelFichas, 1);
                this.containerPrincipal.add(this.painelAtivRural, 2);
                this.containerPrincipal.add(this.painelGCAP, 3);
                this.containerPrincipal.add(this.painelGCME, 4);
                this.containerPrincipal.add(this.painelRendaVariavel, 5);
                this.containerPrincipal.add(this.painelResumo, 6);
                
                this.containerPrincipal.updateUI();
                
                SwingUtilities.updateComponentTreeUI(this.painelFavoritos);
                SwingUtilities.updateComponentTreeUI(this.painelFichas);
                SwingUtilities.updateComponentTreeUI(this.painelAtivRural);
                SwingUtilities.updateComponentTreeUI(this.painelGCAP);
                SwingUtilities.updateComponentTreeUI(this.painelGCME);
                SwingUtilities.updateComponentTreeUI(this.painelRendaVariavel);
                SwingUtilities.updateComponentTreeUI(this.painelResumo);
                
                this.painelFavoritos.setUI(new GlossyTaskPaneUI());
                this.painelFichas.setUI(new GlossyTaskPaneUI());
                this.painelAtivRural.setUI(new GlossyTaskPaneUI());
                this.painelGCAP.setUI(new GlossyTaskPaneUI());
                this.painelGCME.setUI(new GlossyTaskPaneUI());
                this.painelRendaVariavel.setUI(new GlossyTaskPaneUI());
                this.painelResumo.setUI(new GlossyTaskPaneUI());
                ((VerticalLayout) this.containerPrincipal.getLayout()).setGap(0);
        }
        
        
        // Expanding paneTarefas1 shows again the ficha panes that limparJanela collapsed.
        this.paneTarefas1.setCollapsed(false);
        this.menuImportacoes.setVisible(true);
        this.menuFichas.setVisible(true);
        // Menu visibility repeats the deveExibir rules for the same fichas, and itemConjuge is
        // hidden for every type.
        this.itemEspolio.setVisible(id.isAjuste());
        this.itemEspolioSecundarioMenu.setVisible(id.isEspolio());
        
        this.itemHerdeiros.setVisible(id.isEspolio());
        this.itemSaida.setVisible(id.isSaida());
        this.itemConjuge.setVisible(false);
        this.itemResumoRendTrib.setVisible(id.isCompleta());
        this.itemResumoDoacoesECA.setVisible(id.isCompleta());
        this.itemComparativo.setVisible(id.isAjuste());
        
        // Favourites are rebuilt from scratch: the pane is emptied, then carregarFavoritos adds
        // one copy per stored name, or the placeholder. Emptying first matters, because
        // buscarBotao would otherwise return a leftover copy instead of the original button.
        this.painelFavoritos.removeAll();
        this.carregarFavoritos();
    }
    
    private void carregarFavoritos() {
    	// The stored names come from CalculadoraVencimento.listarFavoritos, and an empty list puts
    	// the placeholder at index 0. adicionarFavorito skips a name with no matching or visible
    	// button, so the pane can end up with no child even when the list is not empty.
    	List<String> favoritos = CalculadoraVencimento.listarFavoritos();
    	if(!favoritos.isEmpty()) {
    		if(this.favoritos == null) {
    			this.favoritos = (new HashMap<String, BotaoTarefa>());
    		}
    		for(String nome : favoritos) {
    			this.adicionarFavorito(nome);
    		}
    	} else {
    		this.painelFavoritos.add(this.rotuloFavoritos, 0);
    	}
    }
    
    private void adicionarFavorito(String nome) {    
        // Looks up the original button. An unknown name returns without adding anything, and so
        // does a button that deveExibir hides. The copy reuses the original's name and icon, plus
        // its panel name when that is not blank, otherwise its action. A ficha button is therefore
        // copied as a ficha button, and an action button as an action button.
        BotaoTarefa botao = this.buscarBotao(nome);
        if(botao == null){
            return;
        }
        if(this.deveExibir(botao)) {
        	final BotaoTarefa favorito = (botao.getNomePainel() != null && !botao.getNomePainel().trim().isEmpty() ? new BotaoTarefa(botao.getName(), botao.getNomePainel(),
                        botao.getIcon(), true) : new BotaoTarefa(botao.getName(), botao.getAcao(), botao
                        .getIcon(), true));
            this.painelFavoritos.add(favorito);
            this.favoritos.put(nome, favorito);
        }
    }
    
    /**
     * Starts from true, and only the six type-dependent fields are compared, with equals.
     * botaoEspolio shows for ajuste. botaoEspolioSecundario and Herdeiros show for espólio. Saída
     * shows for saída. The two resumo buttons show for completa. A favourite copy is a different
     * object, so passing it here always returns true.
     */
    private Boolean deveExibir(BotaoTarefa botao) {
        Boolean deveExibir = true;
        IdentificadorDeclaracao id = AppWindowController.getDeclaracaoAtual().getIdentificadorDeclaracao();
                
        if(botao.equals(this.botaoEspolio))
            deveExibir = id.isAjuste();
        else if(botao.equals(this.botaoEspolioSecundario))
            deveExibir = id.isEspolio();
        else if(botao.equals(this.botaoHerdeiros))
            deveExibir = id.isEspolio();
        else if(botao.equals(this.botaoSaida))
            deveExibir = id.isSaida();
        else if(botao.equals(this.botaoRendTributaveis))
            deveExibir = id.isCompleta();
        else if(botao.equals(this.botaoDoacoesEca))
            deveExibir = id.isCompleta();
        
        return deveExibir;
    }

    @Override
    public final void aoAtualizarDeclaracao(DeclaracaoIRPF declaracao) {
        // A null argument means the controller's current declaration is used instead.
        IdentificadorDeclaracao id;
        if (declaracao == null)
            id = AppWindowController.getDeclaracaoAtual().getIdentificadorDeclaracao();
        else
            id = declaracao.getIdentificadorDeclaracao();
        // For a non-completa declaration, the tabs of the two resumo fichas are closed if they are
        // open. Tabs are found by button name, and indiceAba gives a negative value for a missing
        // tab.
        if(!id.isCompleta()) {
            int index = this.abas.indiceAba(this.botaoRendTributaveis.getName());
            if(index >= 0){                
                this.abas.removerAba(index);
            }
            index = this.abas.indiceAba(this.botaoDoacoesEca.getName());
            if(index >= 0) {
                this.abas.removerAba(index);
            }
        }
        
    	// The pendências tab is closed on every update, whatever the declaration type.
    	int index = this.abas.indiceAba(this.botaoVerificarPendencias.getName());
        if(index >= 0){
        	this.abas.removerAba(index);
        }
        
        // The originals follow isCompleta directly. The favourite copies, found by their
        // HelpTopics key, go through deveExibir with the originals, which gives the same result
        // for these two buttons.
        this.botaoRendTributaveis.setVisible(id.isCompleta());
        this.botaoDoacoesEca.setVisible(id.isCompleta());
        BotaoTarefa rend = this.favoritos.get(HelpTopics.FICHA_RESUMO_RENDIMENTOS);
        BotaoTarefa doacoes = this.favoritos.get(HelpTopics.FICHA_RESUMO_DOACOES_ECA);
        if(rend != null)
        	rend.setVisible(this.deveExibir(this.botaoRendTributaveis));
        if(doacoes != null)
        	doacoes.setVisible(this.deveExibir(this.botaoDoacoesEca));
        this.itemResumoRendTrib.setVisible(id.isCompleta());
        this.itemResumoDoacoesECA.setVisible(id.isCompleta());
        // The option is adjusted only when a declaration is open and painelFichasDetalhe has a
        // child, which for ajuste declarations is the comparativo panel added by
        // carregarDeclaracao.
        if(AppWindowController.temDeclaracaoAberta() && this.painelFichasDetalhe.getComponentCount() > 0){
            this.ajustarOpcaoTributacao(id);
        }
        // The favourites pane stays visible while it has any child, and the placeholder label
        // counts as one.
        this.painelFavoritos.setVisible(painelFavoritos.getContentPane().getComponentCount() > 0);
    }

    @Override
    public final void aoAlterarFavorito(NavegacaoEvento evento) {
        // The stored list is read once, at the start. Only the removal branch uses it, to decide
        // whether the placeholder comes back.
        List<String> favoritosGravados = CalculadoraVencimento.listarFavoritos();
        if(evento.isAdicionada()) {
            // remove o rótulo "Nenhuma ficha favorita" antes de incluir o primeiro favorito
            if(this.painelFavoritos.getContentPane().getComponentCount() > 0
                    && !(this.painelFavoritos.getContentPane().getComponent(0) instanceof BotaoTarefa)) {
                this.painelFavoritos.getContentPane().remove(0);
            }
            this.adicionarFavorito(evento.getNomeFicha());
            // If the ficha has no button or is hidden for this declaration, adicionarFavorito
            // stores nothing and the lookup finds nothing.
            BotaoTarefa adicionado = this.favoritos.get(evento.getNomeFicha());
            if(adicionado != null) {
                adicionado.setDestacado(true);
            }
        } else {
            // Removal takes the copy out of the map and hands it to the pane's remove. When the
            // stored list is empty, the placeholder label is appended again.
            this.painelFavoritos.remove(this.favoritos.remove(evento.getNomeFicha()));
            if(favoritosGravados.isEmpty()) {
                this.painelFavoritos.add(this.rotuloFavoritos);
            }
        }
        // updateUI reinstalls the pane's UI, so the added or removed child is laid out and
        // repainted.
        this.painelFavoritos.updateUI();
    }

    @Override
    public final boolean validarAvisosValor() {
        // Each check that fires appends one formatted message and a line separator and sets
        // exibir. For example, a high tax to pay and a high total of bens give two lines inside
        // the aviso_valor_alto text. When no check fires, the method returns true without asking.
        StringBuilder erros = new StringBuilder();
        // The system line separator keeps each warning on its own line on any platform.
        final String newline = System.getProperty("line.separator");
        boolean exibir = false;
        if(IRPFFacade.getInstancia().getResumo().getCalculoImposto().impostoPagarAlto()) {
            erros.append(Mensagens.formatar("imposto_pagar_alto", new String[] { IRPFFacade
                    .getInstancia().getResumo().getCalculoImposto().getSaldoImpostoPagar()
                    .formatado() }));
            erros.append(newline);
            exibir = true;
        }
        if(IRPFFacade.getInstancia().getResumo().getCalculoImposto().impostoRestituirAlto()) {
            erros.append(Mensagens.formatar("imposto_restituir_alto", new String[] { IRPFFacade
                    .getInstancia().getResumo().getCalculoImposto().getImpostoRestituir()
                    .formatado() }));
            erros.append(newline);
            exibir = true;
        }
        // The deductions check counts only for completa declarations.
        boolean completa = IRPFFacade.getInstancia().getIdDeclaracaoAberto().isCompleta();
        boolean rendimentosMenoresQueDeducoes = IRPFFacade.getInstancia().isTotalRendimentosMenorQueTotalDeducoes();
        if(completa && rendimentosMenoresQueDeducoes) {
            erros.append(Mensagens.obter("total_rend_tributaveis_menor_deducoes"));
            erros.append(newline);
            exibir = true;
        }
        if(IRPFFacade.getInstancia().getPagamentos().existeValorPagoAlto()) {
            // The amount shown in each of these messages is a fixed text argument. The comparison
            // itself happens inside the facade method that is called.
            erros.append(Mensagens.formatar("valor_pagamento_alto", new String[] { "50.000,00" }));
            erros.append(newline);
            exibir = true;
        }
        if(IRPFFacade.getInstancia().getDoacoes().existeValorDoacaoAlto()) {
            erros.append(Mensagens.formatar("valor_doacao_alto", new String[] { "50.000,00" }));
            erros.append(newline);
            exibir = true;
        }
        if(IRPFFacade.getInstancia().getBens().totalAlto()) {
            erros.append(Mensagens.formatar("valor_bens_alto", new String[] { "1.000.000,00" }));
            erros.append(newline);
            exibir = true;
        }
        if(IRPFFacade.getInstancia().getDividas().totalAlto()) {
            erros.append(Mensagens.formatar("valor_dividas_alto", new String[] { "1.000.000,00" }));
            erros.append(newline);
            exibir = true;
        }
        if(IRPFFacade.getInstancia().getRendIsentos().totalAlto()) {
            erros.append(Mensagens.formatar("valor_rend_isentos_alto", new String[] { "1.000.000,00" }));
            erros.append(newline);
            exibir = true;
        }
        if(IRPFFacade.getInstancia().getRendTributacaoExclusiva().totalAlto()) {
            erros.append(Mensagens.formatar("valor_rend_trib_exclusiva_alto", new String[] { "1.000.000,00" }));
            erros.append(newline);
            exibir = true;
        }
        if(exibir)
            return Alertas.confirmar(this, Mensagens.formatar("aviso_valor_alto", new String[] { erros.toString() }));
        return true;
    }
    
    public final JMenu getMenuContribuinte() {
        return this.menuContribuinte;
    }
    
    /**
     * Returns menuFerramentas typed as JMenuItem, which JMenu extends.
     */
    public final JMenuItem getMenuFerramentas() {
        return this.menuFerramentas;
    }

    static void ignorarEvento(MainWindow janela, ActionEvent evento) {
    }

    static void descartarEvento(MainWindow janela, ActionEvent evento) {
    }

    /**
     * Passes the event on to the controller with a null second argument.
     */
    static void repassarEvento(MainWindow janela, ActionEvent evento) {
        AppWindowController.processarAcao(evento, null);
    }
	
	// jComponents
	private JPopupMenu menuPopupImprimir;
	private JMenuItem itemPopupDeclaracao;
	private JMenuItem itemPopupRendPF;
	private JMenuItem itemPopupRecibo;
	private JMenuItem itemPopupDarfIRPF;
	private JMenuItem itemPopupDarfMulta;
	private JMenuItem itemPopupDarfEca;
	private JMenuItem itemPopupRelacao;
	private JMenuItem itemPopupComunicacao;
	private JMenuItem itemPopupInforme;
	private JMenuItem itemPopupPlanoSaude;
	private JMenu menuTestes;
	private JMenu menuFichas;
	private JMenu menuImportacoes;
	private JToolBar barraFerramentas;
	private JPanel areaPaineis;
	private JScrollPane scrollArvore;
	private JScrollPane scrollPaineis;
	private JDropDownButton botaoToolbarImprimir;
	private JButton botaoToolbarVerificar;
	private JButton botaoToolbarCalculadora;
	private JButton botaoToolbarAjuda;	
	private JButton botaoToolbarEntregar;
	private JMenuItem itemCalculadora;
	private JMenu menuAjuda;
	private JMenuItem itemConteudo;
	private JMenuItem itemInstrucoes;	
	private JMenuItem itemComoFazer; 
	private JMenuItem itemErrosFrequentes; 
	private JMenuItem itemPerguntasRespostas;
	private JMenuItem itemPerguntasFrequentes;
	private JMenuItem itemAjudaAcessibilidade;
	private JMenuBar barraMenu;
	private JMenuItem itemOpcaoCompleta;
	private JMenu menuFerramentas;
	private JMenu menuCopiaSeguranca;
	private JMenuItem itemGravar;
	private JMenuItem itemRestaurar;
	private JMenu menuImprimir;
	private JMenuItem itemImprimirDeclaracao;
	private JMenuItem itemImprimirRendPF;
	private JMenuItem itemImprimirRecibo;
	private JMenuItem itemImprimirDarfIRPF;
	private JMenuItem itemImprimirDarfMulta;
	private JMenuItem itemImprimirDarfEca;
	private JMenuItem itemImprimirRelacao;
	private JMenuItem itemImprimirComunicacao;
	private JMenuItem itemImprimirInforme;
	private JMenuItem itemImprimirPlanoSaude;
	private JMenu menuSalvarPDF;
	private JMenuItem itemPDFDeclaracao;
	private JMenuItem itemPDFRecibo;
	private JMenuItem itemPDFDarfIRPF;
	private JMenuItem itemPDFDarfMulta;
	private JMenuItem itemPDFDarfEca;
	private JMenuItem itemPDFRelacao;
	private JMenuItem itemPDFComunicacao;
	private JMenu menuDeclaracao;
	private JPopupMenu.Separator separadorMenuDeclaracao;
	private JPopupMenu.Separator separadorMenuImprimir;
	private JPopupMenu.Separator separadorMenuDeclaracaoOnline;
	private JPopupMenu.Separator separadorMenuOnline;
	private JPopupMenu.Separator separadorMenuEntregar;
	private JMenuItem itemImportarCarneLeao;
	private JMenuItem itemImportarDados;
	private JMenuItem itemImportarPrePreenchida;
	private JMenuItem itemVerificarPendencias;
	private JMenuItem itemEntregar;
	private JMenuItem itemSair;
	private JMenuItem itemImportarInforme;
	private JPopupMenu.Separator separadorMenuImportacoes;
	private JPopupMenu.Separator separadorAjudaProgramas;
	private JPopupMenu.Separator separadorAjudaPerguntas;
	private JPopupMenu.Separator separadorFerramentas;
	private JPopupMenu.Separator separadorAjudaSobre;
	private JToolBar.Separator separadorToolbar1;
	private JToolBar.Separator separadorToolbar2;
	private JToolBar.Separator separadorToolbar3;
	private JSplitPane splitPane;
    /**
     * The upper row of the tree. It holds containerPrincipal and is collapsed while no declaration
     * is open.
     */
    private JXCollapsiblePane paneTarefas1;
    /**
     * The lower, stretching row of the tree. It holds containerTarefas with the four command
     * panes.
     */
    private JXCollapsiblePane paneTarefas2;	
    private JButton botaoToolbarNova;
    private JButton botaoToolbarAbrir;
    private JButton botaoToolbarExcluir;
    private JButton botaoToolbarFechar;
    private JButton botaoToolbarImportar;	
    private JButton botaoToolbarPrePreenchida;
    private JMenuItem itemAbrir;
    private JMenuItem itemRendPJTitular;
    private JMenuItem itemRendPJDependentes;
    private JMenu menuRendTribPJ;
    private JMenuItem itemRendPFExteriorTitular;
    private JMenuItem itemRendPFExteriorDependentes;
    private JMenu menuRendTribPFExterior;
    private JMenuItem itemRendPJSuspTitular;
    private JMenuItem itemRendPJSuspDependentes;
    private JMenu menuRendPJSuspensa;
    private JMenu menuAtivRuralBrasil;
    private JMenu menuAtivRuralExterior;
    private JMenu menuAtivRural;
    private JMenuItem itemFechar;
    private JMenuItem itemNova;
    private JMenuItem itemSobre;
    private JMenuItem itemRecuperarOnline;
    private JMenuItem itemComparativo;
    private JMenuItem itemSalvarOnline;
    private JMenuItem itemExcluir;
    private JMenuItem itemIdentificacao;
    private JMenuItem itemTutorial;
    private JMenuItem itemSaida;
    private JMenuItem itemDependentes;
    private JMenuItem itemImpostoPago;
    private JMenuItem itemAlimentandos;
    private JMenuItem itemRendIsentos;    
    private JMenu menuRendaVariavel;
    private JMenu menuOperacoesComuns;
    private JMenuItem itemRVComunsTitular;
    private JMenuItem itemRVComunsDependentes;
    private JMenu menuOperacoesFII;
    private JMenuItem itemRVFIITitular;
    private JMenuItem itemRVFIIDependentes;
    private JMenuItem itemMemoriaReceita;
    private JMenu menuResumo;
    private JMenuItem itemResumoOutras;
    private JMenuItem itemResumoCalculo;
    private JMenuItem itemResumoDoacoesECA;
    private JMenu menuMoedaEstrangeira;
    private JMenu menuBensMoeda;
    private JMenuItem itemMEAuferidosReais;	
    private JMenuItem itemMEAuferidosMoeda;
    private JMenuItem itemMEAuferidosAmbos;	
    private JMenuItem itemMEEspecie;
    private JMenuItem itemPagamentos;
    private JMenuItem itemDoacoesEfetuadas;
    private JMenuItem itemResumoRendTrib;
	private JMenuItem itemDadosImovelBrasil;
    private JMenuItem itemReceitasBrasil;
    private JMenuItem itemApuracaoBrasil;
    private JMenuItem itemRebanhoBrasil;
    private JMenuItem itemBensAtivBrasil;
    private JMenuItem itemDividasBrasil;
    private JMenuItem itemDadosImovelExterior;
    private JMenuItem itemReceitasExterior;
    private JMenuItem itemApuracaoExterior;
    private JMenuItem itemRebanhoExterior;
    private JMenuItem itemBensExterior;
    private JMenuItem itemDividasExterior;
    private JMenuItem itemBensDireitos;
    private JMenuItem itemDividasOnus;
    private JMenuItem itemRendAcumTitular;
    private JMenuItem itemRendAcumDependentes;
    private JMenu menuRendAcumulados;
	private JMenuItem itemRendExclusiva;
    private JMenuItem itemDoacoesPartidos;
    private JMenu menuFichaDeclaracao;
    private JMenuItem itemHerdeiros;
    private JMenuItem itemConjuge;
    private JMenuItem itemEspolio;
    private JMenuItem itemEspolioSecundarioMenu;
    private JMenuItem itemLeaozinho;
    private JMenu menuGanhosCapital;
	private JMenuItem itemGCSocietarias;
	private JMenuItem itemGCMoveis;
	private JMenuItem itemGCBensImoveis;	
    private JMenuItem itemAtivarDesativar;
    private JMenuItem itemLimpar;
    private JMenu menuRecuperacaoNomes;
    private JMenuItem itemNovidades;
	private JMenuItem itemProgramasRFB;	
	private JMenuItem itemImportarGCME;
	private JMenuItem itemImportarGCap;
	private JMenuItem itemImportarAtivRural;
	private JPanel painelArvore;
	private JMenu menuVersao;
	private JMenuItem itemVerificarAtualizacoes;
	private JMenu menuDeclaracaoAjuste;    	
	private JMenu menuContribuinte;
	private JMenuItem itemInformeQrCode;
	/**
	 * Receives the seven ficha panes on the first declaration load, and never again.
	 */
	private JXTaskPaneContainer containerPrincipal;
	private JXTaskPaneContainer containerTarefas;
	/**
	 * Holds favourite copies or the placeholder label, and is the first pane listarBotoes reads.
	 */
	private JTaskPaneFavoritos painelFavoritos;	
	private JLabel rotuloFavoritos;
	private JXTaskPane painelFichas;
	private JXTaskPane painelResumo;
	private JXTaskPane painelAtivRural;
	private JXTaskPane painelGCAP;
	private JXTaskPane painelGCME;
	private JXTaskPane painelRendaVariavel;       
    private JMenuItem itemImportarPlanoSaude;

	// Barra Toobar menuItem Botões.
	private BotaoTarefa botaoNovo;
	private BotaoTarefa botaoAbrir;
	private BotaoTarefa botaoFechar;
	private BotaoTarefa botaoExcluir;
	private BotaoTarefa botaoDeclaracao;
	private BotaoTarefa botaoRendimentosPF;
	private BotaoTarefa botaoRecibo;
	private BotaoTarefa botaoDarfIRPF;
	private BotaoTarefa botaoDarfMulta;
	private BotaoTarefa botaoDarfEca;
	private BotaoTarefa botaoRelacaoDeclaracoes;
	private BotaoTarefa botaoComunicacaoFontePagadora;
	private BotaoTarefa botaoInformeRendimentos;
	private BotaoTarefa botaoInformePlanoSaude;
	private BotaoTarefa botaoImportarDados;
	private BotaoTarefa botaoImportarPrePreenchida;
	private BotaoTarefa botaoVerificarAtualizacoes;
	private BotaoTarefa botaoGravarCopia;
	private BotaoTarefa botaoRestaurar;
	private BotaoTarefa botaoCalculadora;
	private BotaoTarefa botaoEntregar;
	private BotaoTarefa botaoConteudo;
	private BotaoTarefa botaoInstrucoes;
	private BotaoTarefa botaoSobre;
	private BotaoTarefa botaoTutorial;
	private BotaoTarefa botaoPerguntas;
	/**
	 * Package-private, unlike the other button fields. buscarBotao returns it for the pendências
	 * panel name.
	 */
	BotaoTarefa botaoVerificarPendencias;	
	private BotaoTarefa botaoRecuperarOnline;	
	private BotaoTarefa botaoSalvarOnline;
	
	private BotaoTarefa botaoIdentificacao;
	private BotaoTarefa botaoSaida;
	private BotaoTarefa botaoEspolio;
	private BotaoTarefa botaoEspolioSecundario;
	private BotaoTarefa botaoHerdeiros;
	private BotaoTarefa botaoRendTributaveis;
	private BotaoTarefa botaoDoacoesEca;	
	
	/**
	 * Flagged as initial in the constructor and again in atualizaAposFechar. It is never added to
	 * any pane.
	 */
	private BotaoTarefa botaoInicio;
	
	// Painel
	private JPanel painelToolbarInferior; 	
	/**
	 * Holds at most the comparativo panel. carregarDeclaracao adds it for ajuste declarations and
	 * limparJanela removes it.
	 */
	private JPanel painelFichasDetalhe;
	private JPanel painelTopo;
	private JPanel painelCentral;
	private JPanel painelPrincipal;	
	private JPanel painelEsquerdo;	                                          
       
	// Variaveis
	private JTaskTabs abas;   
    
    /**
     * Size limits for painelFichasDetalhe: a fixed height of 270 pixels, with width between 80 and
     * 1000 and 100 preferred.
     */
    private static final Dimension tamanhoMaximo = new Dimension(1000, 270);
    private static final Dimension tamanhoMinimo = new Dimension(80, 270);
    private static final Dimension tamanhoPreferido = new Dimension(100, 270);

}
