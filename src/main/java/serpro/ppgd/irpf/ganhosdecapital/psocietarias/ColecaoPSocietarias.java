/*
 * Holds the capital-gain items on company holdings for one declaration, and links each inserted
 * item to the shared total calculator and to validators bound to that declaration.
 */
package serpro.ppgd.irpf.ganhosdecapital.psocietarias;

import java.lang.ref.WeakReference;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.Colecao;

public class ColecaoPSocietarias extends Colecao<ItemDadosPSocietarias> {
  /**
   * Weak reference, so the collection does not keep the declaration alive; each inserted item gets
   * the same declaration.
   */
  WeakReference<DeclaracaoIRPF> declaracaoRef = null;
  private CalculoTotalImposto calculaTotal = new CalculoTotalImposto(this);

  public ColecaoPSocietarias(DeclaracaoIRPF declaracaoIRPF) {
    super();
    declaracaoRef = new WeakReference<DeclaracaoIRPF>(declaracaoIRPF);
    addObservador(calculaTotal);
  }

  public void objetoInserido(ItemDadosPSocietarias item) {
    item.getImpostoRendaFonte().addObservador(calculaTotal);
    item.addValidador(declaracaoRef.get());
  }
  public void objetoRemovido(Object item) {
    ItemDadosPSocietarias itemDadosPSocietarias = (ItemDadosPSocietarias) item;
    itemDadosPSocietarias.getImpostoRendaFonte().addObservador(calculaTotal);
  }
  /**
   * Runs the total against the given declaration, which is the branch CalculoTotalImposto takes
   * when no declaration is open in the window.
   */
  public void calculaTotal(DeclaracaoIRPF declaracaoIRPF) {
      calculaTotal.notifica(declaracaoIRPF, null, null , null);
  }
}
