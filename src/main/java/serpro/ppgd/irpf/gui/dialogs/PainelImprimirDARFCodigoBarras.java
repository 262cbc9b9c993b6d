/*
 * Builds a Swing panel, hosted in a JDialog, where the user picks one taxpayer from a
 * TabelaContribuintes and an output mode: view, PDF or print. ProcessoImprimirDarf then runs on
 * that taxpayer's model row. The no-argument constructor creates the widgets, lays them out with
 * swing-layout GroupLayout and attaches listeners built with this panel. The boolean constructor
 * reuses it for a save variant that hides printing. The static imprimeDarf and
 * imprimeDarfSecundario do the Ok and Cancelar work, and both hide the dialog found as the panel's
 * root. Afterwards callers read isCancelado and getModoSaida.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableRowSorter;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.infraestrutura.util.ProcessoSwing;
import serpro.ppgd.irpf.gui.TabelaContribuintes;

/**
 * Painel de Impressão do DARF com Código de Barras
 * 
 */
public class PainelImprimirDARFCodigoBarras extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
     * Indica se o dialog foi cancelado ou confirmado
     */
    boolean cancelado = false;

    /**
     * Declara o botão de ajuda
     */
    private JButton botaoAjuda;

    /**
     * Declara o botão de cancelar
     */
    private JButton botaoCancelar;

    /**
     * Declara o botão de Ok
     */
    JButton botaoOk;

    /**
     * Declara o grupo de opções
     */
    private ButtonGroup grupoOpcoes;

    /**
     * Declara a tabela de contribuintes
     */
    TabelaContribuintes tabela;

    /**
     * Declara o título
     */
    private JLabel labelTitulo;

    /**
     * Declara o label 'Transmitida'
     */
    private JLabel labelTransmitida;

    /**
     * Declara o label 'Completa'
     */
    private JLabel labelCompleta;

    /**
     * Declara o label 'Simplificada'
     */
    private JLabel labelSimplificada;

    /**
     * Declara o label 'Selecione a opção desejada'
     */
    private JLabel labelSelecionaOpcao;

    /**
     * Declara o painel de opções
     */
    private JPanel painelOpcoes;

    /**
     * Declara o painel de legenda
     */
    private JPanel painelLegenda;

    /**
     * Declara o scroll da tabela
     */
    private JScrollPane scrollTabela;

    /**
     * Declara o radio de 'gerar PDF'
     */
    private JRadioButton radioGerarPdf;

    /**
     * Declara o radio de 'imprimir'
     */
    private JRadioButton radioImprimir;

    /**
     * Declara o radio de 'visualizar'
     */
    private JRadioButton radioVisualizar;

    /**
     * Construtor que cria um novo painel
     */
    public PainelImprimirDARFCodigoBarras() {

        // All components exist before configuration starts, because the layout groups below
        // reference every one of them.
        this.grupoOpcoes = new ButtonGroup();
        this.labelTitulo = new JLabel();
        this.painelOpcoes = new JPanel();
        this.botaoOk = new JButton();
        this.botaoCancelar = new JButton();
        this.botaoAjuda = new JButton();
        this.radioImprimir = new JRadioButton();
        this.radioGerarPdf = new JRadioButton();
        this.radioVisualizar = new JRadioButton();
        this.labelSelecionaOpcao = new JLabel();
        this.painelLegenda = new JPanel();
        this.labelTransmitida = new JLabel();
        this.labelCompleta = new JLabel();
        this.labelSimplificada = new JLabel();
        this.scrollTabela = new JScrollPane();
        this.tabela = new TabelaContribuintes();

        // The panel, the options panel and all radios share the RGB 241,245,249 background so they
        // blend into one surface.
        this.setBackground(new Color(241, 245, 249));
        this.setForeground(new Color(255, 255, 255));

        this.labelTitulo.setFont(FontesUtil.FONTE_NORMAL);
        this.labelTitulo.setForeground(new Color(0, 74, 106));
        // This is the print wording; the save constructor replaces it.
        this.labelTitulo.setText("Selecione o contribuinte cujos dados deseja imprimir:");

        this.painelOpcoes.setBackground(new Color(241, 245, 249));
        this.painelOpcoes.setForeground(new Color(255, 255, 255));

        this.botaoOk.setMnemonic('O');
        this.botaoOk.setText("Ok");
        // Ok starts disabled and nothing in this class enables it; the field is package-visible,
        // so other classes in this package can.
        this.botaoOk.setEnabled(false);
        // The listener receives this panel; imprimeDarf below takes the panel and an ActionEvent,
        // the shape needed for the Ok action.
        this.botaoOk.addActionListener(new OuvinteAcaoImprimirDarf(this));

        this.botaoCancelar.setMnemonic('C');
        this.botaoCancelar.setText("Cancelar");
        // Cancelar's listener also receives this panel; imprimeDarfSecundario has the matching
        // signature.
        this.botaoCancelar.addActionListener(new OuvinteAcaoImprimirDarfSecundario(this));

        this.botaoAjuda.setMnemonic('A');
        // Ajuda has no action listener; it is only registered with a help topic at the end of the
        // constructor.
        this.botaoAjuda.setText("Ajuda");

        this.radioImprimir.setBackground(new Color(241, 245, 249));
        // Grouping the three radios keeps at most one selected, which getModoSaida relies on.
        this.grupoOpcoes.add(this.radioImprimir);
        this.radioImprimir.setFont(FontesUtil.FONTE_NORMAL);
        this.radioImprimir.setText("Imprimir");

        this.radioGerarPdf.setBackground(new Color(241, 245, 249));
        this.grupoOpcoes.add(this.radioGerarPdf);
        this.radioGerarPdf.setFont(FontesUtil.FONTE_NORMAL);
        this.radioGerarPdf.setText("Gerar imagem PDF");

        this.radioVisualizar.setBackground(new Color(241, 245, 249));
        this.grupoOpcoes.add(this.radioVisualizar);
        this.radioVisualizar.setFont(FontesUtil.FONTE_NORMAL);
        // Visualizar is preselected, so a dialog confirmed without changes reports mode 1.
        this.radioVisualizar.setSelected(true);
        this.radioVisualizar.setText("Visualizar");

        this.labelSelecionaOpcao.setFont(FontesUtil.FONTE_NORMAL);
        this.labelSelecionaOpcao.setForeground(new Color(0, 74, 106));
        this.labelSelecionaOpcao.setText("Selecione a opção desejada:");

        // Horizontally, the prompt spans the options column, and the buttons and radios share a
        // left-aligned column. That column ends in a fixed 38-pixel gap on the right rather than a
        // container gap.
        GroupLayout painelOpcoesLayout = new GroupLayout(this.painelOpcoes);
        this.painelOpcoes.setLayout(painelOpcoesLayout);
        painelOpcoesLayout.setHorizontalGroup(
            painelOpcoesLayout.createParallelGroup(GroupLayout.LEADING)
            .add(2, this.labelSelecionaOpcao, GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(painelOpcoesLayout
                .createSequentialGroup()
                .add(painelOpcoesLayout
                    .createParallelGroup(GroupLayout.LEADING)
                    .add(painelOpcoesLayout
                        .createSequentialGroup()
                        .addContainerGap()
                        .add(painelOpcoesLayout
                            .createParallelGroup(GroupLayout.LEADING)
                            .add(this.botaoCancelar)
                            .add(this.botaoAjuda)
                            .add(this.botaoOk,
                                    GroupLayout.PREFERRED_SIZE, 104,
                                    GroupLayout.PREFERRED_SIZE)))
                    .add(this.radioImprimir).add(this.radioGerarPdf)
                    .add(this.radioVisualizar)).add(38, 38, 38)));
        // All three buttons take the widest button's width, which is at least Ok's preferred 104
        // pixels.
        painelOpcoesLayout.linkSize(new Component[] { this.botaoAjuda,
                this.botaoCancelar, this.botaoOk }, GroupLayout.HORIZONTAL);
        // From top to bottom: the prompt at a fixed 20-pixel height, then Visualizar, PDF and
        // Imprimir. A stretchable gap then pushes the buttons down, and a fixed 111-pixel gap
        // stays below Ajuda.
        painelOpcoesLayout
                .setVerticalGroup(painelOpcoesLayout
                        .createParallelGroup(GroupLayout.LEADING)
                        .add(2,
                                painelOpcoesLayout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .add(this.labelSelecionaOpcao,
                                                GroupLayout.PREFERRED_SIZE, 20,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(this.radioVisualizar)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(this.radioGerarPdf)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(this.radioImprimir)
                                        .addPreferredGap(
                                                LayoutStyle.RELATED,
                                                GroupLayout.DEFAULT_SIZE,
                                                Short.MAX_VALUE)
                                        .add(this.botaoOk)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(this.botaoCancelar)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(this.botaoAjuda)
                                        .add(111, 111, 111)));
        // The vertical link makes the three buttons equally tall.
        painelOpcoesLayout.linkSize(new Component[] { this.botaoAjuda,
                this.botaoCancelar, this.botaoOk }, GroupLayout.VERTICAL);

        this.painelLegenda.setBackground(new Color(255, 255, 255));
        // The legend is a white box with a thin light border, set apart from the panel background.
        this.painelLegenda.setBorder(BorderFactory
                .createLineBorder(new Color(211, 222, 232)));

        this.labelTransmitida.setFont(FontesUtil.FONTE_NORMAL);
        // getResource yields null for a missing file and ImageIcon then fails to construct, so
        // each legend icon must be present on the classpath.
        this.labelTransmitida
                .setIcon(new ImageIcon(
                        getClass()
                                .getResource("/icones/png16px/AB_transmitido.png")));
        this.labelTransmitida.setText("Transmitida");

        this.labelCompleta.setFont(FontesUtil.FONTE_NORMAL);
        this.labelCompleta.setIcon(new ImageIcon(getClass().getResource(
                "/icones/png16px/AB_completa.png")));
        this.labelCompleta.setText("Completa");

        this.labelSimplificada.setFont(FontesUtil.FONTE_NORMAL);
        this.labelSimplificada.setIcon(new ImageIcon(getClass().getResource(
                "/icones/png16px/AB_simplif.png")));
        this.labelSimplificada.setText("Simplificada");

        GroupLayout painelLegendaLayout = new GroupLayout(this.painelLegenda);
        this.painelLegenda.setLayout(painelLegendaLayout);
        // Transmitida and Completa get fixed widths of 105 and 91 pixels; the stretchable trailing
        // gap keeps the labels packed on the left.
        painelLegendaLayout
                .setHorizontalGroup(painelLegendaLayout
                        .createParallelGroup(GroupLayout.LEADING)
                        .add(painelLegendaLayout
                                .createSequentialGroup()
                                .addContainerGap()
                                .add(this.labelTransmitida,
                                        GroupLayout.PREFERRED_SIZE, 105,
                                        GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(this.labelCompleta,
                                        GroupLayout.PREFERRED_SIZE, 91,
                                        GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(this.labelSimplificada).addContainerGap(
                                        GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE)));
        // The three labels sit in a baseline-aligned group so their text lines up, with
        // Transmitida fixed at 26 pixels tall.
        painelLegendaLayout
                .setVerticalGroup(painelLegendaLayout
                        .createParallelGroup(GroupLayout.LEADING)
                        .add(
                                painelLegendaLayout
                                        .createParallelGroup(GroupLayout.BASELINE)
                                        .add(this.labelTransmitida,
                                                GroupLayout.PREFERRED_SIZE, 26,
                                                GroupLayout.PREFERRED_SIZE)
                                        .add(this.labelSimplificada).add(
                                                this.labelCompleta)));
        // Linking vertical size gives the three legend labels one shared height.
        painelLegendaLayout.linkSize(new Component[] { this.labelTransmitida,
                this.labelCompleta, this.labelSimplificada },
                GroupLayout.VERTICAL);

        this.labelTransmitida.getAccessibleContext().setAccessibleName("");
        this.labelCompleta.getAccessibleContext().setAccessibleName("");
        this.labelSimplificada.getAccessibleContext().setAccessibleName("");

        // Inside the scroll pane the table can scroll through long lists and keeps its header
        // visible.
        this.scrollTabela.setViewportView(this.tabela);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The table and legend share a left column where the table prefers 688 pixels and may
        // stretch, and the options column stays at its preferred width. The title's trailing gap
        // is 0 to unbounded, so it adds nothing to the preferred width.
        layout.setHorizontalGroup(layout
                .createParallelGroup(GroupLayout.LEADING)
                .add(layout
                        .createSequentialGroup()
                        .addContainerGap()
                        .add(layout
                                .createParallelGroup(GroupLayout.LEADING)
                                .add(
                                        2,
                                        layout
                                                .createSequentialGroup()
                                                .add(
                                                        layout
                                                                .createParallelGroup(GroupLayout.LEADING)
                                                                .add(this.scrollTabela, GroupLayout.DEFAULT_SIZE, 688, Short.MAX_VALUE)
                                                                .add(this.painelLegenda, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                .addPreferredGap(
                                                        LayoutStyle.UNRELATED)
                                                .add(
                                                        this.painelOpcoes,
                                                        GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE,
                                                        GroupLayout.PREFERRED_SIZE))
                                .add(
                                        layout
                                                .createSequentialGroup()
                                                .add(this.labelTitulo)
                                                .add(0, 0, Short.MAX_VALUE)))
                        .addContainerGap()));
        // From top to bottom: the title, a fixed 9-pixel gap, then the table and options side by
        // side, both stretchable, with the table preferring 394 pixels of height. The legend
        // follows at its preferred height.
        layout
                .setVerticalGroup(layout
                        .createParallelGroup(GroupLayout.LEADING)
                        .add(
                                layout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .add(this.labelTitulo)
                                        .add(9, 9, 9)
                                        .add(
                                                layout
                                                        .createParallelGroup(GroupLayout.LEADING)
                                                        .add(
                                                                2,
                                                                this.painelOpcoes,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                Short.MAX_VALUE)
                                                        .add(
                                                                2,
                                                                this.scrollTabela,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                394,
                                                                Short.MAX_VALUE))
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(this.painelLegenda,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addContainerGap()));

        // Screen readers get instructions to reach the table with TAB and move through it with the
        // arrow keys.
        this.labelTitulo
                .getAccessibleContext()
                .setAccessibleName(
                        "Selecione os contribuintes cujos dados deseja imprimir. Para colocar o foco na tabela de declarações, aperte a tecla TAB, e utilize as setas para cima e para baixo para navegar pelas declarações.");

		// The panel and Ajuda are both registered with the DARF printing help topic.
		PlataformaPPGD.getPlataforma().setHelpID(this,
				"Como fazer para.../Imprimir Darf do IRPF");
		PlataformaPPGD.getPlataforma().setHelpID(botaoAjuda,
				"Como fazer para.../Imprimir Darf do IRPF");

        // A white viewport fills the area under the last row so it matches the table.
        this.scrollTabela.getViewport().setBackground(Color.WHITE);
        // The selection and mouse listeners are added after the table is configured, and each is
        // given this panel.
        this.tabela.adicionaOuvinteSelecao(new OuvinteSelecaoImprimirDarf(this));
        this.tabela.addMouseListener(new OuvinteCliqueImprimirDarf(this));
        // Single selection limits getSelectedRows to at most one row, so imprimeDarf passes at
        // most one index.
        this.tabela
                .setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * Construtor que cria um novo painel para salvar
     * @param salvar parâmetro não utilizado
     */
    public PainelImprimirDARFCodigoBarras(boolean salvar) {

        // Runs the full setup first; the save variant then changes only the title, Imprimir's
        // visibility and the default mode.
        this();
        // Only the wording changes, from printing to saving.
        this.labelTitulo
                .setText("<HTML>Selecione o contribuinte cujos dados deseja salvar:</HTML>");
        // With Imprimir hidden the user can pick only Visualizar or PDF.
        this.radioImprimir.setVisible(false);
        // Selecting PDF clears Visualizar through the group, so an untouched save dialog reports
        // mode 2.
        this.radioGerarPdf.setSelected(true);
    }

    /**
     * Método responsável por retornar o modo de saída
     * @return o modo de saída (1 visualizar, 2 gerar PDF, 3 imprimir, 0 nenhum)
     */
    public final int getModoSaida() {

        // Radios are tested in the order Visualizar, PDF, Imprimir; since the group holds at most
        // one selection, only one branch can succeed.
        if (this.radioVisualizar.isSelected()) {
            return 1;
        } else if (this.radioGerarPdf.isSelected()) {
            return 2;
        } else if (this.radioImprimir.isSelected()) {
            return 3;
        }

        // Requires no radio to be selected, which the constructors never leave, and clicking a
        // selected radio in a ButtonGroup does not deselect it.
        return 0;
    }

    /**
     * Método responsável por verificar se o dialog foi cancelado ou confirmado
     * @return indica se o dialog foi cancelado ou confirmado
     */
    public final boolean isCancelado() {
        // Set only by imprimeDarfSecundario; confirming with Ok, even with no row selected, leaves
        // it false.
        return this.cancelado;
    }

    /**
     * Ação do botão Ok: fecha o dialog e processa as linhas selecionadas da tabela
     */
    static void imprimeDarf(PainelImprimirDARFCodigoBarras painel, ActionEvent evento) {
        ((JDialog) SwingUtilities.getRoot(painel)).setVisible(false);
        // These are view positions after any sorting, at most one under single selection.
        int[] linhasSelecionadas = painel.tabela.getSelectedRows();
        int[] indicesModelo = new int[linhasSelecionadas.length];
        for (int i = 0; i < indicesModelo.length; i++) {
            // Converts each view position to a model row through the sorter. For example, if
            // sorting shows model row 7 first, selecting the first visible row stores 7. The cast
            // requires a TableRowSorter on the table.
            indicesModelo[i] = ((TableRowSorter) painel.tabela.getRowSorter()).convertRowIndexToModel(linhasSelecionadas[i]);
        }
        // When no row is selected, the dialog has already closed and nothing runs, while cancelado
        // stays false.
        if (indicesModelo.length > 0) {
            // Hands the panel and the fresh array of model indices to ProcessoImprimirDarf through
            // ProcessoSwing.executa.
            ProcessoSwing.executa(new ProcessoImprimirDarf(painel, indicesModelo));
        }
    }

    /**
     * Ação do botão Cancelar: marca como cancelado e fecha o dialog
     */
    static void imprimeDarfSecundario(PainelImprimirDARFCodigoBarras painel, ActionEvent evento) {
        // The flag is set before hiding, so code resuming after the dialog closes already sees
        // true from isCancelado.
        painel.cancelado = true;
        ((JDialog) SwingUtilities.getRoot(painel)).setVisible(false);
    }
}
