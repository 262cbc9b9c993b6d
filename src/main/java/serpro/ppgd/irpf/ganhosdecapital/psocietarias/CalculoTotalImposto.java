/*
 * Recomputes the declaration's total income tax withheld at source on capital gains by summing
 * each item's consolidated withheld tax, whenever the collection or an observed field changes.
 */
package serpro.ppgd.irpf.ganhosdecapital.psocietarias;


import serpro.ppgd.irpf.CampoValor;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.negocio.Observador;

final class CalculoTotalImposto extends Observador{
  private ColecaoPSocietarias colecao;

  CalculoTotalImposto(ColecaoPSocietarias colecao) {
      this.colecao = colecao;
  }

  public final void notifica(Object obj, String operacao, Object dadoDe, Object dadoPara) {
    CampoValor total = new CampoValor();
    for(ItemDadosPSocietarias item: colecao.itens()) {
      total.append('+', item.getConsolidacao().getImpRetidoFonte());
    }
    // With a declaration open in the window, the total goes to the collection's own declaration;
    // otherwise only a DeclaracaoIRPF passed as obj receives it, and any other call drops the sum.
    if (AppWindowController.temDeclaracaoAberta()) {
      colecao.declaracaoRef.get().getGanhosDeCapital().getTotalImpostoRetidoFonteSobreGanhosCapital().setConteudo(total);
    } else if (obj != null && obj instanceof DeclaracaoIRPF){
      ((DeclaracaoIRPF) obj).getGanhosDeCapital().getTotalImpostoRetidoFonteSobreGanhosCapital().setConteudo(total);
    }
  }
}
