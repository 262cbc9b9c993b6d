/*
 * A Swing panel lists declarations in a TabelaContribuintes and starts printing, or image saving
 * in save mode, for the chosen rows. The constructor wires help topics and hooks selection and
 * double-click listeners to the table. The boolean constructor sets saveMode, which the OK handler
 * later reads. The static OK handler hides the enclosing JDialog and converts view rows to model
 * rows. Several rows go to ImprimirVariasDeclaracoesTask; a single row gets a
 * PainelSelecaoTipoImpressaoNova built on the Swing process helper, which either prints at once or
 * is shown as its own panel. Cancel only hides the dialog.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableRowSorter;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import classes.ConfiguracaoImpressao;
import classes.Alertas;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.infraestrutura.util.ProcessoSwing;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.TabelaContribuintes;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Serializable through JPanel, hence the fixed serialVersionUID.
 */
public class PainelImprimirDeclaracao extends javax.swing.JPanel {

	private static final long serialVersionUID = 1L;

    /**
     * initComponents must run before the help and listener calls, which use the fields it creates.
     * Unlike the DARF panel, no selection mode is set here, so how many rows can be chosen is up
     * to TabelaContribuintes.
     */
    public PainelImprimirDeclaracao() {
       initComponents();

        PlataformaPPGD.getPlataforma().setHelpID(this, "Como fazer para.../Imprimir declaração");
        PlataformaPPGD.getPlataforma().setHelpID(helpButton, "Como fazer para.../Imprimir declaração");

        // White viewport so the area below the rows matches the table.
        scrollPane.getViewport().setBackground(Color.WHITE);

        // Both listeners receive this panel, giving them the package-visible table, okButton and
        // saveMode.
        declarationTable.adicionaListenerSelecao(new OuvinteSelecaoImprimirDeclaracao(this));
        declarationTable.addMouseListener(new ImprimirDeclaracaoRowDoubleClickListener(this));
    }
    
    /**
     * Switches the panel to save wording when A_saveMode is true. The saveMode flag then decides which option runs in
     * okButtonActionPerformed.
     */
    public PainelImprimirDeclaracao(boolean A_saveMode) {
        // Runs the full setup first, so instructionLabel exists before its text is replaced.
        this();
        
        saveMode = A_saveMode;
        if (saveMode) {
            instructionLabel.setText("Selecione a declaração que deseja salvar:");
        }
    }

    /**
     * Read by okButtonActionPerformed both to pick the direct-print argument and to title the
     * dialog; it defaults to the printing wording.
     */
    boolean saveMode = false;    

    // Hides the dialog; several selected rows are handled by one task, a single row opens the print type panel.
    static void okButtonActionPerformed(PainelImprimirDeclaracao panel, ActionEvent event) {
        ((JDialog) SwingUtilities.getRoot(panel)).setVisible(false);
        // Maps each selected view row to its model row through the row sorter. For example, with
        // the table sorted, view row 2 might be model row 0. The cast requires a TableRowSorter on
        // the table.
        int[] selectedRows = panel.declarationTable.getSelectedRows();
        int[] modelRows = new int[selectedRows.length];
        for (int i = 0; i < modelRows.length; i++) {
            modelRows[i] = ((TableRowSorter) panel.declarationTable.getRowSorter()).convertRowIndexToModel(selectedRows[i]);
        }
        // No selection: the dialog is already hidden and nothing more happens.
        if (modelRows.length <= 0) {
            return;
        }
        // Two or more rows: one task gets the panel and reads what it needs from it, and the
        // single-row steps are skipped.
        if (modelRows.length > 1) {
            ProcessoSwing.executa(new ImprimirVariasDeclaracoesTask(panel));
            return;
        }
        if (modelRows.length == 1) {
            // Exactly one row here; its model index is looked up again from getSelectedRow to
            // fetch the declaration identifier.
            IdentificadorDeclaracao identificador = panel.declarationTable.getIdentificador(((TableRowSorter) panel.declarationTable.getRowSorter())
                    .convertRowIndexToModel(panel.declarationTable.getSelectedRow()));
            // The panel is built through ProcessoSwing.executa, whose return value is cast to
            // PainelSelecaoTipoImpressaoNova and used directly.
            PainelSelecaoTipoImpressaoNova painelSelecao = (PainelSelecaoTipoImpressaoNova) ProcessoSwing.executa(new CriarPainelSelecaoTipoImpressaoTask(panel,
                    identificador));
            // With direct printing configured the selection panel is never shown: imprimir gets 2
            // in save mode and 3 otherwise.
            if (ConfiguracaoImpressao.isDireta()) {
                if (panel.saveMode) {
                    painelSelecao.imprimir(2);
                    return;
                }
                painelSelecao.imprimir(3);
                return;
            }
            // Otherwise the panel is shown with a title built from the exercise year plus " Salvar
            // Imagem" in save mode or " Impressão" for printing.
            String s = panel.saveMode ? " Salvar Imagem" : " Impress\u00e3o";
            Alertas.exibirPainel(painelSelecao, true, "IRPF " + ConstantesGlobais.EXERCICIO + s, false);
        }
    }

    /**
     * Only hides the dialog; the root of the panel must be a JDialog for the cast.
     */
    static void cancelButtonActionPerformed(PainelImprimirDeclaracao panel, ActionEvent event) {
        ((JDialog) SwingUtilities.getRoot(panel)).setVisible(false);
    }

    /**
     * Builds the widgets and lays out three GroupLayouts: buttons, legend and the whole panel.
     * There are no option radios here, unlike the DARF panel.
     */
    private void initComponents() {        
        instructionLabel = new JLabel();
        buttonPanel = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        helpButton = new JButton();
        legendPanel = new JPanel();
        transmittedLabel = new JLabel();
        completeLabel = new JLabel();
        simplifiedLabel = new JLabel();
        scrollPane = new JScrollPane();
        declarationTable = new TabelaContribuintes();        

        // <editor-fold defaultstate="collapsed" desc="Ajustes da janela">
        setBackground(new Color(241, 245, 249));
        setForeground(new Color(255, 255, 255));

        instructionLabel.setFont(FontesUtil.FONTE_NORMAL);
        instructionLabel.setForeground(new Color(0, 74, 106));
        instructionLabel.setText("Selecione a declaração que deseja imprimir:");

        buttonPanel.setBackground(new Color(241, 245, 249));
        buttonPanel.setForeground(new Color(255, 255, 255));

        okButton.setMnemonic('O');
        okButton.setText("Ok");
        // OK starts disabled; it is package-visible so other classes in the package can enable it.
        okButton.setEnabled(false);
        // The listener holds this panel and leads to the static okButtonActionPerformed.
        okButton.addActionListener(new ImprimirDeclaracaoButtonListener(this));

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancelar");
        cancelButton.addActionListener(new ImprimirDeclaracaoOtherButtonListener(this));

        helpButton.setMnemonic('A');
        helpButton.setText("Ajuda");

        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(GroupLayout.LEADING).add(
                buttonPanelLayout.createSequentialGroup().addContainerGap().add(
                    buttonPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(okButton, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                    .add(cancelButton).add(helpButton)).addContainerGap()));
        // Gives the three buttons the widest one's width, so OK's fixed 90 and the text-sized
        // others line up.
        buttonPanelLayout.linkSize(new Component[] {helpButton, cancelButton, okButton}, GroupLayout.HORIZONTAL);
        
        // Buttons stack at the top, with a stretchable gap of at least 220 below Ajuda.
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(GroupLayout.LEADING).add(
                buttonPanelLayout.createSequentialGroup().add(okButton).addPreferredGap(LayoutStyle.RELATED)
                .add(cancelButton).addPreferredGap(LayoutStyle.RELATED).add(helpButton).addContainerGap(220, Short.MAX_VALUE)));
        buttonPanelLayout.linkSize(new Component[] {helpButton, cancelButton, okButton}, GroupLayout.VERTICAL);

        legendPanel.setBackground(new Color(255, 255, 255));
        legendPanel.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        transmittedLabel.setFont(FontesUtil.FONTE_NORMAL);
        // Legend icons come from classpath resources under /icones/png16px.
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
        legendPanelLayout.setHorizontalGroup(
            legendPanelLayout.createParallelGroup(GroupLayout.LEADING).add(            	
                legendPanelLayout.createSequentialGroup().addContainerGap().add(transmittedLabel, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED).add(completeLabel, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED)
                .add(simplifiedLabel).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        legendPanelLayout.setVerticalGroup(
            legendPanelLayout.createParallelGroup(GroupLayout.LEADING).add(
            	legendPanelLayout.createParallelGroup(GroupLayout.BASELINE)
            	.add(transmittedLabel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
            	.add(simplifiedLabel)
            	.add(completeLabel)));
        // Equal heights keep the baseline-aligned labels level with the 25-pixel Transmitida
        // label.
        legendPanelLayout.linkSize(new Component[] { transmittedLabel, completeLabel, simplifiedLabel }, GroupLayout.VERTICAL);

        transmittedLabel.getAccessibleContext().setAccessibleName("");
        completeLabel.getAccessibleContext().setAccessibleName("");
        simplifiedLabel.getAccessibleContext().setAccessibleName("");
        scrollPane.setViewportView(declarationTable);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The legend and table share a column, with the table at least 682 wide by default. The
        // button panel keeps its preferred width to the right, and a fixed 6-pixel margin closes
        // the row.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING).add(
                layout.createSequentialGroup().addContainerGap().add(                			
                    layout.createParallelGroup(GroupLayout.LEADING).add(instructionLabel).add(GroupLayout.TRAILING,
                		layout.createSequentialGroup().add(
                    		layout.createParallelGroup(GroupLayout.TRAILING)                    
                    		.add(GroupLayout.LEADING, legendPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    		.add(scrollPane, GroupLayout.DEFAULT_SIZE, 682, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED).add(buttonPanel,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)))
                .add(6, 6, 6)));

        // The non-resizable parallel group with the scroll pane at size 0 lets the table take the
        // button panel's height instead of its own preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING).add(
                layout.createSequentialGroup().addContainerGap(16, Short.MAX_VALUE)
                .add(instructionLabel)                
                .addPreferredGap(LayoutStyle.RELATED)
                .add(
                    layout.createParallelGroup(GroupLayout.LEADING,false)
                    .add(scrollPane, 0, 0, Short.MAX_VALUE)
                    .add(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))                    
                .addPreferredGap(LayoutStyle.RELATED)
                .add(legendPanel,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                .addContainerGap()));

        // Screen readers hear how to tab into the table and move between declarations with the
        // arrow keys.
        instructionLabel.getAccessibleContext().setAccessibleName("Selecione a declaração que deseja imprimir. Para colocar o foco na tabela de declarações, aperte a tecla TAB, e utilize as setas para cima e para baixo para navegar pelas declarações.");
        // </editor-fold>        
    }

    /**
     * Package-visible so the listeners and static handlers can read the selection and row sorter.
     */
    TabelaContribuintes declarationTable;
    private JButton helpButton;
    private JButton cancelButton;
    JButton okButton;
    private JPanel buttonPanel;
    private JPanel legendPanel;
    private JScrollPane scrollPane;
    private JLabel transmittedLabel;
    private JLabel completeLabel;
    private JLabel simplifiedLabel;
    private JLabel instructionLabel;
}
