/*
 * Hosts the detail view of one foreign-currency income item as a tabbed pane with the tabs along
 * the bottom. The item constructor chains to the no-arg constructor, which builds the layout and
 * help binding. It then always adds an Identificação tab, followed by an Apuração tab whose kind
 * depends on the item's prestação indicator. voltar goes back to the Moeda Estrangeira panel and
 * selects its tree node.
 */
package serpro.ppgd.irpf.gui.moedaestrangeira.rendme;

import classes.Alertas;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

import org.jdesktop.layout.GroupLayout;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.moedaestrangeira.Identificacao;
import serpro.ppgd.irpf.moedaestrangeira.rendme.ItemDadosRendME;

public class PainelGCMERendMEDetalhe extends PainelDemonstrativoAb {

    private static final long serialVersionUID = 1L;
    private JTabbedPane tabbedPane;

    /**
     * Lays the tab pane out with container gaps and preferred sizes of 222 x 259 that can grow
     * without limit. Tabs are added only by the item constructor.
     */
    public PainelGCMERendMEDetalhe() {
        tabbedPane = new JTabbedPane();
        tabbedPane.setTabPlacement(JTabbedPane.BOTTOM);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                                   .addContainerGap()
                                   .add(tabbedPane, GroupLayout.DEFAULT_SIZE, 222, Short.MAX_VALUE)
                                   .addContainerGap())
            );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup().addContainerGap()
            .add(tabbedPane, GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE).addContainerGap())
            );
        PlataformaPPGD.getPlataforma().setHelpID(this,"Demonstrativo de Ganhos de Capital em Moeda Estrangeira");

    }

    /**
     * this() must run first so that tabbedPane exists before any tab is added.
     */
    public PainelGCMERendMEDetalhe(ItemDadosRendME itemConta) {
        this();
        Identificacao identificacao = itemConta.getIdentificacao();
    	tabbedPane.addTab("Identificação", new PainelGCMERendMEIdentificacao(itemConta));
    	// Only the exact unformatted value "N" picks the single-operation apuração panel. Any
    	// other value, including empty or null, picks the parcel list panel.
    	if("N".equals(identificacao.getIndicadorPrestacao().naoFormatado())){
        	tabbedPane.addTab("Apuração", new PainelGCMERendMEApuracao(itemConta.getDadoME()));
    	}else {
        	tabbedPane.addTab("Apuração", new PainelGCMERendMEApuracaoLista(itemConta.getColecaoParcelaApuracaoME(), itemConta.getDadoME()));
    	}
    }

    @Override
    public final String getTituloPainel() {
        return "Moeda Estrangeira - Rendimento Auferido Originalmente em Moeda Estrangeira";
    }

    @Override
    public final ImageIcon getImagemTitulo() {
        return Alertas.getIcone("/icones/png40px/ME_bens.png");
    }

    @Override
    public final void voltar() {
        // After the panel is opened, the current navigator is fetched. It is null-checked because
        // no navigator may be current.
        AppWindowController.abrePainel(HelpTopics.MOEDA_ESTRANGEIRA);
        Navegador navegador = AppWindowController.getPainelAtual();
        if(navegador != null) {
            navegador.selecionarNo("Moeda Estrangeira", true);
        }
    }

    @Override
    public final boolean possuiAbas() {
        return true;
    }

    @Override
    public final JTabbedPane getAbas() {
        return tabbedPane;
    }

    @Override
    public final JComponent getComponenteInicial() {
        return tabbedPane;
    }

    @Override
    public final String getHelpID() {
        return "Demonstrativo de Ganhos de Capital em Moeda Estrangeira";
    }

    @Override
    public final boolean possuiRodape() {
        return false;
    }

}
