package serpro.ppgd.irpf.gui.dialogs;

import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Observador;

final class OuvinteAlteracaoBancoRestituicao extends Observador {
   private PainelDadosRestituicao painel;
   private final Codigo codigo;

   OuvinteAlteracaoBancoRestituicao(PainelDadosRestituicao painel, Codigo codigo) {
      this.painel = painel;
      this.codigo = codigo;
   }

   /**
    * valorNovo must be non-null here. The account notice is visible only when the new value is
    * "104".
    */
   public final void notifica(Object origem, String propriedade, Object valorAntigo, Object valorNovo) {
      // Changes to any other property are ignored.
      if (propriedade.equals("Banco")) {
         // Visibility comes from valorNovo, while the two calls below read codigo. Both must hold
         // the same bank for the notice and limits to agree.
         this.painel.avisoConta.setVisible(valorNovo.toString().equals("104"));
         // The DV limit is updated before the account notice, and both read the Codigo given at
         // construction.
         this.painel.atualizarLimiteDv(this.codigo.naoFormatado());
         this.painel.atualizarAvisoConta(this.codigo);
      }

   }
}
