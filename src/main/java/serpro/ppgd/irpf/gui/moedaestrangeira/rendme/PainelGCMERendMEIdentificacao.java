/*
 * Builds the identification tab for one foreign-currency income item, as a form of bound editors
 * grouped into titled panels. initComponents creates every label, editor and panel and nests them
 * with GroupLayout: adquirente, bem, operação (holding the aquisição sub-panel), then imposto, all
 * inside a white bordered main panel under a title. The item constructor runs initComponents
 * first, because the fields are null until then. It then binds each editor to an Informacao taken
 * from the item's Identificacao, except the two amounts, which come from its DadoME. The no-arg
 * constructor builds the same form with nothing bound.
 */
package serpro.ppgd.irpf.gui.moedaestrangeira.rendme;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditLogico;
import serpro.ppgd.gui.xbeans.JEditNI;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.moedaestrangeira.Identificacao;
import serpro.ppgd.irpf.moedaestrangeira.rendme.DadoME;
import serpro.ppgd.irpf.moedaestrangeira.rendme.ItemDadosRendME;
import serpro.ppgd.negocio.Informacao;

public class PainelGCMERendMEIdentificacao extends PainelDemonstrativoAb {

    private static final long serialVersionUID = 1L;
    /**
     * Editors for the buyer, asset and operation data, each later bound to a field of
     * Identificacao.
     */
    private JEditData dataAlienacao;
    private JEditData dataAquisicao;
    private JEditAlfa descricaoOperacao;
    private JEditAlfa enderecoImovel;
    private JEditAlfa especificacaoBem;
    private JEditNI cpfCnpjAdquirente;
    private JEditAlfa nomeAdquirente;
    private JEditAlfa nomePaisImposto;
    /**
     * The two US$ amounts are bound to DadoME, the same object the Apuração tab in
     * PainelGCMERendMEDetalhe receives.
     */
    private JEditValor valorAlienacao;
    private JEditValor valorAquisicao;
    private JEditValor valorImpostoExterior;
    /**
     * Labels and panels exist only for layout and are never rebound after initComponents.
     */
    private JLabel paisImpostoLabel;
    private JLabel custoAquisicaoLabel;
    private JLabel valorAlienacaoLabel;
    private JLabel prestacaoLabel;
    private JLabel valorImpostoLabel;
    private JLabel identificacaoTitleLabel;
    private JLabel nomeLabel;
    private JLabel cpfCnpjLabel;
    private JLabel especificacaoLabel;
    private JLabel enderecoLabel;
    private JLabel naturezaLabel;
    private JLabel dataAquisicaoLabel;
    private JLabel dataAlienacaoLabel;
    private JPanel adquirentePanel;
    private JPanel bemPanel;
    private JPanel operacaoPanel;
    private JPanel mainPanel;
    private JPanel aquisicaoPanel;
    private JPanel impostoPanel;
    /**
     * Radio-button editor for the prestação indicator. Its unformatted value decides which
     * Apuração panel PainelGCMERendMEDetalhe shows.
     */
    private JEditLogico indicadorPrestacao;

    public PainelGCMERendMEIdentificacao() {
        initComponents();
    }

    /**
     * Builds the layout first, then binds. Calling setInformacao before initComponents would hit
     * null fields.
     */
    public PainelGCMERendMEIdentificacao(ItemDadosRendME itemConta) {
        initComponents();
        Identificacao identificacao = itemConta.getIdentificacao();
        DadoME dadoME = itemConta.getDadoME();
        
        // Each getter's result is cast to Informacao, which is the type setInformacao receives
        // here.
        this.dataAlienacao.setInformacao((Informacao)identificacao.getDataAlienacao());
        this.dataAquisicao.setInformacao((Informacao)identificacao.getDataAquisicao());
        this.descricaoOperacao.setInformacao((Informacao)identificacao.getDescricaoOperacao());
        this.enderecoImovel.setInformacao((Informacao)identificacao.getEnderecoBem());
        this.especificacaoBem.setInformacao((Informacao)identificacao.getDescricaoBem());
        this.cpfCnpjAdquirente.setInformacao((Informacao)identificacao.getNumeroAdquirente());
        this.nomeAdquirente.setInformacao((Informacao)identificacao.getNomeAdquirente());
        
        // No cast is needed for these two values; the DadoME getters are passed to setInformacao
        // as they are.
        this.valorAlienacao.setInformacao(dadoME.getAlienacao());
        this.valorAquisicao.setInformacao(dadoME.getAquisicao());
        
        this.indicadorPrestacao.setInformacao((Informacao)identificacao.getIndicadorPrestacao());
        // Making every radio non-opaque stops it painting its own background, so the white
        // operação panel shows behind it.
        for(JRadioButton rb : this.indicadorPrestacao.getRadios().values()) {
            rb.setOpaque(false);
        }
        this.valorImpostoExterior.setInformacao((Informacao)identificacao.getValorImpostoPagoExterior());
        this.nomePaisImposto.setInformacao((Informacao)identificacao.getNomePaisImpostoPago());
        // The pair ends with the indicator set read-only. Only that final true state remains after
        // the constructor.
        identificacao.getIndicadorPrestacao().setReadOnly(false);
        identificacao.getIndicadorPrestacao().setReadOnly(true);
    }

	/**
	 * Creates all components before any layout is built, because each layout refers to components
	 * of other sections. Each section follows the same pattern: style the panel and its labels,
	 * build its GroupLayout, then set accessible names. Inner panels come first and the outer
	 * layout last.
	 */
	private void initComponents() {
        mainPanel = new JPanel();
        impostoPanel = new JPanel();
        paisImpostoLabel = new JLabel();
        nomePaisImposto = new JEditAlfa();
        valorImpostoLabel = new JLabel();
        valorImpostoExterior = new JEditValor();
        operacaoPanel = new JPanel();
        aquisicaoPanel = new JPanel();
        custoAquisicaoLabel = new JLabel();
        valorAlienacaoLabel = new JLabel();
        valorAlienacao = new JEditValor();
        valorAquisicao = new JEditValor();
        prestacaoLabel = new JLabel();
        indicadorPrestacao = new JEditLogico();
        dataAquisicaoLabel = new JLabel();
        descricaoOperacao = new JEditAlfa();
        dataAlienacaoLabel = new JLabel();
        dataAquisicao = new JEditData();
        dataAlienacao = new JEditData();
        naturezaLabel = new JLabel();
        adquirentePanel = new JPanel();
        nomeAdquirente = new JEditAlfa();
        nomeLabel = new JLabel();
        cpfCnpjAdquirente = new JEditNI();
        cpfCnpjLabel = new JLabel();
        bemPanel = new JPanel();
        enderecoImovel = new JEditAlfa();
        enderecoLabel = new JLabel();
        especificacaoBem = new JEditAlfa();
        especificacaoLabel = new JLabel();
        identificacaoTitleLabel = new JLabel();

        // The outer tab uses a light grey-blue background, while every inner panel below is set to
        // white against it.
        setBackground(new java.awt.Color(241, 245, 249));
        setForeground(new java.awt.Color(255, 255, 255));

        mainPanel.setBackground(new java.awt.Color(255, 255, 255));
        mainPanel.setBorder(BorderFactory.createLineBorder(new java.awt.Color(211, 222, 232)));

        impostoPanel.setBackground(new java.awt.Color(255, 255, 255));
        // All five titled panels share this border style: default placement, the title font, and
        // the same dark blue used for the page title.
        impostoPanel.setBorder(BorderFactory.createTitledBorder(null,
                "Imposto Pago no Exterior",
        		TitledBorder.DEFAULT_JUSTIFICATION,
        		TitledBorder.DEFAULT_POSITION,
        		FontesUtil.FONTE_TITULO_NORMAL,
        		new java.awt.Color(0, 74, 106)));

        // Labels in every section get the same normal font and text colour from FontesUtil.
        paisImpostoLabel.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        paisImpostoLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        paisImpostoLabel.setText("País com Acordo Internacional/Reciprocidade de Tratamento");

        valorImpostoLabel.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        valorImpostoLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        valorImpostoLabel.setText("Valor do Imposto em Reais");

        // Horizontally, the country field and its label share a non-resizable column and stretch
        // to its width. A stretchable gap of at least 83 px follows, then the tax value field at a
        // fixed 145 px, then a fixed 84 px trailing gap.
        org.jdesktop.layout.GroupLayout impostoPanelLayout = new org.jdesktop.layout.GroupLayout(impostoPanel);
        impostoPanel.setLayout(impostoPanelLayout);
        impostoPanelLayout.setHorizontalGroup(
        		impostoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(impostoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(impostoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(nomePaisImposto, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(paisImpostoLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 83, Short.MAX_VALUE)
                .add(impostoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(valorImpostoExterior, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 145, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(valorImpostoLabel))
                .add(84, 84, 84))
        );
        // Vertically, the country and value columns sit side by side. Each has its label, a 1 px
        // gap, then its field.
        impostoPanelLayout.setVerticalGroup(
        		impostoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(impostoPanelLayout.createSequentialGroup()
                .add(impostoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(impostoPanelLayout.createSequentialGroup()
                        .add(paisImpostoLabel)
                        .add(1, 1, 1)
                        .add(nomePaisImposto, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(impostoPanelLayout.createSequentialGroup()
                        .add(valorImpostoLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 17, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(1, 1, 1)
                        .add(valorImpostoExterior, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        // Operação is styled here but laid out only after its aquisição sub-panel, which it
        // contains.
        operacaoPanel.setBackground(new java.awt.Color(255, 255, 255));
        operacaoPanel.setBorder(BorderFactory.createTitledBorder(null, "Dados da Operação",
                TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION,
                FontesUtil.FONTE_TITULO_NORMAL,
                new java.awt.Color(0, 74, 106)));

        aquisicaoPanel.setBackground(new java.awt.Color(255, 255, 255));
        aquisicaoPanel.setBorder(BorderFactory.createTitledBorder(null,
                "Aquisição - Rendimentos em Moeda Estrangeira",
                TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION,
                FontesUtil.FONTE_TITULO_NORMAL,
                new java.awt.Color(0, 74, 106)));

        custoAquisicaoLabel.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        custoAquisicaoLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        custoAquisicaoLabel.setText("Custo Aquisição (US$)");

        valorAlienacaoLabel.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        valorAlienacaoLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        valorAlienacaoLabel.setText("Valor Alienação (US$)");

        org.jdesktop.layout.GroupLayout aquisicaoPanelLayout = new org.jdesktop.layout.GroupLayout(aquisicaoPanel);
        aquisicaoPanel.setLayout(aquisicaoPanelLayout);
        // Cost and sale value sit side by side at fixed widths of 131 and 130 px. Any extra width
        // goes to the trailing container gap.
        aquisicaoPanelLayout.setHorizontalGroup(
        		aquisicaoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(aquisicaoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(aquisicaoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(valorAquisicao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 131, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(custoAquisicaoLabel))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(aquisicaoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(valorAlienacao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 130, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(valorAlienacaoLabel))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The TRAILING parallel group aligns the two label-and-field stacks on their bottom edges.
        aquisicaoPanelLayout.setVerticalGroup(
        		aquisicaoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(aquisicaoPanelLayout.createSequentialGroup()
                .add(aquisicaoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(aquisicaoPanelLayout.createSequentialGroup()
                        .add(custoAquisicaoLabel)
                        .add(1, 1, 1)
                        .add(valorAquisicao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(aquisicaoPanelLayout.createSequentialGroup()
                        .add(valorAlienacaoLabel)
                        .add(1, 1, 1)
                        .add(valorAlienacao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Accessible names let screen readers announce the US$ fields, since their visible labels
        // are separate JLabels.
        this.valorAlienacao.getAccessibleContext().setAccessibleName("Valor de alienação em dólares");
        this.valorAquisicao.getAccessibleContext().setAccessibleName("Valor de aquisição em dólares");
        
        prestacaoLabel.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        prestacaoLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        // HTML text is used so the question breaks over two lines in a narrow column.
        prestacaoLabel.setText("<html>A alienação foi <br>a prestação?</html>");

        dataAquisicaoLabel.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        dataAquisicaoLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        dataAquisicaoLabel.setText("Data de Aquisição");

        dataAlienacaoLabel.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        dataAlienacaoLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        dataAlienacaoLabel.setText("Data de Alienação");

        naturezaLabel.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        naturezaLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        naturezaLabel.setText("Natureza");

        org.jdesktop.layout.GroupLayout operacaoPanelLayout = new org.jdesktop.layout.GroupLayout(operacaoPanel);
        operacaoPanel.setLayout(operacaoPanelLayout);
        // Two rows share one leading edge. The first row holds nature at 246 px, acquisition date
        // at 109 px and sale date at 107 px. The second holds the aquisição sub-panel, a fixed 75
        // px gap, then the prestação label and indicator in a non-resizable column. A trailing gap
        // of at least 116 px closes the panel.
        operacaoPanelLayout.setHorizontalGroup(
        		operacaoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(operacaoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(operacaoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(operacaoPanelLayout.createSequentialGroup()
                        .add(operacaoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(descricaoOperacao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 246, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(naturezaLabel))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(operacaoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(dataAquisicao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 109, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(dataAquisicaoLabel))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(operacaoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(dataAlienacao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 107, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(dataAlienacaoLabel)))
                    .add(operacaoPanelLayout.createSequentialGroup()
                        .add(aquisicaoPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(75, 75, 75)
                        .add(operacaoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(prestacaoLabel)
                            .add(indicadorPrestacao, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap(116, Short.MAX_VALUE))
        );
        // The first row bottom-aligns the three label-and-field stacks. The indicator is given a
        // fixed preferred height of 42 px beside the aquisição sub-panel.
        operacaoPanelLayout.setVerticalGroup(
        		operacaoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(operacaoPanelLayout.createSequentialGroup()
                .add(operacaoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(operacaoPanelLayout.createSequentialGroup()
                        .add(naturezaLabel)
                        .add(1, 1, 1)
                        .add(descricaoOperacao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(operacaoPanelLayout.createSequentialGroup()
                        .add(dataAquisicaoLabel)
                        .add(1, 1, 1)
                        .add(dataAquisicao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(operacaoPanelLayout.createSequentialGroup()
                        .add(dataAlienacaoLabel)
                        .add(1, 1, 1)
                        .add(dataAlienacao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(operacaoPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(operacaoPanelLayout.createSequentialGroup()
                        .add(prestacaoLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(indicadorPrestacao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 42, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(aquisicaoPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .addContainerGap())
        );

        // Linking vertical size gives the three fields one common height. The sale date's fixed 20
        // px preference therefore cannot leave it shorter than its neighbours.
        operacaoPanelLayout.linkSize(new Component[] {dataAlienacao, dataAquisicao, descricaoOperacao}, org.jdesktop.layout.GroupLayout.VERTICAL);

        this.descricaoOperacao.getAccessibleContext().setAccessibleName("Descrição da operação");
        this.dataAquisicao.getAccessibleContext().setAccessibleName("Data de aquisição");
        this.dataAlienacao.getAccessibleContext().setAccessibleName("Data de alienação");
        
        // Adquirente is the first panel in the vertical order of the main layout.
        adquirentePanel.setBackground(new java.awt.Color(255, 255, 255));
        adquirentePanel.setBorder(BorderFactory.createTitledBorder(null, "Adquirente",
                TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION,
                FontesUtil.FONTE_TITULO_NORMAL,
                new java.awt.Color(0, 74, 106)));

        nomeLabel.setFont(FontesUtil.FONTE_NORMAL);
        nomeLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        nomeLabel.setText("Nome");

        cpfCnpjLabel.setFont(FontesUtil.FONTE_NORMAL);
        cpfCnpjLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        cpfCnpjLabel.setText("CPF/CNPJ");

        org.jdesktop.layout.GroupLayout adquirentePanelLayout = new org.jdesktop.layout.GroupLayout(adquirentePanel);
        adquirentePanel.setLayout(adquirentePanelLayout);
        // Name at a fixed 399 px and CPF/CNPJ at 174 px share one row. The trailing gap is at
        // least 17 px and absorbs extra width.
        adquirentePanelLayout.setHorizontalGroup(
        		adquirentePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(adquirentePanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(adquirentePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(nomeLabel)
                    .add(nomeAdquirente, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 399, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(adquirentePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(cpfCnpjAdquirente, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 174, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(cpfCnpjLabel))
                .addContainerGap(17, Short.MAX_VALUE))
        );
        // As in the other sections, both stacks are bottom-aligned, with a 1 px gap between each
        // label and its field.
        adquirentePanelLayout.setVerticalGroup(
        		adquirentePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(adquirentePanelLayout.createSequentialGroup()
                .add(adquirentePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(adquirentePanelLayout.createSequentialGroup()
                        .add(cpfCnpjLabel)
                        .add(1, 1, 1)
                        .add(cpfCnpjAdquirente, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(adquirentePanelLayout.createSequentialGroup()
                        .add(nomeLabel)
                        .add(1, 1, 1)
                        .add(nomeAdquirente, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        this.nomeAdquirente.getAccessibleContext().setAccessibleName("Nome do adquirente");
        this.cpfCnpjAdquirente.getAccessibleContext().setAccessibleName("CPF ou CNPJ do adquirente");
        bemPanel.setBackground(new java.awt.Color(255, 255, 255));
        // The trailing space inside this title string is part of the displayed border text.
        bemPanel.setBorder(BorderFactory.createTitledBorder(null,
                "Dados do Bem, Direito ou Aplicação Financeira " , TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION,
                FontesUtil.FONTE_TITULO_NORMAL,
                new java.awt.Color(0, 74, 106)));
        
        enderecoLabel.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        enderecoLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        enderecoLabel.setText("Endereço do Imóvel");

        especificacaoLabel.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
        especificacaoLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        especificacaoLabel.setText("Especificação");

        org.jdesktop.layout.GroupLayout bemPanelLayout = new org.jdesktop.layout.GroupLayout(bemPanel);
        bemPanel.setLayout(bemPanelLayout);
        // The labels and fields stack in one column. The address label is fixed at 165 px. The two
        // fields sit in a non-resizable group with unlimited maximum size, so both stretch to the
        // group's width; the specification field prefers 482 px. A trailing gap of at least 120 px
        // follows.
        bemPanelLayout.setHorizontalGroup(
        		bemPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(bemPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(bemPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(especificacaoLabel)
                    .add(enderecoLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 165, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(bemPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                        .add(org.jdesktop.layout.GroupLayout.LEADING, enderecoImovel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(org.jdesktop.layout.GroupLayout.LEADING, especificacaoBem, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 482, Short.MAX_VALUE)))
                .addContainerGap(120, Short.MAX_VALUE))
        );
        // Specification comes before address, each as label, 1 px gap, then field, with a related
        // gap between the two pairs.
        bemPanelLayout.setVerticalGroup(
        		bemPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(bemPanelLayout.createSequentialGroup()
                .add(especificacaoLabel)
                .add(1, 1, 1)
                .add(especificacaoBem, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(enderecoLabel)
                .add(1, 1, 1)
                .add(enderecoImovel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        this.enderecoImovel.getAccessibleContext().setAccessibleName("Endereço do imóvel");
        this.especificacaoBem.getAccessibleContext().setAccessibleName("Especificação do Bem, Direito ou Aplicação Financeira");
        
        org.jdesktop.layout.GroupLayout mainPanelLayout = new org.jdesktop.layout.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // The four section panels share a non-resizable parallel group. Each can grow without
        // limit, so they all take the width of the widest one and their edges line up.
        mainPanelLayout.setHorizontalGroup(
        		mainPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(mainPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, impostoPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, operacaoPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, bemPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, adquirentePanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Top-to-bottom order is adquirente, bem, operação, a fixed 20 px gap, then imposto. Each
        // panel keeps its preferred height, and any leftover height falls to the bottom gap.
        mainPanelLayout.setVerticalGroup(
        		mainPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(adquirentePanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(bemPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(operacaoPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(20, 20, 20)
                .add(impostoPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The page title reuses the title font and dark blue of the panel borders.
        identificacaoTitleLabel.setFont(FontesUtil.FONTE_TITULO_NORMAL); 
        identificacaoTitleLabel.setForeground(new java.awt.Color(0, 74, 106));
        identificacaoTitleLabel.setText("Identificação");

        // The outer layout puts the title above the main panel. The main panel fills the width at
        // its preferred height, with extra height left below it.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(identificacaoTitleLabel)
                    .add(mainPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(identificacaoTitleLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(mainPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }
}
