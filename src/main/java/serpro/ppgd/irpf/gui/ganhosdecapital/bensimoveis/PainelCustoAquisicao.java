/*
 * Builds the acquisition-cost panel with five value rows: sale value, brokerage, net sale value,
 * acquisition cost and result 1. They form a caption column and a field column inside a white
 * bordered panel under a title. The no-argument constructor only creates and lays out the widgets.
 * The constructor taking any ItemDadosBem binds the fields, reading the sale value through the
 * item's apuração data and the other four from the item itself. An ItemDadosBemImovel keeps the
 * capital-gain caption and "Custo de Aquisição" title; any other item gets "Resultado 1" and
 * "Apuração do Ganho", while the tab title never changes.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital.bensimoveis;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.ganhosdecapital.ItemDadosBem;
import serpro.ppgd.irpf.ganhosdecapital.bensimoveis.ItemDadosBemImovel;
import serpro.ppgd.irpf.gui.Aba;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;

public class PainelCustoAquisicao extends PainelDemonstrativoAb implements Aba {

    /** Campo serialVersionUID */
    private static final long serialVersionUID = 1L;

    private JEditValor custoAquisicao;

    /**
     * Result 1; the binding constructor changes its caption according to the item's type.
     */
    private JEditValor resultado1;

    private JEditValor valorAlienacao;

    private JEditValor custoCorretagem;

    private JEditValor valorLiquidoAlienacao;

    private JPanel painel;
    private JLabel labelCustoAquisicao;

    private JLabel labelGanhoResultado1;

    /**
     * The binding constructor overwrites this text according to the item's type.
     */
    private JLabel labelTitulo;

    private JLabel labelValorAlienacao;

    private JLabel labelCustoCorretagem;

    private JLabel labelValorLiquidoAlienacao;

    /**
     * Construtor da classe.
     */
    public PainelCustoAquisicao() {

        // Every widget is created before configuration, since both layouts below need all of them.
        painel = new JPanel();
        labelValorAlienacao = new JLabel();
        valorAlienacao = new JEditValor();
        labelCustoCorretagem = new JLabel();
        custoCorretagem = new JEditValor();
        labelValorLiquidoAlienacao = new JLabel();
        valorLiquidoAlienacao = new JEditValor();
        labelCustoAquisicao = new JLabel();
        custoAquisicao = new JEditValor();
        labelGanhoResultado1 = new JLabel();
        resultado1 = new JEditValor();
        labelTitulo = new JLabel();

        // The colours match the two tax-calculation panels: a grey-blue outside and a white inner
        // panel with a thin border.
        setBackground(new Color(241, 245, 249));
        setForeground(Color.white);

        painel.setBackground(new Color(255, 255, 255));
        painel.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        // All five captions share font, colour and a 1 px light-grey bottom rule; only their text
        // differs.
        labelValorAlienacao.setFont(FontesUtil.FONTE_NORMAL);
        labelValorAlienacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelValorAlienacao.setText("Valor de Alienação - (R$)");
        labelValorAlienacao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,
                new java.awt.Color(230, 230, 230)));

        valorAlienacao.setFont(FontesUtil.FONTE_NORMAL);

        labelCustoCorretagem.setFont(FontesUtil.FONTE_NORMAL);
        labelCustoCorretagem.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelCustoCorretagem.setText("Valor de Corretagem - (R$)");
        labelCustoCorretagem.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230,
                230, 230)));

        custoCorretagem.setFont(FontesUtil.FONTE_NORMAL);

        labelValorLiquidoAlienacao.setFont(FontesUtil.FONTE_NORMAL);
        labelValorLiquidoAlienacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelValorLiquidoAlienacao.setText("Valor Líquido de Alienação - (R$)");
        labelValorLiquidoAlienacao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,
                new java.awt.Color(230, 230, 230)));

        valorLiquidoAlienacao.setFont(FontesUtil.FONTE_NORMAL);

        labelCustoAquisicao.setFont(FontesUtil.FONTE_NORMAL);
        labelCustoAquisicao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelCustoAquisicao.setText("Custo de Aquisição - (R$)");
        labelCustoAquisicao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,
                new java.awt.Color(230, 230, 230)));

        custoAquisicao.setFont(FontesUtil.FONTE_NORMAL);

        labelGanhoResultado1.setFont(FontesUtil.FONTE_NORMAL);
        labelGanhoResultado1.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        // This starting text equals what the binding constructor sets for an ItemDadosBemImovel,
        // so the no-argument panel shows the capital-gain wording.
        labelGanhoResultado1.setText("Ganho de Capital - Resultado 1 - (R$)");
        labelGanhoResultado1.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,
                new java.awt.Color(230, 230, 230)));

        resultado1.setFont(FontesUtil.FONTE_NORMAL);

        GroupLayout jPanel1Layout = new GroupLayout(painel);
        painel.setLayout(jPanel1Layout);
        // The caption column's entries prefer 280 px and stretch. The field column's groups are
        // built with resizable false, so each group sits at its preferred width, the largest child
        // preference. Fields with an unlimited maximum are stretched to that width: resultado1 and
        // valorAlienacao prefer 160 px, so the others are widened to 160 px unless a default size
        // is larger.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createSequentialGroup().addContainerGap()
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                .add(labelValorAlienacao, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE)
                                .add(labelCustoCorretagem, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE)
                                .add(labelValorLiquidoAlienacao, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE)
                                .add(labelCustoAquisicao, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE)
                                .add(labelGanhoResultado1, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE)
                        ).addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(resultado1, GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
                            .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                                .add(custoAquisicao, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(valorLiquidoAlienacao, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(custoCorretagem, GroupLayout.DEFAULT_SIZE,
                                    GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(GroupLayout.TRAILING, valorAlienacao, GroupLayout.DEFAULT_SIZE, 160,
                                        Short.MAX_VALUE)
                        )
                    ).addContainerGap()
                )
            );
        // The five rows stack with related gaps, and each row aligns caption and field at the
        // bottom. 32767 equals Short.MAX_VALUE, so the final gap soaks up any height the outer
        // layout gives the panel.
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(
                jPanel1Layout.createSequentialGroup().addContainerGap()
                    .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
                        .add(labelValorAlienacao).add(valorAlienacao, GroupLayout.PREFERRED_SIZE,
                                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    ).addPreferredGap(LayoutStyle.RELATED)
                    .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
                        .add(labelCustoCorretagem).add(custoCorretagem, GroupLayout.PREFERRED_SIZE,
                            GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    ).addPreferredGap(LayoutStyle.RELATED)
                    .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
                        .add(labelValorLiquidoAlienacao).add(valorLiquidoAlienacao,
                            GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                            GroupLayout.PREFERRED_SIZE)
                    ).addPreferredGap(LayoutStyle.RELATED)
                    .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
                        .add(labelCustoAquisicao).add(custoAquisicao, GroupLayout.PREFERRED_SIZE,
                                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    ).addPreferredGap(LayoutStyle.RELATED)
                    .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
                        .add(labelGanhoResultado1).add(resultado1, GroupLayout.PREFERRED_SIZE,
                            GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    ).addContainerGap(GroupLayout.DEFAULT_SIZE, 32767)
                )
            );

        // Screen-reader names for the sale value, acquisition cost and result 1 fields.
        valorAlienacao.getAccessibleContext().setAccessibleName("Valor de Alienação em reais");

        custoAquisicao.getAccessibleContext().setAccessibleName("Custo de Aquisição");

        resultado1.getAccessibleContext().setAccessibleName("Ganho de Capital Resultado 1");

        labelTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        labelTitulo.setForeground(new Color(0, 74, 106));
        labelTitulo.setText("Custo de Aquisição");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The title prefers 156 px and the gap after it needs at least 322 px and may grow. The
        // header row therefore asks for about 156 + 322 = 478 px plus the container gaps.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
                layout.createSequentialGroup().addContainerGap()
                    .add(layout.createParallelGroup(GroupLayout.LEADING).add(painel,
                            GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(layout.createSequentialGroup()
                            .add(labelTitulo, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE)
                            .add(0, 322, Short.MAX_VALUE)))
                    .addContainerGap()));
        // Here the inner panel may grow vertically up to Short.MAX_VALUE, whereas the two
        // calculation panels keep theirs at preferred height.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
            layout.createSequentialGroup().addContainerGap().add(labelTitulo).addPreferredGap(
                LayoutStyle.RELATED).add(painel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
            Short.MAX_VALUE).addContainerGap()));

    }

    /**
     * Accepts any ItemDadosBem. this() builds the widgets first, and then each field is bound to
     * the item's matching information object.
     */
    public PainelCustoAquisicao(ItemDadosBem bem) {
        this();
        custoAquisicao.setInformacao(bem.getCustoAquisicao());
        custoCorretagem.setInformacao(bem.getCustoCorretagem());
        valorLiquidoAlienacao.setInformacao(bem.getValorLiquidoAlienacao());
        resultado1.setInformacao(bem.getResultado1());
        // The sale value comes through getDadosApuracao(), which must not return null, or this
        // line throws NullPointerException.
        valorAlienacao.setInformacao(bem.getDadosApuracao().getAlienacao());
        // The instanceof test picks the wording. Any ItemDadosBemImovel, subclasses included, gets
        // the capital-gain caption and "Custo de Aquisição" title, which repeat the no-argument
        // defaults.
        if (bem instanceof ItemDadosBemImovel) {
            labelGanhoResultado1.setText("Ganho de Capital - Resultado 1 - (R$)");
            labelTitulo.setText("Custo de Aquisição");
        }
        else {
            // Every other ItemDadosBem gets the shorter caption and the "Apuração do Ganho" title.
            labelGanhoResultado1.setText("Resultado 1 - (R$)");
            labelTitulo.setText("Apuração do Ganho");
        }
    }

    @Override
    public final JComponent getComponenteFoco() {
        // Focus starts on the sale value, the first row.
        return valorAlienacao;
    }

    @Override
    public final String getTituloAba() {
        // The tab title stays the same whichever branch the binding constructor took for the panel
        // title.
        return "Apuração do Custo de Aquisição";
    }

}
