/*
 * Builds the acquisition-cost panel for a property: a date field, a table of cost items in a
 * scroll pane and a total-cost field, all inside a white bordered box under a title. The
 * no-argument constructor only builds the widgets. The constructor that takes an
 * ItemDadosBemImovel builds them first and then binds the table to that item's cost collection and
 * the two fields to its Informacao values. The panel gives focus to the date field, and its
 * getTitulo supplies the title.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital.bensimoveis;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdesktop.layout.GroupLayout;

import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.ganhosdecapital.bensimoveis.ItemDadosBemImovel;
import serpro.ppgd.irpf.gui.ganhosdecapital.bensimoveis.ComponenteApuracao;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.negocio.Informacao;

/**
 * Adds ComponenteApuracao to the PainelDemonstrativoAb base, which is why getTitulo is overridden
 * along with the focus hook.
 */
public class PainelCustoAquisicaoComReforma extends PainelDemonstrativoAb implements ComponenteApuracao {

	private static final long serialVersionUID = 1L;
	private JEditValor valorCustoAquisicao;
	private JEditData dataAquisicao;
	private JLabel labelDataAquisicao;
	private JLabel labelCustoAquisicao;
	private JPanel painelCustos;
	private JScrollPane scrollTabela;
	private JLabel labelTitulo;
	/**
	 * Holds the cost-item rows once setColecao is called on it, and serves as the scroll pane's
	 * viewport view.
	 */
	private ItemGCapTableModel tabela;

	/**
	 * Leaves the table and fields unbound, so they show no property data until something else
	 * binds them.
	 */
	public PainelCustoAquisicaoComReforma() {
		initComponents();
	}

	/**
	 * initComponents must run first, because every field is null until it creates them. Binding
	 * before that would throw NullPointerException. A null imovel also fails on its first getter.
	 */
	public PainelCustoAquisicaoComReforma(ItemDadosBemImovel imovel) {
		initComponents();
		tabela.setColecao(imovel.getColCustoAquisicao());
		valorCustoAquisicao.setInformacao(imovel.getCustoAquisicao());
		// The cast to Informacao is checked at runtime and throws ClassCastException if the date
		// object is not one.
		dataAquisicao.setInformacao((Informacao) imovel.getDadosApuracao()
				.getDataAquisicao());
	}

	/**
	 * Creates every widget before any property is set, because the layout code below refers to all
	 * of them at once.
	 */
	private void initComponents() {
		painelCustos = new JPanel();
		scrollTabela = new JScrollPane();
		tabela = new ItemGCapTableModel();
		labelCustoAquisicao = new JLabel();
		valorCustoAquisicao = new JEditValor();
		labelDataAquisicao = new JLabel();
		dataAquisicao = new JEditData();
		labelTitulo = new JLabel();

		setBackground(new Color(241, 245, 249));
		setForeground(new Color(255, 255, 255));
		painelCustos.setBackground(new Color(255, 255, 255));
		painelCustos.setBorder(BorderFactory
				.createLineBorder(new Color(211, 222, 232)));

		// Putting the table in the scroll pane lets rows beyond the fixed 172-pixel height scroll
		// instead of stretching the box.
		scrollTabela.setViewportView(tabela);

		labelCustoAquisicao.setFont(FontesUtil.FONTE_NORMAL);
		labelCustoAquisicao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelCustoAquisicao.setText("Custo de Aquisição - (R$)");
		labelCustoAquisicao.setBorder(BorderFactory.createMatteBorder(0, 0, 1,
				0, new Color(230, 230, 230)));

		valorCustoAquisicao.setFont(FontesUtil.FONTE_NORMAL);

		labelDataAquisicao.setFont(FontesUtil.FONTE_NORMAL);
		labelDataAquisicao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelDataAquisicao.setText("Data de Aquisição");

		dataAquisicao.setFont(FontesUtil.FONTE_NORMAL);

		// Stacks three left-aligned rows horizontally. The table starts at 569 and grows with the
		// width. The cost label grows from 406 beside a fixed 135-wide value field and a 28-pixel
		// right margin. The date label is followed by a fixed 122 gap and a 107-wide date field,
		// with a zero-minimum filler that soaks up leftover width.
		GroupLayout layout = new GroupLayout(painelCustos);
		painelCustos.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.addContainerGap()
						.add(layout.createParallelGroup(GroupLayout.LEADING)
								.add(layout.createSequentialGroup()
										.add(scrollTabela, GroupLayout.DEFAULT_SIZE, 569, Short.MAX_VALUE)
										.addContainerGap())
								.add(layout.createSequentialGroup()
										.add(labelCustoAquisicao, GroupLayout.DEFAULT_SIZE, 406, Short.MAX_VALUE)
										.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
										.add(valorCustoAquisicao, GroupLayout.PREFERRED_SIZE, 135,
												GroupLayout.PREFERRED_SIZE)
										.add(28, 28, 28))
								.add(layout.createSequentialGroup()
										.add(labelDataAquisicao)
										.add(122, 122, 122)
										.add(dataAquisicao, GroupLayout.PREFERRED_SIZE, 107,
												GroupLayout.PREFERRED_SIZE)
										.add(0, 0, Short.MAX_VALUE)))));
		// Runs top to bottom: date row on a shared baseline, table at a fixed 172, then the cost
		// row, with a stretchable bottom gap taking any extra height.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.addContainerGap()
						.add(layout.createParallelGroup(GroupLayout.BASELINE)
								.add(dataAquisicao, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(labelDataAquisicao))
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
						.add(scrollTabela, GroupLayout.PREFERRED_SIZE, 172, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.TRAILING)
								.add(valorCustoAquisicao, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(labelCustoAquisicao))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// Gives the value field a name that assistive technology can read.
		valorCustoAquisicao.getAccessibleContext().setAccessibleName(
				"Custo de Aquisição");

		labelTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		labelTitulo.setForeground(new Color(0, 74, 106));
		labelTitulo.setText("Custo de Aquisição");

		// The outer layout keeps the title at 156 wide above the box. The box stretches sideways
		// but keeps its preferred height, and extra height goes to the bottom gap.
		GroupLayout layout2 = new GroupLayout(this);
		setLayout(layout2);
		layout2.setHorizontalGroup(layout2.createParallelGroup(GroupLayout.LEADING)
				.add(layout2.createSequentialGroup()
						.addContainerGap()
						.add(layout2.createParallelGroup(GroupLayout.LEADING)
								.add(painelCustos, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(labelTitulo, GroupLayout.PREFERRED_SIZE, 156,
										GroupLayout.PREFERRED_SIZE))
						.addContainerGap()));
		layout2.setVerticalGroup(layout2.createParallelGroup(GroupLayout.LEADING)
				.add(layout2.createSequentialGroup()
						.addContainerGap()
						.add(labelTitulo)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(painelCustos, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}

	/**
	 * The date field sits on the top row, so it is the component that receives focus.
	 */
	@Override
	public final JComponent getFocusComponent() {
		return dataAquisicao;
	}

	@Override
	public final String getTitulo() {
		return "Apuração do Custo de Aquisição";
	}
}
