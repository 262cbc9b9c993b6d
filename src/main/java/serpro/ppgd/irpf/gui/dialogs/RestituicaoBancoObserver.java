package serpro.ppgd.irpf.gui.dialogs;

import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Observador;

final class RestituicaoBancoObserver extends Observador {
   private PainelDadosRestituicao painel;
   private final Codigo codigo;

   RestituicaoBancoObserver(PainelDadosRestituicao painel, Codigo codigo) {
      this.painel = painel;
      this.codigo = codigo;
   }

   /**
    * valorNovo must be non-null here. The account notice is visible only when the new value is
    * "104".
    */
   public final void notifica(Object origem, String propriedade, Object valorAntigo, Object valorNovo) {
      if (propriedade.equals("Banco")) {
         this.painel.avisoConta.setVisible(valorNovo.toString().equals("104"));
         // The code text is updated before the bank refresh, and both read the Codigo given at
         // construction.
         PainelDadosRestituicao.atualizarCodigoBanco(this.painel, this.codigo.naoFormatado());
         PainelDadosRestituicao.atualizarBanco(this.painel, this.codigo);
      }

   }
}
