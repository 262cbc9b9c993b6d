/*
 * Shows the adjustment values in reais of a foreign-currency capital gain as a title above a white
 * bordered box of twelve rows, each pairing a descriptive label with a JEditValor field. The
 * no-argument constructor creates every component, styles the labels, lays out the inner box and
 * the outer panel with GroupLayout, and registers a help topic. The constructor taking a DadoReais
 * runs that one first and then binds each of the twelve fields to one Informacao of the given
 * object, so fields show data only when the panel is built through it. The row order on screen
 * comes from the vertical group, not from the order in which fields are declared or created.
 */
package serpro.ppgd.irpf.gui.moedaestrangeira.rendreais;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.moedaestrangeira.rendreais.DadoReais;

/**
 * Apresenta os valores em reais do ajuste do ganho de capital em moeda estrangeira.
 */
public class PainelGCMERendReaisAjuste extends PainelDemonstrativoAb {

	/** Id de serialização. */
	private static final long serialVersionUID = 1L;

	/**
	 * Inner box holding all twelve rows; the outer layout stacks it under the title and lets it
	 * stretch to the panel's width.
	 */
	private JPanel painelConteudo;

	/**
	 * The twelve value fields get their Informacao only in the DadoReais constructor; built with
	 * the no-argument constructor they stay unbound. Several names differ from the label beside
	 * them: valorTotalRecebidoParcelas sits in the total alienation value row and
	 * valorCompensacaoAjusteMP in the residential property exemption row. Check the pairing in the
	 * vertical group before renaming or moving one.
	 */
	private JEditValor valorCustoTotalAquisicao;
	private JEditValor valorGanhoCapital4;
	private JEditValor valorGanhoCapital5;
	private JEditValor valorGanhoCapital6;
	private JEditValor valorImpostoAjuste;
	private JEditValor valorTotalImpostoDevido;
	private JEditValor valorImpostoPagoAjuste;
	private JEditValor valorCompensacaoAjusteMP;
	private JEditValor valorSaldoImpostoAjuste;
	private JEditValor valorReducaoAjuste;
	/**
	 * Labels are plain text; each is tied to its field only by sharing a row group in the vertical
	 * layout and by the matching accessible name set on the field.
	 */
	private JLabel labelReducaoLei11196;
	private JEditValor valorReducaoAjusteMP;
	private JEditValor valorTotalRecebidoParcelas;
	private JLabel labelImpostoTotalDevido;
	private JLabel labelImpostoDevidoParcelasAnteriores;
	private JLabel labelSaldoImpostoDevido;
	private JLabel labelImpostoPagoAjuste;
	private JLabel labelTitulo;
	private JLabel labelValorTotalAlienacao;
	private JLabel labelCustoTotalAquisicao;
	private JLabel labelGanhoCapital4;
	private JLabel labelReducaoLei7713;
	private JLabel labelGanhoCapital5;
	private JLabel labelIsencaoImovelResidencial;
	private JLabel labelGanhoCapital6;

	/** Cria o painel */
	public PainelGCMERendReaisAjuste() {
		// Creation order here has no effect on what appears where; every position is decided by
		// the two GroupLayout definitions below, which need all components to exist before they
		// reference them.
		painelConteudo = new javax.swing.JPanel();
		labelImpostoPagoAjuste = new javax.swing.JLabel();
		valorSaldoImpostoAjuste = new JEditValor();
		labelSaldoImpostoDevido = new javax.swing.JLabel();
		valorTotalImpostoDevido = new JEditValor();
		valorImpostoPagoAjuste = new JEditValor();
		valorImpostoAjuste = new JEditValor();
		labelImpostoDevidoParcelasAnteriores = new javax.swing.JLabel();
		valorGanhoCapital6 = new JEditValor();
		labelImpostoTotalDevido = new javax.swing.JLabel();
		valorReducaoAjusteMP = new JEditValor();
		labelReducaoLei11196 = new javax.swing.JLabel();
		valorGanhoCapital5 = new JEditValor();
		labelGanhoCapital5 = new javax.swing.JLabel();
		valorCompensacaoAjusteMP = new JEditValor();
		labelIsencaoImovelResidencial = new javax.swing.JLabel();
		labelGanhoCapital6 = new javax.swing.JLabel();
		labelValorTotalAlienacao = new javax.swing.JLabel();
		valorTotalRecebidoParcelas = new JEditValor();
		valorGanhoCapital4 = new JEditValor();
		labelCustoTotalAquisicao = new javax.swing.JLabel();
		labelReducaoLei7713 = new javax.swing.JLabel();
		valorCustoTotalAquisicao = new JEditValor();
		valorReducaoAjuste = new JEditValor();
		labelGanhoCapital4 = new javax.swing.JLabel();
		labelTitulo = new javax.swing.JLabel();

		// The light gray-blue outer background frames the white inner box; the white foreground is
		// set on this panel only, while each label gets its own text colour.
		setBackground(new Color(241, 245, 249));
		setForeground(new Color(255, 255, 255));

		// The thin blue-gray line border separates the data box from the surrounding background.
		painelConteudo.setBackground(new Color(255, 255, 255));
		painelConteudo.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

		// Each row label gets the same font, the same text colour and a 1-pixel light gray bottom
		// matte border. Because the label column stretches, that border draws an underline across
		// the full label width and acts as a row separator.
		labelImpostoPagoAjuste.setFont(FontesUtil.FONTE_NORMAL);
		labelImpostoPagoAjuste.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelImpostoPagoAjuste.setText("Imposto Pago no Brasil Relativo ao Ajuste (R$)");
		labelImpostoPagoAjuste.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		labelSaldoImpostoDevido.setFont(FontesUtil.FONTE_NORMAL);
		labelSaldoImpostoDevido.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelSaldoImpostoDevido.setText("Saldo de Imposto Devido (R$)");
		labelSaldoImpostoDevido.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		labelImpostoDevidoParcelasAnteriores.setFont(FontesUtil.FONTE_NORMAL);
		labelImpostoDevidoParcelasAnteriores.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelImpostoDevidoParcelasAnteriores.setText("Imposto Devido Relativo às Parcelas Anteriores  (R$)");
		labelImpostoDevidoParcelasAnteriores.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		labelImpostoTotalDevido.setFont(FontesUtil.FONTE_NORMAL);
		labelImpostoTotalDevido.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelImpostoTotalDevido.setText("Imposto Total Devido (R$)");
		labelImpostoTotalDevido.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		labelReducaoLei11196.setFont(FontesUtil.FONTE_NORMAL);
		labelReducaoLei11196.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelReducaoLei11196.setText("Valor da Redução Lei nº 11.196/2005 (R$) ");
		labelReducaoLei11196.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		labelGanhoCapital5.setFont(FontesUtil.FONTE_NORMAL);
		labelGanhoCapital5.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelGanhoCapital5.setText("Ganho de Capital 5 (R$)");
		labelGanhoCapital5.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		labelIsencaoImovelResidencial.setFont(FontesUtil.FONTE_NORMAL);
		labelIsencaoImovelResidencial.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelIsencaoImovelResidencial.setText("Isenção Aquisição Imóvel Residencial (Lei nº 11.196/2005) (R$) ");
		labelIsencaoImovelResidencial.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		labelGanhoCapital6.setFont(FontesUtil.FONTE_NORMAL);
		labelGanhoCapital6.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelGanhoCapital6.setText("Ganho de Capital 6 (R$)");
		labelGanhoCapital6.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		labelValorTotalAlienacao.setFont(FontesUtil.FONTE_NORMAL);
		labelValorTotalAlienacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelValorTotalAlienacao.setText("Valor Total da Alienação (R$)");
		labelValorTotalAlienacao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		labelCustoTotalAquisicao.setFont(FontesUtil.FONTE_NORMAL);
		labelCustoTotalAquisicao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelCustoTotalAquisicao.setText("Custo Total de Aquisição (R$)");
		labelCustoTotalAquisicao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		labelReducaoLei7713.setFont(FontesUtil.FONTE_NORMAL);
		labelReducaoLei7713.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelReducaoLei7713.setText("Valor da Redução Lei nº 7.713/1988 (R$) ");
		labelReducaoLei7713.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		labelGanhoCapital4.setFont(FontesUtil.FONTE_NORMAL);
		labelGanhoCapital4.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelGanhoCapital4.setText("Ganho de Capital 4 (R$)");
		labelGanhoCapital4.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		// Horizontally the box has two columns between container gaps: labels on the left, values
		// on the right. The label group prefers 449 pixels and may grow up to Short.MAX_VALUE. The
		// value group is created non-resizable, so it keeps its preferred width, which the 174
		// pixels requested for valorTotalRecebidoParcelas sets. Any extra width therefore goes to
		// the labels.
		GroupLayout gl_painelConteudo = new GroupLayout(painelConteudo);
		painelConteudo.setLayout(gl_painelConteudo);
		gl_painelConteudo.setHorizontalGroup(
			gl_painelConteudo.createParallelGroup(GroupLayout.LEADING)
				.add(GroupLayout.TRAILING, gl_painelConteudo.createSequentialGroup()
					.addContainerGap()
					.add(gl_painelConteudo.createParallelGroup(GroupLayout.TRAILING)
						.add(labelGanhoCapital6, GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
						.add(labelReducaoLei11196, GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
						.add(labelReducaoLei7713, GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
						.add(GroupLayout.LEADING, labelValorTotalAlienacao, GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
						.add(GroupLayout.LEADING, labelCustoTotalAquisicao, GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
						.add(GroupLayout.LEADING, labelGanhoCapital4, GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
						.add(GroupLayout.LEADING, labelGanhoCapital5, GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
						.add(GroupLayout.LEADING, labelIsencaoImovelResidencial, GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
						.add(GroupLayout.LEADING, labelImpostoTotalDevido, GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
						.add(GroupLayout.LEADING, labelImpostoDevidoParcelasAnteriores, GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
						.add(GroupLayout.LEADING, labelSaldoImpostoDevido, GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
						.add(labelImpostoPagoAjuste, GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(gl_painelConteudo.createParallelGroup(GroupLayout.LEADING, false)
						.add(GroupLayout.TRAILING, valorImpostoPagoAjuste, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(GroupLayout.TRAILING, valorSaldoImpostoAjuste, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(GroupLayout.TRAILING, valorTotalImpostoDevido, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(GroupLayout.TRAILING, valorImpostoAjuste, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(GroupLayout.TRAILING, valorGanhoCapital6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(GroupLayout.TRAILING, valorCompensacaoAjusteMP, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(GroupLayout.TRAILING, valorGanhoCapital5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(GroupLayout.TRAILING, valorReducaoAjusteMP, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(GroupLayout.TRAILING, valorReducaoAjuste, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(GroupLayout.TRAILING, valorGanhoCapital4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(GroupLayout.TRAILING, valorCustoTotalAquisicao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(GroupLayout.TRAILING, valorTotalRecebidoParcelas, GroupLayout.DEFAULT_SIZE, 174, Short.MAX_VALUE))
					.addContainerGap())
		);
		// Vertically each row is a parallel group aligned on TRAILING, so a label and its field
		// share a bottom edge, and rows are separated by UNRELATED gaps. From top to bottom the
		// rows are: alienation value, acquisition cost, gain 4, Law 7.713 reduction, Law 11.196
		// reduction, gain 5, residential exemption, gain 6, total tax due, tax on previous
		// instalments, balance due and tax paid. The closing container gap may grow to
		// Short.MAX_VALUE, so extra height collects under the last row instead of spreading the
		// rows apart.
		gl_painelConteudo.setVerticalGroup(
			gl_painelConteudo.createParallelGroup(GroupLayout.LEADING)
				.add(gl_painelConteudo.createSequentialGroup()
					.addContainerGap()
					.add(gl_painelConteudo.createParallelGroup(GroupLayout.TRAILING)
						.add(labelValorTotalAlienacao)
						.add(valorTotalRecebidoParcelas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.UNRELATED)
					.add(gl_painelConteudo.createParallelGroup(GroupLayout.TRAILING)
						.add(valorCustoTotalAquisicao, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
						.add(labelCustoTotalAquisicao))
					.addPreferredGap(LayoutStyle.UNRELATED)
					.add(gl_painelConteudo.createParallelGroup(GroupLayout.TRAILING)
						.add(valorGanhoCapital4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(labelGanhoCapital4))
					.addPreferredGap(LayoutStyle.UNRELATED)
					.add(gl_painelConteudo.createParallelGroup(GroupLayout.TRAILING)
						.add(valorReducaoAjuste, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(labelReducaoLei7713))
					.addPreferredGap(LayoutStyle.UNRELATED)
					.add(gl_painelConteudo.createParallelGroup(GroupLayout.TRAILING)
						.add(valorReducaoAjusteMP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(labelReducaoLei11196))
					.addPreferredGap(LayoutStyle.UNRELATED)
					.add(gl_painelConteudo.createParallelGroup(GroupLayout.TRAILING)
						.add(valorGanhoCapital5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(labelGanhoCapital5))
					.addPreferredGap(LayoutStyle.UNRELATED)
					.add(gl_painelConteudo.createParallelGroup(GroupLayout.TRAILING)
						.add(valorCompensacaoAjusteMP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(labelIsencaoImovelResidencial))
					.addPreferredGap(LayoutStyle.UNRELATED)
					.add(gl_painelConteudo.createParallelGroup(GroupLayout.TRAILING)
						.add(valorGanhoCapital6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(labelGanhoCapital6))
					.addPreferredGap(LayoutStyle.UNRELATED)
					.add(gl_painelConteudo.createParallelGroup(GroupLayout.TRAILING)
						.add(valorImpostoAjuste, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(labelImpostoTotalDevido, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.UNRELATED)
					.add(gl_painelConteudo.createParallelGroup(GroupLayout.TRAILING)
						.add(valorTotalImpostoDevido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(labelImpostoDevidoParcelasAnteriores))
					.addPreferredGap(LayoutStyle.UNRELATED)
					.add(gl_painelConteudo.createParallelGroup(GroupLayout.TRAILING)
						.add(valorSaldoImpostoAjuste, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(labelSaldoImpostoDevido))
					.addPreferredGap(LayoutStyle.UNRELATED)
					.add(gl_painelConteudo.createParallelGroup(GroupLayout.TRAILING)
						.add(valorImpostoPagoAjuste, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(labelImpostoPagoAjuste))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		// Each accessible name follows the visible label of the row the field sits in, so screen
		// readers announce the same wording. Some names add "em reais" or a trailing space. A
		// change to a label's text has to be repeated here to keep the two in step.
		valorSaldoImpostoAjuste.getAccessibleContext().setAccessibleName("Saldo de Imposto Devido");
		valorTotalImpostoDevido.getAccessibleContext().setAccessibleName("Imposto Devido Relativo às Parcelas Anteriores ");
		valorImpostoPagoAjuste.getAccessibleContext().setAccessibleName("Imposto Pago Relativo ao Ajuste ");
		valorImpostoAjuste.getAccessibleContext().setAccessibleName("Imposto Total Devido");
		valorGanhoCapital6.getAccessibleContext().setAccessibleName("Ganho de Capital 6");
		valorReducaoAjusteMP.getAccessibleContext().setAccessibleName("Valor da Redução Lei nº 11.196/2005 em reais");
		valorGanhoCapital5.getAccessibleContext().setAccessibleName("Ganho de Capital 5");
		valorCompensacaoAjusteMP.getAccessibleContext().setAccessibleName("Isenção Aquisição Imóvel Residencial em reais");
		valorTotalRecebidoParcelas.getAccessibleContext().setAccessibleName("Valor Total da Alienação");
		valorGanhoCapital4.getAccessibleContext().setAccessibleName("Ganho de Capital 4");
		valorCustoTotalAquisicao.getAccessibleContext().setAccessibleName("Custo Total de Aquisição");
		valorReducaoAjuste.getAccessibleContext().setAccessibleName("Valor da Redução Lei nº 7.713/1988 em reais");

		// The title uses the title font and a dark blue colour and sits above the box, outside its
		// border.
		labelTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		labelTitulo.setForeground(new Color(0, 74, 106));
		labelTitulo.setText("Ajuste");

		// The outer layout keeps the title and the box left-aligned within container gaps; the box
		// may widen to fill the panel while the title keeps its natural width.
		GroupLayout gl_this = new GroupLayout(this);
		gl_this.setHorizontalGroup(
			gl_this.createParallelGroup(GroupLayout.LEADING)
				.add(gl_this.createSequentialGroup()
					.addContainerGap()
					.add(gl_this.createParallelGroup(GroupLayout.LEADING)
						.add(painelConteudo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(labelTitulo))
					.addContainerGap())
		);
		// Vertically the order is the title, a RELATED gap, then the box at exactly its preferred
		// height; the final growing gap pushes both to the top when the panel is taller than
		// needed.
		gl_this.setVerticalGroup(
			gl_this.createParallelGroup(GroupLayout.LEADING)
				.add(gl_this.createSequentialGroup()
					.addContainerGap()
					.add(labelTitulo)
					.addPreferredGap(LayoutStyle.RELATED)
					.add(painelConteudo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		// gl_this was built with this panel as its host, so it is installed here once both of its
		// groups are complete.
		this.setLayout(gl_this);


		// Links the panel to the help topic named by this string, which is also the title text of
		// the foreign-currency capital gain list screen.
		PlataformaPPGD.getPlataforma().setHelpID(this, "Demonstrativo de Ganhos de Capital em Moeda Estrangeira");
	}

	/**
	 * Cria o painel e inicializa os campos
	 *
	 * @param dado Dados em reais do ajuste
	 */
	public PainelGCMERendReaisAjuste(DadoReais dado) {
		// Builds and lays out every component; the bindings below rely on the fields it creates,
		// and a null dado fails at the first getter call.
		this();

		// The order of the bindings has no visible effect; what matters is which getter feeds
		// which field. The acquisition-cost row reads getTotalCustoParcelas, and the
		// alienation-value row, bound further down, reads getTotalRecebidoParcelas.
		valorCustoTotalAquisicao.setInformacao(dado.getTotalCustoParcelas());
		valorGanhoCapital4.setInformacao(dado.getGanhoCapital4());
		valorGanhoCapital5.setInformacao(dado.getGanhoCapital5());
		valorGanhoCapital6.setInformacao(dado.getGanhoCapital6());

		// In the tax rows, the field shown as total tax due takes getImpostoAjuste and the
		// previous-instalments row takes getTotalImpostoDevido. The residential exemption row
		// takes getCompensacaoAjusteMP. Match rows to getters through these lines, not through the
		// names.
		valorImpostoAjuste.setInformacao(dado.getImpostoAjuste());
		valorTotalImpostoDevido.setInformacao(dado.getTotalImpostoDevido());
		valorImpostoPagoAjuste.setInformacao(dado.getImpostoPagoAjuste());
		valorCompensacaoAjusteMP.setInformacao(dado.getCompensacaoAjusteMP());
		valorSaldoImpostoAjuste.setInformacao(dado.getSaldoImpostoAjuste());
		valorReducaoAjuste.setInformacao(dado.getReducaoAjuste());
		valorReducaoAjusteMP.setInformacao(dado.getReducaoAjusteMP());
		valorTotalRecebidoParcelas.setInformacao(dado.getTotalRecebidoParcelas());


	}
}
