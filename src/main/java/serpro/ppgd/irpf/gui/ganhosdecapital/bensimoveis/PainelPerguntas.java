/*
 * Builds a read-only questionnaire panel for one ItemDadosBemImovel: five yes/no questions and a
 * value field, each bound to the item's own Informacao objects. The no-argument constructor only
 * creates and lays out components through initComponents. The item constructor runs that first,
 * then binds the editors, fills the sale month into the first question, and hides each question
 * whose answer is empty. It also leaves the five indicators read-only and makes the radios of four
 * editors transparent. The order matters because binding, text replacement and visibility all act
 * on components that initComponents creates.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital.bensimoveis;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import serpro.ppgd.irpf.ganhosdecapital.bensimoveis.ItemDadosBemImovel;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.negocio.Informacao;

public class PainelPerguntas extends PainelDemonstrativoAb {
    private static final long serialVersionUID = 1L;

    /**
     * Bound to getIndMP252 and shown in painelAplicacao together with valorAplicado.
     */
    private serpro.ppgd.gui.xbeans.JEditLogico aplicadoEmImovel;

    /**
     * Bound to getIndImovelResidencial. It is the one yes/no editor whose radios are not gathered
     * for setOpaque(false).
     */
    private serpro.ppgd.gui.xbeans.JEditLogico imovelResidencial;

    /**
     * Bound to getIndOutraAlienacao.
     */
    private serpro.ppgd.gui.xbeans.JEditLogico outraAlienacao;

    /**
     * Bound to getIndPropriedadeOutroImov.
     */
    private serpro.ppgd.gui.xbeans.JEditLogico outroImovel;

    /**
     * Bound to getIndConjuntoBensSuperiorAoLimiteIsencao. Its question label is the one that
     * receives the sale month.
     */
    private serpro.ppgd.gui.xbeans.JEditLogico conjuntoSuperiorLimite;

    /**
     * Bound to getValorAplicado. It sits inside painelAplicacao, so it is shown or hidden with the
     * getIndMP252 question, not on its own value.
     */
    private serpro.ppgd.gui.xbeans.JEditValor valorAplicado;

    private JLabel labelImovelResidencial;

    private JLabel labelAplicacao;

    private JLabel labelOutroImovel;

    private JLabel labelOutraAlienacao;

    /**
     * Its text holds a {0} placeholder until the item constructor replaces it.
     */
    private JLabel labelConjuntoBens;

    private JLabel labelTitulo;

    private JLabel labelValorAplicacao;

    /**
     * Each question panel wraps one question label and its editor, so hiding the panel hides both.
     */
    private JPanel painelAplicacao;

    private JPanel painelOutroImovel;

    private JPanel painelImovelResidencial;

    private JPanel painelOutraAlienacao;

    private JPanel painelConjuntoBens;

    /**
     * White, bordered container that stacks the five question panels.
     */
    private JPanel painelConteudo;

    /**
     * Only creates and lays out the components. No editor is bound to data here, and the {0}
     * placeholder is left in place.
     */
    public PainelPerguntas() {
        initComponents();
    }

    public PainelPerguntas(final ItemDadosBemImovel imovel) {
        // Must come first, so that every field is built before being bound, relabelled or hidden
        // below.
        this();
        this.conjuntoSuperiorLimite.setInformacao((Informacao) imovel.getIndConjuntoBensSuperiorAoLimiteIsencao());
        this.outroImovel.setInformacao((Informacao) imovel.getIndPropriedadeOutroImov());
        this.outraAlienacao.setInformacao((Informacao) imovel.getIndOutraAlienacao());
        this.imovelResidencial.setInformacao((Informacao) imovel.getIndImovelResidencial());
        this.aplicadoEmImovel.setInformacao((Informacao) imovel.getIndMP252());
        this.valorAplicado.setInformacao(imovel.getValorAplicado());

        // Uses the text "mês/ano" when the sale date is empty or invalid. Otherwise it keeps the
        // formatted date after its first three characters, the part that goes where that
        // placeholder would be. substring(3) runs only on a non-empty, valid date.
        final String dataAlienacao = imovel.getDadosApuracao().getDataAlienacao().isVazio()
                || !imovel.getDadosApuracao().getDataAlienacao().isValido() ? "mês/ano" : imovel.getDadosApuracao()
                .getDataAlienacao().formatado().substring(3);
        // Replaces the {0} set in initComponents. This runs once per panel, so the label keeps no
        // placeholder afterwards.
        this.labelConjuntoBens.setText(this.labelConjuntoBens.getText().replace("{0}", dataAlienacao));

        // cada pergunta só aparece quando a respectiva informação está preenchida
        this.painelConjuntoBens.setVisible(!this.conjuntoSuperiorLimite.getInformacao().isVazio());
        // Visibility is decided once, from the values present at construction, and is not updated
        // if an answer changes later.
        this.painelOutroImovel.setVisible(!this.outroImovel.getInformacao().isVazio());
        this.painelOutraAlienacao.setVisible(!this.outraAlienacao.getInformacao().isVazio());
        this.painelImovelResidencial.setVisible(!this.imovelResidencial.getInformacao().isVazio());
        this.painelAplicacao.setVisible(!this.aplicadoEmImovel.getInformacao().isVazio());
        // Each of the five indicators is made writable and then read-only, so all five end up
        // read-only. The Informacao behind valorAplicado is not changed here.
        imovel.getIndConjuntoBensSuperiorAoLimiteIsencao().setReadOnly(false);
        imovel.getIndConjuntoBensSuperiorAoLimiteIsencao().setReadOnly(true);
        imovel.getIndPropriedadeOutroImov().setReadOnly(false);
        imovel.getIndPropriedadeOutroImov().setReadOnly(true);
        imovel.getIndOutraAlienacao().setReadOnly(false);
        imovel.getIndOutraAlienacao().setReadOnly(true);
        imovel.getIndImovelResidencial().setReadOnly(false);
        imovel.getIndImovelResidencial().setReadOnly(true);
        imovel.getIndMP252().setReadOnly(false);
        imovel.getIndMP252().setReadOnly(true);
        // Gathers the radios of four yes/no editors, leaving out imovelResidencial, so they can be
        // set non-opaque.
        final Collection<JRadioButton> botoes = new ArrayList<JRadioButton>();
        botoes.addAll(this.conjuntoSuperiorLimite.getRadios().values());
        botoes.addAll(this.outroImovel.getRadios().values());
        botoes.addAll(this.outraAlienacao.getRadios().values());
        botoes.addAll(this.aplicadoEmImovel.getRadios().values());
        // Non-opaque radios do not paint their own background, so the panel's white shows through
        // behind them.
        for (final JRadioButton botao : botoes) {
            botao.setOpaque(false);
        }
    }

    /**
     * Creates every component first, then sets colours, texts and GroupLayouts. Each question
     * panel is built the same way: its label above its editor, with container gaps around them.
     */
    private void initComponents() {

        this.labelTitulo = new JLabel();
        this.painelConteudo = new JPanel();
        this.painelConjuntoBens = new JPanel();
        this.labelConjuntoBens = new JLabel();
        this.conjuntoSuperiorLimite = new serpro.ppgd.gui.xbeans.JEditLogico();
        this.painelOutroImovel = new JPanel();
        this.labelOutroImovel = new JLabel();
        this.outroImovel = new serpro.ppgd.gui.xbeans.JEditLogico();
        this.painelOutraAlienacao = new JPanel();
        this.labelOutraAlienacao = new JLabel();
        this.outraAlienacao = new serpro.ppgd.gui.xbeans.JEditLogico();
        this.painelImovelResidencial = new JPanel();
        this.labelImovelResidencial = new JLabel();
        this.imovelResidencial = new serpro.ppgd.gui.xbeans.JEditLogico();
        this.painelAplicacao = new JPanel();
        this.valorAplicado = new serpro.ppgd.gui.xbeans.JEditValor();
        this.labelValorAplicacao = new JLabel();
        this.aplicadoEmImovel = new serpro.ppgd.gui.xbeans.JEditLogico();
        this.labelAplicacao = new JLabel();

        // Light outer background around the white content panel. The foreground here is set to
        // white.
        this.setBackground(new java.awt.Color(241, 245, 249));
        this.setForeground(new java.awt.Color(255, 255, 255));

        // Title uses the shared title font and a dark colour.
        this.labelTitulo.setFont(serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_TITULO_NORMAL);
        this.labelTitulo.setForeground(new java.awt.Color(0, 74, 106));
        this.labelTitulo.setText("Perguntas");

        // The content panel and each question panel are white. Only the content panel gets a thin
        // line border.
        this.painelConteudo.setBackground(new java.awt.Color(255, 255, 255));
        this.painelConteudo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(211, 222, 232)));
        this.painelConjuntoBens.setBackground(new java.awt.Color(255, 255, 255));

        // The {0} stays as literal text when the panel is built with the no-argument constructor.
        this.labelConjuntoBens
                .setText("<html>O valor do conjunto dos bens ou direitos da mesma natureza, alienados em ({0}), " +
                        "é superior a R$ 35.000,00?</html>");

        this.conjuntoSuperiorLimite.setOrientacaoTexto(0);

        final org.jdesktop.layout.GroupLayout painelConjuntoBensLayout = new org.jdesktop.layout.GroupLayout(
                this.painelConjuntoBens);
        this.painelConjuntoBens.setLayout(painelConjuntoBensLayout);
        // Horizontally, the label and editor share one non-resizable parallel group. The label
        // prefers 580 pixels and may grow, the editor stretches to the group's width, and the
        // trailing gap takes any extra space.
        painelConjuntoBensLayout.setHorizontalGroup(painelConjuntoBensLayout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.LEADING).add(
                painelConjuntoBensLayout.createSequentialGroup().addContainerGap().add(
                        painelConjuntoBensLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false).add(
                                org.jdesktop.layout.GroupLayout.LEADING,
                                this.conjuntoSuperiorLimite, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org
                                        .jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
                                org.jdesktop.layout.GroupLayout.LEADING,
                                this.labelConjuntoBens, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 580,
                                Short.MAX_VALUE)).addContainerGap(
                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Vertically, the label sits above the editor. Both keep their preferred height, with a
        // related gap between them and a closing gap that can grow.
        painelConjuntoBensLayout.setVerticalGroup(painelConjuntoBensLayout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.LEADING).add(
                painelConjuntoBensLayout.createSequentialGroup().addContainerGap().add(this.labelConjuntoBens,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        org.jdesktop.layout.LayoutStyle.RELATED).add(this.conjuntoSuperiorLimite,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap(
                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        this.painelOutroImovel.setBackground(new java.awt.Color(255, 255, 255));

        this.labelOutroImovel
                .setText("<html>Você possui outro imóvel, seja como proprietário individual, em condomínio ou em comunhão?</html>");

        this.outroImovel.setOrientacaoTexto(0);

        final org.jdesktop.layout.GroupLayout painelOutroImovelLayout = new org.jdesktop.layout.GroupLayout(
                this.painelOutroImovel);
        this.painelOutroImovel.setLayout(painelOutroImovelLayout);
        // Same arrangement as painelConjuntoBens: label preferred at 580 and growable, editor
        // stretched to match.
        painelOutroImovelLayout.setHorizontalGroup(painelOutroImovelLayout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.LEADING).add(
                painelOutroImovelLayout.createSequentialGroup().addContainerGap().add(
                        painelOutroImovelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false).add(
                                org.jdesktop.layout.GroupLayout.LEADING,
                                this.outroImovel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
                                org.jdesktop.layout.GroupLayout.LEADING, this.labelOutroImovel,
                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 580, Short.MAX_VALUE)).addContainerGap(
                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        painelOutroImovelLayout.setVerticalGroup(painelOutroImovelLayout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.LEADING).add(
                painelOutroImovelLayout.createSequentialGroup().addContainerGap().add(this.labelOutroImovel,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        org.jdesktop.layout.LayoutStyle.RELATED).add(this.outroImovel,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap(
                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        this.painelOutraAlienacao.setBackground(new java.awt.Color(255, 255, 255));

        this.labelOutraAlienacao
                .setText("<html>Nos últimos cinco anos, você efetuou outra alienação de imóvel a qualquer título, tributada ou não?</html>");

        this.outraAlienacao.setOrientacaoTexto(0);

        final org.jdesktop.layout.GroupLayout painelOutraAlienacaoLayout = new org.jdesktop.layout.GroupLayout(
                this.painelOutraAlienacao);
        this.painelOutraAlienacao.setLayout(painelOutraAlienacaoLayout);
        // Same arrangement as the previous two question panels.
        painelOutraAlienacaoLayout.setHorizontalGroup(painelOutraAlienacaoLayout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.LEADING).add(
                painelOutraAlienacaoLayout.createSequentialGroup().addContainerGap().add(
                        painelOutraAlienacaoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                .add(org.jdesktop.layout.GroupLayout.LEADING,
                                        this.outraAlienacao, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
                                        org.jdesktop.layout.GroupLayout.LEADING,
                                        this.labelOutraAlienacao, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 580,
                                        Short.MAX_VALUE)).addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE)));
        painelOutraAlienacaoLayout.setVerticalGroup(painelOutraAlienacaoLayout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.LEADING).add(
                painelOutraAlienacaoLayout.createSequentialGroup().addContainerGap().add(this.labelOutraAlienacao,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        org.jdesktop.layout.LayoutStyle.RELATED).add(this.outraAlienacao,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap(
                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        this.painelImovelResidencial.setBackground(new java.awt.Color(255, 255, 255));
        this.labelImovelResidencial.setText("<html>Trata-se de imóvel residencial?</html>");

        this.imovelResidencial.setOrientacaoTexto(0);

        final org.jdesktop.layout.GroupLayout painelImovelResidencialLayout = new org.jdesktop.layout.GroupLayout(
                this.painelImovelResidencial);
        this.painelImovelResidencial.setLayout(painelImovelResidencialLayout);
        // Unlike the first three panels, the label here is pinned at exactly 580 pixels, since its
        // minimum, preferred and maximum sizes are all fixed.
        painelImovelResidencialLayout.setHorizontalGroup(painelImovelResidencialLayout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.LEADING).add(
                painelImovelResidencialLayout.createSequentialGroup().addContainerGap().add(
                        painelImovelResidencialLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING,
                                false).add(org.jdesktop.layout.GroupLayout.LEADING,
                                this.imovelResidencial, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
                                org.jdesktop.layout.GroupLayout.LEADING,
                                this.labelImovelResidencial, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                580, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addContainerGap(
                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // The sequential group is added with TRAILING alignment. Otherwise it keeps the same
        // label-above-editor order.
        painelImovelResidencialLayout.setVerticalGroup(painelImovelResidencialLayout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.LEADING).add(org.jdesktop.layout.GroupLayout.TRAILING,
                painelImovelResidencialLayout.createSequentialGroup().addContainerGap().add(this.labelImovelResidencial,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        org.jdesktop.layout.LayoutStyle.RELATED).add(this.imovelResidencial,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap(
                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        this.painelAplicacao.setBackground(new java.awt.Color(255, 255, 255));
        this.labelValorAplicacao.setText("Valor da Aplicação");

        this.aplicadoEmImovel.setOrientacaoTexto(0);

        this.labelAplicacao
                .setText("<html>O produto da alienação foi ou será aplicado na aquisição de imóvel residencial no prazo de 180 dias, nos termos do art. 39 da Lei nº 11.196, de 2005?</html>");

        final org.jdesktop.layout.GroupLayout painelAplicacaoLayout = new org.jdesktop.layout.GroupLayout(
                this.painelAplicacao);
        this.painelAplicacao.setLayout(painelAplicacaoLayout);
        // Adds two rows under the question: a plain caption, and valorAplicado at a fixed 144
        // pixels wide. The question label is pinned at 580 pixels, as in the residential panel.
        painelAplicacaoLayout.setHorizontalGroup(painelAplicacaoLayout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.LEADING).add(
                painelAplicacaoLayout.createSequentialGroup().addContainerGap().add(
                        painelAplicacaoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
                                painelAplicacaoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING,
                                        false).add(org.jdesktop.layout.GroupLayout.LEADING,
                                        this.aplicadoEmImovel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
                                        org.jdesktop.layout.GroupLayout.LEADING,
                                        this.labelAplicacao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 580,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).add(this.labelValorAplicacao)
                                .add(this.valorAplicado, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 144,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addContainerGap(
                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Vertical order is question, yes/no editor, caption, then value field, each separated by
        // a related gap.
        painelAplicacaoLayout.setVerticalGroup(painelAplicacaoLayout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.LEADING).add(
                painelAplicacaoLayout.createSequentialGroup().addContainerGap().add(this.labelAplicacao,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        org.jdesktop.layout.LayoutStyle.RELATED).add(this.aplicadoEmImovel,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        org.jdesktop.layout.LayoutStyle.RELATED).add(this.labelValorAplicacao).addPreferredGap(
                        org.jdesktop.layout.LayoutStyle.RELATED).add(this.valorAplicado,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap(
                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        final org.jdesktop.layout.GroupLayout painelConteudoLayout = new org.jdesktop.layout.GroupLayout(
                this.painelConteudo);
        this.painelConteudo.setLayout(painelConteudoLayout);
        // All five question panels share the content panel's width and stretch with it.
        painelConteudoLayout.setHorizontalGroup(painelConteudoLayout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.LEADING).add(
                painelConteudoLayout.createSequentialGroup().addContainerGap().add(
                        painelConteudoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
                                org.jdesktop.layout.GroupLayout.TRAILING, this.painelImovelResidencial,
                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE).add(this.painelOutraAlienacao, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
                                org.jdesktop.layout.GroupLayout.TRAILING, this.painelOutroImovel,
                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE).add(org.jdesktop.layout.GroupLayout.TRAILING, this.painelConjuntoBens,
                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE).add(this.painelAplicacao, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        // Stacks the panels top to bottom. The first is fixed at 69 pixels high, the next two at
        // 81 each, and the residential and application panels take their preferred heights. The
        // closing gap can grow, so extra height gathers at the bottom.
        painelConteudoLayout.setVerticalGroup(painelConteudoLayout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.LEADING).add(
                painelConteudoLayout.createSequentialGroup().addContainerGap().add(this.painelConjuntoBens,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 69,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        org.jdesktop.layout.LayoutStyle.RELATED).add(this.painelOutroImovel,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 81,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        org.jdesktop.layout.LayoutStyle.RELATED).add(this.painelOutraAlienacao,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 81,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        org.jdesktop.layout.LayoutStyle.RELATED).add(this.painelImovelResidencial,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        org.jdesktop.layout.LayoutStyle.RELATED).add(this.painelAplicacao,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap(
                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // The outer layout puts the title, fixed at 156 pixels wide, above the content panel. The
        // content panel fills the remaining width and height.
        final org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
                layout.createSequentialGroup().addContainerGap().add(
                        layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(this.painelConteudo,
                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE).add(this.labelTitulo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                156, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
                layout.createSequentialGroup().addContainerGap().add(this.labelTitulo).addPreferredGap(
                        org.jdesktop.layout.LayoutStyle.RELATED).add(this.painelConteudo,
                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE).addContainerGap()));
    }
}
