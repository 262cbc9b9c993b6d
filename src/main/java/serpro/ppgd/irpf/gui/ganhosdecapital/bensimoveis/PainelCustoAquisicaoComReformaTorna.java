/*
 * Builds the same acquisition-cost panel as the plain version, with a second value row for the
 * torna cost. The constructor that takes an ItemDadosBemImovel builds the widgets first. It then
 * binds the table to the item's cost collection, the total to its acquisition cost, and the torna
 * field and date to values taken from getDadosApuracao(). The table is taller here, and the class
 * extends only PainelDemonstrativoAb. Of the overrides it shows only the focus hook.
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
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.negocio.Informacao;

/**
 * Shows no getTitulo override, so its title comes from whatever PainelDemonstrativoAb provides.
 */
public class PainelCustoAquisicaoComReformaTorna extends
		PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;
	private JEditValor valorCustoAquisicao;
	private JEditData dataAquisicao;
	private JEditValor valorCustoTorna;
	/**
	 * Labels the second value row, which is bound to the apuração data's permuta cost.
	 */
	private JLabel labelCustoTorna;
	private JLabel labelDataAquisicao;
	private JLabel labelCustoAquisicao;
	private JPanel painelCustos;
	private JScrollPane scrollTabela;
	private JLabel labelTitulo;
	private ItemGCapTableModel tabela;

	/**
	 * Builds the widgets without binding them to any property.
	 */
	public PainelCustoAquisicaoComReformaTorna() {
		initComponents();
	}

	/**
	 * Call order matters: initComponents creates the fields that the following setInformacao calls
	 * dereference. getDadosApuracao() is read twice, once for the torna cost and once for the
	 * date.
	 */
	public PainelCustoAquisicaoComReformaTorna(ItemDadosBemImovel imovel) {
		initComponents();
		tabela.setColecao(imovel.getColCustoAquisicao());
		valorCustoAquisicao.setInformacao(imovel.getCustoAquisicao());
		valorCustoTorna.setInformacao(imovel.getDadosApuracao()
				.getCustoPermuta());
		dataAquisicao.setInformacao((Informacao) imovel.getDadosApuracao()
				.getDataAquisicao());
	}

	/**
	 * Creates all ten widgets before styling them, because the layout below needs every one of
	 * them to exist.
	 */
	private void initComponents() {
		painelCustos = new JPanel();
		scrollTabela = new JScrollPane();
		tabela = new ItemGCapTableModel();
		labelCustoAquisicao = new JLabel();
		labelCustoTorna = new JLabel();
		valorCustoTorna = new JEditValor();
		valorCustoAquisicao = new JEditValor();
		labelDataAquisicao = new JLabel();
		dataAquisicao = new JEditData();
		labelTitulo = new JLabel();

		setBackground(new Color(241, 245, 249));
		setForeground(new Color(255, 255, 255));
		painelCustos.setBackground(new Color(255, 255, 255));
		painelCustos.setBorder(BorderFactory
				.createLineBorder(new Color(211, 222, 232)));

		// The table scrolls inside a fixed 286-pixel-high viewport instead of growing the box.
		scrollTabela.setViewportView(tabela);

		labelCustoAquisicao.setFont(FontesUtil.FONTE_NORMAL);
		labelCustoAquisicao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelCustoAquisicao.setText("Custo de Aquisição - (R$)");
		labelCustoAquisicao.setBorder(BorderFactory.createMatteBorder(0, 0, 1,
				0, new Color(230, 230, 230)));

		// Styled like the cost label, with the same thin bottom rule, so the two rows look alike.
		labelCustoTorna.setFont(FontesUtil.FONTE_NORMAL);
		labelCustoTorna.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelCustoTorna.setText("Custo de Aquisição da Torna - (R$)");
		labelCustoTorna.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,
				new Color(230, 230, 230)));

		valorCustoTorna.setFont(FontesUtil.FONTE_NORMAL);

		valorCustoAquisicao.setFont(FontesUtil.FONTE_NORMAL);

		labelDataAquisicao.setFont(FontesUtil.FONTE_NORMAL);
		labelDataAquisicao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelDataAquisicao.setText("Data de Aquisição");

		dataAquisicao.setFont(FontesUtil.FONTE_NORMAL);

		GroupLayout layout = new GroupLayout(painelCustos);
		painelCustos.setLayout(layout);
		// The two labels share a column that grows to fill the width. Their fields sit in a
		// non-resizable group where both stretch to the group's width, so they come out equal, for
		// example both at valorCustoAquisicao's preferred 143. A 40-pixel right margin follows.
		// The table is indented 12 pixels and starts at 585. The date row puts a fixed 122 gap
		// before a 107-wide field.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.add(12, 12, 12)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
								.add(labelCustoAquisicao, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(labelCustoTorna, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING, false)
								.add(GroupLayout.TRAILING, valorCustoTorna, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(GroupLayout.TRAILING, valorCustoAquisicao, GroupLayout.DEFAULT_SIZE,
										143, Short.MAX_VALUE))
						.add(40, 40, 40))
				.add(layout.createSequentialGroup()
						.add(12, 12, 12)
						.add(scrollTabela, GroupLayout.DEFAULT_SIZE, 585, Short.MAX_VALUE)
						.addContainerGap())
				.add(layout.createSequentialGroup()
						.addContainerGap()
						.add(labelDataAquisicao)
						.add(122, 122, 122)
						.add(dataAquisicao, GroupLayout.PREFERRED_SIZE, 107,
								GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));
		// Runs top to bottom: date row on a baseline, table at 286, the cost row and then the
		// torna row. Unrelated-size gaps separate them, and a stretchable bottom gap takes any
		// leftover height.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.addContainerGap()
						.add(layout.createParallelGroup(GroupLayout.BASELINE)
								.add(dataAquisicao, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(labelDataAquisicao))
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
						.add(scrollTabela, GroupLayout.PREFERRED_SIZE, 286, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
						.add(layout.createParallelGroup(GroupLayout.TRAILING)
								.add(valorCustoAquisicao, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(labelCustoAquisicao))
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
						.add(layout.createParallelGroup(GroupLayout.TRAILING)
								.add(valorCustoTorna, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(labelCustoTorna))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// Gives both value fields accessible names, since they have no visible text of their own.
		valorCustoTorna.getAccessibleContext().setAccessibleName(
		"Custo de Aquisição da Torna");
		valorCustoAquisicao.getAccessibleContext().setAccessibleName(
		"Custo de Aquisição");

		labelTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		labelTitulo.setForeground(new Color(0, 74, 106));
		labelTitulo.setText("Custo de Aquisição");

		// Unlike the plain panel, the title has no fixed width here and takes its preferred size
		// from its text.
		GroupLayout layout2 = new GroupLayout(this);
		setLayout(layout2);
		layout2.setHorizontalGroup(layout2.createParallelGroup(GroupLayout.LEADING)
				.add(layout2.createSequentialGroup()
						.addContainerGap()
						.add(layout2.createParallelGroup(GroupLayout.LEADING)
								.add(labelTitulo)
								.add(painelCustos, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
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
	 * Focus starts on the date field, which sits on the top row.
	 */
	@Override
	public final JComponent getFocusComponent() {
		return dataAquisicao;
	}
}
