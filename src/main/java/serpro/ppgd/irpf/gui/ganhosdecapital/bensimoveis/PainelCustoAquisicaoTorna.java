/*
 * Builds a panel of six labelled value fields for a torna case, with no table. The rows are the
 * torna value, brokerage, net torna value, acquisition cost, torna acquisition cost and "Resultado
 * 1". The no-argument constructor builds and lays out every widget. The ItemDadosBemImovel
 * constructor delegates to it and then binds each field to an Informacao. Four values come from
 * the item itself and two from its getDadosApuracao(). Two separate horizontal blocks are kept in
 * line by linked sizes. Focus starts on the top row's field.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital.bensimoveis;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.ganhosdecapital.bensimoveis.ItemDadosBemImovel;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.negocio.Informacao;

/**
 * Extends PainelDemonstrativoAb only and overrides just the focus hook.
 */
public class PainelCustoAquisicaoTorna extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;
	private JEditValor valorCustoAquisicao;
	private JEditValor valorCustoPermuta;
	/**
	 * Shows the item's getResultado1() value on the row labelled "Ganho de Capital - Resultado 1".
	 */
	private JEditValor valorResultado1;
	/**
	 * Bound to getDadosApuracao().getAlienacao(), it sits on the row labelled "Valor de Torna".
	 */
	private JEditValor valorAlienacao;
	private JEditValor valorCorretagem;
	private JEditValor valorLiquidoAlienacao;
	private JLabel labelValorTorna;
	private JLabel labelCustoAquisicao;
	private JLabel labelGanhoResultado1;
	private JLabel labelCustoTorna;
	private JPanel painelCustos;
	private JLabel labelTitulo;
	private JLabel labelCorretagem;
	private JLabel labelValorLiquidoTorna;

	/**
	 * Builds and lays out every widget inline. The binding constructor relies on this by calling
	 * this() before touching any field.
	 */
	public PainelCustoAquisicaoTorna() {
		painelCustos = new JPanel();
		labelCustoAquisicao = new JLabel();
		labelGanhoResultado1 = new JLabel();
		labelValorTorna = new JLabel();
		labelCustoTorna = new JLabel();
		valorCustoPermuta = new JEditValor();
		valorAlienacao = new JEditValor();
		valorCustoAquisicao = new JEditValor();
		valorResultado1 = new JEditValor();
		labelCorretagem = new JLabel();
		valorCorretagem = new JEditValor();
		labelValorLiquidoTorna = new JLabel();
		valorLiquidoAlienacao = new JEditValor();
		labelTitulo = new JLabel();
		
		setBackground(new Color(241, 245, 249));
		setForeground(new Color(255, 255, 255));

		painelCustos.setBackground(new Color(255, 255, 255));
		painelCustos.setBorder(BorderFactory
				.createLineBorder(new Color(211, 222, 232)));

		labelCustoAquisicao.setFont(FontesUtil.FONTE_NORMAL);
		labelCustoAquisicao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelCustoAquisicao.setText("Custo de Aquisição - (R$)");
		labelCustoAquisicao.setBorder(BorderFactory.createMatteBorder(0, 0, 1,
				0, new Color(230, 230, 230)));

		labelGanhoResultado1.setFont(FontesUtil.FONTE_NORMAL);
		labelGanhoResultado1.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelGanhoResultado1.setText("Ganho de Capital - Resultado 1 - (R$)");
		labelGanhoResultado1.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,
				new Color(230, 230, 230)));

		labelValorTorna.setFont(FontesUtil.FONTE_NORMAL);
		labelValorTorna.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelValorTorna.setText("Valor de Torna - (R$)");
		labelValorTorna.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230,
				230, 230)));

		labelCustoTorna.setFont(FontesUtil.FONTE_NORMAL);
		labelCustoTorna.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelCustoTorna.setText("Custo de Aquisição da Torna - (R$)");
		labelCustoTorna.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(
				230, 230, 230)));

		valorCustoPermuta.setFont(FontesUtil.FONTE_NORMAL);

		valorAlienacao.setFont(FontesUtil.FONTE_NORMAL);

		valorCustoAquisicao.setFont(FontesUtil.FONTE_NORMAL);

		valorResultado1.setFont(FontesUtil.FONTE_NORMAL);

		labelCorretagem.setFont(FontesUtil.FONTE_NORMAL);
		labelCorretagem.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelCorretagem.setText("Valor de Corretagem - (R$)");
		labelCorretagem.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,
				new Color(230, 230, 230)));

		valorCorretagem.setFont(FontesUtil.FONTE_NORMAL);

		labelValorLiquidoTorna.setFont(FontesUtil.FONTE_NORMAL);
		labelValorLiquidoTorna.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelValorLiquidoTorna.setText("Valor Líquido de Torna - (R$)");
		labelValorLiquidoTorna.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,
				new Color(230, 230, 230)));

		valorLiquidoAlienacao.setFont(FontesUtil.FONTE_NORMAL);

		// The inner box holds the six rows. Horizontally they are split into two blocks, but
		// vertically they form a single sequence.
		GroupLayout layout = new GroupLayout(painelCustos);
		painelCustos.setLayout(layout);

		// The first block pairs four labels, each fixed at 231, with torna, acquisition cost,
		// torna cost and Resultado 1 in a non-resizable field column, where valorAlienacao prefers
		// 167. The second block pairs the brokerage and net-value labels with their fields in the
		// same way.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
				layout.createSequentialGroup().addContainerGap().add(
						layout.createParallelGroup(GroupLayout.LEADING).add(
								layout.createSequentialGroup().add(
										layout.createParallelGroup(GroupLayout.LEADING).add(
												labelValorTorna, GroupLayout.PREFERRED_SIZE, 231,
												GroupLayout.PREFERRED_SIZE).add(
												labelCustoAquisicao, GroupLayout.PREFERRED_SIZE,
												231, GroupLayout.PREFERRED_SIZE).add(
												labelCustoTorna, GroupLayout.PREFERRED_SIZE, 231,
												GroupLayout.PREFERRED_SIZE).add(
												labelGanhoResultado1, GroupLayout.PREFERRED_SIZE, 231,
												GroupLayout.PREFERRED_SIZE)).addPreferredGap(
										org.jdesktop.layout.LayoutStyle.RELATED).add(
										layout.createParallelGroup(GroupLayout.LEADING, false).add(
												valorCustoAquisicao, GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(valorAlienacao,
												GroupLayout.DEFAULT_SIZE, 167, Short.MAX_VALUE).add(
												valorCustoPermuta, GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
												valorResultado1, GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))).add(2,
								layout.createSequentialGroup().add(
										layout.createParallelGroup(GroupLayout.LEADING).add(
												labelCorretagem, GroupLayout.PREFERRED_SIZE, 231,
												GroupLayout.PREFERRED_SIZE).add(
												labelValorLiquidoTorna, GroupLayout.PREFERRED_SIZE, 231,
												GroupLayout.PREFERRED_SIZE)).addPreferredGap(
										org.jdesktop.layout.LayoutStyle.RELATED).add(
										layout.createParallelGroup(GroupLayout.LEADING, false).add(
												valorLiquidoAlienacao, GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(valorCorretagem,
												GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)))).addContainerGap()));
		// Linking forces all six fields to one width and all six labels to another. Without it,
		// the two horizontal blocks could size their columns differently and the rows would not
		// line up.
		layout.linkSize(new Component[] { valorCustoAquisicao, valorCustoPermuta, valorResultado1,
				valorAlienacao, valorCorretagem, valorLiquidoAlienacao }, GroupLayout.HORIZONTAL);

		layout.linkSize(new Component[] { labelValorTorna, labelCustoAquisicao, labelGanhoResultado1,
				labelCustoTorna, labelCorretagem, labelValorLiquidoTorna }, GroupLayout.HORIZONTAL);

		// The vertical order interleaves the blocks: torna, brokerage, net value, acquisition
		// cost, torna cost, Resultado 1. Each row aligns the bottoms of its label and field, and a
		// stretchable bottom gap takes any extra height.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
				layout.createSequentialGroup().addContainerGap().add(
						layout.createParallelGroup(GroupLayout.TRAILING).add(valorAlienacao,
								GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE).add(labelValorTorna)).addPreferredGap(
						org.jdesktop.layout.LayoutStyle.RELATED).add(
						layout.createParallelGroup(GroupLayout.TRAILING).add(labelCorretagem).add(
								valorCorretagem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)).addPreferredGap(
						org.jdesktop.layout.LayoutStyle.RELATED).add(
						layout.createParallelGroup(GroupLayout.TRAILING).add(labelValorLiquidoTorna).add(
								valorLiquidoAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)).addPreferredGap(
						org.jdesktop.layout.LayoutStyle.RELATED).add(
						layout.createParallelGroup(GroupLayout.TRAILING).add(valorCustoAquisicao,
								GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE).add(labelCustoAquisicao)).addPreferredGap(
						org.jdesktop.layout.LayoutStyle.RELATED).add(
						layout.createParallelGroup(GroupLayout.TRAILING).add(valorCustoPermuta,
								GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE).add(labelCustoTorna)).addPreferredGap(
						org.jdesktop.layout.LayoutStyle.RELATED).add(
						layout.createParallelGroup(GroupLayout.TRAILING).add(labelGanhoResultado1).add(
								valorResultado1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE)));

		// Sets accessible names on four of the six fields. The brokerage and net-value fields
		// receive none here.
		valorCustoPermuta.getAccessibleContext().setAccessibleName("Custo de Aquisição da Torna");
		valorAlienacao.getAccessibleContext().setAccessibleName("Valor de Alienação em reais");
		valorCustoAquisicao.getAccessibleContext().setAccessibleName("Custo de Aquisição");
		valorResultado1.getAccessibleContext().setAccessibleName("Ganho de Capital Resultado 1");

		labelTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		labelTitulo.setForeground(new Color(0, 74, 106));
		labelTitulo.setText("Custo de Aquisição");

		// The title keeps a fixed 156 width above the box, and the box stretches sideways only.
		GroupLayout layout2 = new GroupLayout(this);
		setLayout(layout2);

		layout2.setHorizontalGroup(layout2.createParallelGroup(GroupLayout.LEADING).add(
				layout2.createSequentialGroup().addContainerGap().add(
						layout2.createParallelGroup(GroupLayout.LEADING).add(painelCustos,
								GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
								labelTitulo, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE))
						.addContainerGap()));
		layout2.setVerticalGroup(layout2.createParallelGroup(GroupLayout.LEADING).add(
				layout2.createSequentialGroup().addContainerGap().add(labelTitulo).addPreferredGap(
						org.jdesktop.layout.LayoutStyle.RELATED).add(painelCustos, GroupLayout.PREFERRED_SIZE,
						GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}

	/**
	 * this() must come first so every field exists before binding. Cost, brokerage, net value and
	 * Resultado 1 come from the item. Permuta cost and alienação come from getDadosApuracao(),
	 * which is called once for each. The two casts throw ClassCastException at runtime if those
	 * objects are not Informacao.
	 */
	public PainelCustoAquisicaoTorna(ItemDadosBemImovel imovel) {
		this();
		valorCustoAquisicao.setInformacao(imovel.getCustoAquisicao());
		valorCorretagem.setInformacao((Informacao) imovel.getCustoCorretagem());
		valorLiquidoAlienacao.setInformacao((Informacao) imovel.getValorLiquidoAlienacao());
		valorCustoPermuta.setInformacao(imovel.getDadosApuracao().getCustoPermuta());
		valorResultado1.setInformacao(imovel.getResultado1());
		valorAlienacao.setInformacao(imovel.getDadosApuracao().getAlienacao());
	}

	/**
	 * valorAlienacao is on the top row, so it receives focus first.
	 */
	@Override
	public final JComponent getFocusComponent() {
		return valorAlienacao;
	}
}
