/*
 * Mirrors resultado1 into ganhoCapital each time resultado1 changes, which keeps the read-only
 * gain field in step.
 */
package serpro.ppgd.irpf.ganhosdecapital.psocietarias;

import serpro.ppgd.negocio.Observador;

final class ResultadoObservador extends Observador{
  private ItemDadosPSocietarias item;

  ResultadoObservador(ItemDadosPSocietarias item) {
      this.item = item;
  }
  public final void notifica(Object obj, String operacao, Object dadoDe, Object dadoPara) {
      item.getGanhoCapital().setConteudo(item.getResultado1());
  }

}
