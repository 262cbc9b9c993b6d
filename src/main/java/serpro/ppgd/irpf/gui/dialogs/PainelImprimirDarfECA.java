/*
 * A Swing panel lists taxpayers in a TabelaContribuintes. The user picks one row and an output
 * choice (view, PDF image or print), and a DARF task then runs for that row. The constructors
 * build the widgets, attach help topics and hook selection and double-click listeners to the
 * table; the save constructor changes the wording and forces the PDF choice. Static handlers,
 * reached through the listener objects built in initComponents, hide the enclosing JDialog and
 * then either start ImprimirDarfTask through ProcessoSwing with model row indexes or just close.
 * getSelectedOption turns the radio group into an int code, and copiaData copies a date or raises
 * a warning when the source is empty.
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

import classes.AvisoException;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.infraestrutura.util.ProcessoSwing;
import serpro.ppgd.irpf.gui.TabelaContribuintes;
import serpro.ppgd.negocio.Data;

/**
 * Serializable through JPanel, hence the fixed serialVersionUID below.
 */
public class PainelImprimirDarfECA extends javax.swing.JPanel {

	private static final long serialVersionUID = 1L;

    /**
     * initComponents must run first: every widget field used in the following lines is null until
     * it has built them.
     */
    public PainelImprimirDarfECA() {
       initComponents();

        // The panel and the Ajuda button share one help topic, so help opens the same page from
        // either.
        PlataformaPPGD.getPlataforma().setHelpID(this, "Como fazer para.../Imprimir Darf do IRPF");
        PlataformaPPGD.getPlataforma().setHelpID(helpButton, "Como fazer para.../Imprimir Darf do IRPF");

        // Paints the viewport white so the empty space below the last table row matches the table
        // instead of the panel's blue-grey background.
        scrollPane.getViewport().setBackground(Color.WHITE);

        // Both listeners get this panel, so they can reach the package-visible declarationTable
        // and okButton fields and the static handlers.
        declarationTable.adicionaListenerSelecao(new DarfSelecaoTabelaListener(this));
        declarationTable.addMouseListener(new DarfDuploCliqueListener(this));
        // Single selection keeps the array read in okButtonActionPerformed to at most one entry,
        // so ImprimirDarfTask receives zero or one model row.
        declarationTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
    
    /**
     * Save variant: runs the normal constructor, then, when A_save is true, rewrites the prompt
     * and restricts the output choice.
     */
    public PainelImprimirDarfECA(boolean A_save) {
        this();
        if (A_save) {
            instructionLabel.setText("<HTML>Selecione o contribuinte cujos dados deseja salvar:</HTML>");
            // Hiding printRadio leaves view and PDF. Selecting pdfRadio deselects the viewRadio
            // default set in initComponents, because all three share optionGroup.
            printRadio.setVisible(false);
            pdfRadio.setSelected(true);
        }
    }

    /**
     * Package-visible flag read through isConfirmed; the cancel handler sets it to false.
     */
    boolean confirmed = false;

    /**
     * Tests the radios in the order view, PDF, print. Because they share one ButtonGroup at most
     * one is selected, so the order only matters for readability. OPCAO_NENHUMA comes back only if
     * no radio is selected, which cannot happen right after construction since viewRadio or
     * pdfRadio starts selected.
     */
    final public int getSelectedOption() {
        if (viewRadio.isSelected()) 
            return OPCAO_VISUALIZAR;
        if (pdfRadio.isSelected()) 
            return OPCAO_GERAR_PDF;
        if (printRadio.isSelected())
            return OPCAO_IMPRIMIR;
        return OPCAO_NENHUMA;
    }

    final public boolean isConfirmed() {
        return confirmed;
    }

    // Hides the dialog and runs the DARF task for the selected rows (converted to model indexes).
    static void okButtonActionPerformed(PainelImprimirDarfECA panel, ActionEvent event) {
        ((JDialog) SwingUtilities.getRoot(panel)).setVisible(false);
        // Selected rows are view indexes; the loop maps each through the table's row sorter to the
        // model index. For example, after sorting by name, view row 0 may be model row 4, and 4 is
        // what the task gets. The cast requires a TableRowSorter to be installed on the table.
        int[] selectedRows = panel.declarationTable.getSelectedRows();
        int[] modelRows = new int[selectedRows.length];
        for (int i = 0; i < modelRows.length; i++) {
            modelRows[i] = ((TableRowSorter) panel.declarationTable.getRowSorter()).convertRowIndexToModel(selectedRows[i]);
        }
        // With nothing selected no task starts and the dialog simply stays hidden.
        if (modelRows.length > 0) {
            ProcessoSwing.executa(new ImprimirDarfTask(panel, modelRows));
        }
    }

    /**
     * Clears confirmed before hiding, so a caller checking isConfirmed after the dialog closes
     * sees a cancel. The root of the panel must be a JDialog, or the cast fails.
     */
    static void cancelButtonActionPerformed(PainelImprimirDarfECA panel, ActionEvent event) {
        panel.confirmed = false;
        ((JDialog) SwingUtilities.getRoot(panel)).setVisible(false);
    }

    // Copies the source date into the target; an empty source means the DARF has no information.
    static void copiaData(PainelImprimirDarfECA panel, Data destino, Data origem) {
        // A filled source is copied with setConteudo and the method returns. An empty source
        // throws AvisoException keyed "darf_sem_info" and leaves destino unchanged.
        if (!origem.isVazio()) {
            destino.setConteudo(origem);
            return;
        }
        throw new AvisoException("darf_sem_info");
    }

    /**
     * Builds all widgets, then styles them and nests three GroupLayouts: button panel, legend
     * panel and the whole panel.
     */
    private void initComponents() {        
        optionGroup = new ButtonGroup();
        instructionLabel = new JLabel();
        buttonPanel = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        helpButton = new JButton();
        printRadio = new JRadioButton();
        pdfRadio = new JRadioButton();
        viewRadio = new JRadioButton();
        optionLabel = new JLabel();
        legendPanel = new JPanel();
        transmittedLabel = new JLabel();
        completeLabel = new JLabel();
        simplifiedLabel = new JLabel();
        scrollPane = new JScrollPane();
        // The table is created here but only placed in the scroll pane further down, by
        // setViewportView.
        declarationTable = new TabelaContribuintes();        

        // <editor-fold defaultstate="collapsed" desc="Ajustes da janela">
        setBackground(new Color(241, 245, 249));
        setForeground(new Color(255, 255, 255));

        instructionLabel.setFont(FontesUtil.FONTE_NORMAL);
        instructionLabel.setForeground(new Color(0, 74, 106));
        instructionLabel.setText("Selecione o contribuinte cujos dados deseja imprimir:");

        buttonPanel.setBackground(new Color(241, 245, 249));
        buttonPanel.setForeground(new Color(255, 255, 255));

        okButton.setMnemonic('O');
        okButton.setText("Ok");
        // OK starts disabled. okButton is package-visible, so other classes in this package can
        // enable it once a row is chosen.
        okButton.setEnabled(false);
        // The listener holds this panel and is the route into the static okButtonActionPerformed.
        okButton.addActionListener(new ConfirmarImpressaoDarfListener(this));

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancelar");
        cancelButton.addActionListener(new CancelarImpressaoDarfListener(this));

        helpButton.setMnemonic('A');
        helpButton.setText("Ajuda");

        printRadio.setBackground(new Color(241, 245, 249));
        // Adding all three radios to optionGroup makes them mutually exclusive.
        optionGroup.add(printRadio);
        printRadio.setFont(FontesUtil.FONTE_NORMAL);
        printRadio.setText("Imprimir");

        pdfRadio.setBackground(new Color(241, 245, 249));                
        optionGroup.add(pdfRadio);
        pdfRadio.setFont(FontesUtil.FONTE_NORMAL);
        pdfRadio.setText("Gerar imagem PDF");
       

        viewRadio.setBackground(new Color(241, 245, 249));                
        optionGroup.add(viewRadio);
        viewRadio.setFont(FontesUtil.FONTE_NORMAL);
        // View is the default choice unless the save constructor switches to PDF.
        viewRadio.setSelected(true);
        viewRadio.setText("Visualizar");

        optionLabel.setFont(FontesUtil.FONTE_NORMAL);
        optionLabel.setForeground(new Color(0, 74, 106));
        optionLabel.setText("Selecione a opção desejada:");

        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        // Horizontally the option label spans the panel, the three buttons sit in an indented
        // column with OK at 104 pixels, and the radios line up at the left edge.
        buttonPanelLayout.setHorizontalGroup(           
            buttonPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, optionLabel, GroupLayout.DEFAULT_SIZE, 165, Short.MAX_VALUE)
            .add(
                buttonPanelLayout.createSequentialGroup()
                .add(
                    buttonPanelLayout.createParallelGroup(GroupLayout.LEADING)                    
                    .add(
                    		buttonPanelLayout.createSequentialGroup()
                            .addContainerGap()
                            .add(
                        		buttonPanelLayout.createParallelGroup(GroupLayout.LEADING)
                                .add(cancelButton)
                                .add(helpButton)
                                .add(okButton, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
                            )
                        )
                        .add(printRadio)                    
                        .add(pdfRadio)
                    .add(viewRadio)                
                ).addContainerGap()
            )
        );
        // Gives the three buttons one common width, the widest of them, so OK's fixed 104 and the
        // text-sized Cancelar and Ajuda line up.
        buttonPanelLayout.linkSize(new Component[] {helpButton, cancelButton, okButton}, GroupLayout.HORIZONTAL);        
        // Vertically: label, the three radios, then a stretchable gap (at least 62) that pushes
        // the buttons down, and a fixed 111-pixel space below Ajuda.
        buttonPanelLayout.setVerticalGroup(            
            buttonPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING,
                buttonPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(optionLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(viewRadio)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pdfRadio)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(printRadio)
                .addPreferredGap(LayoutStyle.RELATED, 62, Short.MAX_VALUE)
                .add(okButton)
                .addPreferredGap(LayoutStyle.RELATED)                
                .add(cancelButton)
                .addPreferredGap(LayoutStyle.RELATED)                
                .add(helpButton)
                .add(111, 111, 111)
            )
        );
        // Also gives the three buttons one common height.
        buttonPanelLayout.linkSize(new Component[] {helpButton, cancelButton, okButton}, GroupLayout.VERTICAL);

        legendPanel.setBackground(new Color(255, 255, 255));
        legendPanel.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        transmittedLabel.setFont(FontesUtil.FONTE_NORMAL);
        // Each legend icon is loaded from the classpath under /icones/png16px.
        transmittedLabel.setIcon(new ImageIcon(this.getClass().getResource("/icones/png16px/AB_transmitido.png"))); 
        transmittedLabel.setText("Transmitida");
        
        completeLabel.setFont(FontesUtil.FONTE_NORMAL);
        completeLabel.setIcon(new ImageIcon(this.getClass().getResource("/icones/png16px/AB_completa.png"))); 
        completeLabel.setText("Completa");
        
        simplifiedLabel.setFont(FontesUtil.FONTE_NORMAL);
        simplifiedLabel.setIcon(new ImageIcon(this.getClass().getResource("/icones/png16px/AB_simplif.png")));         
        simplifiedLabel.setText("Simplificada");

        GroupLayout legendPanelLayout = new GroupLayout(legendPanel);
        legendPanel.setLayout(legendPanelLayout);
        // Legend labels sit in one row with fixed widths of 105 and 91 for the first two, and
        // trailing space absorbs any extra width.
        legendPanelLayout.setHorizontalGroup(
            legendPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(
                legendPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(transmittedLabel, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(completeLabel, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(simplifiedLabel)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            )
        );
        legendPanelLayout.setVerticalGroup(
            legendPanelLayout.createParallelGroup(GroupLayout.LEADING)            
            .add(
                legendPanelLayout.createParallelGroup(GroupLayout.BASELINE)                
                .add(transmittedLabel,GroupLayout.PREFERRED_SIZE,26,GroupLayout.PREFERRED_SIZE)
                .add(simplifiedLabel)
                .add(completeLabel)
            )
        );
        // Forces equal heights so the baseline-aligned labels stay level with the 26-pixel
        // Transmitida label.
        legendPanelLayout.linkSize(new Component[] {transmittedLabel, completeLabel, simplifiedLabel}, GroupLayout.VERTICAL);

        // Empty accessible names for the legend labels.
        transmittedLabel.getAccessibleContext().setAccessibleName("");
        completeLabel.getAccessibleContext().setAccessibleName("");
        simplifiedLabel.getAccessibleContext().setAccessibleName("");
        scrollPane.setViewportView(declarationTable);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The table and legend share a left column, and the button panel keeps its preferred width
        // on the right. The instruction label sits on its own row, with a zero-minimum gap after
        // it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(
                layout.createSequentialGroup()
                .addContainerGap()
                .add(
                    layout.createParallelGroup(GroupLayout.LEADING)                    
                    .add(GroupLayout.TRAILING,
                        layout.createSequentialGroup()
                        .add(
                            layout.createParallelGroup(GroupLayout.LEADING)
                            .add(scrollPane, GroupLayout.DEFAULT_SIZE, 677, Short.MAX_VALUE)
                            .add(legendPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        )
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(buttonPanel,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                    )                    
                    .add(
                        layout.createSequentialGroup()
                        .add(instructionLabel)
                        .add(0, 0, Short.MAX_VALUE)
                    )
                )
                .addContainerGap()
            )
        );

        // Top to bottom: instruction, a fixed 9-pixel gap, the table beside the buttons (both
        // stretch), then the legend at its preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(
                layout.createSequentialGroup()
                .addContainerGap()
                .add(instructionLabel)
                .add(9, 9, 9)
                .add(
                    layout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, scrollPane, GroupLayout.DEFAULT_SIZE, 394, Short.MAX_VALUE)
                )
                .addPreferredGap(LayoutStyle.RELATED)
                .add(legendPanel,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                .addContainerGap()                
            )
        );

        // Screen readers hear keyboard guidance on how to reach and move through the table, which
        // the short visible text lacks.
        instructionLabel.getAccessibleContext().setAccessibleName("Selecione os contribuintes cujos dados deseja imprimir. Para colocar o foco na tabela de declarações, aperte a tecla TAB, e utilize as setas para cima e para baixo para navegar pelas declarações.");
        // </editor-fold>        
    }
    
    private ButtonGroup optionGroup;

    /**
     * Package-visible so the listener classes and static handlers can read selection and the row
     * sorter.
     */
    TabelaContribuintes declarationTable;
    private JButton helpButton;
    private JButton cancelButton;
    JButton okButton;
    private JRadioButton pdfRadio;
    private JRadioButton printRadio;
    private JRadioButton viewRadio;
    private JPanel buttonPanel;
    private JPanel legendPanel;
    private JScrollPane scrollPane;
    private JLabel transmittedLabel;
    private JLabel completeLabel;
    private JLabel simplifiedLabel;
    private JLabel optionLabel;    
    private JLabel instructionLabel;
    
    /**
     * Codes returned by getSelectedOption; zero means no radio selected.
     */
    private static final int OPCAO_NENHUMA = 0;
    private static final int OPCAO_VISUALIZAR = 1;
    private static final int OPCAO_GERAR_PDF = 2;
    private static final int OPCAO_IMPRIMIR = 3;

}
