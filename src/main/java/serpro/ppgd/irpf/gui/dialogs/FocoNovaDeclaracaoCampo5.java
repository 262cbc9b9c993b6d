package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocoNovaDeclaracaoCampo5 extends FocusAdapter {
  private PainelNovaDeclaracao painel;
  
  FocoNovaDeclaracaoCampo5(PainelNovaDeclaracao painel) {
    this.painel = painel;
  }
  
  /**
   * Gaining focus calls focoCampoGrupo2, the same as the Campo4 and Campo6 listeners.
   */
  public final void focusGained(FocusEvent event) {
    this.painel.focoCampoGrupo2();
  }
}
