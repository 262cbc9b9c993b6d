/*
 * Builds and fills a read-only style form that shows a real-estate item's capital gain calculation
 * as a table followed by sixteen label and value rows, from sale value and costs down through five
 * successive results and the reductions between them. The no-argument constructor creates, styles
 * and lays out every component, and the item constructor calls it first and then binds each value
 * field to an Informacao taken from the ItemDadosBemImovel. The item constructor also passes a
 * column value to the table model and rewrites some label texts according to flags on the item.
 * getTabela exposes the same table instance to the superclass.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital.bensimoveis;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdesktop.layout.GroupLayout;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.ganhosdecapital.bensimoveis.ItemDadosBemImovel;
import serpro.ppgd.irpf.gui.BaseTable;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.negocio.Informacao;

//(qdo ha reforma) Painel referente ao quadro de Apuracao de Ganhos
public class PainelApuracaoComReforma extends PainelDemonstrativoAb {
  private static final long serialVersionUID = 1L;

  /**
   * Value editors, one per row of the form. The no-argument constructor only creates them and sets
   * their font; the displayed value comes from the Informacao bound in the item constructor, so a
   * panel built with the no-argument constructor alone shows unbound fields.
   */
  private JEditValor

  resultado1,
  percentualReducaoFR1,
  resultado2,
  percentualReducaoFR2,
  resultado3,
  resultado4,
  percentualAplicacaoOutroImovel,
  resultado5,
  valorReducaoFR1,
  valorReducaoFR2,
  valorAlienacao,
  valorReducaoAplicacaoOutroImovel,
  valorReducao7713,
  custoCorretagem,
  custoAquisicao,
  valorLiquidoAlienacao;

  /**
   * Row captions paired with the value editors above, plus the title shown outside the bordered
   * box. Their texts are set in the no-argument constructor, and the item constructor may
   * overwrite the texts of five of them.
   */
  private JLabel
  labelResultado1,
  labelResultado2,
  labelResultado3,
  labelResultado4,
  labelResultado5,
  labelValorReducaoFR1,
  labelPercentualReducaoFR1,
  labelValorReducaoFR2,
  labelValorReducao7713,
  labelPercentualReducaoFR2,
  labelValorAlienacao,
  labelPercentualAplicacaoOutroImovel,
  labelValorReducaoAplicacaoOutroImovel,
  labelCustoCorretagem,
  labelCustoAquisicao,
  labelTitle,
  labelValorLiquidoAlienacao;

  /**
   * Table shown at the top of the bordered box inside scrollPane. The item constructor casts its
   * model to ModeloTabelaReformaBensImoveis, so the table must keep returning a model of that type
   * or that cast throws ClassCastException.
   */
  private TabelaReformaBensImoveis tabela;

  /**
   * Panel for one item: every value field is bound to the corresponding Informacao of the item,
   * and labels are adjusted to the item's flags.
   */
  public PainelApuracaoComReforma(ItemDadosBemImovel itemDadosBemImovel){
    // Must stay first: all the fields used below are created in the no-argument constructor and
    // are null until it returns, so any setInformacao call would otherwise throw
    // NullPointerException.
    this();
    //Inicializando caixas de entrada com dados de itemDadosBemImovel
    valorAlienacao.setInformacao(itemDadosBemImovel.getDadosApuracao().getAlienacao());
    // The casts assume the objects returned for brokerage cost and net sale value are Informacao
    // instances; anything else fails here with ClassCastException.
    custoCorretagem.setInformacao((Informacao) itemDadosBemImovel.getCustoCorretagem());
    valorLiquidoAlienacao.setInformacao((Informacao) itemDadosBemImovel.getValorLiquidoAlienacao());
    // Comparing with the literal on the left means a null unformatted value gives false instead of
    // an exception. For nature code "9" the acquisition cost row shows the exchange cost held in
    // the calculation data; for any other code, including null, it shows the item's own
    // acquisition cost. The same test is repeated below to change the captions of three rows.
    if ("9".equals(itemDadosBemImovel.getNaturezaOperacao().naoFormatado())){
      custoAquisicao.setInformacao(itemDadosBemImovel.getDadosApuracao().getCustoPermuta());
    } else {
      custoAquisicao.setInformacao(itemDadosBemImovel.getCustoAquisicao());
    }
    // Each of the five result fields is bound to the matching getter, so field resultadoN always
    // displays getResultadoN of the item.
    resultado1.setInformacao(itemDadosBemImovel.getResultado1());
    valorReducao7713.setInformacao(itemDadosBemImovel.getValorReducao7713());
    resultado2.setInformacao(itemDadosBemImovel.getResultado2());
    resultado3.setInformacao(itemDadosBemImovel.getResultado3());
    resultado4.setInformacao(itemDadosBemImovel.getResultado4());
    resultado5.setInformacao(itemDadosBemImovel.getResultado5());
    // The field named for the other-property reduction is bound to getValorReducaoValorAlienacao;
    // its caption is chosen further down from three variants, while the binding is the same in all
    // of them.
    valorReducaoAplicacaoOutroImovel.setInformacao(itemDadosBemImovel.getValorReducaoValorAlienacao());
    percentualAplicacaoOutroImovel.setInformacao(itemDadosBemImovel.getPercentualAplicado());
    percentualReducaoFR1.setInformacao(itemDadosBemImovel.getPercentualReducaoFR1());
    percentualReducaoFR2.setInformacao(itemDadosBemImovel.getPercentualReducaoFR2());
    valorReducaoFR1.setInformacao(itemDadosBemImovel.getValorReducaoFR1());
    valorReducaoFR2.setInformacao(itemDadosBemImovel.getValorReducaoFR2());
    // The table model receives the item's acquisition cost column value; this works only because
    // the table was created in the no-argument constructor with a model of this type.
    ModeloTabelaReformaBensImoveis modeloTabela = (ModeloTabelaReformaBensImoveis)tabela.getModel();
    modeloTabela.setColCustoAquisicao(itemDadosBemImovel.getColCustoAquisicao());

    // Chooses one of three caption pairs for the percentage and reduction rows; only the texts
    // differ, never the bound values. The first test wins: if the exceedance flag is "N" the
    // small-value captions are used whatever the other flags are. Example: flags "S", "N", "N"
    // give the single-property captions; "S", "N", "S" fall through to the apply-in-other-property
    // captions.
    if (itemDadosBemImovel.getIndConjuntoBensSuperiorAoLimiteIsencao().naoFormatado().equals("N")){
      labelPercentualAplicacaoOutroImovel.setText("Percentual de Redução - Bem de Pequeno Valor");
      labelValorReducaoAplicacaoOutroImovel.setText("Valor de Redução - Bem de Pequeno Valor - (R$)");

    } else if (itemDadosBemImovel.getIndPropriedadeOutroImov().naoFormatado().equals("N") &&
               itemDadosBemImovel.getIndOutraAlienacao().naoFormatado().equals("N")){
      labelPercentualAplicacaoOutroImovel.setText("Percentual de Redução - Único Imóvel");
      labelValorReducaoAplicacaoOutroImovel.setText("Valor de Redução - Único Imóvel - (R$)");
    } else {
      labelPercentualAplicacaoOutroImovel.setText("Percentual de Redução - Aplicação em Outro Imóvel");
      labelValorReducaoAplicacaoOutroImovel.setText("Valor de Redução - Aplicação em Outro Imóvel - (R$)");
    }

    // For nature code "9" three captions switch to the exchange wording; for other codes the
    // default texts set in the no-argument constructor remain.
    if ("9".equals(itemDadosBemImovel.getNaturezaOperacao().naoFormatado())){
      labelValorAlienacao.setText("Valor da Torna - (R$)");
      labelValorLiquidoAlienacao.setText("Valor Líquido da Torna - (R$)");
      labelCustoAquisicao.setText("Custo de Aquisição da Torna - (R$)");
    }
  }

  /**
   * Creates every component, applies colours, fonts, captions and borders, then builds two nested
   * layouts: the rows inside panelFields, and the title plus panelFields on this panel.
   */
  public PainelApuracaoComReforma(){
    super();

    //Inicializando componentes
    panelFields = new JPanel();
    // panelFields and scrollPane are fields declared at the end of the class; they are assigned
    // here because the layout code below and the rest of the panel refer to them.
    scrollPane = new JScrollPane();
    tabela = new TabelaReformaBensImoveis();
    labelPercentualReducaoFR1 = new JLabel();
    labelValorReducaoFR1 = new JLabel();
    valorReducaoFR1 = new JEditValor();
    labelResultado3 = new JLabel();
    resultado4 = new JEditValor();
    labelResultado4 = new JLabel();
    valorReducaoFR2 = new JEditValor();
    labelPercentualReducaoFR2 = new JLabel();
    resultado3 = new JEditValor();
    percentualReducaoFR1 = new JEditValor();
    labelValorReducaoFR2 = new JLabel();
    resultado2 = new JEditValor();
    percentualReducaoFR2 = new JEditValor();
    labelResultado2 = new JLabel();
    labelPercentualAplicacaoOutroImovel = new JLabel();
    percentualAplicacaoOutroImovel = new JEditValor();
    labelValorReducaoAplicacaoOutroImovel = new JLabel();
    valorReducaoAplicacaoOutroImovel = new JEditValor();
    labelResultado5 = new JLabel();
    resultado5 = new JEditValor();
    labelResultado1 = new JLabel();
    resultado1 = new JEditValor();
    labelValorReducao7713 = new JLabel();
    valorReducao7713 = new JEditValor();
    labelValorLiquidoAlienacao = new JLabel();
    valorLiquidoAlienacao = new JEditValor();
    labelValorAlienacao = new JLabel();
    valorAlienacao = new JEditValor();
    labelCustoCorretagem = new JLabel();
    custoCorretagem = new JEditValor();
    labelCustoAquisicao = new JLabel();
    custoAquisicao = new JEditValor();
    labelTitle = new JLabel();

    //Configurando comportatmento dos componentes

    setBackground(new Color(241, 245, 249));
    setForeground(new Color(255, 255, 255));

    // White box with a thin border that holds the table and all rows, drawn on the lighter
    // grey-blue background set on the panel itself.
    panelFields.setBackground(new Color(255, 255, 255));
    panelFields.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

    // Placing the table in the scroll pane's viewport gives it a visible header and lets its rows
    // scroll inside the fixed height the vertical layout assigns to the scroll pane.
    scrollPane.setViewportView(tabela);

    // Every caption gets the same treatment: normal font and text colour, and a matte border of
    // thickness 0,0,1,0 (top, left, bottom, right), which draws a one-pixel light grey line only
    // under the caption so each row looks underlined.
    labelPercentualReducaoFR1.setFont(FontesUtil.FONTE_NORMAL);
    labelPercentualReducaoFR1.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    labelPercentualReducaoFR1.setText("Percentual de Redução (Lei nº 11.196, de 2005 - FR1)");
    labelPercentualReducaoFR1.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230,230,230)));

    labelValorReducaoFR1.setFont(FontesUtil.FONTE_NORMAL);
    labelValorReducaoFR1.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    labelValorReducaoFR1.setText("Valor de Redução - (R$) (Lei nº 11.196, de 2005 - FR1)");
    labelValorReducaoFR1.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230,230,230)));

    // Value fields only get a font here; what they show comes from the Informacao bound later.
    valorReducaoFR1.setFont(FontesUtil.FONTE_NORMAL);

    labelResultado3.setFont(FontesUtil.FONTE_NORMAL);
    labelResultado3.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    labelResultado3.setText("Ganho de Capital - Resultado 3 - (R$)");
    labelResultado3.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230,230,230)));

    resultado4.setFont(FontesUtil.FONTE_NORMAL);

    labelResultado4.setFont(FontesUtil.FONTE_NORMAL);
    labelResultado4.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    labelResultado4.setText("Ganho de Capital - Resultado 4 - (R$)");
    labelResultado4.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230,230,230)));

    valorReducaoFR2.setFont(FontesUtil.FONTE_NORMAL);

    labelPercentualReducaoFR2.setFont(FontesUtil.FONTE_NORMAL);
    labelPercentualReducaoFR2.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    labelPercentualReducaoFR2.setText("Percentual de Redução (Lei nº 11.196, de 2005 - FR2)");
    labelPercentualReducaoFR2.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230,230,230)));

    resultado3.setFont(FontesUtil.FONTE_NORMAL);

    percentualReducaoFR1.setFont(FontesUtil.FONTE_NORMAL);

    labelValorReducaoFR2.setFont(FontesUtil.FONTE_NORMAL);
    labelValorReducaoFR2.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    labelValorReducaoFR2.setText("Valor de Redução - (R$) (Lei nº 11.196, de 2005 - FR2)");
    labelValorReducaoFR2.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230,230,230)));

    resultado2.setFont(FontesUtil.FONTE_NORMAL);

    percentualReducaoFR2.setFont(FontesUtil.FONTE_NORMAL);

    labelResultado2.setFont(FontesUtil.FONTE_NORMAL);
    labelResultado2.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    labelResultado2.setText("Ganho de Capital - Resultado 2 - (R$)");
    labelResultado2.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230,230,230)));

    labelPercentualAplicacaoOutroImovel.setFont(FontesUtil.FONTE_NORMAL);
    labelPercentualAplicacaoOutroImovel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    // Default caption, overwritten by the item constructor in every branch of its three-way
    // choice.
    labelPercentualAplicacaoOutroImovel.setText("Percentual de Redução - Aplicação em Outro Imóvel");
    labelPercentualAplicacaoOutroImovel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230,230,230)));

    percentualAplicacaoOutroImovel.setFont(FontesUtil.FONTE_NORMAL);

    labelValorReducaoAplicacaoOutroImovel.setFont(FontesUtil.FONTE_NORMAL);
    labelValorReducaoAplicacaoOutroImovel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    labelValorReducaoAplicacaoOutroImovel.setText("Valor de Redução - Aplicação em Outro Imóvel");
    labelValorReducaoAplicacaoOutroImovel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230,230,230)));

    valorReducaoAplicacaoOutroImovel.setFont(FontesUtil.FONTE_NORMAL);

    labelResultado5.setFont(FontesUtil.FONTE_NORMAL);
    labelResultado5.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    labelResultado5.setText("Ganho de Capital - Resultado 5 - (R$)");
    labelResultado5.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230,230,230)));

    resultado5.setFont(FontesUtil.FONTE_NORMAL);

    labelResultado1.setFont(FontesUtil.FONTE_NORMAL);
    labelResultado1.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    labelResultado1.setText("Ganho de Capital - Resultado 1 - (R$)");
    labelResultado1.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230,230,230)));

    resultado1.setFont(FontesUtil.FONTE_NORMAL);

    labelValorReducao7713.setFont(FontesUtil.FONTE_NORMAL);
    labelValorReducao7713.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    labelValorReducao7713.setText("Valor de Redução - (R$) (Lei nº 7.713, de 1988)");
    labelValorReducao7713.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230,230,230)));

    valorReducao7713.setFont(FontesUtil.FONTE_NORMAL);

    labelValorLiquidoAlienacao.setFont(FontesUtil.FONTE_NORMAL);
    labelValorLiquidoAlienacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    labelValorLiquidoAlienacao.setText("Valor Líquido da Alienação - (R$)");
    labelValorLiquidoAlienacao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230,230,230)));

    valorLiquidoAlienacao.setFont(FontesUtil.FONTE_NORMAL);

    labelValorAlienacao.setFont(FontesUtil.FONTE_NORMAL);
    labelValorAlienacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    labelValorAlienacao.setText("Valor da Alienação - (R$)");
    labelValorAlienacao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230,230,230)));

    valorAlienacao.setFont(FontesUtil.FONTE_NORMAL);

    labelCustoCorretagem.setFont(FontesUtil.FONTE_NORMAL);
    labelCustoCorretagem.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    labelCustoCorretagem.setText("Custo de Corretagem - (R$)");
    labelCustoCorretagem.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230,230,230)));

    custoCorretagem.setFont(FontesUtil.FONTE_NORMAL);

    labelCustoAquisicao.setFont(FontesUtil.FONTE_NORMAL);
    labelCustoAquisicao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    labelCustoAquisicao.setText("Custo de Aquisição - (R$)");
    labelCustoAquisicao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230,230,230)));

    custoAquisicao.setFont(FontesUtil.FONTE_NORMAL);

    // Uses the org.jdesktop.layout GroupLayout, whose groups take components through add rather
    // than addComponent. Under GroupLayout each component has to appear in both the horizontal and
    // the vertical group, so a new row needs entries in both.
    GroupLayout panelFieldsLayout = new GroupLayout(panelFields);
    panelFields.setLayout(panelFieldsLayout);
    // Horizontally, inside container gaps, the scroll pane (preferred width 621, can grow) sits
    // above four row blocks, each made of a caption column (preferred 443, can grow), a related
    // gap and a value column. The value columns are non-resizable parallel groups, so their size
    // is their members' preferred size and members allowed to stretch fill it; for example in the
    // block holding resultado1, that field's preferred 166 sets the width and valorReducao7713
    // stretches to the same 166. The blocks only fix column widths; the top-to-bottom order of
    // rows comes from the vertical group.
    panelFieldsLayout.setHorizontalGroup(
        panelFieldsLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelFieldsLayout.createSequentialGroup()
                     .addContainerGap()
                     .add(panelFieldsLayout.createParallelGroup(GroupLayout.LEADING)
                              .add(org.jdesktop.layout.GroupLayout.TRAILING, scrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 621, Short.MAX_VALUE)
                              .add(org.jdesktop.layout.GroupLayout.TRAILING, panelFieldsLayout.createSequentialGroup()
                                       .add(panelFieldsLayout.createParallelGroup(GroupLayout.LEADING)
                                                .add(labelPercentualReducaoFR1, GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
                                                .add(org.jdesktop.layout.GroupLayout.TRAILING, labelResultado2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
                                                .add(labelValorReducaoFR1, GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
                                                .add(labelResultado3, GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
                                                .add(labelPercentualReducaoFR2, GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
                                                .add(labelValorReducaoFR2, GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
                                                .add(labelResultado4, GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
                                                .add(labelPercentualAplicacaoOutroImovel, GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
                                                .add(labelValorReducaoAplicacaoOutroImovel, GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
                                                .add(labelResultado5, GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE))
                                       .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                       .add(panelFieldsLayout.createParallelGroup(GroupLayout.LEADING, false)
                                                .add(org.jdesktop.layout.GroupLayout.TRAILING, resultado5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .add(org.jdesktop.layout.GroupLayout.TRAILING, valorReducaoAplicacaoOutroImovel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .add(org.jdesktop.layout.GroupLayout.TRAILING, percentualAplicacaoOutroImovel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .add(org.jdesktop.layout.GroupLayout.TRAILING, percentualReducaoFR1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .add(org.jdesktop.layout.GroupLayout.TRAILING, resultado2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
                                                .add(valorReducaoFR1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .add(resultado3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .add(percentualReducaoFR2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .add(valorReducaoFR2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .add(resultado4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                              .add(org.jdesktop.layout.GroupLayout.TRAILING, panelFieldsLayout.createSequentialGroup()
                                       .add(panelFieldsLayout.createParallelGroup(GroupLayout.LEADING)
                                                .add(labelValorReducao7713, GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
                                                .add(org.jdesktop.layout.GroupLayout.TRAILING, labelResultado1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE))
                                       .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                       .add(panelFieldsLayout.createParallelGroup(GroupLayout.LEADING, false)
                                                .add(org.jdesktop.layout.GroupLayout.TRAILING, valorReducao7713, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .add(org.jdesktop.layout.GroupLayout.TRAILING, resultado1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 166, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                              .add(org.jdesktop.layout.GroupLayout.TRAILING, panelFieldsLayout.createSequentialGroup()
                                       .add(panelFieldsLayout.createParallelGroup(GroupLayout.LEADING)
                                                .add(labelCustoAquisicao, GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
                                                .add(org.jdesktop.layout.GroupLayout.TRAILING, labelValorLiquidoAlienacao, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE))
                                       .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                       .add(panelFieldsLayout.createParallelGroup(GroupLayout.LEADING, false)
                                                .add(org.jdesktop.layout.GroupLayout.TRAILING, custoAquisicao, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .add(org.jdesktop.layout.GroupLayout.TRAILING, valorLiquidoAlienacao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 166, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                              .add(org.jdesktop.layout.GroupLayout.TRAILING, panelFieldsLayout.createSequentialGroup()
                                       .add(panelFieldsLayout.createParallelGroup(GroupLayout.LEADING)
                                                .add(labelCustoCorretagem, GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
                                                .add(org.jdesktop.layout.GroupLayout.TRAILING, labelValorAlienacao, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE))
                                       .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                       .add(panelFieldsLayout.createParallelGroup(GroupLayout.LEADING, false)
                                                .add(org.jdesktop.layout.GroupLayout.TRAILING, custoCorretagem, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .add(org.jdesktop.layout.GroupLayout.TRAILING, valorAlienacao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 166, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                     .addContainerGap())
    );
    // Vertically: the scroll pane at a fixed preferred height of 235, then sixteen rows from sale
    // value through acquisition cost, result 1, the reductions and results 2 to 5, each separated
    // by a preferred gap. Each row is a trailing parallel group, so caption and field share a
    // bottom edge; several captions are pinned at height 14 and valorReducaoFR1 at 20. The final
    // container gap can grow, so extra height collects below the last row.
    panelFieldsLayout.setVerticalGroup(
        panelFieldsLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelFieldsLayout.createSequentialGroup()
                     .addContainerGap()
                     .add(scrollPane, GroupLayout.PREFERRED_SIZE, 235, GroupLayout.PREFERRED_SIZE)
                     .addPreferredGap(1)
                     .add(panelFieldsLayout.createParallelGroup(GroupLayout.TRAILING)
                              .add(valorAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                              .add(labelValorAlienacao))
                     .addPreferredGap(1)
                     .add(panelFieldsLayout.createParallelGroup(GroupLayout.TRAILING)
                              .add(custoCorretagem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                              .add(labelCustoCorretagem, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                     .addPreferredGap(1)
                     .add(panelFieldsLayout.createParallelGroup(GroupLayout.TRAILING)
                              .add(valorLiquidoAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                              .add(labelValorLiquidoAlienacao))
                     .addPreferredGap(1)
                     .add(panelFieldsLayout.createParallelGroup(GroupLayout.TRAILING)
                              .add(custoAquisicao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                              .add(labelCustoAquisicao, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                     .addPreferredGap(1)
                     .add(panelFieldsLayout.createParallelGroup(GroupLayout.TRAILING)
                              .add(resultado1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                              .add(labelResultado1))
                     .addPreferredGap(1)
                     .add(panelFieldsLayout.createParallelGroup(GroupLayout.TRAILING)
                              .add(valorReducao7713, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                              .add(labelValorReducao7713, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                     .addPreferredGap(1)
                     .add(panelFieldsLayout.createParallelGroup(GroupLayout.TRAILING)
                              .add(resultado2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                              .add(labelResultado2))
                     .addPreferredGap(1)
                     .add(panelFieldsLayout.createParallelGroup(GroupLayout.TRAILING)
                              .add(percentualReducaoFR1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                              .add(labelPercentualReducaoFR1, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                     .addPreferredGap(1)
                     .add(panelFieldsLayout.createParallelGroup(GroupLayout.TRAILING)
                              .add(valorReducaoFR1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                              .add(labelValorReducaoFR1, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                     .addPreferredGap(1)
                     .add(panelFieldsLayout.createParallelGroup(GroupLayout.TRAILING)
                              .add(resultado3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                              .add(labelResultado3, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                     .addPreferredGap(1)
                     .add(panelFieldsLayout.createParallelGroup(GroupLayout.TRAILING)
                              .add(percentualReducaoFR2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                              .add(labelPercentualReducaoFR2, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                     .addPreferredGap(1)
                     .add(panelFieldsLayout.createParallelGroup(GroupLayout.TRAILING)
                              .add(valorReducaoFR2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                              .add(labelValorReducaoFR2, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                     .addPreferredGap(1)
                     .add(panelFieldsLayout.createParallelGroup(GroupLayout.TRAILING)
                              .add(labelResultado4)
                              .add(resultado4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                     .addPreferredGap(1)
                     .add(panelFieldsLayout.createParallelGroup(GroupLayout.TRAILING)
                              .add(labelPercentualAplicacaoOutroImovel)
                              .add(percentualAplicacaoOutroImovel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                     .addPreferredGap(1)
                     .add(panelFieldsLayout.createParallelGroup(GroupLayout.TRAILING)
                              .add(labelValorReducaoAplicacaoOutroImovel)
                              .add(valorReducaoAplicacaoOutroImovel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                     .addPreferredGap(1)
                     .add(panelFieldsLayout.createParallelGroup(GroupLayout.TRAILING)
                              .add(labelResultado5)
                              .add(resultado5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                     .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    //Configuração da acessibilidade, associando cada componente de interface com o seu respectivo rótulo
    valorReducaoFR1.getAccessibleContext().setAccessibleName("Valor de Redução (Lei nº 11.196, de 2005 FR1)");
    // Accessible names repeat the visible captions without the currency suffix so screen readers
    // announce these fields by their row meaning instead of by their value.
    resultado4.getAccessibleContext().setAccessibleName("Ganho de Capital Resultado 4");
    valorReducaoFR2.getAccessibleContext().setAccessibleName("Valor de Redução (Lei nº 11.196, de 2005  FR2)");
    resultado3.getAccessibleContext().setAccessibleName("Ganho de Capital Resultado 3");
    percentualReducaoFR1.getAccessibleContext().setAccessibleName("Percentual de Redução (Lei nº 11.196, de 2005 FR1)");
    resultado2.getAccessibleContext().setAccessibleName("Ganho de Capital Resultado 2");
    percentualReducaoFR2.getAccessibleContext().setAccessibleName("Percentual de Redução (Lei nº 11.196, de 2005 FR2)");

    // Title drawn above the bordered box, in the title font and a dark blue colour, outside
    // panelFields.
    labelTitle.setFont(FontesUtil.FONTE_TITULO_NORMAL);
    labelTitle.setForeground(new Color(0, 74, 106));
    labelTitle.setText("Apuração de Ganhos");
                                    
    // Outer layout on the panel itself. Horizontally panelFields fills the width between container
    // gaps, while the title keeps a fixed width of 156 followed by a gap (minimum 0, preferred
    // 491, unbounded), so the title stays left-aligned at any width.
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                     .addContainerGap()
                     .add(layout.createParallelGroup(GroupLayout.LEADING)
                              .add(panelFields, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                              .add(layout.createSequentialGroup()
                                       .add(labelTitle, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE)
                                       .add(0, 491, Short.MAX_VALUE)))
                     .addContainerGap())
    );
    // Vertically the title comes first, then panelFields at its preferred height; the trailing
    // container gap takes any extra height, keeping the form anchored at the top instead of
    // stretching its rows.
    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                     .addContainerGap()
                     .add(labelTitle)
                     .addPreferredGap(0)
                     .add(panelFields, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                     .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

  }         

                                    
  /**
   * Declared here but assigned in the no-argument constructor; with no initializers, their
   * position in the class has no effect on construction order.
   */
  private JPanel panelFields;
  private JScrollPane scrollPane;

  /**
   * Returns the table created in the no-argument constructor, typed as BaseTable for the
   * superclass; being final, subclasses cannot substitute another table, so the instance returned
   * is always the one placed in scrollPane and whose model the item constructor configured.
   */
  @Override
  public final BaseTable getTabela(){
    return tabela;
  }
}
