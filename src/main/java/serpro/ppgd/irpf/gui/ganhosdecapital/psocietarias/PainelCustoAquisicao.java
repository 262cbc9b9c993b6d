/*
 * Shows the acquisition cost of one company-share item. A quota table sits in a scroll pane, with
 * a total field below it. The no-argument constructor only builds and lays out the widgets. The
 * item constructor chains to it, then gives the table the item's quota collection and binds the
 * total field to the item's acquisition cost. The total field is reported as the panel's principal
 * component.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital.psocietarias;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.ganhosdecapital.psocietarias.ItemDadosPSocietarias;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;

public class PainelCustoAquisicao extends PainelDemonstrativoAb
{
	private static final long serialVersionUID = 1L;

	public PainelCustoAquisicao()
	{
		this.initComponents();
	}

	/**
	 * The item must be non-null. this() must run first so that tabelaQuotas and
	 * totalCustoAquisicao exist before they are bound.
	 */
	public PainelCustoAquisicao(ItemDadosPSocietarias itemPSocietarias)
	{
		this();
		// The table receives the item's quota collection, so the rows it shows come from that
		// collection.
		this.tabelaQuotas.setColecao(itemPSocietarias.getColGCapQuota());
		this.totalCustoAquisicao.setInformacao(itemPSocietarias.getCustoAquisicao());
	}

	/**
	 * Created in initComponents; tabelaQuotas is shown only through scrollTabela.
	 */
	private JEditValor totalCustoAquisicao;
	private JLabel labelTotalCustoAquisicao;
	private JPanel painelValores;
	private JScrollPane scrollTabela;
	private JLabel labelTitulo;
	private TabelaGCapQuota tabelaQuotas;

	// ----------------------------------------------------------------------------------------------------------------
	// Métodos privados
	// ----------------------------------------------------------------------------------------------------------------

	private void initComponents()
	{
		this.painelValores = new JPanel();
		this.scrollTabela = new JScrollPane();
		this.tabelaQuotas = new TabelaGCapQuota();
		this.labelTotalCustoAquisicao = new JLabel();
		this.totalCustoAquisicao = new JEditValor();
		this.labelTitulo = new JLabel();

		this.setBackground(new Color(241, 245, 249));
		this.setForeground(new Color(255, 255, 255));
		this.painelValores.setBackground(new Color(255, 255, 255));
		this.painelValores.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
		// The table is placed in a scroll pane so that its header shows and its rows can scroll
		// inside the fixed 261-pixel height set below.
		this.scrollTabela.setViewportView(this.tabelaQuotas);
		this.labelTotalCustoAquisicao.setFont(FontesUtil.FONTE_NORMAL);
		this.labelTotalCustoAquisicao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		this.labelTotalCustoAquisicao.setText("Total do Custo de Aquisição em Reais");
		this.labelTotalCustoAquisicao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		this.totalCustoAquisicao.setFont(FontesUtil.FONTE_NORMAL);

		GroupLayout painelValoresLayout = new GroupLayout(this.painelValores);
		this.painelValores.setLayout(painelValoresLayout);
		// The scroll pane starts at 514 pixels wide and may grow. Under it, a trailing-aligned row
		// holds the label, which starts at 378 pixels and absorbs extra width, and the total
		// field, fixed at 124 pixels, so the field stays against the right edge.
		painelValoresLayout.setHorizontalGroup(painelValoresLayout.createParallelGroup(GroupLayout.LEADING).
				add(painelValoresLayout.createSequentialGroup().addContainerGap().
						add(painelValoresLayout.createParallelGroup(GroupLayout.LEADING).
								add(this.scrollTabela, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE).add(GroupLayout.TRAILING, painelValoresLayout.createSequentialGroup().add(this.labelTotalCustoAquisicao, 
										GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.totalCustoAquisicao, GroupLayout.PREFERRED_SIZE, 124,
												GroupLayout.PREFERRED_SIZE))).addContainerGap()));
		// The table height is fixed at 261 pixels and the label at 20. Extra vertical space goes
		// to the bottom gap, not to the table.
		painelValoresLayout.setVerticalGroup(painelValoresLayout.createParallelGroup(GroupLayout.LEADING).
				add(painelValoresLayout.createSequentialGroup().addContainerGap().
						add(this.scrollTabela, GroupLayout.PREFERRED_SIZE, 261, GroupLayout.PREFERRED_SIZE).
						addPreferredGap(LayoutStyle.RELATED).
						add(painelValoresLayout.createParallelGroup(GroupLayout.LEADING).
								add(this.totalCustoAquisicao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE).add(this.labelTotalCustoAquisicao, GroupLayout.PREFERRED_SIZE, 20,
												GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// The accessible name matches the visible label text.
		this.totalCustoAquisicao.getAccessibleContext().setAccessibleName("Total do Custo de Aquisição em Reais");

		this.labelTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		this.labelTitulo.setForeground(new Color(0, 74, 106));
		this.labelTitulo.setText("Custo de Aquisição");

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The 228-pixel title sits above the value box. The box stretches horizontally but keeps
		// its preferred height.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).
				add(layout.createSequentialGroup().addContainerGap().
						add(layout.createParallelGroup(GroupLayout.LEADING).
								add(this.painelValores, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
								add(this.labelTitulo, GroupLayout.PREFERRED_SIZE, 228, GroupLayout.PREFERRED_SIZE)).
								addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).
				add(layout.createSequentialGroup().addContainerGap().
						add(this.labelTitulo).addPreferredGap(LayoutStyle.RELATED).
						add(this.painelValores, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}

	// ----------------------------------------------------------------------------------------------------------------
	// Métodos dos Paineis
	// ----------------------------------------------------------------------------------------------------------------

	@Override
	public final JComponent getComponentePrincipal()
	{
		// The total field is reported as the principal component.
		return this.totalCustoAquisicao;
	}
}
