/*
 * When the municipality changes, copies the text in column 1 of the selected entry into
 * nomeMunicipio.
 */
package serpro.ppgd.irpf.ganhosdecapital.psocietarias;

import serpro.ppgd.negocio.Observador;

final class MunicipioObservador extends Observador{
  private ItemDadosPSocietarias item;

  MunicipioObservador(ItemDadosPSocietarias item) {
      this.item = item;
  }

  public final void notifica(Object obj, String operacao, Object dadoDe, Object dadoPara) {
     item.getNomeMunicipio().setConteudo(item.getMunicipio().getConteudoAtual(1));
  }

}
