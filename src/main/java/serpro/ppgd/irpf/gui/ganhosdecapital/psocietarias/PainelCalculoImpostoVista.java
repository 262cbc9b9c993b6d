/*
 * Shows the tax computed for a cash sale of one company-share item as six labelled value fields
 * inside a white bordered box under a title. The no-argument constructor only builds and lays out
 * the widgets. The item constructor chains to it, then binds each field to the matching value of
 * the item and of its consolidation. It hides the withholding-tax and after-compensation rows
 * unless the item's raw especie is "A". The capital-gain field is reported as the panel's
 * principal component.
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

public class PainelCalculoImpostoVista extends PainelDemonstrativoAb
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Builds the widgets with no data bound; the item constructor relies on this running first.
	 */
	public PainelCalculoImpostoVista()
	{
		this.initComponents();
	}

	/**
	 * The item must be non-null, and so must its consolidation and especie, because each is
	 * dereferenced here without a check.
	 */
	public PainelCalculoImpostoVista(ItemDadosPSocietarias itemPSocietarias)
	{
		// Has to come first: the fields are still null until initComponents creates them, so a
		// setInformacao call before it would throw NullPointerException.
		this();
		// The rate shown comes from the item's consolidation, not from the item itself, unlike the
		// five other values.
		this.aliquota.setInformacao(itemPSocietarias.getConsolidacao().getAliquotaEfetiva());
		this.ganhoCapital.setInformacao(itemPSocietarias.getGanhoCapital());
		this.impostoDevido.setInformacao(itemPSocietarias.getImpostoDevido());
		this.impostoAposCompensacao.setInformacao(itemPSocietarias.getImpostoAposComp());
		this.impostoPago.setInformacao(itemPSocietarias.getImpostoPago());
		this.impostoRendaFonte.setInformacao(itemPSocietarias.getImpostoRendaFonte());
		// Compares the raw, unformatted value. With especie "A" all six rows show; with any other
		// value, for example "B" or an empty string, the last two lines below hide both the label
		// and the field of those two rows.
		boolean mostrarCampos = itemPSocietarias.getEspecie().naoFormatado().equals("A");
		this.labelImpostoRendaFonte.setVisible(mostrarCampos);
		this.labelImpostoAposCompensacao.setVisible(mostrarCampos);
		this.impostoRendaFonte.setVisible(mostrarCampos);
		this.impostoAposCompensacao.setVisible(mostrarCampos);
	}

	/**
	 * Each JEditValor is paired with the label of the same stem, and each pair forms one row of
	 * the box; all are created in initComponents.
	 */
	private JEditValor aliquota;
	private JEditValor ganhoCapital;
	private JEditValor impostoDevido;
	private JEditValor impostoAposCompensacao;
	private JEditValor impostoPago;
	private JEditValor impostoRendaFonte;
	private JLabel labelAliquota;
	private JLabel labelGanhoCapital;
	private JLabel labelImpostoAposCompensacao;
	private JLabel labelImpostoDevido;
	private JLabel labelImpostoPago;
	private JLabel labelImpostoRendaFonte;
	private JLabel labelTitulo;
	private JPanel painelValores;

	// ----------------------------------------------------------------------------------------------------------------
	// Métodos privados
	// ----------------------------------------------------------------------------------------------------------------

	private void initComponents()
	{
		// Every widget is created before any is configured, because the GroupLayout code below
		// refers to all of them.
		this.painelValores = new JPanel();
		this.labelGanhoCapital = new JLabel();
		this.ganhoCapital = new JEditValor();
		this.labelAliquota = new JLabel();
		this.aliquota = new JEditValor();
		this.labelImpostoDevido = new JLabel();
		this.impostoDevido = new JEditValor();
		this.labelImpostoRendaFonte = new JLabel();
		this.impostoRendaFonte = new JEditValor();
		this.labelImpostoAposCompensacao = new JLabel();
		this.impostoAposCompensacao = new JEditValor();
		this.labelImpostoPago = new JLabel();
		this.impostoPago = new JEditValor();
		this.labelTitulo = new JLabel();

		// Light outer background with a white inner box and a thin border, the same colours as the
		// other panels of this package.
		this.setBackground(new Color(241, 245, 249));
		this.setForeground(new Color(255, 255, 255));
		this.painelValores.setBackground(new Color(255, 255, 255));
		this.painelValores.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
		this.labelGanhoCapital.setFont(FontesUtil.FONTE_NORMAL);
		this.labelGanhoCapital.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		this.labelGanhoCapital.setText("Ganho de Capital - (R$)");
		// A one-pixel bottom matte border underlines each label and acts as the row separator;
		// each of the six labels gets the same treatment.
		this.labelGanhoCapital.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		this.ganhoCapital.setFont(FontesUtil.FONTE_NORMAL);

		this.labelAliquota.setFont(FontesUtil.FONTE_NORMAL);
		this.labelAliquota.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		this.labelAliquota.setText("Alíquota - (%)");
		this.labelAliquota.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		this.aliquota.setFont(FontesUtil.FONTE_NORMAL);

		this.labelImpostoDevido.setFont(FontesUtil.FONTE_NORMAL);
		this.labelImpostoDevido.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		this.labelImpostoDevido.setText("Imposto Devido - (R$)");
		this.labelImpostoDevido.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		this.impostoDevido.setFont(FontesUtil.FONTE_NORMAL);

		this.labelImpostoRendaFonte.setFont(FontesUtil.FONTE_NORMAL);
		this.labelImpostoRendaFonte.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		this.labelImpostoRendaFonte.setText("Imposto sobre a Renda na Fonte (Lei nº 11.033, de 2004) - (R$)");
		this.labelImpostoRendaFonte.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		this.impostoRendaFonte.setFont(FontesUtil.FONTE_NORMAL);

		this.labelImpostoAposCompensacao.setFont(FontesUtil.FONTE_NORMAL);
		this.labelImpostoAposCompensacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		this.labelImpostoAposCompensacao.setText("Imposto Devido após Compensação - (R$)");
		this.labelImpostoAposCompensacao.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		this.impostoAposCompensacao.setFont(FontesUtil.FONTE_NORMAL);

		this.labelImpostoPago.setFont(FontesUtil.FONTE_NORMAL);
		this.labelImpostoPago.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		this.labelImpostoPago.setText("Imposto Pago - (R$)");
		this.labelImpostoPago.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		this.impostoPago.setFont(FontesUtil.FONTE_NORMAL);

		// Horizontally there are two columns. The labels start at 310 pixels and may grow without
		// limit. Of the values, only ganhoCapital has a fixed width of 173; the others take their
		// default size and may grow.
		GroupLayout painelValoresLayout = new GroupLayout(this.painelValores);
		this.painelValores.setLayout(painelValoresLayout);
		painelValoresLayout.setHorizontalGroup(painelValoresLayout.createParallelGroup(GroupLayout.LEADING).
				add(painelValoresLayout.createSequentialGroup().addContainerGap().
						add(painelValoresLayout.createParallelGroup(GroupLayout.TRAILING).
								add(GroupLayout.LEADING, this.labelImpostoPago, GroupLayout.DEFAULT_SIZE, 310, Short.MAX_VALUE).
								add(GroupLayout.LEADING, this.labelImpostoAposCompensacao, GroupLayout.DEFAULT_SIZE, 310, Short.MAX_VALUE).
								add(GroupLayout.LEADING, this.labelImpostoRendaFonte, GroupLayout.PREFERRED_SIZE, 310, Short.MAX_VALUE).
								add(GroupLayout.LEADING, this.labelImpostoDevido, GroupLayout.DEFAULT_SIZE, 310, Short.MAX_VALUE).
								add(GroupLayout.LEADING, this.labelAliquota, GroupLayout.DEFAULT_SIZE, 310, Short.MAX_VALUE).
								add(this.labelGanhoCapital, GroupLayout.DEFAULT_SIZE, 310, Short.MAX_VALUE)).
						addPreferredGap(LayoutStyle.RELATED).
						add(painelValoresLayout.createParallelGroup(GroupLayout.LEADING).
								add(GroupLayout.TRAILING, this.ganhoCapital, GroupLayout.PREFERRED_SIZE, 173, GroupLayout.PREFERRED_SIZE).
								add(this.aliquota, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
								add(this.impostoDevido, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
								add(this.impostoRendaFonte, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
								add(this.impostoAposCompensacao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
								add(this.impostoPago, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).
								addContainerGap()));
		// Forces the six value fields to one common width, the largest of their sizes, so the
		// value column lines up even though only ganhoCapital has an explicit width.
		painelValoresLayout.linkSize(new Component[] { this.aliquota, this.ganhoCapital, this.impostoDevido,
				this.impostoAposCompensacao, this.impostoPago, this.impostoRendaFonte }, GroupLayout.HORIZONTAL);

		// Vertically each row is a trailing-aligned parallel group, so the label and the field
		// share a bottom edge, and rows are separated by UNRELATED gaps. The last three labels are
		// pinned at 14 pixels, and the final growable container gap takes any extra height below
		// the last row.
		painelValoresLayout.setVerticalGroup(painelValoresLayout.createParallelGroup(GroupLayout.LEADING).
				add(painelValoresLayout.createSequentialGroup().addContainerGap().
						add(painelValoresLayout.createParallelGroup(GroupLayout.TRAILING).
								add(this.ganhoCapital, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE).
										add(this.labelGanhoCapital)).
										addPreferredGap(LayoutStyle.UNRELATED).
										add(painelValoresLayout.createParallelGroup(GroupLayout.TRAILING).
												add(this.aliquota, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE).
														add(this.labelAliquota)).
														addPreferredGap(LayoutStyle.UNRELATED).
														add(painelValoresLayout.createParallelGroup(GroupLayout.TRAILING).
																add(this.impostoDevido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE).
																		add(this.labelImpostoDevido)).
																		addPreferredGap(LayoutStyle.UNRELATED).
																		add(painelValoresLayout.createParallelGroup(GroupLayout.TRAILING).
																				add(this.impostoRendaFonte, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
																						GroupLayout.PREFERRED_SIZE).
																						add(this.labelImpostoRendaFonte, GroupLayout.PREFERRED_SIZE,
																								14, GroupLayout.PREFERRED_SIZE)).
																								addPreferredGap(LayoutStyle.UNRELATED).
																								add(painelValoresLayout.createParallelGroup(GroupLayout.TRAILING).
																										add(this.impostoAposCompensacao, GroupLayout.PREFERRED_SIZE,
																												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
																												add(this.labelImpostoAposCompensacao, GroupLayout.PREFERRED_SIZE,
																														14, GroupLayout.PREFERRED_SIZE)).
																														addPreferredGap(LayoutStyle.UNRELATED).
																														add(painelValoresLayout.createParallelGroup(GroupLayout.TRAILING).
																																add(this.impostoPago, GroupLayout.PREFERRED_SIZE,
																																		GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
																																		add(this.labelImpostoPago, GroupLayout.PREFERRED_SIZE,
																																				14, GroupLayout.PREFERRED_SIZE)).
																																				addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// The accessible names repeat the visible label text without its unit suffix. Two of them,
		// impostoDevido and impostoPago, say "em Reais" instead of "- (R$)".
		this.ganhoCapital.getAccessibleContext().setAccessibleName("Ganho de Capital");
		this.aliquota.getAccessibleContext().setAccessibleName("Alíquota");
		this.impostoDevido.getAccessibleContext().setAccessibleName("Imposto Devido em Reais");
		this.impostoRendaFonte.getAccessibleContext().setAccessibleName("Imposto sobre a Renda na Fonte (Lei nº 11.033, de 2004)");
		this.impostoAposCompensacao.getAccessibleContext().setAccessibleName("Imposto Devido após Compensação");
		this.impostoPago.getAccessibleContext().setAccessibleName("Imposto Pago em Reais");

		this.labelTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		this.labelTitulo.setForeground(new Color(0, 74, 106));
		this.labelTitulo.setText("Cálculo do Imposto à Vista");

		// The outer layout puts the 228-pixel title above the box. The box stretches horizontally
		// but stays at its preferred height, and the leftover vertical space falls into the bottom
		// gap.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).
				add(layout.createSequentialGroup().addContainerGap().
						add(layout.createParallelGroup(GroupLayout.LEADING).
								add(this.labelTitulo, GroupLayout.PREFERRED_SIZE, 228, GroupLayout.PREFERRED_SIZE).
								add(this.painelValores, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).
								addContainerGap()));

		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).
				add(layout.createSequentialGroup().addContainerGap().add(this.labelTitulo).
						addPreferredGap(LayoutStyle.RELATED).
						add(this.painelValores, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE).
								addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}

	// ----------------------------------------------------------------------------------------------------------------
	// Métodos dos Paineis
	// ----------------------------------------------------------------------------------------------------------------

	@Override
	public final JComponent getComponentePrincipal()
	{
		// The top row, the capital-gain field, is reported as the principal component.
		return this.ganhoCapital;
	}
}
