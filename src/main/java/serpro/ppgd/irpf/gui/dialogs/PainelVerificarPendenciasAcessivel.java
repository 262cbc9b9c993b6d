/*
 * Shows pending issues in an accessibility-oriented form: a table without a header and with
 * single-row selection, plus a text legend and totals as plain labels instead of icons and fields.
 * The list constructor swaps the designer's placeholder model for a ModeloPendenciasAcessivel,
 * loads the issues into it, reads the error and warning totals from it, and rewrites the total
 * labels. The no-argument constructor stops after layout, so it keeps the placeholder model and
 * zero totals. Pressing Enter on the table, or a mouse handler that receives this panel, opens the
 * selected issue: the window is hidden and the issue is passed to the table. Fechar closes the
 * dialog by posting a window-closing event.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.Pendencia;

public class PainelVerificarPendenciasAcessivel extends JPanel implements KeyListener {

    private static final long serialVersionUID = 1L;
    /**
     * Both totals are filled once by the list constructor and never change afterwards.
     */
    private int totalErros;
    private int totalAvisos;
    private JButton botaoFechar;
    private JLabel labelInstrucao;
    private JLabel labelErro;
    private JLabel labelAviso;
    private JPanel painelBotoes;
    private JPanel painelLegenda;
    private JScrollPane scrollTabela;
    private JLabel labelTotalAvisos;
    private JLabel labelTotalErros;
    private TabelaPendenciasAcessivel tabela;

    /**
     * Cria uma nova instância de PainelVerificarPendenciasAcessivel
     */
    public PainelVerificarPendenciasAcessivel() {
        // Without a list, the panel keeps the 4 by 4 placeholder table and shows zero for both
        // totals.
        totalErros = 0;
        totalAvisos = 0;
        initComponents();
    }

    /**
     * Cria uma nova instância de PainelVerificarPendenciasAcessivel
     */
    public PainelVerificarPendenciasAcessivel(List<Pendencia> pendenciasAverificar) {
        // The totals are set before initComponents because it builds the label text from them, so
        // the labels first read 0.
        totalErros = 0;
        totalAvisos = 0;
        
        initComponents();
        
        PlataformaPPGD.getPlataforma().setHelpID(this, "Como fazer para.../Verificar pendências");  

        // The placeholder DefaultTableModel from initComponents is replaced here, so any later
        // cast to ModeloPendenciasAcessivel succeeds only on this path.
        ModeloPendenciasAcessivel modeloPendenciasAcessiveis = new ModeloPendenciasAcessivel();
        tabela.setModel(modeloPendenciasAcessiveis);
        tabela.setRowSelectionAllowed(true);
        tabela.setColumnSelectionAllowed(false);
        // Mode 0 is ListSelectionModel.SINGLE_SELECTION, so at most one row can be selected. Enter
        // then acts on exactly that row.
        tabela.setSelectionMode(0);
        tabela.getColumnModel().getSelectionModel().setSelectionMode(0);
        //Retira o cabeçalho
        tabela.setTableHeader(null);
        // The issues are loaded first, and then a structure change is fired so the JTable rebuilds
        // its columns from the new model instead of keeping the placeholder's four columns.
        modeloPendenciasAcessiveis.atualizaPendencias(pendenciasAverificar);
        modeloPendenciasAcessiveis.fireTableStructureChanged();
        tabela.addKeyListener(this);
        
        tabela.addMouseListener(new MouseListenerPendencias(this));        
        
        // This reads back the same model object installed above, now holding the loaded totals.
        ModeloPendenciasAcessivel model = (ModeloPendenciasAcessivel)tabela.getModel();
        totalErros = model.getTotalErros();
        totalAvisos = model.getTotalAvisos();             
        
        // The labels were created with the zero totals in initComponents, so they are rewritten
        // now that the real totals are known.
        labelTotalErros.setText(textoTotalErros());
        labelTotalAvisos.setText(String.valueOf(textoTotalAvisos()));
    }

    /**
     * The selected row is mapped to its Pendencia through the model. The top-level window is
     * hidden, and then the issue is handed to the table's selecionaPendencia.
     */
    final void abrirPendenciaSelecionada() {
        ModeloPendenciasAcessivel modeloPendenciasAcessiveis;
        modeloPendenciasAcessiveis = (ModeloPendenciasAcessivel) tabela.getModel();
        Pendencia pendencia = modeloPendenciasAcessiveis.getPendenciaAt(tabela.getSelectedRow());
        SwingUtilities.getRoot(this).setVisible(false);
        tabela.selecionaPendencia(pendencia);
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    /**
     * Only Enter is handled; every other key is ignored here.
     */
    @Override
    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
        case KeyEvent.VK_ENTER:
            abrirPendenciaSelecionada();
            break;
        }
    }

    /**
     * For example, a totalErros of 3 produces "Total de Erros: 3".
     */
    private String textoTotalErros() {
        return new StringBuilder("Total de Erros: ").append(totalErros).toString();
    }

    private String textoTotalAvisos() {
        return new StringBuilder("Total de Avisos: ").append(totalAvisos).toString();
    }

    /**
     * Builds and lays out every component. The table gets a placeholder four-column model of empty
     * cells that only the list constructor replaces.
     */
    private void initComponents() {
        labelInstrucao = new JLabel();
        labelTotalErros = new JLabel();
        labelTotalAvisos = new JLabel();
        painelBotoes = new JPanel();
        botaoFechar = new JButton();
        painelLegenda = new JPanel();
        labelErro = new JLabel();
        labelAviso = new JLabel();
        scrollTabela = new JScrollPane();
        tabela = new TabelaPendenciasAcessivel();

        // Style 1 is Font.BOLD, so all texts on this panel use bold Tahoma at size 11.
        labelInstrucao.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        labelInstrucao.setForeground(new java.awt.Color(0, 0, 128));
        labelInstrucao.setText("<HTML>Para corrigir erro ou aviso, clique na respectiva descrição, que o programa mostrará o campo a ser corrigido.</HTML>");
        // A fixed height of 14 leaves room for one line of text, even though the instruction is
        // wrapped in HTML.
        labelInstrucao.setPreferredSize(new java.awt.Dimension(750, 14));

        labelTotalErros.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        labelTotalErros.setForeground(new java.awt.Color(0, 0, 128));
        labelTotalErros.setText(textoTotalErros());

        labelTotalAvisos.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        labelTotalAvisos.setForeground(new java.awt.Color(0, 0, 128));
        labelTotalAvisos.setText(textoTotalAvisos());

        botaoFechar.setIcon(new ImageIcon(getClass().getResource("/icones/cancelar.png"))); // NOI18N
        // The F mnemonic lets the button be triggered with Alt+F.
        botaoFechar.setMnemonic('F');
        botaoFechar.setText("Fechar");
        // The close listener receives this panel rather than the dialog.
        botaoFechar.addActionListener(new ListenerFecharPendencias(this));

        GroupLayout painelBotoesLayout = new GroupLayout(painelBotoes);
        painelBotoes.setLayout(painelBotoesLayout);
        // A leading gap of at least 661 that can grow without limit pushes the Fechar button to
        // the right edge.
        painelBotoesLayout.setHorizontalGroup(
            painelBotoesLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, painelBotoesLayout.createSequentialGroup()
                .addContainerGap(661, Short.MAX_VALUE)
                .add(botaoFechar)
                .addContainerGap())
        );
        painelBotoesLayout.setVerticalGroup(
            painelBotoesLayout.createParallelGroup(GroupLayout.LEADING)
            .add(painelBotoesLayout.createSequentialGroup()
                .addContainerGap()
                .add(botaoFechar)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        painelLegenda.setBorder(BorderFactory.createEtchedBorder());

        labelErro.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        labelErro.setForeground(new java.awt.Color(0, 0, 128));
        labelErro.setText("ERRO - Impede a gravação da declaração para entrega à RFB.");

        labelAviso.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        labelAviso.setForeground(new java.awt.Color(0, 0, 128));
        labelAviso.setText("AVISO - Não impede a gravação da declaração para entrega à RFB.");

        GroupLayout painelLegendaLayout = new GroupLayout(painelLegenda);
        painelLegenda.setLayout(painelLegendaLayout);
        painelLegendaLayout.setHorizontalGroup(
            painelLegendaLayout.createParallelGroup(GroupLayout.LEADING)
            .add(painelLegendaLayout.createSequentialGroup()
                .addContainerGap()
                .add(painelLegendaLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(labelErro)
                    .add(labelAviso))
                .addContainerGap(365, Short.MAX_VALUE))
        );
        painelLegendaLayout.setVerticalGroup(
            painelLegendaLayout.createParallelGroup(GroupLayout.LEADING)
            .add(painelLegendaLayout.createSequentialGroup()
                .addContainerGap()
                .add(labelErro)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(labelAviso)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Placeholder data only: four rows and four columns of null cells.
        tabela.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        scrollTabela.setViewportView(tabela);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The table is fixed at 760 pixels wide. The non-resizable inner group sizes the
        // instruction, button bar, legend and totals row to a shared width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(scrollTabela, GroupLayout.PREFERRED_SIZE, 760, GroupLayout.PREFERRED_SIZE)
                    .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                        .add(labelInstrucao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(painelBotoes, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(painelLegenda, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                            .add(labelTotalErros)
                            .add(65, 65, 65)
                            .add(labelTotalAvisos))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The table is held at 192 pixels high. A gap that can grow without limit sits below it,
        // so extra height goes there instead of to the table or the legend.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(labelInstrucao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(scrollTabela, GroupLayout.PREFERRED_SIZE, 192, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelTotalErros)
                    .add(labelTotalAvisos))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(painelLegenda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(painelBotoes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }

    // Fecha o diálogo enviando o evento de fechamento da janela
    void botaoFecharActionPerformed(ActionEvent evt) {
        ((JDialog) SwingUtilities.getRoot(this))
                .dispatchEvent(new WindowEvent((Window) SwingUtilities.getRoot(this), WindowEvent.WINDOW_CLOSING));
    }
}
