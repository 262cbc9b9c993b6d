/*
 * Shows one foreign-currency capital-gain item whose income was received in reais and foreign
 * currency, as tabs along the bottom edge: identification, apuração in reais, ajuste in reais and
 * apuração in foreign currency. The data constructor fills the tabs and picks single-apuração
 * panels or parcel-list panels from the identification's indicadorPrestacao. The other methods
 * give the host the title, icon, help id and tabbed pane, and re-select this item in the
 * navigator.
 */
package serpro.ppgd.irpf.gui.moedaestrangeira.rendreaisme;

import classes.Alertas;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.jdesktop.layout.GroupLayout;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.moedaestrangeira.rendme.PainelGCMERendMEApuracao;
import serpro.ppgd.irpf.gui.moedaestrangeira.rendme.PainelGCMERendMEApuracaoLista;
import serpro.ppgd.irpf.gui.moedaestrangeira.rendreais.PainelGCMERendReaisAjuste;
import serpro.ppgd.irpf.gui.moedaestrangeira.rendreais.PainelGCMERendReaisApuracao;
import serpro.ppgd.irpf.gui.moedaestrangeira.rendreais.PainelGCMERendReaisApuracaoLista;
import serpro.ppgd.irpf.moedaestrangeira.Identificacao;
import serpro.ppgd.irpf.moedaestrangeira.rendreaisme.ItemDadosRendReaisME;

public class PainelGCMERendReaisMEDetalhe extends PainelDemonstrativoAb {

    private static final long serialVersionUID = 1L;
    
    private JTabbedPane abas = new JTabbedPane();

    public PainelGCMERendReaisMEDetalhe() {
        super();
        abas.setTabPlacement(JTabbedPane.BOTTOM);
        
        //Layout
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(abas, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                        .addContainerGap())
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(abas, GroupLayout.DEFAULT_SIZE, 177, Short.MAX_VALUE)
                        .addContainerGap())
        );
        PlataformaPPGD.getPlataforma().setHelpID(this, "Demonstrativo de Ganhos de Capital em Moeda Estrangeira");
    }
    
    public PainelGCMERendReaisMEDetalhe(ItemDadosRendReaisME dados) {
        // Runs the no-argument constructor first, so the layout and help id are set before any tab
        // is added.
        this();
        Identificacao identificacao = dados.getIdentificacao();
        abas.addTab("Identificação",  new PainelGCMERendReaisMEIdentificacao(dados));
        // When the unformatted indicator is "N", each apuração is a single panel built from the
        // reais or foreign-currency data, not from parcel collections.
        if ("N".equals(identificacao.getIndicadorPrestacao().naoFormatado())) {
            abas.addTab("Apuração-Reais",  new PainelGCMERendReaisApuracao(dados.getDadoReais()));
            // An empty placeholder keeps the tab order fixed: Identificação 0, Apuração-Reais 1,
            // Ajuste-Reais 2, foreign currency 3. That is why index 2 is disabled here.
            abas.addTab("Ajuste-Reais",  new JPanel());
            abas.addTab("Apuração-M. Estrang.",  new PainelGCMERendMEApuracao(dados.getDadoME()));
            abas.setEnabledAt(2, false);
        } else {
            abas.addTab("Apuração-Reais",  new PainelGCMERendReaisApuracaoLista(dados.getColecaoParcelaApuracaoReais(), dados.getDadoReais()));
            // The ajuste tab gets a real panel only when the reais parcel collection reports
            // isComAjuste. Otherwise it is the same disabled placeholder at index 2.
            if (dados.getColecaoParcelaApuracaoReais().isComAjuste()) {
                abas.addTab("Ajuste-Reais",  new PainelGCMERendReaisAjuste(dados.getDadoReais()));
            } else {
                abas.addTab("Ajuste-Reais",  new JPanel());
                abas.setEnabledAt(2, false);
            }
            abas.addTab("Apuração-M. Estrang.",  new PainelGCMERendMEApuracaoLista(dados.getColecaoParcelaApuracaoME(), dados.getDadoME()));
        }
    }
    
    @Override
    public final String getTitulo() {
        return "Moeda Estrangeira - Rendimento Auferido Originalmente em Reais e Moeda Estrangeira";
    }

    @Override
    public final ImageIcon getIcone() {        
        return Alertas.carregaIcone("/icones/png40px/ME_bens.png");
    }
    
    @Override
    public final void selecionarNoMenu() {
        // Opens the GCME bens panel first, then selects the "Reais e Moeda Estrangeira" entry. The
        // null check skips that selection when no navigator panel is current.
        AppWindowController.abrePainel(HelpTopics.nomePainelGCMEBens);
        Navegador n;
        if ((n = AppWindowController.getPainelAtual()) != null){
            n.selecionarItem("Reais e Moeda Estrangeira", true);
        }
    }

    @Override
    public final boolean isExibeBarraLateral() {
        return true;
    }
    
    @Override
    public final JTabbedPane getAbas() {
        // getAbas and getComponente both return this one tabbed pane, so the host shows and
        // navigates the same component.
        return abas;
    }    

    @Override
    public final JComponent getComponente() {
        return abas;
    }

    @Override
    public final String getIdAjuda() {
        return "Demonstrativo de Ganhos de Capital em Moeda Estrangeira";
    }

    @Override
    public final boolean isPermiteSalvar() {
        // Reports that saving is not allowed from this panel.
        return false;
    }
}
