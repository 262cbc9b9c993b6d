/*
 * Builds a read-only style Swing panel that shows a property sale's capital gain calculation. It
 * lists the sale value, brokerage cost, net value and acquisition cost, then result 1, the
 * reductions under two laws with result 2 to result 4, and a last reduction leading to result 5.
 * The no-argument constructor creates, styles and lays out every label and edit field. The
 * constructor taking an ItemDadosBemImovel first runs that build and then binds each field to one
 * of the item's Informacao values. It also rewrites some label texts from the item's indicator
 * flags. getCampoResultado1 is the only method, and it gives the parent class access to the result
 * 1 field.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital.bensimoveis;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.ganhosdecapital.bensimoveis.ItemDadosBemImovel;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.negocio.Informacao;

/**
 * Two-level layout: an outer panel holding a title above painelCampos, a bordered inner panel in
 * which each row pairs a label on the left with a value field on the right.
 */
public class PainelApuracaoSemReforma extends PainelDemonstrativoAb {

  /**
   * A fixed id, so the serialized form keeps the same stream version until someone changes this
   * value on purpose.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Cria a tela com o objeto indicado
   */
  public PainelApuracaoSemReforma(ItemDadosBemImovel bemImovel) {
    // Must come first, because every field below is null until the no-argument constructor creates
    // it; binding before this call would throw NullPointerException.
    this();

    // The sale value comes from the item's DadosApuracao object, not from a getter on the item
    // itself, unlike most of the values bound below.
    campoValorAlienacao.setInformacao(bemImovel.getDadosApuracao().getAlienacao());
    // Narrows the getter's result to Informacao for setInformacao; a value of another runtime type
    // throws ClassCastException here.
    campoCustoCorretagem.setInformacao((Informacao) bemImovel.getCustoCorretagem());
    // Same narrowing as the line above, for the net sale value.
    campoValorLiquidoAlienacao.setInformacao((Informacao) bemImovel.getValorLiquidoAlienacao());
    // The literal is the receiver, so a null unformatted value does not throw; it just takes the
    // else branch. For code "9" the acquisition field shows the DadosApuracao permuta cost instead
    // of the item's own acquisition cost, and the same test at the end of this constructor
    // relabels the top rows to match.
    if ("9".equals(bemImovel.getNaturezaOperacao().naoFormatado())) {
      campoCustoAquisicao.setInformacao(bemImovel.getDadosApuracao().getCustoPermuta());
    } else {
      campoCustoAquisicao.setInformacao(bemImovel.getCustoAquisicao());
    }
    // Results 2 to 5 are bound to their own getters; each field shows whatever value the item
    // holds, so this panel does no arithmetic of its own.
    campoResultado2.setInformacao(bemImovel.getResultado2());
    campoResultado3.setInformacao(bemImovel.getResultado3());
    campoResultado4.setInformacao(bemImovel.getResultado4());
    campoResultado5.setInformacao(bemImovel.getResultado5());
    // This reduction and its percentage on the next line share one pair of labels, whose wording
    // is chosen by the flag tests below.
    campoValorReducaoOutroImovel.setInformacao(bemImovel.getValorReducaoValorAlienacao());
    campoPercentualOutroImovel.setInformacao(bemImovel.getPercentualAplicado());
    // Percentage and value of the reduction labelled with Law 7.713; the percentage field is the
    // only JEditPorcentagem on the panel, and the other percentages use JEditValor.
    campoPercentualReducao7713.setInformacao(bemImovel.getPercentualReducao7713());
    campoValorReducao7713.setInformacao(bemImovel.getValorReducao7713());
    // FR2 and FR1 pairs are bound in interleaved order; the on-screen order comes from the
    // vertical layout, not from the order of these calls.
    campoPercentualReducaoFR2.setInformacao(bemImovel.getPercentualReducaoFR2());
    campoPercentualReducaoFR1.setInformacao(bemImovel.getPercentualReducaoFR1());
    // Result 1 is the amount the later reductions start from, shown on the row under the
    // acquisition cost.
    campoResultado1.setInformacao(bemImovel.getResultado1());
    campoValorReducaoFR2.setInformacao(bemImovel.getValorReducaoFR2());
    campoValorReducaoFR1.setInformacao(bemImovel.getValorReducaoFR1());

    // Checks run in order and the first match wins. Example: limit flag "N" gives the small-value
    // wording whatever the other two flags hold. Limit "S" with other-property "N" and other-sale
    // "N" gives the single-property wording. Limit "S" with either of those two set to "S" falls
    // to the else branch. Unlike the test above, this one calls equals on the unformatted value
    // itself.
    if (bemImovel.getIndConjuntoBensSuperiorAoLimiteIsencao().naoFormatado().equals("N")) {
      labelPercentualOutroImovel.setText("Percentual de Redução - Bem de Pequeno Valor");
      labelValorReducaoOutroImovel.setText("Valor de Redução - Bem de Pequeno Valor - (R$)");
    } else if (bemImovel.getIndPropriedadeOutroImov().naoFormatado().equals("N")
        && bemImovel.getIndOutraAlienacao().naoFormatado().equals("N")) {
        // Reached only when the limit flag is not "N" and both the other-property flag and the
        // other-sale flag are exactly "N".
        labelPercentualOutroImovel.setText("Percentual de Redução - Único Imóvel");
        labelValorReducaoOutroImovel.setText("Valor de Redução - Único Imóvel - (R$)");
    } else {
      // Sets the wording the no-argument constructor already uses for the percentage, and gives
      // the value label the same currency suffix as the other branches.
      labelPercentualOutroImovel.setText("Percentual de Redução - Aplicação em Outro Imóvel");
      labelValorReducaoOutroImovel.setText("Valor de Redução - Aplicação em Outro Imóvel - (R$)");
    }

    // Same test as the acquisition-cost binding above. Only the sale, net sale and acquisition
    // labels change; the brokerage and result labels keep their texts.
    if ("9".equals(bemImovel.getNaturezaOperacao().naoFormatado())) {
      labelValorAlienacao.setText("Valor da Torna - (R$)");
      labelValorLiquidoAlienacao.setText("Valor Líquido da Torna - (R$)");
      labelCustoAquisicao.setText("Custo de Aquisição da Torna - (R$)");
    }
  }


  /**
   * Cria o painel de apuração de ganhos
   */
  public PainelApuracaoSemReforma() {
    // Colours for the outer panel; the inner field panel below sets its own white background, so
    // this colour only shows around the title and the margins.
    setBackground(new Color(241, 245, 249));
    setForeground(new Color(255, 255, 255));

    // Inner panel that holds every label and field row; its one-pixel line border frames the whole
    // table of values.
    painelCampos = new javax.swing.JPanel();
    painelCampos.setBackground(new Color(255, 255, 255));
    painelCampos.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
    // All components are created before any styling or layout, because both layout groups below
    // refer to every one of them.
    campoPercentualReducaoFR2 = new serpro.ppgd.gui.xbeans.JEditValor();
    labelResultado2 = new javax.swing.JLabel();
    labelPercentualReducaoFR2 = new javax.swing.JLabel();
    campoValorReducao7713 = new serpro.ppgd.gui.xbeans.JEditValor();
    campoValorReducaoFR2 = new serpro.ppgd.gui.xbeans.JEditValor();
    labelValorReducao7713 = new javax.swing.JLabel();
    labelValorReducaoFR2 = new javax.swing.JLabel();
    // Created as a percentage editor, while the other percentage fields below are plain value
    // editors.
    campoPercentualReducao7713 = new serpro.ppgd.gui.xbeans.JEditPorcentagem();
    campoResultado4 = new serpro.ppgd.gui.xbeans.JEditValor();
    labelResultado4 = new javax.swing.JLabel();
    campoResultado2 = new serpro.ppgd.gui.xbeans.JEditValor();
    campoPercentualReducaoFR1 = new serpro.ppgd.gui.xbeans.JEditValor();
    labelPercentualReducaoFR1 = new javax.swing.JLabel();
    campoValorReducaoFR1 = new serpro.ppgd.gui.xbeans.JEditValor();
    labelPercentualReducao7713 = new javax.swing.JLabel();
    labelValorReducaoFR1 = new javax.swing.JLabel();
    campoResultado1 = new serpro.ppgd.gui.xbeans.JEditValor();
    campoResultado3 = new serpro.ppgd.gui.xbeans.JEditValor();
    labelValorPassivelReducaoResultado1 = new javax.swing.JLabel();
    labelResultado3 = new javax.swing.JLabel();
    campoPercentualOutroImovel = new serpro.ppgd.gui.xbeans.JEditValor();
    labelPercentualOutroImovel = new javax.swing.JLabel();
    campoValorReducaoOutroImovel = new serpro.ppgd.gui.xbeans.JEditValor();
    labelValorReducaoOutroImovel = new javax.swing.JLabel();
    campoResultado5 = new serpro.ppgd.gui.xbeans.JEditValor();
    labelResultado5 = new javax.swing.JLabel();
    labelValorAlienacao = new javax.swing.JLabel();
    labelCustoCorretagem = new javax.swing.JLabel();
    labelValorLiquidoAlienacao = new javax.swing.JLabel();
    labelCustoAquisicao = new javax.swing.JLabel();
    campoCustoAquisicao = new serpro.ppgd.gui.xbeans.JEditValor();
    campoValorLiquidoAlienacao = new serpro.ppgd.gui.xbeans.JEditValor();
    campoCustoCorretagem = new serpro.ppgd.gui.xbeans.JEditValor();
    campoValorAlienacao = new serpro.ppgd.gui.xbeans.JEditValor();
    // Title label; it is placed in the outer layout, not in painelCampos.
    labelTitulo = new javax.swing.JLabel();

    // Field styling only sets the font; the bound Informacao set later decides the shown value.
    campoPercentualReducaoFR2.setFont(FontesUtil.FONTE_NORMAL);

    labelResultado2.setFont(FontesUtil.FONTE_NORMAL);
    labelResultado2.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    labelResultado2.setText("Ganho de Capital - Resultado 2 - (R\u0024)");
    // Matte border with insets top 0, left 0, bottom 1, right 0 draws a one-pixel line under the
    // label only. Repeated on every row label, this gives the table its row separators.
    labelResultado2.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    labelPercentualReducaoFR2.setFont(FontesUtil.FONTE_NORMAL);
    labelPercentualReducaoFR2.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    // The label says FR2 while its field is a plain value editor; the text is only display and has
    // no effect on how the value is edited.
    labelPercentualReducaoFR2.setText("Percentual de Redu\u00E7\u00E3o (Lei n\u00B0 11.196, de 2005 - FR2)");
    labelPercentualReducaoFR2.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    campoValorReducao7713.setFont(FontesUtil.FONTE_NORMAL);

    campoValorReducaoFR2.setFont(FontesUtil.FONTE_NORMAL);

    labelValorReducao7713.setFont(FontesUtil.FONTE_NORMAL);
    labelValorReducao7713.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    // Value label for the Law 7.713 reduction row, placed directly under that law's percentage row
    // in the vertical layout.
    labelValorReducao7713.setText("Valor de Redu\u00E7\u00E3o - (R\u0024) (Lei n\u00B0 7.713, de 1988)");
    labelValorReducao7713.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    labelValorReducaoFR2.setFont(FontesUtil.FONTE_NORMAL);
    labelValorReducaoFR2.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    labelValorReducaoFR2.setText("Valor de Redu\u00E7\u00E3o - (R\u0024) (Lei n\u00B0 11.196, de 2005 - FR2)");
    labelValorReducaoFR2.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    campoPercentualReducao7713.setFont(FontesUtil.FONTE_NORMAL);

    campoResultado4.setFont(FontesUtil.FONTE_NORMAL);

    labelResultado4.setFont(FontesUtil.FONTE_NORMAL);
    labelResultado4.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    // Result 4 is the last row spaced with UNRELATED gaps; the rows after it use RELATED gaps.
    labelResultado4.setText("Ganho de Capital - Resultado 4 - (R\u0024)");
    labelResultado4.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    campoResultado2.setFont(FontesUtil.FONTE_NORMAL);

    campoPercentualReducaoFR1.setFont(FontesUtil.FONTE_NORMAL);

    labelPercentualReducaoFR1.setFont(FontesUtil.FONTE_NORMAL);
    labelPercentualReducaoFR1.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    labelPercentualReducaoFR1.setText("Percentual de Redu\u00E7\u00E3o (Lei n\u00B0 11.196, de 2005 - FR1)");
    labelPercentualReducaoFR1.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    campoValorReducaoFR1.setFont(FontesUtil.FONTE_NORMAL);

    labelPercentualReducao7713.setFont(FontesUtil.FONTE_NORMAL);
    labelPercentualReducao7713.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    labelPercentualReducao7713.setText("Percentual de Redu\u00E7\u00E3o (Lei n\u00B0 7.713, de 1988)");
    labelPercentualReducao7713.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    labelValorReducaoFR1.setFont(FontesUtil.FONTE_NORMAL);
    labelValorReducaoFR1.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    // FR1 value label; FR1 rows come before the FR2 rows on screen even though FR2 components are
    // created first.
    labelValorReducaoFR1.setText("Valor de Redu\u00E7\u00E3o - (R\u0024) (Lei n\u00B0 11.196, de 2005 - FR1)");
    labelValorReducaoFR1.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    campoResultado1.setFont(FontesUtil.FONTE_NORMAL);

    campoResultado3.setFont(FontesUtil.FONTE_NORMAL);

    labelValorPassivelReducaoResultado1.setFont(FontesUtil.FONTE_NORMAL);
    labelValorPassivelReducaoResultado1.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    // Label for the result 1 row; in both layout groups it is paired with campoResultado1.
    labelValorPassivelReducaoResultado1.setText("Valor Pass\u00EDvel de Redu\u00E7\u00E3o - Resultado 1 - (R\u0024)");
    labelValorPassivelReducaoResultado1.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    labelResultado3.setFont(FontesUtil.FONTE_NORMAL);
    labelResultado3.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    labelResultado3.setText("Ganho de Capital - Resultado 3 - (R\u0024)");
    labelResultado3.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    campoPercentualOutroImovel.setFont(FontesUtil.FONTE_NORMAL);

    labelPercentualOutroImovel.setFont(FontesUtil.FONTE_NORMAL);
    labelPercentualOutroImovel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    // Default wording; the constructor that takes an item always replaces this text and the value
    // label's text with one of three variants.
    labelPercentualOutroImovel.setText("Percentual de Redu\u00E7\u00E3o - Aplica\u00E7\u00E3o em Outro Im\u00F3vel");
    labelPercentualOutroImovel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    campoValorReducaoOutroImovel.setFont(FontesUtil.FONTE_NORMAL);

    labelValorReducaoOutroImovel.setFont(FontesUtil.FONTE_NORMAL);
    labelValorReducaoOutroImovel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    // Default text without the currency suffix; every branch of the flag test in the item
    // constructor sets a text that has it.
    labelValorReducaoOutroImovel.setText("Valor de Redu\u00E7\u00E3o - Aplica\u00E7\u00E3o em Outro Im\u00F3vel");

    // The border is set after the text here, unlike the other labels; the order of these setter
    // calls makes no difference to the result.
    labelValorReducaoOutroImovel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
    campoResultado5.setFont(FontesUtil.FONTE_NORMAL);

    labelResultado5.setFont(FontesUtil.FONTE_NORMAL);
    labelResultado5.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    labelResultado5.setText("Ganho de Capital - Resultado 5 - (R\u0024)");
    labelResultado5.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    labelValorAlienacao.setFont(FontesUtil.FONTE_NORMAL);
    labelValorAlienacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    // Relabelled for operation code "9" by the item constructor, together with the net value and
    // acquisition cost labels.
    labelValorAlienacao.setText("Valor da Aliena\u00E7\u00E3o - (R\u0024)");
    labelValorAlienacao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    labelCustoCorretagem.setFont(FontesUtil.FONTE_NORMAL);
    labelCustoCorretagem.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    labelCustoCorretagem.setText("Custo de Corretagem - (R\u0024)");
    labelCustoCorretagem.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    labelValorLiquidoAlienacao.setFont(FontesUtil.FONTE_NORMAL);
    labelValorLiquidoAlienacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    labelValorLiquidoAlienacao.setText("Valor L\u00EDquido da Aliena\u00E7\u00E3o - (R\u0024)");
    labelValorLiquidoAlienacao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    labelCustoAquisicao.setFont(FontesUtil.FONTE_NORMAL);
    labelCustoAquisicao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    // Acquisition cost label; its field may show either the item's cost or the permuta cost,
    // depending on the operation code.
    labelCustoAquisicao.setText("Custo de Aquisi\u00E7\u00E3o - (R\u0024)");
    labelCustoAquisicao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

    campoCustoAquisicao.setFont(FontesUtil.FONTE_NORMAL);

    campoValorLiquidoAlienacao.setFont(FontesUtil.FONTE_NORMAL);

    campoCustoCorretagem.setFont(FontesUtil.FONTE_NORMAL);

    // Field for the first row of the table; the vertical layout places it at the top.
    campoValorAlienacao.setFont(FontesUtil.FONTE_NORMAL);

    // GroupLayout from the SwingLayout library, not javax.swing.GroupLayout; it gives the same
    // group building API on older Java versions.
    org.jdesktop.layout.GroupLayout painelCamposLayout = new org.jdesktop.layout.GroupLayout(painelCampos);
    painelCampos.setLayout(painelCamposLayout);
    // Horizontally there are three blocks stacked in one parallel group. The main block has a
    // label column (minimum 443 and free to grow) and a field column. That field column is created
    // as non-resizable, so it stays at its preferred width and the labels take any extra width.
    // The other two blocks hold the four top rows, with labels of minimum 441 and fields fixed at
    // 166. In add(int, ...) the first argument is the child's alignment within its parallel group.
    painelCamposLayout.setHorizontalGroup(painelCamposLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(painelCamposLayout.createSequentialGroup()
        .addContainerGap()
        .add(painelCamposLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
          .add(painelCamposLayout.createSequentialGroup()
            .add(painelCamposLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
              .add(labelResultado5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
              .add(labelValorReducaoOutroImovel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
              .add(labelPercentualOutroImovel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
              .add(labelPercentualReducao7713, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
              .add(2, labelValorPassivelReducaoResultado1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
              .add(labelValorReducao7713, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
              .add(labelResultado2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
              .add(labelPercentualReducaoFR1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
              .add(labelValorReducaoFR1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
              .add(labelResultado3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
              .add(labelPercentualReducaoFR2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
              .add(labelValorReducaoFR2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
              .add(labelResultado4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE))
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(painelCamposLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
              .add(campoResultado5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .add(campoValorReducaoOutroImovel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .add(campoPercentualOutroImovel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .add(campoPercentualReducao7713, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .add(campoResultado1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 164, Short.MAX_VALUE)
              .add(1, campoValorReducao7713, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .add(1, campoResultado2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .add(1, campoPercentualReducaoFR1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .add(1, campoValorReducaoFR1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .add(1, campoResultado3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .add(1, campoPercentualReducaoFR2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .add(1, campoValorReducaoFR2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .add(1, campoResultado4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
          .add(2, painelCamposLayout.createSequentialGroup()
            .add(painelCamposLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(labelCustoAquisicao, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 441, Short.MAX_VALUE)
            .add(2, labelValorLiquidoAlienacao, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 441, Short.MAX_VALUE))
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(painelCamposLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
            .add(2, campoCustoAquisicao, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(2, campoValorLiquidoAlienacao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 166, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
          .add(2, painelCamposLayout.createSequentialGroup()
            .add(painelCamposLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(labelCustoCorretagem, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 441, Short.MAX_VALUE)
            .add(2, labelValorAlienacao, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 441, Short.MAX_VALUE))
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(painelCamposLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
            .add(2, campoCustoCorretagem, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(2, campoValorAlienacao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 166, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
        .addContainerGap())
    );
    // One sequential group lists the seventeen rows from top to bottom, and each row is a TRAILING
    // parallel group that aligns the bottoms of label and field. That keeps each label's underline
    // level with the bottom of its field. The brokerage and acquisition cost labels are fixed at
    // 14 pixels high. The closing container gap can grow to Short.MAX_VALUE, so extra height
    // collects under the last row instead of spreading the rows apart.
    painelCamposLayout.setVerticalGroup(painelCamposLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(2, painelCamposLayout.createSequentialGroup()
        .addContainerGap()
        .add(painelCamposLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
          .add(campoValorAlienacao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
          .add(labelValorAlienacao))
        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
        .add(painelCamposLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
          .add(campoCustoCorretagem, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
          .add(labelCustoCorretagem, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 14, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
        .add(painelCamposLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
          .add(campoValorLiquidoAlienacao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
          .add(labelValorLiquidoAlienacao))
        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
        .add(painelCamposLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
          .add(campoCustoAquisicao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
          .add(labelCustoAquisicao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 14, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
        .add(painelCamposLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
          .add(campoResultado1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
          .add(labelValorPassivelReducaoResultado1))
        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
        .add(painelCamposLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
          .add(campoPercentualReducao7713, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
          .add(labelPercentualReducao7713))
        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
        .add(painelCamposLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
          .add(campoValorReducao7713, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
          .add(labelValorReducao7713))
        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
        .add(painelCamposLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
          .add(campoResultado2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
          .add(labelResultado2))
        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
        .add(painelCamposLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
          .add(campoPercentualReducaoFR1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
          .add(labelPercentualReducaoFR1))
        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
        .add(painelCamposLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
          .add(campoValorReducaoFR1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
          .add(labelValorReducaoFR1))
        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
        .add(painelCamposLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
          .add(campoResultado3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
          .add(labelResultado3))
        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
        .add(painelCamposLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
          .add(campoPercentualReducaoFR2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
          .add(labelPercentualReducaoFR2))
        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
        .add(painelCamposLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
          .add(campoValorReducaoFR2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
          .add(labelValorReducaoFR2))
        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
        .add(painelCamposLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
          .add(labelResultado4)
          .add(campoResultado4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
        .add(painelCamposLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
          .add(labelPercentualOutroImovel)
          .add(campoPercentualOutroImovel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
        .add(painelCamposLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
          .add(labelValorReducaoOutroImovel)
          .add(campoValorReducaoOutroImovel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
        .add(painelCamposLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
          .add(labelResultado5)
          .add(campoResultado5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

    // Accessible names let assistive technology announce each field by meaning, since the fields
    // are not linked to their labels through setLabelFor. They are set here for the reduction
    // fields and the result 1 to 4 fields.
    campoPercentualReducaoFR2.getAccessibleContext().setAccessibleName("Percentual de Redu\u00E7\u00E3o (Lei n\u00B0 11.196, de 2005 FR2)");

    campoValorReducao7713.getAccessibleContext().setAccessibleName("Valor de Redu\u00E7\u00E3o (Lei n\u00B0 7.713, de 1988)");

    campoValorReducaoFR2.getAccessibleContext().setAccessibleName("Valor de Redu\u00E7\u00E3o (Lei n\u00B0 11.196, de 2005 FR2)");

    campoPercentualReducao7713.getAccessibleContext().setAccessibleName("Percentual de Redu\u00E7\u00E3o (Lei n\u00B0 7.713, de 1988)");

    campoResultado4.getAccessibleContext().setAccessibleName("Ganho de Capital Resultado 4");

    campoResultado2.getAccessibleContext().setAccessibleName("Ganho de Capital Resultado 2");

    campoPercentualReducaoFR1.getAccessibleContext().setAccessibleName("Percentual de Redu\u00E7\u00E3o (Lei n\u00B0 11.196, de 2005 FR1)");

    campoValorReducaoFR1.getAccessibleContext().setAccessibleName("Valor de Redu\u00E7\u00E3o (Lei n\u00B0 11.196, de 2005 FR1)");

    // The result 1 field is announced with its label's wording, "Valor Passível de Redução",
    // matching the row text.
    campoResultado1.getAccessibleContext().setAccessibleName("Valor Pass\u00EDvel de Redu\u00E7\u00E3o Resultado 1");

    campoResultado3.getAccessibleContext().setAccessibleName("Ganho de Capital Resultado 3");

    // Title uses the title font and its own colour rather than FontesUtil.COR_TEXTO_NORMAL used by
    // the row labels.
    labelTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
    labelTitulo.setForeground(new Color(0, 74, 106));
    labelTitulo.setText("Apura\u00E7\u00E3o de Ganhos");

    // Outer layout on this panel. Horizontally, painelCampos stretches to the full width between
    // container gaps. The title sits at a fixed 156 pixels, followed by a gap with preferred 489
    // that can shrink to zero, so the title row never forces the panel wider.
    org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(layout.createSequentialGroup()
        .addContainerGap()
        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
          .add(painelCampos, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .add(layout.createSequentialGroup()
          .add(labelTitulo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 156, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
          .add(0, 489, Short.MAX_VALUE)))
        .addContainerGap())
    );
    // Vertically: container gap, title, a related gap, then painelCampos, which can grow to
    // Short.MAX_VALUE and so takes all extra height.
    layout.setVerticalGroup(
      layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(layout.createSequentialGroup()
        .addContainerGap()
        .add(labelTitulo)
        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
        .add(painelCampos, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addContainerGap())
    );
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public final JComponent getCampoResultado1() {
    // Returns the same result 1 field instance bound by the item constructor; the method is final,
    // so subclasses cannot hand the parent class a different component.
    return campoResultado1;
  }

  /**
   * Every component field below is assigned once in the no-argument constructor and never
   * reassigned. The item constructor only binds values and changes label texts on these same
   * instances.
   */
  private serpro.ppgd.gui.xbeans.JEditValor campoCustoAquisicao;
  private serpro.ppgd.gui.xbeans.JEditValor campoCustoCorretagem;
  private serpro.ppgd.gui.xbeans.JEditValor campoResultado2;
  private serpro.ppgd.gui.xbeans.JEditValor campoResultado3;
  private serpro.ppgd.gui.xbeans.JEditValor campoResultado4;
  private serpro.ppgd.gui.xbeans.JEditValor campoResultado5;
  private serpro.ppgd.gui.xbeans.JEditValor campoPercentualOutroImovel;
  /**
   * The one field declared as JEditPorcentagem; changing its type here also needs the matching
   * change where it is created in the constructor.
   */
  private serpro.ppgd.gui.xbeans.JEditPorcentagem campoPercentualReducao7713;
  private serpro.ppgd.gui.xbeans.JEditValor campoPercentualReducaoFR2;
  private serpro.ppgd.gui.xbeans.JEditValor campoPercentualReducaoFR1;
  private serpro.ppgd.gui.xbeans.JEditValor campoValorAlienacao;
  private serpro.ppgd.gui.xbeans.JEditValor campoValorReducaoOutroImovel;
  private serpro.ppgd.gui.xbeans.JEditValor campoValorLiquidoAlienacao;
  private serpro.ppgd.gui.xbeans.JEditValor campoResultado1;
  private serpro.ppgd.gui.xbeans.JEditValor campoValorReducao7713;
  private serpro.ppgd.gui.xbeans.JEditValor campoValorReducaoFR2;
  private serpro.ppgd.gui.xbeans.JEditValor campoValorReducaoFR1;
  private javax.swing.JLabel labelValorReducaoFR2;
  private javax.swing.JLabel labelResultado4;
  private javax.swing.JLabel labelResultado5;
  private javax.swing.JLabel labelValorPassivelReducaoResultado1;
  private javax.swing.JLabel labelPercentualReducao7713;
  private javax.swing.JLabel labelValorReducao7713;
  private javax.swing.JLabel labelResultado2;
  private javax.swing.JLabel labelPercentualReducaoFR1;
  private javax.swing.JLabel labelValorReducaoFR1;
  private javax.swing.JLabel labelResultado3;
  private javax.swing.JLabel labelPercentualReducaoFR2;
  /**
   * Inner container for all rows; it has its own GroupLayout and is itself placed in this panel's
   * outer layout under the title.
   */
  private javax.swing.JPanel painelCampos;
  private javax.swing.JLabel labelCustoAquisicao;
  private javax.swing.JLabel labelCustoCorretagem;
  private javax.swing.JLabel labelPercentualOutroImovel;
  private javax.swing.JLabel labelTitulo;
  private javax.swing.JLabel labelValorAlienacao;
  private javax.swing.JLabel labelValorLiquidoAlienacao;
  /**
   * One of the two labels whose text the item constructor picks from the indicator flags; the
   * other is labelPercentualOutroImovel.
   */
  private javax.swing.JLabel labelValorReducaoOutroImovel;
}
