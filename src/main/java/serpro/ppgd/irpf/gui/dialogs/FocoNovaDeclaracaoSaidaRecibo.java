package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Only focus gained is handled. Focus lost keeps FocusAdapter's empty default, so leaving the
 * option does nothing.
 */
final class FocoNovaDeclaracaoSaidaRecibo extends FocusAdapter {
  private PainelNovaDeclaracao painel;
  
  FocoNovaDeclaracaoSaidaRecibo(PainelNovaDeclaracao painel) {
    this.painel = painel;
  }
  
  /**
   * Gaining focus calls focoGrupoSaida, the same as the other two listeners of its group.
   */
  public final void focusGained(FocusEvent event) {
    this.painel.focoGrupoSaida();
  }
}
