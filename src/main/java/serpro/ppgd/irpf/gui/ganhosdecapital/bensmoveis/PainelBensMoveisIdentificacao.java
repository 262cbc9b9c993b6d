/*
 * Builds a Swing tab panel that shows one movable asset's identification data: a description above
 * a titled block of operation data. That block holds the nature, acquisition and alienation dates,
 * alienation value, brokerage and acquisition costs, an instalment question, an exemption-limit
 * question, a public-registry question and a partial-sale row. The no-argument constructor only
 * creates the components and arranges them with nested GroupLayout groups. The ItemDadosBemMovel
 * constructor runs it first, binds each editor to the matching model field through setInformacao,
 * and then adjusts label texts and visibility from the model's values. The two Aba methods return
 * the tab title and the description editor.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital.bensmoveis;

import classes.Mensagens;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditLogico;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.ganhosdecapital.bensmoveis.ItemDadosBemMovel;
import serpro.ppgd.irpf.gui.Aba;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;

/**
 * Both constructors share the component fields below; the model object is read only inside the
 * data constructor and no reference to it is kept in a field.
 */
public class PainelBensMoveisIdentificacao extends PainelDemonstrativoAb implements Aba {

    private static final long serialVersionUID = 1L;
    /**
     * These editors receive model fields only in the ItemDadosBemMovel constructor; a panel built
     * with the no-argument constructor leaves them unbound.
     */
    private JEditValor valorVendaParcialAnterior;
    private JEditLogico indAlienacaoPrazo;
    private JEditLogico indConjuntoBensSuperior;
    private JEditValor custoAquisicao;
    private JEditValor custoCorretagem;
    private JEditData dataAlienacao;
    private JEditData dataAquisicao;
    private JEditAlfa descricao;
    private JEditLogico flagVendaParcial;
    private JEditAlfa nomeNaturezaOperacao;
    private JEditLogico flagSemRegistroPublico;
    private JEditValor valorAlienacao;
    /**
     * Labels are kept as fields because the data constructor rewrites labelLimiteIsencao and
     * labelDataAlienacao and can hide labelGanhoAnterior after layout.
     */
    private JLabel labelRegistroPublico;
    private JLabel labelCustoCorretagem;
    private JLabel labelCustoAquisicao;
    private JLabel labelEspecificacao;
    private JLabel labelNatureza;
    private JLabel labelDataAquisicao;
    private JLabel labelValorAlienacao;
    private JLabel labelAlienacaoPrazo;
    /**
     * painelDadosOperacao nests painelLimiteIsencao and painelRegistroPublico, and
     * painelEspecificacao holds the description field plus painelDadosOperacao, so visibility
     * changes on the inner panels only affect rows inside the operation block.
     */
    private JPanel painelDadosOperacao;
    private JPanel painelEspecificacao;
    private JLabel labelGanhoAnterior;
    private JLabel labelVendaParcial;
    private JLabel labelDataAlienacao;
    private JLabel labelLimiteIsencao;
    private JLabel labelDadosMovel;
    private JPanel painelLimiteIsencao;
    private JPanel painelRegistroPublico;

    /**
    * Creates new form PainelBensMoveisIdentificacao
    */
    public PainelBensMoveisIdentificacao() {
        // All components are created before any is configured, because each GroupLayout group
        // below must be handed components that already exist.
        painelEspecificacao = new JPanel();
        painelDadosOperacao = new JPanel();
        labelNatureza = new JLabel();
        labelDataAquisicao = new JLabel();
        labelDataAlienacao = new JLabel();
        dataAquisicao = new JEditData();
        dataAlienacao = new JEditData();
        labelValorAlienacao = new JLabel();
        labelAlienacaoPrazo = new JLabel();
        valorAlienacao = new JEditValor();
        indAlienacaoPrazo = new JEditLogico();
        painelLimiteIsencao = new JPanel();
        labelLimiteIsencao = new JLabel();
        indConjuntoBensSuperior = new JEditLogico();
        nomeNaturezaOperacao = new JEditAlfa();
        painelRegistroPublico = new JPanel();
        labelRegistroPublico = new JLabel();
        flagSemRegistroPublico = new JEditLogico();
        labelCustoCorretagem = new JLabel();
        custoCorretagem = new JEditValor();
        labelCustoAquisicao = new JLabel();
        custoAquisicao = new JEditValor();
        labelVendaParcial = new JLabel();
        flagVendaParcial = new JEditLogico();
        labelGanhoAnterior = new JLabel();
        valorVendaParcialAnterior = new JEditValor();
        labelEspecificacao = new JLabel();
        descricao = new JEditAlfa();
        labelDadosMovel = new JLabel();
        // The outer panel is light grey and the inner panels are white with a pale blue line
        // border; the foreground set here applies only to this panel, since the child labels set
        // COR_TEXTO_NORMAL themselves.
        setBackground(new Color(241, 245, 249));
        setForeground(new Color(255, 255, 255));
        painelEspecificacao.setBackground(new Color(255, 255, 255));
        painelEspecificacao.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
        painelDadosOperacao.setBackground(new Color(255, 255, 255));
        // Passing null as the border makes createTitledBorder draw the title over the look and
        // feel's default border; the dark blue title colour is reused by labelDadosMovel.
        painelDadosOperacao.setBorder(BorderFactory.createTitledBorder(null, "Dados da Operação", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, FontesUtil.FONTE_TITULO_NORMAL, new Color(0, 74, 106))); // NOI18N
        // Every label uses FontesUtil's normal font and text colour, with labelDadosMovel as the
        // one exception, which takes the title font instead.
        labelNatureza.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        labelNatureza.setForeground(FontesUtil.COR_TEXTO_NORMAL); // NOI18N
        labelNatureza.setText("Natureza");
        labelDataAquisicao.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        labelDataAquisicao.setForeground(FontesUtil.COR_TEXTO_NORMAL); // NOI18N
        labelDataAquisicao.setText("Data de Aquisição");
        labelDataAlienacao.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        labelDataAlienacao.setForeground(FontesUtil.COR_TEXTO_NORMAL); // NOI18N
        labelDataAlienacao.setText("Data de Alienação");
        dataAquisicao.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        dataAlienacao.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        labelValorAlienacao.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        labelValorAlienacao.setForeground(FontesUtil.COR_TEXTO_NORMAL); // NOI18N
        labelValorAlienacao.setText("Valor de Alienação (R$)");
        labelAlienacaoPrazo.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        labelAlienacaoPrazo.setForeground(FontesUtil.COR_TEXTO_NORMAL); // NOI18N
        labelAlienacaoPrazo.setText("Alienação foi a prazo/prestação?");
        valorAlienacao.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        indAlienacaoPrazo.setOrientacaoTexto(0);
        // The two question sub-panels are borderless and non-opaque, so the white background of
        // painelDadosOperacao shows through them.
        painelLimiteIsencao.setBorder(null);
        painelLimiteIsencao.setOpaque(false);
        // This preferred size does not decide the final size: the enclosing layout asks for a
        // preferred width of 692 and fixes the height at exactly 66.
        painelLimiteIsencao.setPreferredSize(new Dimension(326, 74));
        labelLimiteIsencao.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        labelLimiteIsencao.setForeground(FontesUtil.COR_TEXTO_NORMAL); // NOI18N
        // The month/year text here is only a placeholder; the data constructor replaces this text
        // with a message that carries the actual month/year and limit value.
        labelLimiteIsencao.setText("<html>O valor do conjunto dos bens ou direitos da mesma natureza, alieanados em (mes/ano), é superior a R$ 35.000,00?</html>");
        indConjuntoBensSuperior.setOrientacaoTexto(0);
        GroupLayout layoutLimiteIsencao = new GroupLayout(painelLimiteIsencao);
        painelLimiteIsencao.setLayout(layoutLimiteIsencao);
        // The label gets a minimum and preferred width of 0 with an unlimited maximum, so it takes
        // whatever width the parent gives and its HTML text wraps to fit, while the radios keep a
        // fixed width of 186.
        layoutLimiteIsencao.setHorizontalGroup(
            layoutLimiteIsencao.createParallelGroup(GroupLayout.LEADING)
            .add(layoutLimiteIsencao.createSequentialGroup()
                .add(indConjuntoBensSuperior, GroupLayout.PREFERRED_SIZE, 186, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .add(labelLimiteIsencao, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
        );
        // The question text sits above its radios with a related gap, and both keep their
        // preferred heights.
        layoutLimiteIsencao.setVerticalGroup(
            layoutLimiteIsencao.createParallelGroup(GroupLayout.LEADING)
            .add(layoutLimiteIsencao.createSequentialGroup()
                .add(labelLimiteIsencao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(indConjuntoBensSuperior, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        painelRegistroPublico.setBorder(null);
        painelRegistroPublico.setOpaque(false);
        painelRegistroPublico.setPreferredSize(new Dimension(326, 74));
        labelRegistroPublico.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        labelRegistroPublico.setForeground(FontesUtil.COR_TEXTO_NORMAL); // NOI18N
        labelRegistroPublico.setText("<html>Sujeito a Registro Público?</html>");
        flagSemRegistroPublico.setOrientacaoTexto(0);
        GroupLayout layoutRegistroPublico = new GroupLayout(painelRegistroPublico);
        painelRegistroPublico.setLayout(layoutRegistroPublico);
        // The trailing container gap of at least 349 pins the label and the 186-wide radios to the
        // left edge, however wide the panel grows.
        layoutRegistroPublico.setHorizontalGroup(
            layoutRegistroPublico.createParallelGroup(GroupLayout.LEADING)
            .add(layoutRegistroPublico.createSequentialGroup()
                .add(layoutRegistroPublico.createParallelGroup(GroupLayout.LEADING)
                    .add(labelRegistroPublico, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(flagSemRegistroPublico, GroupLayout.PREFERRED_SIZE, 186, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(349, Short.MAX_VALUE))
        );
        // The label is fixed at 14 pixels high, and the stretchable trailing gap absorbs any
        // height left over from the 54 pixels the outer layout gives this panel.
        layoutRegistroPublico.setVerticalGroup(
            layoutRegistroPublico.createParallelGroup(GroupLayout.LEADING)
            .add(layoutRegistroPublico.createSequentialGroup()
                .add(labelRegistroPublico, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(flagSemRegistroPublico, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        labelCustoCorretagem.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        labelCustoCorretagem.setForeground(FontesUtil.COR_TEXTO_NORMAL); // NOI18N
        labelCustoCorretagem.setText("Custo de Corretagem (R$)");
        custoCorretagem.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        labelCustoAquisicao.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        labelCustoAquisicao.setForeground(FontesUtil.COR_TEXTO_NORMAL); // NOI18N
        labelCustoAquisicao.setText("Custo de Aquisição (R$)");
        custoAquisicao.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        labelVendaParcial.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        labelVendaParcial.setForeground(FontesUtil.COR_TEXTO_NORMAL); // NOI18N
        labelVendaParcial.setText("<html><p>Já houve alienação parcial desse bem?</p></html>");
        flagVendaParcial.setOrientacaoTexto(0);
        // The editor's background is white in both the normal and read-only states, matching
        // painelDadosOperacao so the partial-sale radios blend into the block.
        flagVendaParcial.setCorBackgroundComponenteNormal(new Color(255, 255, 255));
        flagVendaParcial.setCorBackgroundComponenteReadOnly(new Color(255, 255, 255));
        labelGanhoAnterior.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        labelGanhoAnterior.setForeground(FontesUtil.COR_TEXTO_NORMAL); // NOI18N
        labelGanhoAnterior.setText("Ganho de Capital da Alienação Anterior (R$)");
        valorVendaParcialAnterior.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        GroupLayout layoutDadosOperacao = new GroupLayout(painelDadosOperacao);
        painelDadosOperacao.setLayout(layoutDadosOperacao);
        // Horizontally the block has a left column (nature at 410 wide, alienation value,
        // brokerage) and, 18 pixels to its right, a column with acquisition cost, the instalment
        // question and the two dates side by side. Below these come the exemption panel at a
        // preferred width of 692, the registry panel fixed at 535, and the partial-sale row with a
        // 24-pixel gap before the previous-gain field. The instalment label and its 161-wide
        // radios sit in a non-resizable group, so both take the larger of the two widths.
        layoutDadosOperacao.setHorizontalGroup(
            layoutDadosOperacao.createParallelGroup(GroupLayout.LEADING)
            .add(layoutDadosOperacao.createSequentialGroup()
                .addContainerGap()
                .add(layoutDadosOperacao.createParallelGroup(GroupLayout.LEADING)
                    .add(painelLimiteIsencao, GroupLayout.DEFAULT_SIZE, 692, Short.MAX_VALUE)
                    .add(layoutDadosOperacao.createSequentialGroup()
                        .add(layoutDadosOperacao.createParallelGroup(GroupLayout.LEADING)
                            .add(layoutDadosOperacao.createSequentialGroup()
                                .add(layoutDadosOperacao.createParallelGroup(GroupLayout.LEADING)
                                    .add(labelNatureza)
                                    .add(nomeNaturezaOperacao, GroupLayout.PREFERRED_SIZE, 410, GroupLayout.PREFERRED_SIZE)
                                    .add(labelValorAlienacao)
                                    .add(valorAlienacao, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)
                                    .add(labelCustoCorretagem)
                                    .add(custoCorretagem, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE))
                                .add(18, 18, 18)
                                .add(layoutDadosOperacao.createParallelGroup(GroupLayout.LEADING)
                                    .add(labelCustoAquisicao)
                                    .add(custoAquisicao, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)
                                    .add(layoutDadosOperacao.createParallelGroup(GroupLayout.LEADING, false)
                                        .add(labelAlienacaoPrazo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(indAlienacaoPrazo, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE))
                                    .add(layoutDadosOperacao.createSequentialGroup()
                                        .add(layoutDadosOperacao.createParallelGroup(GroupLayout.LEADING)
                                            .add(layoutDadosOperacao.createSequentialGroup()
                                                .add(4, 4, 4)
                                                .add(labelDataAquisicao))
                                            .add(dataAquisicao, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(layoutDadosOperacao.createParallelGroup(GroupLayout.LEADING)
                                            .add(dataAlienacao, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
                                            .add(labelDataAlienacao)))))
                            .add(painelRegistroPublico, GroupLayout.PREFERRED_SIZE, 535, GroupLayout.PREFERRED_SIZE)
                            .add(layoutDadosOperacao.createSequentialGroup()
                                .add(layoutDadosOperacao.createParallelGroup(GroupLayout.LEADING)
                                    .add(labelVendaParcial, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .add(flagVendaParcial, GroupLayout.PREFERRED_SIZE, 192, GroupLayout.PREFERRED_SIZE))
                                .add(24, 24, 24)
                                .add(layoutDadosOperacao.createParallelGroup(GroupLayout.LEADING, false)
                                    .add(labelGanhoAnterior)
                                    .add(valorVendaParcialAnterior, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE))))
                        .add(0, 8, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Rows run from top to bottom: nature beside the two dates, alienation value beside the
        // instalment question, brokerage beside acquisition cost, the exemption panel (66 high),
        // the registry panel (54 high), and then the partial-sale row, followed by a fixed bottom
        // gap of 33. The 2 passed with each of the first two sequential groups is the alignment
        // argument of the parallel group's add.
        layoutDadosOperacao.setVerticalGroup(
            layoutDadosOperacao.createParallelGroup(GroupLayout.LEADING)
            .add(layoutDadosOperacao.createSequentialGroup()
                .addContainerGap()
                .add(layoutDadosOperacao.createParallelGroup(GroupLayout.LEADING)
                    .add(2, layoutDadosOperacao.createSequentialGroup()
                        .add(labelNatureza, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(nomeNaturezaOperacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(2, layoutDadosOperacao.createSequentialGroup()
                        .add(layoutDadosOperacao.createParallelGroup(GroupLayout.BASELINE)
                            .add(labelDataAquisicao)
                            .add(labelDataAlienacao))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(layoutDadosOperacao.createParallelGroup(GroupLayout.TRAILING)
                            .add(dataAquisicao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(dataAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layoutDadosOperacao.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelAlienacaoPrazo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(labelValorAlienacao, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                .add(1, 1, 1)
                .add(layoutDadosOperacao.createParallelGroup(GroupLayout.LEADING)
                    .add(indAlienacaoPrazo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(valorAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(layoutDadosOperacao.createParallelGroup(GroupLayout.LEADING)
                    .add(layoutDadosOperacao.createSequentialGroup()
                        .add(labelCustoCorretagem, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                        .add(1, 1, 1)
                        .add(custoCorretagem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(layoutDadosOperacao.createSequentialGroup()
                        .add(labelCustoAquisicao, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                        .add(1, 1, 1)
                        .add(custoAquisicao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(painelLimiteIsencao, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(painelRegistroPublico, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layoutDadosOperacao.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelVendaParcial, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(labelGanhoAnterior))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layoutDadosOperacao.createParallelGroup(GroupLayout.LEADING)
                    .add(flagVendaParcial, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .add(valorVendaParcialAnterior, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(33, 33, 33))
        );
        // Accessible names let assistive technology announce these editors, since their visible
        // captions are separate JLabel components that are never linked to them with setLabelFor.
        dataAquisicao.getAccessibleContext().setAccessibleName("Data de aquisição");
        dataAlienacao.getAccessibleContext().setAccessibleName("Data de alienação");
        valorAlienacao.getAccessibleContext().setAccessibleName("Valor de alienação");
        labelEspecificacao.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        labelEspecificacao.setForeground(FontesUtil.COR_TEXTO_NORMAL); // NOI18N
        labelEspecificacao.setText("Especificação");
        descricao.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        // The description label and field sit above painelDadosOperacao; the field and the
        // operation block stretch across the full width, and the block also takes any extra
        // height.
        GroupLayout painelEspecificacaoLayout = new GroupLayout(painelEspecificacao);
        painelEspecificacao.setLayout(painelEspecificacaoLayout);
        painelEspecificacaoLayout.setHorizontalGroup(
            painelEspecificacaoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(painelEspecificacaoLayout.createSequentialGroup()
                .addContainerGap()
                .add(painelEspecificacaoLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(painelDadosOperacao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(labelEspecificacao)
                    .add(descricao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        painelEspecificacaoLayout.setVerticalGroup(
            painelEspecificacaoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(painelEspecificacaoLayout.createSequentialGroup()
                .addContainerGap()
                .add(labelEspecificacao)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(descricao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(painelDadosOperacao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        descricao.getAccessibleContext().setAccessibleName("Especificação do móvel");
        // The title font and dark blue colour match the titled border of painelDadosOperacao.
        labelDadosMovel.setFont(FontesUtil.FONTE_TITULO_NORMAL); // NOI18N
        labelDadosMovel.setForeground(new Color(0, 74, 106)); // NOI18N
        labelDadosMovel.setText("Dados do Móvel");
        // In the outer layout the title label is fixed at 156 wide above painelEspecificacao,
        // which grows in both directions with container gaps around it.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(painelEspecificacao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(labelDadosMovel, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(labelDadosMovel)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(painelEspecificacao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        // This accessible name applies to the whole tab panel, not to any single field.
        getAccessibleContext().setAccessibleName("Especifica");
    }

    /**
     * Requires a non-null movel whose getDadosApuracao() and its getDataAlienacao() are non-null,
     * because both are dereferenced without checks, and so are getNaturezaOperacao() and the four
     * indicator getters.
     */
    public PainelBensMoveisIdentificacao(ItemDadosBemMovel movel) {
        // Builds and lays out every component; everything after this only binds values and adjusts
        // texts, opacity and visibility.
        this();

        // Each setInformacao hands an editor its model field; the two dates and the alienation
        // value come from the nested getDadosApuracao() object, and the rest come straight from
        // movel.
        descricao.setInformacao(movel.getDescricao());
        nomeNaturezaOperacao.setInformacao(movel.getNomeNaturezaOperacao());
        dataAquisicao.setInformacao(movel.getDadosApuracao().getDataAquisicao());
        dataAlienacao.setInformacao(movel.getDadosApuracao().getDataAlienacao());
        valorAlienacao.setInformacao(movel.getDadosApuracao().getAlienacao());
        custoCorretagem.setInformacao(movel.getCustoCorretagem());
        custoAquisicao.setInformacao(movel.getCustoAquisicao());
        indAlienacaoPrazo.setInformacao(movel.getIndAlienacaoPrazo());
        flagVendaParcial.setInformacao(movel.getFlagVendaParcial());
        
        // The logical editor exposes its radio buttons through getRadios(); each one is made
        // transparent so the panel background shows behind it, and the cast assumes every value in
        // that map is a JRadioButton.
        Collection radios = flagVendaParcial.getRadios().values();
        JRadioButton atual;
        for (Iterator iterator = radios.iterator(); iterator.hasNext();) {
            atual = (JRadioButton) iterator.next();
            atual.setOpaque(false);
        }
        
        valorVendaParcialAnterior.setInformacao(movel.getValorVendaParcialAnterior());
        indConjuntoBensSuperior.setInformacao(movel.getIndConjuntoBensSuperiorAoLimiteIsencao());
        flagSemRegistroPublico.setInformacao(movel.getFlagSemRegistroPublico());
        
        String mesAno;
        // An empty or invalid alienation date falls back to the literal mês/ano; because the
        // isVazio check comes first and the or short-circuits, formatado() is reached only for a
        // date that is both filled and valid.
        if (movel.getDadosApuracao().getDataAlienacao().isVazio() || !movel.getDadosApuracao().getDataAlienacao().isValido()) {
            mesAno = "mês/ano";
        } else {
            // substring(3) drops the first three characters of the formatted date, so a value in
            // dd/mm/aaaa form becomes mm/aaaa.
            mesAno = movel.getDadosApuracao().getDataAlienacao().formatado().substring(3);
        }
        // The limit shown in the question is this fixed text, separate from
        // ItemDadosBemMovel.LIMITE_ISENSAO, which the visibility check below uses, so changing the
        // limit means changing both places.
        String valorIsencao = "35.000,00";
        // This replaces the placeholder HTML from the no-argument constructor; the month/year and
        // the value go into the gcap_pergunta_limite_isencao message in that order.
        labelLimiteIsencao.setText(Mensagens.getMessageWithArgs("gcap_pergunta_limite_isencao", new String[]{mesAno, valorIsencao}));
        
        // After these four pairs, the model's instalment, exemption-limit, public-registry and
        // partial-sale indicators all end up read-only.
        movel.getIndAlienacaoPrazo().setReadOnly(false);
        movel.getIndAlienacaoPrazo().setReadOnly(true);
        
        movel.getIndConjuntoBensSuperiorAoLimiteIsencao().setReadOnly(false);
        movel.getIndConjuntoBensSuperiorAoLimiteIsencao().setReadOnly(true);
        
        movel.getFlagSemRegistroPublico().setReadOnly(false);
        movel.getFlagSemRegistroPublico().setReadOnly(true);
        
        movel.getFlagVendaParcial().setReadOnly(false);
        movel.getFlagVendaParcial().setReadOnly(true);
        
        // The other three logical editors get the same transparency treatment as flagVendaParcial,
        // whose radios were already handled right after it was bound.
        radios = (indAlienacaoPrazo.getRadios().values());
        for (Iterator iterator = radios.iterator(); iterator.hasNext();) {
            atual = (JRadioButton) iterator.next();
            atual.setOpaque(false);
        }
        
        radios = (indConjuntoBensSuperior.getRadios().values());
        for (Iterator iterator = radios.iterator(); iterator.hasNext();) {
            atual = (JRadioButton) iterator.next();
            atual.setOpaque(false);
        }
        
        radios = (flagSemRegistroPublico.getRadios().values());
        for (Iterator iterator = radios.iterator(); iterator.hasNext();) {
            atual = (JRadioButton) iterator.next();
            atual.setOpaque(false);
        }
        
        // The exemption question is hidden when the model has no answer for it, or when comparacao
        // reports the net value from getValorLiquidoAlienacao (not the valorAlienacao shown above)
        // as greater than LIMITE_ISENSAO. Both conditions read the model, not the editors.
        if (movel.getIndConjuntoBensSuperiorAoLimiteIsencao().isVazio() || movel.getValorLiquidoAlienacao().comparacao(">", ItemDadosBemMovel.LIMITE_ISENSAO)) {
            painelLimiteIsencao.setVisible(false);
        }
        
        // When the nature's unformatted code equals "12", only the caption changes; the field
        // under it is still dataAlienacao, so the month/year in the exemption question is still
        // taken from that same date.
        if ("12".equals(movel.getNaturezaOperacao().naoFormatado())) {
            labelDataAlienacao.setText("Data trânsito em julgado / escrituração pública");
        }
        
        // Only an unformatted "N" hides the previous-gain label and value; any other value,
        // including an empty one, leaves them shown.
        if ("N".equals(movel.getFlagVendaParcial().naoFormatado())) {
            labelGanhoAnterior.setVisible(false);
            valorVendaParcialAnterior.setVisible(false);
        }
        
    }

    /**
     * Returns the description editor, the topmost input of the panel, as the component this tab
     * supplies through the Aba contract.
     */
    @Override
    public final JComponent getComponente() {
        return descricao;
    }

    /**
     * The tab title is fixed and does not depend on the item being shown.
     */
    @Override
    public final String getTitulo() {
        return "Identificação";
    }
}
