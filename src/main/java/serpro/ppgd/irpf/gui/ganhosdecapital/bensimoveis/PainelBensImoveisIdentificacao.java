/*
 * Builds a Swing tab that displays the identification data of one real-estate capital-gain item in
 * three areas: a description field, an address block and an operation block. The no-argument
 * constructor creates every label and editor, styles them, and nests them with GroupLayout:
 * enderecoPanel and operacaoPanel sit inside conteudoPanel, which sits under a title label. The
 * data constructor runs that setup first. It then copies values from an ItemDadosBemImovel into
 * the editors through setInformacao, sets several of the item's fields read-only, and hides or
 * renames widgets based on the operation code and two yes/no answers. getTitulo and
 * getComponentePrincipal give the host of this Aba its tab title and main component.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital.bensimoveis;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCEP;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditLogico;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.ganhosdecapital.bensimoveis.ItemDadosBemImovel;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.Aba;

/**
 * Formulário de identificação dos dados do Ganho de Capital com Bens Imóveis
 */
public class PainelBensImoveisIdentificacao extends PainelDemonstrativoAb implements Aba {

	private static final long serialVersionUID = 1L;

	/**
	 * Shown only when flagVendaParcial is not "N"; the data constructor hides it together with
	 * ganhoAlienacaoAnteriorLabel otherwise.
	 */
	private JEditValor valorVendaParcialAnterior;
	private JEditAlfa bairro;
	private JEditCEP cep;
	private JEditAlfa complemento;
	private JEditValor custoAquisicao;
	/**
	 * Bound to the apuração's permuta cost and labelled by custoAquisicaoTornaLabel; it stays
	 * visible only when the operation code is "9" and indReforma is not "S".
	 */
	private JEditValor custoPermuta;
	private JEditValor custoCorretagem;
	private JEditData dataAlienacao;
	private JEditData dataAquisicao;
	private JEditAlfa descricao;
	/**
	 * Yes/no radio editors. Their background colours and radio opacity are adjusted so the buttons
	 * blend into the white operacaoPanel.
	 */
	private JEditLogico indAlienacaoPrazo;
	private JEditLogico indReforma;
	private JEditLogico flagVendaParcial;
	private JEditAlfa logradouro;
	private JEditAlfa municipio;
	private JEditAlfa naturezaOperacao;
	private JEditAlfa numero;
	private JEditAlfa tipoLogradouro;
	private JEditAlfa uf;
	private JEditValor valorAlienacao;
	private JLabel municipioLabel;
	private JLabel ufLabel;
	private JLabel naturezaLabel;
	private JLabel dataAquisicaoLabel;
	private JLabel tipoLogradouroLabel;
	private JLabel alienacaoPrazoLabel;
	private JLabel reformaLabel;
	private JLabel especificacaoLabel;
	private JLabel logradouroLabel;
	private JLabel numeroLabel;
	private JLabel complementoLabel;
	private JLabel bairroLabel;
	private JLabel cepLabel;
	/**
	 * Nested containers: enderecoPanel and operacaoPanel are titled sections placed inside
	 * conteudoPanel, which the outer layout places under dadosImovelLabel.
	 */
	private JPanel enderecoPanel;
	private JPanel operacaoPanel;
	private JPanel conteudoPanel;
	private JLabel ganhoAlienacaoAnteriorLabel;
	private JLabel vendaParcialLabel;
	private JLabel custoAquisicaoLabel;
	private JLabel custoAquisicaoTornaLabel;
	private JLabel custoCorretagemLabel;
	private JLabel dataAlienacaoLabel;
	private JLabel dadosImovelLabel;
	private JLabel valorAlienacaoLabel;

	/**
	 * Creates every widget and lays out the whole form with empty editors. The data constructor
	 * relies on all fields being non-null after this returns, so any new widget must be
	 * instantiated here before its layout code uses it.
	 */
	public PainelBensImoveisIdentificacao() {
		conteudoPanel = new JPanel();
		enderecoPanel = new JPanel();
		bairroLabel = new JLabel();
		complementoLabel = new JLabel();
		cep = new JEditCEP();
		bairro = new JEditAlfa();
		numero = new JEditAlfa();
		logradouro = new JEditAlfa();
		numeroLabel = new JLabel();
		ufLabel = new JLabel();
		complemento = new JEditAlfa();
		municipioLabel = new JLabel();
		cepLabel = new JLabel();
		logradouroLabel = new JLabel();
		tipoLogradouroLabel = new JLabel();
		tipoLogradouro = new JEditAlfa();
		uf = new JEditAlfa();
		municipio = new JEditAlfa();
		operacaoPanel = new JPanel();
		dataAlienacao = new JEditData();
		dataAquisicao = new JEditData();
		naturezaLabel = new JLabel();
		dataAquisicaoLabel = new JLabel();
		dataAlienacaoLabel = new JLabel();
		indAlienacaoPrazo = new JEditLogico();
		alienacaoPrazoLabel = new JLabel();
		indReforma = new JEditLogico();
		reformaLabel = new JLabel();
		valorAlienacaoLabel = new JLabel();
		valorAlienacao = new JEditValor();
		naturezaOperacao = new JEditAlfa();
		custoCorretagemLabel = new JLabel();
		custoCorretagem = new JEditValor();
		custoAquisicaoLabel = new JLabel();
		custoAquisicao = new JEditValor();
		custoAquisicaoTornaLabel = new JLabel();
		custoPermuta = new JEditValor();
		vendaParcialLabel = new JLabel();
		flagVendaParcial = new JEditLogico();
		ganhoAlienacaoAnteriorLabel = new JLabel();
		valorVendaParcialAnterior = new JEditValor();
		descricao = new JEditAlfa();
		especificacaoLabel = new JLabel();
		dadosImovelLabel = new JLabel();

		// The outer panel keeps its own background, while conteudoPanel below is white with a thin
		// line border, so the content appears as a framed area on the tab.
		setBackground(new Color(241, 245, 249));
		setForeground(new Color(255, 255, 255));

		conteudoPanel.setBackground(new Color(255, 255, 255));
		conteudoPanel.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

		enderecoPanel.setBackground(new Color(255, 255, 255));
		// The titled border uses the same title font and colour as the "Dados da Operação" border
		// and dadosImovelLabel, so all section headings match.
		enderecoPanel.setBorder(BorderFactory.createTitledBorder(null, "Endereço", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, FontesUtil.FONTE_TITULO_NORMAL, new Color(0, 74, 106)));

		bairroLabel.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
		bairroLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		bairroLabel.setText("Bairro/Distrito");

		complementoLabel.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
		complementoLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		complementoLabel.setText("Complemento");

		// Editors get only a font here; their values are filled in by the data constructor.
		cep.setFont(FontesUtil.FONTE_NORMAL);

		bairro.setFont(FontesUtil.FONTE_NORMAL);

		numero.setFont(FontesUtil.FONTE_NORMAL);

		logradouro.setFont(FontesUtil.FONTE_NORMAL);

		numeroLabel.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
		numeroLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		numeroLabel.setText("Número");

		ufLabel.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
		ufLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		ufLabel.setText("UF");

		complemento.setFont(FontesUtil.FONTE_NORMAL);

		municipioLabel.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
		municipioLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		municipioLabel.setText("Município");

		cepLabel.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
		cepLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		cepLabel.setText("CEP");

		logradouroLabel.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
		logradouroLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		logradouroLabel.setText("Logradouro");

		tipoLogradouroLabel.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
		tipoLogradouroLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		tipoLogradouroLabel.setText("Tipo Logradouro");

		// Horizontal layout of the address block in three rows: tipo de logradouro then
		// logradouro; número, complemento and bairro; UF, município and CEP. Fields added with
		// PREFERRED_SIZE, width, PREFERRED_SIZE keep a fixed width (123, 77, 54 and 127 px).
		// Fields added with DEFAULT_SIZE and Short.MAX_VALUE stretch with the panel. The fixed 11
		// px and 122 px gaps close the first and third rows on the right.
		GroupLayout enderecoPanelLayout = new GroupLayout(enderecoPanel);
		enderecoPanel.setLayout(enderecoPanelLayout);
		enderecoPanelLayout.setHorizontalGroup(enderecoPanelLayout.createParallelGroup(GroupLayout.LEADING)
				.add(enderecoPanelLayout.createSequentialGroup()
						.addContainerGap()
						.add(enderecoPanelLayout.createParallelGroup(GroupLayout.LEADING)
								.add(enderecoPanelLayout.createSequentialGroup()
										.add(enderecoPanelLayout.createParallelGroup(GroupLayout.LEADING)
												.add(tipoLogradouroLabel)
												.add(tipoLogradouro, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.RELATED)
										.add(enderecoPanelLayout.createParallelGroup(GroupLayout.LEADING)
												.add(logradouroLabel)
												.add(logradouro, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
										.add(11, 11, 11))
								.add(enderecoPanelLayout.createSequentialGroup()
										.add(enderecoPanelLayout.createParallelGroup(GroupLayout.LEADING)
												.add(numeroLabel)
												.add(numero, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.RELATED)
										.add(enderecoPanelLayout.createParallelGroup(GroupLayout.LEADING)
												.add(complemento, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.add(enderecoPanelLayout.createSequentialGroup()
														.add(complementoLabel)
														.add(0, 0, Short.MAX_VALUE)))
										.addPreferredGap(LayoutStyle.RELATED)
										.add(enderecoPanelLayout.createParallelGroup(GroupLayout.LEADING)
												.add(bairroLabel)
												.add(bairro, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
										.addContainerGap())
								.add(enderecoPanelLayout.createSequentialGroup()
										.add(enderecoPanelLayout.createParallelGroup(GroupLayout.LEADING)
												.add(ufLabel)
												.add(uf, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.RELATED)
										.add(enderecoPanelLayout.createParallelGroup(GroupLayout.LEADING)
												.add(municipioLabel)
												.add(municipio, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
										.addPreferredGap(LayoutStyle.RELATED)
										.add(enderecoPanelLayout.createParallelGroup(GroupLayout.LEADING)
												.add(cep, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
												.add(cepLabel))
										.add(122, 122, 122))))
				);
										// Vertical layout mirrors the three rows: each label sits
										// directly above its field with a 1 px gap. In the third
										// row, the label heights may grow while the fields keep
										// their preferred height.
										enderecoPanelLayout.setVerticalGroup(enderecoPanelLayout.createParallelGroup(GroupLayout.LEADING)
												.add(enderecoPanelLayout.createSequentialGroup()
														.add(enderecoPanelLayout.createParallelGroup(GroupLayout.BASELINE)
																.add(logradouroLabel)
																.add(tipoLogradouroLabel))
														.addPreferredGap(LayoutStyle.RELATED)
														.add(enderecoPanelLayout.createParallelGroup(GroupLayout.TRAILING)
																.add(logradouro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																.add(tipoLogradouro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
														.addPreferredGap(LayoutStyle.RELATED)
														.add(enderecoPanelLayout.createParallelGroup(GroupLayout.LEADING)
																.add(enderecoPanelLayout.createSequentialGroup()
																		.add(enderecoPanelLayout.createParallelGroup(GroupLayout.BASELINE)
																				.add(complementoLabel)
																				.add(numeroLabel))
																		.add(1, 1, 1)
																		.add(enderecoPanelLayout.createParallelGroup(GroupLayout.LEADING)
																				.add(complemento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																				.add(numero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
																.add(enderecoPanelLayout.createSequentialGroup()
																		.add(bairroLabel)
																		.add(1, 1, 1)
																		.add(bairro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
														.addPreferredGap(LayoutStyle.RELATED)
														.add(enderecoPanelLayout.createParallelGroup(GroupLayout.TRAILING)
																.add(enderecoPanelLayout.createSequentialGroup()
																		.add(ufLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																		.addPreferredGap(LayoutStyle.RELATED)
																		.add(uf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																.add(1,
																		enderecoPanelLayout.createSequentialGroup()
																		.add(municipioLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																		.add(1, 1, 1)
																		.add(municipio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																.add(enderecoPanelLayout.createSequentialGroup()
																		.add(cepLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																		.add(1, 1, 1)
																		.add(cep, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
														.addContainerGap())
								);

								// Accessible names are what assistive technology reads for these
								// editors. The logradouro name deliberately differs from its
								// visible label, giving examples of street types instead.
								cep.getAccessibleContext().setAccessibleName("CEP");
								bairro.getAccessibleContext().setAccessibleName("Bairro");
								numero.getAccessibleContext().setAccessibleName("Número");
								logradouro.getAccessibleContext().setAccessibleName("Rua, Avenida, Praça, etc.");
								complemento.getAccessibleContext().setAccessibleName("Complemento");

								// Same white background and titled border style as enderecoPanel,
								// so the two sections look alike inside conteudoPanel.
								operacaoPanel.setBackground(new Color(255, 255, 255));
								operacaoPanel.setBorder(BorderFactory.createTitledBorder(null, "Dados da Operação", TitledBorder.DEFAULT_JUSTIFICATION,
										TitledBorder.DEFAULT_POSITION, FontesUtil.FONTE_TITULO_NORMAL, new Color(0, 74, 106)));

								dataAlienacao.setFont(FontesUtil.FONTE_NORMAL);

								dataAquisicao.setFont(FontesUtil.FONTE_NORMAL);

								naturezaLabel.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
								naturezaLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
								naturezaLabel.setText("Natureza");

								dataAquisicaoLabel.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
								dataAquisicaoLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
								dataAquisicaoLabel.setText("Data de Aquisição");

								dataAlienacaoLabel.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
								dataAlienacaoLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
								dataAlienacaoLabel.setText("Data de Alienação");

								indAlienacaoPrazo.setOrientacaoTexto(0);
								// Both the normal and read-only backgrounds are white, so the
								// radio group looks the same whether or not the bound field is
								// editable.
								indAlienacaoPrazo.setCorBackgroundComponenteNormal(new Color(255, 255, 255));
								indAlienacaoPrazo.setCorBackgroundComponenteReadOnly(new Color(255, 255, 255));
								indAlienacaoPrazo.setForeground(Color.white);

								alienacaoPrazoLabel.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
								alienacaoPrazoLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
								// Wrapping the text in html lets JLabel break the question over
								// several lines instead of widening the column.
								alienacaoPrazoLabel.setText("<html><p>A alienação foi a prazo/prestação?</p></html>");

								indReforma.setOrientacaoTexto(0);
								indReforma.setCorBackgroundComponenteNormal(new Color(255, 255, 255));
								indReforma.setCorBackgroundComponenteReadOnly(new Color(255, 255, 255));

								reformaLabel.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
								reformaLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
								// A long question that can wrap onto several lines; top vertical
								// alignment keeps its first line directly under the previous row.
								reformaLabel.setText("<html><p>Houve no imóvel alienado edificação, ampliação, reforma ou trata-se de imóvel adquirido em partes e em datas diferentes?</p></html>");
								reformaLabel.setVerticalAlignment(SwingConstants.TOP);

								valorAlienacaoLabel.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
								valorAlienacaoLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
								// This text is replaced by "Valor da torna (R$)" in the data
								// constructor when the operation code is "9".
								valorAlienacaoLabel.setText("Valor de Alienação (R$)");

								valorAlienacao.setFont(FontesUtil.FONTE_NORMAL);

								custoCorretagemLabel.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
								custoCorretagemLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
								custoCorretagemLabel.setText("Custo de Corretagem (R$)");

								custoCorretagem.setFont(FontesUtil.FONTE_NORMAL);

								custoAquisicaoLabel.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
								custoAquisicaoLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
								custoAquisicaoLabel.setText("Custo de Aquisição (R$)");

								custoAquisicao.setFont(FontesUtil.FONTE_NORMAL);

								custoAquisicaoTornaLabel.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
								custoAquisicaoTornaLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
								// Label of custoPermuta. The data constructor hides both whenever
								// the operation code is not "9" or indReforma is "S".
								custoAquisicaoTornaLabel.setText("Custo de Aquisição de torna (R$)");

								custoPermuta.setFont(FontesUtil.FONTE_NORMAL);

								vendaParcialLabel.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
								vendaParcialLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
								vendaParcialLabel.setText("<html><p>Já houve alienação parcial desse bem?</p></html>");

								flagVendaParcial.setOrientacaoTexto(0);
								flagVendaParcial.setCorBackgroundComponenteNormal(new Color(255, 255, 255));
								flagVendaParcial.setCorBackgroundComponenteReadOnly(new Color(255, 255, 255));

								ganhoAlienacaoAnteriorLabel.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
								ganhoAlienacaoAnteriorLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
								// Paired with valorVendaParcialAnterior. Both are hidden when
								// flagVendaParcial holds "N".
								ganhoAlienacaoAnteriorLabel.setText("Ganho de Capital da Alienação Anterior (R$)");

								valorVendaParcialAnterior.setFont(FontesUtil.FONTE_NORMAL);

								GroupLayout operacaoPanelLayout = new GroupLayout(operacaoPanel);
								operacaoPanel.setLayout(operacaoPanelLayout);
								// Horizontal layout of the operation block as two columns
								// separated by a 24 px gap. The left column holds natureza, valor
								// de alienação, corretagem and the partial-sale question. The
								// right column is a non-resizable group (false) holding the dates,
								// the instalment question, the acquisition costs and the previous
								// gain. The reforma question and its radios sit on their own at
								// the left edge, below both columns. Most value editors are fixed
								// at 167 px and the radio groups at 192 px. dataAlienacaoLabel is
								// held at 309 px whatever its text, including the longer text set
								// for code "12".
								operacaoPanelLayout.setHorizontalGroup(operacaoPanelLayout.createParallelGroup(GroupLayout.LEADING)
										.add(operacaoPanelLayout.createSequentialGroup()
												.addContainerGap()
												.add(operacaoPanelLayout.createParallelGroup(GroupLayout.LEADING)
														.add(indReforma, GroupLayout.PREFERRED_SIZE, 192, GroupLayout.PREFERRED_SIZE)
														.add(reformaLabel)
														.add(operacaoPanelLayout.createSequentialGroup()
																.add(operacaoPanelLayout.createParallelGroup(GroupLayout.LEADING)
																		.add(valorAlienacao, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE)
																		.add(naturezaLabel)
																		.add(naturezaOperacao, GroupLayout.PREFERRED_SIZE, 271, GroupLayout.PREFERRED_SIZE)
																		.add(custoCorretagemLabel)
																		.add(custoCorretagem, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE)
																		.add(valorAlienacaoLabel)
																		.add(vendaParcialLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																		.add(flagVendaParcial, GroupLayout.PREFERRED_SIZE, 192, GroupLayout.PREFERRED_SIZE))
																.add(24, 24, 24)
																.add(operacaoPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
																		.add(ganhoAlienacaoAnteriorLabel)
																		.add(valorVendaParcialAnterior, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE)
																		.add(alienacaoPrazoLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																		.add(indAlienacaoPrazo, GroupLayout.PREFERRED_SIZE, 192, GroupLayout.PREFERRED_SIZE)
																		.add(custoAquisicaoLabel)
																		.add(custoAquisicao, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE)
																		.add(custoAquisicaoTornaLabel)
																		.add(custoPermuta, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE)
																		.add(operacaoPanelLayout.createSequentialGroup()
																				.add(operacaoPanelLayout.createParallelGroup(GroupLayout.LEADING)
																						.add(dataAquisicao, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
																						.add(dataAquisicaoLabel))
																				.addPreferredGap(LayoutStyle.RELATED)
																				.add(operacaoPanelLayout.createParallelGroup(GroupLayout.LEADING)
																						.add(dataAlienacao, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE)
																						.add(dataAlienacaoLabel, GroupLayout.PREFERRED_SIZE, 309, GroupLayout.PREFERRED_SIZE))))))
												.addContainerGap())
								);
								// Vertical order of the operation block: natureza and the two
								// dates share the first row. Then the instalment question beside
								// valorAlienacao, corretagem beside custoAquisicao, the torna cost
								// alone after an unrelated gap, and the partial-sale question
								// beside the previous gain after a fixed 15 px gap. The reforma
								// question comes last. The radio groups get fixed heights of 20 px
								// or 24 px. The gap before indAlienacaoPrazo can stretch, so a
								// question that wraps onto more lines pushes its radios down
								// instead of overlapping them.
								operacaoPanelLayout.setVerticalGroup(operacaoPanelLayout.createParallelGroup(GroupLayout.LEADING)
										.add(operacaoPanelLayout.createSequentialGroup()
												.add(operacaoPanelLayout.createParallelGroup(GroupLayout.TRAILING)
														.add(operacaoPanelLayout.createSequentialGroup()
																.add(naturezaLabel)
																.add(1, 1, 1)
																.add(naturezaOperacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
														.add(operacaoPanelLayout.createSequentialGroup()
																.add(dataAquisicaoLabel)
																.add(1, 1, 1)
																.add(dataAquisicao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
														.add(operacaoPanelLayout.createSequentialGroup()
																.add(dataAlienacaoLabel)
																.add(1, 1, 1)
																.add(dataAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
												.addPreferredGap(LayoutStyle.RELATED)
												.add(operacaoPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
														.add(operacaoPanelLayout.createSequentialGroup()
																.add(alienacaoPrazoLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																.add(indAlienacaoPrazo, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
														.add(operacaoPanelLayout.createSequentialGroup()
																.add(valorAlienacaoLabel)
																.add(1, 1, 1)
																.add(valorAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
												.addPreferredGap(LayoutStyle.RELATED)
												.add(operacaoPanelLayout.createParallelGroup(GroupLayout.LEADING)
														.add(operacaoPanelLayout.createSequentialGroup()
																.add(custoCorretagemLabel)
																.add(1, 1, 1)
																.add(custoCorretagem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
														.add(operacaoPanelLayout.createSequentialGroup()
																.add(custoAquisicaoLabel)
																.add(1, 1, 1)
																.add(custoAquisicao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
												.addPreferredGap(LayoutStyle.UNRELATED)
												.add(custoAquisicaoTornaLabel)
												.add(1, 1, 1)
												.add(custoPermuta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.add(15, 15, 15)
												.add(operacaoPanelLayout.createParallelGroup(GroupLayout.BASELINE)
														.add(vendaParcialLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
														.add(ganhoAlienacaoAnteriorLabel))
												.addPreferredGap(LayoutStyle.RELATED)
												.add(operacaoPanelLayout.createParallelGroup(GroupLayout.LEADING)
														.add(flagVendaParcial, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
														.add(valorVendaParcialAnterior, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
												.add(7, 7, 7)
												.add(reformaLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.RELATED)
												.add(indReforma, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
												.addContainerGap())
								);

								// Screen-reader names for the date and sale-value editors; the
								// valorAlienacao name keeps "alienação" even when its label is
								// switched to the torna wording.
								dataAlienacao.getAccessibleContext().setAccessibleName("Data de alienação");
								dataAquisicao.getAccessibleContext().setAccessibleName("Data de aquisição");
								valorAlienacao.getAccessibleContext().setAccessibleName("Valor de alienação em reais");

								descricao.setFont(FontesUtil.FONTE_NORMAL);

								especificacaoLabel.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
								especificacaoLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
								especificacaoLabel.setText("Especificação");

								// The especificação label is followed by a fixed 633 px gap, and
								// descricao stretches with an 85 px right margin. Both section
								// panels share one trailing group, so they fill the same width and
								// line up on the right.
								GroupLayout conteudoPanelLayout = new GroupLayout(conteudoPanel);
								conteudoPanel.setLayout(conteudoPanelLayout);
								conteudoPanelLayout.setHorizontalGroup(conteudoPanelLayout.createParallelGroup(GroupLayout.LEADING)
										.add(conteudoPanelLayout.createSequentialGroup()
												.addContainerGap()
												.add(conteudoPanelLayout.createParallelGroup(GroupLayout.LEADING)
														.add(conteudoPanelLayout.createSequentialGroup()
																.add(especificacaoLabel)
																.add(633, 633, 633))
														.add(conteudoPanelLayout.createSequentialGroup()
																.add(descricao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																.add(85, 85, 85))
														.add(GroupLayout.TRAILING, conteudoPanelLayout.createSequentialGroup()
																.add(conteudoPanelLayout.createParallelGroup(GroupLayout.TRAILING)
																		.add(GroupLayout.LEADING, operacaoPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																		.add(enderecoPanel, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
																.addContainerGap())))
								);
								// enderecoPanel has a fixed height of 181 px, while operacaoPanel
								// takes all the remaining vertical space, so resizing the tab only
								// changes the operation block.
								conteudoPanelLayout.setVerticalGroup(conteudoPanelLayout.createParallelGroup(GroupLayout.LEADING)
										.add(conteudoPanelLayout.createSequentialGroup()
												.addContainerGap()
												.add(especificacaoLabel)
												.addPreferredGap(LayoutStyle.RELATED)
												.add(descricao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.RELATED)
												.add(enderecoPanel, GroupLayout.PREFERRED_SIZE, 181, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.RELATED)
												.add(operacaoPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addContainerGap())
								);

								descricao.getAccessibleContext().setAccessibleName("Especificação do imóvel");

								dadosImovelLabel.setFont(FontesUtil.FONTE_TITULO_NORMAL); // NOI18N
								dadosImovelLabel.setForeground(new Color(0, 74, 106));
								dadosImovelLabel.setText("Dados do Imóvel");

								// Outermost layout: the 156 px wide title label on top, with
								// conteudoPanel below it filling the rest of the tab in both
								// directions.
								GroupLayout layout = new GroupLayout(this);
								this.setLayout(layout);
								layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
										.add(layout.createSequentialGroup()
												.addContainerGap()
												.add(layout.createParallelGroup(GroupLayout.LEADING)
														.add(conteudoPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.add(dadosImovelLabel, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE))
												.addContainerGap())
								);
								layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
										.add(layout.createSequentialGroup()
												.addContainerGap()
												.add(dadosImovelLabel)
												.addPreferredGap(LayoutStyle.RELATED)
												.add(conteudoPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addContainerGap())
								);
	}

	/**
	 * Construtor que preenche as informações do formulário com base em dados do imóvel enviado por parâmetro.
	 */
	public PainelBensImoveisIdentificacao(ItemDadosBemImovel itemDadosBemImovel) {
		// Must run first, because every setInformacao and setVisible call below uses widgets
		// created there; without it those fields would be null.
		this();

		// Endereço
		bairro.setInformacao(itemDadosBemImovel.getEnderecoBairro());
		// Each editor receives the matching field object of the item through setInformacao. Values
		// that belong to the calculation are read from getDadosApuracao(), while descriptive data
		// comes straight from the item.
		cep.setInformacao(itemDadosBemImovel.getEnderecoCEP());
		complemento.setInformacao(itemDadosBemImovel.getEnderecoComplemento());

		// Operação
		naturezaOperacao.setInformacao(itemDadosBemImovel.getNomeNaturezaOperacao());
		// Both dates and, further down, custoPermuta and valorAlienacao come from the apuração
		// object, not from the item itself.
		dataAlienacao.setInformacao(itemDadosBemImovel.getDadosApuracao().getDataAlienacao());
		dataAquisicao.setInformacao(itemDadosBemImovel.getDadosApuracao().getDataAquisicao());
		descricao.setInformacao(itemDadosBemImovel.getDescricao());
		indAlienacaoPrazo.setInformacao(itemDadosBemImovel.getIndAlienacaoPrazo());
		custoCorretagem.setInformacao(itemDadosBemImovel.getCustoCorretagem());
		custoAquisicao.setInformacao(itemDadosBemImovel.getCustoAquisicao());
		custoPermuta.setInformacao(itemDadosBemImovel.getDadosApuracao().getCustoPermuta());
		// Deixa os botões de opção transparentes
		for (JRadioButton jrb : indAlienacaoPrazo.getRadios().values()) {
			// Non-opaque radios let the white component background set above show through, instead
			// of each button painting its own background.
			jrb.setOpaque(false);
		}
		indReforma.setInformacao(itemDadosBemImovel.getIndReforma());
		for (JRadioButton jrb : indReforma.getRadios().values()) {
			jrb.setOpaque(false);
		}
		// Bound before the visibility check below, which reads the same flag from the item to
		// decide whether the previous-gain field is shown.
		flagVendaParcial.setInformacao(itemDadosBemImovel.getFlagVendaParcial());
		for (JRadioButton jrb : flagVendaParcial.getRadios().values()) {
			jrb.setOpaque(false);
		}
		valorVendaParcialAnterior.setInformacao(itemDadosBemImovel.getValorVendaParcialAnterior());
		uf.setInformacao(itemDadosBemImovel.getEnderecoNomeUF());
		municipio.setInformacao(itemDadosBemImovel.getEnderecoNomeMunicipio());
		numero.setInformacao(itemDadosBemImovel.getEnderecoNumero());
		tipoLogradouro.setInformacao(itemDadosBemImovel.getTipoLogradouro());
		logradouro.setInformacao(itemDadosBemImovel.getEnderecoLogradouro());
		// Last binding; from here on the constructor changes only labels, read-only flags and
		// visibility.
		valorAlienacao.setInformacao(itemDadosBemImovel.getDadosApuracao().getAlienacao());

		// Alterações dos nomes das labels e exibição de alguns campos
		if ("9".equals(itemDadosBemImovel.getNaturezaOperacao().naoFormatado())) {
			valorAlienacaoLabel.setText("Valor da torna (R$)");
		}

		if ("12".equals(itemDadosBemImovel.getNaturezaOperacao().naoFormatado())) {
			// For code "12" only this date label changes. The torna pair is still hidden by the
			// last check, because "12" is not "9".
			dataAlienacaoLabel.setText("Data trânsito em julgado / escrituração pública");
		}

		// LIBERAR PARA EDICAO
		itemDadosBemImovel.getIndAlienacaoPrazo().setReadOnly(false);
		// CONFIGURAR PARA NÃO EDITÁVEL
		itemDadosBemImovel.getIndAlienacaoPrazo().setReadOnly(true);
		// LIBERAR PARA EDICAO
		itemDadosBemImovel.getCustoCorretagem().setReadOnly(false);
		// CONFIGURAR PARA NÃO EDITÁVEL
		itemDadosBemImovel.getCustoCorretagem().setReadOnly(true);
		// LIBERAR PARA EDICAO
		itemDadosBemImovel.getCustoAquisicao().setReadOnly(false);
		// CONFIGURAR PARA NÃO EDITÁVEL
		itemDadosBemImovel.getCustoAquisicao().setReadOnly(true);
		// As with the three model fields just above, indReforma and flagVendaParcial are first
		// made editable and then read-only, so after this constructor all five item fields are
		// left read-only.
		itemDadosBemImovel.getIndReforma().setReadOnly(false);
		// CONFIGURAR PARA NÃO EDITÁVEL
		itemDadosBemImovel.getIndReforma().setReadOnly(true);
		itemDadosBemImovel.getFlagVendaParcial().setReadOnly(false);
		// CONFIGURAR PARA NÃO EDITÁVEL
		itemDadosBemImovel.getFlagVendaParcial().setReadOnly(true);

		// Oculta a custo aquisição, caso a RESPOSTA DA QUESTÃO "houve no imóvel alienado edificação, ampliação, reforma ou trata
		// se de imóvel adquirido em partes e em datas diferentes?" for SIM ("S")
		if ("S".equals(itemDadosBemImovel.getIndReforma().naoFormatado())) {
			// With indReforma "S", all four acquisition widgets are hidden, including the torna
			// pair even when the code is "9". Any other value, such as "N" or empty, leaves
			// custoAquisicao shown.
			custoAquisicaoLabel.setVisible(false);
			custoAquisicao.setVisible(false);
			custoAquisicaoTornaLabel.setVisible(false);
			custoPermuta.setVisible(false);
		}

		// Oculta o ganho de capital anterior, caso a RESPOSTA DA QUESTÃO "Já houve alienação
		// parcial desse bem?" for NÃO ("N")
		if ("N".equals(itemDadosBemImovel.getFlagVendaParcial().naoFormatado())) {
			// Only the exact value "N" hides these two widgets; any other value, such as "S" or
			// empty, keeps the previous gain visible.
			ganhoAlienacaoAnteriorLabel.setVisible(false);
			valorVendaParcialAnterior.setVisible(false);
		}

		// Oculta o campo custo de aquisição de torna, caso a natureza da operação não seja "9".
		if (!"9".equals(itemDadosBemImovel.getNaturezaOperacao().naoFormatado())) {
			// Overlaps the reforma check above: hiding an already hidden component has no further
			// effect, so the order of these two blocks does not change the outcome.
			custoAquisicaoTornaLabel.setVisible(false);
			custoPermuta.setVisible(false);
		}
	}

	/**
	 * Returns the description editor as the tab's main component; it is the topmost editor in the
	 * form.
	 */
	@Override
	public final JComponent getComponentePrincipal() {
		return descricao;
	}

	/**
	 * Fixed tab title, the same for every item shown.
	 */
	@Override
	public final String getTitulo() {
		return "Identificação";
	}
}
