/*
 * Builds a read-only summary of one asset's consolidated capital-gains figures: nine JEditValor
 * value fields, each with a caption, grouped into four titled boxes inside a bordered container
 * under a heading. The no-argument constructor first creates every component, then styles it, then
 * sets up one GroupLayout per box, one for the container and one for the panel itself. The
 * Consolidacao constructor runs it and then binds each field to one Informacao of that
 * consolidation. Keyboard focus starts on the field in the top row.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.ganhosdecapital.Consolidacao;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.negocio.ConstantesGlobais;

public class PainelConsolidacaoGCAP extends PainelDemonstrativoAb {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * These fields show no figure until the Consolidacao constructor binds each one to its
     * Informacao.
     */
    private JEditValor impostoRetidoFonte;
    private JEditValor impostoDevido;
    private JEditValor impostoAlienacao;
    private JEditValor difAnosAnteriores;
    private JEditValor difAnosPosteriores;
    private JEditValor impostoPagoTotal;
    private JEditValor impostoPagarTotal;
    private JEditValor rendIsentosTotal;
    private JEditValor rendTribExclusivaTotal;
    /**
     * These captions pair with the value fields. Each gets a one-pixel bottom rule in the same
     * light grey, which underlines each row.
     */
    private JLabel labelTotalExclusiva;
    private JLabel labelTotalPago;
    private JLabel labelDifAnosAnteriores;
    private JLabel labelAlienacao;
    private JLabel labelTotal;
    private JLabel labelDevido;
    private JLabel labelDifAnosPosteriores;
    private JLabel labelIrFonte;
    private JLabel labelTotalIsento;
    /**
     * panelContainer holds the four titled boxes, and labelConsolidacao is the heading above it.
     */
    private JPanel panelContainer;
    private JPanel panelImpostoPagar;
    private JPanel panelIsentos;
    private JPanel panelImpostoPago;
    private JPanel panelExclusiva;
    private JLabel labelConsolidacao;

    /**
     * Construtor da classe.
     * 
     */
    public PainelConsolidacaoGCAP() {
        // Every component is created before any of them is styled or laid out, because the group
        // layouts below refer to all of them at once.
        super();
        this.panelContainer = new JPanel();
        this.panelImpostoPagar = new JPanel();
        this.labelDifAnosAnteriores = new JLabel();
        this.difAnosAnteriores = new JEditValor();
        this.labelAlienacao = new JLabel();
        this.impostoAlienacao = new JEditValor();
        this.labelTotal = new JLabel();
        this.impostoPagarTotal = new JEditValor();
        this.labelDevido = new JLabel();
        this.impostoDevido = new JEditValor();
        this.labelDifAnosPosteriores = new JLabel();
        this.difAnosPosteriores = new JEditValor();
        this.labelIrFonte = new JLabel();
        this.impostoRetidoFonte = new JEditValor();
        this.panelIsentos = new JPanel();
        this.labelTotalIsento = new JLabel();
        this.rendIsentosTotal = new JEditValor();
        this.panelImpostoPago = new JPanel();
        this.labelTotalPago = new JLabel();
        this.impostoPagoTotal = new JEditValor();
        this.panelExclusiva = new JPanel();
        this.labelTotalExclusiva = new JLabel();
        this.rendTribExclusivaTotal = new JEditValor();
        this.labelConsolidacao = new JLabel();

        // These are the same background and foreground values that PainelAdquirentes uses.
        setBackground(new java.awt.Color(241, 245, 249));
        setForeground(new java.awt.Color(255, 255, 255));

        // The container is white with a thin line border. The titled boxes inside it are also
        // white, so together they read as one card against the tinted panel background.
        this.panelContainer.setBackground(new java.awt.Color(255, 255, 255));
        this.panelContainer.setBorder(BorderFactory.createLineBorder(new java.awt.Color(211, 222, 232)));

        this.panelImpostoPagar.setBackground(new java.awt.Color(255, 255, 255));
        // The titled border draws the section caption in the title font. The other three boxes
        // repeat this pattern with their own captions.
        this.panelImpostoPagar.setBorder(BorderFactory.createTitledBorder(null, "Imposto a Pagar", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, FontesUtil.FONTE_TITULO_NORMAL, new java.awt.Color(0, 74, 106)));

        // Every caption gets its font and text colour from FontesUtil, and each caption below
        // repeats these calls.
        this.labelDifAnosAnteriores.setFont(FontesUtil.FONTE_NORMAL);
        this.labelDifAnosAnteriores.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        this.labelDifAnosAnteriores.setText("Diferido de Anos Anteriores - (R$)");
        // This matte border has widths of 0 for top, left and right and 1 for bottom. Because
        // captions stretch horizontally, the rule runs under the whole row.
        this.labelDifAnosAnteriores.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        this.difAnosAnteriores.setFont(FontesUtil.FONTE_NORMAL);

        this.labelAlienacao.setFont(FontesUtil.FONTE_NORMAL);
        this.labelAlienacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        // The caption includes ConstantesGlobais.ANO_BASE, and so does the Devido caption below,
        // so both name the same year.
        this.labelAlienacao.setText("Referente à Alienação em " + ConstantesGlobais.ANO_BASE + " - (R$)");
        this.labelAlienacao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        this.impostoAlienacao.setFont(FontesUtil.FONTE_NORMAL);

        this.labelTotal.setFont(FontesUtil.FONTE_NORMAL);
        this.labelTotal.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        this.labelTotal.setText("Total - (R$)");
        this.labelTotal.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        this.impostoPagarTotal.setFont(FontesUtil.FONTE_NORMAL);

        this.labelDevido.setFont(FontesUtil.FONTE_NORMAL);
        this.labelDevido.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        this.labelDevido.setText("Devido em " + ConstantesGlobais.ANO_BASE + " - (R$)");
        this.labelDevido.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        this.impostoDevido.setFont(FontesUtil.FONTE_NORMAL);

        this.labelDifAnosPosteriores.setFont(FontesUtil.FONTE_NORMAL);
        this.labelDifAnosPosteriores.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        this.labelDifAnosPosteriores.setText("Diferido para Anos Posteriores - (R$)");
        this.labelDifAnosPosteriores.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        this.difAnosPosteriores.setFont(FontesUtil.FONTE_NORMAL);

        this.labelIrFonte.setFont(FontesUtil.FONTE_NORMAL);
        this.labelIrFonte.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        this.labelIrFonte.setText("IR na Fonte (Lei 11.033/2004) - (R$)");
        this.labelIrFonte.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        this.impostoRetidoFonte.setFont(FontesUtil.FONTE_NORMAL);

        GroupLayout layoutImpostoPagar = new GroupLayout(this.panelImpostoPagar);
        this.panelImpostoPagar.setLayout(layoutImpostoPagar);
        // The horizontal layout has two blocks in one parallel group. The first pairs the IR na
        // Fonte, Alienação, Total and Diferido de Anos Anteriores captions with their fields. The
        // second pairs Devido and Diferido para Anos Posteriores with theirs, after a fixed
        // 12-pixel gap. Captions may grow up to Short.MAX_VALUE, so extra width goes to the
        // caption column and the fields stay at the right edge.
        layoutImpostoPagar.setHorizontalGroup(layoutImpostoPagar.createParallelGroup(GroupLayout.LEADING).add(layoutImpostoPagar.createSequentialGroup().addContainerGap().add(layoutImpostoPagar.createParallelGroup(GroupLayout.LEADING).add(layoutImpostoPagar.createSequentialGroup().add(layoutImpostoPagar.createParallelGroup(GroupLayout.LEADING).add(this.labelIrFonte, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(this.labelAlienacao, GroupLayout.DEFAULT_SIZE, 383, Short.MAX_VALUE).add(this.labelTotal, GroupLayout.DEFAULT_SIZE, 383, Short.MAX_VALUE).add(this.labelDifAnosAnteriores, GroupLayout.DEFAULT_SIZE, 383, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.RELATED).add(layoutImpostoPagar.createParallelGroup(GroupLayout.LEADING).add(layoutImpostoPagar.createParallelGroup(GroupLayout.TRAILING, false).add(this.impostoPagarTotal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(this.impostoAlienacao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(this.difAnosAnteriores, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)).add(GroupLayout.TRAILING, this.impostoRetidoFonte, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))).add(layoutImpostoPagar.createSequentialGroup().add(layoutImpostoPagar.createParallelGroup(GroupLayout.LEADING).add(this.labelDevido, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(this.labelDifAnosPosteriores, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).add(12, 12, 12).add(layoutImpostoPagar.createParallelGroup(GroupLayout.LEADING, false).add(this.impostoDevido, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE).add(this.difAnosPosteriores, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))).addContainerGap()));
        // Linking the six fields horizontally gives each of them the largest preferred width among
        // them, so the value columns of both blocks line up. Since difAnosAnteriores and
        // impostoRetidoFonte are pinned at 150, that shared width is at least 150.
        layoutImpostoPagar.linkSize(new Component[]{this.difAnosAnteriores, this.difAnosPosteriores, this.impostoAlienacao, this.impostoDevido, this.impostoPagarTotal, this.impostoRetidoFonte}, GroupLayout.HORIZONTAL);

        // The vertical order of the rows is Diferido de Anos Anteriores, Alienação, Total, IR na
        // Fonte, Devido, then Diferido para Anos Posteriores. Each row aligns caption and field on
        // the trailing edge, so they share a bottom line. The gap before IR na Fonte prefers 15
        // pixels but can grow without limit, so any extra height opens above that row. A fixed
        // 18-pixel gap closes the box.
        layoutImpostoPagar.setVerticalGroup(layoutImpostoPagar.createParallelGroup(GroupLayout.LEADING).add(layoutImpostoPagar.createSequentialGroup().addContainerGap().add(layoutImpostoPagar.createParallelGroup(GroupLayout.TRAILING).add(this.difAnosAnteriores, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(this.labelDifAnosAnteriores)).addPreferredGap(LayoutStyle.UNRELATED).add(layoutImpostoPagar.createParallelGroup(GroupLayout.TRAILING).add(this.labelAlienacao).add(this.impostoAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.UNRELATED).add(layoutImpostoPagar.createParallelGroup(GroupLayout.TRAILING).add(this.labelTotal).add(this.impostoPagarTotal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED, 15, Short.MAX_VALUE).add(layoutImpostoPagar.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, this.labelIrFonte).add(GroupLayout.TRAILING, this.impostoRetidoFonte, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.UNRELATED).add(layoutImpostoPagar.createParallelGroup(GroupLayout.TRAILING).add(this.labelDevido).add(this.impostoDevido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.UNRELATED).add(layoutImpostoPagar.createParallelGroup(GroupLayout.TRAILING).add(this.labelDifAnosPosteriores).add(this.difAnosPosteriores, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(18, 18, 18)));

        this.difAnosAnteriores.getAccessibleContext().setAccessibleName("Ganho de Capital Resultado 4");
        this.impostoAlienacao.getAccessibleContext().setAccessibleName("Valor aplicado na aquisição de imóvel residencial");
        this.impostoPagarTotal.getAccessibleContext().setAccessibleName("Percentual do valor aplicado em relação ao valor de alienação");
        this.impostoDevido.getAccessibleContext().setAccessibleName("Ganho de Capital Resultado 5");
        this.difAnosPosteriores.getAccessibleContext().setAccessibleName("Alíquota");

        this.panelIsentos.setBackground(new java.awt.Color(255, 255, 255));
        this.panelIsentos.setBorder(BorderFactory.createTitledBorder(null, "Rendimentos Isentos e Não Tributáveis", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, FontesUtil.FONTE_TITULO_NORMAL, new java.awt.Color(0, 74, 106)));

        this.labelTotalIsento.setFont(FontesUtil.FONTE_NORMAL);
        this.labelTotalIsento.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        this.labelTotalIsento.setText("Total - (R$)");
        this.labelTotalIsento.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        this.rendIsentosTotal.setFont(FontesUtil.FONTE_NORMAL);

        GroupLayout layoutIsentos = new GroupLayout(this.panelIsentos);
        this.panelIsentos.setLayout(layoutIsentos);
        // The Isentos box holds a single row: a stretching caption next to a field fixed at 153
        // pixels.
        layoutIsentos.setHorizontalGroup(layoutIsentos.createParallelGroup(GroupLayout.LEADING).add(layoutIsentos.createSequentialGroup().addContainerGap().add(this.labelTotalIsento, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.rendIsentosTotal, GroupLayout.PREFERRED_SIZE, 153, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        // There is no gap above the row, and the trailing container gap can grow without bound, so
        // any extra height collects below the row.
        layoutIsentos.setVerticalGroup(layoutIsentos.createParallelGroup(GroupLayout.LEADING).add(layoutIsentos.createSequentialGroup().add(layoutIsentos.createParallelGroup(GroupLayout.TRAILING).add(this.labelTotalIsento).add(this.rendIsentosTotal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // This sets the name that assistive technologies read for the isentos total field.
        this.rendIsentosTotal.getAccessibleContext().setAccessibleName("Rendimento Isento e Não Tributável");

        this.panelImpostoPago.setBackground(new java.awt.Color(255, 255, 255));
        this.panelImpostoPago.setBorder(BorderFactory.createTitledBorder(null, "Imposto Pago", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, FontesUtil.FONTE_TITULO_NORMAL, new java.awt.Color(0, 74, 106)));

        this.labelTotalPago.setFont(FontesUtil.FONTE_NORMAL);
        this.labelTotalPago.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        this.labelTotalPago.setText("Total - (R$)");
        this.labelTotalPago.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        this.impostoPagoTotal.setFont(FontesUtil.FONTE_NORMAL);

        GroupLayout layoutImpostoPago = new GroupLayout(this.panelImpostoPago);
        this.panelImpostoPago.setLayout(layoutImpostoPago);
        // This follows the same single-row pattern as the Isentos box, with the field fixed at 150
        // pixels.
        layoutImpostoPago.setHorizontalGroup(layoutImpostoPago.createParallelGroup(GroupLayout.LEADING).add(layoutImpostoPago.createSequentialGroup().addContainerGap().add(this.labelTotalPago, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.impostoPagoTotal, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        layoutImpostoPago.setVerticalGroup(layoutImpostoPago.createParallelGroup(GroupLayout.LEADING).add(layoutImpostoPago.createSequentialGroup().add(layoutImpostoPago.createParallelGroup(GroupLayout.TRAILING).add(this.labelTotalPago).add(this.impostoPagoTotal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        this.panelExclusiva.setBackground(new java.awt.Color(255, 255, 255));
        this.panelExclusiva.setBorder(BorderFactory.createTitledBorder(null, "Rendimentos Sujeitos à Tributação Exclusiva", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, FontesUtil.FONTE_TITULO_NORMAL, new java.awt.Color(0, 74, 106)));

        this.labelTotalExclusiva.setFont(FontesUtil.FONTE_NORMAL);
        this.labelTotalExclusiva.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        this.labelTotalExclusiva.setText("Total - (R$)");
        this.labelTotalExclusiva.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(230, 230, 230)));

        this.rendTribExclusivaTotal.setFont(FontesUtil.FONTE_NORMAL);

        GroupLayout layoutExclusiva = new GroupLayout(this.panelExclusiva);
        this.panelExclusiva.setLayout(layoutExclusiva);
        // This is the single-row pattern again, with the field fixed at 155 pixels.
        layoutExclusiva.setHorizontalGroup(layoutExclusiva.createParallelGroup(GroupLayout.LEADING).add(layoutExclusiva.createSequentialGroup().addContainerGap().add(this.labelTotalExclusiva, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.rendTribExclusivaTotal, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        layoutExclusiva.setVerticalGroup(layoutExclusiva.createParallelGroup(GroupLayout.LEADING).add(layoutExclusiva.createSequentialGroup().add(layoutExclusiva.createParallelGroup(GroupLayout.TRAILING).add(this.labelTotalExclusiva).add(this.rendTribExclusivaTotal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        this.rendTribExclusivaTotal.getAccessibleContext().setAccessibleName("Rendimento Sujeito à Tributação Exclusiva");

        GroupLayout layoutContainer = new GroupLayout(this.panelContainer);
        this.panelContainer.setLayout(layoutContainer);
        // All four boxes stretch to the full width between the container gaps, so their borders
        // line up on both sides.
        layoutContainer.setHorizontalGroup(layoutContainer.createParallelGroup(GroupLayout.LEADING).add(layoutContainer.createSequentialGroup().addContainerGap().add(layoutContainer.createParallelGroup(GroupLayout.LEADING).add(this.panelImpostoPago, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(this.panelImpostoPagar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(this.panelExclusiva, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(this.panelIsentos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        // The boxes stack as Imposto a Pagar, Imposto Pago, Isentos, then Tributação Exclusiva.
        // Only Imposto a Pagar may grow taller, and the other three stay at their preferred
        // height.
        layoutContainer.setVerticalGroup(layoutContainer.createParallelGroup(GroupLayout.LEADING).add(layoutContainer.createSequentialGroup().addContainerGap().add(this.panelImpostoPagar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.panelImpostoPago, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.panelIsentos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.panelExclusiva, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));

        this.labelConsolidacao.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        this.labelConsolidacao.setForeground(new java.awt.Color(0, 74, 106));
        this.labelConsolidacao.setText("Consolidação do Bem");

        GroupLayout layoutPrincipal = new GroupLayout(this);
        this.setLayout(layoutPrincipal);
        // The heading is fixed at 156 pixels wide, while the container fills the width between the
        // default edge gaps.
        layoutPrincipal.setHorizontalGroup(layoutPrincipal.createParallelGroup(GroupLayout.LEADING).add(layoutPrincipal.createSequentialGroup().addContainerGap().add(layoutPrincipal.createParallelGroup(GroupLayout.LEADING).add(this.panelContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(this.labelConsolidacao, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE)).addContainerGap()));

        // The container keeps its preferred height, and the final container gap can grow without
        // limit. When the panel is taller than its content, the content stays at the top and the
        // blank space goes below it.
        layoutPrincipal.setVerticalGroup(layoutPrincipal.createParallelGroup(GroupLayout.LEADING).add(layoutPrincipal.createSequentialGroup().addContainerGap().add(this.labelConsolidacao).addPreferredGap(LayoutStyle.RELATED).add(this.panelContainer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

    }
    
    public PainelConsolidacaoGCAP(Consolidacao consolidacao){
		// this() must come first, because it creates the nine fields that the following calls
		// bind. A null consolidacao throws NullPointerException on the first getter.
		this();    	
        // Each field is bound to one Informacao through setInformacao. Note the pairing:
        // impostoAlienacao takes getImpPagarRefExercicio and impostoDevido takes
        // getImpPagarDevidoRefExercicio, so these similar getter names feed different captions.
        this.difAnosAnteriores.setInformacao(consolidacao.getImpPagarDifAnosAnteriores());
        this.difAnosPosteriores.setInformacao(consolidacao.getImpPagarDifAnosPosteriores());
        this.impostoDevido.setInformacao(consolidacao.getImpPagarDevidoRefExercicio());
        this.impostoPagarTotal.setInformacao(consolidacao.getImpPagarTotal());
        this.impostoRetidoFonte.setInformacao(consolidacao.getImpRetidoFonte());
        this.rendIsentosTotal.setInformacao(consolidacao.getRendIsentosTotal());
        this.rendTribExclusivaTotal.setInformacao(consolidacao.getRendTribExclusivaTotal());
        this.impostoPagoTotal.setInformacao(consolidacao.getImpPagoTotal());
        this.impostoAlienacao.setInformacao(consolidacao.getImpPagarRefExercicio());
		
	}

	/**
     * Retorna o componente que recebe o foco do teclado.
     */
    @Override
    public final JComponent getComponenteFoco() {
        // Focus goes to difAnosAnteriores, which is the top row in the vertical order of the
        // Imposto a Pagar box.
        return difAnosAnteriores;
    }
}
