/*
 * Shows a small dialog panel where the user picks one of two import sources: the previous year's
 * IRPF declaration or this year's pre-filled declaration. Both radio buttons share a ButtonGroup,
 * so at most one is selected. Ok stays disabled until either radio button's handler enables it. Ok
 * hides the enclosing JDialog and then runs AcaoImportarDeclaracaoAnterior or
 * AcaoImportarPrePreenchida with the same event. Cancel runs an AcaoFechar action as well as its
 * own listener, which hides the dialog.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import classes.AcaoFechar;
import classes.AcaoImportarDeclaracaoAnterior;
import classes.AcaoImportarPrePreenchida;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.negocio.ConstantesGlobais;

public class PainelEscolheTipoImportacao extends javax.swing.JPanel {
	
	/**
	 * Serial gerado automaticamente
	 */
	private static final long serialVersionUID = 1L;
	
	private javax.swing.JButton botaoAjuda;
    private javax.swing.JButton botaoCancelar;
    private javax.swing.ButtonGroup grupoOpcoes;
    /**
     * Package-private, like both radio buttons, so classes in the same package can reach them.
     */
    javax.swing.JButton botaoOk;
    private javax.swing.JPanel painelBotoes;
    private javax.swing.JLabel labelInstrucao;
    javax.swing.JRadioButton opcaoDeclaracaoAnterior;
    javax.swing.JRadioButton opcaoDeclaracaoPreenchida;

    /** Creates new form PainelEscolheTipoImportacao */
    public PainelEscolheTipoImportacao() {
        grupoOpcoes = new javax.swing.ButtonGroup();
        labelInstrucao = new javax.swing.JLabel();
        painelBotoes = new javax.swing.JPanel();
        botaoOk = new javax.swing.JButton();
        botaoCancelar = new javax.swing.JButton();
        botaoAjuda = new javax.swing.JButton();
        opcaoDeclaracaoAnterior = new javax.swing.JRadioButton();
        opcaoDeclaracaoPreenchida = new javax.swing.JRadioButton();

        labelInstrucao.setFont(FontesUtil.FONTE_NORMAL);
        labelInstrucao.setText("Selecione abaixo o tipo de dado a ser importado:");

        botaoOk.setMnemonic('k');
        botaoOk.setText("Ok");
        // Starts disabled so Ok can't be pressed before an option is picked; either radio button's
        // handler turns it on.
        botaoOk.setEnabled(false);
        botaoOk.addActionListener(new OuvinteBotaoOkImportacao(this));

        // setAction copies properties from AcaoFechar onto the button, so the mnemonic and text
        // must be set after it or the action's values would win.
        botaoCancelar.setAction(new AcaoFechar());
        botaoCancelar.setMnemonic('c');
        botaoCancelar.setText("Cancelar");
        // A click fires both AcaoFechar and this listener.
        botaoCancelar.addActionListener(new OuvinteBotaoCancelarImportacao(this));

        botaoAjuda.setMnemonic('A');
        botaoAjuda.setText("Ajuda");

        GroupLayout painelBotoesLayout = new GroupLayout(painelBotoes);
        painelBotoes.setLayout(painelBotoesLayout);
        painelBotoesLayout.setHorizontalGroup(painelBotoesLayout.createParallelGroup(GroupLayout.LEADING)
            .add(painelBotoesLayout.createSequentialGroup()
                .addContainerGap()
                .add(botaoOk)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(botaoCancelar)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(botaoAjuda)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        painelBotoesLayout.linkSize(new Component[] {botaoAjuda, botaoCancelar, botaoOk}, GroupLayout.HORIZONTAL);

        painelBotoesLayout.setVerticalGroup(painelBotoesLayout.createParallelGroup(GroupLayout.LEADING)
            .add(painelBotoesLayout.createSequentialGroup()
                .addContainerGap()
                .add(painelBotoesLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(botaoOk)
                    .add(botaoCancelar)
                    .add(botaoAjuda))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        painelBotoesLayout.linkSize(new Component[] {botaoAjuda, botaoCancelar, botaoOk}, GroupLayout.VERTICAL);

        // Adding both buttons to one group keeps them exclusive, and once one is chosen the user
        // can only switch options, not clear them.
        grupoOpcoes.add(opcaoDeclaracaoAnterior);
        opcaoDeclaracaoAnterior.setFont(FontesUtil.FONTE_NORMAL);
        opcaoDeclaracaoAnterior.setText("Declaração do IRPF " + ConstantesGlobais.EXERCICIO_ANTERIOR);
        opcaoDeclaracaoAnterior.addActionListener(new OuvinteOpcaoDeclaracaoAnterior(this));

        grupoOpcoes.add(opcaoDeclaracaoPreenchida);
        opcaoDeclaracaoPreenchida.setFont(FontesUtil.FONTE_NORMAL);
        opcaoDeclaracaoPreenchida.setText("Declaração pré-preenchida do IRPF " + ConstantesGlobais.EXERCICIO);
        opcaoDeclaracaoPreenchida.addActionListener(new OuvinteOpcaoDeclaracaoPreenchida(this));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(12, 12, 12)
                        .add(painelBotoes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(opcaoDeclaracaoPreenchida)
                    .add(opcaoDeclaracaoAnterior)
                    .add(labelInstrucao, GroupLayout.PREFERRED_SIZE, 243, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(31, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(labelInstrucao)
                .add(31, 31, 31)
                .add(opcaoDeclaracaoAnterior)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(opcaoDeclaracaoPreenchida)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(painelBotoes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(18, Short.MAX_VALUE))
        );
        
        PlataformaPPGD.getPlataforma().setHelpID(this, "Como fazer para.../Importar uma declaração");
        PlataformaPPGD.getPlataforma().setHelpID(botaoAjuda, "Como fazer para.../Importar uma declaração");
    }

    /**
     * Hides the dialog before starting the import, so the chosen action runs with this dialog
     * already closed. If neither option is selected, only the hide happens.
     */
    void botaoOkActionPerformed(ActionEvent evt) {
        ((javax.swing.JDialog) SwingUtilities.getRoot(this)).setVisible(false);
        // The previous-year option is checked first, and the return stops the pre-filled check
        // from running after it.
        if (opcaoDeclaracaoAnterior.isSelected()) {
            new AcaoImportarDeclaracaoAnterior().actionPerformed(evt);
            return;
        }
        if (opcaoDeclaracaoPreenchida.isSelected()) {
            new AcaoImportarPrePreenchida().actionPerformed(evt);
        }
    }

    void botaoCancelarActionPerformed(ActionEvent evt) {
        ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
    }

    /**
     * Selecting either option is enough to allow Ok, since the group guarantees just one choice.
     */
    void opcaoDeclaracaoAnteriorActionPerformed(ActionEvent evt) {
        botaoOk.setEnabled(true);
    }

    void opcaoDeclaracaoPreenchidaActionPerformed(ActionEvent evt) {
        botaoOk.setEnabled(true);
    }
}
