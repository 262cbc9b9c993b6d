/*
 * Runnable queued by ObservadorQuotas that compares the quota field's previous and current values
 * and then writes the new quota count into the declaration's tax calculation.
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.Mensagens;

import javax.swing.JOptionPane;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.ConstantesGlobais;

final class AtualizarQuotas implements Runnable {
  private ObservadorQuotas observador;
  
  AtualizarQuotas(ObservadorQuotas observador) {
    this.observador = observador;
  }
  
  public final void run() {
    // When the count goes from 1 to more, for example an old value of "1" and a new value of 3,
    // this branch only shows an information message (type 1) built with the current exercise.
    if (this.observador.painel.campoQuotas.getConteudoAntigo().equals("1") && this.observador.painel.campoQuotas.asInteger() > 1) {
      JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), Mensagens.getMessageWithArgs("info_quotas", new String[] { ConstantesGlobais.EXERCICIO }), "Informação", 1);
    } else if (!this.observador.painel.campoQuotas.getConteudoAntigo().equals("1") && this.observador.painel.campoQuotas.asInteger() == 1) {
      this.observador.painel.declaracao.getResumo().getCalculoImposto().getIndicadorPrimeiraQuota().setConteudo("1");
    } 
    // In either case, the unformatted field text, such as "3", is stored as the number of quotas
    // whenever a declaration is present.
    if (this.observador.painel.declaracao != null)
      this.observador.painel.declaracao.getResumo().getCalculoImposto().getNumQuotas().setConteudo(this.observador.painel.campoQuotas.naoFormatado()); 
  }
}
