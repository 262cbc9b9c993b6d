package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocoNovaDeclaracaoCampo8 extends FocusAdapter {
  private PainelNovaDeclaracao painel;
  
  FocoNovaDeclaracaoCampo8(PainelNovaDeclaracao painel) {
    this.painel = painel;
  }
  
  /**
   * Gaining focus calls focoCampoGrupo3, the same as the Campo7 and Campo9 listeners.
   */
  public final void focusGained(FocusEvent event) {
    this.painel.focoCampoGrupo3();
  }
}
