/*
 * Shows the tax calculation of one ItemDadosPSocietarias sold on instalments: a table of the
 * item's getColCPGC collection in a scroll pane, the value received in earlier years, whether the
 * final instalment was received in the base year, and its date. The no-argument constructor only
 * builds the layout. The constructor taking an item chains to it, points the table model at the
 * collection, hands the editors their Informacao objects, adjusts the yes/no editor and hides the
 * date when the answer is N. As an Aba it also supplies a tab title.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital.psocietarias;

import java.awt.Color;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditLogico;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.ganhosdecapital.psocietarias.ItemDadosPSocietarias;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.Aba;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Informacao;

/**
 * Overrides getMainComponent of PainelDemonstrativoAb and getTitle of Aba; every field stays null
 * until initComponents has run.
 */
public class PainelCalculoImpostoPrazo
		extends PainelDemonstrativoAb
		implements Aba
{

	private static final long serialVersionUID = 1L;

	private TabelaPSocietarias tabelaGanhos;
	private JEditValor valorRecebidoAnosAnteriores;
	private JEditData dataUltimaParcela;
	/**
	 * Yes/no editor shown as radio buttons; its value decides in the second constructor whether
	 * the date label and editor stay visible.
	 */
	private JEditLogico indRecebimentoUltimaParcela;
	private JLabel labelValorAnosAnteriores;
	private JLabel labelDataUltimaParcela;
	private JLabel labelPrestacaoFinal;
	private JLabel labelTitulo;
	private JPanel panelCalculo;
	private JScrollPane scrollTabela;

	/**
	 * Cria uma inst&acirc;ncia do painel de c&aacute;lculo do imposto da aliena&ccedil;&atilde;o a prazo.
	 */
	public PainelCalculoImpostoPrazo()
	{
		super();
		initComponents();
	}

    /**
     * Builds the panel through this() before any field is used; a null item throws
     * NullPointerException at getColCPGC.
     */
    public PainelCalculoImpostoPrazo(ItemDadosPSocietarias itemCalculo)
    {
        this();
        // The cast throws ClassCastException if the table's model is not a ModeloPSocietarias;
        // setNegocio then gives the model the item's collection to show.
        ModeloPSocietarias modeloPS = (ModeloPSocietarias)this.tabelaGanhos.getModel();
        modeloPS.setNegocio(itemCalculo.getColCPGC());
        this.valorRecebidoAnosAnteriores.setInformacao(itemCalculo.getValorRecebidoAnosAnteriores());
        this.dataUltimaParcela.setInformacao((Informacao)itemCalculo.getDataRecebimentoUltimaParcela());
        this.indRecebimentoUltimaParcela.setInformacao((Informacao)itemCalculo.getIndRecebimentoUltimaParcela());
        // The flag is set writable and then read-only, so it ends read-only; the white read-only
        // background chosen in initComponents lets it blend into panelCalculo.
        itemCalculo.getIndRecebimentoUltimaParcela().setReadOnly(false);
        itemCalculo.getIndRecebimentoUltimaParcela().setReadOnly(true);
		// Each radio button of the flag editor is made non-opaque, so Swing does not paint its
		// background and the white panelCalculo shows through; the raw Iterator is why the cast to
		// JRadioButton is needed.
		for (Iterator localIterator = this.indRecebimentoUltimaParcela.getRadios().values().iterator(); localIterator.hasNext(); )
		{
		    JRadioButton rd = (JRadioButton)localIterator.next();
		    rd.setOpaque(false);
		}
        // Compares the unformatted value with N: for N the date label and editor are hidden, and
        // GroupLayout by default leaves no space for invisible components; any other value leaves
        // them visible. This check runs once, at construction.
        if (this.indRecebimentoUltimaParcela.getInformacao().naoFormatado().equals("N"))
        {
            this.labelDataUltimaParcela.setVisible(false);
            this.dataUltimaParcela.setVisible(false);
        }
    }
	
	@Override
	public final JComponent getMainComponent()
	{
		// Returns the scroll pane holding the table, not the table itself.
		return this.scrollTabela;
	}

	@Override
	public final String getTitle()
	{
		// Unlike the other strings here the accented letter is written directly rather than as a
		// Unicode escape, so it depends on the encoding used to compile the source.
		return "Cálculo do Imposto";
	}

	private void initComponents()
	{
	    panelCalculo = new JPanel();
        scrollTabela = new JScrollPane();
        tabelaGanhos = new TabelaPSocietarias();
        labelDataUltimaParcela = new JLabel();
        labelValorAnosAnteriores = new JLabel();
        valorRecebidoAnosAnteriores = new JEditValor();
        labelPrestacaoFinal = new JLabel();
        indRecebimentoUltimaParcela = new JEditLogico();
        dataUltimaParcela = new JEditData();
        labelTitulo = new JLabel();

        setBackground(new Color(241, 245, 249));
        setForeground(new Color(255, 255, 255));
        panelCalculo.setBackground(new Color(255, 255, 255));
        panelCalculo.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        // The table goes inside the scroll pane, so the layouts position scrollTabela and not the
        // table.
        scrollTabela.setViewportView(tabelaGanhos);

        labelDataUltimaParcela.setFont(FontesUtil.FONTE_NORMAL);
        labelDataUltimaParcela.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelDataUltimaParcela.setText("Data de Recebimento da \u00daltima Parcela:"); // NOI18N - label
        labelDataUltimaParcela.setBorder(null);

        labelValorAnosAnteriores.setFont(FontesUtil.FONTE_NORMAL);
        labelValorAnosAnteriores.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelValorAnosAnteriores.setText("Valor Recebido em Anos Anteriores - (R$):"); // NOI18N - label
        labelValorAnosAnteriores.setBorder(null);

        valorRecebidoAnosAnteriores.setFont(FontesUtil.FONTE_NORMAL);

        labelPrestacaoFinal.setFont(FontesUtil.FONTE_NORMAL);
        labelPrestacaoFinal.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        // ConstantesGlobais.ANO_BASE is joined into the question text once, when the panel is
        // built.
        labelPrestacaoFinal.setText("A Presta\u00E7\u00E3o/Parcela final foi recebida em " + ConstantesGlobais.ANO_BASE + "?"); // NOI18N - label
        labelPrestacaoFinal.setBorder(null);

        indRecebimentoUltimaParcela.setOrientacaoTexto(0);
        // White read-only background, the same as panelCalculo.
        indRecebimentoUltimaParcela.setCorBackgroundComponenteReadOnly(new Color(255, 255, 255));

        GroupLayout panelCalculoLayout = new GroupLayout(panelCalculo);
        panelCalculo.setLayout(panelCalculoLayout);
        // The table spans the box, preferring 677 pixels and free to grow; the earlier-years row
        // has a fixed 290 label, an 18 pixel gap and a 176 editor; below it the question and flag
        // form one column and the date label and editor a second.
        panelCalculoLayout.setHorizontalGroup(
            panelCalculoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelCalculoLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelCalculoLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(scrollTabela, GroupLayout.DEFAULT_SIZE, 677, Short.MAX_VALUE)
                    .add(panelCalculoLayout.createSequentialGroup()
                        .add(labelValorAnosAnteriores, GroupLayout.PREFERRED_SIZE, 290, GroupLayout.PREFERRED_SIZE)
                        .add(18, 18, 18)
                        .add(valorRecebidoAnosAnteriores, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE))
                    .add(panelCalculoLayout.createSequentialGroup()
                        .add(panelCalculoLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(labelPrestacaoFinal, GroupLayout.PREFERRED_SIZE, 299, GroupLayout.PREFERRED_SIZE)
                            .add(indRecebimentoUltimaParcela, GroupLayout.PREFERRED_SIZE, 196, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panelCalculoLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(dataUltimaParcela, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
                            .add(labelDataUltimaParcela, GroupLayout.PREFERRED_SIZE, 296, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        // Top to bottom: the earlier-years row on one baseline, an 18 pixel gap, the table fixed
        // at 323 pixels high, the two labels on one baseline, then the flag and date editors under
        // them, with the closing gap taking any extra height.
        panelCalculoLayout.setVerticalGroup(
            panelCalculoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelCalculoLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelCalculoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(valorRecebidoAnosAnteriores, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(labelValorAnosAnteriores))
                .add(18, 18, 18)
                .add(scrollTabela, GroupLayout.PREFERRED_SIZE, 323, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(panelCalculoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelPrestacaoFinal)
                    .add(labelDataUltimaParcela))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelCalculoLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(indRecebimentoUltimaParcela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(dataUltimaParcela, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        valorRecebidoAnosAnteriores.getAccessibleContext().setAccessibleName("Rendimento Isento e N\u00E3o Tribut\u00E1vel"); // NOI18N - label

        labelTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        labelTitulo.setForeground(new Color(0, 74, 106));
        labelTitulo.setText("C\u00E1lculo do Imposto - Aliena\u00E7\u00E3o a Prazo"); // NOI18N - label

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // panelCalculo fills the width between container gaps while the title keeps 467 pixels and
        // a stretchable gap holds it at the left.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(panelCalculo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(layout.createSequentialGroup()
                        .add(labelTitulo, GroupLayout.PREFERRED_SIZE, 467, GroupLayout.PREFERRED_SIZE)
                        .add(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The title sits above panelCalculo at its preferred height; the closing gap takes
        // leftover height, keeping both at the top.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(labelTitulo)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelCalculo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }
}
