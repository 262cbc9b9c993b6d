/*
 * Builds a Swing form that shows the identification data of one item with income in both reais and
 * foreign currency, laid out in four bordered sections: acquirer, asset, operation with values,
 * and tax paid abroad. The no-argument constructor creates and arranges every widget through
 * initComponents. The item constructor then runs it and binds each edit widget to a property taken
 * from the item's Identificacao, DadoME and DadoReais parts. Layout uses the swing-layout
 * GroupLayout, where each container gets one horizontal and one vertical group tree built from the
 * same components.
 */
package serpro.ppgd.irpf.gui.moedaestrangeira.rendreaisme;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditLogico;
import serpro.ppgd.gui.xbeans.JEditNI;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.moedaestrangeira.Identificacao;
import serpro.ppgd.irpf.moedaestrangeira.rendme.DadoME;
import serpro.ppgd.irpf.moedaestrangeira.rendreais.DadoReais;
import serpro.ppgd.irpf.moedaestrangeira.rendreaisme.ItemDadosRendReaisME;

/**
 * Its edit widgets stay unbound and empty until a constructor that receives an item sets their
 * information.
 */
public class PainelGCMERendReaisMEIdentificacao extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Edit widgets that the item constructor binds to model properties; each one is also placed in
	 * one of the section panels by initComponents.
	 */
	private JEditData dataAlienacao;
    private JEditData dataAquisicao;
    private JEditAlfa descricaoOperacao;
    private JEditAlfa enderecoBem;
    private JEditAlfa descricaoBem;
    private JEditNI cpfCnpjAdquirente;
    private JEditAlfa nomeAdquirente;
    private JEditAlfa nomePaisImpostoPago;
    private JEditValor valorAlienacaoDolares;
    private JEditValor valorAlienacaoReais;
    private JEditValor valorAquisicaoDolares;
    private JEditValor valorAquisicaoReais;
    private JEditValor valorImpostoPagoExterior;
    /**
     * Static captions; each is configured once in initComponents and never touched again.
     */
    private JLabel labelPais;
    private JLabel labelValorAlienacaoReais;
    private JLabel labelCustoAquisicaoDolares;
    private JLabel labelValorAlienacaoDolares;
    private JLabel labelAlienacaoOuPrestacao;
    private JLabel labelValorImpostoReais;
    private JLabel labelTitulo;
    private JLabel labelNome;
    private JLabel labelCpfCnpj;
    private JLabel labelEspecificacao;
    private JLabel labelEnderecoImovel;
    private JLabel labelNatureza;
    private JLabel labelDataAquisicao;
    private JLabel labelDataAlienacao;
    private JLabel labelCustoAquisicaoReais;
    /**
     * Section containers nested inside panelConteudo; panelAquisicao sits inside panelOperacao
     * rather than directly in panelConteudo.
     */
    private JPanel panelAdquirente;
    private JPanel panelBem;
    private JPanel panelOperacao;
    private JPanel panelAquisicao;
    private JPanel panelImpostoExterior;
    private JPanel panelConteudo;
    /**
     * Yes/no widget whose radio buttons are reached through getRadios(), so the item constructor
     * can restyle them after binding.
     */
    private JEditLogico indicadorPrestacao;
    
    /**
     * Constructor for PainelGCMERendReaisMEIdentificacao.
     */
    public PainelGCMERendReaisMEIdentificacao() {
		// Every field is null until this runs, so any constructor that binds data must call it
		// first.
		initComponents();
    }

	public PainelGCMERendReaisMEIdentificacao(ItemDadosRendReaisME itemRendReaisME) {
		// Delegates to the no-argument constructor so all widgets exist before the setInformacao
		// calls below dereference them.
		this();
		
		// The item and each of its three parts must be non-null; a null item fails on this line,
		// and a null part fails at its first setInformacao call.
		Identificacao identificacao = itemRendReaisME.getIdentificacao();
		DadoME dadoME = itemRendReaisME.getDadoME();
		DadoReais dadoReais = itemRendReaisME.getDadoReais();
		
		// Operation, asset and acquirer fields all read from Identificacao; each widget is bound
		// to the property object itself, not to a copy of its current text.
		dataAlienacao.setInformacao(identificacao.getDataAlienacao());
		dataAquisicao.setInformacao(identificacao.getDataAquisicao());
		descricaoOperacao.setInformacao(identificacao.getDescricaoOperacao());
		enderecoBem.setInformacao(identificacao.getEnderecoBem());
		descricaoBem.setInformacao(identificacao.getDescricaoBem());
		cpfCnpjAdquirente.setInformacao(identificacao.getNumeroAdquirente());
		nomeAdquirente.setInformacao(identificacao.getNomeAdquirente());
		
		// The US$ fields take the foreign-currency part (DadoME), while the R$ fields take the
		// reais part (DadoReais), so the two currency rows of the acquisition grid come from
		// different objects.
		valorAlienacaoDolares.setInformacao(dadoME.getAlienacao());
		valorAlienacaoReais.setInformacao(dadoReais.getAlienacao());
		valorAquisicaoDolares.setInformacao(dadoME.getAquisicao());
		valorAquisicaoReais.setInformacao(dadoReais.getAquisicao());

		// Binding comes before the loop because the radios are looked up from the widget after it
		// has its information.
		indicadorPrestacao.setInformacao(identificacao.getIndicadorPrestacao());
		// Turning opacity off stops each radio button from painting its own background, so the
		// white operation panel shows through behind it.
		for (JRadioButton radio : indicadorPrestacao.getRadios().values()) {
			radio.setOpaque(false);
		}
		// The tax-paid-abroad section reads both its value and its country from Identificacao, not
		// from the currency parts.
		valorImpostoPagoExterior.setInformacao(identificacao.getValorImpostoPagoExterior());
		nomePaisImpostoPago.setInformacao(identificacao.getNomePaisImpostoPago());
		
		// After this pair the indicator property ends read-only, whatever its earlier state was,
		// so the radios show the value without accepting edits through the property.
		identificacao.getIndicadorPrestacao().setReadOnly(false);
		identificacao.getIndicadorPrestacao().setReadOnly(true);
	}

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
		// All components are created before any is configured, because each layout block below
		// refers to widgets that belong to other sections.
		panelConteudo = new JPanel();
		panelImpostoExterior = new JPanel();
		nomePaisImpostoPago = new JEditAlfa();
		labelPais = new JLabel();
		labelValorImpostoReais = new JLabel();
		valorImpostoPagoExterior = new JEditValor();
		panelBem = new JPanel();
		labelEspecificacao = new JLabel();
		enderecoBem = new JEditAlfa();
		labelEnderecoImovel = new JLabel();
		descricaoBem = new JEditAlfa();
		panelOperacao = new JPanel();
		labelNatureza = new JLabel();
		labelDataAquisicao = new JLabel();
		labelDataAlienacao = new JLabel();
		descricaoOperacao = new JEditAlfa();
		dataAquisicao = new JEditData();
		dataAlienacao = new JEditData();
		panelAquisicao = new JPanel();
		valorAquisicaoReais = new JEditValor();
		labelCustoAquisicaoReais = new JLabel();
		labelValorAlienacaoReais = new JLabel();
		valorAlienacaoReais = new JEditValor();
		labelCustoAquisicaoDolares = new JLabel();
		valorAquisicaoDolares = new JEditValor();
		valorAlienacaoDolares = new JEditValor();
		labelValorAlienacaoDolares = new JLabel();
		labelAlienacaoOuPrestacao = new JLabel();
		indicadorPrestacao = new JEditLogico();
		panelAdquirente = new JPanel();
		labelNome = new JLabel();
		labelCpfCnpj = new JLabel();
		cpfCnpjAdquirente = new JEditNI();
		nomeAdquirente = new JEditAlfa();
		labelTitulo = new JLabel();

		//======== this ========
		setBackground(new Color(241, 245, 249));
		setForeground(new Color(255, 255, 255));

		//======== panelConteudo ========
		{
			// The line border frames the whole content block; each section inside adds its own
			// titled border.
			panelConteudo.setBackground(new Color(255, 255, 255));
			panelConteudo.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

			//======== panelImpostoExterior ========
			{
				panelImpostoExterior.setBackground(new Color(255, 255, 255));
				// The null border argument lets the titled border fall back to its default line,
				// and only the title text, font and color are given here.
				panelImpostoExterior.setBorder(BorderFactory.createTitledBorder(null, "Imposto Pago no Exterior",
						TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.DEFAULT_POSITION,
						FontesUtil.FONTE_TITULO_MENOR,
						new Color(0, 74, 106)));

				//---- labelPais ----
				labelPais.setFont(FontesUtil.FONTE_NORMAL);
				labelPais.setForeground(FontesUtil.COR_TEXTO_NORMAL);
				labelPais.setText("Pa\u00eds com Acordo Internacional/Reciprocidade de Tratamento");

				//---- labelValorImpostoReais ----
				labelValorImpostoReais.setFont(FontesUtil.FONTE_NORMAL);
				labelValorImpostoReais.setForeground(FontesUtil.COR_TEXTO_NORMAL);
				labelValorImpostoReais.setText("Valor do Imposto em Reais");

				// The layout manager must be created for and installed on the same container;
				// GroupLayout rejects components laid out in a container it was not built for.
				GroupLayout panelImpostoExteriorLayout = new GroupLayout(panelImpostoExterior);
				panelImpostoExterior.setLayout(panelImpostoExteriorLayout);
				// The country column is a non-resizable TRAILING group whose members are LEADING
				// aligned, so the label and the stretchable country field share one width, the
				// wider of the two. A fixed 61 px gap separates it from the tax column, where the
				// value field is fixed at 145 px. The trailing container gap absorbs the extra
				// width.
				panelImpostoExteriorLayout.setHorizontalGroup(
						panelImpostoExteriorLayout.createParallelGroup()
						.add(panelImpostoExteriorLayout.createSequentialGroup()
								.addContainerGap()
								.add(panelImpostoExteriorLayout.createParallelGroup(GroupLayout.TRAILING, false)
										.add(GroupLayout.LEADING, nomePaisImpostoPago, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.add(GroupLayout.LEADING, labelPais))
									.add(61, 61, 61)
									.add(panelImpostoExteriorLayout.createParallelGroup(GroupLayout.TRAILING)
											.add(GroupLayout.LEADING, valorImpostoPagoExterior, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE)
											.add(GroupLayout.LEADING, labelValorImpostoReais))
									.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);
				// The two label-over-field stacks sit in a TRAILING parallel group, so their
				// bottoms align. The tax label is forced to 11 px with a 2 px gap, and the country
				// label keeps its natural height with a 1 px gap. This lets the two fields end on
				// the same line even though the labels above them differ in height.
				panelImpostoExteriorLayout.setVerticalGroup(
						panelImpostoExteriorLayout.createParallelGroup()
						.add(panelImpostoExteriorLayout.createSequentialGroup()
								.add(panelImpostoExteriorLayout.createParallelGroup(GroupLayout.TRAILING)
										.add(panelImpostoExteriorLayout.createSequentialGroup()
												.add(labelValorImpostoReais, GroupLayout.PREFERRED_SIZE, 11, GroupLayout.PREFERRED_SIZE)
												.add(2, 2, 2)
												.add(valorImpostoPagoExterior, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.add(panelImpostoExteriorLayout.createSequentialGroup()
												.add(labelPais)
												.add(1, 1, 1)
												.add(nomePaisImpostoPago, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);
				// Linking the vertical size gives both fields the larger of their preferred
				// heights, so a text field and a value field of different editor types still
				// render equally tall.
				panelImpostoExteriorLayout.linkSize(new Component[] {nomePaisImpostoPago, valorImpostoPagoExterior}, GroupLayout.VERTICAL);
			}

			//======== panelBem ========
			{
				// The asset section stacks the specification and the property address, each as a
				// label above a full-width field.
				panelBem.setBackground(new Color(255, 255, 255));
				panelBem.setBorder(BorderFactory.createTitledBorder(null, "Dados do Bem, Direito ou Aplica\u00e7\u00e3o Financeira",
						TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.DEFAULT_POSITION,
						FontesUtil.FONTE_TITULO_MENOR,
						new Color(0, 74, 106)));

				//---- labelEspecificacao ----
				labelEspecificacao.setFont(FontesUtil.FONTE_NORMAL);
				labelEspecificacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
				labelEspecificacao.setText("Especifica\u00e7\u00e3o");

				//---- labelEnderecoImovel ----
				labelEnderecoImovel.setFont(FontesUtil.FONTE_NORMAL);
				labelEnderecoImovel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
				labelEnderecoImovel.setText("Endere\u00e7o do Im\u00f3vel");

				GroupLayout panelBemLayout = new GroupLayout(panelBem);
				panelBem.setLayout(panelBemLayout);
				// Both fields stretch up to Short.MAX_VALUE. The labels row adds a fixed 344 px
				// gap, so the column is at least the widest label plus 344 px wide, and a fixed
				// 134 px gap always keeps the fields short of the right edge.
				panelBemLayout.setHorizontalGroup(
						panelBemLayout.createParallelGroup()
						.add(panelBemLayout.createSequentialGroup()
								.addContainerGap()
								.add(panelBemLayout.createParallelGroup()
										.add(descricaoBem, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.add(enderecoBem, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.add(panelBemLayout.createSequentialGroup()
												.add(panelBemLayout.createParallelGroup()
														.add(labelEspecificacao)
														.add(labelEnderecoImovel))
												.add(344, 344, 344)))
								.add(134, 134, 134))
				);
				// The order is label, 1 px, field, related gap, label, 1 px, field. The closing
				// container gap is at least 20 px and may grow, so extra height goes below the
				// address field rather than into the fields.
				panelBemLayout.setVerticalGroup(
						panelBemLayout.createParallelGroup()
						.add(panelBemLayout.createSequentialGroup()
								.add(labelEspecificacao)
								.add(1, 1, 1)
								.add(descricaoBem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(labelEnderecoImovel)
								.add(1, 1, 1)
								.add(enderecoBem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addContainerGap(20, Short.MAX_VALUE))
				);
				// The fields are not tied to their captions through setLabelFor, so accessible
				// names are set directly for assistive technology.
				enderecoBem.getAccessibleContext().setAccessibleName("Endere\u00e7o do im\u00f3vel");
				descricaoBem.getAccessibleContext().setAccessibleName("Especifica\u00e7\u00e3o do Bem, Direito ou Aplica\u00e7\u00e3o Financeira");
			}

			//======== panelOperacao ========
			{
				// The operation section places the description and the values grid on the left,
				// and the two dates with the yes/no indicator on the right.
				panelOperacao.setBackground(new Color(255, 255, 255));
				panelOperacao.setBorder(BorderFactory.createTitledBorder(null, "Dados da Opera\u00e7\u00e3o ", TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.DEFAULT_POSITION,
						FontesUtil.FONTE_TITULO_MENOR,
						new Color(0, 74, 106)));

				//---- labelNatureza ----
				labelNatureza.setFont(FontesUtil.FONTE_NORMAL);
				labelNatureza.setForeground(FontesUtil.COR_TEXTO_NORMAL);
				labelNatureza.setText("Natureza");

				//---- labelDataAquisicao ----
				labelDataAquisicao.setFont(FontesUtil.FONTE_NORMAL);
				labelDataAquisicao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
				labelDataAquisicao.setText("Data de Aquisi\u00e7\u00e3o");

				//---- labelDataAlienacao ----
				labelDataAlienacao.setFont(FontesUtil.FONTE_NORMAL);
				labelDataAlienacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
				labelDataAlienacao.setText("Data de Aliena\u00e7\u00e3o");

				//======== panelAquisicao ========
				{
					panelAquisicao.setBackground(new Color(255, 255, 255));
					// The two literals are joined at compile time into one title string.
					panelAquisicao.setBorder(BorderFactory.createTitledBorder(null, "Aquisi\u00e7\u00e3o - Rendimentos em " +
							"Ambas as Moedas",
							TitledBorder.DEFAULT_JUSTIFICATION,
							TitledBorder.DEFAULT_POSITION,
							FontesUtil.FONTE_TITULO_MENOR,
							new Color(0, 74, 106)));

					//---- labelCustoAquisicaoReais ----
					labelCustoAquisicaoReais.setFont(FontesUtil.FONTE_NORMAL);
					labelCustoAquisicaoReais.setForeground(FontesUtil.COR_TEXTO_NORMAL);
					labelCustoAquisicaoReais.setText("Custo Aquisi\u00e7\u00e3o (R$)");

					//---- labelValorAlienacaoReais ----
					labelValorAlienacaoReais.setFont(FontesUtil.FONTE_NORMAL);
					labelValorAlienacaoReais.setForeground(FontesUtil.COR_TEXTO_NORMAL);
					labelValorAlienacaoReais.setText("Valor Aliena\u00e7\u00e3o (R$)");

					//---- labelCustoAquisicaoDolares ----
					labelCustoAquisicaoDolares.setFont(FontesUtil.FONTE_NORMAL);
					labelCustoAquisicaoDolares.setForeground(FontesUtil.COR_TEXTO_NORMAL);
					labelCustoAquisicaoDolares.setText("Custo Aquisi\u00e7\u00e3o (US$)");

					//---- labelValorAlienacaoDolares ----
					labelValorAlienacaoDolares.setFont(FontesUtil.FONTE_NORMAL);
					labelValorAlienacaoDolares.setForeground(FontesUtil.COR_TEXTO_NORMAL);
					labelValorAlienacaoDolares.setText("Valor Aliena\u00e7\u00e3o (US$)");

					GroupLayout panelAquisicaoLayout = new GroupLayout(panelAquisicao);
					panelAquisicao.setLayout(panelAquisicaoLayout);
					// A 2x2 grid: the reais row holds cost then sale value, and the US$ row below
					// holds cost then sale value. Every field is fixed at 130 px with an 18 px gap
					// between columns, so a column is max(label width, 130) wide. At least 31 px
					// stays on the right.
					panelAquisicaoLayout.setHorizontalGroup(
							panelAquisicaoLayout.createParallelGroup()
							.add(panelAquisicaoLayout.createSequentialGroup()
									.addContainerGap()
									.add(panelAquisicaoLayout.createParallelGroup()
											.add(panelAquisicaoLayout.createSequentialGroup()
													.add(panelAquisicaoLayout.createParallelGroup()
															.add(labelCustoAquisicaoReais)
															.add(valorAquisicaoReais, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
													.add(18, 18, 18)
													.add(panelAquisicaoLayout.createParallelGroup()
															.add(valorAlienacaoReais, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
															.add(labelValorAlienacaoReais)))
											.add(panelAquisicaoLayout.createSequentialGroup()
													.add(panelAquisicaoLayout.createParallelGroup()
															.add(valorAquisicaoDolares, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
															.add(labelCustoAquisicaoDolares))
													.add(18, 18, 18)
													.add(panelAquisicaoLayout.createParallelGroup()
															.add(valorAlienacaoDolares, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
															.add(labelValorAlienacaoDolares))))
									.addContainerGap(31, Short.MAX_VALUE))
					);
					// Each row is a TRAILING parallel group of two label-over-field stacks with 1
					// px gaps, so the two fields of a row bottom-align even if the labels differ.
					// A related gap separates the reais row from the US$ row.
					panelAquisicaoLayout.setVerticalGroup(
							panelAquisicaoLayout.createParallelGroup()
							.add(panelAquisicaoLayout.createSequentialGroup()
									.add(panelAquisicaoLayout.createParallelGroup(GroupLayout.TRAILING)
											.add(panelAquisicaoLayout.createSequentialGroup()
													.add(labelValorAlienacaoReais)
													.add(1, 1, 1)
													.add(valorAlienacaoReais, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
											.add(panelAquisicaoLayout.createSequentialGroup()
													.add(labelCustoAquisicaoReais)
													.add(1, 1, 1)
													.add(valorAquisicaoReais, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
									.addPreferredGap(LayoutStyle.RELATED)
									.add(panelAquisicaoLayout.createParallelGroup(GroupLayout.TRAILING)
											.add(panelAquisicaoLayout.createSequentialGroup()
													.add(labelCustoAquisicaoDolares)
													.add(1, 1, 1)
													.add(valorAquisicaoDolares, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
											.add(panelAquisicaoLayout.createSequentialGroup()
													.add(labelValorAlienacaoDolares)
													.add(1, 1, 1)
													.add(valorAlienacaoDolares, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
									.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					);
					// The four value fields get accessible names that state both the meaning and
					// the currency, since their visual captions are separate labels.
					valorAquisicaoReais.getAccessibleContext().setAccessibleName("Valor de aquisi\u00e7\u00e3o em reais");
					valorAlienacaoReais.getAccessibleContext().setAccessibleName("Valor de aliena\u00e7\u00e3o em reais");
					valorAquisicaoDolares.getAccessibleContext().setAccessibleName("Valor de aquisi\u00e7\u00e3o em d\u00f3lares");
					valorAlienacaoDolares.getAccessibleContext().setAccessibleName("Valor de aliena\u00e7\u00e3o em d\u00f3lares");
				}

				//---- labelAlienacaoOuPrestacao ----
				labelAlienacaoOuPrestacao.setFont(FontesUtil.FONTE_NORMAL);
				labelAlienacaoOuPrestacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
				// The HTML text lets the JLabel break the question onto two lines at the br tag,
				// inside the 100 px width that the layout gives it.
				labelAlienacaoOuPrestacao.setText("<html>A aliena\u00e7\u00e3o foi<br> a presta\u00e7\u00e3o?<html>");

				// This layout nests panelAquisicao as an ordinary component, so the grid keeps its
				// own internal layout and only its outer size is managed here.
				GroupLayout panelOperacaoLayout = new GroupLayout(panelOperacao);
				panelOperacao.setLayout(panelOperacaoLayout);
				// The left column puts the "Natureza" label and the description in a non-resizable
				// group, where the description prefers 304 px, next to the values grid at its
				// preferred size. The right column has acquisition (109 px) and sale (107 px) date
				// fields side by side. Below them, after a 47 px indent, the question label (100
				// px) and the indicator share the width of the wider of the two.
				panelOperacaoLayout.setHorizontalGroup(
						panelOperacaoLayout.createParallelGroup()
						.add(panelOperacaoLayout.createSequentialGroup()
								.addContainerGap()
								.add(panelOperacaoLayout.createParallelGroup()
										.add(panelOperacaoLayout.createParallelGroup(GroupLayout.LEADING, false)
												.add(labelNatureza)
												.add(GroupLayout.TRAILING, descricaoOperacao, GroupLayout.DEFAULT_SIZE, 304, Short.MAX_VALUE))
										.add(panelAquisicao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
									.addPreferredGap(LayoutStyle.RELATED)
									.add(panelOperacaoLayout.createParallelGroup()
											.add(panelOperacaoLayout.createSequentialGroup()
													.add(panelOperacaoLayout.createParallelGroup()
															.add(labelDataAquisicao)
															.add(dataAquisicao, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE))
													.addPreferredGap(LayoutStyle.RELATED)
													.add(panelOperacaoLayout.createParallelGroup()
															.add(labelDataAlienacao)
															.add(dataAlienacao, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)))
											.add(panelOperacaoLayout.createSequentialGroup()
													.add(47, 47, 47)
													.add(panelOperacaoLayout.createParallelGroup(GroupLayout.LEADING, false)
															.add(indicadorPrestacao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
															.add(labelAlienacaoOuPrestacao, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))))
									.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);
				// On the left, the description follows its label after 1 px and the values grid
				// follows 2 px lower. On the right, the two date captions are baseline aligned,
				// the dates follow after 1 px, then an unrelated gap, the question label, a
				// related gap, and the indicator at a fixed 43 px height. Both columns start at
				// the top, and spare height goes to the final container gap.
				panelOperacaoLayout.setVerticalGroup(
						panelOperacaoLayout.createParallelGroup()
						.add(panelOperacaoLayout.createSequentialGroup()
								.add(panelOperacaoLayout.createParallelGroup()
										.add(panelOperacaoLayout.createSequentialGroup()
												.add(labelNatureza)
												.add(1, 1, 1)
												.add(descricaoOperacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.add(2, 2, 2)
												.add(panelAquisicao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.add(panelOperacaoLayout.createSequentialGroup()
												.add(panelOperacaoLayout.createParallelGroup(GroupLayout.BASELINE)
														.add(labelDataAquisicao)
														.add(labelDataAlienacao))
												.add(1, 1, 1)
												.add(panelOperacaoLayout.createParallelGroup()
														.add(dataAquisicao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
														.add(dataAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
												.addPreferredGap(LayoutStyle.UNRELATED)
												.add(labelAlienacaoOuPrestacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.RELATED)
												.add(indicadorPrestacao, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)))
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);
				// The three operation fields get accessible names because no label is linked to
				// them.
				descricaoOperacao.getAccessibleContext().setAccessibleName("Descri\u00e7\u00e3o da opera\u00e7\u00e3o");
				dataAquisicao.getAccessibleContext().setAccessibleName("Data de aquisi\u00e7\u00e3o");
				dataAlienacao.getAccessibleContext().setAccessibleName("Data de aliena\u00e7\u00e3o");
			}

			//======== panelAdquirente ========
			{
				// The acquirer section puts the name field and the CPF/CNPJ field on one row, each
				// with its caption above.
				panelAdquirente.setBackground(new Color(255, 255, 255));
				panelAdquirente.setBorder(BorderFactory.createTitledBorder(null, "Adquirente", TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.DEFAULT_POSITION,
						FontesUtil.FONTE_TITULO_MENOR,
						new Color(0, 74, 106)));

				//---- labelNome ----
				labelNome.setFont(FontesUtil.FONTE_NORMAL);
				labelNome.setForeground(FontesUtil.COR_TEXTO_NORMAL);
				labelNome.setText("Nome");

				//---- labelCpfCnpj ----
				labelCpfCnpj.setFont(FontesUtil.FONTE_NORMAL);
				labelCpfCnpj.setForeground(FontesUtil.COR_TEXTO_NORMAL);
				labelCpfCnpj.setText("CPF/CNPJ");

				GroupLayout panelAdquirenteLayout = new GroupLayout(panelAdquirente);
				panelAdquirente.setLayout(panelAdquirenteLayout);
				// The name field stretches. Its caption is followed by a 355 px preferred gap, so
				// the name column is at least the caption width plus 355 px. The CPF/CNPJ field is
				// fixed at 146 px and keeps a fixed 44 px gap to the right edge.
				panelAdquirenteLayout.setHorizontalGroup(
						panelAdquirenteLayout.createParallelGroup()
						.add(panelAdquirenteLayout.createSequentialGroup()
								.addContainerGap()
								.add(panelAdquirenteLayout.createParallelGroup()
										.add(nomeAdquirente, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.add(panelAdquirenteLayout.createSequentialGroup()
												.add(labelNome)
												.addPreferredGap(LayoutStyle.RELATED, 355, GroupLayout.PREFERRED_SIZE)))
									.addPreferredGap(LayoutStyle.RELATED)
									.add(panelAdquirenteLayout.createParallelGroup()
											.add(cpfCnpjAdquirente, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
											.add(labelCpfCnpj))
									.add(44, 44, 44))
				);
				// The name stack and the CPF/CNPJ stack bottom-align through a TRAILING group, so
				// both fields line up whatever the caption heights.
				panelAdquirenteLayout.setVerticalGroup(
						panelAdquirenteLayout.createParallelGroup()
						.add(panelAdquirenteLayout.createSequentialGroup()
								.add(panelAdquirenteLayout.createParallelGroup(GroupLayout.TRAILING)
										.add(panelAdquirenteLayout.createSequentialGroup()
												.add(labelNome)
												.add(1, 1, 1)
												.add(nomeAdquirente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.add(panelAdquirenteLayout.createSequentialGroup()
												.add(labelCpfCnpj)
												.add(1, 1, 1)
												.add(cpfCnpjAdquirente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);
				// Accessible names for the two acquirer fields, which have no linked label.
				cpfCnpjAdquirente.getAccessibleContext().setAccessibleName("CPF ou CNPJ do adquirente");
				nomeAdquirente.getAccessibleContext().setAccessibleName("Nome do adquirente");
			}

			// The content layout arranges the four sections; its vertical order differs from the
			// order in which they were configured above.
			GroupLayout panelConteudoLayout = new GroupLayout(panelConteudo);
			panelConteudo.setLayout(panelConteudoLayout);
			// The group is non-resizable and each section may grow to Short.MAX_VALUE, so all four
			// are stretched to one common width, that of the widest preferred section. Remaining
			// horizontal space goes to the trailing container gap, not to the sections.
			panelConteudoLayout.setHorizontalGroup(
					panelConteudoLayout.createParallelGroup()
					.add(panelConteudoLayout.createSequentialGroup()
							.addContainerGap()
							.add(panelConteudoLayout.createParallelGroup(GroupLayout.TRAILING, false)
									.add(GroupLayout.LEADING, panelImpostoExterior, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
									.add(GroupLayout.LEADING, panelOperacao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
									.add(GroupLayout.LEADING, panelBem, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
									.add(GroupLayout.LEADING, panelAdquirente, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
									.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			);
			// Sections stack top to bottom as acquirer, asset, operation and tax abroad, each at
			// its preferred height with related gaps between them; leftover height collects below
			// the last one.
			panelConteudoLayout.setVerticalGroup(
					panelConteudoLayout.createParallelGroup()
					.add(panelConteudoLayout.createSequentialGroup()
							.addContainerGap()
							.add(panelAdquirente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(panelBem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(panelOperacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(panelImpostoExterior, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			);
		}

		//---- labelTitulo ----
		labelTitulo.setFont(FontesUtil.FONTE_TITULO_MENOR);
		// The title color matches the color used by every section border title.
		labelTitulo.setForeground(new Color(0, 74, 106));
		labelTitulo.setText("Identifica\u00e7\u00e3o");

		// The outermost layout places the title above the content block and lets the block stretch
		// to the panel's width.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup()
				.add(layout.createSequentialGroup()
						.addContainerGap()
						.add(layout.createParallelGroup()
								.add(panelConteudo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(labelTitulo))
							.addContainerGap())
		);
		// The content keeps its preferred height, and the bottom gap is at least 18 px, taking up
		// any extra height of the panel.
		layout.setVerticalGroup(
				layout.createParallelGroup()
				.add(layout.createSequentialGroup()
						.addContainerGap()
						.add(labelTitulo)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(panelConteudo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(18, Short.MAX_VALUE))
		);
    }
}
