/*
 * Shows a titled message and lets the user save a text report or close the panel. The constructor
 * lays out the components with generic text, then sets the title, wraps the message in html so its
 * markup is rendered, and keeps report and fileName for a later save. The save handler asks for a
 * file, suggests a name derived from fileName and writes the report into it; closing is left to
 * Alertas.
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.Alertas;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;

import javax.swing.JFileChooser;

import org.jdesktop.layout.GroupLayout;

/**
 * Painel utilizado para exibir detalhes sobre uma mensagem. 
 */
public class PainelMensagemDetalhada extends javax.swing.JPanel 
{

	private static final long serialVersionUID = 1L;

	/**
	 * Kept only for saveButtonActionPerformed: report is the text written to disk, fileName seeds
	 * the suggested file name.
	 */
	String report = null;
	String fileName = null;
	
    private javax.swing.JButton closeButton;
    private javax.swing.JButton saveButton;
    private javax.swing.JLabel messageLabel;
    private javax.swing.JLabel titleLabel;

    /** Painel utilizado para exibir detalhes sobre uma mensagem. 
     * @param titulo - Título
     * @param message - Mensagem, aceita HTML
     * @param report - Relatório gravado ao salvar
     * @param fileName - Nome do arquivo usado para sugerir o nome do relatório
     */
    public PainelMensagemDetalhada(String titulo, String message, String report, String fileName) {
        initComponents();
        titleLabel.setText(titulo);
        // The message may carry HTML markup; the surrounding html tags make the JLabel render it
        // and wrap long lines to the label's width.
        messageLabel.setText("<html>" + message + "</html>");
        this.report = report;
        this.fileName = fileName;
    }
    
    private void initComponents() {

        titleLabel = new javax.swing.JLabel();
        messageLabel = new javax.swing.JLabel();
        saveButton = new javax.swing.JButton();
        closeButton = new javax.swing.JButton();

        setBackground(new java.awt.Color(241, 245, 249));

        titleLabel.setFont(serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_TITULO_NORMAL);
        titleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        titleLabel.setText("Título da Mensagem de Erro");  

        messageLabel.setFont(serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_NORMAL);
        messageLabel.setForeground(serpro.ppgd.infraestrutura.util.FontesUtil.COR_TEXTO_NORMAL);
        messageLabel.setText("<html>Texto da Mensagem de Erro</html>");  
        
        saveButton.setMnemonic('s');
        saveButton.setText("Salvar relatório de erros");  
        saveButton.addActionListener(new SaveReportListener (this));
        
        closeButton.setMnemonic('f');
        closeButton.setText("Fechar"); 
        closeButton.setPreferredSize(new java.awt.Dimension(100, 22));
        closeButton.addActionListener(new CloseDetailListener (this));

        // Uses the org.jdesktop GroupLayout, whose methods are add and its alignment constants
        // differ from javax.swing.GroupLayout used by the other panels.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
            .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
            .addContainerGap()
            .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(titleLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 434, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(messageLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 436, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
        .add(layout.createSequentialGroup()
        .add(88, 88, 88)
        .add(saveButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 190, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
        .add(closeButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
        .addContainerGap(27, Short.MAX_VALUE))
        );
        // The message label starts at 93 pixels high and takes any extra height, keeping the
        // buttons at the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, 
            layout.createSequentialGroup()
            .addContainerGap()
            .add(titleLabel)
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(messageLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 93, Short.MAX_VALUE)
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
            .add(saveButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(closeButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .add(18, 18, 18))
            );
    }

    // Grava o relatório de erros no arquivo escolhido pelo usuário.
    void saveButtonActionPerformed(ActionEvent event) {
        // The chooser is built with this panel, and the dialog is shown over it.
        JFileChooser chooser = new ReportFileChooser(this);
        // Example: a fileName of "decl.xml" suggests "IRPF-Erro decl.txt"; a name without ".xml"
        // keeps its ending and only gains the prefix.
        chooser.setSelectedFile(new File("IRPF-Erro " + fileName.replace(".xml", ".txt")));
        chooser.setDialogTitle("Gravação do relatório de erros");
        // Nothing is written unless the user confirms; cancelling or closing the chooser leaves
        // the handler with no effect.
        int result = chooser.showSaveDialog(this);
        if (result == JFileChooser.APPROVE_OPTION) {
            System.out.println("Salvando...");
            File selectedFile = chooser.getSelectedFile();
            // PrintWriter(File) creates the file or truncates an existing one; if it cannot be
            // opened, the stack trace is printed and no success message is shown.
            try (PrintWriter writer = new PrintWriter(selectedFile)) {
                writer.println(report);
                writer.close();
                Alertas.exibirMensagem("arquivo_salvo_sucesso");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closing goes through Alertas, unlike the other panels, which hide their root dialog
     * directly.
     */
    void closeButtonActionPerformed(ActionEvent event) {
        Alertas.fecharDialogo(this);
    }
}
