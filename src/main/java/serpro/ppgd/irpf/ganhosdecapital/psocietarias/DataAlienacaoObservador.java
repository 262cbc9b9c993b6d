/*
 * Keeps the item's prior-year sale flag in step with its sale date, setting "S" only when the date
 * is filled and its year falls before ConstantesGlobais.EXERCICIO_ANTERIOR.
 */
package serpro.ppgd.irpf.ganhosdecapital.psocietarias;

import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Observador;

final class DataAlienacaoObservador extends Observador{
  private ItemDadosPSocietarias item;

  DataAlienacaoObservador(ItemDadosPSocietarias item) {
      this.item = item;
  }

  public final void notifica(Object obj, String operacao, Object dadoDe, Object dadoPara) {
      // An empty date, or a year equal to or after the constant, gives "N"; a year one below the
      // constant gives "S".
      if (!item.getDataAlienacao().isVazio()
          && (new Integer(item.getDataAlienacao().getAno())).intValue() < (new Integer(ConstantesGlobais.EXERCICIO_ANTERIOR)).intValue()) {
          item.getIndAlienacaoAnoAnterior().setConteudo("S");
      } else {
          item.getIndAlienacaoAnoAnterior().setConteudo("N");
      }
  }

}
