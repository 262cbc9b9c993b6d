package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocoNovaDeclaracaoCampo9 extends FocusAdapter {
  private PainelNovaDeclaracao painel;
  
  FocoNovaDeclaracaoCampo9(PainelNovaDeclaracao painel) {
    this.painel = painel;
  }
  
  /**
   * Gaining focus calls focoCampoGrupo3, the same as the Campo7 and Campo8 listeners.
   */
  public final void focusGained(FocusEvent event) {
    this.painel.focoCampoGrupo3();
  }
}
