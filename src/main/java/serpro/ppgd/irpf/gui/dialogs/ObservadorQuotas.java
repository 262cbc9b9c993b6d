/*
 * Observer for the quota value: every notification, whatever its arguments, schedules
 * AtualizarQuotas on the Swing event thread, which reads the panel through this object's field.
 */
package serpro.ppgd.irpf.gui.dialogs;

import javax.swing.SwingUtilities;

import serpro.ppgd.negocio.Observador;

final class ObservadorQuotas extends Observador {
  ObservadorQuotas(PainelImpostoPagar painel) {
    this.painel = painel;
  }
  
  PainelImpostoPagar painel;
  
  public final void notifica(Object origem, String propriedade, Object valorAntigo, Object valorNovo) {
    SwingUtilities.invokeLater(new AtualizarQuotas(this));
  }
}
