/*
 * Rejects an item's CPF with severity 3 unless it belongs to one of the declaration's dependents
 * or to the declarant, and returns null when the CPF is accepted.
 */
package serpro.ppgd.irpf.ganhosdecapital.psocietarias;

import classes.Mensagens;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

final class CpfValidador extends ValidadorDefault {
  private ItemDadosPSocietarias item;

  CpfValidador(ItemDadosPSocietarias item, byte grauValidador) {
      super((byte) 3);
      this.item = item;
  }
  public final RetornoValidacao validarImplementado() {
    DeclaracaoIRPF declaracao = item.declaracaoRef.get();
    // Both checks compare unformatted CPFs, so punctuation differences never cause a mismatch.
    if (!declaracao.getDependentes().isExisteCpf(item.getCpf().naoFormatado())
        && !item.getCpf().naoFormatado().equals(declaracao.getIdentificadorDeclaracao().getCpf().naoFormatado())) {
      return new RetornoValidacao(Mensagens.getMessage("cpf_nao_existe"), (byte)3);
    } else {
      return null;
    }
  }
}
