/*
 * Builds the identification tab for a shareholding capital-gains entry: a titled block with the
 * company name, CNPJ, UF and municipality, and a second block with the operation data. The
 * no-argument constructor only creates, styles and lays out the widgets. The constructor that
 * takes an ItemDadosPSocietarias calls it first, then binds each widget to the matching field of
 * the item. It also fills the species text and the exemption-limit question, and shows or hides
 * parts of the form based on the item's values. The limit used depends on whether the species code
 * is "A". getComponente and getTitulo supply the component and the title that the Aba contract
 * asks for.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital.psocietarias;

import classes.Mensagens;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCNPJ;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditLogico;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.ganhosdecapital.psocietarias.ItemDadosPSocietarias;
import serpro.ppgd.irpf.gui.Aba;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.negocio.Logico;

/**
 * A tab panel whose layout is fixed by the no-argument constructor. Its content only becomes
 * meaningful after the item constructor has bound the fields.
 */
public class PainelPSocietariasIdentificacao extends PainelDemonstrativoAb implements Aba {

	private static final long serialVersionUID = 1L;

	/**
	 * Disabled checkbox that is only a display. The item constructor ticks it when the item's
	 * causa mortis indicator equals Logico.SIM.
	 */
	private JCheckBox chkTransmissaoCausaMortis;

	/**
	 * Holds the gain from the earlier partial sale. It is hidden together with lblGanhoAnterior
	 * when the partial-sale flag is "N".
	 */
	private serpro.ppgd.gui.xbeans.JEditValor ganhoCapitalAlienacaoAnterior;

	private JEditCNPJ cnpjSociedade;

	/**
	 * Yes/no answer to the exemption-limit question. It sits inside painelLimite, so it disappears
	 * whenever that panel is hidden.
	 */
	private JEditLogico indConjuntoBensSuperiorLimite;

	private serpro.ppgd.gui.xbeans.JEditValor custoCorretagem;

	private JEditData dataAlienacao;

	/**
	 * Plain, non-editable text field. The item constructor fills it with the option label of the
	 * species code, not the code itself.
	 */
	private JTextField campoEspecie;

	private JEditLogico indAlienacaoPrazo;

	/**
	 * Yes/no indicator of an earlier partial sale. Its value "N" decides whether the previous-gain
	 * label and field stay visible.
	 */
	private JEditLogico flagVendaParcial;

	private JEditAlfa nomeMunicipio;

	private JEditAlfa nomeSociedade;

	private JEditAlfa nomeUf;

	private JEditValor valorAlienacao;

	private JLabel lblAlienacaoPrazo;

	private JLabel lblEspecie;

	private JLabel lblCustoCorretagem;

	private JLabel lblNomeSociedade;

	private JLabel lblCnpjSociedade;

	private JLabel lblMunicipio;

	private JLabel lblUf;

	private JLabel lblValorAlienacao;

	private JPanel painelEspecificacao;

	private JPanel painelDadosOperacao;

	private JPanel painelPrincipal;

	/**
	 * Label shown and hidden together with ganhoCapitalAlienacaoAnterior.
	 */
	private JLabel lblGanhoAnterior;

	private JLabel lblVendaParcial;

	/**
	 * Its text changes to the court-decision / public-deed wording when the causa mortis indicator
	 * is "1".
	 */
	private JLabel lblDataAlienacao;

	private JLabel lblTitulo;

	/**
	 * Sub-panel that groups the limit question and its yes/no answer, so that a single setVisible
	 * call hides both.
	 */
	private JPanel painelLimite;

	/**
	 * Its text is replaced by the item constructor with a message built from the sale month/year
	 * and the limit text for the species.
	 */
	private JLabel lblPerguntaLimite;

	/**
	 * Construtor novo. Inicialização dos componentes.
	 */
	public PainelPSocietariasIdentificacao() {
		// The superclass is set up before any child component is created.
		super();

		new ButtonGroup();
		// Every widget is created before any layout is built, because the GroupLayout calls below
		// refer to all of them.
		painelPrincipal = new javax.swing.JPanel();
		painelEspecificacao = new javax.swing.JPanel();
		lblNomeSociedade = new javax.swing.JLabel();
		lblCnpjSociedade = new javax.swing.JLabel();
		nomeSociedade = new JEditAlfa();
		cnpjSociedade = new JEditCNPJ();
		lblMunicipio = new javax.swing.JLabel();
		lblUf = new javax.swing.JLabel();
		nomeUf = new JEditAlfa();
		nomeMunicipio = new JEditAlfa();
		painelDadosOperacao = new javax.swing.JPanel();
		lblAlienacaoPrazo = new javax.swing.JLabel();
		indAlienacaoPrazo = new JEditLogico();
		lblEspecie = new javax.swing.JLabel();
		custoCorretagem = new JEditValor();
		dataAlienacao = new JEditData();
		lblValorAlienacao = new javax.swing.JLabel();
		lblDataAlienacao = new javax.swing.JLabel();
		painelLimite = new JPanel();
		lblPerguntaLimite = new javax.swing.JLabel();
		indConjuntoBensSuperiorLimite = new JEditLogico();
		valorAlienacao = new JEditValor();
		lblCustoCorretagem = new javax.swing.JLabel();
		chkTransmissaoCausaMortis = new javax.swing.JCheckBox();
		campoEspecie = new javax.swing.JTextField();
		lblVendaParcial = new javax.swing.JLabel();
		flagVendaParcial = new JEditLogico();
		lblGanhoAnterior = new javax.swing.JLabel();
		ganhoCapitalAlienacaoAnterior = new JEditValor();
		lblTitulo = new JLabel();

		// Light background for the tab itself; painelPrincipal and the two titled blocks paint
		// white on top of it.
		setBackground(new java.awt.Color(241, 245, 249));
		setForeground(new java.awt.Color(255, 255, 255));

		painelPrincipal.setBackground(new java.awt.Color(255, 255, 255));
		painelPrincipal.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(211, 222, 232)));

		painelEspecificacao.setBackground(new java.awt.Color(255, 255, 255));
		painelEspecificacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Especificação", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, FontesUtil.FONTE_TITULO_NORMAL, new java.awt.Color(0, 74, 106)));

		lblNomeSociedade.setFont(FontesUtil.FONTE_NORMAL);
		lblNomeSociedade.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblNomeSociedade.setText("Nome da sociedade");

		lblCnpjSociedade.setFont(FontesUtil.FONTE_NORMAL);
		lblCnpjSociedade.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblCnpjSociedade.setText("CNPJ da sociedade");

		nomeSociedade.setFont(FontesUtil.FONTE_NORMAL);

		cnpjSociedade.setFont(FontesUtil.FONTE_NORMAL);

		lblMunicipio.setFont(FontesUtil.FONTE_NORMAL);
		lblMunicipio.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblMunicipio.setText("Município");

		lblUf.setFont(FontesUtil.FONTE_NORMAL);
		lblUf.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblUf.setText("UF");

		org.jdesktop.layout.GroupLayout painelEspecificacaoLayout = new org.jdesktop.layout.GroupLayout(painelEspecificacao);
		painelEspecificacao.setLayout(painelEspecificacaoLayout);
		// Horizontal layout: the name column (label over a field with a preferred width of 416
		// that can grow) sits beside the CNPJ column (fixed at 168). Below them, UF (71) and
		// municipality (333) sit side by side, separated by an unrelated gap.
		painelEspecificacaoLayout.setHorizontalGroup(painelEspecificacaoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(painelEspecificacaoLayout.createSequentialGroup().addContainerGap().add(painelEspecificacaoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(painelEspecificacaoLayout.createSequentialGroup().add(painelEspecificacaoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(painelEspecificacaoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
				.add(lblNomeSociedade).add(nomeSociedade, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 416, Short.MAX_VALUE)).add(painelEspecificacaoLayout.createSequentialGroup().add(lblUf).add(70, 70, 70).add(lblMunicipio)))
				.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
				.add(painelEspecificacaoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(lblCnpjSociedade).add(cnpjSociedade, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 168,
						org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))).add(painelEspecificacaoLayout.createSequentialGroup().add(nomeUf, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 71, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED).add(
				nomeMunicipio, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 333, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))).addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// Vertical layout: each label sits 1 pixel above its field. The name and CNPJ pairs are
		// aligned at their bottom edges, and the UF/municipality labels share a baseline above
		// their two fields.
		painelEspecificacaoLayout.setVerticalGroup(painelEspecificacaoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(painelEspecificacaoLayout.createSequentialGroup().add(painelEspecificacaoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING).add(painelEspecificacaoLayout.createSequentialGroup().add(lblNomeSociedade).add(1, 1, 1).add(nomeSociedade,
				org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).add(
				painelEspecificacaoLayout.createSequentialGroup().add(lblCnpjSociedade).add(1, 1, 1).add(cnpjSociedade, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
				.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(painelEspecificacaoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(lblUf).add(lblMunicipio, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 14, org.jdesktop
						.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
				.add(painelEspecificacaoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(nomeUf, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				.add(nomeMunicipio, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// Only the name and CNPJ fields receive accessible names here; UF and municipality get
		// none.
		nomeSociedade.getAccessibleContext().setAccessibleName("Nome da sociedade");
		cnpjSociedade.getAccessibleContext().setAccessibleName("CNPJ da sociedade");

		painelDadosOperacao.setBackground(new java.awt.Color(255, 255, 255));
		painelDadosOperacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Dados da Operação", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, FontesUtil.FONTE_TITULO_NORMAL, new java.awt.Color(0, 74, 106)));

		lblAlienacaoPrazo.setFont(FontesUtil.FONTE_NORMAL);
		lblAlienacaoPrazo.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblAlienacaoPrazo.setText("A alienação foi a prazo/prestação?");

		indAlienacaoPrazo.setOrientacaoTexto(0);

		lblEspecie.setFont(FontesUtil.FONTE_NORMAL);
		lblEspecie.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblEspecie.setText("Qual a Espécie de Participação?");

		custoCorretagem.setFont(FontesUtil.FONTE_NORMAL);

		dataAlienacao.setFont(FontesUtil.FONTE_NORMAL);

		lblValorAlienacao.setFont(FontesUtil.FONTE_NORMAL);
		lblValorAlienacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblValorAlienacao.setText("Valor de Alienação (R$)");

		lblDataAlienacao.setFont(FontesUtil.FONTE_NORMAL);
		lblDataAlienacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblDataAlienacao.setText("Data de Alienação");

		// Transparent and borderless so the question blends into the white operation block instead
		// of looking like a separate box.
		painelLimite.setBorder(null);
		painelLimite.setOpaque(false);
		painelLimite.setPreferredSize(new java.awt.Dimension(326, 74));

		lblPerguntaLimite.setFont(FontesUtil.FONTE_NORMAL);
		lblPerguntaLimite.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		// Placeholder text only; when the panel is built from an item, this is overwritten at the
		// species check with a message that includes the real month/year and limit.
		lblPerguntaLimite.setText("<html>O valor do conjunto dos bens ou direitos da mesma natureza, alieanados em (mes/ano), é superior a R$ 20.000,00?</html>");

		indConjuntoBensSuperiorLimite.setOrientacaoTexto(0);

		// Stacks the question label (32 pixels high, able to stretch to the panel width) above the
		// answer indicator (186 wide). A trailing gap absorbs any extra height.
		org.jdesktop.layout.GroupLayout painelPerguntaLayout = new org.jdesktop.layout.GroupLayout(painelLimite);
		painelLimite.setLayout(painelPerguntaLayout);
		painelPerguntaLayout.setHorizontalGroup(painelPerguntaLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				painelPerguntaLayout.createSequentialGroup().add(painelPerguntaLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
						painelPerguntaLayout.createSequentialGroup().add(indConjuntoBensSuperiorLimite, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 186, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(0, 0,	Short.MAX_VALUE)).add(lblPerguntaLimite, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,	666, Short.MAX_VALUE)).addContainerGap()));
		painelPerguntaLayout.setVerticalGroup(painelPerguntaLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				painelPerguntaLayout.createSequentialGroup().add(lblPerguntaLimite, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 32,
						org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(indConjuntoBensSuperiorLimite, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE)));

		valorAlienacao.setFont(FontesUtil.FONTE_NORMAL);

		lblCustoCorretagem.setFont(FontesUtil.FONTE_NORMAL);
		lblCustoCorretagem.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblCustoCorretagem.setText("Custo de Corretagem (R$)");

		chkTransmissaoCausaMortis.setBackground(new java.awt.Color(255, 255, 255));
		chkTransmissaoCausaMortis.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		chkTransmissaoCausaMortis.setText("Transmissão Causa Mortis");
		// Disabled so the user cannot change it; its selected state comes only from the item.
		chkTransmissaoCausaMortis.setEnabled(false);
		chkTransmissaoCausaMortis.setVerticalTextPosition(javax.swing.AbstractButton.TOP);

		// Read-only because the species comes from the item and is shown as descriptive text.
		campoEspecie.setEditable(false);
		campoEspecie.setFont(FontesUtil.FONTE_NORMAL);

		lblVendaParcial.setFont(FontesUtil.FONTE_NORMAL);
		lblVendaParcial.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblVendaParcial.setText("<html><p>Já houve alienação parcial desse bem?</p></html>");

		flagVendaParcial.setOrientacaoTexto(0);
		// Both the normal and the read-only background are set to white, so the flag looks the
		// same in either state against the white block.
		flagVendaParcial.setCorBackgroundComponenteNormal(new java.awt.Color(255, 255, 255));
		flagVendaParcial.setCorBackgroundComponenteReadOnly(new java.awt.Color(255, 255, 255));

		lblGanhoAnterior.setFont(FontesUtil.FONTE_NORMAL);
		lblGanhoAnterior.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblGanhoAnterior.setText("Ganho de Capital da Alienação Anterior (R$)");

		ganhoCapitalAlienacaoAnterior.setFont(FontesUtil.FONTE_NORMAL);

		org.jdesktop.layout.GroupLayout painelDadosOperacaoLayout = new org.jdesktop.layout.GroupLayout(painelDadosOperacao);
		painelDadosOperacao.setLayout(painelDadosOperacaoLayout);
		// Horizontal layout of the operation block. painelLimite spans the full width (preferred
		// 678). The remaining rows are left-aligned: species (483) with a 54-pixel gap before the
		// date (100); value (132) beside the installment indicator (122); brokerage cost (132);
		// the causa mortis checkbox (204); and the partial-sale flag (192), 24 pixels before the
		// previous gain (167).
		painelDadosOperacaoLayout.setHorizontalGroup(painelDadosOperacaoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				painelDadosOperacaoLayout.createSequentialGroup().addContainerGap().add(painelDadosOperacaoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				painelDadosOperacaoLayout.createSequentialGroup().add(painelLimite, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 678, Short.MAX_VALUE).addContainerGap()).add(
				painelDadosOperacaoLayout.createSequentialGroup().add(
						painelDadosOperacaoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(custoCorretagem, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 132,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(lblCustoCorretagem).add(
								painelDadosOperacaoLayout.createSequentialGroup().add(
										painelDadosOperacaoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(valorAlienacao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 132, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(lblValorAlienacao))
												.addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED).add(
												painelDadosOperacaoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(indAlienacaoPrazo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 122,
																org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(lblAlienacaoPrazo)))
								.add(chkTransmissaoCausaMortis, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 204, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(
										painelDadosOperacaoLayout.createSequentialGroup().add(
												painelDadosOperacaoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
														.add(lblEspecie).add(campoEspecie, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 483,
																org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).add(54, 54,
												54).add(painelDadosOperacaoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(dataAlienacao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(lblDataAlienacao)))
								.add(
										painelDadosOperacaoLayout.createSequentialGroup().add(
												painelDadosOperacaoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(lblVendaParcial,
																org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
														.add(flagVendaParcial, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 192, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).add(
												24, 24, 24).add(painelDadosOperacaoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false).add(lblGanhoAnterior).add(ganhoCapitalAlienacaoAnterior, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 167,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))).add(0, 0, Short.MAX_VALUE)))));
		// Vertical order, top to bottom: species/date labels, a 7-pixel gap, then species/date
		// fields; causa mortis checkbox; value/installment labels and fields; brokerage label, 4
		// pixels, brokerage field; painelLimite; partial-sale/previous-gain labels and fields. The
		// partial-sale flag is fixed at 20 pixels high.
		painelDadosOperacaoLayout.setVerticalGroup(painelDadosOperacaoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				painelDadosOperacaoLayout.createSequentialGroup().add(
						painelDadosOperacaoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(lblEspecie).add(lblDataAlienacao)).add(7, 7,
						7).add(painelDadosOperacaoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(dataAlienacao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(
				campoEspecie, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(chkTransmissaoCausaMortis).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(
				painelDadosOperacaoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(lblValorAlienacao).add(lblAlienacaoPrazo)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(
				painelDadosOperacaoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING).add(indAlienacaoPrazo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(valorAlienacao,
						org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED).add(
				lblCustoCorretagem).add(4, 4, 4).add(custoCorretagem, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
				org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED).add(painelLimite,	org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(
						painelDadosOperacaoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(lblVendaParcial, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(lblGanhoAnterior)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(
						painelDadosOperacaoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(flagVendaParcial, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(ganhoCapitalAlienacaoAnterior,	org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addContainerGap(28, Short.MAX_VALUE)));

		custoCorretagem.getAccessibleContext().setAccessibleName("Custo de Corretagem");

		dataAlienacao.getAccessibleContext().setAccessibleName("Data de alienação");

		valorAlienacao.getAccessibleContext().setAccessibleName("Valor de Alienação");

		org.jdesktop.layout.GroupLayout painelPrincipalLayout = new org.jdesktop.layout.GroupLayout(painelPrincipal);
		painelPrincipal.setLayout(painelPrincipalLayout);
		// The operation block is given a standard container gap on the left and the specification
		// block a fixed 12 pixels. Both stretch to the available width.
		painelPrincipalLayout.setHorizontalGroup(painelPrincipalLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				org.jdesktop.layout.GroupLayout.TRAILING,
				painelPrincipalLayout.createSequentialGroup().add(
						painelPrincipalLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING).add(painelPrincipalLayout.createSequentialGroup().addContainerGap().add(painelDadosOperacao, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).add(
				painelPrincipalLayout.createSequentialGroup().add(12, 12, 12).add(painelEspecificacao, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))).addContainerGap()));
		// Specification block at its preferred height on top; the operation block below takes any
		// extra vertical space.
		painelPrincipalLayout.setVerticalGroup(painelPrincipalLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				painelPrincipalLayout.createSequentialGroup().addContainerGap().add(painelEspecificacao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(painelDadosOperacao, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE).addContainerGap()));

		lblTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		lblTitulo.setForeground(new java.awt.Color(0, 74, 106));
		lblTitulo.setText("Dados da Participação Societária");

		org.jdesktop.layout.GroupLayout painelLayout = new org.jdesktop.layout.GroupLayout(this);
		setLayout(painelLayout);
		// The title is fixed at 370 wide above the main panel, and the main panel fills the rest
		// of the tab.
		painelLayout.setHorizontalGroup(painelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				painelLayout.createSequentialGroup().addContainerGap().add(
						painelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(painelPrincipal, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
				painelLayout.createSequentialGroup().add(lblTitulo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 370, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(0, 0, Short.MAX_VALUE))).addContainerGap()));
		painelLayout.setVerticalGroup(painelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				painelLayout.createSequentialGroup().addContainerGap().add(lblTitulo).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(painelPrincipal, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
	}

	/** Construtor que vincula os campos ao item de participação societária. */
	public PainelPSocietariasIdentificacao(ItemDadosPSocietarias itemDadosPSocietarias) {
		// Runs the no-argument constructor first, so every widget and layout exists before the
		// item's data is bound to it below.
		this();
		// Each edit widget receives the matching Informacao of the item. Note that nomeSociedade
		// is bound to the item's description field.
		cnpjSociedade.setInformacao(itemDadosPSocietarias.getCNPJSociedade());
		dataAlienacao.setInformacao(itemDadosPSocietarias.getDataAlienacao());
		indAlienacaoPrazo.setInformacao(itemDadosPSocietarias.getIndAlienacaoPrazo());
		nomeMunicipio.setInformacao(itemDadosPSocietarias.getNomeMunicipio());
		nomeSociedade.setInformacao(itemDadosPSocietarias.getDescricao());
		nomeUf.setInformacao(itemDadosPSocietarias.getNomeUf());
		valorAlienacao.setInformacao(itemDadosPSocietarias.getValorAlienacao());
		custoCorretagem.setInformacao(itemDadosPSocietarias.getCustoCorretagem());
		indConjuntoBensSuperiorLimite.setInformacao(itemDadosPSocietarias.getIndConjuntoBensSuperiorAoLimiteIsencao());

		// Month/year text for the limit question. It falls back to "mês/ano" when the sale date is
		// empty or not valid.
		String strDataAlienacao = "";
		if (itemDadosPSocietarias.getDataAlienacao().isVazio() || !itemDadosPSocietarias.getDataAlienacao().isValido()) {
			strDataAlienacao = "mês/ano";
		} else {
			// Drops the first three characters of the formatted date. For a value shaped
			// dd/mm/aaaa this leaves mm/aaaa.
			strDataAlienacao = itemDadosPSocietarias.getDataAlienacao().formatado().substring(3);
		}

		// Threshold compared against the sale value further down. Both branches below overwrite
		// it, so the initial 0 is never used in the comparison.
		double valorLimiteIsencao = 0;
		if ("A".equals(itemDadosPSocietarias.getEspecie().naoFormatado())) {
			// Dados sobre ações
			lblPerguntaLimite.setText(Mensagens.getMensagem("gcap_pergunta_limite_isencao", new String[] { strDataAlienacao, ItemDadosPSocietarias.LIMITE_ACOES }));
			valorLimiteIsencao = ItemDadosPSocietarias.VALOR_LIMITE_ACOES;
		} else {
			// Dados sobre as demais espécies de participação
			lblPerguntaLimite.setText(Mensagens.getMensagem("gcap_pergunta_limite_isencao", new String[] { strDataAlienacao, ItemDadosPSocietarias.LIMITE_OUTROS }));
			valorLimiteIsencao = ItemDadosPSocietarias.VALOR_LIMITE_OUTROS;
		}

		// Each pair of calls toggles read-only off and then on, so the item's installment, species
		// and limit indicators end up read-only.
		itemDadosPSocietarias.getIndAlienacaoPrazo().setReadOnly(false);
		itemDadosPSocietarias.getIndAlienacaoPrazo().setReadOnly(true);
		itemDadosPSocietarias.getEspecie().setReadOnly(false);
		itemDadosPSocietarias.getEspecie().setReadOnly(true);
		itemDadosPSocietarias.getIndConjuntoBensSuperiorAoLimiteIsencao().setReadOnly(false);
		itemDadosPSocietarias.getIndConjuntoBensSuperiorAoLimiteIsencao().setReadOnly(true);
		// Looks up the display label of the current species code and shows it in the read-only
		// text field.
		campoEspecie.setText(itemDadosPSocietarias.getEspecie().getLabelOpcao(itemDadosPSocietarias.getEspecie().naoFormatado()));

		// Radio buttons are made non-opaque so the panel's white background shows through behind
		// them. The same is done for each yes/no widget.
		for (JRadioButton jRadioButton : indAlienacaoPrazo.getRadios().values()) {
			jRadioButton.setOpaque(false);
		}

		for (JRadioButton jRadioButton : indConjuntoBensSuperiorLimite.getRadios().values()) {
			jRadioButton.setOpaque(false);
		}

		// Binding the partial-sale flag is followed by clearing the opacity of its radios and
		// leaving the item's flag read-only, the same treatment the other indicators received
		// above.
		flagVendaParcial.setInformacao(itemDadosPSocietarias.getFlagVendaParcial());
		for (JRadioButton jRadioButton : flagVendaParcial.getRadios().values()) {
			jRadioButton.setOpaque(false);
		}
		itemDadosPSocietarias.getFlagVendaParcial().setReadOnly(false);
		itemDadosPSocietarias.getFlagVendaParcial().setReadOnly(true);
		// The previous-gain field is bound to the item's previous partial-sale value.
		ganhoCapitalAlienacaoAnterior.setInformacao(itemDadosPSocietarias.getValorVendaParcialAnterior());

		// Becomes true only when the sale value parses and exceeds the threshold chosen by
		// species.
		boolean oculta = false;
		try {
			// The unformatted value has its decimal comma turned into a dot before parsing. For
			// example, "25000,00" becomes 25000.0; against a threshold of 20000.0 that sets oculta
			// to true.
			Double valor = Double.valueOf(itemDadosPSocietarias.getValorAlienacao().naoFormatado().replace(',', '.'));
			if (valor > valorLimiteIsencao) {
				oculta = true; // se o valor de alienação for maior que o limite, oculta a pergunta.
			}
		} catch (Exception e) {
			// A value that cannot be parsed, such as an empty string, throws here. The trace is
			// printed and oculta stays false, so only the empty-indicator test below can hide the
			// question.
			e.printStackTrace();
		}
		// Se nao tiver valor selecionado ou o valor de alienação for maior que o limite, oculta a pergunta.
		if (itemDadosPSocietarias.getIndConjuntoBensSuperiorAoLimiteIsencao().isVazio() || oculta) {
			painelLimite.setVisible(false);
		}
		// Se no campo existe o indicador
		if (itemDadosPSocietarias.getIndTransmissaoCausaMortis().naoFormatado().equals(Logico.SIM)) {
			chkTransmissaoCausaMortis.setSelected(true);
		}

		// Indicador "1": transmissão por causa mortis.
		if ("1".equals(itemDadosPSocietarias.getIndTransmissaoCausaMortis().naoFormatado())) {
			this.lblDataAlienacao.setText("Data trânsito em julgado / escrituração pública");
		}

		// Only the exact value "N" hides the previous gain; an empty or any other value leaves the
		// label and field visible.
		if ("N".equals(itemDadosPSocietarias.getFlagVendaParcial().naoFormatado())) {
			this.lblGanhoAnterior.setVisible(false);
			this.ganhoCapitalAlienacaoAnterior.setVisible(false);
		}
	}

	/**
	 * Returns the company-name field as the component this tab exposes through Aba.
	 */
	@Override
	public final JComponent getComponente() {
		return nomeSociedade;
	}

	/**
	 * The fixed tab title, which does not depend on the bound item.
	 */
	@Override
	public final String getTitulo() {
		return "Identificação";
	}
}
