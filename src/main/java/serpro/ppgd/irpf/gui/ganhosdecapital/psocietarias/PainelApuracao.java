/*
 * Shows the gain calculation of one ItemDadosPSocietarias as five labelled value editors: sale
 * value, brokerage, net sale value, acquisition cost and capital gain. The no-argument constructor
 * only creates and lays out the components. The constructor taking an item chains to it and then
 * hands each editor the matching Informacao of that item, so the editors must exist before that
 * step. The sale value editor is reported as the main component and also heads the rows.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital.psocietarias;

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
import serpro.ppgd.irpf.ganhosdecapital.psocietarias.ItemDadosPSocietarias;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;

/**
 * Overrides getMainComponent of PainelDemonstrativoAb; every field below is created only in
 * initComponents, so all are null until it has run.
 */
public class PainelApuracao
		extends PainelDemonstrativoAb
{

	private static final long serialVersionUID = 1L;
    
	/**
	 * Value editors; the second constructor gives corretagem the item's getCustoCorretagem and
	 * each other editor the getter of the same meaning.
	 */
	private JEditValor custoAquisicao;
	private JEditValor corretagem;
	private JEditValor ganhoCapital;
	private JEditValor valorAlienacao;
	private JEditValor valorLiquidoAlienacao;
	/**
	 * Labels paired with the editors row by row in the layouts; each carries a one-pixel bottom
	 * border that underlines it.
	 */
	private JLabel labelValorAlienacao;
	private JLabel labelCustoAquisicao;
	private JLabel labelGanhoCapital;
	private JLabel labelCorretagem;
	private JLabel labelValorLiquidoAlienacao;
	private JLabel labelTitulo;
	/**
	 * White bordered box that holds the five label and editor rows.
	 */
	private JPanel panelValores;

	/**
	 * Cria uma inst&acirc;ncia do painel de apura&ccedil;&atilde;o do ganho.
	 */
	public PainelApuracao()
	{
		super();
		// Builds every component here, so a constructor that chains to this one finds the fields
		// already set.
		initComponents();
	}

    /**
     * Builds the panel through this() before touching any field; a null item throws
     * NullPointerException at the first getter call.
     */
    public PainelApuracao(ItemDadosPSocietarias itemApuracao)
    {
        this();        
        this.custoAquisicao.setInformacao(itemApuracao.getCustoAquisicao());
        this.corretagem.setInformacao(itemApuracao.getCustoCorretagem());
        this.valorLiquidoAlienacao.setInformacao(itemApuracao.getValorLiquidoAlienacao());
        this.ganhoCapital.setInformacao(itemApuracao.getGanhoCapital());
        this.valorAlienacao.setInformacao(itemApuracao.getValorAlienacao());
    }
	
	@Override
	public final JComponent getMainComponent()
	{
		// Returns the sale-value editor, which is the first row of panelValores.
		return this.valorAlienacao;
	}

    /**
     * Creates the components, sets fonts, colours and borders, then builds two GroupLayouts: one
     * inside panelValores for the rows, one for the whole panel placing the title above that box.
     */
    private void initComponents()
    {
        panelValores = new JPanel();
        valorAlienacao = new JEditValor();
        labelValorAlienacao = new JLabel();
        labelGanhoCapital = new JLabel();
        ganhoCapital = new JEditValor();
        labelCustoAquisicao = new JLabel();
        custoAquisicao = new JEditValor();
        labelCorretagem = new JLabel();
        corretagem = new JEditValor();
        labelValorLiquidoAlienacao = new JLabel();
        valorLiquidoAlienacao = new JEditValor();
        labelTitulo = new JLabel();

        // The panel gets a light background while panelValores is white with a line border, so the
        // rows read as one box.
        setBackground(new Color(241, 245, 249));
        setForeground(new Color(255, 255, 255));
        panelValores.setBackground(new Color(255, 255, 255));
        panelValores.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
        valorAlienacao.setFont(FontesUtil.FONTE_NORMAL);
        labelValorAlienacao.setFont(FontesUtil.FONTE_NORMAL);
        labelValorAlienacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelValorAlienacao.setText("Valor de Aliena\u00E7\u00E3o (R$) "); // NOI18N
        // The widths 0, 0, 1, 0 are top, left, bottom and right, so only a bottom line is drawn;
        // every label gets the same border.
        labelValorAlienacao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
        labelGanhoCapital.setFont(FontesUtil.FONTE_NORMAL);
        labelGanhoCapital.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelGanhoCapital.setText("Ganhos de Capital  - Resultado 1 (R$)"); // NOI18N
        labelGanhoCapital.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
        ganhoCapital.setFont(FontesUtil.FONTE_NORMAL);
        labelCustoAquisicao.setFont(FontesUtil.FONTE_NORMAL);
        labelCustoAquisicao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelCustoAquisicao.setText("Custo de Aquisi\u00E7\u00E3o (R$)"); // NOI18N
        labelCustoAquisicao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
        custoAquisicao.setFont(FontesUtil.FONTE_NORMAL);
        labelCorretagem.setFont(FontesUtil.FONTE_NORMAL);
        labelCorretagem.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelCorretagem.setText("Valor de Corretagem (R$) "); // NOI18N
        labelCorretagem.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
        corretagem.setFont(FontesUtil.FONTE_NORMAL);
        labelValorLiquidoAlienacao.setFont(FontesUtil.FONTE_NORMAL);
        labelValorLiquidoAlienacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelValorLiquidoAlienacao.setText("Valor L\u00EDquido de Aliena\u00E7\u00E3o (R$) "); // NOI18N
        labelValorLiquidoAlienacao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
        valorLiquidoAlienacao.setFont(FontesUtil.FONTE_NORMAL);

        GroupLayout panelValoresLayout = new GroupLayout(panelValores);
        panelValores.setLayout(panelValoresLayout);
        // Labels prefer 290 pixels and may grow up to Short.MAX_VALUE, so extra width goes to
        // them; the shared editor group is created with resizable false, and the brokerage and net
        // sale editors are fixed at 143, keeping the editors at their preferred width.
        panelValoresLayout.setHorizontalGroup(
            panelValoresLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelValoresLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelValoresLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(panelValoresLayout.createSequentialGroup()
                        .add(panelValoresLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(labelCustoAquisicao, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                            .add(GroupLayout.TRAILING, labelValorAlienacao, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                            .add(labelGanhoCapital, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panelValoresLayout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(custoAquisicao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(valorAlienacao, GroupLayout.DEFAULT_SIZE, 143, Short.MAX_VALUE)
                            .add(ganhoCapital, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .add(panelValoresLayout.createSequentialGroup()
                        .add(labelCorretagem, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(corretagem, GroupLayout.PREFERRED_SIZE, 143, GroupLayout.PREFERRED_SIZE))
                    .add(panelValoresLayout.createSequentialGroup()
                        .add(labelValorLiquidoAlienacao, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(valorLiquidoAlienacao, GroupLayout.PREFERRED_SIZE, 143, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        // Links the five editors horizontally so each takes the width of the widest; this keeps
        // the three editors in the shared column as wide as the two fixed at 143 in their own
        // rows, for example all at 143 if none prefers more.
        panelValoresLayout.linkSize(new Component[] {custoAquisicao, corretagem, ganhoCapital, valorAlienacao, valorLiquidoAlienacao}, GroupLayout.HORIZONTAL);

        // Top to bottom the rows are sale value, brokerage, net sale value, acquisition cost and
        // capital gain, with unrelated gaps between them; each row aligns its label and editor on
        // their bottom edges, so the label's underline meets the editor's bottom, and the closing
        // gap takes any extra height so the rows stay packed at the top.
        panelValoresLayout.setVerticalGroup(
            panelValoresLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelValoresLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelValoresLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(valorAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(labelValorAlienacao))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(panelValoresLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(corretagem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(labelCorretagem))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(panelValoresLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(valorLiquidoAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(labelValorLiquidoAlienacao))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(panelValoresLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(custoAquisicao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(labelCustoAquisicao, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(panelValoresLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(labelGanhoCapital, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                    .add(ganhoCapital, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Names given to assistive technologies for three of the editors.
        valorAlienacao.getAccessibleContext().setAccessibleName("Valor de Aliena\u00E7\u00E3o em reais");
        ganhoCapital.getAccessibleContext().setAccessibleName("Ganhos de Capital  Resultado 1");
        custoAquisicao.getAccessibleContext().setAccessibleName("Custo de Aquisi\u00E7\u00E3o");

        labelTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        labelTitulo.setForeground(new Color(0, 74, 106));
        labelTitulo.setText("Apura\u00E7\u00E3o do Ganho"); // NOI18N

        // panelValores stretches to the full width between container gaps, while the title keeps
        // its preferred 228 pixels and a following gap of 0 to Short.MAX_VALUE absorbs the rest,
        // so the title stays at the left.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(panelValores, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(layout.createSequentialGroup()
                        .add(labelTitulo, GroupLayout.PREFERRED_SIZE, 228, GroupLayout.PREFERRED_SIZE)
                        .add(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The title sits above panelValores, which keeps its preferred height; the trailing gap
        // takes any extra height so both stay at the top.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(labelTitulo)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelValores, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }
}
