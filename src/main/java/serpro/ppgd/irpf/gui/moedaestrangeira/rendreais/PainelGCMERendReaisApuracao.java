/*
 * Builds a panel that shows twelve monetary values of a capital-gain calculation in reais, each as
 * a label beside a value field, inside a white bordered inner panel under an "Apuração" title. The
 * no-argument constructor creates every component, styles the labels and lays out both the inner
 * panel and the outer panel. The constructor that takes a DadoReais must run that setup first and
 * only then binds each value field to the model item with the same name. The two panels share no
 * state beyond the fields created here.
 */
package serpro.ppgd.irpf.gui.moedaestrangeira.rendreais;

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
import serpro.ppgd.irpf.moedaestrangeira.rendreais.DadoReais;

/**
 * Painel de Apuracao dos Rendimentos Auferidos em Reais
 */
public class PainelGCMERendReaisApuracao extends PainelDemonstrativoAb {

   /**
    * Fixed serialization version for this Swing component, which is Serializable through JPanel;
    * it must change if the serialized form of the panel changes incompatibly.
    */
   private static final long serialVersionUID = 1L;

   /**
    * Inner panel that holds the label and field grid; the outer layout puts it below labelTitulo
    * and stretches it horizontally.
    */
   private JPanel painel;

   // Tipo: Moeda
   private JEditValor aquisicao;
   /**
    * Numbered gain fields; their visible labels keep the same numbering (Ganho de Capital 1, 2,
    * 3).
    */
   private JEditValor ganhoCapital1;
   private JEditValor ganhoCapital2;
   private JEditValor ganhoCapital3;
   /**
    * Shown beside labelImpostoDevido1 ("Imposto Devido 1"), while totalImpostoDevido2 is the
    * "Imposto Devido 2" row.
    */
   private JEditValor totalImpostoDevido;
   private JEditValor totalImpostoDevido2;
   /**
    * Last row of the grid ("Imposto Pago no Brasil"); horizontally it sits in its own sequence
    * after a fixed 12 px gap, not in the column that holds the other fields.
    */
   private JEditValor totalImpostoPago;
   private JEditValor totalImpostoPagoExteriorPassivelCompensacao;
   /**
    * Despite its name, the row shown for this field is labelled as the residential property
    * purchase exemption under Lei nº 11.196/2005.
    */
   private JEditValor compensacaoMP252;
   private JEditValor alienacao;
   private JEditValor reducao7713;
   private JEditValor reducaoMP252;

   // Rotulos
   private JLabel labelImpostoDevido1;
   private JLabel labelImpostoPago;
   /**
    * Not placed in painel; the outer layout puts it above painel as the section heading.
    */
   private JLabel labelTitulo;
   /**
    * This label and labelImpostoDevido2 share a separate horizontal group from the other ten row
    * labels, so their width does not follow the 362 px preferred width given to those labels.
    */
   private JLabel labelImpostoPagoExterior;
   private JLabel labelImpostoDevido2;
   private JLabel labelAlienacao;
   private JLabel labelAquisicao;
   private JLabel labelGanhoCapital1;
   private JLabel labelReducao7713;
   private JLabel labelReducaoMP252;
   private JLabel labelGanhoCapital2;
   private JLabel labelCompensacaoMP252;
   private JLabel labelGanhoCapital3;

   /**
    * Construtor Padrao do painel de apuracao em Reais.
    */
   public PainelGCMERendReaisApuracao() {
      // Every component is created before any styling or layout, because the group definitions
      // below refer to all of the fields.
      this.painel = new JPanel();
      this.labelReducao7713 = new JLabel();
      this.reducao7713 = new JEditValor();
      this.labelGanhoCapital1 = new JLabel();
      this.ganhoCapital1 = new JEditValor();
      this.labelGanhoCapital3 = new JLabel();
      this.labelImpostoDevido1 = new JLabel();
      this.ganhoCapital3 = new JEditValor();
      this.labelImpostoPago = new JLabel();
      this.totalImpostoDevido = new JEditValor();
      this.totalImpostoPago = new JEditValor();
      this.labelAquisicao = new JLabel();
      this.alienacao = new JEditValor();
      this.compensacaoMP252 = new JEditValor();
      this.labelCompensacaoMP252 = new JLabel();
      this.aquisicao = new JEditValor();
      this.ganhoCapital2 = new JEditValor();
      this.labelGanhoCapital2 = new JLabel();
      this.reducaoMP252 = new JEditValor();
      this.labelAlienacao = new JLabel();
      this.labelReducaoMP252 = new JLabel();
      this.labelImpostoPagoExterior = new JLabel();
      this.totalImpostoPagoExteriorPassivelCompensacao = new JEditValor();
      this.labelImpostoDevido2 = new JLabel();
      this.totalImpostoDevido2 = new JEditValor();
      this.labelTitulo = new JLabel();
      // The outer panel uses a light grey-blue background, while painel is white with a light
      // blue-grey line border, so the grid stands out from its surroundings.
      setBackground(new Color(241, 245, 249));
      setForeground(new Color(255, 255, 255));
      this.painel.setBackground(new Color(255, 255, 255));
      this.painel.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
      // Each of the twelve row labels gets the same four settings: normal font, normal text
      // colour, its text and a 1 px light-grey bottom matte border that underlines the row. A new
      // row label should repeat this pattern so it matches the others.
      this.labelReducao7713.setFont(FontesUtil.FONTE_NORMAL);
      this.labelReducao7713.setForeground(FontesUtil.COR_TEXTO_NORMAL);
      this.labelReducao7713.setText("Valor da Redução Lei nº 7.713/1988 (R$) ");
      this.labelReducao7713.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
      this.labelGanhoCapital1.setFont(FontesUtil.FONTE_NORMAL);
      this.labelGanhoCapital1.setForeground(FontesUtil.COR_TEXTO_NORMAL);
      this.labelGanhoCapital1.setText("Ganho de Capital 1 (R$)");
      this.labelGanhoCapital1.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
      this.labelGanhoCapital3.setFont(FontesUtil.FONTE_NORMAL);
      this.labelGanhoCapital3.setForeground(FontesUtil.COR_TEXTO_NORMAL);
      this.labelGanhoCapital3.setText("Ganho de Capital 3 (R$)");
      this.labelGanhoCapital3.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
      this.labelImpostoDevido1.setFont(FontesUtil.FONTE_NORMAL);
      this.labelImpostoDevido1.setForeground(FontesUtil.COR_TEXTO_NORMAL);
      this.labelImpostoDevido1.setText("Imposto Devido 1 (R$)");
      this.labelImpostoDevido1.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
      this.labelImpostoPago.setFont(FontesUtil.FONTE_NORMAL);
      this.labelImpostoPago.setForeground(FontesUtil.COR_TEXTO_NORMAL);
      this.labelImpostoPago.setText("Imposto Pago no Brasil (R$)");
      this.labelImpostoPago.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
      this.labelAquisicao.setFont(FontesUtil.FONTE_NORMAL);
      this.labelAquisicao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
      this.labelAquisicao.setText("Custo de Aquisição ou Valor Original (R$)");
      this.labelAquisicao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
      this.labelCompensacaoMP252.setFont(FontesUtil.FONTE_NORMAL);
      this.labelCompensacaoMP252.setForeground(FontesUtil.COR_TEXTO_NORMAL);
      // Label text for the compensacaoMP252 row; the trailing spaces in some label texts are part
      // of the displayed string.
      this.labelCompensacaoMP252.setText("Isenção Aquisição Imóvel Residencial (Lei nº 11.196/2005) (R$) ");
      this.labelCompensacaoMP252.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
      this.labelGanhoCapital2.setFont(FontesUtil.FONTE_NORMAL);
      this.labelGanhoCapital2.setForeground(FontesUtil.COR_TEXTO_NORMAL);
      this.labelGanhoCapital2.setText("Ganho de Capital 2 (R$)");
      this.labelGanhoCapital2.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
      this.labelAlienacao.setFont(FontesUtil.FONTE_NORMAL);
      this.labelAlienacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
      this.labelAlienacao.setText("Valor da Alienação, Liquidação ou Resgate (R$) ");
      this.labelAlienacao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
      this.labelReducaoMP252.setFont(FontesUtil.FONTE_NORMAL);
      this.labelReducaoMP252.setForeground(FontesUtil.COR_TEXTO_NORMAL);
      this.labelReducaoMP252.setText("Valor da Redução Lei nº 11.196/2005 (R$) ");
      this.labelReducaoMP252.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
      this.labelImpostoPagoExterior.setFont(FontesUtil.FONTE_NORMAL);
      this.labelImpostoPagoExterior.setForeground(FontesUtil.COR_TEXTO_NORMAL);
      this.labelImpostoPagoExterior.setText("Imposto Pago no Exterior Passível de Compensação (R$)");
      this.labelImpostoPagoExterior.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
      this.labelImpostoDevido2.setFont(FontesUtil.FONTE_NORMAL);
      this.labelImpostoDevido2.setForeground(FontesUtil.COR_TEXTO_NORMAL);
      this.labelImpostoDevido2.setText("Imposto Devido 2 (R$)");
      this.labelImpostoDevido2.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
      // The inner GroupLayout arranges painel as two columns, labels on the left and values on the
      // right. The two constraint sets below must each contain every component that is placed.
      final GroupLayout painelLayout = new GroupLayout(this.painel);
      this.painel.setLayout(painelLayout);
      // The horizontal group has two blocks. The first holds labelImpostoPagoExterior and
      // labelImpostoDevido2, followed after a fixed 12 px gap by their two fields. The second
      // holds the other ten labels, aligned trailing, followed by the remaining fields after a
      // related gap, with totalImpostoPago after its own 12 px gap. Labels may grow up to
      // Short.MAX_VALUE, while the field groups are created non-resizable (false), so extra width
      // goes to the labels.
      painelLayout.setHorizontalGroup(painelLayout.createParallelGroup(GroupLayout.LEADING).add(
            painelLayout.createSequentialGroup().addContainerGap()
                  .add(painelLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(painelLayout.createSequentialGroup()
                              .add(painelLayout.createParallelGroup(GroupLayout.LEADING).add(this.labelImpostoPagoExterior, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
                                    this.labelImpostoDevido2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                              .add(12, 12, 12)
                              .add(painelLayout.createParallelGroup(GroupLayout.LEADING, false).add(this.totalImpostoPagoExteriorPassivelCompensacao, GroupLayout.DEFAULT_SIZE, 165, Short.MAX_VALUE).add(this.totalImpostoDevido2,
                                    GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .add(GroupLayout.TRAILING, painelLayout.createSequentialGroup()
                              .add(painelLayout.createParallelGroup(GroupLayout.TRAILING).add(this.labelImpostoPago, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.LEADING,
                                    this.labelAquisicao, GroupLayout.DEFAULT_SIZE, 362, Short.MAX_VALUE)
                                    .add(this.labelAlienacao, GroupLayout.DEFAULT_SIZE, 362, Short.MAX_VALUE).add(GroupLayout.LEADING, this.labelGanhoCapital1, GroupLayout.DEFAULT_SIZE, 362,
                                          Short.MAX_VALUE)
                                    .add(GroupLayout.LEADING, this.labelReducao7713, GroupLayout.DEFAULT_SIZE, 362, Short.MAX_VALUE).add(GroupLayout.LEADING, this.labelReducaoMP252, GroupLayout.DEFAULT_SIZE, 362,
                                          Short.MAX_VALUE)
                                    .add(GroupLayout.LEADING, this.labelGanhoCapital2, GroupLayout.DEFAULT_SIZE, 362, Short.MAX_VALUE)
                                    .add(GroupLayout.LEADING, this.labelCompensacaoMP252, GroupLayout.DEFAULT_SIZE, 362, Short.MAX_VALUE).add(GroupLayout.LEADING, this.labelGanhoCapital3, GroupLayout.DEFAULT_SIZE, 362,
                                          Short.MAX_VALUE)
                                    .add(GroupLayout.LEADING, this.labelImpostoDevido1, GroupLayout.DEFAULT_SIZE, 362, Short.MAX_VALUE))
                              .add(painelLayout.createParallelGroup(GroupLayout.LEADING, false)
                                    .add(painelLayout.createSequentialGroup().addPreferredGap(LayoutStyle.RELATED).add(painelLayout.createParallelGroup(GroupLayout.LEADING, false).add(this.aquisicao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(this.alienacao, GroupLayout.DEFAULT_SIZE, 165,
                                          Short.MAX_VALUE).add(this.ganhoCapital1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(this.reducao7713, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(this.reducaoMP252,
                                          GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(this.ganhoCapital2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
                                          this.compensacaoMP252, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(this.ganhoCapital3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
                                          this.totalImpostoDevido, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                    .add(painelLayout.createSequentialGroup().add(12, 12, 12).add(this.totalImpostoPago, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))).addContainerGap()));
      // Links the widths of all twelve value fields so they share one width. Without this, the
      // fields in the three separate horizontal groups could end up with different widths and the
      // value column would not line up.
      painelLayout.linkSize(new Component[] { this.aquisicao, this.ganhoCapital1, this.ganhoCapital2, this.ganhoCapital3, this.totalImpostoDevido, this.totalImpostoDevido2, this.totalImpostoPago,
            this.totalImpostoPagoExteriorPassivelCompensacao, this.compensacaoMP252, this.alienacao, this.reducao7713, this.reducaoMP252 }, GroupLayout.HORIZONTAL);
      // The vertical group stacks one row per label and field pair, separated by unrelated gaps,
      // in this order: alienação, aquisição, ganho 1, redução 7.713, redução 11.196, ganho 2,
      // isenção, ganho 3, imposto devido 1, imposto pago exterior, imposto devido 2, imposto pago.
      // The vertical order differs from the horizontal grouping, because the two rows grouped
      // first horizontally appear near the bottom. Each row is aligned trailing, and fields stay
      // at their preferred height. The final container gap takes any extra height.
      painelLayout.setVerticalGroup(painelLayout.createParallelGroup(GroupLayout.LEADING).add(
            painelLayout.createSequentialGroup().addContainerGap()
                  .add(painelLayout.createParallelGroup(GroupLayout.TRAILING).add(this.alienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(this.labelAlienacao))
                  .addPreferredGap(LayoutStyle.UNRELATED)
                  .add(painelLayout.createParallelGroup(GroupLayout.TRAILING).add(this.aquisicao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(this.labelAquisicao))
                  .addPreferredGap(LayoutStyle.UNRELATED)
                  .add(painelLayout.createParallelGroup(GroupLayout.TRAILING).add(this.ganhoCapital1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(this.labelGanhoCapital1))
                  .addPreferredGap(LayoutStyle.UNRELATED)
                  .add(painelLayout.createParallelGroup(GroupLayout.TRAILING).add(this.reducao7713, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(this.labelReducao7713))
                  .addPreferredGap(LayoutStyle.UNRELATED)
                  .add(painelLayout.createParallelGroup(GroupLayout.TRAILING).add(this.reducaoMP252, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(this.labelReducaoMP252))
                  .addPreferredGap(LayoutStyle.UNRELATED)
                  .add(painelLayout.createParallelGroup(GroupLayout.TRAILING).add(this.ganhoCapital2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(this.labelGanhoCapital2))
                  .addPreferredGap(LayoutStyle.UNRELATED)
                  .add(painelLayout.createParallelGroup(GroupLayout.TRAILING).add(this.compensacaoMP252, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(this.labelCompensacaoMP252,
                        GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                  .addPreferredGap(LayoutStyle.UNRELATED)
                  .add(painelLayout.createParallelGroup(GroupLayout.TRAILING).add(this.ganhoCapital3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(this.labelGanhoCapital3))
                  .addPreferredGap(LayoutStyle.UNRELATED)
                  .add(painelLayout.createParallelGroup(GroupLayout.TRAILING).add(this.totalImpostoDevido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(this.labelImpostoDevido1))
                  .addPreferredGap(LayoutStyle.UNRELATED)
                  .add(painelLayout.createParallelGroup(GroupLayout.TRAILING).add(this.totalImpostoPagoExteriorPassivelCompensacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(this.labelImpostoPagoExterior))
                  .addPreferredGap(LayoutStyle.UNRELATED)
                  .add(painelLayout.createParallelGroup(GroupLayout.TRAILING).add(this.totalImpostoDevido2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(this.labelImpostoDevido2))
                  .addPreferredGap(LayoutStyle.UNRELATED)
                  .add(painelLayout.createParallelGroup(GroupLayout.TRAILING).add(this.totalImpostoPago, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(this.labelImpostoPago))
                  .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
      // Accessible names, read by assistive technologies, for ten of the fields; their wording
      // ends in "em reais" instead of copying the visible "(R$)" label text.
      this.reducao7713.getAccessibleContext().setAccessibleName("Valor da Redução Lei nº 7.713/1988 em reais");
      this.ganhoCapital1.getAccessibleContext().setAccessibleName("Ganho de Capital 1 em reais");
      this.ganhoCapital3.getAccessibleContext().setAccessibleName("Ganho de Capital 3 em reais");
      this.totalImpostoDevido.getAccessibleContext().setAccessibleName("Imposto Devido em reais");
      this.totalImpostoPago.getAccessibleContext().setAccessibleName("Imposto Pago em reais");
      this.alienacao.getAccessibleContext().setAccessibleName("Valor da Alienação, Liquidação ou Resgate em reais");
      this.compensacaoMP252.getAccessibleContext().setAccessibleName("Isenção Aquisição Imóvel Residencial em reais");
      this.aquisicao.getAccessibleContext().setAccessibleName("Custo de Aquisição ou Valor Original em reais");
      this.ganhoCapital2.getAccessibleContext().setAccessibleName("Ganho de Capital 2 em reais");
      this.reducaoMP252.getAccessibleContext().setAccessibleName("Valor da Redução Lei nº 11.196/2005 em reais");
      // The title uses the title font and its own dark blue colour, so the outer panel's white
      // foreground does not apply to it.
      this.labelTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
      this.labelTitulo.setForeground(new Color(0, 74, 106));
      this.labelTitulo.setText("Apuração");
      // The outer layout places the title above painel with a related gap. painel stretches
      // horizontally, stays at its preferred height and leaves any extra vertical space below it.
      final GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
            layout.createSequentialGroup().addContainerGap()
                  .add(layout.createParallelGroup(GroupLayout.LEADING).add(this.painel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(this.labelTitulo)).addContainerGap()));
      layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
            layout.createSequentialGroup().addContainerGap().add(this.labelTitulo).addPreferredGap(LayoutStyle.RELATED).add(this.painel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
   }

   /**
    * Construtor com dados de Reais a serem informados.
    * 
    * @param modelo
    *           dados de Reais a serem informados.
    */
   public PainelGCMERendReaisApuracao(final DadoReais modelo) {

      // Must come first, because it creates the fields and lays them out; calling setInformacao
      // before this would dereference null fields.
      this();

      // Each value field is bound to the model getter with the same name, so the fields and
      // getters pair one to one. modelo must not be null, since the first getter call would throw
      // a NullPointerException.
      this.aquisicao.setInformacao(modelo.getAquisicao());
      this.ganhoCapital1.setInformacao(modelo.getGanhoCapital1());
      this.ganhoCapital2.setInformacao(modelo.getGanhoCapital2());
      this.ganhoCapital3.setInformacao(modelo.getGanhoCapital3());
      this.totalImpostoDevido.setInformacao(modelo.getTotalImpostoDevido());
      this.totalImpostoPago.setInformacao(modelo.getTotalImpostoPago());
      this.compensacaoMP252.setInformacao(modelo.getCompensacaoMP252());
      this.alienacao.setInformacao(modelo.getAlienacao());
      this.reducao7713.setInformacao(modelo.getReducao7713());
      this.reducaoMP252.setInformacao(modelo.getReducaoMP252());
      // The two fields from the separately grouped rows are bound last; binding order does not
      // affect the layout.
      this.totalImpostoPagoExteriorPassivelCompensacao.setInformacao(modelo.getTotalImpostoPagoExteriorPassivelCompensacao());
      this.totalImpostoDevido2.setInformacao(modelo.getTotalImpostoDevido2());

   }
}
