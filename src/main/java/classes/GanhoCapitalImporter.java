/*
 * Imports capital-gain files in foreign currency into the MoedaEstrangeira model obtained from
 * IRPFFacade, one file at a time, and replaces whatever the model already held for each file's
 * CPF. For each file, importFiles validates the digests, removes the CPF's existing items, and
 * runs the record readers for types 70 to 77, then reads type 78. It then confirms the file, or
 * undoes it, through the inherited importation hooks. The readers share the per-file cached last
 * item numbers and cpfAtual: type 70 records create the items, and later record types find them
 * again by the same shifted item number, so identifications must be imported first. After all
 * files, two model corrections run over the CPFs whose files were confirmed.
 */
package classes;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import lombok.SneakyThrows;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.nuvem.Digest;
import serpro.ppgd.irpf.moedaestrangeira.DadoConsolidadoGeral;
import serpro.ppgd.irpf.moedaestrangeira.Identificacao;
import serpro.ppgd.irpf.moedaestrangeira.MoedaEstrangeira;
import serpro.ppgd.irpf.moedaestrangeira.especie.DadoEspecie;
import serpro.ppgd.irpf.moedaestrangeira.especie.ItemDadosEspecie;
import serpro.ppgd.irpf.moedaestrangeira.especie.ParcelaEspecie;
import serpro.ppgd.irpf.moedaestrangeira.rendme.DadoME;
import serpro.ppgd.irpf.moedaestrangeira.rendme.ItemDadosRendME;
import serpro.ppgd.irpf.moedaestrangeira.rendme.ParcelaApuracaoME;
import serpro.ppgd.irpf.moedaestrangeira.rendreais.DadoReais;
import serpro.ppgd.irpf.moedaestrangeira.rendreais.ItemDadosRendReais;
import serpro.ppgd.irpf.moedaestrangeira.rendreais.ParcelaApuracaoReais;
import serpro.ppgd.irpf.moedaestrangeira.rendreaisme.DadoConsolidadoReaisME;
import serpro.ppgd.irpf.moedaestrangeira.rendreaisme.ItemDadosRendReaisME;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.util.UtilitariosString;
import serpro.ppgd.negocio.util.Validador;

/**
 * <p>
 * Classe responsável pela importação dos dados de Ganho de Capital em Moeda Estrangeira.
*/
public final class GanhoCapitalImporter
  extends BaseImporter {
  /**
   * Both references are captured once at construction. Every reader writes into this
   * MoedaEstrangeira and passes this declaration to the item constructors it creates.
   */
  private MoedaEstrangeira moedaEstrangeira = IRPFFacade.getInstancia().getMoedaEstrangeira();
  private DeclaracaoIRPF declaracao = IRPFFacade.getInstancia().getDeclaracao();
  private File[] arquivos = null;
  private ArquivoImportacao[] arquivosImportacao = null;  
  /**
   * These hold the last item number found in each target collection. It is read from the
   * collection's final item on the first renumbering call of a file and reused for the rest of
   * that file. The value "00" records that the collection was empty at that moment. importFiles
   * clears all four before each file.
   */
  private String ultimoNumeroItemRendME = null;
  private String ultimoNumeroItemRME = null;
  private String ultimoNumeroItemRendReais = null;
  private String ultimoNumeroItemEspecie = null;
  /**
   * Holds the CPF of the file being imported, read from its type 16 record. On failure it is used
   * to delete that CPF's items, and on success it is added to the set of imported CPFs.
   */
  private String cpfAtual = null;
  
  /**
   * Wraps every given file as an ArquivoGcme with the "ARQ_GCME" layout name. Array positions stay
   * aligned, so arquivosImportacao[i] reads arquivos[i].
   */
  public GanhoCapitalImporter(File[] arquivos) {
    this.arquivos = arquivos;
    this.arquivosImportacao = new ArquivoGcme[this.arquivos.length];

    for (int i = 0; i < this.arquivosImportacao.length; i++) {
      this.arquivosImportacao[i] = new ArquivoGcme("ARQ_GCME",this.arquivos[i].getPath());
    }
    inicializar(false);
  }

  /**
   * Imports the files in array order, each one as its own unit. A failing file is undone and its
   * CPF's items removed. continuarAposErro then decides whether the remaining files still run or
   * the exception propagates to the caller.
   */
  @SneakyThrows
  public final void importFiles() throws ImportacaoException, IOException {
    iniciarImportacao();
    prepararImportacao();
    // The running tax total is emptied once, before the loop. importApuracoesReais and
    // importDadosME append each record's tax due to it, so it accumulates across all files of this
    // call.
    moedaEstrangeira.getTotalImpostoDevidoSobreGanhosCapital().clear();
    // This map is used as a set of CPFs, with the key equal to the value. It holds the CPFs whose
    // file got through confirmarImportacao and is passed to corrigirImpostoDevidoGCME at the end.
    HashMap<String, String> cpfsGanhosImportados = new HashMap<String, String>();
    
    ArquivoImportacao[] arquivosImportacao = this.arquivosImportacao;
    int lenght = arquivosImportacao.length;
    for (int i = 0; i < lenght; i++) {
      ArquivoImportacao arquivoImportacao = arquivosImportacao[i];
      try {
        // The item-number bases are per file. Clearing them makes this file's first renumbering
        // call read the current last item again, and that item may now come from files imported
        // earlier in this loop.
        this.ultimoNumeroItemRendME = null;
        this.ultimoNumeroItemRME = null;
        this.ultimoNumeroItemRendReais = null;
        this.ultimoNumeroItemEspecie = null;
        // The CPF left by hasExistingItems must not make a refused file delete that CPF's items.
        this.cpfAtual = null;
        // Validation runs before anything is deleted, so a file with a bad digest leaves the CPF's
        // existing items untouched.
        validarArquivo(arquivoImportacao);
        // Only the first type 16 record is read. Its CPF is stored before the deletion, so any
        // failure from here on lets the catch blocks remove that CPF's partly imported items. A
        // file without a type 16 record keeps cpfAtual null: it skips the deletion and never
        // enters the imported set.
        Iterator<RegistroCampos> iterator = arquivoImportacao.getRegistros("16").iterator();
        if (iterator.hasNext()) {
          RegistroCampos next = iterator.next();
          this.cpfAtual = ( next.getCampo("NR_CPF").getTexto() );
          if ( moedaEstrangeira.existeItemPorCPF(this.cpfAtual)  ){
            // The CPF's existing items are replaced, not merged. Because they are removed before
            // the readers run, the renumbering bases are taken from a collection that no longer
            // holds this CPF's items.
            moedaEstrangeira.excluirItemPorCPF(this.cpfAtual);
          }
        }
        // The order matters. importIdentificacoes creates the items that the readers of types 71
        // to 75 look up by shifted item number. importEspecies creates the species items that
        // importParcelasEspecie then looks up by country and CPF.
        importIdentificacoes(arquivoImportacao);
        importApuracoesReais(arquivoImportacao);
        importParcelasReais(arquivoImportacao);
        importDadosME(arquivoImportacao);
        importParcelasME(arquivoImportacao);
        importConsolidadosReaisME(arquivoImportacao);
        importEspecies(arquivoImportacao);
        importParcelasEspecie(arquivoImportacao);      
        // Only the first type 78 record is used. It becomes one DadoConsolidadoGeral, appended to
        // the model's general consolidated collection.
        iterator = arquivoImportacao.getRegistros("78").iterator();
        
        if (iterator.hasNext()){
          RegistroCampos next = iterator.next();
          DadoConsolidadoGeral consolidado = new DadoConsolidadoGeral();
          consolidado.getCpf().setConteudo(next.getCampo("NR_CPF").getTexto().trim());
          consolidado.getIsentoBens().setConteudo(next.getCampo("TRANSPORTEVC_VR_BENSISENTO").getValor());
          consolidado.getImpostoBens().setConteudo(next.getCampo("TRANSPORTEVC_VR_BENSIMPOSTO").getValor());
          consolidado.getExclusivoBens().setConteudo(next.getCampo("TRANSPORTEVC_VR_BENSEXCLUSIVO").getValor());
          consolidado.getImpostoEspecie().setConteudo(next.getCampo("TRANSPORTEVC_VR_ESPIMPOSTO").getValor());
          consolidado.getExclusivoEspecie().setConteudo(next.getCampo("TRANSPORTEVC_VR_ESPEXCLUSIVO").getValor());
          moedaEstrangeira.getColecaoDadoConsolidadoGeral().itens().add(consolidado);
        } 
        // The CPF joins the imported set only after confirmarImportacao returns, so a failure
        // inside confirmation keeps it out.
        confirmarImportacao();
        if ( this.cpfAtual != null ) {
         cpfsGanhosImportados.put(this.cpfAtual, this.cpfAtual);
        }
      }catch (ImportacaoException e) {
        // All three handlers do the same work. They undo the file, call excluirItemPorCPF for its
        // CPF unless the CPF is null or blank, and then either move on to the next file or
        // rethrow, as continuarAposErro decides. The Exception branch also receives the checked
        // exception that checkNaoVazio throws and any NumberFormatException from renumbering.
        desfazerImportacao();
        if ( this.cpfAtual != null && !this.cpfAtual.trim().equals("") ) {
          this.moedaEstrangeira.excluirItemPorCPF(this.cpfAtual);
        }
        if (!continuarAposErro()) {
          throw e;
        }
      } catch (IOException e) {
        desfazerImportacao();
        if ( this.cpfAtual != null && !this.cpfAtual.trim().equals("") ) {
          this.moedaEstrangeira.excluirItemPorCPF(this.cpfAtual);
        }
        if (!continuarAposErro()) {
          throw e;
        }
      } catch (Exception e) {
        desfazerImportacao();
        if ( this.cpfAtual != null && !this.cpfAtual.trim().equals("") ) {
          this.moedaEstrangeira.excluirItemPorCPF(this.cpfAtual);
        }
        if (!continuarAposErro()){
          throw e;
        }
      } finally {
        // cpfAtual is cleared whatever the outcome, so neither the next file nor a later caller
        // sees this file's CPF.
        this.cpfAtual = null;
      }   
    }
    
    
    // Both corrections run once, after the loop, including when some files failed and
    // continuarAposErro let the loop go on. An exception that is rethrown skips them.
    moedaEstrangeira.corrigirConsolidacaoImpostoDevidoAmbasMoedas();
    moedaEstrangeira.corrigirImpostoDevidoGCME(cpfsGanhosImportados);
  }
  
  /**
   * Confere o digest gravado no fim de cada linha do arquivo.
   */
  @SneakyThrows
  private static void validarArquivo(ArquivoImportacao arquivoImportacao) throws ImportacaoException, IOException {
    // Every line is checked with a fresh Digest, all sharing one DigestContext, and the first
    // mismatch stops the method. The digest covers the line without its last ten characters, after
    // retiraCaracteresEspeciais. For a line starting with "GC", the first eight characters of the
    // file name's first dot-separated segment, followed by its second segment, are put in front: a
    // file named ABCDEFGHIJ.XYZ gets the prefix ABCDEFGHXYZ.
    DigestContext etapa1 = new DigestContext();
    String registro;
    try {
      for (int i = 0; i < arquivoImportacao.getLinhas().size(); i++) {
        registro = arquivoImportacao.getLinhas().get(i);
        // A line shorter than ten characters, or a file name without a dot or with a first segment
        // under eight characters, makes substring or the array access throw. The catch below turns
        // that into an ImportacaoException as well.
        String identificadorTipoRegistro = registro.substring(0, 2);
        Digest digest = new Digest();
        String dadosRegistroSemDigest = registro.substring(0, registro.length() - 10);
        dadosRegistroSemDigest = UtilitariosString.retiraCaracteresEspeciais(dadosRegistroSemDigest);
        String digestRegistro = registro.substring(registro.length() - 10);
        if (identificadorTipoRegistro.equals("GC")){
          File file = new File( (arquivoImportacao.getCaminho()) );
          String[] splitNomeArquivo = file.getName().split("\\.");
          dadosRegistroSemDigest = splitNomeArquivo[0].substring(0, 8) + splitNomeArquivo[1] + dadosRegistroSemDigest;                      
        }
        digest.calcular(dadosRegistroSemDigest, dadosRegistroSemDigest.length(), etapa1);
        if (!digestRegistro.equals(digest.getResultado())) {            
          throw new ImportacaoException("Arquivo do Moeda Estrangeira corrompido");
        }         
      }
    }
    catch (Exception exception){
      throw new ImportacaoException(exception.getMessage());
    }
  }
  
  /**
   * Builds one Identificacao per type 70 record and adds a new item to the collection that
   * CD_ORIGEM selects: 1 for getRendAuferidosReais, 2 for getRendAuferidosMoedaEstrangeira, 3 for
   * getRendAuferidosReaisMoedaEstrangeira. The item number is shifted by that collection's
   * next-number method, and later record types rely on getting the same shifted number back. A
   * record with any other origin builds an Identificacao that is never stored.
   */
  private void importIdentificacoes(ArquivoImportacao arquivoImportacao) {
    for (RegistroCampos registro : arquivoImportacao.getRegistros("70")) {
      Identificacao identificacao = new Identificacao();
      
      identificacao.getCpf().setConteudo(registro.getCampo("NR_CPF").getTexto().trim());        
      identificacao.getNumeroItem().setConteudo(registro.getCampo("NR_ITEM").getTexto().trim());
      identificacao.getNomeAdquirente().setConteudo(registro.getCampo("IDENTIF_VC_NM_ADQUIR").getTexto().trim());
      identificacao.getNumeroAdquirente().setConteudo(registro.getCampo("IDENTIF_VC_NR_ADQUIR").getTexto().trim());
      identificacao.getDescricaoBem().setConteudo(registro.getCampo("IDENTIF_VC_NM_DESCRICAO").getTexto().trim());
      identificacao.getEnderecoBem().setConteudo(registro.getCampo("IDENTIF_VC_NM_ENDERECO").getTexto().trim());
      identificacao.getDescricaoOperacao().setConteudo(registro.getCampo("IDENTIF_VC_TX_OPER").getTexto().trim());
      identificacao.getDataAquisicao().setConteudo(registro.getCampo("IDENTIF_VC_DT_AQUIS").getTexto().trim());
      identificacao.getDataAlienacao().setConteudo(registro.getCampo("IDENTIF_VC_DT_ALIEN").getTexto().trim());

      // Only values equal to Logico.SIM or Logico.NAO set the indicator, to "S" or "N". Any other
      // value leaves it unset, and importConsolidadosReaisME later treats an unset indicator like
      // any value other than "N".
      if (registro.getCampo("IDENTIF_VC_IN_PRESTACAO").getTexto().trim().equals(Logico.SIM)) {
        identificacao.getIndicadorPrestacao().setConteudo("S");
      } else if (registro.getCampo("IDENTIF_VC_IN_PRESTACAO").getTexto().trim().equals(Logico.NAO)) {
        identificacao.getIndicadorPrestacao().setConteudo("N");
      }

      identificacao.getPaisImpostoPago().setConteudo(registro.getCampo("PAIS_IMPOSTO_PAGO").getTexto().trim());
      identificacao.getValorImpostoPagoExterior().setConteudo(registro.getCampo("IMPOSTO_PAGO_EXTERIOR").getValor());
      
      // A blank asset description aborts the whole file through checkNaoVazio before this record
      // adds an item. Items added from earlier records stay in the model until importFiles handles
      // the failure.
      checkNaoVazio(identificacao.getDescricaoBem().naoFormatado());      
      
      // CD_ORIGEM is compared without trimming, so a value padded with spaces matches none of the
      // branches.
      if ("1".equals(registro.getCampo("CD_ORIGEM").getTexto())) {
        ItemDadosRendReais item = new ItemDadosRendReais(this.declaracao);
        String numItem = identificacao.getNumeroItem().naoFormatado();
        // Example: if the collection's last item is numbered "02", file item "1" becomes "03".
        // With an empty collection, the number stays "01" and the base is cached as "00".
        identificacao.getNumeroItem().setConteudo(nextNumeroItemRendReais(numItem));           
        item.setIdentificacao(identificacao);
        this.moedaEstrangeira.getRendAuferidosReais().itens().add(item);
      }else if ("2".equals(registro.getCampo("CD_ORIGEM").getTexto())) {
        ItemDadosRendME item = new ItemDadosRendME(this.declaracao);
        String numItem = identificacao.getNumeroItem().naoFormatado();
        identificacao.getNumeroItem().setConteudo(nextNumeroItemRendME(numItem));              
        item.setIdentificacao(identificacao);
        this.moedaEstrangeira.getRendAuferidosMoedaEstrangeira().itens().add(item);
      }else if ("3".equals(registro.getCampo("CD_ORIGEM").getTexto())) {
        ItemDadosRendReaisME item = new ItemDadosRendReaisME(this.declaracao);
        String numItem = identificacao.getNumeroItem().naoFormatado();
        identificacao.getNumeroItem().setConteudo(nextNumeroItemRME(numItem));
        item.setIdentificacao(identificacao);
        this.moedaEstrangeira.getRendAuferidosReaisMoedaEstrangeira().itens().add(item);
      }
    }
  }
  
  /**
   * Fills a DadoReais from each type 71 record. For origins 1 and 3, it attaches the DadoReais to
   * the item that a type 70 record created under the same shifted number. For any other origin,
   * nothing is attached.
   */
  private void importApuracoesReais(ArquivoImportacao arquivoImportacao) {
    for (RegistroCampos registro : arquivoImportacao.getRegistros("71")) {
      
      DadoReais dadoReais = new DadoReais(this.declaracao);
      dadoReais.getCpf().setConteudo(registro.getCampo("NR_CPF").getTexto().trim());      
      
      dadoReais.getNumeroItem().setConteudo(registro.getCampo("NR_ITEM").getTexto().trim());
      dadoReais.getIndUltimaParcela().setConteudo(registro.getCampo("APURACAOREAL_IN_PARCELA").getTexto().trim());
      dadoReais.getAquisicao().setConteudo(registro.getCampo("APURACAOREAL_VR_AQUIS_BR").getValor());
      dadoReais.getAlienacao().setConteudo(registro.getCampo("APURACAOREAL_VR_ALIEN_BR").getValor());
      dadoReais.getTotalRecebidoParcelas().setConteudo(registro.getCampo("APURACAOREAL_VR_RECTOTPARCEL_BR").getValor());
      dadoReais.getTotalCustoParcelas().setConteudo(registro.getCampo("APURACAOREAL_VR_CUSTOTPARCEL_BR").getValor());
      dadoReais.getGanhoCapital1().setConteudo(registro.getCampo("APURACAOREAL_VR_GANHO1_BR").getValor());
      dadoReais.getTotalReducao().setConteudo(registro.getCampo("APURACAOREAL_VR_TOTREDUCAO_BR").getValor());
      dadoReais.getGanhoCapital2().setConteudo(registro.getCampo("APURACAOREAL_VR_GANHO2_BR").getValor());
      dadoReais.getTotalImpostoDevido().setConteudo(registro.getCampo("APURACAOREAL_VR_TOTIMPDEV_BR").getValor());
      dadoReais.getTotalImpostoPagoExteriorPassivelCompensacao().setConteudo(registro.getCampo("APURACAOREAL_VR_TOTIMPPAGO_EXT_PASSIVEL_COMP_BR").getValor());
      dadoReais.getTotalImpostoDevido2().setConteudo(registro.getCampo("APURACAOREAL_VR_TOTIMPDEV2_BR").getValor());
      dadoReais.getTotalImpostoPago().setConteudo(registro.getCampo("APURACAOREAL_VR_TOTIMPPAGO_BR").getValor());
      dadoReais.getGanhoCapital3().setConteudo(registro.getCampo("APURACAOREAL_VR_GANHO3AJ_BR").getValor());
      dadoReais.getReducaoAjuste().setConteudo(registro.getCampo("APURACAOREAL_VR_REDUCAOAJ_BR").getValor());
      dadoReais.getGanhoCapital4().setConteudo(registro.getCampo("APURACAOREAL_VR_GANHO4AJ_BR").getValor());
      dadoReais.getImpostoAjuste().setConteudo(registro.getCampo("APURACAOREAL_VR_IMPTOTALAJ_BR").getValor());
      dadoReais.getSaldoImpostoAjuste().setConteudo(registro.getCampo("APURACAOREAL_VR_SALDOIMPAJ_BR").getValor());
      dadoReais.getImpostoPagoAjuste().setConteudo(registro.getCampo("APURACAOREAL_VR_TOTIMPPGAJ_BR").getValor());
      dadoReais.getReducaoMP252().setConteudo(registro.getCampo("APURACAOREAL_VR_REDUCAOMP252AP_BR").getValor());
      dadoReais.getReducao7713().setConteudo(registro.getCampo("APURACAOREAL_VR_REDUCAOAP_BR").getValor());
      dadoReais.getCompensacaoMP252().setConteudo(registro.getCampo("APURACAOREAL_VR_COMPEMP252AP_BR").getValor());
      dadoReais.getCompensacaoAjusteMP().setConteudo(registro.getCampo("APURACAOREAL_VR_COMPEMP252AJ_BR").getValor());
      dadoReais.getReducaoAjusteMP().setConteudo(registro.getCampo("APURACAOREAL_VR_REDUCAOMP252AJ_BR").getValor());
      dadoReais.getGanhoCapital5().setConteudo(registro.getCampo("APURACAOREAL_VR_GANHO5AJ_BR").getValor());
      dadoReais.getGanhoCapital6().setConteudo(registro.getCampo("APURACAOREAL_VR_GANHO6AJ_BR").getValor());
      
      if ("1".equals(registro.getCampo("CD_ORIGEM").getTexto())) {
        String numItem = dadoReais.getNumeroItem().naoFormatado();
        dadoReais.getNumeroItem().setConteudo(nextNumeroItemRendReais(numItem));           
        // obterItemDadosRendReais looks the item up by the shifted number. Because the base was
        // cached when the type 70 records were read, the same file number maps to the same item.
        ItemDadosRendReais item = this.moedaEstrangeira.obterItemDadosRendReais(dadoReais.getNumeroItem().naoFormatado());
        item.setDadoReais(dadoReais);
      }
      else if ("3".equals(registro.getCampo("CD_ORIGEM").getTexto())) {
        String numItem = dadoReais.getNumeroItem().naoFormatado();
        dadoReais.getNumeroItem().setConteudo(nextNumeroItemRME(numItem));  
        
        ItemDadosRendReaisME item = this.moedaEstrangeira.obterItemDadosRendReaisME(dadoReais.getNumeroItem().naoFormatado());
        item.setDadoReais(dadoReais);
      }
      // The tax due of every type 71 record is added to the running total, whatever its origin.
      moedaEstrangeira.getTotalImpostoDevidoSobreGanhosCapital().append('+', dadoReais.getTotalImpostoDevido());
    }
  }
  
  /**
   * Type 72 records become installments. Each is appended to the installment collection of the
   * item with the same shifted number: the getRendAuferidosReais item for origin 1, the mixed item
   * for origin 3. Several records with the same number all append to one item.
   */
  private void importParcelasReais(ArquivoImportacao arquivoImportacao) {
    for (RegistroCampos registro : arquivoImportacao.getRegistros("72")) {
      
      ParcelaApuracaoReais parcelaApuracaoReais = new ParcelaApuracaoReais();
      
      parcelaApuracaoReais.getCpf().setConteudo(registro.getCampo("NR_CPF").getTexto().trim());
      parcelaApuracaoReais.getNumeroItem().setConteudo(registro.getCampo("NR_ITEM").getTexto().trim());
      parcelaApuracaoReais.getUltimaParcela().setConteudo(registro.getCampo("IN_ULTIMA_PARCELA").getTexto().trim());
      parcelaApuracaoReais.getDataRecebimentoParcela().setConteudo(registro.getCampo("DT_PARCELA").getTexto().trim());
      parcelaApuracaoReais.getNumeroOrdem().setConteudo(registro.getCampo("NR_ORDEM").getTexto().trim());
      
      parcelaApuracaoReais.getRecebidoParcela().setConteudo(registro.getCampo("PRAZOREAL_VR_RECPARC_BR").getValor());
      parcelaApuracaoReais.getCustoParcela().setConteudo(registro.getCampo("PRAZOREAL_VR_CUSTPARC_BR").getValor());
      parcelaApuracaoReais.getGanhoCapital1Parcela().setConteudo(registro.getCampo("PRAZOREAL_VR_GC1PARC_BR").getValor());
      parcelaApuracaoReais.getReducaoParcela().setConteudo(registro.getCampo("PRAZOREAL_VR_REDPARC_BR").getValor());
      parcelaApuracaoReais.getGanhoCapital2Parcela().setConteudo(registro.getCampo("PRAZOREAL_VR_GC2PARC_BR").getValor());
      parcelaApuracaoReais.getImpostoDevidoParcela().setConteudo(registro.getCampo("PRAZOREAL_VR_IMPDEVPARC_BR").getValor());
      parcelaApuracaoReais.getImpostoPagoParcela().setConteudo(registro.getCampo("PRAZOREAL_VR_IMPPAGPARC_BR").getValor());
      parcelaApuracaoReais.getReducaoParcelaMP252().setConteudo(registro.getCampo("PRAZOREAL_VR_REDUCAOMP252PARC_BR").getValor());
      parcelaApuracaoReais.getCompensacaoParcelaMP252().setConteudo(registro.getCampo("PRAZOREAL_VR_COMPEMP252PARC_BR").getValor());
      parcelaApuracaoReais.getGanhoCapital3Parcela().setConteudo(registro.getCampo("PRAZOREAL_VR_GC3PARC_BR").getValor());

      if ("1".equals(registro.getCampo("CD_ORIGEM").getTexto())) {
        String numItem = parcelaApuracaoReais.getNumeroItem().naoFormatado();
        parcelaApuracaoReais.getNumeroItem().setConteudo(nextNumeroItemRendReais(numItem)); 
        ItemDadosRendReais item = this.moedaEstrangeira.obterItemDadosRendReais(parcelaApuracaoReais.getNumeroItem().naoFormatado());
        item.getColecaoParcelaApuracaoReais().itens().add(parcelaApuracaoReais);
      }
      else if ("3".equals(registro.getCampo("CD_ORIGEM").getTexto())) {
        String numItem = parcelaApuracaoReais.getNumeroItem().naoFormatado();
        parcelaApuracaoReais.getNumeroItem().setConteudo(nextNumeroItemRME(numItem)); 
        ItemDadosRendReaisME item = this.moedaEstrangeira.obterItemDadosRendReaisME(parcelaApuracaoReais.getNumeroItem().naoFormatado());
        item.getColecaoParcelaApuracaoReais().itens().add(parcelaApuracaoReais);
      }
    }
  }
  
  /**
   * Type 73 records fill a DadoME, mirroring importApuracoesReais. It is attached to the
   * getRendAuferidosMoedaEstrangeira item for origin 2 and to the mixed item for origin 3.
   */
  private void importDadosME(ArquivoImportacao arquivoImportacao) {
    for (RegistroCampos registro : arquivoImportacao.getRegistros("73")) {
      DadoME dadoME = new DadoME(this.declaracao);
      
      dadoME.getCpf().setConteudo(registro.getCampo("NR_CPF").getTexto().trim());
      dadoME.getNumeroItem().setConteudo(registro.getCampo("NR_ITEM").getTexto().trim());
      dadoME.getAquisicao().setConteudo(registro.getCampo("APURAMESTRANG_VR_AQUIS_US").getValor());
      dadoME.getAlienacao().setConteudo(registro.getCampo("APURAMESTRANG_VR_ALIEN_US").getValor());
      dadoME.getTotalRecebidoParcelas().setConteudo(registro.getCampo("APURAMESTRANG_VR_RECTOTPARCEL_US").getValor());
      dadoME.getTotalCustoParcelas().setConteudo(registro.getCampo("APURAMESTRANG_VR_CUSTOTPARCEL_US").getValor());
      dadoME.getGanhoCapital1().setConteudo(registro.getCampo("APURAMESTRANG_VR_GANHO1_US").getValor());
      dadoME.getCotacaoVista().setConteudo(registro.getCampo("APURAMESTRANG_VR_COTACAOVISTA_US").getValor());
      dadoME.getGanhoCapital1Reais().setConteudo(registro.getCampo("APURAMESTRANG_VR_GANHO1REAL_US").getValor());
      dadoME.getGanhoCapital2().setConteudo(registro.getCampo("APURAMESTRANG_VR_GANHO2_US").getValor());
      dadoME.getTotalReducao().setConteudo(registro.getCampo("APURAMESTRANG_VR_TOTREDUCAO_US").getValor());
      dadoME.getGanhoCapital3().setConteudo(registro.getCampo("APURAMESTRANG_VR_GANHO3_US").getValor());
      dadoME.getTotalImpostoDevido().setConteudo(registro.getCampo("APURAMESTRANG_VR_TOTIMPDEV_US").getValor());
      dadoME.getTotalImpostoPagoExteriorPassivelCompensacao().setConteudo(registro.getCampo("APURAMESTRANG_VR_TOTIMPPAGO_EXT_PASSIVEL_COMP_US").getValor());
      dadoME.getTotalImpostoDevido2().setConteudo(registro.getCampo("APURAMESTRANG_VR_TOTIMPDEV2_US").getValor());
      dadoME.getTotalImpostoPago().setConteudo(registro.getCampo("APURAMESTRANG_VR_TOTIMPPAGO_US").getValor());
      dadoME.getReducao7713().setConteudo(registro.getCampo("APURAMESTRANG_VR_REDUCAO_US").getValor());
      dadoME.getReducaoMP252().setConteudo(registro.getCampo("APURAMESTRANG_VR_REDUCAOMP252_US").getValor());
      dadoME.getCompensacaoMP252().setConteudo(registro.getCampo("APURAMESTRANG_VR_COMPENSACAOMP252_US").getValor());
      
      if ("2".equals(registro.getCampo("CD_ORIGEM").getTexto())) {
        String numItem = dadoME.getNumeroItem().naoFormatado();
        dadoME.getNumeroItem().setConteudo(nextNumeroItemRendME(numItem));        
        
        ItemDadosRendME item = this.moedaEstrangeira.obterItemDadosRendME(dadoME.getNumeroItem().naoFormatado());
        item.setDadoME(dadoME);
      }
      else if ("3".equals(registro.getCampo("CD_ORIGEM").getTexto())) {
        String numItem = dadoME.getNumeroItem().naoFormatado();
        dadoME.getNumeroItem().setConteudo(nextNumeroItemRME(numItem)); 
        ItemDadosRendReaisME item = this.moedaEstrangeira.obterItemDadosRendReaisME(dadoME.getNumeroItem().naoFormatado());
        item.setDadoME(dadoME);
      } 
      // As with type 71, every record's tax due is appended to the running total. So a mixed item
      // that has both a type 71 and a type 73 record contributes both amounts.
      moedaEstrangeira.getTotalImpostoDevidoSobreGanhosCapital().append('+', dadoME.getTotalImpostoDevido());
    }
  }
  
  /**
   * Type 74 installments attach the same way as type 72 ones: to the
   * getRendAuferidosMoedaEstrangeira item for origin 2, or to the mixed item for origin 3, matched
   * by shifted number.
   */
  private void importParcelasME(ArquivoImportacao arquivoImportacao) {
    for (RegistroCampos registro : arquivoImportacao.getRegistros("74")) {
      ParcelaApuracaoME parcelaApuracaoME = new ParcelaApuracaoME();
      
      parcelaApuracaoME.getCpf().setConteudo(registro.getCampo("NR_CPF").getTexto().trim());
      parcelaApuracaoME.getNumeroItem().setConteudo(registro.getCampo("NR_ITEM").getTexto().trim());
      parcelaApuracaoME.getDataRecebimentoParcela().setConteudo(registro.getCampo("DT_PARCELA").getTexto().trim());
      parcelaApuracaoME.getNumeroOrdem().setConteudo(registro.getCampo("NR_ORDEM").getTexto().trim());
      parcelaApuracaoME.getRecebidoParcela().setConteudo(registro.getCampo("PRAZOMESTRANG_VR_RECPARC_US").getValor());
      parcelaApuracaoME.getCustoParcela().setConteudo(registro.getCampo("PRAZOMESTRANG_VR_CUSTPARC_US").getValor());
      parcelaApuracaoME.getGanhoCapital1Parcela().setConteudo(registro.getCampo("PRAZOMESTRANG_VR_GC1USPARC_US").getValor());
      parcelaApuracaoME.getCotacaoDolar().setConteudo(registro.getCampo("PRAZOMESTRANG_VR_COTACAO_US").getValor());
      parcelaApuracaoME.getGanhoCapital1Real().setConteudo(registro.getCampo("PRAZOMESTRANG_VR_GC1BRPARC_US").getValor());
      parcelaApuracaoME.getReducaoParcela().setConteudo(registro.getCampo("PRAZOMESTRANG_VR_REDPARC_US").getValor());
      parcelaApuracaoME.getGanhoCapital2Parcela().setConteudo(registro.getCampo("PRAZOMESTRANG_VR_GC2PARC_US").getValor());
      parcelaApuracaoME.getImpostoDevidoParcela().setConteudo(registro.getCampo("PRAZOMESTRANG_VR_IMPDEVPARC_US").getValor());
      parcelaApuracaoME.getImpostoPagoParcela().setConteudo(registro.getCampo("PRAZOMESTRANG_VR_IMPPAGPARC_US").getValor());
      parcelaApuracaoME.getTotalReducaoParcela().setConteudo(registro.getCampo("PRAZOMESTRANG_VR_TOTREDPARC_US").getValor());
      parcelaApuracaoME.getReducaoParcelaMP252().setConteudo(registro.getCampo("PRAZOMESTRANG_VR_REDMP252PARC_US").getValor());
      parcelaApuracaoME.getCompensacaoParcelaMP252().setConteudo(registro.getCampo("PRAZOMESTRANG_VR_COMPENSACAOMP252PAR_US").getValor());
      parcelaApuracaoME.getGanhoCapital3Parcela().setConteudo(registro.getCampo("PRAZOMESTRANG_VR_GC3PARCREAL_US").getValor());
      
      if ("2".equals(registro.getCampo("CD_ORIGEM").getTexto())) {
        String numItem = parcelaApuracaoME.getNumeroItem().naoFormatado();
        parcelaApuracaoME.getNumeroItem().setConteudo(nextNumeroItemRendME(numItem));          
        ItemDadosRendME item = this.moedaEstrangeira.obterItemDadosRendME(parcelaApuracaoME.getNumeroItem().naoFormatado());
        item.getColecaoParcelaApuracaoME().itens().add(parcelaApuracaoME);
      }
      else if ("3".equals(registro.getCampo("CD_ORIGEM").getTexto())) {
        String numItem = parcelaApuracaoME.getNumeroItem().naoFormatado();
        parcelaApuracaoME.getNumeroItem().setConteudo(nextNumeroItemRME(numItem)); 
        ItemDadosRendReaisME item = this.moedaEstrangeira.obterItemDadosRendReaisME(parcelaApuracaoME.getNumeroItem().naoFormatado());
        item.getColecaoParcelaApuracaoME().itens().add(parcelaApuracaoME);
      }
    }
  }
  
  /**
   * Type 75 records always go to the mixed collection. Their item number is shifted with
   * nextNumeroItemRME without any check of CD_ORIGEM.
   */
  private void importConsolidadosReaisME(ArquivoImportacao arquivoImportacao) {
    for (RegistroCampos registro : arquivoImportacao.getRegistros("75")) {
      DadoConsolidadoReaisME dadoConsolidadoReaisME = new DadoConsolidadoReaisME();

      dadoConsolidadoReaisME.getCpf().setConteudo(registro.getCampo("NR_CPF").getTexto().trim());
      
      String numItem = registro.getCampo("NR_ITEM").getTexto().trim();
      numItem = nextNumeroItemRME(numItem);
      
      dadoConsolidadoReaisME.getNumeroItem().setConteudo(numItem);
      

      // The raw date is kept only when it is not the string "00000000" and its formatted form
      // passes Validador.validarData, where a null result counts as valid. Otherwise the date
      // field stays empty and the rest of the record is still imported.
      String data = registro.getCampo("MISTACONSOLID_DT_DATA").getTexto().trim();
      String dataFormatada = UtilitariosString.formataData(data);
      
      RetornoValidacao retorno = Validador.validarData(dataFormatada);
      if ((retorno == null || retorno.isValido()) && !data.equals("00000000")) {
        dadoConsolidadoReaisME.getData().setConteudo(data);
      }

      dadoConsolidadoReaisME.getImposto1().setConteudo(registro.getCampo("MISTACONSOLID_VR_IMP_DEVIDO_1").getValor());
      dadoConsolidadoReaisME.getImposto2().setConteudo(registro.getCampo("MISTACONSOLID_VR_IMP_DEVIDO_2").getValor());
      dadoConsolidadoReaisME.getImpostoConsolidado().setConteudo(registro.getCampo("MISTACONSOLID_VR_IMP_CONSOLID").getValor());
      
      // The lookup uses the shifted number, so a type 75 record needs a type 70 record of origin 3
      // with the same file item number.
      ItemDadosRendReaisME item = this.moedaEstrangeira.obterItemDadosRendReaisME(dadoConsolidadoReaisME.getNumeroItem().naoFormatado());
      
      // An item whose indicator is "N" holds a single consolidated value, which each later record
      // overwrites. Any other indicator, including an unset one, collects every record in a list.
      if ("N".equals(item.getIdentificacao().getIndicadorPrestacao().naoFormatado())) {
        item.setDadoConsolidadoReaisME(dadoConsolidadoReaisME);
      } else {
        item.getColecaoDadoConsolidadoReaisME().itens().add(dadoConsolidadoReaisME);
      }
    }
  }
  
  /**
   * Each type 77 record creates a new species item in getEspecie, numbered with
   * nextNumeroItemEspecie. No existing item is looked up, so two records with the same number
   * produce two items.
   */
  private void importEspecies(ArquivoImportacao arquivoImportacao) {
    for (RegistroCampos registro : arquivoImportacao.getRegistros("77")) {
      
      DadoEspecie dadoEspecie = new DadoEspecie(this.declaracao);
      

      dadoEspecie.getCpf().setConteudo(registro.getCampo("NR_CPF").getTexto().trim());
      
      String numItem = registro.getCampo("NR_ITEM").getTexto().trim();
      numItem = nextNumeroItemEspecie(numItem);
      dadoEspecie.getNumeroItem().setConteudo(numItem);
      
      dadoEspecie.getNomeMoeda().setConteudo(registro.getCampo("CONSOLIDESPECIE_NM_MOEDA").getTexto().trim());
      dadoEspecie.getGanhoCapital().setConteudo(registro.getCampo("CONSOLIDESPECIE_VR_GANHOCAPITAL").getValor());
      dadoEspecie.getImposto().setConteudo(registro.getCampo("CONSOLIDESPECIE_VR_IMPOSTO").getValor());
      
      dadoEspecie.getPais().setConteudo(registro.getCampo("PAIS").getTexto().trim());
      
      // A blank currency name aborts the file before this record's item is added.
      checkNaoVazio(dadoEspecie.getNomeMoeda().naoFormatado());
      
      ItemDadosEspecie item = new ItemDadosEspecie(this.declaracao);
      item.setDadoEspecie(dadoEspecie);
      this.moedaEstrangeira.getEspecie().itens().add(item);
    }
  }
  
  /**
   * Type 76 records are attached by country name and CPF, not by item number. Each record must
   * match a species item for that country and CPF, such as one created from a type 77 record
   * earlier in this file.
   */
  private void importParcelasEspecie(ArquivoImportacao arquivoImportacao) {
    for (RegistroCampos registro : arquivoImportacao.getRegistros("76")) {
      ParcelaEspecie parcelaEspecie = new ParcelaEspecie();
      
      parcelaEspecie.getCpf().setConteudo(registro.getCampo("NR_CPF").getTexto().trim());
      parcelaEspecie.getNomePais().setConteudo(registro.getCampo("ESPECIE_PAIS").getTexto().trim());
      parcelaEspecie.getNomeMoeda().setConteudo(registro.getCampo("ESPECIE_NM_MOEDA").getTexto().trim());
      
      String numItem = registro.getCampo("NR_ITEM").getTexto().trim();
      // The shifted number is only stored on the parcel; it plays no part in finding the item.
      numItem = nextNumeroItemEspecie(numItem);
      parcelaEspecie.getNumeroItem().setConteudo(numItem);
      
      parcelaEspecie.getNomeAdquirente().setConteudo(registro.getCampo("ESPECIE_NM_ADQUIR").getTexto().trim());
      parcelaEspecie.getAdquirente().setConteudo(registro.getCampo("ESPECIE_NR_ADQUIR").getTexto().trim());
      // The alienation date is stored untrimmed, unlike the other text fields of this record.
      parcelaEspecie.getDataAlienacao().setConteudo(registro.getCampo("ESPECIE_DTA_ALIEN").getTexto());
      parcelaEspecie.getAlienacao().setConteudo(registro.getCampo("ESPECIE_VR_ALIEN").getValor());
      parcelaEspecie.getQuantidadeAlienada().setConteudo(registro.getCampo("ESPECIE_NR_QUANTIDADE").getValor());
      parcelaEspecie.getCusto().setConteudo(registro.getCampo("ESPECIE_VR_CUSTO").getValor());
      parcelaEspecie.getCustoTotal().setConteudo(registro.getCampo("ESPECIE_VR_CUSTOTOTAQUIS").getValor());
      parcelaEspecie.getGanhoCapital().setConteudo(registro.getCampo("ESPECIE_VR_GANHOCAPITAL").getValor());
      parcelaEspecie.getTipoOperacao().setConteudo(registro.getCampo("TIPO_OPERACAO").getTexto().trim());
      
      parcelaEspecie.getCustoMedioAnterior().setConteudo(registro.getCampo("VL_CUSTO_MEDIO_ANT").getValor());
      parcelaEspecie.getSaldoReais().setConteudo(registro.getCampo("VL_SALDO_REAIS").getValor());
      parcelaEspecie.getSaldoReaisAnterior().setConteudo(registro.getCampo("VL_SALDO_REAIS_ANT").getValor());
      parcelaEspecie.getSaldoME().setConteudo(registro.getCampo("VL_SALDO_ME").getValor());
      parcelaEspecie.getSaldoMEAnterior().setConteudo(registro.getCampo("VL_SALDO_ME_ANT").getValor());
      
      // A blank acquirer name aborts the file before the parcel is attached.
      checkNaoVazio(parcelaEspecie.getNomeAdquirente().naoFormatado());
      
      ItemDadosEspecie item = this.moedaEstrangeira.obterItemDadosEspecie(parcelaEspecie.getNomePais().naoFormatado(), 
          parcelaEspecie.getCpf().naoFormatado() );
      item.getColecaoParcelaEspecie().itens().add(parcelaEspecie);
    }
  }

  /**
   * Reports whether the CPF from the first type 16 record of any file already has items in
   * MoedaEstrangeira. Every file is read through ler() and checked, even after a match is found.
   * cpfAtual is left holding the last CPF read, and importFiles clears it before handling each
   * file.
   */
  public final boolean hasExistingItems() {
    boolean hasExistingItems = false;
    for (ArquivoImportacao linhasArquivo : this.arquivosImportacao) {
      
      linhasArquivo.ler();
      Iterator<RegistroCampos> iterator = linhasArquivo.getRegistros("16").iterator();
      if (iterator.hasNext()) {
        RegistroCampos next = iterator.next();
        this.cpfAtual = next.getCampo("NR_CPF").getTexto();
        
        if ( this.moedaEstrangeira.existeItemPorCPF(this.cpfAtual) ) {
          hasExistingItems = true;
        }
      }
    }
    return hasExistingItems;
  }
  
  // Os números de item do arquivo são somados ao último número de item já existente.
  private String nextNumeroItemRendME(String num) {
    // All four next-number methods work the same way. When the collection has items, the base is
    // the number of its last item, read once per file; the file number is added to it and padded
    // to two digits. Examples: last item "07" and file number "5" give "12"; last item "03" and
    // file number "4" give "07".
    int size = this.moedaEstrangeira.getRendAuferidosMoedaEstrangeira().itens().size();
    if (size > 0) {
      if (this.ultimoNumeroItemRendME == null) {
        ItemDadosRendME item = this.moedaEstrangeira.getRendAuferidosMoedaEstrangeira().itens().get(size - 1);
        this.ultimoNumeroItemRendME = item.getIdentificacao().getNumeroItem().naoFormatado();
      }
      // parseInt throws NumberFormatException on a non-numeric number. importFiles catches it in
      // its generic handler and undoes the file.
      int lastNumItem = Integer.parseInt( this.ultimoNumeroItemRendME );
      int currentNum = Integer.parseInt(num);
      num = String.valueOf(lastNumItem + currentNum);
      // Only sums below ten are padded: 9 becomes "09", while 100 stays "100".
      if (lastNumItem + currentNum < 10){
        num = "0" + num;
      }
      return num;
    }
    // With an empty collection, the base is cached as "00". Once the type 70 records have added
    // items, later calls in the same file add zero and return the same numbers this first call
    // did.
    this.ultimoNumeroItemRendME = "00";
    int primeiroNum = Integer.parseInt(num);
    return primeiroNum < 10 ? "0" + primeiroNum : String.valueOf(primeiroNum);
  }
  
  private String nextNumeroItemRME(String num) {
    // Shifts item numbers for the mixed collection. It is used by origin 3 records of types 70 to
    // 74 and by every type 75 record.
    int size = this.moedaEstrangeira.getRendAuferidosReaisMoedaEstrangeira().itens().size();
    if (size > 0) {
      if (this.ultimoNumeroItemRME == null) {
        ItemDadosRendReaisME item = this.moedaEstrangeira.getRendAuferidosReaisMoedaEstrangeira().itens().get(size - 1);
        this.ultimoNumeroItemRME = item.getIdentificacao().getNumeroItem().naoFormatado();
      }
      int lastNumItem = Integer.parseInt(this.ultimoNumeroItemRME);
      int currentNum = Integer.parseInt(num);
      num = String.valueOf(lastNumItem + currentNum);
      if (lastNumItem + currentNum < 10){
        num = "0" + num;
      }
      return num;
    }
    this.ultimoNumeroItemRME = "00";
    int primeiroNum = Integer.parseInt(num);
    return primeiroNum < 10 ? "0" + primeiroNum : String.valueOf(primeiroNum);
  }
  
  private String nextNumeroItemRendReais(String num) {
    // Shifts item numbers for the getRendAuferidosReais collection, for origin 1 records of types
    // 70 to 72.
    int size = this.moedaEstrangeira.getRendAuferidosReais().itens().size();
    if (size > 0) {
      if (this.ultimoNumeroItemRendReais == null) {
        ItemDadosRendReais item = this.moedaEstrangeira.getRendAuferidosReais().itens().get(size - 1);
        this.ultimoNumeroItemRendReais = item.getIdentificacao().getNumeroItem().naoFormatado();
      }
      int lastNumItem = Integer.parseInt(this.ultimoNumeroItemRendReais);
      int currentNum = Integer.parseInt(num);
      num = String.valueOf(lastNumItem + currentNum);
      if (lastNumItem + currentNum < 10){
        num = "0" + num;
      }
      return num;
    }
    this.ultimoNumeroItemRendReais = "00";
    int primeiroNum = Integer.parseInt(num);
    return primeiroNum < 10 ? "0" + primeiroNum : String.valueOf(primeiroNum);
  }
  
  private String nextNumeroItemEspecie(String num) {
    // Takes the base from the last species item's DadoEspecie, because species items have no
    // Identificacao. Both type 77 and type 76 records use it, and type 77 records run first within
    // each file.
    int size = this.moedaEstrangeira.getEspecie().itens().size();
    if (size > 0) {
      if (this.ultimoNumeroItemEspecie == null) {
        ItemDadosEspecie item = this.moedaEstrangeira.getEspecie().itens().get(size - 1);
        this.ultimoNumeroItemEspecie = item.getDadoEspecie().getNumeroItem().naoFormatado();
      }
      int lastNumItem = Integer.parseInt(this.ultimoNumeroItemEspecie);
      int currentNum = Integer.parseInt(num);
      num = String.valueOf(lastNumItem + currentNum);
      if (lastNumItem + currentNum < 10) {
        num = "0" + num;
      }
      return num;
    }
    this.ultimoNumeroItemEspecie = "00";
    int primeiroNum = Integer.parseInt(num);
    return primeiroNum < 10 ? "0" + primeiroNum : String.valueOf(primeiroNum);
  }
  
  @SneakyThrows
  private static void checkNaoVazio(String texto) {
    if ("".equals(texto.trim())) {
      throw new Exception("Erro ao importar o Ganho de Capital em Moeda Estrangeira");
    }
  }

}
