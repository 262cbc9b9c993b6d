/*
 * Observer bound to one Codigo: when a notification names the property "Banco", it asks the debit
 * panel to refresh its bank data from that Codigo, and it ignores every other property.
 */
package serpro.ppgd.irpf.gui.dialogs;

import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Observador;

final class OuvinteBancoAlterado extends Observador {
   private PainelDadosDebitoAutomatico painel;
   private final Codigo codigo;

   OuvinteBancoAlterado(PainelDadosDebitoAutomatico painel, Codigo codigo) {
      this.painel = painel;
      this.codigo = codigo;
   }

   public final void notifica(Object origem, String propriedade, Object valorAntigo, Object valorNovo) {
      if (propriedade.equals("Banco")) {
         this.painel.atualizarBancoDebito(this.codigo);
      }

   }
}
