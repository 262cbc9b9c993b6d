/*
 * Shows the tax calculation for a cash sale of a movable asset as four label and value rows:
 * capital gain result 1, rate, tax due and tax paid. The no-argument constructor creates, styles
 * and lays out the rows. The constructor taking an ItemDadosBemMovel runs it first and then binds
 * each value field to an Informacao of the asset. The rate comes from the asset's consolidation
 * object rather than from the asset itself, and getConteudo offers the gain field as the panel's
 * content.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital.bensmoveis;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.ganhosdecapital.bensmoveis.ItemDadosBemMovel;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;

/**
 * Unlike the installment panel it does not implement Aba, so it gives no tab title of its own;
 * PainelGCapBensMoveisDetalhes names its tab when adding it.
 */
public class PainelCalculoImpostoVista extends PainelDemonstrativoAb {

    private static final long serialVersionUID = 1L;

    private JEditValor campoAliquota;
    private JEditValor campoGanhoResultado1;
    private JEditValor campoImpostoDevido;
    private JEditValor campoImpostoPago;
    private JLabel labelGanhoCapital;
    private JLabel labelImpostoDevido;
    private JLabel labelAliquota;
    private JLabel labelImpostoPago;
    private JPanel painelCampos;
    private JLabel labelTitulo;

    /**
     * Leaves every field unbound; values appear only once the bem constructor has set their
     * Informacao.
     */
    public PainelCalculoImpostoVista() {
        painelCampos = new JPanel();
        labelImpostoDevido = new JLabel();
        campoImpostoDevido = new JEditValor();
        campoImpostoPago = new JEditValor();
        labelImpostoPago = new JLabel();
        labelGanhoCapital = new JLabel();
        campoGanhoResultado1 = new JEditValor();
        campoAliquota = new JEditValor();
        labelAliquota = new JLabel();
        labelTitulo = new JLabel();

        setBackground(new Color(241, 245, 249));
        setForeground(new Color(255, 255, 255));

        painelCampos.setBackground(new Color(255, 255, 255));
        painelCampos.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        labelImpostoDevido.setFont(FontesUtil.FONTE_NORMAL);
        labelImpostoDevido.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelImpostoDevido.setText("Imposto Devido - (R$)");
        // Each label gets a 1 px light-grey rule on its bottom edge only (matte insets 0,0,1,0),
        // which draws a separator under every row.
        labelImpostoDevido.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        campoImpostoDevido.setFont(FontesUtil.FONTE_NORMAL);

        campoImpostoPago.setFont(FontesUtil.FONTE_NORMAL);

        labelImpostoPago.setFont(FontesUtil.FONTE_NORMAL);
        labelImpostoPago.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelImpostoPago.setText("Imposto Pago - (R$)");
        labelImpostoPago.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        labelGanhoCapital.setFont(FontesUtil.FONTE_NORMAL);
        labelGanhoCapital.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelGanhoCapital.setText("Ganho de Capital - Resultado 1 - (R$)");
        labelGanhoCapital.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        campoGanhoResultado1.setFont(FontesUtil.FONTE_NORMAL);

        campoAliquota.setFont(FontesUtil.FONTE_NORMAL);

        labelAliquota.setFont(FontesUtil.FONTE_NORMAL);
        labelAliquota.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelAliquota.setText("Alíquota - (%)");
        labelAliquota.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        GroupLayout painelCamposLayout = new GroupLayout(painelCampos);
        painelCampos.setLayout(painelCamposLayout);
        // Horizontally every row is a label that grows from 382 px followed by its value field,
        // all aligned to the trailing edge; of the fields, only tax paid may also grow beyond its
        // 139 px.
        painelCamposLayout.setHorizontalGroup(painelCamposLayout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, painelCamposLayout.createSequentialGroup().addContainerGap().add(painelCamposLayout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, painelCamposLayout.createSequentialGroup().add(labelGanhoCapital, GroupLayout.DEFAULT_SIZE, 382, 32767).addPreferredGap(0).add(campoGanhoResultado1, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE)).add(GroupLayout.TRAILING, painelCamposLayout.createSequentialGroup().add(labelAliquota, GroupLayout.DEFAULT_SIZE, 382, 32767).addPreferredGap(0).add(campoAliquota, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).add(GroupLayout.TRAILING, painelCamposLayout.createSequentialGroup().add(labelImpostoDevido, GroupLayout.DEFAULT_SIZE, 382, 32767).addPreferredGap(0).add(campoImpostoDevido, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE)).add(GroupLayout.TRAILING, painelCamposLayout.createSequentialGroup().add(labelImpostoPago, GroupLayout.DEFAULT_SIZE, 382, 32767).addPreferredGap(0).add(campoImpostoPago, GroupLayout.DEFAULT_SIZE, 139, 32767))).addContainerGap()));
        // Axis 1 is GroupLayout.HORIZONTAL, so the four value fields share one width and line up
        // as a column whatever sizes were given them above.
        painelCamposLayout.linkSize(new Component[] {
                campoAliquota, campoGanhoResultado1, campoImpostoDevido, campoImpostoPago
        }, 1);
        // Vertically the rows stack with unrelated-size gaps, each aligned on its bottom edge; the
        // tax-paid label is held at 15 px high, and spare height goes to the final gap.
        painelCamposLayout.setVerticalGroup(painelCamposLayout.createParallelGroup(GroupLayout.LEADING).add(painelCamposLayout.createSequentialGroup().addContainerGap().add(painelCamposLayout.createParallelGroup(GroupLayout.TRAILING).add(campoGanhoResultado1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).add(labelGanhoCapital)).addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED).add(painelCamposLayout.createParallelGroup(GroupLayout.TRAILING).add(campoAliquota, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).add(labelAliquota)).addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED).add(painelCamposLayout.createParallelGroup(GroupLayout.TRAILING).add(campoImpostoDevido, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).add(labelImpostoDevido)).addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED).add(painelCamposLayout.createParallelGroup(GroupLayout.TRAILING).add(campoImpostoPago, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).add(labelImpostoPago, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)).addContainerGap(-1, 32767)));

        // The visible labels are separate components with no setLabelFor link, so these accessible
        // names are what assistive tools announce for the fields.
        campoImpostoDevido.getAccessibleContext().setAccessibleName("Imposto Devido");
        campoImpostoPago.getAccessibleContext().setAccessibleName("Imposto Pago");
        campoGanhoResultado1.getAccessibleContext().setAccessibleName("Ganho de Capital Resultado 4");
        campoAliquota.getAccessibleContext().setAccessibleName("Alíquota");

        labelTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        labelTitulo.setForeground(new Color(0, 74, 106));
        labelTitulo.setText("Cálculo do Imposto - Alienação à Vista");

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The 275 px title sits above the field panel, which stretches sideways and keeps its
        // preferred height.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.LEADING).add(painelCampos, GroupLayout.DEFAULT_SIZE, -1, 32767).add(layout.createSequentialGroup().add(labelTitulo, GroupLayout.PREFERRED_SIZE, 275, GroupLayout.PREFERRED_SIZE).add(0, 0, 32767))).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(labelTitulo).addPreferredGap(0).add(painelCampos, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addContainerGap(-1, 32767)));
    }

    /**
     * Binds the four fields to the asset's own values; the rate is the effective rate of
     * bem.getConsolidacao(), the same object PainelGCapBensMoveisDetalhes shows in its
     * Consolidação tab.
     */
    public PainelCalculoImpostoVista(ItemDadosBemMovel bem) {
        // Must run first so the fields exist before they are bound.
        this();

        this.campoAliquota.setInformacao(bem.getConsolidacao().getAliquotaEfetiva());
        this.campoGanhoResultado1.setInformacao(bem.getResultado1());
        this.campoImpostoDevido.setInformacao(bem.getImpostoDevido());
        this.campoImpostoPago.setInformacao(bem.getImpostoPago());
    }

    /**
     * Returns the capital-gain field, the top row, as this panel's content component.
     */
    @Override
    public final JComponent getConteudo() {
        return campoGanhoResultado1;
    }

}
