/*
 * Moves an income-tax declaration between the in-memory DeclaracaoIRPF model held by IRPFFacade
 * and a record file wrapped by ArquivoRegistros, in which each record type is looked up by a code
 * such as "16" or "IR". Read paths first call garantirAberto so the file is loaded once per
 * instance, then pass each record-type list to a LeitorRegistros reader. Write paths clear the
 * container, append lists built by EscritorRegistros or assembled here, and then save. The receipt
 * methods hash the raw lines of the loaded file. Import methods and gravarRascunho save through
 * IRPFFacade and then clear its declaration cache.
 */
package classes;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.ItemQuadroPensaoMolestiaGrave;
import serpro.ppgd.irpf.ItemQuadroTransporteDetalhado;
import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.irpf.atividaderural.AtividadeRural;
import serpro.ppgd.irpf.atividaderural.BemAR;
import serpro.ppgd.irpf.atividaderural.DividaAR;
import serpro.ppgd.irpf.atividaderural.ImovelAR;
import serpro.ppgd.irpf.atividaderural.brasil.ApuracaoResultadoBrasil;
import serpro.ppgd.irpf.atividaderural.brasil.ImovelARBrasil;
import serpro.ppgd.irpf.atividaderural.exterior.ApuracaoResultadoExterior;
import serpro.ppgd.irpf.bens.Bem;
import serpro.ppgd.irpf.contribuinte.Contribuinte;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.dividas.Divida;
import serpro.ppgd.irpf.espolio.DadosEscrituracaoPublica;
import serpro.ppgd.irpf.espolio.Espolio;
import serpro.ppgd.irpf.gui.nuvem.CalculadoraHash;
import serpro.ppgd.irpf.impostopago.ImpostoPago;
import serpro.ppgd.irpf.pagamentos.Pagamento;
import serpro.ppgd.irpf.rendIsentos.RendIsentos;
import serpro.ppgd.irpf.rendavariavel.ColecaoRendaVariavelDependente;
import serpro.ppgd.irpf.rendavariavel.FundosInvestimentos;
import serpro.ppgd.irpf.rendavariavel.RendaVariavel;
import serpro.ppgd.irpf.rendpf.ColecaoRendPFDependente;
import serpro.ppgd.irpf.rendpf.RendPF;
import serpro.ppgd.irpf.rendpj.RendPJDependente;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.irpf.saida.Saida;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.UtilitariosArquivo;
import serpro.ppgd.negocio.util.UtilitariosString;
import serpro.ppgd.negocio.util.Validador;

/**
 * Tied to the one file given at construction. The identifier it caches is replaced by whichever
 * load method ran last, so a maintainer must not assume it matches a declaration imported earlier
 * through importarDeclaracao, which never assigns it.
 */
public final class DeclaracaoArquivo
{
  /**
   * Mode that gravarRascunho passes to gravarRegistros. With a simplified declaration it selects
   * the simplified records plus record 18. With a complete declaration it writes record 20 after
   * record 19.
   */
  private static byte MODO_PARCIAL = 0;
  /**
   * Mode that gravarCompleta passes. It forces the complete-model branch even for a simplified
   * declaration; in that case the simplified records are written as well, and record 20 is left
   * out.
   */
  private static byte MODO_COMPLETO = 1;
  /**
   * Record container for the file. garantirAberto loads it lazily, and the write methods also use
   * it as the buffer they clear and refill before saving.
   */
  private ArquivoRegistros arquivo;
  private File caminho;
  /**
   * Set only after carregar returns, so a load that throws leaves it false and the next
   * garantirAberto tries again. fecharArquivo also leaves it true after closing.
   */
  private boolean arquivoAberto = false;
  /**
   * Identifier from the most recent load method. calcularRecibo reuses it and loads one only while
   * it is still null.
   */
  private IdentificadorDeclaracao identificador;
  /**
   * Instance reader and writer for the sections whose methods are not static. The other sections
   * go through static methods on the same two classes.
   */
  private LeitorRegistros leitorRegistros;
  private EscritorRegistros escritorRegistros;

  /**
   * The extension given here is used only for the container built now. garantirAberto and
   * fecharArquivo rebuild it with "ARQ_IRPF" only if it is ever null. No file is read until a
   * method calls garantirAberto.
   */
  public DeclaracaoArquivo(String extensao, File file) {
    this.caminho = file;
    this.arquivo = new ArquivoRegistros(extensao, file.getPath());
    this.leitorRegistros = new LeitorRegistros();
    this.escritorRegistros = new EscritorRegistros();
  }

  /**
   * Fills the caller's identifier in place from the first record 16 and caches it. criarDeclaracao
   * uses it on the identifier of the declaration it has just created or recovered. Any failure to
   * fetch that first entry, whether from an empty list or something else thrown by get, is turned
   * into ImportacaoException.
   */
  private IdentificadorDeclaracao loadIdentificacao(IdentificadorDeclaracao identificador) {
    try {
      garantirAberto();
      List registros16 = this.arquivo.getRegistros("16");
      // Cached before the record is fetched, so this.identificador already refers to the caller's
      // object even when the lookup below throws.
      this.identificador = identificador;
      RegistroCampos registro;
      try {
        registro = (RegistroCampos)registros16.get(0);
      } catch (Exception e) {
        throw new ImportacaoException("Registro Identifica\u00e7\u00e3o n\u00e3o encontrado no arquivo.");
      }
      String cpf = registro.getCampo("NR_CPF").asString();
      identificador.getCpf().setConteudo(cpf);
      identificador.getNome().setConteudo(registro.getCampo("NM_NOME").asString());
      String indicadorArquivo = registro.getCampo("IN_RETIFICADORA").asString();
      // Only "S" or "1" count as rectifying and give Logico.SIM; any other value, blank included,
      // gives Logico.NAO. Example: "1" gives SIM, "N" gives NAO.
      String retificadora = !indicadorArquivo.equals("S") && !indicadorArquivo.equals("1") ? Logico.NAO : Logico.SIM;
      identificador.getDeclaracaoRetificadora().setConteudo(retificadora);
      String tipoDeclaracao = registro.getCampo("IN_COMPLETA").asString();
      // A blank type indicator is stored as "0" rather than as spaces. For example, "  " trims to
      // empty and becomes "0"; "1" is kept as read.
      if (tipoDeclaracao.trim().isEmpty()) {
        tipoDeclaracao = "0";
      }
      identificador.getTipoDeclaracao().setConteudo(tipoDeclaracao);
      // The exercise always comes from ConstantesGlobais.EXERCICIO, whatever the file says.
      identificador.getExercicio().setConteudo(ConstantesGlobais.EXERCICIO);
      // Identity comparison is enough here because retificadora was assigned one of the two Logico
      // constants just above. The original receipt number is read only for a rectifying
      // declaration; otherwise the field keeps its earlier content.
      if (retificadora == Logico.SIM) {
        String reciboOriginal = registro.getCampo("NR_CONTROLE_ORIGINAL").asString();
        identificador.getNumReciboDecRetif().setConteudo(reciboOriginal);
      }
      return this.identificador;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Requires a non-empty header (IR) list and a non-empty record 16 list, checked in that order,
   * so a file lacking both reports the header error. A null list is treated like an empty one. The
   * identifier comes from the static lerIdentificador, which receives both lists, and is cached.
   */
  public final IdentificadorDeclaracao loadDeclaracao() {
    try {
      garantirAberto();
      List registrosHeader;
      if ((registrosHeader = this.arquivo.getRegistros("IR")) != null && registrosHeader.size() != 0) {
        List registros16;
        if ((registros16 = this.arquivo.getRegistros("16")) != null && registros16.size() != 0) {
          this.identificador = LeitorRegistros.lerIdentificador(registrosHeader, registros16);
          return this.identificador;
        }
        throw new ImportacaoException("Registro Identifica\u00e7\u00e3o do Contribuinte n\u00e3o encontrado.");
      }
      throw new ImportacaoException("Registro Header n\u00e3o encontrado.");
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Sets the destination first, then runs gerarControle and salvar on the records already in the
   * container. It does not call garantirAberto, so it writes whatever the container holds at that
   * moment.
   */
  public final void salvarArquivo(String destino) {
    this.arquivo.setDestino(destino);
    this.arquivo.gerarControle();
    this.arquivo.salvar();
  }

  /**
   * Same presence checks and messages as loadDeclaracao. Here the identifier is built by the
   * instance reader from the header list and modo only; record 16 is checked for presence but not
   * passed on.
   */
  public final IdentificadorDeclaracao loadDeclaracaoMode(boolean modo) {
    try {
      garantirAberto();
      List registrosHeader;
      if ((registrosHeader = this.arquivo.getRegistros("IR")) != null && registrosHeader.size() != 0) {
        List registros16;
        if ((registros16 = this.arquivo.getRegistros("16")) != null && registros16.size() != 0) {
          this.identificador = this.leitorRegistros.lerIdentificadorHeader(registrosHeader, modo);
          return this.identificador;
        }
        throw new ImportacaoException("Registro Identifica\u00e7\u00e3o do Contribuinte n\u00e3o encontrado.");
      }
      throw new ImportacaoException("Registro Header n\u00e3o encontrado.");
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Unlike loadDeclaracao, no presence check is made and there is no rethrow wrapper. The IR and
   * 16 lists go straight to lerIdentificadorArquivo with false, so that reader decides what an
   * empty or null list means.
   */
  public final IdentificadorDeclaracao loadDeclaracaoBasica() {
    garantirAberto();
    List registrosHeader = this.arquivo.getRegistros("IR");
    List registros16 = this.arquivo.getRegistros("16");
    this.identificador = this.leitorRegistros.lerIdentificadorArquivo(registrosHeader, registros16, false);
    return this.identificador;
  }

  /**
   * Identical to loadDeclaracaoBasica except that lerIdentificadorArquivo receives true.
   */
  public final IdentificadorDeclaracao loadDeclaracaoCompleta() {
    garantirAberto();
    List registrosHeader = this.arquivo.getRegistros("IR");
    List registros16 = this.arquivo.getRegistros("16");
    this.identificador = this.leitorRegistros.lerIdentificadorArquivo(registrosHeader, registros16, true);
    return this.identificador;
  }

  /**
   * Imports the whole file into the declaration stored for identificador's CPF. arquivo.importar
   * runs first, the declaration is then fetched from IRPFFacade, and each record type is handed to
   * its reader in a fixed order. This method does not call garantirAberto itself. It ends by
   * attaching late calculation observers, saving by CPF and clearing the facade cache.
   */
  public final DeclaracaoIRPF importarDeclaracao(IdentificadorDeclaracao identificador) {
    this.arquivo.importar(identificador);
    DeclaracaoIRPF declaracao = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(identificador.getCpf().naoFormatado());
    List registros16 = this.arquivo.getRegistros("16");
    // Taxpayer data is read once here, before the section readers, and read again near the end
    // after all of them.
    this.leitorRegistros.lerContribuinte(registros16, declaracao.getContribuinte(), declaracao.getIdentificadorDeclaracao());
    // The false flag given to the spouse, asset and debt readers is the same parameter that
    // criarDeclaracao sets from its atualizar argument.
    LeitorRegistros.lerConjuge(this.arquivo.getRegistros("29"), declaracao, false);
    LeitorRegistros.lerBens(this.arquivo.getRegistros("27"), declaracao, false);
    LeitorRegistros.lerDividas(this.arquivo.getRegistros("28"), declaracao, false);
    List registros19 = this.arquivo.getRegistros("19");
    // Only the first record 19 is used, and only when one exists. Record 17 further down writes
    // the same three paid-tax fields again, so when both are present the record 17 values win.
    if (registros19.size() > 0) {
      RegistroCampos registro = (RegistroCampos)registros19.get(0);
      declaracao.getImpostoPago().getImpostoPagoExterior().setConteudo(registro.getCampo("VR_IMPEXT").asValor());
      declaracao.getImpostoPago().getImpostoComplementar().setConteudo(registro.getCampo("VR_IMPCOMP").asValor());
      declaracao.getImpostoPago().getImpostoRetidoFonte().setConteudo(registro.getCampo("VR_IRFONTELEI11033").asValor());
    }
    LeitorRegistros.lerRendPJTitular(this.arquivo.getRegistros("21"), declaracao, false);
    LeitorRegistros.lerRendPJDependentes(this.arquivo.getRegistros("32"), declaracao, false);
    List list = this.arquivo.getRegistros("22");
    // The same record 22 list feeds both the monthly reader and the totals reader.
    this.leitorRegistros.lerRendPFMensal(list, declaracao);
    this.leitorRegistros.lerRendPFTotais(list, declaracao);
    list = this.arquivo.getRegistros("49");
    this.leitorRegistros.lerRendPJExigibilidade(list, declaracao);
    LeitorRegistros.lerRendIsentos(this.arquivo.getRegistros("23"), declaracao);
    List registros17 = this.arquivo.getRegistros("17");
    // Record 17 values for complementary and withheld tax are copied into new Valor objects before
    // being set; the foreign-tax amount is set directly.
    if (registros17.size() > 0) {
      RendIsentos rendIsentos = declaracao.getRendIsentos();
      ImpostoPago impostoPago = declaracao.getImpostoPago();
      RegistroCampos registro = (RegistroCampos)registros17.get(0);
      Valor impostoComplementar = new Valor();
      impostoComplementar.setConteudo(registro.getCampo("VR_IMPCOMP").asValor());
      impostoPago.getImpostoComplementar().setConteudo(impostoComplementar);
      Valor impostoRetidoFonte = new Valor();
      impostoRetidoFonte.setConteudo(registro.getCampo("VR_IRFONTELEI11033").asValor());
      impostoPago.getImpostoRetidoFonte().setConteudo(impostoRetidoFonte);
      impostoPago.getImpostoPagoExterior().setConteudo(registro.getCampo("VR_IMPEXT").asValor());
      Valor lucroRecebido = new Valor();
      lucroRecebido.setConteudo(registro.getCampo("VR_LUCROSTIT").asValor());
      // Profit received is the holder amount plus the dependents' amount. Example: VR_LUCROSTIT
      // 1.000,00 and VR_LUCROSDEPEND 500,00 give 1.500,00.
      lucroRecebido.append('+', registro.getCampo("VR_LUCROSDEPEND").asValor().naoFormatado());
      rendIsentos.getLucroRecebido().setConteudo(lucroRecebido);
    }
    LeitorRegistros.lerRendTributacaoExclusiva(this.arquivo.getRegistros("24"), declaracao);
    // The three retirement readers all receive the same record 88 list, in the order holder,
    // dependents, totals.
    LeitorRegistros.lerAposentadoriaTitular(this.arquivo.getRegistros("88"), declaracao);
    LeitorRegistros.lerAposentadoriaDependentes(this.arquivo.getRegistros("88"), declaracao);
    LeitorRegistros.lerAposentadoriaTotais(this.arquivo.getRegistros("88"), declaracao);
    list = this.arquivo.getRegistros("35");
    this.leitorRegistros.lerAlimentandos(list, declaracao);
    this.leitorRegistros.lerDependentes(this.arquivo.getRegistros("25"), declaracao);
    LeitorRegistros.lerRendPFTitular(this.arquivo.getRegistros("16"), declaracao.getRendPFTitular());
    LeitorRegistros.lerRendPFDependentes(this.arquivo.getRegistros("25"), declaracao.getRendPFDependente());
    LeitorRegistros.lerPagamentos(this.arquivo.getRegistros("26"), declaracao);
    LeitorRegistros.lerDoacoesEleitorais(this.arquivo.getRegistros("90"), declaracao);
    LeitorRegistros.lerDoacoesCrianca(this.arquivo.getRegistros("83"), declaracao);
    LeitorRegistros.lerDoacoesIdoso(this.arquivo.getRegistros("84"), declaracao);
    LeitorRegistros.lerDoacoesCultura(this.arquivo.getRegistros("85"), declaracao);
    LeitorRegistros.lerDoacoesAudiovisual(this.arquivo.getRegistros("86"), declaracao);
    LeitorRegistros.lerDoacoesDesporto(this.arquivo.getRegistros("87"), declaracao);
    LeitorRegistros.lerRendSocio(this.arquivo.getRegistros("89"), declaracao);
    LeitorRegistros.lerOutrasDoacoes(this.arquivo.getRegistros("91"), declaracao);
    // Each reader runs twice on the same list, with false and then true. In gravarRegistros the
    // writer pairs false with the holder collection and true with the dependents' collection.
    this.leitorRegistros.lerRendaVariavel(this.arquivo.getRegistros("40"), declaracao, false);
    this.leitorRegistros.lerRendaVariavel(this.arquivo.getRegistros("40"), declaracao, true);
    this.leitorRegistros.lerFundosInvestimentos(this.arquivo.getRegistros("42"), declaracao, false);
    this.leitorRegistros.lerFundosInvestimentos(this.arquivo.getRegistros("42"), declaracao, true);

    // Only one special block is read, tested in this order: ajuste data from record 30, the
    // espólio record 38 with its assets and debts, or the saída record 39.
    if (declaracao.getIdentificadorDeclaracao().isAjuste()) {
      LeitorRegistros.lerDadosAjuste(this.arquivo.getRegistros("30"), declaracao);
    } else if (declaracao.getIdentificadorDeclaracao().isEspolio()) {
      // Only the first record 38 is used. With none, the espólio fields keep their current
      // content, but estate assets and debts are still read below.
      List registros38 = this.arquivo.getRegistros("38");
      if (registros38.size() > 0) {
        RegistroCampos registro = (RegistroCampos)registros38.get(0);
        Espolio espolio = declaracao.getEspolio();
        String anoObito = registro.getCampo("NR_ANOOBITO").asString();
        espolio.getAnoObito().setConteudo(anoObito);
        // Process type "J" means judicial. Any other value, blank included, takes the notary
        // branch, matching the writer, which emits "J" or "C".
        String judicial = registro.getCampo("IN_TIPO_PROCESSO").asString().equals("J") ? Logico.SIM : Logico.NAO;
        espolio.getTipoJudicial().setConteudo(judicial);
        if (judicial.equals(Logico.SIM)) {
          espolio.getNomeInventariante().setConteudo(registro.getCampo("NM_INVENT").asString());
          espolio.getCpfInventariante().setConteudo(registro.getCampo("NR_INVENT").asString());
          espolio.getEndInventariante().setConteudo(registro.getCampo("NM_END_INVENT").asString());
          espolio.getNumProcessoJudicial().setConteudo(registro.getCampo("NR_PROCESSO_JUDICIAL").asString());
          espolio.getIdVaraCivil().setConteudo(registro.getCampo("NR_VARACIVIL").asString());
          espolio.getComarca().setConteudo(registro.getCampo("NM_COMARCA").asString());
          String dataDecisao = registro.getCampo("DT_DECJUDICIALPARTILHA").asString();
          // A date is stored only when validarData on the formatted text returns null; otherwise
          // the field keeps its current content. The same rule applies to the transit date and the
          // notary deed date.
          if (Validador.validarData(UtilitariosString.formataData(dataDecisao)) == null) {
            espolio.getDtDecisaoJud().setConteudo(dataDecisao);
          }
          String dataTransito = registro.getCampo("DT_TRANSITOJULGADO").asString();
          if (Validador.validarData(UtilitariosString.formataData(dataTransito)) == null) {
            espolio.getDtTransito().setConteudo(dataTransito);
          }
          espolio.getUf().setConteudo(registro.getCampo("SG_UFCOMARCA").asString());
        } else {
          DadosEscrituracaoPublica escrituracaoPublica = espolio.getEscrituracaoPublica();
          espolio.getNomeInventariante().setConteudo(registro.getCampo("NM_INVENT").asString());
          espolio.getCpfInventariante().setConteudo(registro.getCampo("NR_INVENT").asString());
          espolio.getEndInventariante().setConteudo(registro.getCampo("NM_END_INVENT").asString());
          escrituracaoPublica.getCnpjCartorio().setConteudo(registro.getCampo("NR_CNPJ_CARTORIO").asString());
          escrituracaoPublica.getNome().setConteudo(registro.getCampo("NM_CARTORIO").asString());
          escrituracaoPublica.getLivro().setConteudo(registro.getCampo("NM_LIVRO").asString());
          escrituracaoPublica.getFolhas().setConteudo(registro.getCampo("NM_FOLHA").asString());
          escrituracaoPublica.getMunicipio().setConteudo(registro.getCampo("NM_MUNICIPIO").asString());
          escrituracaoPublica.getUf().setConteudo(registro.getCampo("SG_UFCARTORIO").asString());
          String dataLavratura = registro.getCampo("DT_LAVRATURA").asString();
          if (Validador.validarData(UtilitariosString.formataData(dataLavratura)) == null) {
            escrituracaoPublica.getDataLavratura().setConteudo(dataLavratura);
          }
        }
        espolio.getMorteAmbosConjuges().setConteudo(registro.getCampo("IN_MORTEAMBOSCONJUGES").asString());
        String inventarioConjunto = registro.getCampo("IN_INVENTARIOCONJUNTO").asString();
        espolio.getInventarioConjunto().setConteudo(inventarioConjunto);
        espolio.getConjugeMeeiro().setConteudo(registro.getCampo("IN_MEEIRO").asString());
        // The companion's name is taken only when the joint-inventory flag read from the file
        // equals Logico.SIM, which is the same condition the writer uses.
        if (inventarioConjunto.equals(Logico.SIM)) {
          espolio.getNomeConjugeCompanheiro().setConteudo(registro.getCampo("NM_CONJUGE").asString());
        }
      }
      LeitorRegistros.lerBensEspolio(this.arquivo.getRegistros("58"), declaracao);
      LeitorRegistros.lerDividasEspolio(this.arquivo.getRegistros("59"), declaracao);
    } else if (declaracao.getIdentificadorDeclaracao().isSaida()) {
      // Only the first record 39 is read. Attorney CPF, name and address are copied as they are;
      // the two dates are filtered.
      List registros39 = this.arquivo.getRegistros("39");
      if (registros39.size() > 0) {
        RegistroCampos registro = (RegistroCampos)registros39.get(0);
        declaracao.getSaida().getCpfProcurador().setConteudo(registro.getCampo("NR_PROCURADOR").asString());
        declaracao.getSaida().getNomeProcurador().setConteudo(registro.getCampo("NM_PROCURADOR").asString());
        declaracao.getSaida().getEndProcurador().setConteudo(registro.getCampo("NM_END_PROCURADOR").asString());
        String dataNaoResidente = registro.getCampo("DT_NAORESIDENTE").asString();
        if (Validador.validarData(UtilitariosString.formataData(dataNaoResidente)) == null) {
          declaracao.getSaida().getDtCondicaoNaoResidente().setConteudo(dataNaoResidente);
        }
        String dataResidente = registro.getCampo("DT_RESIDENTE").asString();
        RetornoValidacao validacao = Validador.validarData(UtilitariosString.formataData(dataResidente));
        // && binds tighter than ||, so the residence date is accepted when validation returns
        // null, or when it is valid and not "00000000". An all-zero date is skipped even if
        // reported valid.
        if (validacao == null || validacao.isValido() && !dataResidente.equals("00000000")) {
          declaracao.getSaida().getDtCondicaoResidente().setConteudo(dataResidente);
        }
      }
    }
    // Rural-activity records 50 to 56 are read for every declaration type, after the type-specific
    // block. Only herd movement uses the instance reader.
    LeitorRegistros.lerImoveisAtividadeRural(this.arquivo.getRegistros("50"), declaracao);
    LeitorRegistros.lerBensAtividadeRural(this.arquivo.getRegistros("54"), declaracao);
    LeitorRegistros.lerDividasAtividadeRural(this.arquivo.getRegistros("55"), declaracao);
    this.leitorRegistros.lerMovimentacaoRebanho(this.arquivo.getRegistros("53"), declaracao);
    LeitorRegistros.lerApuracaoAtividadeRural(this.arquivo.getRegistros("52"), declaracao);
    LeitorRegistros.lerReceitasDespesasAtividadeRural(this.arquivo.getRegistros("51"), declaracao);
    LeitorRegistros.lerAtividadeRuralExterior(this.arquivo.getRegistros("56"), declaracao);

    // The foreign-currency data is cleared first, so a repeated import does not add to earlier
    // content. The readers run in the order shown, with record 77 before 76.
    declaracao.getMoedaEstrangeira().clear();
    LeitorRegistros.lerMoedaEstrangeiraBens(this.arquivo.getRegistros("70"), declaracao);
    LeitorRegistros.lerMoedaEstrangeiraOperacoes(this.arquivo.getRegistros("71"), declaracao);
    LeitorRegistros.lerMoedaEstrangeiraAlienacoes(this.arquivo.getRegistros("72"), declaracao);
    LeitorRegistros.lerMoedaEstrangeiraApuracao(this.arquivo.getRegistros("73"), declaracao);
    LeitorRegistros.lerMoedaEstrangeiraGanhos(this.arquivo.getRegistros("74"), declaracao);
    LeitorRegistros.lerMoedaEstrangeiraConsolidacao(this.arquivo.getRegistros("75"), declaracao);
    LeitorRegistros.lerMoedaEstrangeiraEspecieOperacoes(this.arquivo.getRegistros("77"), declaracao);
    LeitorRegistros.lerMoedaEstrangeiraEspecie(this.arquivo.getRegistros("76"), declaracao);
    LeitorRegistros.lerMoedaEstrangeiraEspecieConsolidacao(this.arquivo.getRegistros("78"), declaracao);
    this.arquivo.getRegistros("T9");
    this.arquivo.getRegistros("HR");
    this.arquivo.getRegistros("DR");
    this.arquivo.getRegistros("R9");
    // Totals are recalculated only after every foreign-currency record has been read, so they
    // cover all imported items.
    declaracao.getMoedaEstrangeira().getColecaoDadoConsolidadoGeral().calculaTotal(declaracao);
    declaracao.getMoedaEstrangeira().getEspecie().calculaTotal(declaracao);

    // Capital gains are cleared before records 60 to 69 (64 is not read), and their participation
    // and declarant totals are recalculated only afterwards.
    declaracao.getGanhosDeCapital().clear();
    LeitorRegistros.lerGanhosCapitalDeclarantes(this.arquivo.getRegistros("60"), declaracao);
    LeitorRegistros.lerGanhosCapitalAlienacoes(this.arquivo.getRegistros("61"), declaracao);
    LeitorRegistros.lerGanhosCapitalParcelas(this.arquivo.getRegistros("62"), declaracao);
    LeitorRegistros.lerGanhosCapitalAdquirentes(this.arquivo.getRegistros("63"), declaracao);
    LeitorRegistros.lerGanhosCapitalParticipacoes(this.arquivo.getRegistros("65"), declaracao);
    LeitorRegistros.lerGanhosCapitalApuracao(this.arquivo.getRegistros("66"), declaracao);
    LeitorRegistros.lerGanhosCapitalCalculo(this.arquivo.getRegistros("67"), declaracao);
    LeitorRegistros.lerGanhosCapitalImposto(this.arquivo.getRegistros("68"), declaracao);
    LeitorRegistros.lerGanhosCapitalConsolidacao(this.arquivo.getRegistros("69"), declaracao);

    declaracao.getGanhosDeCapital().getParticipacoesSocietarias().calculaTotal(declaracao);

    declaracao.getGanhosDeCapital().getDeclarantes().calculaTotal(declaracao);

    this.leitorRegistros.lerDemonstrativoTitular(this.arquivo.getRegistros("80"), declaracao);

    this.leitorRegistros.lerDemonstrativoDependentes(this.arquivo.getRegistros("81"), declaracao);

    // Records 45 to 48 each come with separate holder and dependents readers, all static and fed
    // their own list.
    LeitorRegistros.lerRendPJExigSuspensaTitular(this.arquivo.getRegistros("45"), declaracao);
    LeitorRegistros.lerRendPJExigSuspensaDependentes(this.arquivo.getRegistros("46"), declaracao);
    LeitorRegistros.lerRendAcmTitular(this.arquivo.getRegistros("47"), declaracao);
    LeitorRegistros.lerRendAcmDependentes(this.arquivo.getRegistros("48"), declaracao);

    LeitorRegistros.lerInformacoesComplementares(this.arquivo.getRegistros("34"), declaracao);

    // Record 16 is fetched again, and the taxpayer, complementary data and summary are read last,
    // after every section reader has run.
    registros16 = this.arquivo.getRegistros("16");
    this.leitorRegistros.lerContribuinte(registros16, declaracao.getContribuinte(), declaracao.getIdentificadorDeclaracao());
    LeitorRegistros.lerDadosComplementares(registros16, declaracao);
    LeitorRegistros.lerResumo(registros16, declaracao);

    // Late calculation observers are attached only once all data is in place; after that the
    // declaration is saved by CPF and the facade cache is cleared.
    declaracao.adicionaObservadoresCalculosLate();

    IRPFFacade.getInstancia().salvarDeclaracao(identificador.getCpf().naoFormatado());

    IRPFFacade.limpaCacheDeclaracoes();

    return declaracao;
  }

  /**
   * Creates or refreshes a declaration from the loaded file, keyed by the CPF in the first record
   * 16. With atualizar false, any declaration for that CPF is deleted and a new one is created
   * with tipo as its AES type. With atualizar true, one must already exist or ImportacaoException
   * is thrown. The section readers then receive atualizar. On success, observers are attached, the
   * declaration is saved and the cache is cleared.
   */
  public final DeclaracaoIRPF criarDeclaracao(boolean atualizar, boolean recuperacaoNuvem, String tipo) {
    try {
      garantirAberto();
      List registros16;
      // Only the first record 16 is used. An empty list skips the whole block and reaches the
      // ImportacaoException at the end.
      if ((registros16 = this.arquivo.getRegistros("16")).size() > 0) {
        RegistroCampos registroIdentificacao = (RegistroCampos)registros16.get(0);
        String cpf = registroIdentificacao.getCampo("NR_CPF").asString();

        if (!atualizar) {
          if (IRPFFacade.existeDeclaracao(cpf)) {
            IRPFFacade.excluirDeclaracao(cpf);
          }
          IdentificadorDeclaracao identificador;
          (identificador = new IdentificadorDeclaracao()).getCpf().setConteudo(cpf);
          identificador.getTipoDeclaracaoAES().setConteudo(tipo);
          IRPFFacade.criarDeclaracao(identificador);
        } else if (!IRPFFacade.existeDeclaracao(cpf)) {
          throw new ImportacaoException("Declara\u00e7\u00e3o n\u00e3o encontrada.");
        }

        DeclaracaoIRPF declaracao = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(cpf);

        // On IOException or ImportacaoException, the declaration created here for this CPF is
        // deleted before rethrowing; in update mode the pre-existing declaration is kept. Other
        // exceptions skip the deletion and reach the outer rethrow.
        try {
          // Fills the recovered declaration's identifier in place with name, retification, type
          // and receipt before the SR flags below are applied to the same object.
          loadIdentificacao(declaracao.getIdentificadorDeclaracao());

          List registrosSR = this.arquivo.getRegistros("SR");
          IdentificadorDeclaracao idDeclaracao = declaracao.getIdentificadorDeclaracao();
          // An SR record must exist. get(0) on an empty list throws IndexOutOfBoundsException,
          // which is not among the exception types caught below.
          RegistroCampos registroSR = (RegistroCampos)registrosSR.get(0);
          String iniciada = registroSR.getCampo("TP_INICIADA").asString();
          // TP_INICIADA "0" is stored as "1", with the draft flag forced to Logico.SIM. Any other
          // value is copied together with the file's own draft flag. Example: "0" gives tpIniciada
          // "1" and draft SIM; "2" gives "2" and IN_UTILIZOU_RASCUNHO as read.
          if ("0".equals(iniciada)) {
            idDeclaracao.getTpIniciada().setConteudo("1");
            idDeclaracao.getInUtilizouRascunho().setConteudo(Logico.SIM);
          } else {
            idDeclaracao.getTpIniciada().setConteudo(iniciada);
            idDeclaracao.getInUtilizouRascunho().setConteudo(registroSR.getCampo("IN_UTILIZOU_RASCUNHO").asString());
          }
          idDeclaracao.getInUtilizouAPP().setConteudo(registroSR.getCampo("IN_UTILIZOU_APP").asString());
          idDeclaracao.getInUtilizouAssistidaFontePagadora()
            .setConteudo(registroSR.getCampo("IN_UTILIZOU_ASSISTIDA_FONTES_PAGADORAS").asString());
          idDeclaracao.getInUtilizouAssistidaPlanoSaude()
            .setConteudo(registroSR.getCampo("IN_UTILIZOU_ASSISTIDA_PLANO_SAUDE").asString());
          idDeclaracao.getInUtilizouOnLine().setConteudo(registroSR.getCampo("IN_UTILIZOU_ONLINE").asString());
          idDeclaracao.getPrepreenchida().setConteudo(registroSR.getCampo("IN_UTILIZOU_PREPREENCHIDA").asString());
          // A cloud recovery always marks save-and-recover-online as SIM; otherwise the flag is
          // copied from the SR record.
          if (recuperacaoNuvem) {
            idDeclaracao.getInUtilizouSalvarRecuperarOnLine().setConteudo(Logico.SIM);
          } else {
            idDeclaracao.getInUtilizouSalvarRecuperarOnLine()
              .setConteudo(registroSR.getCampo("IN_UTILIZOU_SALVAR_RECUPERAR_ONLINE").asString());
          }

          registros16 = this.arquivo.getRegistros("16");

          // The recovered-taxpayer reader also receives atualizar and tipo, unlike lerContribuinte
          // in importarDeclaracao.
          this.leitorRegistros.lerContribuinteRecuperado(registros16, declaracao.getContribuinte(), declaracao.getIdentificadorDeclaracao(), atualizar, tipo);

          List registrosIP = this.arquivo.getRegistros("IP");
          // Record IP, when present, sets only the complementary tax, copied into a new Valor.
          // exportarDeclaracao writes this record from the same field.
          if (registrosIP.size() > 0) {
            RegistroCampos registroIP = (RegistroCampos)registrosIP.get(0);
            Valor impostoComplementar = new Valor();
            impostoComplementar.setConteudo(registroIP.getCampo("VR_IMPCOMP").asValor());
            declaracao.getImpostoPago().getImpostoComplementar().setConteudo(impostoComplementar);
          }
          List registros25 = this.arquivo.getRegistros("25");
          // The record 25 list is kept in a variable because lerPagamentosAtualizacao receives it
          // again below, together with the 35 list.
          LeitorRegistros.lerDependentesAtualizacao(registros25, declaracao, atualizar);
          LeitorRegistros.lerConjuge(this.arquivo.getRegistros("29"), declaracao, atualizar);
          LeitorRegistros.lerBens(this.arquivo.getRegistros("27"), declaracao, atualizar);
          LeitorRegistros.lerDividas(this.arquivo.getRegistros("28"), declaracao, atualizar);
          LeitorRegistros.lerRendPJTitular(this.arquivo.getRegistros("21"), declaracao, atualizar);
          LeitorRegistros.lerRendPJDependentes(this.arquivo.getRegistros("32"), declaracao, atualizar);
          LeitorRegistros.lerDemonstrativoTitularAtualizado(this.arquivo.getRegistros("80"), declaracao, atualizar);
          LeitorRegistros.lerDemonstrativoDependentesAtualizado(this.arquivo.getRegistros("81"), declaracao, atualizar);
          List list = this.arquivo.getRegistros("22");
          this.leitorRegistros.lerRendPFMensal(list, declaracao);
          this.leitorRegistros.lerRendPFTotais(list, declaracao);

          // Holder PF income is read from the record 16 list and dependents' PF income from the
          // record 25 list, the same sources importarDeclaracao uses.
          LeitorRegistros.lerRendPFTitular(this.arquivo.getRegistros("16"), declaracao.getRendPFTitular());

          LeitorRegistros.lerRendPFDependentes(this.arquivo.getRegistros("25"), declaracao.getRendPFDependente());

          list = this.arquivo.getRegistros("49");
          this.leitorRegistros.lerRendPJExigibilidade(list, declaracao);
          LeitorRegistros.lerRendIsentos(this.arquivo.getRegistros("23"), declaracao);
          LeitorRegistros.lerRendTributacaoExclusiva(this.arquivo.getRegistros("24"), declaracao);
          LeitorRegistros.lerAposentadoriaTitular(this.arquivo.getRegistros("88"), declaracao);
          LeitorRegistros.lerAposentadoriaDependentes(this.arquivo.getRegistros("88"), declaracao);
          LeitorRegistros.lerAposentadoriaTotais(this.arquivo.getRegistros("88"), declaracao);
          LeitorRegistros.lerInformacoesComplementares(this.arquivo.getRegistros("34"), declaracao);
          List registros35 = this.arquivo.getRegistros("35");
          LeitorRegistros.lerAlimentandosAtualizacao(registros35, declaracao, atualizar);
          List registros26 = this.arquivo.getRegistros("26");

          // Update mode uses the instance reader, which also receives the 35 and 25 lists. A new
          // declaration goes through the static reader with the 26 list only.
          if (atualizar) {
            this.leitorRegistros.lerPagamentosAtualizacao(registros26, declaracao, registros35, registros25);
          } else {
            LeitorRegistros.lerPagamentos(registros26, declaracao);
          }
          LeitorRegistros.lerDoacoesEleitorais(this.arquivo.getRegistros("90"), declaracao);

          LeitorRegistros.lerOutrasDoacoes(this.arquivo.getRegistros("91"), declaracao);

          // Ajuste data is read only for an ajuste declaration. This path reads no espólio or
          // saída record and no rural, capital-gain or foreign-currency record.
          if (declaracao.getIdentificadorDeclaracao().isAjuste()) {
            LeitorRegistros.lerDadosAjuste(this.arquivo.getRegistros("30"), declaracao);
          }
          LeitorRegistros.lerDoacoesCrianca(this.arquivo.getRegistros("83"), declaracao);
          LeitorRegistros.lerDoacoesIdoso(this.arquivo.getRegistros("84"), declaracao);
          LeitorRegistros.lerDoacoesCultura(this.arquivo.getRegistros("85"), declaracao);
          LeitorRegistros.lerDoacoesAudiovisual(this.arquivo.getRegistros("86"), declaracao);
          LeitorRegistros.lerDoacoesDesporto(this.arquivo.getRegistros("87"), declaracao);
          LeitorRegistros.lerRendSocio(this.arquivo.getRegistros("89"), declaracao);
          // Record 16 is fetched again so that complementary data and summary are read after every
          // section.
          registros16 = this.arquivo.getRegistros("16");
          LeitorRegistros.lerDadosComplementares(registros16, declaracao);
          LeitorRegistros.lerResumo(registros16, declaracao);
        } catch (IOException|ImportacaoException e) {
          if (!atualizar) {
            IRPFFacade.excluirDeclaracao(cpf);
          }
          throw e;
        }

        // Observers are attached before the save. The declaration is saved by object here, whereas
        // importarDeclaracao saves by CPF.
        declaracao.adicionaObservadoresCalculosLate();

        IRPFFacade.getInstancia().salvarDeclaracao(declaracao);

        IRPFFacade.limpaCacheDeclaracoes();
        return declaracao;
      }

      throw new ImportacaoException("Registro Identifica\u00e7\u00e3o do Contribuinte n\u00e3o encontrado");
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Rebuilds the container as an export of the declaration and saves it. The
   * save-and-recover-online flag is set to SIM on the declaration itself before the SR record is
   * built, so both the file and the declaration saved at the end carry it. Unlike gravarRegistros,
   * no model-total record, espólio, saída, variable-income, rural, capital-gain or
   * foreign-currency record is written here.
   */
  public final void exportarDeclaracao(DeclaracaoIRPF declaracao) {
    declaracao.getIdentificadorDeclaracao().getInUtilizouSalvarRecuperarOnLine().setConteudo(Logico.SIM);

    this.arquivo.limpar();
    IdentificadorDeclaracao idDeclaracao = declaracao.getIdentificadorDeclaracao();
    List registrosSR = new ArrayList();
    RegistroCampos registroSR;
    (registroSR = new RegistroCampos("ARQ_IRPF", "SR")).getCampo("NR_REG").setValor("SR");
    registroSR.getCampo("EXERCICIO").setValor(ConstantesGlobais.EXERCICIO);
    registroSR.getCampo("NR_CPF").setValor(idDeclaracao.getCpf().naoFormatado());
    registroSR.getCampo("TP_INICIADA").setValor(idDeclaracao.getTpIniciada().naoFormatado());
    registroSR.getCampo("IN_UTILIZOU_APP").setValor(idDeclaracao.getInUtilizouAPP().naoFormatado());
    registroSR.getCampo("IN_UTILIZOU_ASSISTIDA_FONTES_PAGADORAS")
      .setValor(idDeclaracao.getInUtilizouAssistidaFontePagadora().naoFormatado());
    registroSR.getCampo("IN_UTILIZOU_ASSISTIDA_PLANO_SAUDE")
      .setValor(idDeclaracao.getInUtilizouAssistidaPlanoSaude().naoFormatado());
    registroSR.getCampo("IN_UTILIZOU_ONLINE").setValor(idDeclaracao.getInUtilizouOnLine().naoFormatado());
    registroSR.getCampo("IN_UTILIZOU_PGD").setValor(idDeclaracao.getInUtilizouPGD().naoFormatado());
    registroSR.getCampo("IN_UTILIZOU_RASCUNHO").setValor(idDeclaracao.getInUtilizouRascunho().naoFormatado());
    registroSR.getCampo("IN_UTILIZOU_PREPREENCHIDA").setValor(idDeclaracao.getPrepreenchida().naoFormatado());
    registroSR.getCampo("IN_UTILIZOU_SALVAR_RECUPERAR_ONLINE")
      .setValor(idDeclaracao.getInUtilizouSalvarRecuperarOnLine().naoFormatado());
    registroSR.getCampo("IN_PENDENCIA").setValor(idDeclaracao.getInPendencia().naoFormatado());
    registrosSR.add(registroSR);
    // SR and IP go in through adicionarRegistros with false; every later list goes through
    // incluirRegistros.
    this.arquivo.adicionarRegistros(registrosSR, false);

    List registrosIP = new ArrayList();
    RegistroCampos registroIP;
    (registroIP = new RegistroCampos("ARQ_IRPF", "IP")).getCampo("NR_REG").setValor("IP");
    registroIP.getCampo("NR_CPF").setValor(declaracao.getIdentificadorDeclaracao().getCpf().naoFormatado());
    registroIP.getCampo("VR_IMPCOMP").setValor(declaracao.getImpostoPago().getImpostoComplementar());
    registrosIP.add(registroIP);
    this.arquivo.adicionarRegistros(registrosIP, false);

    // Identification, dependents and spouse come right after SR and IP. In gravarRegistros the
    // spouse comes later, after payments and ajuste data.
    this.arquivo.incluirRegistros(EscritorRegistros.gerarIdentificacao(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarDependentes(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarConjuge(declaracao));

    // The PJ generator runs twice, with false and then true, once for each PJ income collection.
    this.arquivo.incluirRegistros(this.escritorRegistros.gerarRendPJ(declaracao, false));
    this.arquivo.incluirRegistros(this.escritorRegistros.gerarRendPJ(declaracao, true));

    this.arquivo.incluirRegistros(this.escritorRegistros.gerarRendPF(declaracao));
    this.arquivo.incluirRegistros(this.escritorRegistros.gerarRendIsentos(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarRendTributacaoExclusiva(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarDemonstrativoTitular(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarDemonstrativoDependentes(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarRendSocio(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarBens(declaracao));

    this.arquivo.incluirRegistros(EscritorRegistros.gerarDividas(declaracao));

    this.arquivo.incluirRegistros(EscritorRegistros.gerarPagamentos(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarAlimentandos(declaracao));
    // Ajuste data is included only for an ajuste declaration.
    if (declaracao.getIdentificadorDeclaracao().isAjuste()) {
      this.arquivo.incluirRegistros(EscritorRegistros.gerarDadosAjuste(declaracao));
    }
    this.arquivo.incluirRegistros(EscritorRegistros.gerarQuadroAuxiliar(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarInformacoesComplementares(declaracao));

    this.arquivo.incluirRegistros(this.escritorRegistros.gerarDoacoesCrianca(declaracao));
    this.arquivo.incluirRegistros(this.escritorRegistros.gerarDoacoesIdoso(declaracao));
    this.arquivo.incluirRegistros(this.escritorRegistros.gerarDoacoesCultura(declaracao));
    this.arquivo.incluirRegistros(this.escritorRegistros.gerarDoacoesAudiovisual(declaracao));
    this.arquivo.incluirRegistros(this.escritorRegistros.gerarDoacoesDesporto(declaracao));

    this.arquivo.incluirRegistros(EscritorRegistros.gerarTotaisGerais());

    this.arquivo.incluirRegistros(EscritorRegistros.gerarTrailler());
    this.arquivo.incluirRegistros(this.escritorRegistros.gerarAposentadoria(declaracao));
    this.arquivo.incluirRegistros(new ArrayList());
    this.arquivo.incluirRegistros(EscritorRegistros.gerarDoacoesEleitorais(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarOutrasDoacoes(declaracao));

    this.arquivo.salvar();

    // After salvar, the declaration is saved through the facade, which persists the SIM flag set
    // at the start. The cache is not cleared here.
    IRPFFacade.getInstancia().salvarDeclaracao(declaracao);
  }

  /**
   * Writes the draft form of the declaration stored for identificador's CPF. gravarRegistros first
   * rebuilds the container in partial mode. A temporary file is then created and restored, HR, DR
   * and R9 records are written to it, and salvar runs. Finally the declaration is saved by CPF and
   * the cache is cleared.
   */
  public final void gravarRascunho(IdentificadorDeclaracao identificador) {
    DeclaracaoIRPF declaracao = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(identificador.getCpf().naoFormatado());
    gravarRegistros(declaracao, MODO_PARCIAL);

    String nomeArquivo = this.arquivo.criarArquivoTemporario();
    EscritorRegistros.gerarHeader(declaracao);
    this.arquivo.restaurarArquivo(nomeArquivo);

    List registros = new ArrayList();
    RegistroCampos registroHR;
    (registroHR = new RegistroCampos("ARQ_IRPF", "HR")).getCampo("NR_REG").setValor("HR");
    registroHR.getCampo("NR_CPF").setValor(declaracao.getIdentificadorDeclaracao().getCpf().naoFormatado());
    registros.add(registroHR);

    Contribuinte contribuinte = declaracao.getContribuinte();
    RegistroCampos registroDR;
    (registroDR = new RegistroCampos("ARQ_IRPF", "DR")).getCampo("NR_REG").setValor("DR");
    registroDR.getCampo("NR_CPF").setValor(declaracao.getIdentificadorDeclaracao().getCpf().naoFormatado());
    // IN_COMPLETA receives the boolean from isCompleta, while the name and address fields go
    // through setTexto and most numeric fields through setValor.
    registroDR.getCampo("IN_COMPLETA").setValor(declaracao.getIdentificadorDeclaracao().isCompleta());
    registroDR.getCampo("NM_NOME").setTexto(declaracao.getIdentificadorDeclaracao().getNome().naoFormatado());
    // An address abroad uses the external fields, a fixed municipality code, UF "EX" and the DDI
    // in the DDD field. Otherwise the Brazilian fields are used, and the municipio and UF lists
    // supply entry 0 as the code and entry 1 as the name.
    if (contribuinte.getExterior().naoFormatado().equals(Logico.SIM)) {
      registroDR.getCampo("NM_LOGRA").setTexto(contribuinte.getLogradouroExt().naoFormatado());
      registroDR.getCampo("NR_NUMERO").setTexto(contribuinte.getNumeroExt().naoFormatado());
      registroDR.getCampo("NM_COMPLEM").setTexto(contribuinte.getComplementoExt().naoFormatado());
      registroDR.getCampo("NM_BAIRRO").setTexto(contribuinte.getBairroExt().naoFormatado());
      registroDR.getCampo("NR_CEP").setValor(contribuinte.getCepExt().naoFormatado());
      registroDR.getCampo("CD_MUNICIP").setValor("9701");
      registroDR.getCampo("NM_MUNICIP").setValor(contribuinte.getCidade().formatado());
      registroDR.getCampo("SG_UF").setValor("EX");
      registroDR.getCampo("NR_DDD_TELEFONE").setValor(contribuinte.getDdi().naoFormatado());
      registroDR.getCampo("NR_TELEFONE").setValor(contribuinte.getTelefoneExt().naoFormatado());
    } else {
      registroDR.getCampo("NR_NUMERO").setTexto(contribuinte.getNumero().naoFormatado());
      registroDR.getCampo("NM_COMPLEM").setTexto(contribuinte.getComplemento().naoFormatado());
      registroDR.getCampo("NM_BAIRRO").setTexto(contribuinte.getBairro().naoFormatado());
      registroDR.getCampo("NR_CEP").setValor(contribuinte.getCep().naoFormatado());
      registroDR.getCampo("TIP_LOGRA").setTexto(contribuinte.getTipoLogradouro().naoFormatado());
      registroDR.getCampo("NM_LOGRA").setTexto(contribuinte.getLogradouro().naoFormatado());
      registroDR.getCampo("CD_MUNICIP").setValor(contribuinte.getMunicipio().getConteudoAtual(0));
      registroDR.getCampo("NM_MUNICIP").setValor(contribuinte.getMunicipio().getConteudoAtual(1));
      registroDR.getCampo("SG_UF").setValor(contribuinte.getUf().getConteudoAtual(0));
      registroDR.getCampo("NR_DDD_TELEFONE").setValor(contribuinte.getDdd().naoFormatado());
      registroDR.getCampo("NR_TELEFONE").setValor(contribuinte.getTelefone().naoFormatado());
    }
    // Retification is written as "S" or "N". loadIdentificacao accepts "S" or "1" as rectifying
    // when reading back.
    registroDR.getCampo("IN_RETIFICADORA").setValor(declaracao.getIdentificadorDeclaracao().isRetificadora() ? "S" : "N");
    registroDR.getCampo("VR_TOTTRIB").setValor(declaracao.getModelo().recuperarTotalRendimentosTributaveis());
    registroDR.getCampo("VR_IMPDEV").setValor(declaracao.getModelo().getImpostoDevidoII());
    // At most one of pay or refund gets an amount. A positive balance to pay is tested first, then
    // a positive refund; when both are zero neither field is set here. Example: balance 150,00
    // gives VR_IMPPAGAR 150,00 and VR_IMPREST 0.
    if (declaracao.getModelo().getSaldoImpostoPagar().comparacao(">", "0,00")) {
      registroDR.getCampo("VR_IMPPAGAR").setValor(declaracao.getModelo().getSaldoImpostoPagar());
      registroDR.getCampo("VR_IMPREST").setValor(0);
    } else if (declaracao.getModelo().getImpostoRestituir().comparacao(">", "0,00")) {
      registroDR.getCampo("VR_IMPPAGAR").setValor(0);
      registroDR.getCampo("VR_IMPREST").setValor(declaracao.getModelo().getImpostoRestituir());
    }
    // Installments, bank, agency and account come from the summary's tax calculation. Agency and
    // account are written formatted, while most other fields use naoFormatado.
    registroDR.getCampo("NR_QUOTAS").setValor(declaracao.getResumo().getCalculoImposto().getNumQuotas().asInteger());
    registroDR.getCampo("VR_QUOTA").setValor(declaracao.getResumo().getCalculoImposto().getValorQuota());
    registroDR.getCampo("NR_BANCO").setValor(declaracao.getResumo().getCalculoImposto().getBanco().getConteudoAtual(0));
    registroDR.getCampo("NR_AGENCIA").setValor(declaracao.getResumo().getCalculoImposto().getAgencia().formatado());
    // The first-installment debit flag is "1" only when the indicator is exactly "1"; blank or any
    // other value gives "0".
    registroDR.getCampo("IN_DEBITO_PRIMEIRA_QUOTA")
      .setValor(declaracao.getResumo().getCalculoImposto().getIndicadorPrimeiraQuota().naoFormatado().equals("1") ? "1" : "0");
    ValorTotalizado totalImpostoPagoSobreGanhosCapital = declaracao.getGanhosDeCapital()
      .getTotalImpostoPagoSobreGanhosCapital();
    registroDR.getCampo("VR_GCIMPOSTOPAGO").setValor(totalImpostoPagoSobreGanhosCapital);
    registroDR.getCampo("NR_CONTA").setValor(declaracao.getResumo().getCalculoImposto().getContaCredito().formatado());
    registroDR.getCampo("NR_DV_CONTA").setValor(declaracao.getResumo().getCalculoImposto().getDvContaCredito().formatado());
    registroDR.getCampo("VR_VCMOEDAEST").setValor(declaracao.getResumo().getCalculoImposto().getImpostoEspecie());
    registros.add(registroDR);

    RegistroCampos registroR9;
    (registroR9 = new RegistroCampos("ARQ_IRPF", "R9")).getCampo("NR_REG").setValor("R9");
    registroR9.getCampo("NR_CPF").setValor(declaracao.getIdentificadorDeclaracao().getCpf().naoFormatado());
    registros.add(registroR9);

    // The HR, DR and R9 list goes to gravarRegistros together with the temporary file name, and
    // only then does salvar run.
    this.arquivo.gravarRegistros(registros, nomeArquivo);
    this.arquivo.salvar();
    IRPFFacade.getInstancia().salvarDeclaracao(identificador.getCpf().naoFormatado());
    IRPFFacade.limpaCacheDeclaracoes();
  }

  /**
   * Writes the full record set in complete mode, then performs the same temporary-file step as
   * gravarRascunho and saves. Unlike gravarRascunho, it adds no HR, DR or R9 records, does not
   * save through the facade and does not clear its cache.
   */
  public final void gravarCompleta(IdentificadorDeclaracao identificador) {
    DeclaracaoIRPF declaracao = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(identificador.getCpf().naoFormatado());
    gravarRegistros(declaracao, MODO_COMPLETO);

    // criarArquivoTemporario returns the name later passed to restaurarArquivo; gravarRascunho
    // uses the same name to write its extra records.
    String nomeArquivo = this.arquivo.criarArquivoTemporario();
    EscritorRegistros.gerarHeader(declaracao);
    this.arquivo.restaurarArquivo(nomeArquivo);

    this.arquivo.salvar();
  }

  /**
   * Rebuilds the container for the declaration. Header and identification come first, then the
   * model block (19 with optional 20, or simplified records plus 18), then every section, and
   * finally finalizarGravacao for the CPF. gravarRascunho and gravarCompleta both use it, and the
   * mode changes only the model block.
   */
  private void gravarRegistros(DeclaracaoIRPF declaracao, byte modo) {
    // complete-model records are written for complete declarations or when explicitly requested
    boolean gerarCompleta = declaracao.getIdentificadorDeclaracao().isCompleta() || modo == MODO_COMPLETO;

    this.arquivo.limpar();
    this.arquivo.incluirRegistros(EscritorRegistros.gerarHeader(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarIdentificacao(declaracao));

    // A complete declaration in either mode, or a simplified one in complete mode, takes this
    // branch. Only a simplified declaration in partial mode reaches record 18.
    if (gerarCompleta) {
      // A simplified declaration forced into complete mode also gets its simplified records, so
      // both models appear in the file.
      if (!declaracao.getIdentificadorDeclaracao().isCompleta()) {
        this.arquivo.incluirRegistros(EscritorRegistros.gerarSimplificada(declaracao));
      }

      List registros19 = new ArrayList();
      RegistroCampos registro19;
      (registro19 = new RegistroCampos("ARQ_IRPF", "19")).getCampo("NR_REG").setValor("19");
      registro19.getCampo("NR_CPF").setValor(declaracao.getIdentificadorDeclaracao().getCpf().naoFormatado());
      registro19.getCampo("NR_FONTE").setValor(declaracao.getColecaoRendPJTitular().getNiMaiorFontePagadora().naoFormatado());
      registro19.getCampo("VR_IMPEXT").setValor(declaracao.getImpostoPago().getImpostoPagoExterior());
      registro19.getCampo("VR_IMPCOMP").setValor(declaracao.getImpostoPago().getImpostoComplementar());
      registro19.getCampo("VR_IRFONTELEI11033").setValor(declaracao.getModeloCompleta().getImpostoRetidoFonteLei11033());
      registro19.getCampo("VR_RECEX_TIT").setValor(declaracao.getRendPFTitular().getTotalExterior());
      registro19.getCampo("VR_LIVCAIX_TIT").setValor(declaracao.getRendPFTitular().getTotalLivroCaixa());
      registro19.getCampo("VR_CARNELEAO_TIT").setValor(declaracao.getRendPFTitular().getTotalDarfPago());
      registro19.getCampo("VR_RECEX_DEP").setValor(declaracao.getRendPFDependente().getTotalExterior());
      registro19.getCampo("VR_LIVCAIX_DEP").setValor(declaracao.getRendPFDependente().getTotalLivroCaixa());
      registro19.getCampo("VR_CARNELEAO_DEP").setValor(declaracao.getRendPFDependente().getTotalDarfPago());
      // Private pension and FAPI totals sum payments with codes "36" and "38" respectively, each
      // call passing true to somarPorCodigo.
      registro19.getCampo("VR_PREVPRIV").setValor(SomaPagamentos.somarPorCodigo(declaracao.getPagamentos(), new String[]{"36"}, true));
      registro19.getCampo("VR_FAPI").setValor(SomaPagamentos.somarPorCodigo(declaracao.getPagamentos(), new String[]{"38"}, true));
      // The holder's official pension is the PF total, plus PJ official contributions, plus the
      // holder share from the pension auxiliary table. Example: 100,00 + 2.000,00 + 50,00 gives
      // 2.150,00. The dependents' figure below is built the same way from the dependents' sources.
      Valor previdenciaTitular;
      (previdenciaTitular = new Valor(declaracao.getRendPFTitular().getTotalPrevidencia().naoFormatado()))
        .append('+', declaracao.getColecaoRendPJTitular().getTotaisContribuicaoPrevOficial());
      previdenciaTitular.append('+', declaracao.getRendIsentos().getPensaoQuadroAuxiliar().getTotalPrevidenciaOficialTitular());
      registro19.getCampo("VR_PREVOFTITULAR").setValor(previdenciaTitular);
      Valor previdenciaDependentes;
      (previdenciaDependentes = new Valor(declaracao.getRendPFDependente().getTotalPrevidencia().naoFormatado()))
        .append('+', declaracao.getColecaoRendPJDependente().getTotaisContribuicaoPrevOficial());
      previdenciaDependentes.append('+', declaracao.getRendIsentos().getPensaoQuadroAuxiliar().getTotalPrevidenciaOficialDependentes());
      registro19.getCampo("VR_PREVOFDEPENDENTE").setValor(previdenciaDependentes);
      // The within-limit and above-limit Funpresp amounts each add the "T" total to the "D" total.
      Valor funprespAteLimite;
      (funprespAteLimite = declaracao.getPagamentos().obterTotalFunprespAteLimite("T"))
        .append('+', declaracao.getPagamentos().obterTotalFunprespAteLimite("D"));
      registro19.getCampo("VR_ATE_LIMITE_FUNPRESP").setValor(funprespAteLimite);
      Valor funprespAcimaLimite;
      (funprespAcimaLimite = declaracao.getPagamentos().obterTotalFunprespAcimaLimite("T"))
        .append('+', declaracao.getPagamentos().obterTotalFunprespAcimaLimite("D"));
      registro19.getCampo("VR_ACIMA_LIMITE_FUNPRESP").setValor(funprespAcimaLimite);
      registro19.getCampo("VR_TOTAL13SALARIOTITULAR").setValor(declaracao.getRendTributacaoExclusiva().getDecimoTerceiro());
      registro19.getCampo("VR_TOTAL13SALARIODEPENDENTE").setValor(declaracao.getRendTributacaoExclusiva().getDecimoTerceiroDependentes());
      registro19.getCampo("NR_DEPENDENTE_DESP_INSTRUCAO").setValor(declaracao.getPagamentos().obterTotalDependentesEnvolvidos());
      registro19.getCampo("NR_ALIMENTANDO_DESP_INSTRUCAO").setValor(declaracao.getPagamentos().obterTotalAlimentandosEnvolvidos());
      RendPF rendPFTitular = declaracao.getRendPFTitular();
      ColecaoRendPFDependente rendPFDependente = declaracao.getRendPFDependente();
      // Holder and dependents' PF income each sum pessoa física, rents and others, starting from
      // "0,00". The foreign totals go to their own fields.
      Valor totalRendPFTitular;
      (totalRendPFTitular = new Valor("0,00")).append('+', rendPFTitular.getTotalPessoaFisica());
      totalRendPFTitular.append('+', rendPFTitular.getTotalAlugueis());
      totalRendPFTitular.append('+', rendPFTitular.getTotalOutros());
      Valor totalRendPFDependentes;
      (totalRendPFDependentes = new Valor("0,00")).append('+', rendPFDependente.getTotalPessoaFisica());
      totalRendPFDependentes.append('+', rendPFDependente.getTotalAlugueis());
      totalRendPFDependentes.append('+', rendPFDependente.getTotalOutros());
      registro19.getCampo("VR_RENDEXTTIT").setValor(rendPFTitular.getTotalExterior());
      registro19.getCampo("VR_RENDPFTIT").setValor(totalRendPFTitular);
      registro19.getCampo("VR_RENDEXTDEPEN").setValor(rendPFDependente.getTotalExterior());
      registro19.getCampo("VR_RENDPFDEPEN").setValor(totalRendPFDependentes);
      registro19.getCampo("VR_IMPDEVIDO_SEM_REND_EXT").setValor(declaracao.getImpostoPago().getImpostoDevidoSemRendExterior());
      registro19.getCampo("VR_LIMITE_IMP_PAGO_EXT").setValor(declaracao.getImpostoPago().getLimiteImpPagoExterior());
      registros19.add(registro19);
      this.arquivo.incluirRegistros(registros19);

      // 0 is MODO_PARCIAL, so record 20 is written only for a complete declaration saved as a
      // draft, never in complete mode.
      if (modo == 0) {
        List registros20 = new ArrayList();
        RegistroCampos registro20;
        (registro20 = new RegistroCampos("ARQ_IRPF", "20")).getCampo("NR_REG").setValor("20");
        registro20.getCampo("NR_CPF").setValor(declaracao.getIdentificadorDeclaracao().getCpf().naoFormatado());
        registro20.getCampo("VR_RENDJUR").setValor(declaracao.getModeloCompleta().getRendRecebidoPJTitular());
        registro20.getCampo("VR_RENDJURDEPENDENTE").setValor(declaracao.getModeloCompleta().getRendRecebidoPJDependentes());
        registro20.getCampo("VR_RENDFISICEXT_TIT").setValor(declaracao.getModeloCompleta().getRendRecebidoPFEXTTitular());
        registro20.getCampo("VR_RENDFISICEXT_DEP").setValor(declaracao.getModeloCompleta().getRendRecebidoPFEXTDependentes());
        registro20.getCampo("VR_RESAR").setValor(declaracao.getModeloCompleta().getResultadoTributavelAR());
        registro20.getCampo("VR_TOTTRIB").setValor(declaracao.getModeloCompleta().getTotalRendimentos());
        registro20.getCampo("VR_PREVOF").setValor(declaracao.getModeloCompleta().getPrevidenciaOficial());
        registro20.getCampo("VR_TOTPRIVADA").setValor(declaracao.getModeloCompleta().getPrevidenciaFAPI());
        registro20.getCampo("VR_DEPEN").setValor(declaracao.getModeloCompleta().getDeducaoDependentes());
        registro20.getCampo("VR_DESPINST").setValor(declaracao.getModeloCompleta().getDespesasInstrucao());
        registro20.getCampo("VR_DESPMEDIC").setValor(declaracao.getModeloCompleta().getDespesasMedicas());
        registro20.getCampo("VR_PENSAO").setValor(declaracao.getModeloCompleta().getPensaoAlimenticia());
        registro20.getCampo("VR_PENSAO_CARTORIO").setValor(declaracao.getModeloCompleta().getPensaoCartoral());
        registro20.getCampo("VR_LIVCAIX").setValor(declaracao.getModeloCompleta().getLivroCaixa());
        registro20.getCampo("VR_DEDUC").setValor(declaracao.getModeloCompleta().getTotalDeducoes());
        registro20.getCampo("VR_BASECALC").setValor(declaracao.getModeloCompleta().getBaseCalculo());
        registro20.getCampo("VR_IMPOSTO").setValor(declaracao.getModeloCompleta().getImposto());
        registro20.getCampo("VR_DEDIMPOSTO").setValor(declaracao.getModeloCompleta().getDeducaoIncentivo());
        registro20.getCampo("VR_IMPDEV").setValor(declaracao.getModeloCompleta().getImpostoDevido());
        registro20.getCampo("VR_CONTPATRONAL").setValor(declaracao.getResumo().getCalculoImposto().getTotalContribEmpregadoDomestico());
        registro20.getCampo("VR_IMPDEV2").setValor(declaracao.getModeloCompleta().getImpostoDevidoI());
        registro20.getCampo("VR_IMPDEV3").setValor(declaracao.getModeloCompleta().getImpostoDevidoII());
        registro20.getCampo("VR_IMPFONTE").setValor(declaracao.getModeloCompleta().getImpostoRetidoFonteTitular());
        registro20.getCampo("VR_IMPFONTEDEPENDENTE").setValor(declaracao.getModeloCompleta().getImpostoRetidoFonteDependentes());
        // Carnê-leão goes into a single field, holding the holder amount plus the dependents'
        // amount via operacao('+', ...).
        registro20.getCampo("VR_CARNELEAO")
          .setValor(declaracao.getModeloCompleta().getCarneLeaoTitular()
            .operacao('+', declaracao.getModeloCompleta().getCarneLeaoDependentes()));
        registro20.getCampo("VR_IMPCOMPL").setValor(declaracao.getModeloCompleta().getImpostoComplementar());
        registro20.getCampo("VR_IMPEXT").setValor(declaracao.getModeloCompleta().getImpostoPagoExterior());
        registro20.getCampo("VR_IRFONTELEI11033").setValor(declaracao.getModeloCompleta().getImpostoRetidoFonteLei11033());
        registro20.getCampo("VR_TOTIMPPAGO").setValor(declaracao.getModeloCompleta().getTotalImpostoPago());
        // Here the refund is tested first, and an explicit zero pair covers the case with neither.
        // The DR record in gravarRascunho tests the balance first. The tests read getModelo(),
        // while the amounts written come from getModeloCompleta().
        if (declaracao.getModelo().getImpostoRestituir().comparacao(">", "0,00")) {
          registro20.getCampo("VR_IMPREST").setValor(declaracao.getModeloCompleta().getImpostoRestituir());
          registro20.getCampo("VR_IMPPAGAR").setValor(0);
        } else if (declaracao.getModelo().getSaldoImpostoPagar().comparacao(">", "0,00")) {
          registro20.getCampo("VR_IMPPAGAR").setValor(declaracao.getModeloCompleta().getSaldoImpostoPagar());
          registro20.getCampo("VR_IMPREST").setValor(0);
        } else {
          registro20.getCampo("VR_IMPREST").setValor(0);
          registro20.getCampo("VR_IMPPAGAR").setValor(0);
        }
        registro20.getCampo("NR_QUOTAS").setValor(declaracao.getResumo().getCalculoImposto().getNumQuotas().asInteger());
        registro20.getCampo("VR_QUOTA").setValor(declaracao.getResumo().getCalculoImposto().getValorQuota());
        registro20.getCampo("VR_BENSANT").setValor(declaracao.getModeloCompleta().getBensDireitosExercicioAnterior());
        registro20.getCampo("VR_BENSATUAL").setValor(declaracao.getModeloCompleta().getBensDireitosExercicioAtual());
        registro20.getCampo("VR_DIVIDAANT").setValor(declaracao.getModeloCompleta().getDividasExercicioAnterior());
        registro20.getCampo("VR_DIVIDAATUAL").setValor(declaracao.getModeloCompleta().getDividasExercicioAtual());
        registro20.getCampo("VR_TOTISENTOS").setValor(declaracao.getModeloCompleta().getRendIsentosNaoTributaveis());
        registro20.getCampo("VR_TOTEXCLUS").setValor(declaracao.getModeloCompleta().getRendSujeitoTribExclusiva());
        registro20.getCampo("VR_IMPGC").setValor(declaracao.getGanhosDeCapital().getTotalImpostoPagoSobreGanhosCapital());
        registro20.getCampo("VR_TOTIRFONTELEI11033").setValor(declaracao.getModeloCompleta().getTotalImpostoRetidoNaFonte());
        registro20.getCampo("VR_IMPRV").setValor(declaracao.getModeloCompleta().getImpostoPagoSobreRendaVariavel());
        registro20.getCampo("VR_IMPPAGOVCBENS").setValor(declaracao.getMoedaEstrangeira().getTotalImpostoPagoSobreGanhosCapital());
        registro20.getCampo("VR_IMPPAGOVCESPECIE").setValor(declaracao.getResumo().getCalculoImposto().getImpostoEspecie());
        registro20.getCampo("VR_TOTRENDISENTOSTITULAR").setValor(declaracao.getRendIsentos().recuperarTotalTitular());
        registro20.getCampo("VR_TOTRENDISENTOSDEPENDENTE").setValor(declaracao.getRendIsentos().recuperarTotalDependentes());
        registro20.getCampo("VR_TOTRENDEXCLTITULAR").setValor(declaracao.getRendTributacaoExclusiva().recuperarExclusivosTitular());
        registro20.getCampo("VR_TOTRENDEXCLDEPENDENTE").setValor(declaracao.getRendTributacaoExclusiva().recuperarExclusivosDependentes());
        registro20.getCampo("VR_DOACOESCAMPANHA")
          .setValor(declaracao.getResumo().getOutrasInformacoes().getTotalDoacoesCampanhasEleitorais());
        registro20.getCampo("VR_TOTRENDPJ_EXIB_SUSPTITULAR")
          .setValor(declaracao.getRendPJComExigibilidade().getColecaoRendPJComExigibilidadeTitular()
            .getTotaisRendPJExigSuspensa());
        registro20.getCampo("VR_TOTRENDPJ_EXIB_SUSPDEPENDEN")
          .setValor(declaracao.getRendPJComExigibilidade().getColecaoRendPJComExigibilidadeDependente()
            .getTotaisRendPJExigSuspensa());
        registro20.getCampo("VR_TOTDEPJUDIC_TITULAR")
          .setValor(declaracao.getRendPJComExigibilidade().getColecaoRendPJComExigibilidadeTitular()
            .getTotaisDepositoJudicial());
        registro20.getCampo("VR_TOTDEPJUDIC_DEPENDEN")
          .setValor(declaracao.getRendPJComExigibilidade().getColecaoRendPJComExigibilidadeDependente()
            .getTotaisDepositoJudicial());
        registro20.getCampo("VR_TOTREND_AC_TIT")
          .setValor(declaracao.getRendAcm().getColecaoRendAcmTitular().getTotaisRendRecebidosAjuste());
        registro20.getCampo("VR_TOT_PREVOFC_AC_TIT")
          .setValor(declaracao.getRendAcm().getColecaoRendAcmTitular().getTotaisContribuicaoPrevOficialAjuste());
        registro20.getCampo("VR_TOT_PENSALI_AC_TIT")
          .setValor(declaracao.getRendAcm().getColecaoRendAcmTitular().getTotaisPensaoAlimenticiaAjuste());
        registro20.getCampo("VR_TOT_IRF_AC_TIT")
          .setValor(declaracao.getRendAcm().getColecaoRendAcmTitular().getTotaisImpostoRetidoFonteExclusiva());
        registro20.getCampo("VR_TOT_IMPOSTO_RRA_TIT")
          .setValor(declaracao.getRendAcm().getColecaoRendAcmTitular().getTotaisImpostoDevidoRRA());
        registro20.getCampo("VR_TOTREND_AC_DEP")
          .setValor(declaracao.getRendAcm().getColecaoRendAcmDependente().getTotaisRendRecebidosAjuste());
        registro20.getCampo("VR_TOT_PREVOFC_AC_DEP")
          .setValor(declaracao.getRendAcm().getColecaoRendAcmDependente().getTotaisContribuicaoPrevOficialAjuste());
        registro20.getCampo("VR_TOT_PENSALI_AC_DEP")
          .setValor(declaracao.getRendAcm().getColecaoRendAcmDependente().getTotaisPensaoAlimenticiaAjuste());
        registro20.getCampo("VR_TOT_IRF_AC_DEP")
          .setValor(declaracao.getRendAcm().getColecaoRendAcmDependente().getTotaisImpostoRetidoFonteExclusiva());
        registro20.getCampo("VR_TOT_IMPOSTO_RRA_DEP")
          .setValor(declaracao.getRendAcm().getColecaoRendAcmDependente().getTotaisImpostoDevidoRRA());
        registro20.getCampo("VR_IMPOSTO_DIFERIDO_GCAP").setValor(declaracao.getResumo().getOutrasInformacoes().getImpostoDiferidoGCAP());
        registro20.getCampo("VR_IMPOSTO_DEVIDO_GCAP").setValor(declaracao.getResumo().getOutrasInformacoes().getImpostoDevidoGCAP());
        registro20.getCampo("VR_IMPOSTO_GANHOLIQ_RVAR")
          .setValor(declaracao.getResumo().getOutrasInformacoes().getImpostoDevidoRendaVariavel());
        registro20.getCampo("VR_IMPOSTO_DEVIDO_GCME").setValor(declaracao.getResumo().getOutrasInformacoes().getImpostoDevidoGCME());
        registro20.getCampo("VR_ALIQUOTA_EFETIVA").setValor(declaracao.getResumo().getCalculoImposto().getAliquotaEfetiva());
        registros20.add(registro20);
        this.arquivo.incluirRegistros(registros20);
      }
    } else {
      // A simplified declaration in partial mode gets the simplified records followed by record
      // 18.
      this.arquivo.incluirRegistros(EscritorRegistros.gerarSimplificada(declaracao));

      List registros18 = new ArrayList();
      RegistroCampos registro18;
      (registro18 = new RegistroCampos("ARQ_IRPF", "18")).getCampo("NR_REG").setValor("18");
      registro18.getCampo("NR_CPF").setValor(declaracao.getIdentificadorDeclaracao().getCpf().naoFormatado());
      registro18.getCampo("VR_RENDTRIB").setValor(declaracao.getModeloSimplificada().getTotalResultadosTributaveis());
      registro18.getCampo("VR_DESCSIMP").setValor(declaracao.getModeloSimplificada().getDescontoSimplificado());
      registro18.getCampo("VR_BASECALC").setValor(declaracao.getModeloSimplificada().getBaseCalculo());
      registro18.getCampo("VR_IMPDEVIDO").setValor(declaracao.getModeloSimplificada().getImpostoDevidoI());
      // Withheld tax is the holder amount plus the dependents' amount, starting from an empty
      // Valor. VR_IMPOSTODEPENDENTE repeats the dependents' part on its own.
      Valor impostoRetido;
      (impostoRetido = new Valor()).append('+', declaracao.getModeloSimplificada().getImpostoRetidoFonteTitular());
      impostoRetido.append('+', declaracao.getModeloSimplificada().getImpostoRetidoFonteDependentes());
      registro18.getCampo("VR_IMPOSTO").setValor(impostoRetido);
      registro18.getCampo("VR_IMPCOMP").setValor(declaracao.getResumo().getCalculoImposto().getImpostoComplementar());
      registro18.getCampo("VR_LEAO")
        .setValor(declaracao.getResumo().getCalculoImposto().getCarneLeaoTitular()
          .operacao('+', declaracao.getResumo().getCalculoImposto().getCarneLeaoDependentes()));
      registro18.getCampo("VR_IRFONTELEI11033").setValor(declaracao.getModeloSimplificada().getImpostoRetidoFonteLei11033());
      registro18.getCampo("VR_RENDTRIBDEPENDENTE").setValor(declaracao.getColecaoRendPJDependente().getTotaisRendRecebidoPJ());
      registro18.getCampo("VR_IMPOSTODEPENDENTE").setValor(declaracao.getModeloSimplificada().getImpostoRetidoFonteDependentes());
      registro18.getCampo("VR_IMPPAGARESPECIE").setValor(declaracao.getResumo().getCalculoImposto().getImpostoEspecie());
      // Same refund-first rule as record 20, with ConstantesGlobais.ZERO in place of 0, and the
      // simplified model used for both the test and the amount.
      if (declaracao.getModeloSimplificada().getImpostoRestituir().comparacao(">", "0,00")) {
        registro18.getCampo("VR_IMPRESTIT").setValor(declaracao.getModeloSimplificada().getImpostoRestituir());
        registro18.getCampo("VR_IMPPAGAR").setValor(ConstantesGlobais.ZERO);
      } else if (declaracao.getModeloSimplificada().getSaldoImpostoPagar().comparacao(">", "0,00")) {
        registro18.getCampo("VR_IMPRESTIT").setValor(ConstantesGlobais.ZERO);
        registro18.getCampo("VR_IMPPAGAR").setValor(declaracao.getModeloSimplificada().getSaldoImpostoPagar());
      } else {
        registro18.getCampo("VR_IMPPAGAR").setValor(ConstantesGlobais.ZERO);
        registro18.getCampo("VR_IMPRESTIT").setValor(ConstantesGlobais.ZERO);
      }
      registro18.getCampo("NR_QUOTAS").setValor(declaracao.getResumo().getCalculoImposto().getNumQuotas().asInteger());
      registro18.getCampo("VR_QUOTA").setValor(declaracao.getResumo().getCalculoImposto().getValorQuota());
      registro18.getCampo("VR_TOTISENTO").setValor(declaracao.getModeloSimplificada().getRendIsentosNaoTributaveis());
      registro18.getCampo("VR_TOTEXCLUSIVO").setValor(declaracao.getModeloSimplificada().getRendSujeitoTribExclusiva());
      registro18.getCampo("VR_TOTRENDTRIBPJTITULAR").setValor(declaracao.getModeloSimplificada().getRendRecebidoPJTitular());
      registro18.getCampo("VR_RENDTRIBARURAL").setValor(declaracao.getModeloSimplificada().getResultadoTributavelAR());
      registro18.getCampo("VR_TOTFONTETITULAR").setValor(declaracao.getModeloSimplificada().getImpostoRetidoFonteTitular());
      registro18.getCampo("VR_TOTBENSANOBASEANTERIOR").setValor(declaracao.getModeloSimplificada().getBensDireitosExercicioAnterior());
      registro18.getCampo("VR_TOTBENSANOBASE").setValor(declaracao.getModeloSimplificada().getBensDireitosExercicioAtual());
      registro18.getCampo("VR_TOTDIVIDAANOBASEANTERIOR").setValor(declaracao.getModeloSimplificada().getDividasExercicioAnterior());
      registro18.getCampo("VR_TOTDIVIDAANOBASE").setValor(declaracao.getModeloSimplificada().getDividasExercicioAtual());
      registro18.getCampo("VR_TOTIRFONTELEI11033").setValor(declaracao.getModeloSimplificada().getTotalImpostoRetidoNaFonte());
      registro18.getCampo("VR_RENDISENTOTITULAR").setValor(declaracao.getRendIsentos().recuperarTotalTitular());
      registro18.getCampo("VR_RENDISENTODEPENDENTES").setValor(declaracao.getRendIsentos().recuperarTotalDependentes());
      registro18.getCampo("VR_TOTRENDEXCLUSTITULAR").setValor(declaracao.getRendTributacaoExclusiva().recuperarExclusivosTitular());
      registro18.getCampo("VR_RENDEXCLUSDEPENDENTES").setValor(declaracao.getRendTributacaoExclusiva().recuperarExclusivosDependentes());
      registro18.getCampo("VR_RESNAOTRIB_AR").setValor(declaracao.getRendIsentos().getParcIsentaAtivRural());
      registro18.getCampo("VR_SUBTOTALISENTOTRANSPORTE").setValor(declaracao.getRendIsentos().recuperarSubTotalRendIsentoTransportado());
      registro18.getCampo("VR_SUBTOTALEXCLUSIVOTRANSPORTE").setValor(declaracao.recuperarSubTotalExclusivoTransporteRendTribExclusiva());
      registro18.getCampo("VR_GANHOLIQUIDORVTRANSPORTE").setValor(declaracao.recuperarRendaVariavelTribtExclusiva());
      registro18.getCampo("VR_RENDISENTOGCTRANSPORTE").setValor(declaracao.getRendIsentos().getLucroAlienacao());
      registro18.getCampo("VR_RENDPFEXT").setValor(declaracao.getModeloSimplificada().getRendRecebidoPFEXTTitular());
      registro18.getCampo("VR_RENDPFEXTDEPEN").setValor(declaracao.getModeloSimplificada().getRendRecebidoPFEXTDependentes());
      registro18.getCampo("VR_DOACOESCAMPANHA").setValor(declaracao.getResumo().getOutrasInformacoes().getTotalDoacoesCampanhasEleitorais());
      registro18.getCampo("VR_TOTRENDPJ_EXIB_SUSPTITULAR")
        .setValor(declaracao.getRendPJComExigibilidade().getColecaoRendPJComExigibilidadeTitular()
          .getTotaisRendPJExigSuspensa());
      registro18.getCampo("VR_TOTRENDPJ_EXIB_SUSPDEPEN")
        .setValor(declaracao.getRendPJComExigibilidade().getColecaoRendPJComExigibilidadeDependente()
          .getTotaisRendPJExigSuspensa());
      registro18.getCampo("VR_TOTDEPJUDIC_TITULAR")
        .setValor(declaracao.getRendPJComExigibilidade().getColecaoRendPJComExigibilidadeTitular()
          .getTotaisDepositoJudicial());
      registro18.getCampo("VR_TOTDEPJUDIC_DEPENDEN")
        .setValor(declaracao.getRendPJComExigibilidade().getColecaoRendPJComExigibilidadeDependente()
          .getTotaisDepositoJudicial());
      registro18.getCampo("VR_TOTREND_AC_TIT").setValor(declaracao.getRendAcm().getColecaoRendAcmTitular().getTotaisRendRecebidosAjuste());
      registro18.getCampo("VR_TOT_IRF_AC_TIT")
        .setValor(declaracao.getRendAcm().getColecaoRendAcmTitular().getTotaisImpostoRetidoFonteExclusiva());
      registro18.getCampo("VR_TOT_IMPOSTO_RRA_TIT").setValor(declaracao.getRendAcm().getColecaoRendAcmTitular().getTotaisImpostoDevidoRRA());
      registro18.getCampo("VR_TOTREND_AC_DEP")
        .setValor(declaracao.getRendAcm().getColecaoRendAcmDependente().getTotaisRendRecebidosAjuste());
      registro18.getCampo("VR_TOT_IRF_AC_DEP")
        .setValor(declaracao.getRendAcm().getColecaoRendAcmDependente().getTotaisImpostoRetidoFonteExclusiva());
      registro18.getCampo("VR_TOT_IMPOSTO_RRA_DEP")
        .setValor(declaracao.getRendAcm().getColecaoRendAcmDependente().getTotaisImpostoDevidoRRA());
      registro18.getCampo("VR_TOT_IMPOSTO_DEVIDO").setValor(declaracao.getModeloSimplificada().getImpostoDevidoII());
      registro18.getCampo("VR_IMPOSTO_DIFERIDO_GCAP").setValor(declaracao.getResumo().getOutrasInformacoes().getImpostoDiferidoGCAP());
      registro18.getCampo("VR_IMPOSTO_DEVIDO_GCAP").setValor(declaracao.getResumo().getOutrasInformacoes().getImpostoDevidoGCAP());
      registro18.getCampo("VR_IMPOSTO_GANHOLIQ_RVAR")
        .setValor(declaracao.getResumo().getOutrasInformacoes().getImpostoDevidoRendaVariavel());
      registro18.getCampo("VR_IMPOSTO_DEVIDO_GCME").setValor(declaracao.getResumo().getOutrasInformacoes().getImpostoDevidoGCME());
      registro18.getCampo("VR_IMPEXT").setValor(declaracao.getModeloSimplificada().getImpostoPagoExterior());
      registro18.getCampo("VR_ALIQUOTA_EFETIVA").setValor(declaracao.getResumo().getCalculoImposto().getAliquotaEfetiva());
      registros18.add(registro18);
      this.arquivo.incluirRegistros(registros18);
    }

    // From here on, sections are written for both branches and both modes.
    this.arquivo.incluirRegistros(EscritorRegistros.gerarDependentes(declaracao));
    this.arquivo.incluirRegistros(this.escritorRegistros.gerarRendPJ(declaracao, false));
    this.arquivo.incluirRegistros(this.escritorRegistros.gerarRendPJ(declaracao, true));

    this.arquivo.incluirRegistros(this.escritorRegistros.gerarRendIsentos(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarRendTributacaoExclusiva(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarBens(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarDividas(declaracao));

    this.arquivo.incluirRegistros(EscritorRegistros.gerarPagamentos(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarAlimentandos(declaracao));
    if (declaracao.getIdentificadorDeclaracao().isAjuste()) {
      this.arquivo.incluirRegistros(EscritorRegistros.gerarDadosAjuste(declaracao));
    }
    this.arquivo.incluirRegistros(EscritorRegistros.gerarConjuge(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarQuadroAuxiliar(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarInformacoesComplementares(declaracao));

    // At most one of the espólio record 38 or the saída record 39 is written. importarDeclaracao
    // reads each back only for the matching declaration type.
    if (declaracao.getIdentificadorDeclaracao().isEspolio()) {
      Espolio espolio = declaracao.getEspolio();
      List list = new ArrayList();

      RegistroCampos registroEspolio;
      (registroEspolio = new RegistroCampos("ARQ_IRPF", "38")).getCampo("NR_REG").setValor("38");
      registroEspolio.getCampo("NR_CPF").setValor(declaracao.getIdentificadorDeclaracao().getCpf().naoFormatado());
      registroEspolio.getCampo("NR_ANOOBITO").setValor(espolio.getAnoObito().naoFormatado());
      registroEspolio.getCampo("NR_INVENT").setValor(espolio.getCpfInventariante().naoFormatado());
      registroEspolio.getCampo("NM_INVENT").setValor(espolio.getNomeInventariante().naoFormatado());
      registroEspolio.getCampo("NM_END_INVENT").setValor(espolio.getEndInventariante().naoFormatado());

      // A judicial case writes the court fields and any other case the notary fields, so the
      // fields of the other branch stay unset.
      if (espolio.getTipoJudicial().naoFormatado().equals(Logico.SIM)) {
        registroEspolio.getCampo("NR_PROCESSO_JUDICIAL").setValor(espolio.getNumProcessoJudicial().naoFormatado());
        registroEspolio.getCampo("NR_VARACIVIL").setValor(espolio.getIdVaraCivil().naoFormatado());
        registroEspolio.getCampo("NM_COMARCA").setValor(espolio.getComarca().naoFormatado());
        registroEspolio.getCampo("DT_DECJUDICIALPARTILHA").setValor(espolio.getDtDecisaoJud().naoFormatado());
        registroEspolio.getCampo("DT_TRANSITOJULGADO").setValor(espolio.getDtTransito().naoFormatado());
        registroEspolio.getCampo("SG_UFCOMARCA").setValor(espolio.getUf().naoFormatado());
      } else {
        DadosEscrituracaoPublica escr = espolio.getEscrituracaoPublica();
        registroEspolio.getCampo("NR_CNPJ_CARTORIO").setValor(escr.getCnpjCartorio().naoFormatado());
        registroEspolio.getCampo("NM_CARTORIO").setValor(escr.getNome().naoFormatado());
        registroEspolio.getCampo("NM_LIVRO").setValor(escr.getLivro().naoFormatado());
        registroEspolio.getCampo("NM_FOLHA").setValor(escr.getFolhas().naoFormatado());
        registroEspolio.getCampo("NM_MUNICIPIO").setValor(escr.getMunicipio().naoFormatado());
        registroEspolio.getCampo("SG_UFCARTORIO").setValor(escr.getUf().naoFormatado());
        registroEspolio.getCampo("DT_LAVRATURA").setValor(escr.getDataLavratura().naoFormatado());
      }

      registroEspolio.getCampo("IN_MEEIRO").setValor(espolio.getConjugeMeeiro().naoFormatado());

      // The companion's name is written only when joint inventory is Logico.SIM. IN_TIPO_PROCESSO
      // below is "J" for judicial and "C" otherwise, which the reader turns back into the judicial
      // flag.
      if (espolio.getInventarioConjunto().naoFormatado().equals(Logico.SIM)) {
        registroEspolio.getCampo("NM_CONJUGE").setValor(espolio.getNomeConjugeCompanheiro().naoFormatado());
      }

      registroEspolio.getCampo("IN_TIPO_PROCESSO").setValor(espolio.getTipoJudicial().naoFormatado().equals(Logico.SIM) ? "J" : "C");
      registroEspolio.getCampo("IN_MORTEAMBOSCONJUGES").setValor(espolio.getMorteAmbosConjuges().naoFormatado());
      registroEspolio.getCampo("IN_INVENTARIOCONJUNTO").setValor(espolio.getInventarioConjunto().naoFormatado());

      list.add(registroEspolio);

      this.arquivo.incluirRegistros(list);
    } else if (declaracao.getIdentificadorDeclaracao().isSaida()) {
      Saida saida = declaracao.getSaida();
      List list = new ArrayList();

      RegistroCampos registroCampos;
      (registroCampos = new RegistroCampos("ARQ_IRPF", "39")).getCampo("NR_REG").setValor("39");
      registroCampos.getCampo("NR_CPF").setValor(declaracao.getIdentificadorDeclaracao().getCpf().naoFormatado());
      registroCampos.getCampo("NR_PROCURADOR").setValor(saida.getCpfProcurador().naoFormatado());
      registroCampos.getCampo("NM_PROCURADOR").setValor(saida.getNomeProcurador().naoFormatado());
      registroCampos.getCampo("NM_END_PROCURADOR").setValor(saida.getEndProcurador().naoFormatado());
      registroCampos.getCampo("DT_NAORESIDENTE").setValor(saida.getDtCondicaoNaoResidente().naoFormatado());
      registroCampos.getCampo("DT_RESIDENTE").setValor(saida.getDtCondicaoResidente().naoFormatado());

      list.add(registroCampos);
      this.arquivo.incluirRegistros(list);
    }

    // Each variable-income list is written only when its collection is not empty. The false call
    // covers the holder collection and the true call the dependents'.
    if (!declaracao.getRendaVariavel().isVazio()) {
      this.arquivo.incluirRegistros(this.escritorRegistros.gerarRendaVariavel(declaracao, false));
    }
    if (!declaracao.getRendaVariavelDependente().isVazio()) {
      this.arquivo.incluirRegistros(this.escritorRegistros.gerarRendaVariavel(declaracao, true));
    }
    // Record 41 is built when the holder collection is not empty. The dependents' annual totals
    // are first merged into the holder's map, and each field is then read from the map by key.
    if (!declaracao.getRendaVariavel().isVazio()) {
      List registros41 = new ArrayList();
      RendaVariavel rendaVariavel = declaracao.getRendaVariavel();
      ColecaoRendaVariavelDependente rendaVariavelDependente = declaracao.getRendaVariavelDependente();
      Map totalAnual = rendaVariavel.obterTotalAnual();
      // adds the dependents' annual totals into the holder's map
      RendaVariavel.somarTotalAnual(totalAnual, rendaVariavelDependente.obterTotalAnual());
      RegistroCampos registro41;
      (registro41 = new RegistroCampos("ARQ_IRPF", "41")).getCampo("NR_REG").setValor("41");
      registro41.getCampo("NR_CPF").setValor(declaracao.getIdentificadorDeclaracao().getCpf().naoFormatado());
      registro41.getCampo("VR_RESULTLIQUIDO").setValor((Valor)totalAnual.get("TotalResultadosLiquidos"));
      registro41.getCampo("VR_RESULTNEGMESANTERIOR").setValor((Valor)totalAnual.get("TotalResultadosNegativos"));
      registro41.getCampo("VR_BASECALCULO").setValor((Valor)totalAnual.get("BaseCalculoImposto"));
      registro41.getCampo("VR_PREJUIZOCOMPENSAR").setValor((Valor)totalAnual.get("PrejuizoCompensar"));
      registro41.getCampo("VR_IMPOSTODEVIDO").setValor((Valor)totalAnual.get("ImpostoDevido"));
      registro41.getCampo("VR_CONSOL_IMPOSTOIMPOSTODEVIDO").setValor((Valor)totalAnual.get("ImpostoDevidoConsolidacao"));
      registro41.getCampo("VR_CONSOL_IRFONTEDAYTRMESANT").setValor((Valor)totalAnual.get("IRDayTradeMesesAnteriores"));
      registro41.getCampo("VR_CONSOL_IRFONTEDAYTRCOMPENSAR").setValor((Valor)totalAnual.get("IRDayTradeCompensar"));
      // The annual withheld-tax field is summed directly from the holder and dependents
      // collections, starting from an empty Valor, rather than read from the merged map.
      Valor impostoRetidoFonte;
      (impostoRetidoFonte = new Valor()).append('+', declaracao.getRendaVariavel().getTotalImpostoRetidoFonteLei11033());
      impostoRetidoFonte.append('+', declaracao.getRendaVariavelDependente().getTotalImpostoRetidoFonteLei11033());
      registro41.getCampo("VR_TOTALANUALIRFONTELEI11033").setValor(impostoRetidoFonte);
      registro41.getCampo("VR_CONSOL_IMPOSTOAPAGAR").setValor((Valor)totalAnual.get("TotalImpostoAPagar"));
      registros41.add(registro41);
      this.arquivo.incluirRegistros(registros41);
    }

    if (!declaracao.getFundosInvestimentos().isVazio()) {
      this.arquivo.incluirRegistros(this.escritorRegistros.gerarFundosInvestimentos(declaracao, false));
    }
    if (!declaracao.getFundosInvestimentosDependente().isVazio()) {
      this.arquivo.incluirRegistros(this.escritorRegistros.gerarFundosInvestimentos(declaracao, true));
    }
    // Record 43 follows the same pattern for investment funds. The dependents' totals are merged
    // into the holder map, and each field is then read under a key equal to its own field name.
    if (!declaracao.getFundosInvestimentos().isVazio()) {
      List registros43 = new ArrayList();
      FundosInvestimentos fundosInvestimentos;
      if (!(fundosInvestimentos = declaracao.getFundosInvestimentos()).isVazio()) {
        Map totalAnual = fundosInvestimentos.obterTotalAnual();
        RendaVariavel.somarTotalAnual(totalAnual, declaracao.getFundosInvestimentosDependente().obterTotalAnual());
        RegistroCampos registro43;
        (registro43 = new RegistroCampos("ARQ_IRPF", "43")).getCampo("NR_REG").setValor("43");
        registro43.getCampo("NR_CPF").setValor(declaracao.getIdentificadorDeclaracao().getCpf().naoFormatado());
        registro43.getCampo("VR_TOTALANUALRESULTADOLIQUIDOSRENDAVARIAVEL_FII")
          .setValor((Valor)totalAnual.get("VR_TOTALANUALRESULTADOLIQUIDOSRENDAVARIAVEL_FII"));
        registro43.getCampo("VR_TOTALANUALRESULTADONEGATIVOMESANTERIOR_FII")
          .setValor((Valor)totalAnual.get("VR_TOTALANUALRESULTADONEGATIVOMESANTERIOR_FII"));
        registro43.getCampo("VR_TOTALANUALBASECALCULOIMPOSTO_FII").setValor((Valor)totalAnual.get("VR_TOTALANUALBASECALCULOIMPOSTO_FII"));
        registro43.getCampo("VR_TOTALANUALPREJUIZOCOMPENSAR_FII").setValor((Valor)totalAnual.get("VR_TOTALANUALPREJUIZOCOMPENSAR_FII"));
        registro43.getCampo("VR_TOTALANUALIMPOSTODEVIDO_FII").setValor((Valor)totalAnual.get("VR_TOTALANUALIMPOSTODEVIDO_FII"));
        registro43.getCampo("VR_TOTALANUALIMPOSTOPAGAR_FII").setValor((Valor)totalAnual.get("VR_TOTALANUALIMPOSTOPAGAR_FII"));
        registro43.getCampo("VR_TOTALANUALIMPOSTORETIDONAFONTE_FII")
          .setValor((Valor)totalAnual.get("VR_TOTALANUALIMPOSTORETIDONAFONTE_FII"));
        registros43.add(registro43);
      }
      this.arquivo.incluirRegistros(registros43);
    }

    this.arquivo.incluirRegistros(EscritorRegistros.gerarRendPJExigSuspensaTitular(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarRendPJExigSuspensaDependentes(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarRendAcmTitular(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarRendAcmDependentes(declaracao));
    this.arquivo.incluirRegistros(this.escritorRegistros.gerarRendPF(declaracao));

    this.arquivo.incluirRegistros(EscritorRegistros.gerarImoveisAtividadeRural(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarReceitasDespesasAtividadeRural(declaracao));

    // Record 52 can appear zero, one or two times, once for each rural apuração that is not empty.
    // IN_EXTERIOR 0 carries the domestic figures with VR_RES1DOLAR 0, and IN_EXTERIOR 1 the
    // foreign ones with receipts and expenses 0. Both go into one list and one inclusion.
    List list9 = new ArrayList();
    AtividadeRural atividadeRural = declaracao.getAtividadeRural();
    ApuracaoResultadoBrasil apuracaoBrasil;
    if (!(apuracaoBrasil = atividadeRural.getBrasil().getApuracaoResultado()).isVazio()) {
      RegistroCampos registroCampos;
      (registroCampos = new RegistroCampos("ARQ_IRPF", "52")).getCampo("NR_REG").setValor("52");
      registroCampos.getCampo("IN_EXTERIOR").setValor(0);
      registroCampos.getCampo("NR_CPF").setValor(declaracao.getIdentificadorDeclaracao().getCpf().naoFormatado());
      registroCampos.getCampo("VR_RECTOTAL").setValor(apuracaoBrasil.getReceitaBrutaTotal());
      registroCampos.getCampo("VR_DESPTOTAL").setValor(apuracaoBrasil.getDespesaCusteio());
      registroCampos.getCampo("VR_RES1REAL").setValor(apuracaoBrasil.getResultadoI());
      registroCampos.getCampo("VR_PREJEXERCANT").setValor(apuracaoBrasil.getPrejuizoExercicioAnterior());
      registroCampos.getCampo("VR_COMP_PREJ_EXERC_ANT").setValor(apuracaoBrasil.getCompensacaoPrejuizoExerciciosAnteriores());
      registroCampos.getCampo("VR_OPCAO").setValor(apuracaoBrasil.getLimiteVintePorCentoReceitaBruta());
      registroCampos.getCampo("VR_RESTRIB").setValor(apuracaoBrasil.getResultadoTributavel());
      registroCampos.getCampo("VR_PREJUIZO").setValor(apuracaoBrasil.getPrejuizoCompensar());
      registroCampos.getCampo("VR_RECVENDAFUTURA").setValor(apuracaoBrasil.getReceitaRecebidaContaVenda());
      registroCampos.getCampo("VR_ADIANT").setValor(apuracaoBrasil.getValorAdiantamento());
      registroCampos.getCampo("VR_RESNAOTRIBAR").setValor(apuracaoBrasil.getResultadoNaoTributavel());
      registroCampos.getCampo("VR_RES1DOLAR").setValor(0);
      registroCampos.getCampo("IN_OPC_APURRESTRIB").setValor(apuracaoBrasil
          .getOpcaoFormaApuracao().naoFormatado());

      list9.add(registroCampos);
    }

    ApuracaoResultadoExterior apuracao;
    if (!(apuracao = atividadeRural.getExterior().getApuracaoResultado()).isVazio()) {
      RegistroCampos registroCampos;
      (registroCampos = new RegistroCampos("ARQ_IRPF", "52")).getCampo("NR_REG").setValor("52");
      registroCampos.getCampo("NR_CPF").setValor(declaracao.getIdentificadorDeclaracao().getCpf().naoFormatado());
      registroCampos.getCampo("IN_EXTERIOR").setValor(1);
      registroCampos.getCampo("VR_RECTOTAL").setValor(0);
      registroCampos.getCampo("VR_DESPTOTAL").setValor(0);
      registroCampos.getCampo("VR_RES1REAL").setValor(apuracao.getResultadoI_EmReais());
      registroCampos.getCampo("VR_PREJEXERCANT").setValor(apuracao.getPrejuizoExercicioAnterior());
      registroCampos.getCampo("VR_COMP_PREJ_EXERC_ANT").setValor(apuracao.getCompensacaoPrejuizoExerciciosAnteriores());
      registroCampos.getCampo("VR_OPCAO").setValor(apuracao.getLimiteVintePorCentoReceitaBruta());
      registroCampos.getCampo("VR_RESTRIB").setValor(apuracao.getResultadoTributavel());
      registroCampos.getCampo("VR_PREJUIZO").setValor(apuracao.getPrejuizoCompensar());
      registroCampos.getCampo("VR_RECVENDAFUTURA").setValor(apuracao.getReceitaRecebidaContaVenda());
      registroCampos.getCampo("VR_ADIANT").setValor(apuracao.getValorAdiantamento());
      registroCampos.getCampo("VR_RESNAOTRIBAR").setValor(apuracao.getResultadoNaoTributavel());
      registroCampos.getCampo("VR_RES1DOLAR").setValor(apuracao.getResultadoI_EmDolar());
      registroCampos.getCampo("IN_OPC_APURRESTRIB").setValor(apuracao
          .getOpcaoFormaApuracao().naoFormatado());

      list9.add(registroCampos);
    }
    this.arquivo.incluirRegistros(list9);

    this.arquivo.incluirRegistros(this.escritorRegistros.gerarMovimentacaoRebanho(declaracao));

    // Rural assets and debts are each generated twice, with 0 and then 1, into one shared list, so
    // a single inclusion writes both sets.
    ArrayList bensAtividadeRural = new ArrayList();
    EscritorRegistros.gerarBensAtividadeRural(declaracao, 0, bensAtividadeRural);
    EscritorRegistros.gerarBensAtividadeRural(declaracao, 1, bensAtividadeRural);
    this.arquivo.incluirRegistros(bensAtividadeRural);

    ArrayList dividasAtividadeRural = new ArrayList();
    EscritorRegistros.gerarDividasAtividadeRural(declaracao, 0, dividasAtividadeRural);
    EscritorRegistros.gerarDividasAtividadeRural(declaracao, 1, dividasAtividadeRural);
    this.arquivo.incluirRegistros(dividasAtividadeRural);

    this.arquivo.incluirRegistros(EscritorRegistros.gerarAtividadeRuralExterior(declaracao));

    // Estate assets and debts are written only for an espólio.
    if (declaracao.getIdentificadorDeclaracao().isEspolio()) {
      this.arquivo.incluirRegistros(EscritorRegistros.gerarBensEspolio(declaracao));
      this.arquivo.incluirRegistros(EscritorRegistros.gerarDividasEspolio(declaracao));
    }
    // Capital-gain participation and declarant totals are recalculated right before their records
    // are generated, as in importarDeclaracao after reading.
    declaracao.getGanhosDeCapital().getParticipacoesSocietarias().calculaTotal(declaracao);

    declaracao.getGanhosDeCapital().getDeclarantes().calculaTotal(declaracao);

    this.arquivo.incluirRegistros(EscritorRegistros.gerarGanhosCapitalDeclarantes(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarGanhosCapitalAlienacoes(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarGanhosCapitalParcelas(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarGanhosCapitalAdquirentes(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarGanhosCapitalParticipacoes(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarGanhosCapitalApuracao(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarGanhosCapitalCalculo(declaracao));

    this.arquivo.incluirRegistros(this.escritorRegistros.gerarGanhosCapitalImposto(declaracao));

    this.arquivo.incluirRegistros(this.escritorRegistros.gerarGanhosCapitalConsolidacao(declaracao));

    this.arquivo.incluirRegistros(this.escritorRegistros.gerarGanhosCapitalTotais(declaracao));

    this.arquivo.incluirRegistros(EscritorRegistros.gerarGanhosCapitalBensMoveis(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarGanhosCapitalImoveis(declaracao));

    this.arquivo.incluirRegistros(this.escritorRegistros.gerarGanhosCapitalParticipacoesSocietarias(declaracao));

    // Foreign-currency totals are likewise recalculated just before the foreign-currency
    // generators run.
    declaracao.getMoedaEstrangeira().getColecaoDadoConsolidadoGeral().calculaTotal(declaracao);

    declaracao.getMoedaEstrangeira().getEspecie().calculaTotal(declaracao);
    this.arquivo.incluirRegistros(EscritorRegistros.gerarMoedaEstrangeiraBens(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarMoedaEstrangeiraIdentificacao(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarMoedaEstrangeiraOperacoes(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarMoedaEstrangeiraAlienacoes(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarMoedaEstrangeiraApuracao(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarMoedaEstrangeiraGanhos(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarMoedaEstrangeiraConsolidacao(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarMoedaEstrangeiraTotais(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarMoedaEstrangeiraEspecie(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarMoedaEstrangeiraEspecieOperacoes(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarMoedaEstrangeiraEspecieApuracao(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarMoedaEstrangeiraEspecieConsolidacao(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarMoedaEstrangeiraEspecieTotais(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarMoedaEstrangeiraImposto(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarMoedaEstrangeiraResumo(declaracao));
    // The demonstratives for holder and dependents come after the foreign-currency sections, and
    // rendSocio is the last list added before finalizarGravacao.
    this.arquivo.incluirRegistros(EscritorRegistros.gerarDemonstrativoTitular(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarDemonstrativoDependentes(declaracao));

    this.arquivo.incluirRegistros(this.escritorRegistros.gerarDoacoesCrianca(declaracao));
    this.arquivo.incluirRegistros(this.escritorRegistros.gerarDoacoesIdoso(declaracao));
    this.arquivo.incluirRegistros(this.escritorRegistros.gerarDoacoesCultura(declaracao));
    this.arquivo.incluirRegistros(this.escritorRegistros.gerarDoacoesAudiovisual(declaracao));
    this.arquivo.incluirRegistros(this.escritorRegistros.gerarDoacoesDesporto(declaracao));

    this.arquivo.incluirRegistros(EscritorRegistros.gerarTotaisGerais());

    this.arquivo.incluirRegistros(EscritorRegistros.gerarTrailler());
    this.arquivo.incluirRegistros(this.escritorRegistros.gerarAposentadoria(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarRegistrosReservados());
    this.arquivo.incluirRegistros(EscritorRegistros.gerarDoacoesEleitorais(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarOutrasDoacoes(declaracao));
    this.arquivo.incluirRegistros(EscritorRegistros.gerarRendSocio(declaracao));
    // This is the last call; gravarRascunho and gravarCompleta continue with
    // criarArquivoTemporario after it.
    this.arquivo.finalizarGravacao(declaracao.getIdentificadorDeclaracao().getCpf().naoFormatado());
  }

  /**
   * Seeds the declaration stored for identificador's CPF from the loaded file. It copies taxpayer
   * details, carries asset and debt values over as previous-period values, and rebuilds spouse,
   * dependents, alimentandos, paying sources, payments, auxiliary tables and rural data. Most
   * lists are cleared and rebuilt, and the retification data is cleared. It ends by saving by CPF
   * and clearing the facade cache.
   */
  public final void importarDadosArquivo(IdentificadorDeclaracao identificador, DemonstrativeKind tipoDemonstrativo) {
    // The flag passed to importarDadosBasicos is false only when the path's extension is ".F2B" in
    // any letter case. For example, a file ending ".f2b" gives false and one ending ".DEC" gives
    // true.
    this.arquivo.importarDadosBasicos(identificador, !UtilitariosArquivo.extraiExtensaoAquivo(this.caminho.getPath()).toUpperCase().equals(".F2B"));

    DeclaracaoIRPF declaracao = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(identificador.getCpf().naoFormatado());

    List registros16 = this.arquivo.getRegistros("16");
    Contribuinte contribuinte = declaracao.getContribuinte();
    // Only the first record 16 is used; an empty list makes get(0) throw.
    RegistroCampos registroCampos3 = (RegistroCampos)registros16.get(0);

    String tituloEleitor;
    // The voter registration is copied only when it is made of digits alone. "12345" is kept; ""
    // or "12 345" leaves the field unchanged.
    if ((tituloEleitor = registroCampos3.getCampo("NR_TITELEITOR").asString()).matches("\\d+")) {
      contribuinte.getTituloEleitor().setConteudo(tituloEleitor);
    }
    contribuinte.getDataNascimento().setConteudo(registroCampos3
        .getCampo("DT_NASCIM").asString());

    // An espólio always gets nature-of-occupation code "81"; every other type takes CD_NATUR from
    // the file.
    if (identificador.isEspolio()) {
      contribuinte.getNaturezaOcupacao().setConteudo("81");
    } else {
      contribuinte.getNaturezaOcupacao().setConteudo(
          registroCampos3.getCampo("CD_NATUR").asString());
    }

    contribuinte.getOcupacaoPrincipal().setConteudo(registroCampos3
        .getCampo("CD_OCUP").asString());
    contribuinte.getTipoLogradouro().setConteudo(registroCampos3
        .getCampo("TIP_LOGRA").asString());

    contribuinte.getRegistroProfissional().setConteudo(registroCampos3
        .getCampo("NR_REGISTRO_PROFISSIONAL").asString());

    // UF "EX" after trimming marks an address abroad, which fills the foreign address fields, DDI
    // and email. Otherwise the Brazilian fields, phones and country "105" are set. Phone prefixes
    // keep only digits and whitespace, so "(61)" becomes "61".
    if (registroCampos3.getCampo("SG_UF").asString().trim().equals("EX")) {
      contribuinte.getExterior().setConteudo(Logico.SIM);
      contribuinte.getPais().setConteudo(registroCampos3.getCampo("CD_PAIS").asString());
      contribuinte.getCodigoExterior().setConteudo(registroCampos3
          .getCampo("CD_EX").asString());
      contribuinte.getCidade().setConteudo(registroCampos3
          .getCampo("NM_MUNICIP").asString());
      contribuinte.getLogradouroExt().setConteudo(registroCampos3
          .getCampo("NM_LOGRA").asString());
      contribuinte.getNumeroExt().setConteudo(registroCampos3
          .getCampo("NR_NUMERO").asString());
      contribuinte.getBairroExt().setConteudo(registroCampos3
          .getCampo("NM_BAIRRO").asString());
      contribuinte.getComplementoExt().setConteudo(registroCampos3
          .getCampo("NM_COMPLEM").asString());
      contribuinte.getCepExt().setConteudo(registroCampos3
          .getCampo("NR_CEP").asString());
      contribuinte.getDdi().setConteudo(registroCampos3
          .getCampo("NR_DDD_TELEFONE").asString().replaceAll("[^\\d\\s]", ""));
      contribuinte.getTelefoneExt().setConteudo(registroCampos3
          .getCampo("NR_TELEFONE").asString());
      contribuinte.getEmail().setConteudo(registroCampos3
          .getCampo("NM_EMAIL").asString());
    } else {
      contribuinte.getExterior().setConteudo(Logico.NAO);
      contribuinte.getUf().setConteudo(registroCampos3
          .getCampo("SG_UF").asString());
      contribuinte.getMunicipio().setConteudo(registroCampos3
          .getCampo("CD_MUNICIP").asString());
      contribuinte.getPais().setConteudo("105");
      contribuinte.getLogradouro().setConteudo(registroCampos3
          .getCampo("NM_LOGRA").asString());
      contribuinte.getNumero().setConteudo(registroCampos3
          .getCampo("NR_NUMERO").asString());
      contribuinte.getBairro().setConteudo(registroCampos3
          .getCampo("NM_BAIRRO").asString());
      contribuinte.getComplemento().setConteudo(registroCampos3
          .getCampo("NM_COMPLEM").asString());
      contribuinte.getCep().setConteudo(registroCampos3
          .getCampo("NR_CEP").asString());
      contribuinte.getDdd().setConteudo(registroCampos3
          .getCampo("NR_DDD_TELEFONE").asString().replaceAll("[^\\d\\s]", ""));
      contribuinte.getTelefone().setConteudo(registroCampos3
          .getCampo("NR_TELEFONE").asString());
      contribuinte.getDddCelular().setConteudo(registroCampos3
          .getCampo("NR_DDD_CELULAR").asString());
      contribuinte.getCelular().setConteudo(registroCampos3
          .getCampo("NR_CELULAR").asString());
      contribuinte.getEmail().setConteudo(registroCampos3
          .getCampo("NM_EMAIL").asString());
    }

    List registros = this.arquivo.getRegistros("27");
    // Assets are rebuilt from record 27 after clearing, keeping only entries whose VR_ATUAL is
    // above zero. That amount becomes the previous-period value and the current value is cleared.
    // Example: VR_ATUAL 80.000,00 gives valorExercicioAnterior 80.000,00 and an empty current
    // value, while 0,00 skips the entry.
    declaracao.getBens().itens().clear();
    for (int i = 0; i < registros.size(); i++) {
      RegistroCampos registroCampos1;
      if ((registroCampos1 = (RegistroCampos)registros.get(i)).getCampo("VR_ATUAL").asValor().comparacao(">", "0,00")) {
        Bem bem;
        (bem = declaracao.getBens().instanciaNovoObjeto()).getDiscriminacao().setConteudo(registroCampos1.getCampo("TX_BEM").asString());
        bem.getCodigo().setConteudo(registroCampos1.getCampo("CD_BEM").asString());
        bem.getValorExercicioAnterior().setConteudo(registroCampos1.getCampo("VR_ATUAL").asValor());
        bem.getValorExercicioAtual().clear();

        // IN_EXTERIOR 1 takes CD_PAIS; any other value sets country "105".
        if (registroCampos1.getCampo("IN_EXTERIOR").asInteger() == 1) {
          bem.getPais().setConteudo(registroCampos1.getCampo("CD_PAIS").asString());
        } else {
          bem.getPais().setConteudo("105");
        }

        declaracao.getBens().itens().add(bem);
      }
    }

    registros = this.arquivo.getRegistros("28");
    // Debts follow the same positive-VR_ATUAL rule, using TX_DIV and CD_DIV, and carry no country.
    declaracao.getDividas().itens().clear();
    for (int i = 0; i < registros.size(); i++) {
      RegistroCampos registroCampos1;
      if ((registroCampos1 = (RegistroCampos)registros.get(i)).getCampo("VR_ATUAL").asValor().comparacao(">", "0,00")) {
        Divida divida;
        (divida = declaracao.getDividas().instanciaNovoObjeto()).getDiscriminacao().setConteudo(registroCampos1.getCampo("TX_DIV").asString());
        divida.getCodigo().setConteudo(registroCampos1.getCampo("CD_DIV").asString());
        divida.getValorExercicioAnterior().setConteudo(registroCampos1.getCampo("VR_ATUAL").asValor());
        divida.getValorExercicioAtual().clear();

        declaracao.getDividas().itens().add(divida);
      }
    }

    // The spouse CPF is skipped for an espólio demonstrative. The spouse flag is set to SIM only
    // when the copied CPF is non-empty, and it is never reset to NAO here.
    if (!tipoDemonstrativo.equals(DemonstrativeKind.ESPOLIO)) {
      registros = this.arquivo.getRegistros("29");
      if (registros.size() > 0) {
        RegistroCampos registroCampos = (RegistroCampos)registros.get(0);
        declaracao.getContribuinte().getCpfConjuge().setConteudo(registroCampos.getCampo("NR_CONJ").asString());
        if (declaracao.getContribuinte().getCpfConjuge().naoFormatado().length() > 0) {
          declaracao.getContribuinte().getConjuge().setConteudo(Logico.SIM);
        }
      }
    }

    registros = this.arquivo.getRegistros("25");
    // Dependents and alimentandos are rebuilt with their NR_CHAVE keys before the payments below.
    // Each payment's NR_CHAVE_DEPEND is resolved through getNomeDependenteOuAlimentandoPorChave.
    declaracao.getDependentes().itens().clear();
    for (int i = 0; i < registros.size(); i++) {
      Dependente dependente = new Dependente(declaracao);
      RegistroCampos registroCampos = (RegistroCampos)registros.get(i);
      dependente.setChave(registroCampos.getCampo("NR_CHAVE").asString());
      dependente.getNome().setConteudo(registroCampos.getCampo("NM_DEPEND").asString());
      dependente.getDataNascimento().setConteudo(registroCampos.getCampo("DT_NASCIM").asString());
      dependente.getCpfDependente().setConteudo(registroCampos.getCampo("NI_DEPEND").asString());

      declaracao.getDependentes().itens().add(dependente);
    }

    registros = this.arquivo.getRegistros("35");
    declaracao.getAlimentandos().itens().clear();
    for (int i = 0; i < registros.size(); i++) {
      Alimentando alimentando = new Alimentando(declaracao);
      RegistroCampos registroCampos = (RegistroCampos)registros.get(i);
      alimentando.setChave(registroCampos.getCampo("NR_CHAVE").asString());
      alimentando.getNome().setConteudo(registroCampos.getCampo("NM_NOME").asString());
      alimentando.getDtNascimento().setConteudo(registroCampos.getCampo("DT_NASCIM").asString());
      alimentando.getCpf().setConteudo(registroCampos.getCampo("NI_ALIMENTANDO").asString());
      alimentando
        .getResidente()
        .setConteudo(registroCampos.getCampo("INDICADOR_RESIDENC")
          .asString());

      declaracao.getAlimentandos().itens().add(alimentando);
    }

    // Paying sources keep only identifier and name. Holder sources come from record 21;
    // dependents' sources come from record 32, together with the beneficiary CPF.
    registros = this.arquivo.getRegistros("21");
    declaracao.getRendPJ().getColecaoRendPJTitular().itens().clear();
    for (int i = 0; i < registros.size(); i++) {
      RendPJTitular rendPJ = new RendPJTitular(declaracao.getIdentificadorDeclaracao());
      RegistroCampos registroCampos = (RegistroCampos)registros.get(i);
      rendPJ.getNIFontePagadora().setConteudo(registroCampos.getCampo("NR_PAGADOR").asString());
      rendPJ.getNomeFontePagadora().setConteudo(registroCampos.getCampo("NM_PAGADOR").asString());
      declaracao.getRendPJ().getColecaoRendPJTitular().itens().add(rendPJ);
    }

    registros = this.arquivo.getRegistros("32");
    declaracao.getRendPJ().getColecaoRendPJDependente().itens().clear();
    for (int i = 0; i < registros.size(); i++) {
      RendPJDependente rendPJDependente = new RendPJDependente(declaracao);
      RegistroCampos registroCampos;
      rendPJDependente.getCpfDependente().setConteudo((registroCampos = (RegistroCampos)registros.get(i)).getCampo("CPF_BENEF").asString());
      rendPJDependente.getNIFontePagadora().setConteudo(registroCampos.getCampo("NR_PAGADOR").asString());
      rendPJDependente.getNomeFontePagadora().setConteudo(registroCampos.getCampo("NM_PAGADOR").asString());

      declaracao.getRendPJ().getColecaoRendPJDependente().itens().add(rendPJDependente);
    }

    registros = this.arquivo.getRegistros("26");
    // Payments are cleared and rebuilt only when record 26 has entries; an empty list keeps the
    // declaration's current payments.
    if (registros.size() > 0) {
      declaracao.getPagamentos().itens().clear();

      for (int i = 0; i < registros.size(); i++) {
        RegistroCampos registroCampos = (RegistroCampos)registros.get(i);
        Pagamento pagamento;
        (pagamento = declaracao.getPagamentos().instanciaNovoObjeto()).getNiBeneficiario()
          .setConteudo(registroCampos.getCampo("NR_BENEF").asString());
        pagamento.getNitEmpregadoDomestico().setConteudo(registroCampos.getCampo("NR_NIT").asString());
        pagamento.getNomeBeneficiario().setConteudo(registroCampos.getCampo("NM_BENEF").asString());
        pagamento.getCodigo().setConteudo(registroCampos.getCampo("CD_PAGTO").asString());
        pagamento.getTipo().setConteudo(registroCampos.getCampo("IN_TIPO_PGTO").asString());
        pagamento.getDependenteOuAlimentando()
          .setConteudo(declaracao.getNomeDependenteOuAlimentandoPorChave(pagamento, registroCampos
              .getCampo("NR_CHAVE_DEPEND").asString()));

        declaracao.getPagamentos().itens().add(pagamento);
      }
    }

    // Record 30 fills the espólio inventariante fields from its first entry, whatever the
    // declaration type.
    registros = this.arquivo.getRegistros("30");
    if (registros.size() > 0) {
      RegistroCampos registroCampos = (RegistroCampos)registros.get(0);
      declaracao.getEspolio().getNomeInventariante().setConteudo(registroCampos.getCampo("NM_INVENT").asString());
      declaracao.getEspolio().getEndInventariante().setConteudo(registroCampos.getCampo("NM_END_INVENT").asString());
      declaracao.getEspolio().getCpfInventariante().setConteudo(registroCampos.getCampo("NR_INVENT").asString());
    }

    registros = this.arquivo.getRegistros("33");
    // Each auxiliary table is cleared and refilled. Beneficiary type "T" becomes "Titular", "D"
    // becomes "Dependente", and anything else an empty string. Record 33 reads the type from
    // NR_TIPO; the other tables use IN_TIPO.
    declaracao.getRendIsentos().getLucroRecebidoQuadroAuxiliar().itens().clear();
    for (int i = 0; i < registros.size(); i++) {
      RegistroCampos registroCampos = (RegistroCampos)registros.get(i);
      ItemQuadroTransporteDetalhado quadro = declaracao.getRendIsentos().getLucroRecebidoQuadroAuxiliar().instanciaNovoObjeto();
      String tipoBeneficiario = registroCampos.getCampo("NR_TIPO").asString();
      quadro.getTipoBeneficiario().setConteudo(tipoBeneficiario.equals("T") ? "Titular" : (tipoBeneficiario.equals("D") ? "Dependente" : ""));
      quadro.getCpfBeneficiario().setConteudo(registroCampos.getCampo("NR_CPF_BENEFIC").asString());
      quadro.getCnpjEmpresa().setConteudo(registroCampos.getCampo("NR_PAGADORA").asString());
      quadro.getNomeFonte().setConteudo(registroCampos.getCampo("NM_NOME").asString());

      declaracao.getRendIsentos().getLucroRecebidoQuadroAuxiliar().itens().add(quadro);
    }

    registros = this.arquivo.getRegistros("88");
    declaracao.getRendIsentos().getParcIsentaAposentadoriaQuadroAuxiliar().itens().clear();
    for (int j = 0; j < registros.size(); j++) {
      RegistroCampos registroCampos = (RegistroCampos)registros.get(j);
      ItemQuadroTransporteDetalhado quadro = declaracao.getRendIsentos().getParcIsentaAposentadoriaQuadroAuxiliar().instanciaNovoObjeto();
      String tipoBeneficiario = registroCampos.getCampo("IN_TIPO").asString();
      quadro.getTipoBeneficiario().setConteudo(tipoBeneficiario.equals("T") ? "Titular" : (tipoBeneficiario.equals("D") ? "Dependente" : ""));
      quadro.getCpfBeneficiario().setConteudo(registroCampos.getCampo("NR_CPF_BENEFIC").asString());
      quadro.getCnpjEmpresa().setConteudo(registroCampos.getCampo("NR_PAGADORA").asString());
      quadro.getNomeFonte().setConteudo(registroCampos.getCampo("NM_NOME").asString());

      declaracao.getRendIsentos().getParcIsentaAposentadoriaQuadroAuxiliar().itens().add(quadro);
    }

    registros = this.arquivo.getRegistros("31");
    // The pension table from record 31 stores the payer under getNiEmpresa; the other tables use
    // getCnpjEmpresa.
    declaracao.getRendIsentos().getPensaoQuadroAuxiliar().itens().clear();
    for (int i = 0; i < registros.size(); i++) {
      RegistroCampos registroCampos = (RegistroCampos)registros.get(i);
      ItemQuadroPensaoMolestiaGrave quadro = declaracao.getRendIsentos().getPensaoQuadroAuxiliar().instanciaNovoObjeto();
      String tipoBeneficiario = registroCampos.getCampo("IN_TIPO").asString();
      quadro.getTipoBeneficiario().setConteudo(tipoBeneficiario.equals("T") ? "Titular" : (tipoBeneficiario.equals("D") ? "Dependente" : ""));
      quadro.getCpfBeneficiario().setConteudo(registroCampos.getCampo("NR_CPF_BENEFIC").asString());
      quadro.getNiEmpresa().setConteudo(registroCampos.getCampo("NR_PAGADORA").asString());
      quadro.getNomeFonte().setConteudo(registroCampos.getCampo("NM_NOME").asString());

      declaracao.getRendIsentos().getPensaoQuadroAuxiliar().itens().add(quadro);
    }

    registros = this.arquivo.getRegistros("98");
    declaracao.getRendIsentos().getPoupancaQuadroAuxiliar().itens().clear();
    for (int m = 0; m < registros.size(); m++) {
      RegistroCampos registroCampos = (RegistroCampos)registros.get(m);
      ItemQuadroTransporteDetalhado quadro = declaracao.getRendIsentos().getPoupancaQuadroAuxiliar().instanciaNovoObjeto();
      String tipoBeneficiario = registroCampos.getCampo("IN_TIPO").asString();
      quadro.getTipoBeneficiario().setConteudo(tipoBeneficiario.equals("T") ? "Titular" : (tipoBeneficiario.equals("D") ? "Dependente" : ""));
      quadro.getCpfBeneficiario().setConteudo(registroCampos.getCampo("NR_CPF_BENEFIC").asString());
      quadro.getCnpjEmpresa().setConteudo(registroCampos.getCampo("NR_PAGADORA").asString());
      quadro.getNomeFonte().setConteudo(registroCampos.getCampo("NM_NOME").asString());

      declaracao.getRendIsentos().getPoupancaQuadroAuxiliar().itens().add(quadro);
    }

    registros = this.arquivo.getRegistros("89");
    declaracao.getRendIsentos().getRendSocioQuadroAuxiliar().itens().clear();
    for (int n = 0; n < registros.size(); n++) {
      RegistroCampos registroCampos = (RegistroCampos)registros.get(n);
      ItemQuadroTransporteDetalhado quadro = declaracao.getRendIsentos().getRendSocioQuadroAuxiliar().instanciaNovoObjeto();
      String tipoBeneficiario = registroCampos.getCampo("IN_TIPO").asString();
      quadro.getTipoBeneficiario().setConteudo(tipoBeneficiario.equals("T") ? "Titular" : (tipoBeneficiario.equals("D") ? "Dependente" : ""));
      quadro.getCpfBeneficiario().setConteudo(registroCampos.getCampo("NR_CPF_BENEFIC").asString());
      quadro.getCnpjEmpresa().setConteudo(registroCampos.getCampo("NR_PAGADORA").asString());
      quadro.getNomeFonte().setConteudo(registroCampos.getCampo("NM_NOME").asString());

      declaracao.getRendIsentos().getRendSocioQuadroAuxiliar().itens().add(quadro);
    }

    registros = this.arquivo.getRegistros("99");
    declaracao.getRendTributacaoExclusiva().getRendAplicacoesQuadroAuxiliar().itens().clear();
    for (int i1 = 0; i1 < registros.size(); i1++) {
      RegistroCampos registroCampos = (RegistroCampos)registros.get(i1);
      ItemQuadroTransporteDetalhado quadro = declaracao.getRendTributacaoExclusiva().getRendAplicacoesQuadroAuxiliar().instanciaNovoObjeto();
      String tipoBeneficiario = registroCampos.getCampo("IN_TIPO").asString();
      quadro.getTipoBeneficiario().setConteudo(tipoBeneficiario.equals("T") ? "Titular" : (tipoBeneficiario.equals("D") ? "Dependente" : ""));
      quadro.getCpfBeneficiario().setConteudo(registroCampos.getCampo("NR_CPF_BENEFIC").asString());
      quadro.getCnpjEmpresa().setConteudo(registroCampos.getCampo("NR_PAGADORA").asString());
      quadro.getNomeFonte().setConteudo(registroCampos.getCampo("NM_NOME").asString());

      declaracao.getRendTributacaoExclusiva()
        .getRendAplicacoesQuadroAuxiliar()
        .itens().add(quadro);
    }

    registros = this.arquivo.getRegistros("95");
    declaracao.getRendTributacaoExclusiva().getJurosCapitalProprioQuadroAuxiliar().itens().clear();
    for (int i2 = 0; i2 < registros.size(); i2++) {
      RegistroCampos registroCampos = (RegistroCampos)registros.get(i2);
      ItemQuadroTransporteDetalhado quadro = declaracao.getRendTributacaoExclusiva().getJurosCapitalProprioQuadroAuxiliar().instanciaNovoObjeto();
      String tipoBeneficiario = registroCampos.getCampo("IN_TIPO").asString();
      quadro.getTipoBeneficiario().setConteudo(tipoBeneficiario.equals("T") ? "Titular" : (tipoBeneficiario.equals("D") ? "Dependente" : ""));
      quadro.getCpfBeneficiario().setConteudo(registroCampos.getCampo("NR_CPF_BENEFIC").asString());
      quadro.getCnpjEmpresa().setConteudo(registroCampos.getCampo("NR_PAGADORA").asString());
      quadro.getNomeFonte().setConteudo(registroCampos.getCampo("NM_NOME")
          .asString());

      declaracao.getRendTributacaoExclusiva()
        .getJurosCapitalProprioQuadroAuxiliar()
        .itens().add(quadro);
    }

    registros = this.arquivo.getRegistros("96");
    declaracao.getRendTributacaoExclusiva().getParticipacaoLucrosResultadosQuadroAuxiliar().itens().clear();
    for (int i3 = 0; i3 < registros.size(); i3++) {
      RegistroCampos registroCampos = (RegistroCampos)registros.get(i3);
      ItemQuadroTransporteDetalhado quadro = declaracao.getRendTributacaoExclusiva().getParticipacaoLucrosResultadosQuadroAuxiliar().instanciaNovoObjeto();
      String tipoBeneficiario = registroCampos.getCampo("IN_TIPO").asString();
      quadro.getTipoBeneficiario().setConteudo(tipoBeneficiario.equals("T") ? "Titular" : (tipoBeneficiario.equals("D") ? "Dependente" : ""));
      quadro.getCpfBeneficiario().setConteudo(registroCampos.getCampo("NR_CPF_BENEFIC").asString());
      quadro.getCnpjEmpresa().setConteudo(registroCampos.getCampo("NR_PAGADORA").asString());
      quadro.getNomeFonte().setConteudo(registroCampos.getCampo("NM_NOME")
          .asString());

      declaracao.getRendTributacaoExclusiva()
        .getParticipacaoLucrosResultadosQuadroAuxiliar()
        .itens().add(quadro);
    }

    // Retification flag, original receipt number and the different-address indicator are cleared
    // rather than carried over.
    identificador.getDeclaracaoRetificadora().clear();
    identificador.getNumReciboDecRetif().clear();
    declaracao.getIdentificadorDeclaracao().getEnderecoDiferente().clear();

    // IN_EXTERIOR "0" sends a rural property to the Brazil collection and any other value to the
    // exterior one. Code, exploration condition, area, location, name and share are copied, and
    // the NIRF from NR_INCRA is set only on Brazil items, after they are added.
    registros = this.arquivo.getRegistros("50");
    declaracao.getAtividadeRural().getBrasil().getIdentificacaoImovel().itens().clear();
    declaracao.getAtividadeRural().getExterior().getIdentificacaoImovel().itens().clear();
    for (int i4 = 0; i4 < registros.size(); i4++) {
      RegistroCampos registroCampos = (RegistroCampos)registros.get(i4);
      ImovelAR imovelAR1;
      if (registroCampos.getCampo("IN_EXTERIOR").asString().equals("0")) {
        imovelAR1 = declaracao.getAtividadeRural().getBrasil().getIdentificacaoImovel().instanciaNovoObjeto();
      } else {
        imovelAR1 = declaracao.getAtividadeRural().getExterior().getIdentificacaoImovel().instanciaNovoObjeto();
      }

      imovelAR1.getCodigo().setConteudo(registroCampos.getCampo("CD_ATIV")
          .asString());
      imovelAR1.getCondicaoExploracao().setConteudo(registroCampos.getCampo("CD_EXPLOR").asString());
      imovelAR1.getArea().setConteudo(registroCampos.getCampo("QT_AREA").asValor());
      imovelAR1.getLocalizacao().setConteudo(registroCampos.getCampo("NM_LOCAL").asString());
      imovelAR1.getNome().setConteudo(registroCampos.getCampo("NM_IMOVEL").asString());
      imovelAR1.getParticipacao().setConteudo(registroCampos.getCampo("PC_PARTIC").asValor());

      if (imovelAR1 instanceof ImovelARBrasil) {
        declaracao.getAtividadeRural().getBrasil().getIdentificacaoImovel().itens()
          .add((ImovelARBrasil)imovelAR1);
        ((ImovelARBrasil)imovelAR1).getNirf().setConteudo(registroCampos.getCampo("NR_INCRA").asString());
      } else {
        declaracao.getAtividadeRural().getExterior().getIdentificacaoImovel().itens().add(imovelAR1);
      }
    }

    // Only VR_PREJUIZO is taken from record 52. After both apurações are cleared, it is stored as
    // the previous-period loss of the Brazil or exterior apuração, routed by IN_EXTERIOR.
    registros = this.arquivo.getRegistros("52");
    declaracao.getAtividadeRural().getBrasil().getApuracaoResultado().clear();
    declaracao.getAtividadeRural().getExterior().getApuracaoResultado().clear();

    for (int i5 = 0; i5 < registros.size(); i5++) {
      RegistroCampos registroCampos = (RegistroCampos)registros.get(i5);
      if (registroCampos.getCampo("IN_EXTERIOR").asString().equals("0")) {
        declaracao.getAtividadeRural().getBrasil().getApuracaoResultado()
          .getPrejuizoExercicioAnterior()
          .setConteudo(registroCampos.getCampo("VR_PREJUIZO").asValor());
      } else {
        declaracao.getAtividadeRural().getExterior().getApuracaoResultado()
          .getPrejuizoExercicioAnterior()
          .setConteudo(registroCampos.getCampo("VR_PREJUIZO").asValor());
      }
    }

    // Rural assets go into one shared collection with code, description and country; no amount is
    // copied.
    registros = this.arquivo.getRegistros("54");
    declaracao.getAtividadeRural().getBens().itens().clear();
    for (int i6 = 0; i6 < registros.size(); i6++) {
      RegistroCampos registroCampos = (RegistroCampos)registros.get(i6);
      BemAR bemAR;
      (bemAR = declaracao.getAtividadeRural().getBens().instanciaNovoObjeto()).getCodigo().setConteudo(registroCampos
          .getCampo("CD_BEMAR").asString());
      bemAR.getDiscriminacao().setConteudo(registroCampos.getCampo("TX_BEM").asString());
      bemAR.getPais().setConteudo(registroCampos.getCampo("CD_PAIS").asString());

      declaracao.getAtividadeRural().getBens().itens().add(bemAR);
    }

    registros = this.arquivo.getRegistros("55");
    declaracao.getAtividadeRural().getBrasil().getDividas().itens().clear();
    declaracao.getAtividadeRural().getExterior().getDividas().itens().clear();

    // A rural debt is kept only when VR_DIVATU is not empty. Its amount is stored as debts
    // contracted up to the previous period, and the debt is routed by IN_EXTERIOR like the
    // properties.
    for (int i7 = 0; i7 < registros.size(); i7++) {
      DividaAR dividaAR = new DividaAR();
      RegistroCampos registroCampos = (RegistroCampos)registros.get(i7);
      Valor valorExercAnt = new Valor();

      if (!(valorExercAnt = registroCampos.getCampo("VR_DIVATU").asValor()).isVazio()) {
        dividaAR.getDiscriminacao().setConteudo(registroCampos.getCampo("TX_DIVIDA").asString());
        dividaAR.getContraidasAteExercicioAnterior().setConteudo(valorExercAnt);

        if (registroCampos.getCampo("IN_EXTERIOR").asString().equals("0")) {
          declaracao.getAtividadeRural().getBrasil().getDividas().itens()
            .add(dividaAR);
        } else {
          declaracao.getAtividadeRural().getExterior().getDividas().itens()
            .add(dividaAR);
        }
      }
    }

    // Herd movement from record 53 is the last section, read by the instance reader before the
    // save.
    registros = this.arquivo.getRegistros("53");
    this.leitorRegistros.lerMovimentacaoRebanhoAnterior(registros, declaracao);

    IRPFFacade.getInstancia().salvarDeclaracao(identificador.getCpf().naoFormatado());

    IRPFFacade.limpaCacheDeclaracoes();
  }

  /**
   * Feeds each line between the first and last through CalculadoraHash, sharing one DigestContext
   * across lines, then calls arquivo.importar with the cached identifier. Every method that
   * assigns identificador calls garantirAberto first, so the file is loaded whether or not
   * loadDeclaracaoBasica runs here.
   */
  public final void calcularRecibo() {
    if (this.identificador == null) {
      this.identificador = loadDeclaracaoBasica();
    }

    ArquivoRegistros arquivo = this.arquivo;
    DigestContext contexto = new DigestContext();
    CalculadoraHash calculadora = new CalculadoraHash();

    // the first and last lines are skipped; each line ends with a 10-character control hash
    for (int i = 1; i < arquivo.getLinhas().size() - 1; i++) {
      String registro;
      (registro = arquivo.getLinhas().get(i)).substring(registro.length() - 10);
      StringBuffer texto;
      (texto = new StringBuffer(""))
        .append(UtilitariosString.retiraCaracteresEspeciais(registro.substring(0, registro.length() - 10)));
      calculadora.calcular(texto.toString(), texto.toString().length(), contexto);
      calculadora.getHash();
    }
    this.arquivo.importar(this.identificador);
  }

  /**
   * Creates the container if needed and loads it once; later calls skip carregar. If carregar
   * throws, the flag assignment is not reached and the next call loads again.
   */
  private void garantirAberto() {
    if (this.arquivo == null) {
      this.arquivo = new ArquivoRegistros("ARQ_IRPF", this.caminho.getPath());
    }
    if (!this.arquivoAberto) {
      this.arquivo.carregar();
    }
    this.arquivoAberto = true;
  }

  /**
   * Loads the file first if it was never loaded, then closes it. The flag ends true, so
   * garantirAberto will not call carregar again on this instance.
   */
  public final void fecharArquivo() {
    if (this.arquivo == null) {
      this.arquivo = new ArquivoRegistros("ARQ_IRPF", this.caminho.getPath());
    }
    if (!this.arquivoAberto) {
      this.arquivo.carregar();
    }
    this.arquivo.fechar();
    this.arquivoAberto = true;
  }

  /**
   * Returns the first header (IR) record; an empty list becomes ImportacaoException through the
   * rethrow wrapper.
   */
  public final RegistroCampos lerRegistroHeader() {
    try {
      garantirAberto();
      List registrosHeader = this.arquivo.getRegistros("IR");
      if (registrosHeader.size() > 0) {
        return (RegistroCampos)registrosHeader.get(0);
      }
      throw new ImportacaoException("Registro Header do arquivo n\u00e3o encontrado.");
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Returns the first record 16 with no presence check, so an empty list throws
   * IndexOutOfBoundsException. The record 38 and 39 readers below behave the same way.
   */
  public final RegistroCampos lerRegistroIdentificacao() {
    garantirAberto();
    List registros;
    return (RegistroCampos)(registros = this.arquivo.getRegistros("16")).get(0);
  }

  public final RegistroCampos lerRegistroEspolio() {
    garantirAberto();
    List registros;
    return (RegistroCampos)(registros = this.arquivo.getRegistros("38")).get(0);
  }

  public final RegistroCampos lerRegistroSaida() {
    garantirAberto();
    List registros;
    return (RegistroCampos)(registros = this.arquivo.getRegistros("39")).get(0);
  }

  /**
   * DR and RC go straight to LeitorRegistros.primeiroRegistro, so their empty-list behaviour is
   * whatever that helper does.
   */
  public final RegistroCampos lerRegistroDadosRecibo() {
    garantirAberto();
    List registros = this.arquivo.getRegistros("DR");
    return LeitorRegistros.primeiroRegistro(registros);
  }

  public final RegistroCampos lerRegistroRecibo() {
    garantirAberto();
    List registros = this.arquivo.getRegistros("RC");
    return LeitorRegistros.primeiroRegistro(registros);
  }

  /**
   * NC and VC return null on an empty list before primeiroRegistro is consulted, so callers must
   * handle null.
   */
  public final RegistroCampos lerRegistroComplementoNovo() {
    garantirAberto();
    List registros;
    if ((registros = this.arquivo.getRegistros("NC")).isEmpty()) {
      return null;
    }
    return LeitorRegistros.primeiroRegistro(registros);
  }

  public final RegistroCampos lerRegistroVersaoComplemento() {
    garantirAberto();
    List registros;
    if ((registros = this.arquivo.getRegistros("VC")).isEmpty()) {
      return null;
    }
    return LeitorRegistros.primeiroRegistro(registros);
  }

  public final String getCaminhoArquivo() {
    return this.caminho.getPath();
  }

  /**
   * Checks every line of the loaded file, first to last, against its stored 10-character hash,
   * then registers the receipt for identificador. A mismatch throws ImportacaoException naming the
   * line's first two characters. The exception is a line starting with "MC" on Linux or Mac, where
   * checking stops and registration still happens. A matching last line must start with "TC".
   */
  public final void verificarRecibo(IdentificadorDeclaracao identificador) {
    try {
      garantirAberto();
      ArquivoRegistros arquivo = this.arquivo;
      DigestContext contexto = new DigestContext();
      CalculadoraHash calc = new CalculadoraHash();
      // Zero means no digest yet. The first line is hashed with a fresh context, and each later
      // line after setValue with the previous result.
      long valorDigest = 0L;
      int iRegistro = 0;

      // each line ends with a 10-character hash chained from the previous line's digest
      while (iRegistro <= arquivo.getLinhas().size() - 1) {
        String registro;
        // A line shorter than 10 characters makes substring throw, and that exception reaches
        // rethrow. For a 40-character line, characters 0 to 29 are hashed and characters 30 to 39
        // are the stored digest, compared after trimming both sides.
        String digest = (registro = arquivo.getLinhas().get(iRegistro)).substring(registro.length() - 10);
        StringBuffer texto;
        (texto = new StringBuffer("")).append(registro.substring(0, registro.length() - 10));

        if (valorDigest != 0L) {
          contexto.setValue(valorDigest);
        }
        // calcular's return value seeds the next line, and getHash gives the string compared with
        // the stored digest.
        valorDigest = calc.calcular(texto.toString(), texto.toString().length(), contexto);
        String digestCalculado = calc.getHash();
        if (digest.trim().equals(digestCalculado.trim())) {
          // The trailer rule is checked only once the last line's hash matches; a mismatch on that
          // line is handled by the branch below.
          if (iRegistro == arquivo.getLinhas().size() - 1 && !registro.startsWith("TC")) {
            throw new ImportacaoException("O \u00faltimo registro do complemento de recibo, n\u00e3o \u00e9 o registro Trailler.");
          }
          iRegistro++;
          continue;
        }
        // Read as: throw unless the line starts with "MC" and the platform is Linux or Mac.
        // Example: a mismatching "MC" line on Windows throws, while the same line on Linux breaks
        // the loop and the receipt is still registered.
        if (!registro.startsWith("MC") || !FabricaUtilitarios.isLinux() && !FabricaUtilitarios.isMac()) {
          throw new ImportacaoException("As informa\u00e7\u00f5es do recibo foram corrompidas ap\u00f3s sua grava\u00e7\u00e3o, no registro "
              + texto.toString().substring(0, 2) + ".");
        }
        break;
      }
      this.arquivo.registrarRecibo(identificador);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Rethrows checked exceptions without declaring them.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast is unchecked and erased, so the original Throwable is thrown unchanged. At the call
    // sites T is inferred as RuntimeException, which lets callers write throw rethrow(t) without a
    // throws clause. The return type exists only so that form compiles; no value is ever returned.
    throw (T) thrown;
  }
}
