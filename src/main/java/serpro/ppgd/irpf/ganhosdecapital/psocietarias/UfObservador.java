package serpro.ppgd.irpf.ganhosdecapital.psocietarias;

import classes.ListasBeneficiario;

import serpro.ppgd.negocio.Observador;

final class UfObservador extends Observador {
  private ItemDadosPSocietarias item;

  UfObservador(ItemDadosPSocietarias item) {
    this.item = item;
  }
  /**
   * Column 0 of the chosen UF is the key for its municipalities. The municipality list is
   * replaced, and column 1 is copied to nomeUf.
   */
  public final void notifica(Object obj, String operacao, Object dadoDe, Object dadoPara) {
    //Metodo para encher a combo de municipios quando mudar a
    //combo de UF
    String aloUF = item.getUf().getConteudoAtual(0);

    item.getMunicipio().setColecaoElementoTabela(ListasBeneficiario.listar(aloUF, 1));
    item.getNomeUf().setConteudo(item.getUf().getConteudoAtual(1));
  }

}
