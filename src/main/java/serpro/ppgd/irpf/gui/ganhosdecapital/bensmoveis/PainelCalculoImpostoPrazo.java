/*
 * Shows the tax calculation for an installment sale of a movable asset: a value field for amounts
 * received in earlier years, a table over the asset's CPGC collection, and a yes/no indicator with
 * a date for the final installment. The no-argument constructor only creates and lays out the
 * components. The constructor taking an ItemDadosBemMovel calls it first, then points the table
 * model at the asset's collection and binds each field to one of the asset's Informacao objects.
 * Whether the date row is visible is decided once, from the indicator's value at construction.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital.bensmoveis;

import java.awt.Color;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

import org.jdesktop.layout.GroupLayout;

import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditLogico;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.ganhosdecapital.bensmoveis.ItemDadosBemMovel;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.Aba;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Informacao;

public class PainelCalculoImpostoPrazo extends PainelDemonstrativoAb implements Aba {

    private static final long serialVersionUID = 1L;


    private JEditData campoDataUltimaParcela;
    private JEditLogico campoIndRecebimento;
    private JEditValor campoValorAnosAnteriores;
    private JLabel labelValorAnosAnteriores;
    private JLabel labelDataUltimaParcela;
    private JLabel labelPrestacaoFinal;
    private JPanel painelCampos;
    private JScrollPane scrollTabela;
    private JLabel labelTitulo;
    /**
     * The bem constructor casts this table's model to GanhosCapitalTableModel, so the model
     * installed by TabelaColecaoCPGC.resetState must keep that type.
     */
    private TabelaColecaoCPGC tabela;

    /**
     * Builds the form with nothing bound; the bem constructor relies on running this first,
     * through this(), so every component exists before it is bound.
     */
    public PainelCalculoImpostoPrazo() {
        painelCampos = new JPanel();
        scrollTabela = new JScrollPane();
        tabela = new TabelaColecaoCPGC();
        labelDataUltimaParcela = new JLabel();
        labelValorAnosAnteriores = new JLabel();
        campoValorAnosAnteriores = new JEditValor();
        labelPrestacaoFinal = new JLabel();
        campoIndRecebimento = new JEditLogico();
        campoDataUltimaParcela = new JEditData();
        labelTitulo = new JLabel();

        setBackground(new Color(241, 245, 249));
        setForeground(new Color(255, 255, 255));

        painelCampos.setBackground(new Color(255, 255, 255));
        painelCampos.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        scrollTabela.setViewportView(tabela);

        labelDataUltimaParcela.setFont(FontesUtil.FONTE_NORMAL);
        labelDataUltimaParcela.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelDataUltimaParcela.setText("Data de Recebimento da Última Parcela:");
        labelDataUltimaParcela.setBorder(null);

        labelValorAnosAnteriores.setFont(FontesUtil.FONTE_NORMAL);
        labelValorAnosAnteriores.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelValorAnosAnteriores.setText("Valor Recebido em Anos Anteriores - (R$):");
        labelValorAnosAnteriores.setBorder(null);

        campoValorAnosAnteriores.setFont(FontesUtil.FONTE_NORMAL);

        labelPrestacaoFinal.setFont(FontesUtil.FONTE_NORMAL);
        labelPrestacaoFinal.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        // ANO_BASE is read once when the label is built, so the year in the question stays fixed
        // for the life of the panel.
        labelPrestacaoFinal.setText("A Prestação/Parcela final foi recebida em " + ConstantesGlobais.ANO_BASE
                                    + "?");
        labelPrestacaoFinal.setBorder(null);

        campoIndRecebimento.setOrientacaoTexto(0);
        // The white read-only background matches the white field panel behind the indicator.
        campoIndRecebimento.setCorBackgroundComponenteReadOnly(new Color(255, 255, 255));

        GroupLayout painelCamposLayout = new GroupLayout(painelCampos);
        painelCampos.setLayout(painelCamposLayout);
        // Horizontally the table grows from a preferred 677 px while the other rows keep fixed
        // widths: a 299 px label, an 18 px gap and a 182 px value field; below them a 299/199 px
        // question-and-indicator column sits beside a 288/115 px label-and-date column.
        painelCamposLayout.setHorizontalGroup(painelCamposLayout.createParallelGroup(GroupLayout.LEADING).add(painelCamposLayout.createSequentialGroup()
                  .addContainerGap().add(painelCamposLayout.createParallelGroup(GroupLayout.LEADING).add(scrollTabela, GroupLayout.DEFAULT_SIZE, 677, 32767).add(painelCamposLayout.createSequentialGroup().add(labelValorAnosAnteriores, GroupLayout.PREFERRED_SIZE, 299, GroupLayout.PREFERRED_SIZE).add(18, 18, 18).add(campoValorAnosAnteriores, GroupLayout.PREFERRED_SIZE, 182, GroupLayout.PREFERRED_SIZE)).add(painelCamposLayout.createSequentialGroup().add(painelCamposLayout.createParallelGroup(GroupLayout.LEADING).add(labelPrestacaoFinal, GroupLayout.PREFERRED_SIZE, 299, GroupLayout.PREFERRED_SIZE)
                        .add(campoIndRecebimento, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE)).addPreferredGap(0).add(painelCamposLayout.createParallelGroup(GroupLayout.LEADING).add(campoDataUltimaParcela, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
                        .add(labelDataUltimaParcela, GroupLayout.PREFERRED_SIZE, 288, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap()
        ));
        // Vertically the order is value row, 18 px gap, table fixed at 296 px, 25 px gap, the two
        // labels on one baseline, then the indicator and a 21 px date field; any extra height goes
        // to the final gap.
        painelCamposLayout.setVerticalGroup(painelCamposLayout.createParallelGroup(GroupLayout.LEADING).add(painelCamposLayout.createSequentialGroup().addContainerGap().add(painelCamposLayout.createParallelGroup(GroupLayout.BASELINE).add(campoValorAnosAnteriores, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).add(labelValorAnosAnteriores)).add(18, 18, 18).add(scrollTabela, GroupLayout.PREFERRED_SIZE, 296, GroupLayout.PREFERRED_SIZE).add(25, 25, 25).add(painelCamposLayout.createParallelGroup(GroupLayout.BASELINE).add(labelPrestacaoFinal).add(labelDataUltimaParcela)).addPreferredGap(0).add(painelCamposLayout.createParallelGroup(GroupLayout.LEADING).add(campoIndRecebimento, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).add(campoDataUltimaParcela, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).addContainerGap(-1, 32767)));

        campoValorAnosAnteriores.getAccessibleContext().setAccessibleName("Rendimento Isento e Não Tributável");

        labelTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        labelTitulo.setForeground(new Color(0, 74, 106));
        labelTitulo.setText("Cálculo do Imposto - Alienação a Prazo");

        // The 365 px title sits above the field panel, which stretches sideways but keeps its
        // preferred height; the bottom gap prefers 13 px and absorbs the rest.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.LEADING).add(painelCampos, GroupLayout.DEFAULT_SIZE, -1, 32767).add(layout.createSequentialGroup().add(labelTitulo, GroupLayout.PREFERRED_SIZE, 365, GroupLayout.PREFERRED_SIZE).add(0, 0, 32767))).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(labelTitulo).addPreferredGap(0).add(painelCampos, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addContainerGap(13, 32767)));
    }

    public PainelCalculoImpostoPrazo(ItemDadosBemMovel bem) {
        this();

        // A model of any other type would throw ClassCastException here.
        GanhosCapitalTableModel GanhosCapitalTableModel = (GanhosCapitalTableModel) tabela.getModel();
        GanhosCapitalTableModel.setNegocio(bem.getColCPGC());

        this.campoValorAnosAnteriores.setInformacao(bem.getValorRecebidoAnosAnteriores());
        this.campoDataUltimaParcela.setInformacao((Informacao) bem.getDataRecebimentoUltimaParcela());
        this.campoIndRecebimento.setInformacao((Informacao) bem.getIndRecebimentoUltimaParcela());

        // Reaplica o estado somente leitura do indicador
        bem.getIndRecebimentoUltimaParcela().setReadOnly(false);
        // Ending on true leaves the indicator read-only in this tab, and the state is applied
        // after the binding above, with the field already attached.
        bem.getIndRecebimentoUltimaParcela().setReadOnly(true);

        // Botões de opção transparentes sobre o fundo do painel
        for(Iterator iterator = campoIndRecebimento.getRadios().values().iterator(); iterator.hasNext();) {
            Object obj = iterator.next();
            JRadioButton button = (JRadioButton) obj;
            button.setOpaque(false);
        }

        // Only an exact "N" hides the date label and field; any other value, empty included,
        // leaves them visible, and nothing in this class shows them again if the answer later
        // changes.
        if(campoIndRecebimento.getInformacao().naoFormatado().equals("N")) {
            labelDataUltimaParcela.setVisible(false);
            campoDataUltimaParcela.setVisible(false);
        }
    }

    /**
     * Returns the scroll pane holding the table, not the whole panel, as this panel's content
     * component.
     */
    @Override
    public final JComponent getConteudo() {
        return scrollTabela;
    }

    /**
     * Tab title for Aba; PainelGCapBensMoveisDetalhes adds this panel under the same name.
     */
    @Override
    public final String getTitulo() {
        return "Cálculo do Imposto";
    }
}
