/*
 * Builds the "Cálculo do Imposto" tab for a sale paid in instalments. A titled white panel holds
 * the value received in earlier years, a table whose model receives the item's CPGC collection,
 * and a last-instalment indicator with its date. The no-argument constructor only creates and lays
 * out the widgets. The constructor taking an ItemDadosBemImovel runs it first and then binds each
 * widget to the item's information objects. The indicator is disabled, and when it holds "N" the
 * date label and field are hidden.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital.bensimoveis;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditLogico;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.ganhosdecapital.bensimoveis.ItemDadosBemImovel;
import serpro.ppgd.irpf.gui.Aba;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.negocio.ConstantesGlobais;

public class PainelCalculoImpostoAlienacaoPrazo extends PainelDemonstrativoAb implements Aba {

    /** Campo serialVersionUID */
    private static final long serialVersionUID = 1L;

    /**
     * Date of the last instalment; the binding constructor hides it and its label when the
     * indicator's unformatted value is "N".
     */
    private JEditData dataRecebimento;

    /**
     * Indicator of whether the final instalment came in the base year. It is disabled here and its
     * information is left read-only once bound, so the user cannot change it from this panel.
     */
    private JEditLogico indRecebimento;

    private JEditValor valorRecebidoAnosAnteriores;

    private JLabel labelValorAnosAnteriores;

    private JLabel labelDataUltimaParcela;

    private JLabel labelPrestacaoFinal;

    private JPanel painel;

    private JScrollPane scrollTabela;

    private JLabel labelTitulo;

    /**
     * Its model must be a ModeloTabelaCPGC, because the binding constructor casts it before
     * passing in the item's CPGC collection.
     */
    private TabelaCPGCBensImoveis tabela;

    /**
     * Construtor da classe.
     */
    public PainelCalculoImpostoAlienacaoPrazo() {

        // Every widget is created before any is configured, since both GroupLayouts below refer to
        // all of them.
        painel = new JPanel();
        scrollTabela = new JScrollPane();
        tabela = new TabelaCPGCBensImoveis();
        labelDataUltimaParcela = new JLabel();
        labelValorAnosAnteriores = new JLabel();
        valorRecebidoAnosAnteriores = new JEditValor();
        labelPrestacaoFinal = new JLabel();
        indRecebimento = new JEditLogico();
        dataRecebimento = new JEditData();
        labelTitulo = new JLabel();

        // A light grey-blue outer background behind a white, thin-bordered inner panel; the other
        // two panels here use the same colours.
        setBackground(new Color(241, 245, 249));
        setForeground(Color.white);

        painel.setBackground(new Color(255, 255, 255));
        painel.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        // Only the scroll pane is placed in the layout, so the table scrolls once its rows exceed
        // the fixed height given below.
        scrollTabela.setViewportView(tabela);

        labelDataUltimaParcela.setFont(FontesUtil.FONTE_NORMAL);
        labelDataUltimaParcela.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelDataUltimaParcela.setText("Data de Recebimento da Última Parcela:");
        labelDataUltimaParcela.setBorder(null);

        labelValorAnosAnteriores.setFont(FontesUtil.FONTE_NORMAL);
        labelValorAnosAnteriores.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelValorAnosAnteriores.setText("Valor Recebido em Anos Anteriores - (R$):");
        labelValorAnosAnteriores.setBorder(null);

        valorRecebidoAnosAnteriores.setFont(FontesUtil.FONTE_NORMAL);

        labelPrestacaoFinal.setFont(FontesUtil.FONTE_NORMAL);
        labelPrestacaoFinal.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        // The question embeds ConstantesGlobais.ANO_BASE, read once when the label text is built.
        labelPrestacaoFinal.setText("A Prestação/Parcela final foi recebida em " + ConstantesGlobais.ANO_BASE + "?");
        labelPrestacaoFinal.setBorder(null);

        // A white read-only background matches the white panel, and setEnabled(false) blocks the
        // user from switching the radios.
        indRecebimento.setOrientacaoTexto(0);
        indRecebimento.setCorBackgroundComponenteReadOnly(new Color(255, 255, 255));
        indRecebimento.setEnabled(false);

        GroupLayout jPanel1Layout = new GroupLayout(painel);
        painel.setLayout(jPanel1Layout);
        // Horizontally, container gaps indent everything. The table prefers 677 px and may grow
        // without limit. The value row is a 296 px label beside a 170 px field. Below the table,
        // the question and its indicator stack in one column, and the date caption and field stack
        // in a second column.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(scrollTabela, GroupLayout.DEFAULT_SIZE, 677, Short.MAX_VALUE)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(labelValorAnosAnteriores, GroupLayout.PREFERRED_SIZE, 296, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(valorRecebidoAnosAnteriores, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(labelPrestacaoFinal, GroupLayout.PREFERRED_SIZE, 299, GroupLayout.PREFERRED_SIZE)
                            .add(indRecebimento, GroupLayout.PREFERRED_SIZE, 195, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(dataRecebimento, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
                            .add(labelDataUltimaParcela, GroupLayout.PREFERRED_SIZE, 284, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        // Vertically, the value row comes first, then an 18 px gap, then the table at a fixed 296
        // px height and a 25 px gap. The two captions follow on a shared baseline, then the
        // indicator and the 21 px tall date field. The last gap takes any spare height.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(valorRecebidoAnosAnteriores, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(labelValorAnosAnteriores))
                .add(18, 18, 18)
                .add(scrollTabela, GroupLayout.PREFERRED_SIZE, 296, GroupLayout.PREFERRED_SIZE)
                .add(25, 25, 25)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelPrestacaoFinal)
                    .add(labelDataUltimaParcela))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(indRecebimento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(dataRecebimento, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        valorRecebidoAnosAnteriores.getAccessibleContext().setAccessibleName("Rendimento Isento e Não Tributável");

        // The title uses the title font and a dark teal colour, the same as in the other two
        // panels.
        labelTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        labelTitulo.setForeground(new Color(0, 74, 106));
        labelTitulo.setText("Cálculo do Imposto - Alienação a Prazo");

        // The title keeps 447 px with a stretchable empty gap after it, so the inner panel, not
        // the title, drives the width.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(painel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(layout.createSequentialGroup()
                        .add(labelTitulo, GroupLayout.PREFERRED_SIZE, 447, GroupLayout.PREFERRED_SIZE)
                        .add(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The inner panel stays at its preferred height, and the trailing gap of at least 13 px
        // absorbs extra space.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(labelTitulo)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(painel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(13, Short.MAX_VALUE))
        );

    }

    /**
     * Configura o painel com os dados do bem imóvel.
     * 
     * @param dadosBemImovel
     */
    public PainelCalculoImpostoAlienacaoPrazo(ItemDadosBemImovel dadosBemImovel) {
        // this() must run first so that the widgets exist. The next line's cast throws
        // ClassCastException if the table ever carries a model of another type.
        this();
        ((ModeloTabelaCPGC) tabela.getModel()).setNegocio(dadosBemImovel.getColCPGC());
        // Each setInformacao hands the widget the item's own information object for that field.
        valorRecebidoAnosAnteriores.setInformacao(dadosBemImovel.getValorRecebidoAnosAnteriores());
        dataRecebimento.setInformacao(dadosBemImovel.getDataRecebimentoUltimaParcela());
        indRecebimento.setInformacao(dadosBemImovel.getIndRecebimentoUltimaParcela());
        // The sequence ends with the indicator's information read-only, whatever state it had
        // before.
        indRecebimento.getInformacao().setReadOnly(false);
        indRecebimento.getInformacao().setReadOnly(true);

        // Corrige o background dos RadioButons
        for (Object item : indRecebimento.getRadios().values()) {
            // The cast assumes every value in the radios map is a JRadioButton.
            JRadioButton radio = (JRadioButton) item;
            radio.setOpaque(false);
        }
        // The check runs once, at construction. Only the exact unformatted value "N" hides the
        // date; any other value leaves both date widgets visible.
        if (indRecebimento.getInformacao().naoFormatado().equals("N")) {
            labelDataUltimaParcela.setVisible(false);
            dataRecebimento.setVisible(false);
        }

    }

    @Override
    public final JComponent getComponenteFoco() {
        // Returns the scroll pane rather than a value field, so focus handling lands on the table
        // area.
        return scrollTabela;
    }

    @Override
    public final String getTituloAba() {
        // A fixed title, independent of the bound item.
        return "Cálculo do Imposto";
    }

}
