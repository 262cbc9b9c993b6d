/*
 * Builds the cash-sale tax calculation panel. Inside a white bordered panel under a title are four
 * value rows, each caption beside its field: capital gain result 5, effective rate, tax due and
 * tax paid. The no-argument constructor only creates and lays out the widgets. The constructor
 * taking an ItemDadosBemImovel runs it and then binds the fields, taking the rate from the item's
 * consolidation object and the other three values from the item itself. The class extends
 * PainelDemonstrativoAb without implementing Aba, so it supplies a focus component but no tab
 * title.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital.bensimoveis;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.ganhosdecapital.bensimoveis.ItemDadosBemImovel;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;

public class PainelCalculoImpostoAlienacaoVista extends PainelDemonstrativoAb {

    /** Campo serialVersionUID */
    private static final long serialVersionUID = 1L;

    /**
     * Shows the effective rate obtained through the item's consolidation object, not a value read
     * directly from the item.
     */
    private JEditValor aliquota;

    /**
     * Capital gain result 5, the first row and the component returned for focus.
     */
    private JEditValor resultado5;

    /**
     * Tax due; together with tax paid it is bound straight from the item.
     */
    private JEditValor impostoDevido;

    private JEditValor impostoPago;

    private JLabel labelGanhoCapital;

    private JLabel labelImpostoDevido;

    private JLabel labelAliquota;

    private JLabel labelImpostoPago;

    private JPanel painel;

    private JLabel labelTitulo;

    /**
     * Construtor da classe.
     */
    public PainelCalculoImpostoAlienacaoVista() {

        // All widgets are created up front because both layouts below reference them.
        painel = new JPanel();
        labelImpostoDevido = new JLabel();
        impostoDevido = new JEditValor();
        impostoPago = new JEditValor();
        labelImpostoPago = new JLabel();
        labelGanhoCapital = new JLabel();
        resultado5 = new JEditValor();
        aliquota = new JEditValor();
        labelAliquota = new JLabel();
        labelTitulo = new JLabel();

        // The same grey-blue outer background and white bordered inner panel as the instalment
        // panel.
        setBackground(new Color(241, 245, 249));
        setForeground(Color.white);

        painel.setBackground(new Color(255, 255, 255));
        painel.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        // Each caption gets a 1 px light-grey bottom rule, drawing a line under the row; the three
        // captions below repeat this styling.
        labelImpostoDevido.setFont(FontesUtil.FONTE_NORMAL);
        labelImpostoDevido.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelImpostoDevido.setText("Imposto Devido - (R$)");
        labelImpostoDevido.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,
                new java.awt.Color(230, 230, 230)));

        impostoDevido.setFont(FontesUtil.FONTE_NORMAL);

        impostoPago.setFont(FontesUtil.FONTE_NORMAL);

        labelImpostoPago.setFont(FontesUtil.FONTE_NORMAL);
        labelImpostoPago.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelImpostoPago.setText("Imposto Pago - (R$)");
        labelImpostoPago.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,
                new java.awt.Color(230, 230, 230)));

        labelGanhoCapital.setFont(FontesUtil.FONTE_NORMAL);
        labelGanhoCapital.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelGanhoCapital.setText("Ganho de Capital - Resultado 5 - (R$)");
        labelGanhoCapital.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,
                new java.awt.Color(230, 230, 230)));

        resultado5.setFont(FontesUtil.FONTE_NORMAL);

        aliquota.setFont(FontesUtil.FONTE_NORMAL);

        labelAliquota.setFont(FontesUtil.FONTE_NORMAL);
        labelAliquota.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelAliquota.setText("Alíquota - (%)");
        labelAliquota.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,
                new java.awt.Color(230, 230, 230)));

        GroupLayout jPanel1Layout = new GroupLayout(painel);
        painel.setLayout(jPanel1Layout);
        // Each row is a caption that prefers 382 px and stretches, followed by its field. The rows
        // are trailing-aligned, so when the panel widens the captions absorb the extra width and
        // the fields stay lined up at the right edge.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                        .add(labelGanhoCapital, GroupLayout.DEFAULT_SIZE, 382, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(resultado5, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE))
                    .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                        .add(labelAliquota, GroupLayout.DEFAULT_SIZE, 382, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(aliquota, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                        .add(labelImpostoDevido, GroupLayout.DEFAULT_SIZE, 382, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(impostoDevido, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE))
                    .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                        .add(labelImpostoPago, GroupLayout.DEFAULT_SIZE, 382, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(impostoPago, GroupLayout.DEFAULT_SIZE, 139, Short.MAX_VALUE)))
                .addContainerGap())
        );

        // linkSize gives the four fields one common width, the largest preferred width among them.
        // For example, resultado5 prefers 132 px and impostoDevido and impostoPago prefer 139 px,
        // so all four are drawn at least 139 px wide. The aliquota field is widened the same way,
        // unless its default size is the larger one.
        jPanel1Layout.linkSize(new Component[] {aliquota, resultado5, impostoDevido, impostoPago},
                GroupLayout.HORIZONTAL);

        // Vertically, the rows stack with unrelated-size gaps. Each row aligns its field and
        // caption at the bottom edge, the last caption is held at 15 px, and the trailing gap
        // takes spare height.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(resultado5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(labelGanhoCapital))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(aliquota, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(labelAliquota))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(impostoDevido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(labelImpostoDevido))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(impostoPago, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(labelImpostoPago, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Screen readers announce these names, because setLabelFor is never called to tie the
        // fields to their captions.
        impostoDevido.getAccessibleContext().setAccessibleName("Imposto Devido");

        impostoPago.getAccessibleContext().setAccessibleName("Imposto Pago");

        resultado5.getAccessibleContext().setAccessibleName("Ganho de Capital Resultado 4");

        aliquota.getAccessibleContext().setAccessibleName("Alíquota");

        // The title text distinguishes this cash-sale panel from the instalment one.
        labelTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        labelTitulo.setForeground(new Color(0, 74, 106));
        labelTitulo.setText("Cálculo do Imposto - Alienação à Vista");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The title keeps a fixed 273 px with an empty stretchable gap after it, while the inner
        // panel takes the full remaining width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(painel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(layout.createSequentialGroup()
                        .add(labelTitulo, GroupLayout.PREFERRED_SIZE, 273, GroupLayout.PREFERRED_SIZE)
                        .add(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The inner panel keeps its preferred height, and the trailing gap absorbs extra vertical
        // space so the rows stay at the top.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(labelTitulo)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(painel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

    }

    /**
     * Método construtor, configura o conteúdo do painel conforme os dados do bem imóvel
     * 
     * @param dadosBemImovel
     */
    public PainelCalculoImpostoAlienacaoVista(ItemDadosBemImovel dadosBemImovel) {
        // this() first, so the widgets exist. getConsolidacao() must return a non-null object, or
        // the rate lookup throws NullPointerException.
        this();
        aliquota.setInformacao(dadosBemImovel.getConsolidacao().getAliquotaEfetiva());
        // Result 5, tax due and tax paid are bound directly from the item's own information
        // objects.
        resultado5.setInformacao(dadosBemImovel.getResultado5());
        impostoDevido.setInformacao(dadosBemImovel.getImpostoDevido());
        impostoPago.setInformacao(dadosBemImovel.getImpostoPago());
    }

    @Override
    public final JComponent getComponenteFoco() {
        // Focus starts on the first row's field.
        return resultado5;
    }

}
