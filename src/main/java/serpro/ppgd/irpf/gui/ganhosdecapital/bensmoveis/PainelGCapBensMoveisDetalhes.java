/*
 * Detail screen for one movable-asset capital-gains item: a heading naming the seller by CPF above
 * a tabbed pane whose set of tabs depends on the item's data. The item constructor always adds
 * identification, buyers and consolidation tabs. It adds the gain tab depending on the sale year,
 * and picks the cash or installment tax panel from the item's installment indicator.
 * PainelGCapBensMoveisLista opens it for the selected row.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital.bensmoveis;

import classes.Alertas;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.ganhosdecapital.bensmoveis.ItemDadosBemMovel;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.ganhosdecapital.PainelAdquirentes;
import serpro.ppgd.irpf.gui.ganhosdecapital.PainelConsolidacaoGCAP;
import serpro.ppgd.irpf.gui.ganhosdecapital.bensimoveis.PainelCustoAquisicao;
import serpro.ppgd.negocio.ConstantesGlobais;

public class PainelGCapBensMoveisDetalhes extends PainelDemonstrativoAb {

    private static final long serialVersionUID = 1L;
    
    private JTabbedPane abas;
    private JLabel labelAlienante;

    /**
     * Without an item, only an unbound identification tab is added and the heading keeps its
     * placeholder text.
     */
    public PainelGCapBensMoveisDetalhes() {
        PlataformaPPGD.getPlataforma().setHelpID(this, "Demonstrativo de Ganhos de Capital");
        
        // Must precede addTab, since abas is created in initComponents.
        initComponents();
        abas.addTab("Identificação", new PainelBensMoveisIdentificacao());
    }

    public PainelGCapBensMoveisDetalhes(ItemDadosBemMovel item) {
        PlataformaPPGD.getPlataforma().setHelpID(this, "Demonstrativo de Ganhos de Capital");
        
        initComponents();
        // The html wrapper lets the JLabel honour the center tag around the formatted CPF.
        labelAlienante.setText("<html><center>Alienante: " + item.getCpf().formatado() + "</center></html>");

        abas.addTab("Identificação", new PainelBensMoveisIdentificacao(item));
        abas.addTab("Adquirentes", new PainelAdquirentes(item));

        // Apuração do ganho só quando a data de alienação está vazia ou não é anterior ao exercício anterior
        if(item.getDadosApuracao().getDataAlienacao().isVazio() 
        || new Integer(item.getDadosApuracao().getDataAlienacao().getAno()) >= new Integer(ConstantesGlobais.EXERCICIO_ANTERIOR)) {
            // Example: if EXERCICIO_ANTERIOR is year Y, a sale dated Y-1 or earlier gets no gain
            // tab, while one dated Y or later, or with no date yet, does.
            abas.addTab("Apuração do Ganho", new PainelCustoAquisicao(item));
        }
        
        // Only "N" or "S" adds a calculation tab; any other value, empty included, adds none, so
        // the item screen has three to five tabs.
        if(item.getIndAlienacaoPrazo().naoFormatado().equals("N")) {
            abas.addTab("Cálculo do Imposto", new PainelCalculoImpostoVista(item));
        } else if(item.getIndAlienacaoPrazo().naoFormatado().equals("S")) {
            abas.addTab("Cálculo do Imposto", new PainelCalculoImpostoPrazo(item));
        }
        // Added last, so consolidation is always the final tab.
        abas.addTab("Consolidação", new PainelConsolidacaoGCAP(item.getConsolidacao()));
    }

    /**
     * The heading sits at its preferred height directly on top of the tabs with no gap, and the
     * tabs take the remaining height from a preferred 259 px.
     */
    private void initComponents() {
        abas = new JTabbedPane();
        labelAlienante = new JLabel();

        setBackground(new Color(241, 245, 249));

        labelAlienante.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        labelAlienante.setForeground(new Color(0, 74, 106));
        labelAlienante.setHorizontalAlignment(SwingConstants.CENTER);
        // Placeholder, replaced by the CPF heading in the item constructor.
        labelAlienante.setText("<html>Bem Imóvel</html>");
        labelAlienante.setBorder(BorderFactory.createEtchedBorder());

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.TRAILING).add(GroupLayout.LEADING, labelAlienante, GroupLayout.DEFAULT_SIZE, 413, 32767).add(GroupLayout.LEADING, abas, GroupLayout.DEFAULT_SIZE, 413, 32767)).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(labelAlienante, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).add(0, 0, 0).add(abas, GroupLayout.DEFAULT_SIZE, 259, 32767).addContainerGap()));
    }
    
    @Override
    public final String getTituloTela() {
        return "Ganhos de Capital - Direitos/Bens Móveis";
    }

    /**
     * Same pane that getConteudo returns.
     */
    @Override
    public final JTabbedPane getAbas() {
        return abas;
    }

    @Override
    public final JComponent getConteudo() {
        return abas;
    }

    @Override
    public final ImageIcon getIcone() {
        return Alertas.carregarIcone("/icones/png40px/GC_moveis.png");
    }

    /**
     * Opens the help panel named for the list screen, for the detail screen as well.
     */
    @Override
    public final void abrirAjuda() {
        AppWindowController.abrePainel(HelpTopics.nomePainelGCapBensMoveisLista);
    }

    @Override
    public final boolean isRedimensionavel() {
        return true;
    }
    
    @Override
    public final String getNomeDemonstrativo() {
        return "Demonstrativo de Ganhos de Capital";
    }
    
    /**
     * Printing is turned off for this screen.
     */
    @Override
    public final boolean isPermitidoImprimir() {
        return false;
    }
}
