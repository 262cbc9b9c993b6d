/*
 * For estate declarations, rejects a sale date later than the estate's reference date, which is
 * the date of the judicial decision or of the public deed. The message names which of the two
 * dates applies.
 */
package serpro.ppgd.irpf.ganhosdecapital.psocietarias;

import classes.Mensagens;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.espolio.Espolio;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

final class DataAlienacaoValidador extends ValidadorDefault {
  private ItemDadosPSocietarias item;

  DataAlienacaoValidador(ItemDadosPSocietarias item, byte grauValidador) {
    super((byte) 3);
    this.item = item;
  }
  public final RetornoValidacao validarImplementado() {
    DeclaracaoIRPF declaracao = item.declaracaoRef.get();
    // The check applies only to estates, and only when the item's causa mortis transmission
    // indicator is not "1"; every other case returns null.
    if (declaracao.getIdentificadorDeclaracao().isEspolio()
        && !item.getIndTransmissaoCausaMortis().naoFormatado().equals("1")) {
      Espolio espolio = declaracao.getEspolio();
      Alfa tipoJudicial = espolio.getTipoJudicial();
      String suplemento = null;
      Data data = null;
      // Logico.SIM selects the judicial decision date and Logico.NAO the deed's drafting date. Any
      // other value leaves data null, so no comparison is made.
      if (tipoJudicial.naoFormatado().equals(Logico.SIM)) {
        data = espolio.getDtDecisaoJud();
        suplemento = "da decisão judicial";
      } else if (tipoJudicial.naoFormatado().equals(Logico.NAO)) {
        data = espolio.getEscrituracaoPublica().getDataLavratura();
        suplemento = "da lavratura.";
      }
      // Passes only when both dates are filled and the validated date (the sale date) is not newer
      // than the reference date.
      if (data != null && !data.isVazio() && !this.getInformacao().isVazio() && ((Data) this.getInformacao()).maisNova(data)) {
        return new RetornoValidacao(Mensagens.getMessageWithArgs("gcap_dt_alienacao_posterior_anterior", new String[] {"posterior", suplemento}));
      }
    }
    return null;
  }
}
