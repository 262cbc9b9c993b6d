/*
 * Turns the CacheNI name-recovery cache on or off after the user confirms, and stores the new
 * state under the "CacheNILigado" preference; initializeCache switches the cache on once, on the
 * first run that finds no "CacheNIMsgInicial" flag.
 */
package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.irpf.gui.AppWindowController;

public final class AcaoAtivarRecuperacaoNomes extends AppAction {
   private static final long serialVersionUID;
   
   @Override
   public final void executarAcao(final ActionEvent event) {
      final boolean cacheLigado = CacheNI.getInstancia().isLigado();
      System.out.println("Cache ligado:" + cacheLigado);
      // The second argument is the opposite of the current state, so the prompt offers "desativar"
      // when the cache is on and "ativar" when it is off.
      if (Alertas.confirmar("cache.confirmar.ativarCache", new String[] { "", cacheLigado ? "desativar" : "ativar" })) {
         CacheNI.getInstancia().setLigado(!cacheLigado);
         AppWindowController.getPreferencias().putBoolean("CacheNILigado", !cacheLigado);
      }
   }
   
   public static void initializeCache() {
      final boolean msgInicial = AppWindowController.getPreferencias().getBoolean("CacheNIMsgInicial", false);
      if (!msgInicial) {
         // Setting the flag first means later runs skip this block and keep whatever the user
         // chose.
         AppWindowController.getPreferencias().putBoolean("CacheNIMsgInicial", true);
         CacheNI.getInstancia().setLigado(true);
         AppWindowController.getPreferencias().putBoolean("CacheNILigado", true);
      }
   }
   
   static {
      serialVersionUID = 1L;
   }
}
