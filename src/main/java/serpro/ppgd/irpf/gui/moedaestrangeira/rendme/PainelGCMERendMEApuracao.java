/*
 * Lays out the capital gain calculation for a foreign currency item: a title above a white
 * bordered box of fourteen label and value rows. The rows run from the sale value and acquisition
 * cost in US dollars, through the exchange rate and the gains in reais, the reductions and the
 * home-purchase exemption, to the taxes due and paid. The no-argument constructor only creates,
 * styles and arranges the components. The DadoME constructor calls it first and then binds each
 * JEditValor to the matching DadoME field, so values are shown only when that constructor is used.
 * Layout is in two levels: one GroupLayout inside painelTabela places the rows, and another on the
 * panel places the title above that box.
 */
package serpro.ppgd.irpf.gui.moedaestrangeira.rendme;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.moedaestrangeira.rendme.DadoME;

public class PainelGCMERendMEApuracao extends PainelDemonstrativoAb {

  private static final long serialVersionUID = 1L;

  /**
   * Fourteen value editors, one per row of the calculation; only the DadoME constructor connects
   * them to data, and the no-argument constructor leaves them unbound.
   */
  private JEditValor cotacao;
  private JEditValor custoAquisicao;
  private JEditValor ganhoCapital2;
  private JEditValor ganhoCapital3;
  private JEditValor ganhoCapital1Reais;
  private JEditValor ganhoCapital1;
  private JEditValor impostoDevido;
  private JEditValor impostoDevido2;
  private JEditValor impostoPagoBrasil;
  private JEditValor impostoPagoExterior;
  private JEditValor isencaoImovel;
  private JEditValor valorAlienacao;
  private JEditValor reducao7713;
  private JEditValor reducaoMP252;
  /**
   * Row labels, each paired in the layout with the editor of the same concept; rotuloApuracao is
   * not a row label but the title drawn above painelTabela.
   */
  private JLabel rotuloImpostoPagoExterior;
  private JLabel rotuloImpostoPagoBrasil;
  private JLabel rotuloApuracao;
  private JLabel rotuloImpostoDevido2;
  private JLabel rotuloValorAlienacao;
  private JLabel rotuloCustoAquisicao;
  private JLabel rotuloGanhoCapital1Dolar;
  private JLabel rotuloCotacao;
  private JLabel rotuloGanhoCapital1Reais;
  private JLabel rotuloReducao7713;
  private JLabel rotuloReducaoMP252;
  /**
   * White bordered box that holds every label and editor row, with its own GroupLayout separate
   * from the outer one.
   */
  private JPanel painelTabela;
  private JLabel rotuloGanhoCapital2;
  private JLabel rotuloIsencaoImovel;
  private JLabel rotuloGanhoCapital3;
  private JLabel rotuloImpostoDevido;

  /**
   * Cria PainelGCMERendMEApuracao.
   */
  public PainelGCMERendMEApuracao() {

    // Every component is created before any styling or layout, because the GroupLayout definitions
    // below refer to each of them and must receive existing components.
    super();
    painelTabela = new JPanel();
    rotuloValorAlienacao = new JLabel();
    valorAlienacao = new JEditValor();
    custoAquisicao = new JEditValor();
    rotuloCustoAquisicao = new JLabel();
    ganhoCapital1 = new JEditValor();
    rotuloGanhoCapital1Dolar = new JLabel();
    cotacao = new JEditValor();
    rotuloCotacao = new JLabel();
    ganhoCapital1Reais = new JEditValor();
    rotuloGanhoCapital1Reais = new JLabel();
    reducao7713 = new JEditValor();
    rotuloReducao7713 = new JLabel();
    reducaoMP252 = new JEditValor();
    rotuloReducaoMP252 = new JLabel();
    ganhoCapital2 = new JEditValor();
    rotuloGanhoCapital2 = new JLabel();
    impostoPagoBrasil = new JEditValor();
    rotuloIsencaoImovel = new JLabel();
    isencaoImovel = new JEditValor();
    impostoDevido = new JEditValor();
    rotuloGanhoCapital3 = new JLabel();
    rotuloImpostoDevido = new JLabel();
    ganhoCapital3 = new JEditValor();
    rotuloImpostoPagoBrasil = new JLabel();
    rotuloImpostoPagoExterior = new JLabel();
    impostoPagoExterior = new JEditValor();
    rotuloImpostoDevido2 = new JLabel();
    impostoDevido2 = new JEditValor();
    rotuloApuracao = new JLabel();

    // The light grey-blue panel background contrasts with the white painelTabela, so the rows read
    // as a separate box.
    setBackground(new Color(241, 245, 249));
    setForeground(new Color(255, 255, 255));

    painelTabela.setBackground(new Color(255, 255, 255));
    // A thin light blue line border outlines the box of rows.
    painelTabela.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

    // Each row label gets the same normal font, text colour and a one-pixel bottom matte border in
    // light grey, which draws a separator line under the label text. The same four settings repeat
    // for all fourteen row labels below, so a new row should copy them to match.
    rotuloValorAlienacao.setFont(FontesUtil.FONTE_NORMAL);
    rotuloValorAlienacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    rotuloValorAlienacao.setText("Valor da Alienação, Liquidação ou Resgate (US$) ");
    rotuloValorAlienacao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    rotuloCustoAquisicao.setFont(FontesUtil.FONTE_NORMAL);
    rotuloCustoAquisicao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    rotuloCustoAquisicao.setText("Custo de Aquisição ou Valor Original (US$)");
    rotuloCustoAquisicao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    rotuloGanhoCapital1Dolar.setFont(FontesUtil.FONTE_NORMAL);
    rotuloGanhoCapital1Dolar.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    rotuloGanhoCapital1Dolar.setText("Ganho de Capital 1 (US$)");
    rotuloGanhoCapital1Dolar.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    rotuloCotacao.setFont(FontesUtil.FONTE_NORMAL);
    rotuloCotacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    // The exchange rate label names the pair as US$ / R$. The rate converts the dollar gain on the
    // row above into the reais gain on the row below.
    rotuloCotacao.setText("Cotação (US$ / R$)");
    rotuloCotacao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    rotuloGanhoCapital1Reais.setFont(FontesUtil.FONTE_NORMAL);
    rotuloGanhoCapital1Reais.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    rotuloGanhoCapital1Reais.setText("Ganho de Capital 1 (R$)");
    rotuloGanhoCapital1Reais.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    rotuloReducao7713.setFont(FontesUtil.FONTE_NORMAL);
    rotuloReducao7713.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    rotuloReducao7713.setText("Valor da Redução Lei nº 7.713/1988 (R$) ");
    rotuloReducao7713.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    rotuloReducaoMP252.setFont(FontesUtil.FONTE_NORMAL);
    rotuloReducaoMP252.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    rotuloReducaoMP252.setText("Valor da Redução Lei nº 11.196/2005 (R$) ");
    rotuloReducaoMP252.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    rotuloGanhoCapital2.setFont(FontesUtil.FONTE_NORMAL);
    rotuloGanhoCapital2.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    rotuloGanhoCapital2.setText("Ganho de Capital 2 (R$)");
    rotuloGanhoCapital2.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    rotuloIsencaoImovel.setFont(FontesUtil.FONTE_NORMAL);
    rotuloIsencaoImovel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    rotuloIsencaoImovel.setText("Isenção Aquisição Imóvel Residencial (Lei nº 11.196/2005) (R$) ");
    rotuloIsencaoImovel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    rotuloGanhoCapital3.setFont(FontesUtil.FONTE_NORMAL);
    rotuloGanhoCapital3.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    rotuloGanhoCapital3.setText("Ganho de Capital 3 (R$)");
    rotuloGanhoCapital3.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    rotuloImpostoDevido.setFont(FontesUtil.FONTE_NORMAL);
    rotuloImpostoDevido.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    rotuloImpostoDevido.setText("Imposto Devido (R$)");
    rotuloImpostoDevido.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    rotuloImpostoPagoBrasil.setFont(FontesUtil.FONTE_NORMAL);
    rotuloImpostoPagoBrasil.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    rotuloImpostoPagoBrasil.setText("Imposto Pago no Brasil (R$)");
    rotuloImpostoPagoBrasil.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    rotuloImpostoPagoExterior.setFont(FontesUtil.FONTE_NORMAL);
    rotuloImpostoPagoExterior.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    rotuloImpostoPagoExterior.setText("Imposto Pago no Exterior Passível de Compensação (R$)");
    rotuloImpostoPagoExterior.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    rotuloImpostoDevido2.setFont(FontesUtil.FONTE_NORMAL);
    rotuloImpostoDevido2.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    rotuloImpostoDevido2.setText("Imposto Devido 2 (R$)");
    rotuloImpostoDevido2.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    // Horizontal layout: the first twelve rows are each a trailing-aligned sequence of a label
    // that can grow (preferred 424, maximum Short.MAX_VALUE) and an editor fixed at 133 pixels.
    // Extra width therefore goes to the labels, and the editors stay pushed to the right edge. The
    // last two rows, tax paid abroad and tax due 2, are built differently. Their labels share one
    // parallel column and their editors another, separated by a fixed 12-pixel gap, and those
    // editors are not held at a fixed 133 pixels.
    GroupLayout gl_painelTabela = new GroupLayout(painelTabela);
    // A GroupLayout is tied to the container given to its constructor, so it must be installed on
    // that same panel.
    painelTabela.setLayout(gl_painelTabela);
    gl_painelTabela.setHorizontalGroup(
      gl_painelTabela.createParallelGroup(GroupLayout.LEADING)
        .add(gl_painelTabela.createSequentialGroup()
          .addContainerGap()
          .add(gl_painelTabela.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, gl_painelTabela.createSequentialGroup()
              .add(rotuloValorAlienacao, GroupLayout.DEFAULT_SIZE, 424, Short.MAX_VALUE)
              .addPreferredGap(LayoutStyle.RELATED)
              .add(valorAlienacao, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE))
            .add(GroupLayout.TRAILING, gl_painelTabela.createSequentialGroup()
              .add(rotuloCustoAquisicao, GroupLayout.DEFAULT_SIZE, 424, Short.MAX_VALUE)
              .addPreferredGap(LayoutStyle.RELATED)
              .add(custoAquisicao, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE))
            .add(GroupLayout.TRAILING, gl_painelTabela.createSequentialGroup()
              .add(rotuloGanhoCapital1Dolar, GroupLayout.DEFAULT_SIZE, 424, Short.MAX_VALUE)
              .addPreferredGap(LayoutStyle.RELATED)
              .add(ganhoCapital1, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE))
            .add(GroupLayout.TRAILING, gl_painelTabela.createSequentialGroup()
              .add(rotuloCotacao, GroupLayout.DEFAULT_SIZE, 424, Short.MAX_VALUE)
              .addPreferredGap(LayoutStyle.RELATED)
              .add(cotacao, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE))
            .add(GroupLayout.TRAILING, gl_painelTabela.createSequentialGroup()
              .add(rotuloGanhoCapital1Reais, GroupLayout.DEFAULT_SIZE, 424, Short.MAX_VALUE)
              .addPreferredGap(LayoutStyle.RELATED)
              .add(ganhoCapital1Reais, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE))
            .add(GroupLayout.TRAILING, gl_painelTabela.createSequentialGroup()
              .add(rotuloReducao7713, GroupLayout.DEFAULT_SIZE, 424, Short.MAX_VALUE)
              .addPreferredGap(LayoutStyle.RELATED)
              .add(reducao7713, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE))
            .add(GroupLayout.TRAILING, gl_painelTabela.createSequentialGroup()
              .add(rotuloReducaoMP252, GroupLayout.DEFAULT_SIZE, 424, Short.MAX_VALUE)
              .addPreferredGap(LayoutStyle.RELATED)
              .add(reducaoMP252, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE))
            .add(GroupLayout.TRAILING, gl_painelTabela.createSequentialGroup()
              .add(rotuloGanhoCapital2, GroupLayout.DEFAULT_SIZE, 424, Short.MAX_VALUE)
              .addPreferredGap(LayoutStyle.RELATED)
              .add(ganhoCapital2, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE))
            .add(GroupLayout.TRAILING, gl_painelTabela.createSequentialGroup()
              .add(rotuloIsencaoImovel, GroupLayout.DEFAULT_SIZE, 424, Short.MAX_VALUE)
              .addPreferredGap(LayoutStyle.RELATED)
              .add(isencaoImovel, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE))
            .add(GroupLayout.TRAILING, gl_painelTabela.createSequentialGroup()
              .add(rotuloGanhoCapital3, GroupLayout.DEFAULT_SIZE, 424, Short.MAX_VALUE)
              .addPreferredGap(LayoutStyle.RELATED)
              .add(ganhoCapital3, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE))
            .add(GroupLayout.TRAILING, gl_painelTabela.createSequentialGroup()
              .add(rotuloImpostoDevido, GroupLayout.DEFAULT_SIZE, 424, Short.MAX_VALUE)
              .addPreferredGap(LayoutStyle.RELATED)
              .add(impostoDevido, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE))
            .add(GroupLayout.TRAILING, gl_painelTabela.createSequentialGroup()
              .add(rotuloImpostoPagoBrasil, GroupLayout.DEFAULT_SIZE, 424, Short.MAX_VALUE)
              .addPreferredGap(LayoutStyle.RELATED)
              .add(impostoPagoBrasil, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE))
            .add(gl_painelTabela.createSequentialGroup()
              .add(gl_painelTabela.createParallelGroup(GroupLayout.LEADING)
                .add(rotuloImpostoPagoExterior, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(rotuloImpostoDevido2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
              .add(12, 12, 12)
              .add(gl_painelTabela.createParallelGroup(GroupLayout.LEADING, false)
                .add(impostoPagoExterior, GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE)
                .add(impostoDevido2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
          .addContainerGap())
    );
    // All fourteen editors are linked to one common width, the largest of their preferred widths.
    // This keeps the value column aligned, including the two editors in the last group, whose
    // horizontal size is not fixed at 133.
    gl_painelTabela.linkSize(new Component[] {custoAquisicao, ganhoCapital3, ganhoCapital1Reais, ganhoCapital2, valorAlienacao, impostoDevido, impostoDevido2, impostoPagoBrasil, impostoPagoExterior, isencaoImovel, reducao7713, reducaoMP252, cotacao, ganhoCapital1}, GroupLayout.HORIZONTAL);
    // Vertical layout: the rows are stacked with an unrelated-size gap between them, and each
    // label and editor pair is bottom-aligned (TRAILING), with editors held at their preferred
    // height. The vertical sequence decides the on-screen order. In it, impostoPagoBrasil comes
    // last, after impostoPagoExterior and impostoDevido2, although it is listed before them
    // horizontally. The final container gap can grow to Short.MAX_VALUE, so spare height collects
    // below the last row instead of spreading the rows apart.
    gl_painelTabela.setVerticalGroup(
      gl_painelTabela.createParallelGroup(GroupLayout.LEADING)
        .add(gl_painelTabela.createSequentialGroup()
          .addContainerGap()
          .add(gl_painelTabela.createParallelGroup(GroupLayout.TRAILING)
            .add(rotuloValorAlienacao)
            .add(valorAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
          .addPreferredGap(LayoutStyle.UNRELATED)
          .add(gl_painelTabela.createParallelGroup(GroupLayout.TRAILING)
            .add(custoAquisicao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(rotuloCustoAquisicao))
          .addPreferredGap(LayoutStyle.UNRELATED)
          .add(gl_painelTabela.createParallelGroup(GroupLayout.TRAILING)
            .add(ganhoCapital1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(rotuloGanhoCapital1Dolar))
          .addPreferredGap(LayoutStyle.UNRELATED)
          .add(gl_painelTabela.createParallelGroup(GroupLayout.TRAILING)
            .add(cotacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(rotuloCotacao))
          .addPreferredGap(LayoutStyle.UNRELATED)
          .add(gl_painelTabela.createParallelGroup(GroupLayout.TRAILING)
            .add(ganhoCapital1Reais, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(rotuloGanhoCapital1Reais))
          .addPreferredGap(LayoutStyle.UNRELATED)
          .add(gl_painelTabela.createParallelGroup(GroupLayout.TRAILING)
            .add(reducao7713, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(rotuloReducao7713))
          .addPreferredGap(LayoutStyle.UNRELATED)
          .add(gl_painelTabela.createParallelGroup(GroupLayout.TRAILING)
            .add(reducaoMP252, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(rotuloReducaoMP252))
          .addPreferredGap(LayoutStyle.UNRELATED)
          .add(gl_painelTabela.createParallelGroup(GroupLayout.TRAILING)
            .add(ganhoCapital2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(rotuloGanhoCapital2))
          .addPreferredGap(LayoutStyle.UNRELATED)
          .add(gl_painelTabela.createParallelGroup(GroupLayout.TRAILING)
            .add(isencaoImovel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(rotuloIsencaoImovel))
          .addPreferredGap(LayoutStyle.UNRELATED)
          .add(gl_painelTabela.createParallelGroup(GroupLayout.TRAILING)
            .add(ganhoCapital3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(rotuloGanhoCapital3))
          .addPreferredGap(LayoutStyle.UNRELATED)
          .add(gl_painelTabela.createParallelGroup(GroupLayout.TRAILING)
            .add(impostoDevido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(rotuloImpostoDevido))
          .addPreferredGap(LayoutStyle.UNRELATED)
          .add(gl_painelTabela.createParallelGroup(GroupLayout.TRAILING)
            .add(impostoPagoExterior, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(rotuloImpostoPagoExterior))
          .addPreferredGap(LayoutStyle.UNRELATED)
          .add(gl_painelTabela.createParallelGroup(GroupLayout.TRAILING)
            .add(impostoDevido2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(rotuloImpostoDevido2))
          .addPreferredGap(LayoutStyle.UNRELATED)
          .add(gl_painelTabela.createParallelGroup(GroupLayout.TRAILING)
            .add(impostoPagoBrasil, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(rotuloImpostoPagoBrasil))
          .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    // Accessible names let assistive technology announce each editor, spelling the currency out in
    // words where the visible label uses a symbol. This block sets them for twelve of the fourteen
    // editors.
    valorAlienacao.getAccessibleContext().setAccessibleName("Valor da Alienação, Liquidação ou Resgate em dólares");
    custoAquisicao.getAccessibleContext().setAccessibleName("Custo de Aquisição ou Valor Original em dólares");
    ganhoCapital1.getAccessibleContext().setAccessibleName("Ganho de Capital 1 em dólares");
    cotacao.getAccessibleContext().setAccessibleName("Cotação (US$ / R$)");
    ganhoCapital1Reais.getAccessibleContext().setAccessibleName("Ganho de Capital 1 em reais");
    reducao7713.getAccessibleContext().setAccessibleName("Valor da Redução Lei nº 7.713/1988 em reais");
    reducaoMP252.getAccessibleContext().setAccessibleName("Valor da Redução Lei nº 11.196/2005 em reais");
    ganhoCapital2.getAccessibleContext().setAccessibleName("Ganho de Capital 2 em reais");
    // This editor's accessible name reads "Imposto Pago em reais", while its visible label reads
    // "Imposto Pago no Brasil (R$)".
    impostoPagoBrasil.getAccessibleContext().setAccessibleName("Imposto Pago em reais");
    isencaoImovel.getAccessibleContext().setAccessibleName("Isenção Aquisição Imóvel Residencial em reais");
    impostoDevido.getAccessibleContext().setAccessibleName("Imposto Devido em reais");
    ganhoCapital3.getAccessibleContext().setAccessibleName("Ganho de Capital 3 em reais");

    // The title uses the title font and a dark blue colour, unlike the normal font and colour on
    // the row labels.
    rotuloApuracao.setFont(FontesUtil.FONTE_TITULO_NORMAL);
    rotuloApuracao.setForeground(new Color(0, 74, 106));
    rotuloApuracao.setText("Apuração");

    // Outer layout: horizontally, painelTabela stretches across the full width between the
    // container gaps, and the title keeps its natural size, aligned left.
    GroupLayout gl_this = new GroupLayout(this);
    this.setLayout(gl_this);
    gl_this.setHorizontalGroup(
      gl_this.createParallelGroup(GroupLayout.LEADING)
        .add(gl_this.createSequentialGroup()
          .addContainerGap()
          .add(gl_this.createParallelGroup(GroupLayout.LEADING)
            .add(painelTabela, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(rotuloApuracao))
          .addContainerGap())
    );
    // Vertically, the title sits above the box with a related-size gap. The box stays at its
    // preferred height, and the trailing gap absorbs any extra height, so the box never stretches
    // downward.
    gl_this.setVerticalGroup(
      gl_this.createParallelGroup(GroupLayout.LEADING)
        .add(gl_this.createSequentialGroup()
          .addContainerGap()
          .add(rotuloApuracao)
          .addPreferredGap(LayoutStyle.RELATED)
          .add(painelTabela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
  }
  
  /**
   * Binds the editors to a DadoME after this() has created and laid them out. Calling it with a
   * null dadosME throws a NullPointerException on the first getter, before any editor is bound.
   */
  public PainelGCMERendMEApuracao(DadoME dadosME) {
	  this();
	  
      // Some editors read fields whose names differ from their own: cotacao shows getCotacaoVista,
      // custoAquisicao shows getAquisicao and valorAlienacao shows getAlienacao.
      this.cotacao.setInformacao(dadosME.getCotacaoVista());
      this.custoAquisicao.setInformacao(dadosME.getAquisicao());
	  this.ganhoCapital2.setInformacao(dadosME.getGanhoCapital2());
	  this.ganhoCapital3.setInformacao(dadosME.getGanhoCapital3());
	  this.ganhoCapital1Reais.setInformacao(dadosME.getGanhoCapital1Reais());
	  this.ganhoCapital1.setInformacao(dadosME.getGanhoCapital1());
	  // Both tax rows show totals: impostoDevido is bound to getTotalImpostoDevido and
	  // impostoPagoBrasil to getTotalImpostoPago.
	  this.impostoDevido.setInformacao(dadosME.getTotalImpostoDevido());
	  this.impostoPagoBrasil.setInformacao(dadosME.getTotalImpostoPago());
	  // The home-purchase exemption row displays the value from getCompensacaoMP252, not a field
	  // named after the exemption.
	  this.isencaoImovel.setInformacao(dadosME.getCompensacaoMP252());
	  this.valorAlienacao.setInformacao(dadosME.getAlienacao());
	  this.reducao7713.setInformacao(dadosME.getReducao7713());
	  this.reducaoMP252.setInformacao(dadosME.getReducaoMP252());
	  // The two rows in the last horizontal group, tax paid abroad that can be offset and tax due
	  // 2, are bound last, to their own total fields in DadoME.
	  this.impostoPagoExterior.setInformacao(dadosME.getTotalImpostoPagoExteriorPassivelCompensacao());
	  this.impostoDevido2.setInformacao(dadosME.getTotalImpostoDevido2());
  }
}
