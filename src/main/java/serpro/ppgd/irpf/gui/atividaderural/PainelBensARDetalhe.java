/*
 * Builds the detail form for one rural activity asset: code, country, description and value fields
 * in a bordered white panel beneath a title. The constructor first creates and styles every
 * component. It then lays out the inner panel and the outer panel. Only after that does it bind
 * each field to the matching Informacao taken from the given BemAR. The remaining overrides answer
 * the container's questions about help, focus, icon, title, availability and exclusivity.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import classes.Alertas;
import classes.CalculadoraVencimento;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditMemo;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCodigo;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.atividaderural.BemAR;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.negocio.Informacao;

/**
 * Detail panel for a single BemAR. The list panel creates one for a new or selected item and swaps
 * it in through AppWindowController.
 */
public class PainelBensARDetalhe extends PainelDemonstrativoAb {

    private static final long serialVersionUID = 1L;

    /**
     * Set once in the constructor, after the layout is built, and read only there during binding.
     */
    private BemAR bem = null;

    private JAutoCompleteEditCodigo campoCodigo;
    private JAutoCompleteEditCodigo campoPais;
    private JEditMemo campoDiscriminacao;
    private JEditValor campoValor;
    private JLabel labelCodigo;
    private JLabel labelDiscriminacao;
    private JLabel labelPais;
    private JLabel labelTitulo;
    private JLabel labelValor;
    private JPanel painelDados;

    /**
     * bem must be non-null, because its getters are called directly when the fields are bound.
     */
    public PainelBensARDetalhe(BemAR bem) {

        // Registers the same help path that getAjudaId returns.
        PlataformaPPGD.getPlataforma().setHelpID(this,
                "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Bens da Atividade Rural");

        labelTitulo = new JLabel();
        painelDados = new JPanel();
        labelCodigo = new JLabel();
        campoCodigo = new JAutoCompleteEditCodigo();
        labelPais = new JLabel();
        campoPais = new JAutoCompleteEditCodigo();
        labelDiscriminacao = new JLabel();
        campoDiscriminacao = new JEditMemo();
        labelValor = new JLabel();
        campoValor = new JEditValor();

        // Gives the panel a light grey-blue background. The title, the border and the inner data
        // panel set their own fixed colours below.
        setBackground(new java.awt.Color(241, 245, 249));
        setForeground(new java.awt.Color(255, 255, 255));

        labelTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        labelTitulo.setForeground(new java.awt.Color(0, 74, 106));
        labelTitulo.setText("Dados do Bem");

        // A white inner panel with a thin light border groups the four fields apart from the
        // title.
        painelDados.setBackground(new java.awt.Color(255, 255, 255));
        painelDados.setBorder(BorderFactory.createLineBorder(new java.awt.Color(
                211, 222, 232)));

        labelCodigo.setFont(FontesUtil.FONTE_NORMAL);
        labelCodigo.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelCodigo.setLabelFor(campoCodigo);
        labelCodigo.setText("Código");

        labelPais.setFont(FontesUtil.FONTE_NORMAL);
        labelPais.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelPais.setLabelFor(campoCodigo);
        labelPais.setText("País");

        labelDiscriminacao.setFont(FontesUtil.FONTE_NORMAL);
        labelDiscriminacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelDiscriminacao.setText("Discriminação");

        // Limits the description text to 512 characters.
        campoDiscriminacao.setMaxChars(512);

        labelValor.setFont(FontesUtil.FONTE_NORMAL);
        labelValor.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelValor.setText("Valor");

        GroupLayout painelDadosLayout = new GroupLayout(painelDados);
        painelDados.setLayout(painelDadosLayout);
        // Horizontally, every field sits in one leading-aligned column. Code and country are fixed
        // at 659 pixels wide and the value at 170, while the description can stretch up to
        // Short.MAX_VALUE. Each label is followed by a fixed preferred gap (626, 639, 592 or 633)
        // so that its row reaches a width comparable to the fields.
        painelDadosLayout.setHorizontalGroup(painelDadosLayout.createParallelGroup(
                GroupLayout.LEADING).add(
                painelDadosLayout.createSequentialGroup().addContainerGap().add(
                        painelDadosLayout.createParallelGroup(GroupLayout.LEADING).add(
                                campoCodigo, GroupLayout.PREFERRED_SIZE, 659,
                                GroupLayout.PREFERRED_SIZE).add(
                                painelDadosLayout.createSequentialGroup().add(labelCodigo).addPreferredGap(
                                        LayoutStyle.RELATED, 626, GroupLayout.PREFERRED_SIZE)).add(
                                campoPais, GroupLayout.PREFERRED_SIZE, 659,
                                GroupLayout.PREFERRED_SIZE).add(
                                painelDadosLayout.createSequentialGroup().add(labelPais).addPreferredGap(
                                        LayoutStyle.RELATED, 639, GroupLayout.PREFERRED_SIZE)).add(
                                campoDiscriminacao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE).add(
                                painelDadosLayout.createSequentialGroup().add(labelDiscriminacao).addPreferredGap(
                                        LayoutStyle.RELATED, 592, GroupLayout.PREFERRED_SIZE)).add(
                                campoValor, GroupLayout.PREFERRED_SIZE, 170,
                                GroupLayout.PREFERRED_SIZE).add(
                                painelDadosLayout.createSequentialGroup().add(labelValor).addPreferredGap(
                                        LayoutStyle.RELATED, 633, GroupLayout.PREFERRED_SIZE))).addContainerGap()));
        // Vertically, each field follows its label after a 2-pixel gap, in the order code,
        // country, description, value. The description is fixed at 103 pixels high, and the
        // trailing container gap absorbs any extra height.
        painelDadosLayout.setVerticalGroup(painelDadosLayout.createParallelGroup(
                GroupLayout.LEADING).add(
                painelDadosLayout.createSequentialGroup().addContainerGap().add(
                        labelCodigo).add(2, 2, 2).add(campoCodigo,
                                GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        LayoutStyle.RELATED).add(labelPais).add(2, 2, 2).add(
                        campoPais, GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        LayoutStyle.RELATED).add(labelDiscriminacao).add(2, 2, 2).add(
                        campoDiscriminacao, GroupLayout.PREFERRED_SIZE, 103,
                        GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        LayoutStyle.RELATED).add(labelValor).add(2, 2, 2).add(
                        campoValor, GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(
                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // Screen readers receive names for the code, description and value fields.
        campoCodigo.getAccessibleContext().setAccessibleName("Código");
        campoDiscriminacao.getAccessibleContext().setAccessibleName(
                "Discriminação");
        campoValor.getAccessibleContext().setAccessibleName("Valor");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The outer layout keeps painelDados at its preferred size, with a trailing gap of at
        // least 24 pixels that can grow. Vertically, the title sits above the data panel.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
                layout.createSequentialGroup().addContainerGap().add(
                        layout.createParallelGroup(GroupLayout.LEADING).add(
                                painelDados, GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE).add(labelTitulo)).addContainerGap(
                        24, Short.MAX_VALUE)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
                layout.createSequentialGroup().addContainerGap().add(labelTitulo).addPreferredGap(
                LayoutStyle.RELATED).add(painelDados,
                GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE).addContainerGap(
                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // Stored only after every component exists, so the binding below finds each field ready.
        this.bem = bem;

        // Preenche os campos com os dados do bem
        campoCodigo.setInformacao((Informacao) this.bem.getCodigo());
        campoPais.setInformacao((Informacao) this.bem.getPais());
        campoDiscriminacao.setInformacao((Informacao) this.bem.getDiscriminacao());
        campoValor.setInformacao(this.bem.getValor());

        // CalculadoraVencimento is configured on the memo's inner focus component rather than on
        // the JEditMemo itself.
        CalculadoraVencimento.configuraCampo(this.campoDiscriminacao.getComponenteFoco());
    }

    @Override
    public final void abrirAjuda() {
        // Help opens the panel named by HelpTopics.nomePainelBensARLista through the window
        // controller.
        AppWindowController.abrePainel(HelpTopics.nomePainelBensARLista);
    }

    @Override
    public final JComponent getComponenteFoco() {
        // The code field is the component returned as this panel's focus target.
        return this.campoCodigo;
    }

    @Override
    public final ImageIcon getIcone() {
        // Uses the same icon resource as the list panel.
        return Alertas.carregaIcone("/icones/png40px/AR_bens.png");
    }

    @Override
    public final String getTitulo() {
        return "Bens da Atividade Rural";
    }

    @Override
    public final boolean isHabilitado() {
        // Always enabled, with no dependence on the asset's data.
        return true;
    }

    @Override
    public final String getAjudaId() {
        return "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Bens da Atividade Rural";
    }

    @Override
    public final boolean isExclusivo() {
        return false;
    }
}
