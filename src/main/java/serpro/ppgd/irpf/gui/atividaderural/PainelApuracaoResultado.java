/*
 * Shows the result calculation in a tabbed container with a Brasil tab and an Exterior tab.
 * criarAbas builds both tabs with this container as their navigator and adds them in that order.
 * The title is looked up in the array from criarTitulosAbas by the selected tab index.
 * notificarConteudo reports that title to AppWindowController.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.PainelComAbasAb;

public class PainelApuracaoResultado extends PainelComAbasAb {
    
	private static final long serialVersionUID = 1L;

    private PainelAbaApuracaoResultadoBrasil painelBrasil;
    private PainelAbaApuracaoResultadoExterior painelExterior;
    
    public PainelApuracaoResultado() {
        super("/icones/png40px/AR_ap_result.png"); //$NON-NLS-1$
        
        PlataformaPPGD.getPlataforma().setHelpID(this, "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Apuração do Resultado");     
        
    }
  
    @Override
    protected final void criarAbas() {

        painelBrasil = new PainelAbaApuracaoResultadoBrasil(this);
        // The order in which tabs are added sets their indexes: Brasil is 0 and Exterior is 1. The
        // title array depends on this order.
        painelExterior = new PainelAbaApuracaoResultadoExterior(this);

        getAbas().addTab("Brasil", painelBrasil); //$NON-NLS-1$
        getAbas().addTab("Exterior", painelExterior); //$NON-NLS-1$

    }

    @Override
    protected final void notificarConteudo() {
        AppWindowController.notificaConteudo(getTitulo());
    }

    @Override
    protected final String[] criarTitulosAbas() {
        // The array needs one entry per tab. Both entries are the same text, so the title does not
        // change when the tab changes.
        return new String[] {"Apuração do Resultado","Apuração do Resultado"};
    }

    @Override
    public final String getTitulo() {
        // This needs a selected tab. getSelectedIndex returns -1 when no tab is selected, and that
        // index would be out of bounds for the array.
        return getTitulosAbas()[getAbas().getSelectedIndex()];
    }
    
    @Override
    public final String getTopicoAjuda() {
        return "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Apuração do Resultado";
    } 
}
