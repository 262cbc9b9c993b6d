package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocoNovaDeclaracaoCampo2 extends FocusAdapter {
  private PainelNovaDeclaracao painel;
  
  FocoNovaDeclaracaoCampo2(PainelNovaDeclaracao painel) {
    this.painel = painel;
  }
  
  /**
   * Gaining focus calls focoCampoGrupo1, the same as the Campo1 and Campo3 listeners.
   */
  public final void focusGained(FocusEvent event) {
    this.painel.focoCampoGrupo1();
  }
}
