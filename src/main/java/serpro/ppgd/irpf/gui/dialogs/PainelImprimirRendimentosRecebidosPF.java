/*
 * Shows a table of declarations beside three output choices (view, PDF image or print) and, when
 * confirmed, produces the report of income received from individuals for the chosen declaration.
 * The constructor builds and lays out every widget, starts the OK button disabled, and attaches
 * selection and mouse listeners to the table. On confirmation, botaoPrincipalActionPerformed hides
 * the enclosing dialog, maps the selected table row to its declaration, loads the full declaration
 * through IRPFFacade, fills a Relatorio with parameters and calls gerar. Cancelling only hides the
 * dialog. Both handlers require that the panel's root component is a JDialog.
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.ExercicioUtil;
import classes.NomeArquivoRelatorio;
import classes.Relatorio;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.net.MalformedURLException;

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
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.TabelaContribuintes;

public class PainelImprimirRendimentosRecebidosPF extends JPanel {
    private static final long serialVersionUID = 1L;
	private ButtonGroup grupoOpcoes;
    private JButton botaoAjuda;
    private JButton botaoCancelar;
    /**
     * Unlike most fields, this one is package-private, as are tabelaDeclaracoes and the three
     * option buttons, so other classes in this package can reach them directly.
     */
    JButton botaoOk;
    TabelaContribuintes tabelaDeclaracoes;
    private JLabel rotuloInstrucao;
    private JLabel rotuloOpcao;
    private JLabel rotuloTransmitida;
    private JLabel rotuloCompleta;
    private JLabel rotuloSimplificada;
    private JPanel painelBotoes;
    private JPanel painelLegenda;
    private JScrollPane painelRolagem;
    JRadioButton opcaoGerarPdf;
    JRadioButton opcaoImprimir;
    JRadioButton opcaoVisualizar;
    
    public PainelImprimirRendimentosRecebidosPF() {
        grupoOpcoes = new ButtonGroup();
        rotuloInstrucao = new JLabel();
        painelBotoes = new JPanel();
        botaoOk = new JButton();
        botaoCancelar = new JButton();
        botaoAjuda = new JButton();
        opcaoVisualizar = new JRadioButton();
        rotuloOpcao = new JLabel();
        opcaoGerarPdf = new JRadioButton();
        opcaoImprimir = new JRadioButton();
        painelLegenda = new JPanel();
        rotuloTransmitida = new JLabel();
        rotuloCompleta = new JLabel();
        rotuloSimplificada = new JLabel();
        painelRolagem = new JScrollPane();
        tabelaDeclaracoes = new TabelaContribuintes();

        // This light background colour is repeated on the button panel and on each radio button so
        // that they blend into the panel instead of showing default grey patches.
        setBackground(new Color(241, 245, 249));
        setForeground(new Color(255, 255, 255));

        rotuloInstrucao.setFont(FontesUtil.FONTE_NORMAL);
        rotuloInstrucao.setForeground(new Color(0, 74, 106));
        rotuloInstrucao.setText("Selecione a declaração que deseja imprimir:");

        painelBotoes.setBackground(new Color(241, 245, 249));
        painelBotoes.setForeground(new Color(255, 255, 255));

        botaoOk.setMnemonic('O');
        botaoOk.setText("Ok");
        // OK starts disabled, so no report can be requested before something enables it; nothing
        // in this constructor does.
        botaoOk.setEnabled(false);
        botaoOk.addActionListener(new RendimentosActionListener(this));

        botaoCancelar.setMnemonic('C');
        botaoCancelar.setText("Cancelar");
        botaoCancelar.addActionListener(new RendimentosSecondaryActionListener(this));

        botaoAjuda.setMnemonic('A');
        botaoAjuda.setText("Ajuda");

        opcaoVisualizar.setBackground(new Color(241, 245, 249));
        // Adding the three options to one ButtonGroup makes them mutually exclusive, and selecting
        // Visualizar here means one option is selected from the start.
        grupoOpcoes.add(opcaoVisualizar);
        opcaoVisualizar.setFont(FontesUtil.FONTE_NORMAL);
        opcaoVisualizar.setSelected(true);
        opcaoVisualizar.setText("Visualizar");

        rotuloOpcao.setFont(FontesUtil.FONTE_NORMAL);
        rotuloOpcao.setForeground(new Color(0, 74, 106));
        rotuloOpcao.setText("Selecione a opção desejada:");

        opcaoGerarPdf.setBackground(new Color(241, 245, 249));
        grupoOpcoes.add(opcaoGerarPdf);
        opcaoGerarPdf.setFont(FontesUtil.FONTE_NORMAL);
        opcaoGerarPdf.setText("Gerar imagem PDF");

        opcaoImprimir.setBackground(new Color(241, 245, 249));
        grupoOpcoes.add(opcaoImprimir);
        opcaoImprimir.setFont(FontesUtil.FONTE_NORMAL);
        opcaoImprimir.setText("Imprimir");

        GroupLayout gl_painelBotoes = new GroupLayout(painelBotoes);
        painelBotoes.setLayout(gl_painelBotoes);
        gl_painelBotoes.setHorizontalGroup(
            gl_painelBotoes.createParallelGroup(GroupLayout.LEADING)
            .add(gl_painelBotoes.createSequentialGroup()
                .addContainerGap()
                .add(gl_painelBotoes.createParallelGroup(GroupLayout.LEADING)
                    .add(botaoOk, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                    .add(botaoCancelar)
                    .add(botaoAjuda)
                    .add(opcaoGerarPdf, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(rotuloOpcao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(opcaoVisualizar)
                    .add(opcaoImprimir))
                .addContainerGap())
        );
        // Axis 1 is horizontal in this layout library, so the three buttons share the width of the
        // widest, which is at least OK's fixed 90.
        gl_painelBotoes.linkSize(new java.awt.Component[] {botaoAjuda, botaoCancelar, botaoOk}, 1);
        gl_painelBotoes.setVerticalGroup(
            gl_painelBotoes.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, gl_painelBotoes.createSequentialGroup()
                .add(rotuloOpcao, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(opcaoVisualizar)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(opcaoGerarPdf)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(opcaoImprimir)
                .add(18, 18, 18)
                .add(botaoOk)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(botaoCancelar)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(botaoAjuda)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Axis 2 is vertical: the same three buttons are also forced to one common height.
        gl_painelBotoes.linkSize(new java.awt.Component[] {botaoAjuda, botaoCancelar, botaoOk}, 2);

        painelLegenda.setBackground(new Color(255, 255, 255));
        painelLegenda.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        rotuloTransmitida.setFont(FontesUtil.FONTE_NORMAL);
        rotuloTransmitida.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/AB_transmitido.png")));
        rotuloTransmitida.setText("Transmitida");

        rotuloCompleta.setFont(FontesUtil.FONTE_NORMAL);
        rotuloCompleta.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/AB_completa.png")));
        rotuloCompleta.setText("Completa");

        rotuloSimplificada.setFont(FontesUtil.FONTE_NORMAL);
        rotuloSimplificada.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/AB_simplif.png")));
        rotuloSimplificada.setText("Simplificada");

        GroupLayout gl_painelLegenda = new GroupLayout(painelLegenda);
        painelLegenda.setLayout(gl_painelLegenda);
        gl_painelLegenda.setHorizontalGroup(
            gl_painelLegenda.createParallelGroup(GroupLayout.LEADING)
            .add(gl_painelLegenda.createSequentialGroup()
                .addContainerGap()
                .add(rotuloTransmitida, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(rotuloCompleta, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(rotuloSimplificada)
                .addContainerGap(334, Short.MAX_VALUE))
        );
        gl_painelLegenda.setVerticalGroup(
            gl_painelLegenda.createParallelGroup(GroupLayout.LEADING)
            .add(gl_painelLegenda.createParallelGroup(GroupLayout.BASELINE)
                .add(rotuloTransmitida, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .add(rotuloSimplificada)
                .add(rotuloCompleta))
        );
        gl_painelLegenda.linkSize(new java.awt.Component[] {rotuloTransmitida, rotuloCompleta, rotuloSimplificada}, 2);

        rotuloTransmitida.getAccessibleContext().setAccessibleName(""); 
        rotuloCompleta.getAccessibleContext().setAccessibleName(""); 
        rotuloSimplificada.getAccessibleContext().setAccessibleName(""); 
        // Placing the table in a scroll pane keeps its header visible and lets long lists of
        // declarations scroll.
        painelRolagem.setViewportView(tabelaDeclaracoes);

        GroupLayout gl_this = new GroupLayout(this);
        this.setLayout(gl_this);
        gl_this.setHorizontalGroup(
            gl_this.createParallelGroup(GroupLayout.LEADING)
            .add(gl_this.createSequentialGroup()
                .addContainerGap()
                .add(gl_this.createParallelGroup(GroupLayout.LEADING)
                    .add(rotuloInstrucao)
                    .add(GroupLayout.TRAILING, gl_this.createSequentialGroup()
                        .add(gl_this.createParallelGroup(GroupLayout.LEADING)
                            .add(painelLegenda, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(painelRolagem))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(painelBotoes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .add(6, 6, 6))
        );
        gl_this.setVerticalGroup(
            gl_this.createParallelGroup(GroupLayout.LEADING)
            .add(gl_this.createSequentialGroup()
                .addContainerGap(16, Short.MAX_VALUE)
                .add(rotuloInstrucao)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(gl_this.createParallelGroup(GroupLayout.LEADING, false)
                    .add(painelRolagem, 0, 319, Short.MAX_VALUE)
                    .add(painelBotoes, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(painelLegenda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // This accessible name gives screen-reader users keyboard directions for reaching and
        // moving through the table, which the visible label does not state.
        rotuloInstrucao.getAccessibleContext().setAccessibleName("Selecione a declaração que deseja imprimir. Para colocar o foco na tabela de declarações, aperte a tecla TAB, e utilize as setas para cima e para baixo para navegar pelas declarações.");


        // Both the panel and the Ajuda button get the same help topic, so a help request from
        // either one leads to the same page.
        PlataformaPPGD.getPlataforma().setHelpID(this, "Como fazer para.../Imprimir Rendimentos Recebidos de PF");
        PlataformaPPGD.getPlataforma().setHelpID(botaoAjuda, "Como fazer para.../Imprimir Rendimentos Recebidos de PF");

        painelRolagem.getViewport().setBackground(Color.WHITE);
        tabelaDeclaracoes.addSelectionListener(new RendimentosSelectionListener(this));
        tabelaDeclaracoes.addMouseListener(new RendimentosDoubleClickListener(this));
        // Single selection guarantees that getSelectedRow names exactly one declaration when a
        // report is generated.
        tabelaDeclaracoes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * Hides the dialog before the report is built, so the dialog is already gone whether
     * generation succeeds or fails.
     */
    void botaoPrincipalActionPerformed(ActionEvent evt) {
        ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
        // getSelectedRow returns a view index, and converting it through the row sorter gives the
        // model index, so the right declaration is used after the user re-sorts the table. This
        // assumes that a TableRowSorter is installed and that a row is selected.
        IdentificadorDeclaracao declaracao = tabelaDeclaracoes.getDeclaracao(((TableRowSorter) tabelaDeclaracoes.getRowSorter())
                .convertRowIndexToModel(tabelaDeclaracoes.getSelectedRow()));
        // Only a failure to build the file URL is caught. In that case the dialog is
        // already hidden, no report runs, and only a stack trace is printed. Any other exception
        // propagates to the caller.
        try {
            String caminhoArquivo = declaracao.getPathArquivoAsURL().toString();
            // 1 = visualizar, 2 = gerar PDF, 3 = imprimir
            int tipoSaida = opcaoVisualizar.isSelected() ? 1 : opcaoGerarPdf.isSelected() ? 2 : opcaoImprimir.isSelected() ? 3 : 0;
            // The table row carries only identifying data, so the full declaration is loaded by
            // unformatted CPF to find out whether it is a rectifying one.
            DeclaracaoIRPF irpf = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(declaracao.getCpf().naoFormatado());
            // The arguments are the title, the report template, the declaration file URL, the
            // resource prefix, the output type and the generated file name. For the name, a
            // rectifying flag whose formatted value is "1" gives "retif", and any other value
            // gives "origi".
            Relatorio relatorio = new Relatorio("Rendimentos Recebidos de PF", "relDeclaracaoRendimentosTributaveisPFMeses.jasper", caminhoArquivo,
                    "/classe", tipoSaida,
                    NomeArquivoRelatorio.gerar(irpf.getIdentificadorDeclaracao().getCpf().naoFormatado(),
                            irpf.getContribuinte().getDeclaracaoRetificadora().formatado().equals("1") ? "retif" : "origi",
                            "trabalho-nao-assalariado", null));
            relatorio.adicionarParametro("PATH", "");
            relatorio.adicionarParametro("nomeContribuinte", declaracao.getNome().formatado());
            relatorio.adicionarParametro("cpfContribuinte", declaracao.getCpf().formatado());
            relatorio.adicionarParametro("exercicio", ExercicioUtil.getAnoExercicio());
            // The base year is the year before the exercise, so an exercise value of E is sent as
            // the string for E − 1.
            relatorio.adicionarParametro("ANO_BASE", String.valueOf(ExercicioUtil.getExercicio() - 1));
            relatorio.adicionarParametro("tipoDeclaracaoAES", declaracao.getTipoDeclaracaoAES().naoFormatado());
            // Every parameter must be added before gerar is called, because the report is produced
            // inside that call.
            relatorio.gerar();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancel only hides the dialog and does not dispose of it, and like the OK path it needs the
     * root to be a JDialog.
     */
    void botaoSecundarioActionPerformed(ActionEvent evt) {
        ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
    }
}
