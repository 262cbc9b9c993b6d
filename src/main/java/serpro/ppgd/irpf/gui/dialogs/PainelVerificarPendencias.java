/*
 * Lists a declaration's pending issues in a TabelaPendencias table, with the error and warning
 * totals below it and an icon legend underneath. The constructor builds the layout, keeps the
 * given list, and binds F12 to an AcaoAcessibilidadePendencias action built over that same list.
 * Nothing is loaded into the table until the host calls atualizarDados. That method pushes the
 * stored list into the table's TableModelPendencia and copies the model's error and warning counts
 * into the int fields and the read-only total fields. The other overrides answer the host screen's
 * questions about name, icon, tip, help and navigation.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;

import classes.Alertas;
import classes.TabelaPendencias;
import serpro.ppgd.gui.pendencia.TableModelPendencia;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.negocio.Pendencia;

public class PainelVerificarPendencias extends PainelDemonstrativoAb {

    private static final long serialVersionUID = 1L;
    private ImageIcon icone;
    /**
     * Both counts stay 0 until atualizarDados has run at least once.
     */
    private int totalErros = 0, totalAvisos = 0;
    /**
     * The constructor stores the caller's list reference itself, so changes the caller makes to
     * that list appear the next time atualizarDados runs.
     */
    private List<Pendencia> pendencias;
    private Action acaoAcessibilidade;
    private JTextField campoTotalAvisos;
    private JTextField campoTotalErros;
    private JLabel labelErro;
    private JLabel labelAviso;
    private JPanel painelTotais;
    private JPanel painelLegenda;
    private JPanel painelSeparador;
    private JPanel painelTabela;
    private JScrollPane scrollTabela;
    private JLabel labelTotalAvisos;
    private JLabel labelTotalErros;
    private TabelaPendencias tabela;

    /**
     * Creates new form PainelVerificarPendencias
     */
    public PainelVerificarPendencias(List<Pendencia> pendenciasAverificar) {
        painelLegenda = new JPanel();
        labelErro = new JLabel();
        labelAviso = new JLabel();
        painelTabela = new JPanel();
        painelTotais = new JPanel();
        labelTotalErros = new JLabel();
        campoTotalErros = new JTextField();
        painelSeparador = new JPanel();
        labelTotalAvisos = new JLabel();
        campoTotalAvisos = new JTextField();
        scrollTabela = new JScrollPane();
        // atualizarDados casts this table's model to TableModelPendencia, so the table must keep a
        // model of that type.
        tabela = new TabelaPendencias();

        setBackground(new Color(241, 245, 249));
        painelLegenda.setBackground(new Color(241, 245, 249));
        // A thin line border surrounds 10 pixels of padding on every side. The one-row GridLayout
        // splits the width evenly between the error and warning legend entries.
        painelLegenda.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(204, 204, 255)),
                BorderFactory.createEmptyBorder(10, 10, 10, 10)));
        painelLegenda.setLayout(new GridLayout(1, 0));
        labelErro.setFont(FontesUtil.FONTE_NORMAL);
        labelErro.setForeground(new Color(0, 74, 106));
        labelErro.setHorizontalAlignment(SwingConstants.CENTER);
        labelErro.setIcon(new ImageIcon(getClass().getResource("/icones/png14px/erro.png"))); // NOI18N
        labelErro.setText(" Impede a gravação da declaração para entrega à RFB.");
        painelLegenda.add(labelErro);
        labelAviso.setFont(FontesUtil.FONTE_NORMAL);
        labelAviso.setForeground(new Color(0, 74, 106));
        labelAviso.setHorizontalAlignment(SwingConstants.CENTER);
        labelAviso.setIcon(new ImageIcon(getClass().getResource("/icones/png14px/atencao.png"))); // NOI18N
        labelAviso.setText(" Não impede a gravação da declaração para entrega à RFB.");
        painelLegenda.add(labelAviso);
        painelTabela.setLayout(new BorderLayout());
        painelTotais.setBackground(new Color(241, 245, 249));
        painelTotais.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(204, 204, 255)),
                BorderFactory.createEmptyBorder(1, 10, 1, 1)));
        // Because the totals bar is added at PAGE_END, only its fixed height of 35 matters. The
        // table's scroll pane above it takes the rest of the height.
        painelTotais.setPreferredSize(new Dimension(636, 35));
        painelTotais.setLayout(new FlowLayout(FlowLayout.LEFT));
        labelTotalErros.setFont(FontesUtil.FONTE_NORMAL);
        labelTotalErros.setForeground(new Color(0, 74, 106));
        labelTotalErros.setText("Total de Erros ");
        painelTotais.add(labelTotalErros);
        campoTotalErros.setEditable(false);
        campoTotalErros.setHorizontalAlignment(SwingConstants.CENTER);
        campoTotalErros.setPreferredSize(new Dimension(45, 23));
        painelTotais.add(campoTotalErros);
        // The transparent spacer separates the error total from the warning total inside the
        // left-aligned FlowLayout. Its preferred size of 40 by 4 sets the width of the gap.
        painelSeparador.setMinimumSize(new Dimension(5, 100));
        painelSeparador.setOpaque(false);
        painelSeparador.setPreferredSize(new Dimension(40, 4));
        GroupLayout painelSeparadorLayout = new GroupLayout(painelSeparador);
        painelSeparador.setLayout(painelSeparadorLayout);
        // The spacer holds no children, so this layout only gives it its size range.
        painelSeparadorLayout.setHorizontalGroup(painelSeparadorLayout.createParallelGroup(GroupLayout.LEADING).add(0, 40, Short.MAX_VALUE));
        painelSeparadorLayout.setVerticalGroup(painelSeparadorLayout.createParallelGroup(GroupLayout.LEADING).add(0, 100, Short.MAX_VALUE));
        painelTotais.add(painelSeparador);
        labelTotalAvisos.setFont(FontesUtil.FONTE_NORMAL);
        labelTotalAvisos.setForeground(new Color(0, 74, 106));
        labelTotalAvisos.setText("Total de Avisos");
        painelTotais.add(labelTotalAvisos);
        campoTotalAvisos.setEditable(false);
        campoTotalAvisos.setHorizontalAlignment(SwingConstants.CENTER);
        campoTotalAvisos.setPreferredSize(new Dimension(45, 23));
        campoTotalAvisos.setRequestFocusEnabled(false);
        painelTotais.add(campoTotalAvisos);
        painelTabela.add(painelTotais, BorderLayout.PAGE_END);
        scrollTabela.setViewportView(tabela);
        // A column margin of 0 removes the horizontal gap between adjacent cells.
        tabela.getColumnModel().setColumnMargin(0);
        painelTabela.add(scrollTabela, BorderLayout.CENTER);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(painelLegenda, GroupLayout.DEFAULT_SIZE, 730, Short.MAX_VALUE)
                    .add(painelTabela, GroupLayout.DEFAULT_SIZE, 730, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The table area starts at a preferred height of 395 and absorbs any extra height. The
        // legend stays at its preferred height below it.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(painelTabela, GroupLayout.DEFAULT_SIZE, 395, Short.MAX_VALUE)
                .addPreferredGap(GroupLayout.LEADING)
                .add(painelLegenda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        PlataformaPPGD.getPlataforma().setHelpID(this, "Como fazer para.../Verificar Pendências");
        
        icone = Alertas.carregaIcone("/icones/png40px/DE_verificar_pendencias.png");
        
        this.pendencias = pendenciasAverificar;
        acaoAcessibilidade = new AcaoAcessibilidadePendencias(this, pendenciasAverificar);
        // WHEN_IN_FOCUSED_WINDOW makes F12 fire while any component in this panel's window has
        // focus, not only when the panel itself does.
        InputMap inputMap = getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionMap actionMap = getActionMap();
        KeyStroke f12 = KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0);
        inputMap.put(f12, "pendenciasComAcessibilidadeAction");
        actionMap.put("pendenciasComAcessibilidadeAction", acaoAcessibilidade);
        campoTotalAvisos.setName("edtTotalAvisos");
        campoTotalErros.setName("edtTotalErros");
    }

    /**
     * This value reflects the last atualizarDados call and is 0 before the first call.
     */
    public final int getTotalErros() {
        return totalErros;
    }

    public final int getTotalAvisos() {
        return totalAvisos;
    }

    @Override
    public final String getNomeTela() {
        return "Pendências";
    }

    @Override
    public final ImageIcon getIcone() {
        return icone;
    }

    /**
     * Each call reloads the whole stored list, so calling it repeatedly is how the screen catches
     * up with new or resolved issues.
     */
    @Override
    public final void atualizarDados() {
        TableModelPendencia model = (TableModelPendencia) tabela.getModel();
        // A white viewport makes the empty area below the last row match the table background.
        scrollTabela.getViewport().setBackground(Color.white);
        // The model is updated first, so the counts read next describe the list that was just
        // loaded.
        model.atualizaPendencias(pendencias);
        totalErros = model.getTotalErros();
        totalAvisos = model.getTotalAvisos();
        // Concatenating with an empty string converts each count to text. For example, 2 errors
        // shows "2".
        campoTotalErros.setText(model.getTotalErros() + "");
        campoTotalAvisos.setText(model.getTotalAvisos() + "");
    }

    @Override
    public final String getDica() {
        // The HTML wrapper lets the host wrap the tip across several lines.
        return "<html>Para corrigir erro ou aviso, clique na respectiva descrição. O programa mostrará o campo a ser corrigido.</html>";
    }

    @Override
    public final boolean temAjuda() {
        return true;
    }

    @Override
    public final String getHelpId() {
        return "Como fazer para.../Verificar Pendências";
    }

    @Override
    public final boolean permiteVoltar() {
        // Returning false tells the host screen not to offer going back from this screen.
        return false;
    }

    /**
     * The host gets the table rather than the whole panel.
     */
    @Override
    public final JComponent getComponente() {
        return tabela;
    }
}
