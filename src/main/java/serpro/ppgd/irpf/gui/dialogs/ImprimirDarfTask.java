/*
 * Checks the ECA donations of the selected declaration and, if they pass, generates the DARF
 * report with a reference date that depends on the kind of declaration. The declaration is loaded
 * through IRPFFacade by the unformatted CPF of the row's identifier. Each failed check shows its
 * alert and returns null. Business errors from the date step are shown over the main window, and
 * other exceptions are printed.
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.Alertas;
import classes.Conectividade;
import classes.ErroNegocioException;
import classes.Relatorio;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import serpro.ppgd.infraestrutura.util.Tarefa;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.eca.ColecaoEstatutoCriancaAdolescente;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Logico;

final class ImprimirDarfTask extends Tarefa {
  private PainelImprimirDarfECA painel;
  
  /**
   * Only the first index is used, so the array must not be empty.
   */
  private final int[] indices;
  
  ImprimirDarfTask(PainelImprimirDarfECA painel, int[] indices) {
    this.painel = painel;
    this.indices = indices;
  }
  
  public final Object run() {
    DeclaracaoIRPF declaracaoIRPF;
    IdentificadorDeclaracao identificadorDeclaracao = this.painel.declarationTable.getIdentificadorDeclaracao(this.indices[0]);
    // First check: a gross incentive deduction above the net total blocks the DARF.
    if ((declaracaoIRPF = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(identificadorDeclaracao.getCpf().naoFormatado())).getColecaoEstatutoCriancaAdolescente().getTotalDeducaoIncentivoBruto().comparacao(">", declaracaoIRPF.getColecaoEstatutoCriancaAdolescente().getTotalDeducaoIncentivoLiquido())) {
      Alertas.exibeAlerta("darf_nao_gerado_eca_excedeu_limite");
      return null;
    } 
    if (declaracaoIRPF.getColecaoEstatutoCriancaAdolescente().existeMaisDeUmaDoacaoParaMesmoFundo()) {
      Alertas.exibeAlerta("doacoes_eca_mais_de_uma_doacao_mesmo_fundo");
      return null;
    } 
    if (declaracaoIRPF.getColecaoEstatutoCriancaAdolescente().existeDoacaoComDadosIncompletos()) {
      Alertas.exibeAlerta("darf_nao_gerado_eca_informacoes_incompletas");
      return null;
    } 
    // A retificadora flag formatted as "1" gives "retif", and any other value gives "origi". The
    // tag goes into the event and the output file name.
    String tipoDeclaracao = declaracaoIRPF.getContribuinte().getDeclaracaoRetificadora().formatado().equals("1") ? "retif" : "origi";
    String caminhoArquivo = identificadorDeclaracao.getPathArquivo().toString();
    String cpf = identificadorDeclaracao.getCpf().formatado();
    String nome = identificadorDeclaracao.getNome().formatado();
    try {
      Data data;
      // An espólio uses the judicial decision date when its type is judicial, else the deed date;
      // a saída uses its non-resident date; anything else uses 31/12 of the base year.
      if (identificadorDeclaracao.isEspolio()) {
        if (declaracaoIRPF.getEspolio().getTipoJudicial().naoFormatado().equals(Logico.SIM)) {
          PainelImprimirDarfECA.copiaData(this.painel, data = new Data(), declaracaoIRPF.getEspolio().getDtDecisaoJud());
        } else {
          PainelImprimirDarfECA.copiaData(this.painel, data = new Data(), declaracaoIRPF.getEspolio().getEscrituracaoPublica().getDataLavratura());
        } 
      } else if (identificadorDeclaracao.isSaida()) {
        Date date;
        // A missing date ends in the ErroNegocioException handler below, which shows
        // darf_sem_info.
        if ((date = declaracaoIRPF.getSaida().getDtCondicaoNaoResidente().asDate()) == null)
          throw new ErroNegocioException("darf_sem_info"); 
        // data de referência: véspera da condição de não residente
        Calendar calendar;
        (calendar = Calendar.getInstance(new Locale("pt", "BR"))).setTime(date);
        // Field 5 is Calendar.DATE, so a date of 15/06 gives 14/06, and a date on the 1st rolls
        // back into the previous month.
        calendar.add(5, -1);
        Data data1 = new Data();
        data1.setConteudo(calendar.getTime());
        (data = new Data()).setConteudo(data1);
      } else {
        (data = new Data()).setConteudo("31/12/" + ConstantesGlobais.ANO_BASE);
      } 
      ColecaoEstatutoCriancaAdolescente colecaoEstatutoCriancaAdolescente = declaracaoIRPF.getColecaoEstatutoCriancaAdolescente();
      // The event is registered before the empty check, so it is logged even when no report is
      // made.
      Conectividade.registraEvento(Conectividade.montaEvento(identificadorDeclaracao.getCpf().naoFormatado(), tipoDeclaracao, "darfeca", null));
      // An empty collection, or one whose donations are all zero, gives only an alert.
      if (colecaoEstatutoCriancaAdolescente.itens().isEmpty() || colecaoEstatutoCriancaAdolescente.todasDoacoesZeradas()) {
        Alertas.exibeAlerta("darf_sem_info");
      } else {
        // Uses the panel's selected option and a file name built from the same CPF, tag and
        // "darfeca" as the event.
        Relatorio geradorRelatorioJasper = new Relatorio("Darf", "relDarfDoacaoECA.jasper", caminhoArquivo, "/classe/colecaoEstatutoCriancaAdolescente/item", this.painel.getSelectedOption(), Conectividade.montarNomeArquivo(identificadorDeclaracao.getCpf().naoFormatado(), tipoDeclaracao, "darfeca", null));
        geradorRelatorioJasper.adicionarParametro("cpfContribuinte", cpf);
        geradorRelatorioJasper.adicionarParametro("nomeContribuinte", nome);
        geradorRelatorioJasper.adicionarParametro("dataReferencia", data.formatado());
        geradorRelatorioJasper.gerar();
      } 
    } catch (ErroNegocioException erroNegocioException) {
      Alertas.exibeAlerta(AppWindowController.getMainWindow(), erroNegocioException.getMessage());
      return null;
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
    return null;
  }
}
