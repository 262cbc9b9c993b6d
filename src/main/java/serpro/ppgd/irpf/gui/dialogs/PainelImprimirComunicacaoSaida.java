/*
 * Builds a Swing panel, hosted in a JDialog, where the user picks one taxpayer from a
 * TabelaContribuintes and chooses to view, save as PDF or print that taxpayer's data. The
 * no-argument constructor creates and configures every widget, lays them out with swing-layout
 * GroupLayout and attaches listeners. The boolean constructor reuses it and switches to a save
 * variant. Ok and Cancelar get listener objects built with this panel, and the static imprimeSaida
 * and imprimeSaidaSecundaria take the panel and an ActionEvent to do each button's work. Both hide
 * the enclosing dialog, which requires the panel's root to be a JDialog. Afterwards the caller can
 * read isCancelado and getModoSaida.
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
 * Painel para impressao da declaracao de saida definitiva do pais.
 * 
 */
public class PainelImprimirComunicacaoSaida extends JPanel {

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
     * Declara o botão de ok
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
     * Declara o label do título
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
     * Declara o radio de gerar o PDF
     */
    private JRadioButton radioGerarPdf;

    /**
     * Declara o radio de imprimir
     */
    private JRadioButton radioImprimir;

    /**
     * Declara o radio de visualizar
     */
    private JRadioButton radioVisualizar;

    /**
    * Construtor que cria um novo painel
    */
    public PainelImprimirComunicacaoSaida() {

        // Every component is created before any is configured, because the GroupLayout calls below
        // refer to all of them together.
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

        // The panel, the options panel and each radio share the RGB 241,245,249 background, so the
        // radios don't show a different default fill.
        this.setBackground(new Color(241, 245, 249));
        this.setForeground(new Color(255, 255, 255));

        this.labelTitulo.setFont(FontesUtil.FONTE_NORMAL);
        this.labelTitulo.setForeground(new Color(0, 74, 106));
        // This is the print wording; the boolean constructor overwrites it with the save wording.
        this.labelTitulo.setText("Selecione o contribuinte cujos dados deseja imprimir:");

        this.painelOpcoes.setBackground(new Color(241, 245, 249));
        this.painelOpcoes.setForeground(new Color(255, 255, 255));

        this.botaoOk.setMnemonic('O');
        this.botaoOk.setText("Ok");
        // Ok starts disabled and this class never enables it; the field is package-visible, so
        // other classes in this package can.
        this.botaoOk.setEnabled(false);
        // The listener is constructed with this panel; imprimeSaida below has the matching
        // panel-and-event signature for the Ok action.
        this.botaoOk.addActionListener(new OuvinteAcaoImprimirSaida(this));

        this.botaoCancelar.setMnemonic('C');
        this.botaoCancelar.setText("Cancelar");
        this.botaoCancelar.addActionListener(new OuvinteAcaoImprimirSaidaSecundario(this));

        this.botaoAjuda.setMnemonic('A');
        // Ajuda gets no action listener here; it is only tied to a help topic near the end of the
        // constructor.
        this.botaoAjuda.setText("Ajuda");

        this.radioImprimir.setBackground(new Color(241, 245, 249));
        // All three radios join grupoOpcoes, which keeps at most one selected, so getModoSaida
        // always finds a single mode.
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
        // Visualizar is the default, so getModoSaida returns 1 until the user picks another
        // option.
        this.radioVisualizar.setSelected(true);
        this.radioVisualizar.setText("Visualizar");

        this.labelSelecionaOpcao.setFont(FontesUtil.FONTE_NORMAL);
        this.labelSelecionaOpcao.setForeground(new Color(0, 74, 106));
        this.labelSelecionaOpcao.setText("Selecione a opção desejada:");

        // The options column stacks the prompt, the three radios and the three buttons;
        // vertically, a stretchable gap before Ok pushes the buttons down while a fixed 111-pixel
        // gap stays under Ajuda.
        GroupLayout painelOpcoesLayout = new GroupLayout(this.painelOpcoes);
        this.painelOpcoes.setLayout(painelOpcoesLayout);
        painelOpcoesLayout.setHorizontalGroup(
            painelOpcoesLayout.createParallelGroup(GroupLayout.LEADING)
            .add(2, this.labelSelecionaOpcao, GroupLayout.DEFAULT_SIZE, 157, Short.MAX_VALUE)
            .add(painelOpcoesLayout.createSequentialGroup()
            .add(painelOpcoesLayout.createParallelGroup(GroupLayout.LEADING)
            .add(painelOpcoesLayout.createSequentialGroup()
            .addContainerGap()
            .add(painelOpcoesLayout.createParallelGroup(GroupLayout.LEADING)
            .add(this.botaoCancelar)
            .add(this.botaoAjuda)
            .add(this.botaoOk, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE))
            )
            .add(this.radioImprimir)
            .add(this.radioGerarPdf)
            .add(this.radioVisualizar)
            )
            .addContainerGap()
            )
        );
        // Linked width gives Ok, Cancelar and Ajuda the width of the widest of them, so all three
        // are at least Ok's preferred 104 pixels.
        painelOpcoesLayout.linkSize(new Component[] {this.botaoAjuda, this.botaoCancelar, this.botaoOk}, GroupLayout.HORIZONTAL);
        painelOpcoesLayout.setVerticalGroup(
            painelOpcoesLayout.createParallelGroup(GroupLayout.LEADING)
            .add(2,
            painelOpcoesLayout.createSequentialGroup()
            .addContainerGap()
            .add(this.labelSelecionaOpcao, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(this.radioVisualizar)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(this.radioGerarPdf)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(this.radioImprimir)
            .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(this.botaoOk)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(this.botaoCancelar)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(this.botaoAjuda)
            .add(111, 111, 111)
            )
        );
        // The same link vertically gives the three buttons one shared height.
        painelOpcoesLayout.linkSize(new Component[] {this.botaoAjuda, this.botaoCancelar, this.botaoOk}, GroupLayout.VERTICAL);

        this.painelLegenda.setBackground(new Color(255, 255, 255));
        this.painelLegenda.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        this.labelTransmitida.setFont(FontesUtil.FONTE_NORMAL);
        // getResource returns null when a file is missing, and ImageIcon then fails to construct,
        // so these three icons must be on the classpath.
        this.labelTransmitida.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/AB_transmitido.png")));
        this.labelTransmitida.setText("Transmitida");

        this.labelCompleta.setFont(FontesUtil.FONTE_NORMAL);
        this.labelCompleta.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/AB_completa.png")));
        this.labelCompleta.setText("Completa");

        this.labelSimplificada.setFont(FontesUtil.FONTE_NORMAL);
        this.labelSimplificada.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/AB_simplif.png")));
        this.labelSimplificada.setText("Simplificada");

        GroupLayout painelLegendaLayout = new GroupLayout(this.painelLegenda);
        this.painelLegenda.setLayout(painelLegendaLayout);
        // The first two legend labels get fixed widths of 105 and 91 pixels, and the stretchable
        // trailing gap keeps all three labels on the left.
        painelLegendaLayout.setHorizontalGroup(
            painelLegendaLayout.createParallelGroup(GroupLayout.LEADING)
            .add(painelLegendaLayout.createSequentialGroup()
            .addContainerGap()
            .add(this.labelTransmitida, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(this.labelCompleta, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(this.labelSimplificada)
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            )
        );
        // Each label may grow vertically; Transmitida's preferred 28 pixels sets the height of the
        // legend row.
        painelLegendaLayout.setVerticalGroup(
            painelLegendaLayout.createParallelGroup(GroupLayout.LEADING)
            .add(this.labelTransmitida, GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE)
            .add(this.labelCompleta, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(this.labelSimplificada, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        this.labelTransmitida.getAccessibleContext().setAccessibleName("");
        this.labelCompleta.getAccessibleContext().setAccessibleName("");
        this.labelSimplificada.getAccessibleContext().setAccessibleName("");

        // Placing the table in the scroll pane lets long lists scroll and shows the column header.
        this.scrollTabela.setViewportView(this.tabela);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Table and legend share a stretchable left column, and the options column keeps its
        // preferred width on the right. The gap after the title prefers 600 pixels, which makes
        // the panel prefer at least the title width plus 600.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
            .addContainerGap()
            .add(layout.createParallelGroup(GroupLayout.LEADING)
            .add(2,
            layout.createSequentialGroup()
            .add(layout.createParallelGroup(GroupLayout.LEADING)
            .add(this.scrollTabela)
            .add(this.painelLegenda, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addPreferredGap(LayoutStyle.UNRELATED)
            .add(this.painelOpcoes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            )
            .add(layout.createSequentialGroup()
            .add(this.labelTitulo)
            .add(0, 600, Short.MAX_VALUE)
            )
            )
            .addContainerGap()
            )
        );
        // From top to bottom: the title, a fixed 9-pixel gap, then the table and options side by
        // side, both stretchable. The table prefers a height of 0, so the options column drives
        // that row's height. The legend keeps its preferred height at the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
            .addContainerGap()
            .add(this.labelTitulo)
            .add(9, 9, 9)
            .add(layout.createParallelGroup(GroupLayout.LEADING)
            .add(2, this.painelOpcoes, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(2, this.scrollTabela, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
            )
            .addPreferredGap(LayoutStyle.RELATED)
            .add(this.painelLegenda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addContainerGap()
            )
        );

        // The accessible name gives screen-reader users keyboard instructions for reaching the
        // table, which the visible title does not.
        this.labelTitulo.getAccessibleContext().setAccessibleName("Selecione os contribuintes cujos dados deseja imprimir. Para colocar o foco na tabela de declarações, aperte a tecla TAB, e utilize as setas para cima e para baixo para navegar pelas declarações.");

        // The panel and Ajuda are registered with the same help topic.
        PlataformaPPGD.getPlataforma().setHelpID(this, "Declaração de Saída Definitiva do País/Preenchimento da Declaração de Saída Definitiva do País");
        PlataformaPPGD.getPlataforma().setHelpID(this.botaoAjuda, "Declaração de Saída Definitiva do País/Preenchimento da Declaração de Saída Definitiva do País");
        
        // A white viewport fills the space below the last row, so it matches the table instead of
        // showing the default viewport color.
        this.scrollTabela.getViewport().setBackground(Color.WHITE);
        // The selection and mouse listeners are attached only after the table is fully built; each
        // is constructed with this panel.
        this.tabela.adicionaOuvinteSelecao(new OuvinteSelecaoImprimirSaida(this));
        this.tabela.addMouseListener(new OuvinteCliqueImprimirSaida(this));
        // Single selection means getSelectedRows yields at most one row, so imprimeSaida processes
        // a single taxpayer.
        this.tabela.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /**
    * Construtor que cria um novo painel para salvar
    * @param salvar parâmetro não utilizado
    */
    public PainelImprimirComunicacaoSaida(boolean salvar) {

        // Runs the full construction first, so the save variant only adjusts an already complete
        // panel.
        this();
        this.labelTitulo.setText("<HTML>Selecione o contribuinte cujos dados deseja salvar:</HTML>");
        // Once Imprimir is hidden it can't be clicked, so the user can choose only Visualizar or
        // PDF.
        this.radioImprimir.setVisible(false);
        // Selecting PDF deselects Visualizar through the group, so a save dialog left untouched
        // reports mode 2.
        this.radioGerarPdf.setSelected(true);
    }

    /**
    * Método que retorna o Modo de Saída
    * @return int - Modo de Saída (1 visualizar, 2 gerar PDF, 3 imprimir, 0 nenhum)
    */
    public final int getModoSaida() {
        // Radios are checked in the order Visualizar, PDF, Imprimir; with the group holding one
        // selection, only one branch can match.
        if (this.radioVisualizar.isSelected()) {
            return 1;
        }
        else if (this.radioGerarPdf.isSelected()) {
            return 2;
        }
        else if (this.radioImprimir.isSelected()) {
            return 3;
        }

        // Reached only when no radio is selected. Both constructors select one, and clicking a
        // selected radio in a ButtonGroup does not deselect it, so this needs the selection to be
        // cleared elsewhere.
        return 0;
    }

    /**
    * Método para verificar se o dialog foi cancelado ou confirmado
    * @return boolean - Indica se o cancelar foi acionado
    */
    public final boolean isCancelado() {
        // True only after Cancelar; the Ok path leaves it false even when no row was chosen.
        return this.cancelado;
    }

    /**
     * Ação do botão Ok: fecha o dialog e processa as linhas selecionadas da tabela
     */
    static void imprimeSaida(PainelImprimirComunicacaoSaida painel, ActionEvent evento) {
        ((JDialog) SwingUtilities.getRoot(painel)).setVisible(false);
        // These are view indices as shown after sorting. Under single selection the array holds
        // zero or one entry.
        int[] linhasSelecionadas = painel.tabela.getSelectedRows();
        int[] indicesModelo = new int[linhasSelecionadas.length];
        for (int i = 0; i < indicesModelo.length; i++) {
            // The view may be sorted, so each index is converted through the row sorter. For
            // example, if sorting puts model row 4 on top, selecting the top row yields 4. The
            // cast requires the table's sorter to be a TableRowSorter.
            indicesModelo[i] = ((TableRowSorter) painel.tabela.getRowSorter()).convertRowIndexToModel(linhasSelecionadas[i]);
        }
        // With no selection nothing is processed and cancelado stays false, so the dialog closes
        // as if confirmed but produces no output.
        if (indicesModelo.length > 0) {
            ProcessoSwing.executa(new ProcessoImprimirSaida(painel, indicesModelo));
        }
    }

    /**
     * Ação do botão Cancelar: marca como cancelado e fecha o dialog
     */
    static void imprimeSaidaSecundaria(PainelImprimirComunicacaoSaida painel, ActionEvent evento) {
        // The flag is set before the dialog is hidden, so code that runs after the dialog closes
        // already sees true.
        painel.cancelado = true;
        ((JDialog) SwingUtilities.getRoot(painel)).setVisible(false);
    }
}
