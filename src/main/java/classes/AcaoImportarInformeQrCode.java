/*
 * Shows PainelImportarQRCode through Alertas.exibirPainel, with 600 and 270 as its two extra
 * arguments; isFecharDemonstrativoExigido answers false, so the demonstrative does not have to be
 * closed.
 */
package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.nuvem.PainelImportarQRCode;

public final class AcaoImportarInformeQrCode extends AppAction {
   private static final long serialVersionUID;
   
   @Override
   public final void executarAcao(final ActionEvent event) {
      Alertas.exibirPainel(new PainelImportarQRCode(), true, "Importar Informe QR Code", false, 600, 270);
   }
   
   @Override
   public final boolean isDesabilitadoVersaoBeta() {
      return true;
   }
   
   @Override
   public final boolean isFecharDemonstrativoExigido() {
      return false;
   }
   
   static {
      serialVersionUID = 1L;
   }
}
