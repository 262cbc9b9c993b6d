/*
 * Whenever the species code changes, stores the label of the chosen option in nomeEspecie; for
 * example, "A" yields "Ações".
 */
package serpro.ppgd.irpf.ganhosdecapital.psocietarias;

import serpro.ppgd.negocio.Observador;

final class EspecieObservador extends Observador{
  private ItemDadosPSocietarias item;

  EspecieObservador(ItemDadosPSocietarias item) {
      this.item = item;
  }

  public final void notifica(Object obj, String operacao, Object dadoDe, Object dadoPara) {
      item.getNomeEspecie().setConteudo(item.getEspecie().getLabelOpcao(item.getEspecie().naoFormatado()));
  }

}
