/*
 * Builds the identification screen for one capital-gain item with income in reais, in four titled
 * sections stacked vertically: buyer, asset, operation (with a nested acquisition-values box) and
 * tax paid abroad. The no-argument constructor only creates the widgets, styles them and arranges
 * them with nested GroupLayouts. It binds no data. The item constructor must call it first,
 * because the fields are null until then. It then attaches each edit widget to an Informacao taken
 * from the item's Identificacao or DadoReais. It also makes the yes/no indicator's radio buttons
 * transparent, and leaves that indicator read-only.
 */
package serpro.ppgd.irpf.gui.moedaestrangeira.rendreais;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Iterator;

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
import serpro.ppgd.irpf.moedaestrangeira.rendreais.DadoReais;
import serpro.ppgd.irpf.moedaestrangeira.rendreais.ItemDadosRendReais;
import serpro.ppgd.negocio.Informacao;

/**
 * A display panel whose only behaviour is construction. All widgets are created in the no-argument
 * constructor and bound in the item constructor.
 */
public class PainelGCMERendReaisIdentificacao extends PainelDemonstrativoAb {
	
	private static final long serialVersionUID = 1L;

	/**
	 * The JEdit fields are the widgets bound to data in the item constructor. The JLabel and
	 * JPanel fields take part only in styling and layout.
	 */
	private JEditData dataAlienacao;
    private JEditData dataAquisicao;
    private JEditAlfa descricaoOperacao;
    private JEditAlfa enderecoBem;
    private JEditAlfa descricaoBem;
    private JEditNI numeroAdquirente;
    private JEditAlfa nomeAdquirente;
    private JEditAlfa nomePaisImpostoPago;
    /**
     * The two JEdit values below the tax-paid widget are fed from DadoReais rather than from
     * Identificacao. valorImpostoPagoExterior comes from Identificacao like the other edit fields.
     */
    private JEditValor valorAlienacao;
    private JEditValor valorAquisicao;
    private JEditValor valorImpostoPagoExterior;
    private JLabel labelPaisAcordo;
    private JLabel labelValorAlienacao;
    private JLabel labelValorImposto;
    private JLabel labelTitulo;
    private JLabel labelPrestacao;
    private JLabel labelNome;
    private JLabel labelCpfCnpj;
    private JLabel labelEspecificacao;
    private JLabel labelEnderecoImovel;
    private JLabel labelNatureza;
    private JLabel labelDataAquisicao;
    private JLabel labelDataAlienacao;
    private JLabel labelCustoAquisicao;
    private JPanel panelAdquirente;
    private JPanel panelBem;
    private JPanel panelOperacao;
    private JPanel panelAquisicao;
    private JPanel panelImposto;
    private JPanel panelPrincipal;
    /**
     * A yes/no editor whose radio buttons are made non-opaque after binding, so the white section
     * background shows behind them.
     */
    private JEditLogico indicadorPrestacao;
    
    /**
     * Every component is instantiated before any layout call, because the GroupLayout builders
     * below hold direct references to them. Creating one after its group is built would lay out a
     * null or a stale component. No setInformacao call happens here, so on its own this
     * constructor gives empty widgets.
     */
    public PainelGCMERendReaisIdentificacao() {
        
        this.panelPrincipal = new JPanel();
        this.panelAdquirente = new JPanel();
        this.labelNome = new JLabel();
        this.nomeAdquirente = new JEditAlfa();
        this.labelCpfCnpj = new JLabel();
        this.numeroAdquirente = new JEditNI();
        this.panelOperacao = new JPanel();
        this.panelAquisicao = new JPanel();
        this.labelCustoAquisicao = new JLabel();
        this.labelValorAlienacao = new JLabel();
        this.valorAquisicao = new JEditValor();
        this.valorAlienacao = new JEditValor();
        this.labelPrestacao = new JLabel();
        this.indicadorPrestacao = new JEditLogico();
        this.labelDataAquisicao = new JLabel();
        this.labelDataAlienacao = new JLabel();
        this.dataAlienacao = new JEditData();
        this.dataAquisicao = new JEditData();
        this.descricaoOperacao = new JEditAlfa();
        this.labelNatureza = new JLabel();
        this.panelBem = new JPanel();
        this.labelEnderecoImovel = new JLabel();
        this.descricaoBem = new JEditAlfa();
        this.enderecoBem = new JEditAlfa();
        this.labelEspecificacao = new JLabel();
        this.panelImposto = new JPanel();
        this.labelValorImposto = new JLabel();
        this.labelPaisAcordo = new JLabel();
        this.valorImpostoPagoExterior = new JEditValor();
        this.nomePaisImpostoPago = new JEditAlfa();
        this.labelTitulo = new JLabel();

        // The outer panel gets a tinted background, while each section panel below is white. The
        // bordered main panel therefore stands out from the area around it.
        setBackground(new Color(241, 245, 249));
        setForeground(new Color(255, 255, 255));

        panelPrincipal.setBackground(new Color(255, 255, 255));
        panelPrincipal.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        panelAdquirente.setBackground(new Color(255, 255, 255));
        // Passing null as the base border lets TitledBorder use the look and feel's default
        // border. Every section reuses the same title font and title colour, so a new section
        // should copy this call to match.
        panelAdquirente.setBorder(BorderFactory.createTitledBorder(null, "Adquirente", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, FontesUtil.FONTE_TITULO_NORMAL, new Color(0, 74, 106)));

        labelNome.setFont(FontesUtil.FONTE_NORMAL);
        labelNome.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelNome.setText("Nome");

        labelCpfCnpj.setFont(FontesUtil.FONTE_NORMAL);
        labelCpfCnpj.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelCpfCnpj.setText("CPF/CNPJ");

        // Horizontally, the name field stretches to Short.MAX_VALUE while the CPF/CNPJ field is
        // fixed at 154 px. The 389 px preferred gap after the short "Nome" label gives the name
        // column a wide preferred width even though the label itself is small.
        GroupLayout panelAdquirenteLayout = new GroupLayout(panelAdquirente);
        panelAdquirente.setLayout(panelAdquirenteLayout);
        panelAdquirenteLayout.setHorizontalGroup(
            panelAdquirenteLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelAdquirenteLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelAdquirenteLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(nomeAdquirente, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(panelAdquirenteLayout.createSequentialGroup()
                        .add(labelNome)
                        .addPreferredGap(LayoutStyle.RELATED, 389, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelAdquirenteLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(labelCpfCnpj)
                    .add(numeroAdquirente, GroupLayout.PREFERRED_SIZE, 154, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Vertically, each column is label, a 1 px gap, then field. The TRAILING parallel group
        // lines up the bottoms of the two fields. The CPF/CNPJ label is pinned to 14 px high so
        // its column does not grow taller than the name column.
        panelAdquirenteLayout.setVerticalGroup(
            panelAdquirenteLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelAdquirenteLayout.createSequentialGroup()
                .add(panelAdquirenteLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(panelAdquirenteLayout.createSequentialGroup()
                        .add(labelNome)
                        .add(1, 1, 1)
                        .add(nomeAdquirente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(panelAdquirenteLayout.createSequentialGroup()
                        .add(labelCpfCnpj, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                        .add(1, 1, 1)
                        .add(numeroAdquirente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        
        // Screen readers get these accessible names, because no label is tied to its field through
        // setLabelFor.
        this.nomeAdquirente.getAccessibleContext().setAccessibleName("Nome do adquirente");
        this.numeroAdquirente.getAccessibleContext().setAccessibleName("CPF ou CNPJ do adquirente");

        panelOperacao.setBackground(new Color(255, 255, 255));
        panelOperacao.setBorder(BorderFactory.createTitledBorder(null, "Dados da Opera\u00e7\u00e3o ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, FontesUtil.FONTE_TITULO_NORMAL, new Color(0, 74, 106)));

        panelAquisicao.setBackground(new Color(255, 255, 255));
        // This box is not placed in the main panel. It is added only inside panelOperacao's layout
        // further down, so it appears nested within the operation section.
        panelAquisicao.setBorder(BorderFactory.createTitledBorder(null, "Aquisi\u00e7\u00e3o - Rendimentos em Reais", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, FontesUtil.FONTE_TITULO_NORMAL, new Color(0, 74, 106)));

        labelCustoAquisicao.setFont(FontesUtil.FONTE_NORMAL);
        labelCustoAquisicao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelCustoAquisicao.setText("Custo Aquisi\u00e7\u00e3o (R$)");

        labelValorAlienacao.setFont(FontesUtil.FONTE_NORMAL);
        labelValorAlienacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelValorAlienacao.setText("Valor Aliena\u00e7\u00e3o (R$)");

        GroupLayout panelAquisicaoLayout = new GroupLayout(panelAquisicao);
        panelAquisicao.setLayout(panelAquisicaoLayout);
        // Two fixed-width columns, 129 px for cost and 131 px for sale value, separated by a 14 px
        // gap. The trailing container gap may stretch, so extra width goes to the right of the
        // fields.
        panelAquisicaoLayout.setHorizontalGroup(
            panelAquisicaoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelAquisicaoLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelAquisicaoLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(labelCustoAquisicao)
                    .add(valorAquisicao, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE))
                .add(14, 14, 14)
                .add(panelAquisicaoLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(valorAlienacao, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
                    .add(labelValorAlienacao))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // BASELINE alignment keeps the two label texts on the same line even if their fonts differ
        // in height. The fields below share one TRAILING row.
        panelAquisicaoLayout.setVerticalGroup(
            panelAquisicaoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelAquisicaoLayout.createSequentialGroup()
                .add(panelAquisicaoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelCustoAquisicao)
                    .add(labelValorAlienacao))
                .add(1, 1, 1)
                .add(panelAquisicaoLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(valorAquisicao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(valorAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        
        this.valorAquisicao.getAccessibleContext().setAccessibleName("Valor de aquisi\u00e7\u00e3o em reais");
        this.valorAlienacao.getAccessibleContext().setAccessibleName("Valor de aliena\u00e7\u00e3o em reais");

        labelPrestacao.setFont(FontesUtil.FONTE_NORMAL);
        labelPrestacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        // The HTML markup and the br tag split the question over two lines. This keeps the column
        // beside the acquisition box narrow.
        labelPrestacao.setText("<Html>A aliena\u00e7\u00e3o foi <br> a presta\u00e7\u00e3o?</Html>");

        indicadorPrestacao.setEstiloFonte(Font.PLAIN);

        labelDataAquisicao.setFont(FontesUtil.FONTE_NORMAL);
        labelDataAquisicao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelDataAquisicao.setText("Data de Aquisi\u00e7\u00e3o");

        labelDataAlienacao.setFont(FontesUtil.FONTE_NORMAL);
        labelDataAlienacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelDataAlienacao.setText("Data de Aliena\u00e7\u00e3o");

        labelNatureza.setFont(FontesUtil.FONTE_NORMAL);
        labelNatureza.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelNatureza.setText("Natureza");

        GroupLayout panelOperacaoLayout = new GroupLayout(panelOperacao);
        panelOperacao.setLayout(panelOperacaoLayout);
        // There are two rows inside the operation section. The first holds nature (293 px),
        // acquisition date (109 px) and sale date (107 px). The second holds the nested
        // acquisition box, a 32 px gap, then the instalment question above its indicator.
        panelOperacaoLayout.setHorizontalGroup(
            panelOperacaoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelOperacaoLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelOperacaoLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(panelOperacaoLayout.createSequentialGroup()
                        .add(panelOperacaoLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(descricaoOperacao, GroupLayout.PREFERRED_SIZE, 293, GroupLayout.PREFERRED_SIZE)
                            .add(labelNatureza))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panelOperacaoLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(dataAquisicao, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
                            .add(labelDataAquisicao))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panelOperacaoLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(dataAlienacao, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
                            .add(labelDataAlienacao)))
                    .add(panelOperacaoLayout.createSequentialGroup()
                        .add(panelAquisicao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(32, 32, 32)
                        .add(panelOperacaoLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(labelPrestacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(indicadorPrestacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically, the three label/field pairs of the first row align on their bottoms. The
        // second row places the instalment indicator at a fixed 46 px height beside the
        // acquisition box, which takes its preferred height.
        panelOperacaoLayout.setVerticalGroup(
            panelOperacaoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelOperacaoLayout.createSequentialGroup()
                .add(panelOperacaoLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(panelOperacaoLayout.createSequentialGroup()
                        .add(labelNatureza)
                        .add(1, 1, 1)
                        .add(descricaoOperacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(panelOperacaoLayout.createSequentialGroup()
                        .add(labelDataAquisicao)
                        .add(1, 1, 1)
                        .add(dataAquisicao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(panelOperacaoLayout.createSequentialGroup()
                        .add(labelDataAlienacao)
                        .add(1, 1, 1)
                        .add(dataAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelOperacaoLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(panelOperacaoLayout.createSequentialGroup()
                        .add(labelPrestacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(indicadorPrestacao, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE))
                    .add(panelAquisicao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        

        this.dataAlienacao.getAccessibleContext().setAccessibleName("Data de aliena\u00e7\u00e3o");
        this.dataAquisicao.getAccessibleContext().setAccessibleName("Data de aquisi\u00e7\u00e3o");
        this.descricaoOperacao.getAccessibleContext().setAccessibleName("Descri\u00e7\u00e3o da opera\u00e7\u00e3o");

        panelBem.setBackground(new Color(255, 255, 255));
        panelBem.setBorder(BorderFactory.createTitledBorder(null, "Dados do Bem, Direito ou Aplica\u00e7\u00e3o Financeira", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, FontesUtil.FONTE_TITULO_NORMAL, new Color(0, 74, 106)));

        labelEnderecoImovel.setFont(FontesUtil.FONTE_NORMAL);
        labelEnderecoImovel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelEnderecoImovel.setText("Endere\u00e7o do Im\u00f3vel");

        // These two text fields are the only edit widgets in this panel with validation switched
        // off. Every other JEdit keeps its default.
        descricaoBem.setValidar(false);
        enderecoBem.setValidar(false);
        
        labelEspecificacao.setFont(FontesUtil.FONTE_NORMAL);
        labelEspecificacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelEspecificacao.setText("Especifica\u00e7\u00e3o");

        GroupLayout panelBemLayout = new GroupLayout(panelBem);
        panelBem.setLayout(panelBemLayout);
        // Both text fields and their labels share one column, and the fields stretch to fill it.
        // The right edge uses a fixed 29 px gap instead of a container gap.
        panelBemLayout.setHorizontalGroup(
            panelBemLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelBemLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelBemLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(descricaoBem, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(enderecoBem, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(labelEspecificacao)
                    .add(labelEnderecoImovel))
                .add(29, 29, 29))
        );
        // The layout is a single stack: specification label, field, a related gap, address label,
        // field. Each label sits 1 px above its field, as in the other sections.
        panelBemLayout.setVerticalGroup(
            panelBemLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelBemLayout.createSequentialGroup()
                .add(labelEspecificacao)
                .add(1, 1, 1)
                .add(descricaoBem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(labelEnderecoImovel)
                .add(1, 1, 1)
                .add(enderecoBem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        descricaoBem.getAccessibleContext().setAccessibleName("Especifica\u00e7\u00e3o do Bem, Direito ou Aplica\u00e7\u00e3o Financeira");
        enderecoBem.getAccessibleContext().setAccessibleName("Endere\u00e7o do im\u00f3vel");

        panelImposto.setBackground(new Color(255, 255, 255));
        panelImposto.setBorder(BorderFactory.createTitledBorder(null, "Imposto Pago no Exterior ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, FontesUtil.FONTE_TITULO_NORMAL, new Color(0, 74, 106)));

        labelValorImposto.setFont(FontesUtil.FONTE_NORMAL);
        labelValorImposto.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelValorImposto.setText("Valor do Imposto em Reais");

        labelPaisAcordo.setFont(FontesUtil.FONTE_NORMAL);
        labelPaisAcordo.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelPaisAcordo.setText("Pa\u00eds com Acordo Internacional/Reciprocidade de Tratamento");

        GroupLayout panelImpostoLayout = new GroupLayout(panelImposto);
        panelImposto.setLayout(panelImpostoLayout);
        // The country column is a non-resizable parallel group, so the country field, although
        // allowed to grow, is held to the column's preferred width. That width comes from the long
        // agreement label, which makes the field as wide as its caption. A 55 px gap then
        // separates it from the 145 px tax value field.
        panelImpostoLayout.setHorizontalGroup(
            panelImpostoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelImpostoLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelImpostoLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(nomePaisImpostoPago, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(labelPaisAcordo))
                .add(55, 55, 55)
                .add(panelImpostoLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(valorImpostoPagoExterior, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE)
                    .add(labelValorImposto))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panelImpostoLayout.setVerticalGroup(
            panelImpostoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelImpostoLayout.createSequentialGroup()
                .add(panelImpostoLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(panelImpostoLayout.createSequentialGroup()
                        .add(labelValorImposto)
                        .add(1, 1, 1)
                        .add(valorImpostoPagoExterior, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(panelImpostoLayout.createSequentialGroup()
                        .add(labelPaisAcordo)
                        .add(1, 1, 1)
                        .add(nomePaisImpostoPago, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Linking vertical sizes forces the country field and the tax value field to the same
        // height, so their bottom edges line up in the TRAILING row above.
        panelImpostoLayout.linkSize(new Component[] {nomePaisImpostoPago, valorImpostoPagoExterior}, GroupLayout.VERTICAL);

        // The four sections sit in one non-resizable parallel group, and each may stretch. They
        // therefore all take the width of the widest section's preferred size, which gives aligned
        // left and right edges.
        GroupLayout panelPrincipalLayout = new GroupLayout(panelPrincipal);
        panelPrincipal.setLayout(panelPrincipalLayout);
        panelPrincipalLayout.setHorizontalGroup(
            panelPrincipalLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelPrincipalLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelPrincipalLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(panelAdquirente, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(panelImposto, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(panelBem, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(panelOperacao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The vertical order is buyer, asset, operation, then tax. The trailing container gap
        // absorbs extra height so the sections keep their preferred heights.
        panelPrincipalLayout.setVerticalGroup(
            panelPrincipalLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelPrincipalLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelAdquirente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelBem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelOperacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelImposto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The title label sits above the bordered main panel, outside it, and uses the same font
        // and colour as the section titles.
        labelTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        labelTitulo.setForeground(new Color(0, 74, 106));
        labelTitulo.setText("Identifica\u00e7\u00e3o");

        // The outer layout only stacks the title and the main panel. The main panel fills the
        // available width, while its height stays at its preferred size.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(panelPrincipal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(labelTitulo))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(labelTitulo)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelPrincipal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

    }

	/**
	 * Chains to the no-argument constructor first so every widget exists before binding. A null
	 * item, or an item whose getIdentificacao or getDadoReais returns null, fails with a
	 * NullPointerException at the first dereference below.
	 */
	public PainelGCMERendReaisIdentificacao(ItemDadosRendReais item) {
		this();
		Identificacao identificacao = item.getIdentificacao();
		DadoReais rendimento = item.getDadoReais();
		
		// Each getter's result is cast to Informacao. An object of any other type would throw
		// ClassCastException here, before the remaining widgets are bound.
		dataAlienacao.setInformacao((Informacao) identificacao.getDataAlienacao());
		dataAquisicao.setInformacao((Informacao) identificacao.getDataAquisicao());
		descricaoOperacao.setInformacao((Informacao) identificacao.getDescricaoOperacao());
		enderecoBem.setInformacao((Informacao) identificacao.getEnderecoBem());
		descricaoBem.setInformacao((Informacao) identificacao.getDescricaoBem());
		numeroAdquirente.setInformacao((Informacao) identificacao.getNumeroAdquirente());
		nomeAdquirente.setInformacao((Informacao) identificacao.getNomeAdquirente());
		// The alienation and acquisition values come from the DadoReais record and need no cast.
		// All the other fields in this constructor read from Identificacao.
		valorAlienacao.setInformacao(rendimento.getAlienacao());
		valorAquisicao.setInformacao(rendimento.getAquisicao());
		indicadorPrestacao.setInformacao((Informacao) identificacao.getIndicadorPrestacao());
		// This runs after setInformacao on the indicator. It clears opacity on every radio the
		// indicator holds, so the white panelOperacao background shows through instead of the
		// default button background.
		for (Iterator iterator = indicadorPrestacao.getRadios().values().iterator(); iterator.hasNext();) {
			JRadioButton element = (JRadioButton) iterator.next();
			element.setOpaque(false);
		}
		valorImpostoPagoExterior.setInformacao((Informacao) identificacao.getValorImpostoPagoExterior());
		nomePaisImpostoPago.setInformacao((Informacao) identificacao.getNomePaisImpostoPago());
		// habilita o indicador e desabilita depois
		identificacao.getIndicadorPrestacao().setReadOnly(false);
		// Whatever read-only flag the indicator had when the panel was built, this second call
		// leaves it read-only.
		identificacao.getIndicadorPrestacao().setReadOnly(true);
	}

}
