/*
 * Shows one cash foreign-currency sale (a ParcelaEspecie) as a page with a title over a white box.
 * The box holds an "Adquirente" group with name and CPF/CNPJ, above an operation group laid out in
 * two rows of three fields: date, sale value and quantity, then average cost, total cost and
 * capital gain. initComponents builds everything. The two-argument constructor then hands each
 * value of the parcel to its editor and keeps the parent ItemDadosEspecie. voltar uses that parent
 * to rebuild the item's tabbed PainelGCMEEspecieDetalhe.
 */
package serpro.ppgd.irpf.gui.moedaestrangeira.especie;

import classes.Alertas;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditNI;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.moedaestrangeira.especie.ItemDadosEspecie;
import serpro.ppgd.irpf.moedaestrangeira.especie.ParcelaEspecie;

public class PainelGCMEEspecieParcelaDetalhe extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;
	/**
	 * Holds the parent ItemDadosEspecie, not the parcel shown on this page; voltar needs it to
	 * rebuild the item's detail page. Only the two-argument constructor sets it.
	 */
	private ItemDadosEspecie item;
		
	/**
	 * Builds the layout only, so the editors get no data and item stays null.
	 */
	public PainelGCMEEspecieParcelaDetalhe() {
		initComponents();
	}

	/**
	 * initComponents must run first because the editors are created there. The parameter named
	 * item shadows the field, so the item.get... calls below read the ParcelaEspecie while the
	 * field receives pai. Each getter's value goes to its editor through setInformacao, and a null
	 * parcel throws NullPointerException at the first getter.
	 */
	public PainelGCMEEspecieParcelaDetalhe(ItemDadosEspecie pai, ParcelaEspecie item) {
		initComponents();
		
		this.item = pai;
		adquirenteNome.setInformacao(item.getNomeAdquirente());
		adquirenteNi.setInformacao(item.getAdquirente());
		dataAlienacao.setInformacao(item.getDataAlienacao());
		valorAlienacao.setInformacao(item.getAlienacao());
		quantidade.setInformacao(item.getQuantidadeAlienada());
		// getCusto feeds the average-cost editor, and getCustoTotal feeds the total
		// acquisition-cost editor on the next line.
		custoMedio.setInformacao(item.getCusto());
		custoTotal.setInformacao(item.getCustoTotal());
		ganhoCapital.setInformacao(item.getGanhoCapital());
	}
	
	@Override
	public final ImageIcon getIcone() {
		return Alertas.carregarIcone("/icones/png40px/ME_especie.png");
	}

	@Override
	public final String getTitulo() {
		return "Moeda Estrangeira - Espécie";
	}

	@Override
	public final void voltar() {
		// Builds a new PainelGCMEEspecieDetalhe from the stored parent instead of reusing an
		// earlier instance, so that page starts again with its first tab, the cost/sale list,
		// selected.
		AppWindowController.trocaPainel(new PainelGCMEEspecieDetalhe(item));
	}

	@Override
	public final boolean isSalvavel() {
		return false;
	}

	@Override
	public final boolean temBotaoAjuda() {
		return true;
	}

	@Override
	public final JComponent getComponente() {
		// Returns only the acquirer-name editor, not this panel or one of its containers.
		return adquirenteNome;
	}

	@Override
	public final String getNomeDemonstrativo() {
		// Returns the short name MoedaEstrangeira, not the long demonstrative name that
		// PainelGCMEEspecieDetalhe returns.
		return "MoedaEstrangeira";
	}

	//GEN-BEGIN:initComponents
    private void initComponents() {
        // Every component is created before any is configured, because the nested layouts below
        // refer to all of them through the fields declared at the end of the class.
        vazioPanel = new JPanel();
        conteudoPanel = new JPanel();
        adquirentePanel = new JPanel();
        adquirenteNome = new JEditAlfa();
        nomeLabel = new JLabel();
        adquirenteNi = new JEditNI();
        cpfLabel = new JLabel();
        operacaoPanel = new JPanel();
        dataLabel = new JLabel();
        dataAlienacao = new JEditData();
        valorLabel = new JLabel();
        valorAlienacao = new JEditValor();
        quantidade = new JEditValor();
        quantidadeLabel = new JLabel();
        custoMedioLabel = new JLabel();
        custoMedio = new JEditValor();
        custoTotalLabel = new JLabel();
        ganhoLabel = new JLabel();
        custoTotal = new JEditValor();
        ganhoCapital = new JEditValor();
        tituloLabel = new JLabel();

        //======== vazioPanel ========
        {

            // vazioPanel gets an empty layout with a minimum of 0, a preference of 100 and no
            // maximum in both directions; no component is placed in it.
            GroupLayout vazioPanelLayout = new GroupLayout(vazioPanel);
            vazioPanel.setLayout(vazioPanelLayout);
            vazioPanelLayout.setHorizontalGroup(
                vazioPanelLayout.createParallelGroup()
                    .add(0, 100, Short.MAX_VALUE)
            );
            vazioPanelLayout.setVerticalGroup(
                vazioPanelLayout.createParallelGroup()
                    .add(0, 100, Short.MAX_VALUE)
            );
        }

        //======== this ========
        setBackground(new Color(241, 245, 249));
        setForeground(new Color(255, 255, 255));

        //======== conteudoPanel ========
        {
            // The content box is white with a thin line border, set against the panel's tinted
            // background, matching the consolidation panel's value box.
            conteudoPanel.setBackground(new Color(255, 255, 255));
            conteudoPanel.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

            //======== adquirentePanel ========
            {
                adquirentePanel.setBackground(new Color(255, 255, 255));
                // The "Adquirente" title is drawn in FONTE_TITULO_MENOR on an outer titled border
                // that wraps an inner titled border with an empty title.
                adquirentePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createTitledBorder(""), "Adquirente", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, FontesUtil.FONTE_TITULO_MENOR, new Color(0, 74, 106)));

                //---- nomeLabel ----
                nomeLabel.setFont(FontesUtil.FONTE_NORMAL);
                nomeLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
                nomeLabel.setText("Nome");

                //---- cpfLabel ----
                cpfLabel.setFont(FontesUtil.FONTE_NORMAL);
                cpfLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
                cpfLabel.setText("CPF/CNPJ");

                GroupLayout adquirentePanelLayout = new GroupLayout(adquirentePanel);
                adquirentePanel.setLayout(adquirentePanelLayout);
                // Horizontal layout: a name column whose editor is fixed at 274 pixels, a related
                // gap, and a CPF/CNPJ column whose editor is fixed at 154. A trailing gap that
                // prefers 71 and grows without limit takes any extra width, so the editors never
                // stretch.
                adquirentePanelLayout.setHorizontalGroup(
                    adquirentePanelLayout.createParallelGroup()
                        .add(adquirentePanelLayout.createSequentialGroup()
                            .addContainerGap()
                            .add(adquirentePanelLayout.createParallelGroup()
                                .add(nomeLabel)
                                .add(adquirenteNome, GroupLayout.PREFERRED_SIZE, 274, GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(adquirentePanelLayout.createParallelGroup()
                                .add(cpfLabel)
                                .add(adquirenteNi, GroupLayout.PREFERRED_SIZE, 154, GroupLayout.PREFERRED_SIZE))
                            .addContainerGap(71, Short.MAX_VALUE))
                );
                // Vertical layout: each column stacks its label, a fixed 2-pixel gap and its
                // editor at preferred height. The two stacks align TRAILING so the editors'
                // bottoms line up even if the labels differ in height, and extra height goes
                // below.
                adquirentePanelLayout.setVerticalGroup(
                    adquirentePanelLayout.createParallelGroup()
                        .add(adquirentePanelLayout.createSequentialGroup()
                            .add(adquirentePanelLayout.createParallelGroup(GroupLayout.TRAILING)
                                .add(adquirentePanelLayout.createSequentialGroup()
                                    .add(nomeLabel)
                                    .add(2, 2, 2)
                                    .add(adquirenteNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .add(adquirentePanelLayout.createSequentialGroup()
                                    .add(cpfLabel)
                                    .add(2, 2, 2)
                                    .add(adquirenteNi, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
            }

            //---- adquirenteNome ----
            adquirenteNome.getAccessibleContext().setAccessibleName("Nome do adquirente");

            //---- adquirenteNi ----
            adquirenteNi.getAccessibleContext().setAccessibleName("CF ou CNPJ do adquirente");

            //======== operacaoPanel ========
            {
                operacaoPanel.setBackground(new Color(255, 255, 255));
                // A null base border makes TitledBorder fall back to the look-and-feel's default
                // border, unlike the nested titled border of the acquirer box.
                operacaoPanel.setBorder(BorderFactory.createTitledBorder(null, "Dados da Opera\u00e7\u00e3o", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, FontesUtil.FONTE_TITULO_MENOR, new Color(0, 74, 106)));

                //---- dataLabel ----
                dataLabel.setFont(FontesUtil.FONTE_NORMAL);
                dataLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
                dataLabel.setText("Data de Aliena\u00e7\u00e3o");

                //---- valorLabel ----
                valorLabel.setFont(FontesUtil.FONTE_NORMAL);
                valorLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
                valorLabel.setText("Valor da Aliena\u00e7\u00e3o");

                //---- quantidadeLabel ----
                quantidadeLabel.setFont(FontesUtil.FONTE_NORMAL);
                quantidadeLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
                quantidadeLabel.setText("Quant. da Moeda Alienada ");

                //---- custoMedioLabel ----
                custoMedioLabel.setFont(FontesUtil.FONTE_NORMAL);
                custoMedioLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
                custoMedioLabel.setText("Custo M\u00e9dio (R$)");

                //---- custoTotalLabel ----
                custoTotalLabel.setFont(FontesUtil.FONTE_NORMAL);
                custoTotalLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
                custoTotalLabel.setText("Custo Total de Aquisi\u00e7\u00e3o (R$)");

                //---- ganhoLabel ----
                ganhoLabel.setFont(FontesUtil.FONTE_NORMAL);
                ganhoLabel.setForeground(FontesUtil.COR_TEXTO_NORMAL);
                ganhoLabel.setText("Ganho de Capital (R$)");

                GroupLayout operacaoPanelLayout = new GroupLayout(operacaoPanel);
                operacaoPanel.setLayout(operacaoPanelLayout);
                // Horizontal layout: two rows of three columns, each editor fixed at 129 pixels,
                // with gaps of 32 then 39 in the first row and 32 then 24 in the second. A column
                // is as wide as the larger of 129 and its label, so a custoTotalLabel wider than
                // 129 pushes the second row's third column to the right. Columns line up between
                // rows only where these widths and gaps happen to coincide, and a trailing gap
                // that prefers 60 absorbs extra width.
                operacaoPanelLayout.setHorizontalGroup(
                    operacaoPanelLayout.createParallelGroup()
                        .add(operacaoPanelLayout.createSequentialGroup()
                            .addContainerGap()
                            .add(operacaoPanelLayout.createParallelGroup()
                                .add(operacaoPanelLayout.createSequentialGroup()
                                    .add(operacaoPanelLayout.createParallelGroup()
                                        .add(dataAlienacao, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                                        .add(dataLabel))
                                    .add(32, 32, 32)
                                    .add(operacaoPanelLayout.createParallelGroup()
                                        .add(valorLabel)
                                        .add(valorAlienacao, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE))
                                    .add(39, 39, 39)
                                    .add(operacaoPanelLayout.createParallelGroup()
                                        .add(quantidadeLabel)
                                        .add(quantidade, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)))
                                .add(operacaoPanelLayout.createSequentialGroup()
                                    .add(operacaoPanelLayout.createParallelGroup()
                                        .add(custoMedio, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                                        .add(custoMedioLabel))
                                    .add(32, 32, 32)
                                    .add(operacaoPanelLayout.createParallelGroup()
                                        .add(custoTotalLabel)
                                        .add(custoTotal, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE))
                                    .add(24, 24, 24)
                                    .add(operacaoPanelLayout.createParallelGroup()
                                        .add(ganhoLabel)
                                        .add(ganhoCapital, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE))))
                            .addContainerGap(60, Short.MAX_VALUE))
                );
                // Vertical layout: each row's labels share a baseline, then come a 1-pixel gap and
                // the editors, with a related gap between the two rows. custoMedioLabel is fixed
                // at 14 pixels high and custoTotal at 20, while the other components keep their
                // preferred heights; the bottom gap takes any extra height.
                operacaoPanelLayout.setVerticalGroup(
                    operacaoPanelLayout.createParallelGroup()
                        .add(operacaoPanelLayout.createSequentialGroup()
                            .addContainerGap()
                            .add(operacaoPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                                .add(dataLabel)
                                .add(quantidadeLabel)
                                .add(valorLabel))
                            .add(1, 1, 1)
                            .add(operacaoPanelLayout.createParallelGroup()
                                .add(dataAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .add(valorAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .add(quantidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(operacaoPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                                .add(custoMedioLabel, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                                .add(ganhoLabel)
                                .add(custoTotalLabel))
                            .add(1, 1, 1)
                            .add(operacaoPanelLayout.createParallelGroup()
                                .add(custoMedio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .add(custoTotal, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                .add(ganhoCapital, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
            }

            //---- dataAlienacao ----
            dataAlienacao.getAccessibleContext().setAccessibleName("Data de aliena\u00e7\u00e3o");

            //---- valorAlienacao ----
            valorAlienacao.getAccessibleContext().setAccessibleName("Valor da aliena\u00e7\u00e3o");

            //---- quantidade ----
            quantidade.getAccessibleContext().setAccessibleName("Quantidade da moeda alienada");

            //---- custoMedio ----
            custoMedio.getAccessibleContext().setAccessibleName("Custo m\u00e9dio em reais");

            //---- custoTotal ----
            custoTotal.getAccessibleContext().setAccessibleName("Custo total de aquisi\u00e7\u00e3o em reais");

            //---- ganhoCapital ----
            ganhoCapital.getAccessibleContext().setAccessibleName("Ganho de capital em reais");

            GroupLayout conteudoPanelLayout = new GroupLayout(conteudoPanel);
            conteudoPanel.setLayout(conteudoPanelLayout);
            // Both subpanels sit in a non-resizable group and may grow to its width, so both match
            // the wider one; any extra width goes to the trailing container gap.
            conteudoPanelLayout.setHorizontalGroup(
                conteudoPanelLayout.createParallelGroup()
                    .add(conteudoPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(conteudoPanelLayout.createParallelGroup(GroupLayout.TRAILING, false)
                            .add(GroupLayout.LEADING, operacaoPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(GroupLayout.LEADING, adquirentePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );
            // The acquirer box is stacked above the operation box, each at its preferred height,
            // and the bottom gap absorbs the rest.
            conteudoPanelLayout.setVerticalGroup(
                conteudoPanelLayout.createParallelGroup()
                    .add(conteudoPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(adquirentePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(operacaoPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );
        }

        //---- tituloLabel ----
        tituloLabel.setBackground(new Color(0, 0, 0));
        // The title uses the same font and colour as the title of the consolidation panel.
        tituloLabel.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        tituloLabel.setForeground(new Color(0, 74, 106));
        tituloLabel.setText("Dados da Aliena\u00e7\u00e3o em Especie");

        GroupLayout thisLayout = new GroupLayout(this);
        setLayout(thisLayout);
        // The content box stretches to the panel's width while the title keeps its preferred
        // width.
        thisLayout.setHorizontalGroup(
            thisLayout.createParallelGroup()
                .add(thisLayout.createSequentialGroup()
                    .addContainerGap()
                    .add(thisLayout.createParallelGroup()
                        .add(conteudoPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(tituloLabel))
                    .addContainerGap())
        );
        // Title, related gap, then the content at preferred height; the bottom gap absorbs extra
        // height so the content stays at the top.
        thisLayout.setVerticalGroup(
            thisLayout.createParallelGroup()
                .add(thisLayout.createSequentialGroup()
                    .addContainerGap()
                    .add(tituloLabel)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(conteudoPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private JPanel vazioPanel;
    private JPanel conteudoPanel;
    private JPanel adquirentePanel;
    /**
     * The name editor is filled by the two-argument constructor and is also the component that
     * getComponente returns.
     */
    private JEditAlfa adquirenteNome;
    private JLabel nomeLabel;
    /**
     * Editor for the acquirer's registration number, under the CPF/CNPJ label.
     */
    private JEditNI adquirenteNi;
    private JLabel cpfLabel;
    private JPanel operacaoPanel;
    private JLabel dataLabel;
    private JEditData dataAlienacao;
    private JLabel valorLabel;
    private JEditValor valorAlienacao;
    private JEditValor quantidade;
    private JLabel quantidadeLabel;
    private JLabel custoMedioLabel;
    private JEditValor custoMedio;
    private JLabel custoTotalLabel;
    private JLabel ganhoLabel;
    private JEditValor custoTotal;
    private JEditValor ganhoCapital;
    private JLabel tituloLabel;
    // JFormDesigner - End of variables declaration//GEN-END:variables
}
