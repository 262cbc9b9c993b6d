/*
 * Shows a wizard page that offers three choices before a new declaration is started: import a
 * previous declaration, create a new one without importing, or get help on what is imported. The
 * constructor builds the buttons and a read-only styled text pane, lays them out with GroupLayout,
 * and then replaces the text with a message filled in from the current exercise. Importing moves
 * the shared WizardSimples instance to a PainelEscolheTipoImportacaoNovo page. Creating a new
 * declaration hides the enclosing dialog and runs AcaoFechar, and Fechar closes the wizard. The
 * wizard reads the page's title and icon through the WizardPage methods.
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.AcaoFechar;
import classes.Alertas;
import classes.ExercicioUtil;
import classes.Mensagens;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.wizard.WizardPage;
import serpro.ppgd.irpf.gui.wizard.WizardSimples;
import serpro.ppgd.negocio.ConstantesGlobais;

public class PainelSugereImportacaoNovo extends JPanel implements WizardPage {
    private JButton buttonAjuda;
    private JButton buttonFechar;
    private JButton buttonImportar;
    private JButton buttonCriarNova;
    private JTextPane textoSugestao;

    
    /**
     * Creates new form PainelSugereImportacaoNovo
     */
    public PainelSugereImportacaoNovo() {
        // All components are created before any of them is configured, because the listeners and
        // both layout groups below refer to every field.
        buttonImportar = new JButton();
        buttonCriarNova = new JButton();
        buttonAjuda = new JButton();
        textoSugestao = new JTextPane();
        buttonFechar = new JButton();

        setBackground(new java.awt.Color(241, 245, 249));
        buttonImportar.setFont(FontesUtil.FONTE_MAIOR);
        buttonImportar.setForeground(new java.awt.Color(0, 74, 106));
        buttonImportar.setText("Importar declaração");
        buttonImportar.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        buttonImportar.setFocusPainted(false);
        buttonImportar.setHorizontalAlignment(SwingConstants.LEADING);
        // Each button forwards its click to a package-private handler, so the actions can also be
        // triggered directly from the same package.
        buttonImportar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botaoPrincipalActionPerformed(evt);
            }
        });
        buttonCriarNova.setFont(FontesUtil.FONTE_MAIOR);
        buttonCriarNova.setForeground(new java.awt.Color(0, 74, 106));
        buttonCriarNova.setText("Criar nova sem importar");
        buttonCriarNova.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        buttonCriarNova.setFocusPainted(false);
        buttonCriarNova.setHorizontalAlignment(SwingConstants.LEFT);
        buttonCriarNova.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botaoSecundarioActionPerformed(evt);
            }
        });
        buttonAjuda.setFont(FontesUtil.FONTE_MAIOR);
        buttonAjuda.setForeground(new java.awt.Color(0, 74, 106));
        buttonAjuda.setText("Obter ajuda sobre dados que serão importados");
        buttonAjuda.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        buttonAjuda.setFocusPainted(false);
        buttonAjuda.setHorizontalAlignment(SwingConstants.LEADING);
        buttonAjuda.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botaoTerciarioActionPerformed(evt);
            }
        });
        textoSugestao.setBorder(null);
        textoSugestao.setFont(FontesUtil.FONTE_NORMAL);
        textoSugestao.setForeground(Color.darkGray);
        // This placeholder with its @1..@3 markers is shown only briefly, because the constructor
        // later overwrites it with the text built from the "sugere_importacao_texto" message, so
        // edits here do not reach the user.
        textoSugestao
                .setText("O programa do IRPF @1 permite a importação de dados da Declaração de Ajuste Anual do exercício de @2 e também é possível importar arquivo da declaração pré-preenchida do IRPF @3. O arquivo da declaração pré-preenchida é obtido no sítio da RFB com o uso de certificado digital.");
        textoSugestao.setFocusable(false);
        textoSugestao.setOpaque(false);
        
        buttonFechar.setText("Fechar");
        buttonFechar.setPreferredSize(new java.awt.Dimension(78, 30));
        buttonFechar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonFecharActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        setLayout(layout);
        // Every component shares one leading column. The help button's preferred width of 514 sets
        // the panel width, and the text pane has a minimum of 0 so it can shrink and wrap. Fechar
        // stays 78 wide while a trailing gap takes the spare width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(buttonImportar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(buttonAjuda, javax.swing.GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
                    .addComponent(buttonCriarNova, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(textoSugestao, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(buttonFechar, javax.swing.GroupLayout.PREFERRED_SIZE, 78, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The text pane is held at 100 pixels and each choice button at 38. The gap before Fechar
        // is at least 29 and can grow without limit, so extra height pushes Fechar to the bottom
        // edge.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(textoSugestao, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(buttonImportar, javax.swing.GroupLayout.PREFERRED_SIZE, 38, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buttonCriarNova, javax.swing.GroupLayout.PREFERRED_SIZE, 38, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buttonAjuda, javax.swing.GroupLayout.PREFERRED_SIZE, 38, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 29, Short.MAX_VALUE)
                .addComponent(buttonFechar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // The panel and the help button are registered under the same help topic.
        PlataformaPPGD.getPlataforma().setHelpID(this, "Como fazer para.../Importar dados da Declaração");
        PlataformaPPGD.getPlataforma().setHelpID(buttonAjuda, "Como fazer para.../Importar dados da Declaração");
        // The middle placeholder is one exercise back, so an exercise N yields N - 1. Boxing to
        // Integer is needed only for the toString call below.
        Integer exercicio = ExercicioUtil.getExercicio() - 1;
        // Arguments are filled in order: current exercise, previous exercise, current exercise
        // again.
        textoSugestao.setText(Mensagens.getMensagem("sugere_importacao_texto", new String[] {
                ConstantesGlobais.EXERCICIO, exercicio.toString(), ConstantesGlobais.EXERCICIO
        }));
        buttonImportar.setIcon(Alertas.carregaIcone("/icones/png20px/MN_import.png"));
        buttonCriarNova.setIcon(Alertas.carregaIcone("/icones/png20px/MN_novo.png"));
        buttonAjuda.setIcon(Alertas.carregaIcone("/icones/png20px/AJ_conteudo.png"));
        // A line spacing of 0.3 adds extra space between wrapped lines. Passing false merges this
        // attribute into the existing paragraph attributes instead of replacing them.
        SimpleAttributeSet paragraphAttr = new SimpleAttributeSet();
        StyleConstants.setLineSpacing(paragraphAttr, 0.3f);
        textoSugestao.setParagraphAttributes(paragraphAttr, false);

    }

    private void buttonFecharActionPerformed(ActionEvent evt) {
        WizardSimples.getInstancia().fechar();
    }

    /**
     * The current page is replaced inside the same wizard window instead of opening a new dialog.
     */
    void botaoPrincipalActionPerformed(java.awt.event.ActionEvent evt) {
        WizardSimples.getInstancia().exibePainel(new PainelEscolheTipoImportacaoNovo());
    }

    /**
     * The cast requires the panel's root to be a JDialog; any other root throws
     * ClassCastException. The dialog is hidden before AcaoFechar runs, so it is already off screen
     * when that action executes.
     */
    void botaoSecundarioActionPerformed(java.awt.event.ActionEvent evt) {
        ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
        new AcaoFechar().actionPerformed(evt);
    }

    void botaoTerciarioActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * The wizard shows this text as the page title.
     */
    @Override
    public final String getTitulo() {
        return "Criar Nova Declaração";
    }

    /**
     * The icon is loaded again on each call instead of being cached.
     */
    @Override
    public final Icon getIcone() {
        return Alertas.carregaIcone("/icones/png40px/DE_rfb.png");
    }

    /**
     * There is nothing to refresh, because all content is set once in the constructor.
     */
    @Override
    public final void atualizar() {
    }
}
