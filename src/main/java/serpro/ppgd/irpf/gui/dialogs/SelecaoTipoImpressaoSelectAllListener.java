/*
 * Sets each other check box directly inside painelQuadros to the state selecionarTodos has just
 * taken. Boxes that already match are left unchanged.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

final class SelecaoTipoImpressaoSelectAllListener implements ActionListener {
    
    private PainelSelecaoTipoImpressaoNova panel;
    
    SelecaoTipoImpressaoSelectAllListener(PainelSelecaoTipoImpressaoNova panel) {
        super();
        
        this.panel = panel;
    }
    
    /**
     * {@inheritDoc}
     * 
     * <p>Aplica o estado de
     * {@link PainelSelecaoTipoImpressaoNova#selecionarTodos} às demais caixas
     * de {@link PainelSelecaoTipoImpressaoNova#painelQuadros}</p>
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        boolean itemSelect = this.panel.selecionarTodos.isSelected();
        int quadros = this.panel.painelQuadros.getComponentCount();
        // Only direct children of painelQuadros are visited, so check boxes nested in sub-panels
        // are not reached, and components that are not check boxes are skipped. For example, with
        // three boxes plus selecionarTodos, unticking selecionarTodos unticks all three.
        for (int cont = 0; cont < quadros; cont++) {
            Component componente = this.panel.painelQuadros.getComponent(cont);
            if (componente instanceof JCheckBox) {
                // selecionarTodos may itself be a child of painelQuadros, so it is excluded here
                // and its own state is left as the user set it.
                if (!componente.equals(this.panel.selecionarTodos)) {
                    ((JCheckBox) componente).setSelected(itemSelect);
                }
            }
        }

        
    }

}
