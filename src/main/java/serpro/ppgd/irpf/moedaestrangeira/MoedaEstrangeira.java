/*
 * Keeps a declaration's foreign-currency capital-gain records and computes totals and rankings of
 * tax due over them. The records sit in five collections: gains received in reais, gains in
 * foreign currency, gains in both, cash holdings, and a per-CPF consolidated list. Lookups,
 * existence checks, deletion and per-CPF sums walk these collections, matching on the unformatted
 * CPF or item number. corrigirImpostoDevidoGCME is the recalculation entry point: for the CPFs
 * passed in, it re-derives tax with CalculadoraImpostoGanhoCapital for items whose gain exceeds
 * CONSTANTE_GANHO_CAPITAL_MAXIMO_ALIQUOTA_FIXA. It records in importacaoComRecalculoDeImposto
 * whether the reais, foreign-currency or mixed routines changed anything. Installment items get
 * each parcel's tax as the difference between taxes on cumulative gains, and mixed items then copy
 * parcel taxes into their consolidated rows.
 */
package serpro.ppgd.irpf.moedaestrangeira;

import classes.CalculadoraImpostoGanhoCapital;
import classes.ExercicioUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.DeclaranteImposto;
import serpro.ppgd.irpf.ValorMonetario;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.moedaestrangeira.especie.ColecaoEspecie;
import serpro.ppgd.irpf.moedaestrangeira.especie.DadoEspecie;
import serpro.ppgd.irpf.moedaestrangeira.especie.ItemDadosEspecie;
import serpro.ppgd.irpf.moedaestrangeira.rendme.ColecaoParcelaApuracaoME;
import serpro.ppgd.irpf.moedaestrangeira.rendme.ColecaoRendME;
import serpro.ppgd.irpf.moedaestrangeira.rendme.ItemDadosRendME;
import serpro.ppgd.irpf.moedaestrangeira.rendme.ParcelaApuracaoME;
import serpro.ppgd.irpf.moedaestrangeira.rendreais.ColecaoParcelaApuracaoReais;
import serpro.ppgd.irpf.moedaestrangeira.rendreais.ColecaoRendReais;
import serpro.ppgd.irpf.moedaestrangeira.rendreais.ItemDadosRendReais;
import serpro.ppgd.irpf.moedaestrangeira.rendreais.ParcelaApuracaoReais;
import serpro.ppgd.irpf.moedaestrangeira.rendreaisme.ColecaoRendReaisME;
import serpro.ppgd.irpf.moedaestrangeira.rendreaisme.DadoConsolidadoReaisME;
import serpro.ppgd.irpf.moedaestrangeira.rendreaisme.ItemDadosRendReaisME;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * The collections are created once in the constructor and never reassigned. The getters therefore
 * return the same instances, and clear() empties them in place.
 */
public class MoedaEstrangeira extends ObjetoNegocio
{
    /**
     * Gain threshold, written with a comma decimal separator like the other numeric literals here.
     * Only gains strictly greater than it trigger any of the recalculations below.
     */
    public static String CONSTANTE_GANHO_CAPITAL_MAXIMO_ALIQUOTA_FIXA = "5000000,00";
    
    /**
     * The corrigir routines for reais, foreign-currency and mixed items act only when the sale
     * year is at least this value. A year that cannot be read counts as 1, so that item is
     * skipped.
     */
    public static int ANO_TRANSICAO_TABELA_PROGRESSIVA_GCAP_GCME= 2017;
    
    /**
     * corrigirImpostoDevidoGCME resets this to false, and the reais, foreign-currency and mixed
     * recalculation routines set it to true once they find a gain over the threshold. It is read
     * through isImportacaoComRecalculoDeImposto.
     */
    private boolean importacaoComRecalculoDeImposto;
    private ColecaoRendReais rendAuferidosReais;
    private ColecaoRendME rendAuferidosMoedaEstrangeira;
    private ColecaoRendReaisME rendAuferidosReaisMoedaEstrangeira;
    private ColecaoEspecie especie;
    private ColecaoDadoConsolidadoGeral colecaoDadoConsolidadoGeral;
    /**
     * Both totals belong to this object and start empty. clear() empties both, and
     * excluirItemPorCPF refreshes only the devido total.
     */
    private ValorMonetario totalImpostoPagoSobreGanhosCapital = new ValorMonetario(this, "");
    private ValorMonetario totalImpostoDevidoSobreGanhosCapital = new ValorMonetario(this, "");
    
    /**
     * Every collection is constructed with the same declaration object, and the ficha name is set
     * before any of them is built.
     */
    public MoedaEstrangeira(DeclaracaoIRPF irpf) {
        setFicha("Ganhos de Capital em Moeda Estrangeira");
        colecaoDadoConsolidadoGeral = new ColecaoDadoConsolidadoGeral(irpf);
        especie = new ColecaoEspecie(irpf);
        rendAuferidosReaisMoedaEstrangeira = new ColecaoRendReaisME(irpf);
        rendAuferidosMoedaEstrangeira = new ColecaoRendME(irpf);
        rendAuferidosReais = new ColecaoRendReais(irpf);
    }
    

    /**
     * Returns one string per CPF of the consolidated collection: the unformatted CPF, a '#', then
     * the unformatted sum of that CPF's cash tax. The list is ordered by
     * DeclaranteImpostoEspecieComparator. For example, two rows of one CPF with taxes 100,00 and
     * 50,00 give a single entry ending in 150,00.
     */
    public List<String> obterDeclarantesEspecieEmOrdemDecrescenteDeImpostoDevido(){
        List<String> retorno = new ArrayList<String>();

        Map<String, DeclaranteImposto> mapDeclarantes = new HashMap<String, DeclaranteImposto>();

        // Blank rows are deleted from the stored collection before it is read, so this query also
        // changes the data it reports on.
        colecaoDadoConsolidadoGeral.excluirRegistrosEmBranco();
        for(Iterator<?> idados = colecaoDadoConsolidadoGeral.itens().iterator(); idados.hasNext();){
            DadoConsolidadoGeral dado = (DadoConsolidadoGeral) idados.next();
            DeclaranteImposto declarante = null;

            // The map key is the unformatted CPF, so rows for the same CPF merge into one
            // DeclaranteImposto whatever their formatting.
            if (!mapDeclarantes.containsKey(dado.getCpf().naoFormatado())){
                declarante = new DeclaranteImposto();
                declarante.getCpf().setConteudo(dado.getCpf());
                mapDeclarantes.put(dado.getCpf().naoFormatado(), declarante);
            }

            declarante = mapDeclarantes.get(dado.getCpf().naoFormatado());
            declarante.getImposto().append('+', dado.getImpostoEspecie());
        }

        List<DeclaranteImposto> listaDeclarantes = new ArrayList<DeclaranteImposto>(mapDeclarantes.values());
        Collections.sort(listaDeclarantes, new DeclaranteImpostoEspecieComparator(this));

        for(DeclaranteImposto d : listaDeclarantes){
            // CPFs whose summed tax is empty are left out, so the result can hold fewer entries
            // than there are distinct CPFs.
            if (d.getImposto().isVazio()) {
                continue;
            }
            retorno.add(d.getCpf().naoFormatado() + "#" + d.getImposto().naoFormatado());
        }

        return retorno;
    }
    
    
    /**
     * Same output format as the cash ranking, but sums TotalImpostoDevido across the reais,
     * foreign-currency and mixed collections. A CPF present in several collections therefore
     * yields one entry. The list is ordered by DeclaranteImpostoBensComparator.
     */
    public List<String>  obterDeclarantesBensDireitosAplicFinanceirasEmOrdemDecrescenteDeImpostoDevido(){
        
      List<String> retorno = new ArrayList<String>();

      Map<String, DeclaranteImposto> mapDeclarantes = new HashMap<String, DeclaranteImposto>();

      // Each collection loses its blank records as it is scanned, a lasting side effect of this
      // query.
      rendAuferidosReais.excluirRegistrosEmBranco();
      for(Iterator<?> ibensReais = rendAuferidosReais.itens().iterator(); ibensReais.hasNext();){
          ItemDadosRendReais item = (ItemDadosRendReais) ibensReais.next();
          DeclaranteImposto declarante = null;

          // One map keyed by unformatted CPF is shared by all three loops, so a CPF's
          // contributions from every collection accumulate on the same DeclaranteImposto.
          if (!mapDeclarantes.containsKey(item.getIdentificacao().getCpf().naoFormatado())){
              declarante = new DeclaranteImposto();
              declarante.getCpf().setConteudo(item.getIdentificacao().getCpf());
              mapDeclarantes.put(item.getIdentificacao().getCpf().naoFormatado(), declarante);
          }

          declarante = mapDeclarantes.get(item.getIdentificacao().getCpf().naoFormatado());
          declarante.getImposto().append('+', item.getDadoReais().getTotalImpostoDevido());
      }

      rendAuferidosMoedaEstrangeira.excluirRegistrosEmBranco();
      for(Iterator<?> ibensME = rendAuferidosMoedaEstrangeira.itens().iterator(); ibensME.hasNext();){
          ItemDadosRendME item = (ItemDadosRendME) ibensME.next();
          DeclaranteImposto declarante = null;

          if (!mapDeclarantes.containsKey(item.getIdentificacao().getCpf().naoFormatado())){
              declarante = new DeclaranteImposto();
              declarante.getCpf().setConteudo(item.getIdentificacao().getCpf());
              mapDeclarantes.put(item.getIdentificacao().getCpf().naoFormatado(), declarante);
          }

          declarante = mapDeclarantes.get(item.getIdentificacao().getCpf().naoFormatado());
          declarante.getImposto().append('+', item.getDadoME().getTotalImpostoDevido());
      }


      rendAuferidosReaisMoedaEstrangeira.excluirRegistrosEmBranco();
      for(Iterator<?> ibensReaisME = rendAuferidosReaisMoedaEstrangeira.itens().iterator(); ibensReaisME.hasNext();){
          ItemDadosRendReaisME item = (ItemDadosRendReaisME) ibensReaisME.next();
          DeclaranteImposto declarante = null;

          if (!mapDeclarantes.containsKey(item.getIdentificacao().getCpf().naoFormatado())){
              declarante = new DeclaranteImposto();
              declarante.getCpf().setConteudo(item.getIdentificacao().getCpf());
              mapDeclarantes.put(item.getIdentificacao().getCpf().naoFormatado(), declarante);
          }

          declarante = mapDeclarantes.get(item.getIdentificacao().getCpf().naoFormatado());
          // A mixed item adds both its reais total and its foreign-currency total to the same CPF.
          declarante.getImposto().append('+', item.getDadoReais().getTotalImpostoDevido());
          declarante.getImposto().append('+', item.getDadoME().getTotalImpostoDevido());
      }

      List<DeclaranteImposto> listaDeclarantes = new ArrayList<DeclaranteImposto>(mapDeclarantes.values());
      Collections.sort(listaDeclarantes, new DeclaranteImpostoBensComparator(this));

      for(DeclaranteImposto d : listaDeclarantes){
          // As in the cash ranking, a CPF whose accumulated tax is empty produces no entry.
          if (d.getImposto().isVazio()) {
              continue;
          }
          retorno.add(d.getCpf().naoFormatado() + "#" + d.getImposto().naoFormatado());
      }

      return retorno;
   }
    
    public ColecaoRendME getRendAuferidosMoedaEstrangeira()
    {
      return rendAuferidosMoedaEstrangeira;
    }

    public ColecaoRendReais getRendAuferidosReais(){
        return rendAuferidosReais;
      }
    
    
    
    public ColecaoRendReaisME getRendAuferidosReaisMoedaEstrangeira()
    {
      return rendAuferidosReaisMoedaEstrangeira;
    }
    
    
    public ColecaoEspecie getEspecie()
    {
      return especie;
    }

    public ValorMonetario getTotalImpostoPagoSobreGanhosCapital() {
        return totalImpostoPagoSobreGanhosCapital;
    }

    public ColecaoDadoConsolidadoGeral getColecaoDadoConsolidadoGeral()
    {
        return colecaoDadoConsolidadoGeral;
    }

    public ValorMonetario getTotalImpostoDevidoSobreGanhosCapital() {
        return totalImpostoDevidoSobreGanhosCapital;    
    }
    
    /**
     * Gathers the matching items of each collection first and removes them afterwards with
     * removeAll, so no collection changes while its own iterator is open. The CPF is compared with
     * unformatted values and must be passed unformatted.
     */
    public void excluirItemPorCPF(String cpf){
        
        Collection itensExcluidosRendReais = new ArrayList();
        Collection itensExcluidosRendME = new ArrayList();
        Collection itensExcluidosRendReaisME = new ArrayList();
        Collection itensExcluidosEspecie = new ArrayList();
        Collection itensExcluidosDadoConsolidado = new ArrayList();

        for(Iterator<?> iter = getEspecie().itens().iterator(); iter.hasNext();){
            ItemDadosEspecie item = (ItemDadosEspecie) iter.next();
            
            if (cpf.equals(item.getDadoEspecie().getCpf().naoFormatado())){
                itensExcluidosEspecie.add(item);
            }
        }

        for(Iterator<?> iter = getRendAuferidosReaisMoedaEstrangeira().itens().iterator(); iter.hasNext();){
           ItemDadosRendReaisME item = (ItemDadosRendReaisME) iter.next();
           if (cpf.equals(item.getIdentificacao().getCpf().naoFormatado())){
               itensExcluidosRendReaisME.add(item);
           }
        }   

        for(Iterator<?> iter = getRendAuferidosMoedaEstrangeira().itens().iterator(); iter.hasNext();){
            ItemDadosRendME item = (ItemDadosRendME) iter.next();
            if (cpf.equals(item.getIdentificacao().getCpf().naoFormatado())){
                itensExcluidosRendME.add(item);
            }
         }    

        for(Iterator<?> iter = getRendAuferidosReais().itens().iterator(); iter.hasNext();){
            ItemDadosRendReais item = (ItemDadosRendReais) iter.next();
            if (cpf.equals(item.getIdentificacao().getCpf().naoFormatado())){
                itensExcluidosRendReais.add(item);
            }
         }  

        for(Iterator<?> iter = getColecaoDadoConsolidadoGeral().itens().iterator(); iter.hasNext();){
            DadoConsolidadoGeral item = (DadoConsolidadoGeral) iter.next();
            if (cpf.equals(item.getCpf().naoFormatado())){
                itensExcluidosDadoConsolidado.add(item);
            }
        } 

        for(Iterator<?> iter = getColecaoDadoConsolidadoGeral().itens().iterator(); iter.hasNext();){
            iter.next();
              iter.remove();
        }

        // The reais, foreign-currency, mixed and cash collections lose only the items gathered
        // above for this CPF.
        getRendAuferidosMoedaEstrangeira().itens().removeAll(itensExcluidosRendME);   
        getRendAuferidosReais().itens().removeAll(itensExcluidosRendReais);  
        getRendAuferidosReaisMoedaEstrangeira().itens().removeAll(itensExcluidosRendReaisME);  
        getEspecie().itens().removeAll(itensExcluidosEspecie); 

        // Recomputed after the removals through calcularTotalImpostoDevidoSobreGanhosCapital,
        // which reads the collections of the current declaration.
        getTotalImpostoDevidoSobreGanhosCapital().setConteudo(calcularTotalImpostoDevidoSobreGanhosCapital());
    }
    
    
    /**
     * Sums tax due over the reais, foreign-currency and mixed items of the declaration returned by
     * AppWindowController.getDeclaracaoAtual(), which need not be this instance. Items without
     * parcels add their total. Installment items add each parcel, with a reais parcel flagged last
     * replaced by the item's SaldoImpostoAjuste. The sum keeps 4 decimals and is converted to 2
     * only at the end, so rounding happens once.
     */
    public Valor calcularTotalImpostoDevidoSobreGanhosCapital(){
    Valor retorno = new Valor();
    retorno.setCasasDecimais(4);

    DeclaracaoIRPF d = AppWindowController.getDeclaracaoAtual();
        
        for(Iterator<?> i = d.getMoedaEstrangeira().getRendAuferidosReais().itens().iterator(); i.hasNext();){
            ItemDadosRendReais item = (ItemDadosRendReais) i.next();
       
            // An empty reais parcel list marks a lump-sum item, and its whole TotalImpostoDevido
            // counts.
            if (item.getColecaoParcelaApuracaoReais().isVazio()){
                retorno.append('+', item.getDadoReais().getTotalImpostoDevido());
            } else {
                
                for(Iterator<?> j = item.getColecaoParcelaApuracaoReais().itens().iterator(); j.hasNext();){
                    ParcelaApuracaoReais p = (ParcelaApuracaoReais) j.next();
                    
                     // For a parcel flagged "1", the item's SaldoImpostoAjuste is added in place
                     // of the parcel's own tax field. The flag is read here in its formatted form.
                     if (p.getUltimaParcela().formatado().equals("1")){
                         retorno.append('+', item.getDadoReais().getSaldoImpostoAjuste());
                     } else {
                         retorno.append('+', p.getImpostoDevidoParcela());
                     }
                }
            }
        }        
        
        
        for(Iterator<?> i = d.getMoedaEstrangeira().getRendAuferidosMoedaEstrangeira().itens().iterator(); i.hasNext();){
            ItemDadosRendME item = (ItemDadosRendME) i.next();
       
            // Foreign-currency parcels have no last-parcel case here: every parcel's tax is added
            // as it stands.
            if (item.getColecaoParcelaApuracaoME().isVazio()){
                retorno.append('+', item.getDadoME().getTotalImpostoDevido());
            } else {
                
                for(Iterator<?> j = item.getColecaoParcelaApuracaoME().itens().iterator(); j.hasNext();){
                    ParcelaApuracaoME p = (ParcelaApuracaoME) j.next();
                    retorno.append('+', p.getImpostoDevidoParcela());
                }
            }
        }

        for(Iterator<?> i = d.getMoedaEstrangeira().getRendAuferidosReaisMoedaEstrangeira().itens().iterator(); i.hasNext();){
            ItemDadosRendReaisME item = (ItemDadosRendReaisME) i.next();
            
            // A mixed item counts as lump-sum only when its reais parcel list is empty. In that
            // case both currency totals are added and its foreign-currency parcels are not read.
            if (item.getColecaoParcelaApuracaoReais().isVazio()){
                retorno.append('+', item.getDadoReais().getTotalImpostoDevido());
                retorno.append('+', item.getDadoME().getTotalImpostoDevido());
            } else {
                
                for(Iterator<?> j = item.getColecaoParcelaApuracaoReais().itens().iterator(); j.hasNext();){
                    ParcelaApuracaoReais p = (ParcelaApuracaoReais) j.next();
                    
                   if (p.getUltimaParcela().formatado().equals("1")){
                       retorno.append('+', item.getDadoReais().getSaldoImpostoAjuste());
                   } else {
                       retorno.append('+', p.getImpostoDevidoParcela());
                   }
                }
                
                // A mixed item with reais parcels also adds every foreign-currency parcel's tax,
                // with no last-parcel special case on that side.
                for(Iterator<?> j = item.getColecaoParcelaApuracaoME().itens().iterator(); j.hasNext();){
                    ParcelaApuracaoME p = (ParcelaApuracaoME) j.next();
                    retorno.append('+', p.getImpostoDevidoParcela());
                }
                
            }
        }        

        // The single rounding step. Partial sums above stay at 4 decimals, so per-item rounding
        // differences do not pile up.
        retorno.converteQtdCasasDecimais(2);
        return retorno;
    }
    
    
    /**
     * True when the trimmed CPF is non-blank and appears in the cash, mixed, foreign-currency or
     * reais collection. The consolidated collection is not searched, and the scan stops at the
     * first match.
     */
    public boolean existeItemPorCPF(String cpf){
        if ("".equals(cpf.trim())) {
            return false;
        }
        
        for(Iterator<?> iter = getEspecie().itens().iterator(); iter.hasNext();){
            ItemDadosEspecie item = (ItemDadosEspecie) iter.next();
            if (cpf.equals(item.getDadoEspecie().getCpf().naoFormatado())){
                return true;
            }
        } 
                               
        for(Iterator<?> iter = getRendAuferidosReaisMoedaEstrangeira().itens().iterator(); iter.hasNext();){
            ItemDadosRendReaisME item = (ItemDadosRendReaisME) iter.next();
             if (cpf.equals(item.getIdentificacao().getCpf().naoFormatado())){
                return true;
            }
        }         
        
        for(Iterator<?> iter = getRendAuferidosMoedaEstrangeira().itens().iterator(); iter.hasNext();){
            ItemDadosRendME item = (ItemDadosRendME) iter.next();
            if (cpf.equals(item.getIdentificacao().getCpf().naoFormatado())){
                return true;
            }
        }            
        
        for(Iterator<?> iter = getRendAuferidosReais().itens().iterator(); iter.hasNext();){
            ItemDadosRendReais item = (ItemDadosRendReais) iter.next();
            if (cpf.equals(item.getIdentificacao().getCpf().naoFormatado())){
                return true;
            }
        }         
        return false;
    }
    
    /**
     * Linear search by unformatted item number. Returns the first match, or null when no item
     * matches.
     */
    public ItemDadosRendReais obterItemDadosRendReais(String numeroItem){
        for(Iterator<?> iter = getRendAuferidosReais().itens().iterator(); iter.hasNext();){
            ItemDadosRendReais item = (ItemDadosRendReais) iter.next();
            if (numeroItem.equals(item.getIdentificacao().getNumeroItem().naoFormatado())){
                return item;
            }
        } 
        
        return null;
    }
    
    
    /**
     * Same lookup as for reais items, over the foreign-currency collection.
     */
    public ItemDadosRendME obterItemDadosRendME(String numeroItem){
        for(Iterator<?> iter = getRendAuferidosMoedaEstrangeira().itens().iterator(); iter.hasNext();){
            ItemDadosRendME item = (ItemDadosRendME) iter.next();
            if (numeroItem.equals(item.getIdentificacao().getNumeroItem().naoFormatado())){
                return item;
            }
        } 
        
        return null;
    }

    
    /**
     * Same lookup as for reais items, over the mixed collection.
     */
    public ItemDadosRendReaisME obterItemDadosRendReaisME(String numeroItem){
        for(Iterator<?> iter = getRendAuferidosReaisMoedaEstrangeira().itens().iterator(); iter.hasNext();){
            ItemDadosRendReaisME item = (ItemDadosRendReaisME) iter.next();
            if (numeroItem.equals(item.getIdentificacao().getNumeroItem().naoFormatado())){
                return item;
            }
        } 
        
        return null;
    }
    
    
    /**
     * Returns the first cash item whose country and CPF both equal the arguments, compared
     * unformatted, or null.
     */
    public ItemDadosEspecie obterItemDadosEspecie(String pais, String cpf){
        for(Iterator<?> iter = getEspecie().itens().iterator(); iter.hasNext();){
            ItemDadosEspecie item = (ItemDadosEspecie) iter.next();
            DadoEspecie dado = item.getDadoEspecie();
            
            if (pais.equals(dado.getPais().naoFormatado())
                    && cpf.equals(dado.getCpf().naoFormatado())){
                    return item;
            }
        } 
        
        return null;
    }
    
    /**
     * Empties all five collections and both totals. importacaoComRecalculoDeImposto keeps its
     * current value.
     */
    @Override
    public void clear()
    {
      getRendAuferidosReaisMoedaEstrangeira().itens().clear();
      getRendAuferidosReais().itens().clear();
      getRendAuferidosMoedaEstrangeira().itens().clear();
      getEspecie().itens().clear();
      getColecaoDadoConsolidadoGeral().itens().clear();
      getTotalImpostoPagoSobreGanhosCapital().clear();
      getTotalImpostoDevidoSobreGanhosCapital().clear();
    }
    
    
/**
 * Adds up, for one CPF, the GanhoCapital of every cash item and the ExclusivoBens of every
 * consolidated row. The sum starts from 0,00, and rows are matched on the unformatted CPF.
 */
public Valor recuperarTotalRendimentosPorBeneficiario(CPF cpf){
        Valor adicao = new Valor("0,00");
      
        for(Iterator<?> i = getEspecie().itens().iterator(); i.hasNext();){
            ItemDadosEspecie item = (ItemDadosEspecie) i.next();
            if (item.getDadoEspecie().getCpf().naoFormatado().equals(cpf.naoFormatado())){
                adicao.append('+', item.getDadoEspecie().getGanhoCapital());
            }
        }
        
        for(Iterator<?> i = getColecaoDadoConsolidadoGeral().itens().iterator(); i.hasNext();){
            DadoConsolidadoGeral item = (DadoConsolidadoGeral) i.next();
            if (item.getCpf().naoFormatado().equals(cpf.naoFormatado())){
                adicao.append('+', item.getExclusivoBens());
            }
        }
        
        return adicao;
  }

    public boolean isImportacaoComRecalculoDeImposto() {
        return importacaoComRecalculoDeImposto;
    }
    
    /**
     * Recalculation entry point for the CPFs that are keys of the map; the map's values are not
     * read. The flag is reset first, so afterwards it reports only what this run did. Reais,
     * foreign-currency, mixed and cash items are then processed in that order, each independently
     * of the others.
     */
    public void corrigirImpostoDevidoGCME(HashMap<String, String> cpf){
        
        importacaoComRecalculoDeImposto = false;
        corrigirImpostoDevidoGCMERendimentosReais(cpf);
        corrigirImpostoDevidoGCMERendimentosME(cpf);
        corrigirImpostoDevidoGCMERendimentosReaisME(cpf);
        corrigirImpostoDevidoGCMEEspecie(cpf);
    }
    
    
    /**
     * Pools each cash item's gain per selected CPF. When a CPF's pooled gain exceeds the
     * threshold, the average rate is the tax on the pool divided by the pool, and each of that
     * CPF's items gets its own gain times that rate. Example: items of 4.000.000,00 and
     * 2.000.000,00 pool to 6.000.000,00; with tax T on the pool, they receive 2T/3 and T/3. This
     * routine leaves importacaoComRecalculoDeImposto unchanged.
     */
    private void corrigirImpostoDevidoGCMEEspecie(HashMap<String, String> cpf){
        
        Map<String, ValorMonetario> ganhosPorCpf = new HashMap<String, ValorMonetario>();
        
        for(Iterator<?> i = getEspecie().itens().iterator();i.hasNext();){
            ItemDadosEspecie item = (ItemDadosEspecie) i.next();
            String cpfStr = item.getDadoEspecie().getCpf().naoFormatado();
            
            // Items whose CPF was not selected add nothing to the pool and keep their tax.
            if (cpf.containsKey(cpfStr)){
                ValorMonetario ganho = new ValorMonetario();
                ganho.setConteudo(item.getDadoEspecie().getGanhoCapital());
                ValorMonetario ganhoAcumulado = ganhosPorCpf.get(cpfStr);
                
                if (ganhoAcumulado == null){
                    ganhosPorCpf.put(cpfStr, ganho);
                }else{
                    ganhoAcumulado.append('+', ganho);
                }
            }
        }
        
        for(Iterator<?> i = ganhosPorCpf.keySet().iterator();i.hasNext();){
            String cpfStr = (String) i.next();
            ValorMonetario ganho = ganhosPorCpf.get(cpfStr);
            ValorDecimal impostoRecalculadoBensRendimentos = new ValorDecimal(null, "impostoEspecieRecalculado", 11, 9);
            ValorDecimal aliquota = new ValorDecimal(null, "aliquotaMedia", 11, 9);
            // The date passed to the calculator is built from the exercise year minus one, not
            // from any item's own date.
            Data dataAuferido = new Data();
            dataAuferido.setConteudo("01/01" + (ExercicioUtil.getExercicio() - 1));
            
            if (ganhosPorCpf.get(cpfStr).comparacao(">", CONSTANTE_GANHO_CAPITAL_MAXIMO_ALIQUOTA_FIXA)){
                
                // aliquota media = imposto calculado / ganho total do CPF
                aliquota.setConteudo(CalculadoraImpostoGanhoCapital.calcularImposto(ganho, dataAuferido).naoFormatado());
                 aliquota.append('/', ganho.naoFormatado());
                
                
                // Second pass over all cash items. The product is held at 9 decimals, so the rate
                // is not rounded before it multiplies each gain.
                for(Iterator<?> j = getEspecie().itens().iterator();j.hasNext();){
                            ItemDadosEspecie item = (ItemDadosEspecie) j.next();

                            if (item.getDadoEspecie().getCpf().naoFormatado().equals(cpfStr)){
                                impostoRecalculadoBensRendimentos.setConteudo(item.getDadoEspecie().getGanhoCapital().naoFormatado());
                                impostoRecalculadoBensRendimentos.operacao('*', aliquota);
                                item.getDadoEspecie().getImposto().setConteudo(impostoRecalculadoBensRendimentos.naoFormatado());
                            }
                }
            }
        }
    }

    /**
     * Items sold in a year at or after the transition constant are recalculated: indicator "N"
     * selects the lump-sum routine, and any other value selects the installment routine. Earlier
     * items are left as they are.
     */
    private void corrigirImpostoDevidoGCMERendimentosReais(HashMap<String, String> cpf){
        
            
        for(Iterator<?> i = getRendAuferidosReais().itens().iterator();i.hasNext();){
            ItemDadosRendReais item = (ItemDadosRendReais) i.next();
            
            if (cpf.containsKey(item.getIdentificacao().getCpf().naoFormatado())){
                int ano = 1;
                
                try{
                    // Any failure reading or parsing the year leaves ano at 1, below the constant,
                    // so the item is skipped.
                    ano = Integer.valueOf(item.getIdentificacao().getDataAlienacao().getAno());
                }catch(Exception e){}
              
                if (ano >= ANO_TRANSICAO_TABELA_PROGRESSIVA_GCAP_GCME ){
                    if ("N".equals(item.getIdentificacao().getIndicadorPrestacao().naoFormatado())){
                        recalcularImpostoDevidoAVistaReais(item);
                    }else{
                    	novoRecalcularImpostoDevidoAPrazoReais(item);
                    }
                }
            }
            
        }
        
    }
    
    /**
     * Same selection as for reais items, dispatching to the foreign-currency routines.
     */
    private void corrigirImpostoDevidoGCMERendimentosME(HashMap<String, String> cpf){
        
        
        for(Iterator<?> i = getRendAuferidosMoedaEstrangeira().itens().iterator();i.hasNext();){
            ItemDadosRendME item = (ItemDadosRendME) i.next();
            
            if (cpf.containsKey(item.getIdentificacao().getCpf().naoFormatado())){
                int ano = 1;
                
                try{
                    ano = Integer.valueOf(item.getIdentificacao().getDataAlienacao().getAno());
                }catch(Exception e){}
                
                if (ano >= ANO_TRANSICAO_TABELA_PROGRESSIVA_GCAP_GCME){
                    if ("N".equals(item.getIdentificacao().getIndicadorPrestacao().naoFormatado())){
                        recalcularImpostoDevidoAVistaME(item);
                    }else{
                        novoRecalcularImpostoDevidoAPrazoME(item);
                    }
                }
            }
            
        }
        
    }
    
    /**
     * Same selection as for reais items, dispatching to the mixed-currency routines.
     */
    private void corrigirImpostoDevidoGCMERendimentosReaisME(HashMap<String, String> cpf){
        
            
        for(Iterator<?> i = getRendAuferidosReaisMoedaEstrangeira().itens().iterator();i.hasNext();){
            ItemDadosRendReaisME item = (ItemDadosRendReaisME) i.next();
            
            if (cpf.containsKey(item.getIdentificacao().getCpf().naoFormatado())){
                int ano = 1;
                
                try{
                    ano = Integer.valueOf(item.getIdentificacao().getDataAlienacao().getAno());
                }catch(Exception e){}
                
        	  if (ano >= ANO_TRANSICAO_TABELA_PROGRESSIVA_GCAP_GCME){
                    
                  if ("N".equals(item.getIdentificacao().getIndicadorPrestacao().naoFormatado())){
                        recalcularImpostoDevidoAVistaReaisME(item);
                    }else{
                    	novoRecalcularImpostoDevidoAPrazoReaisME(item);
                    }
                }
            }
            
        }
        
    }
    
    /**
     * Tests GanhoCapital3 against the threshold. Above it, TotalImpostoDevido becomes the
     * calculator's tax on that gain at the sale date, and TotalImpostoDevido2 becomes that tax
     * minus the compensable foreign tax. Example: tax of 800.000,00 with 50.000,00 compensable
     * gives 750.000,00 in TotalImpostoDevido2. At or below the threshold, nothing is written.
     */
    private void recalcularImpostoDevidoAVistaReais(ItemDadosRendReais item) {
        ValorMonetario ganho = new ValorMonetario(null, "ganhoCapital", 11, 2);
        ganho.setConteudo(item.getDadoReais().getGanhoCapital3());
        
        if (ganho.comparacao(">", CONSTANTE_GANHO_CAPITAL_MAXIMO_ALIQUOTA_FIXA)){
            importacaoComRecalculoDeImposto = true;
            
            
            ValorMonetario imposto = CalculadoraImpostoGanhoCapital.calcularImposto(ganho, item.getIdentificacao().getDataAlienacao());
            ValorMonetario novoImposto2 = new ValorMonetario(null, "novoImposto2", 11, 4);
            novoImposto2.setConteudo(imposto);
            novoImposto2.append('-', item.getDadoReais().getTotalImpostoPagoExteriorPassivelCompensacao());
            
            
            
            item.getDadoReais().getTotalImpostoDevido().setConteudo(imposto);
            item.getDadoReais().getTotalImpostoDevido2().setConteudo(novoImposto2);
        }
    }
    
    
    /**
     * Same steps as the reais lump-sum routine, applied to the foreign-currency data.
     */
    private void recalcularImpostoDevidoAVistaME(ItemDadosRendME item) {
        ValorMonetario ganho = new ValorMonetario(null, "ganhoCapital", 11, 2);
        ganho.setConteudo(item.getDadoME().getGanhoCapital3());
        
        if (ganho.comparacao(">", CONSTANTE_GANHO_CAPITAL_MAXIMO_ALIQUOTA_FIXA)){
            importacaoComRecalculoDeImposto = true;
            
            
            ValorMonetario imposto = CalculadoraImpostoGanhoCapital.calcularImposto(ganho, item.getIdentificacao().getDataAlienacao());
            ValorMonetario novoImposto2 = new ValorMonetario(null, "novoImposto2", 11, 4);
            novoImposto2.setConteudo(imposto);
            novoImposto2.append('-', item.getDadoME().getTotalImpostoPagoExteriorPassivelCompensacao());
            
            
            
            item.getDadoME().getTotalImpostoDevido().setConteudo(imposto);
            item.getDadoME().getTotalImpostoDevido2().setConteudo(novoImposto2);
        }
    }


    /**
     * The threshold applies to the sum of both currencies' GanhoCapital3, and the tax on that sum
     * is split between them. The reais part is its gain times the average rate, rounded to 2
     * decimals. The foreign-currency part is the total tax minus the reais part, so the two always
     * add up to the computed tax. Example: gains of 4.000.000,00 and 2.000.000,00 with tax T give
     * about 2T/3 in reais and the exact remainder in foreign currency.
     */
    private void recalcularImpostoDevidoAVistaReaisME(ItemDadosRendReaisME item) {
        ValorMonetario ganho = new ValorMonetario(null, "ganhoCapital", 11, 2);
        ganho.setConteudo(item.getDadoReais().getGanhoCapital3());
        ganho.append('+', item.getDadoME().getGanhoCapital3());
        
        if (ganho.comparacao(">", CONSTANTE_GANHO_CAPITAL_MAXIMO_ALIQUOTA_FIXA)){
            importacaoComRecalculoDeImposto = true;
            
            
            ValorMonetario imposto = CalculadoraImpostoGanhoCapital.calcularImposto(ganho, item.getIdentificacao().getDataAlienacao());
            ValorDecimal aliquota = CalculadoraImpostoGanhoCapital.calcularAliquota(ganho, imposto);
            // calcularAliquota's result is divided by 100 before it multiplies a gain, so it is
            // used as a percentage. The same step follows every call to calcularAliquota below.
            aliquota.append('/', "100");
			
            ValorDecimal novoImpostoReais = new ValorDecimal(null, "novoImpostoReais", 11, 9);
            ValorMonetario novoImpostoME = new ValorMonetario(null, "novoImpostoME", 11, 9);
            ValorMonetario novoImpostoReais2 = new ValorMonetario(null, "novoImpostoReais2", 11, 9);
            ValorMonetario novoImpostoME2 = new ValorMonetario(null, "novoImpostoME2", 11, 9);
            
            novoImpostoReais.setConteudo(item.getDadoReais().getGanhoCapital3().naoFormatado());
            novoImpostoReais.operacao('*', aliquota);
            // Rounding the reais part first means the foreign-currency remainder absorbs the
            // rounding difference.
            novoImpostoReais.converteQtdCasasDecimais(2);
            
            novoImpostoReais2.setConteudo(novoImpostoReais.naoFormatado());
            novoImpostoReais2.append('-', item.getDadoReais().getTotalImpostoPagoExteriorPassivelCompensacao());
            
            novoImpostoME.setConteudo(imposto);
            novoImpostoME.append('-', novoImpostoReais.naoFormatado());
            
            novoImpostoME2.setConteudo(novoImpostoME);
            novoImpostoME2.append('-', item.getDadoME().getTotalImpostoPagoExteriorPassivelCompensacao());
            
            
            
            item.getDadoReais().getTotalImpostoDevido().setConteudo(novoImpostoReais);
            item.getDadoReais().getTotalImpostoDevido2().setConteudo(novoImpostoReais2);
            item.getDadoME().getTotalImpostoDevido().setConteudo(novoImpostoME);
            item.getDadoME().getTotalImpostoDevido2().setConteudo(novoImpostoME2);
        }
    }
    
    /**
     * When no parcel is flagged last, the threshold test uses the sum of the parcels'
     * GanhoCapital3; when one is flagged, it uses GanhoCapital6. On recalculation, each parcel
     * gets the tax on the gains accumulated through it minus the tax on the gains before it. Under
     * a progressive table, the parcels together therefore carry exactly the tax on the cumulative
     * gain.
     */
    private void novoRecalcularImpostoDevidoAPrazoReais(ItemDadosRendReais item) {
    	boolean recalcular = false;
    	if (!alienacaoTemUltimaParcela(item.getColecaoParcelaApuracaoReais())){
     		ValorMonetario somaGanhoParcelas = new ValorMonetario(null, "somatorioGanho3Parcelas", 11, 2);
    		for(Iterator<?> i = item.getColecaoParcelaApuracaoReais().itens().iterator(); i.hasNext();){					
    			ParcelaApuracaoReais parcela = (ParcelaApuracaoReais) i.next();
    			somaGanhoParcelas.append('+', parcela.getGanhoCapital3Parcela());
    		}
    		if (somaGanhoParcelas.comparacao(">", CONSTANTE_GANHO_CAPITAL_MAXIMO_ALIQUOTA_FIXA)){
    			recalcular = true;
    		} 
    	}else {
    		ValorMonetario ganho = item.getDadoReais().getGanhoCapital6();
    		if (ganho.comparacao(">", CONSTANTE_GANHO_CAPITAL_MAXIMO_ALIQUOTA_FIXA)){
        		recalcular = true;
    		}
    	}	

    	if (recalcular){
    		importacaoComRecalculoDeImposto = true;
    		// The running gain starts empty, so the first parcel's earlier tax is the calculator's
    		// tax on an empty gain.
    		ValorMonetario somaGanhoParcelas = new ValorMonetario(null, "somatorioGanho3Parcelas", 11, 2);
    		ValorMonetario impostoAnterior = new ValorMonetario(null, "devidoAnterior", 11, 2);
    		ValorMonetario impostoAtual = new ValorMonetario(null, "devidoAtual", 11, 2);
    		ValorMonetario impostoTotal = new ValorMonetario(null, "devidoTotal", 11, 2);

    		for(Iterator<?> i = item.getColecaoParcelaApuracaoReais().itens().iterator(); i.hasNext();){
    			ParcelaApuracaoReais parcela = (ParcelaApuracaoReais) i.next();
				// Imposto sobre o ganho acumulado ate a parcela anterior
				impostoAnterior = CalculadoraImpostoGanhoCapital .calcularImposto(somaGanhoParcelas, item.getIdentificacao().getDataAlienacao());
				// Only "0" marks a regular parcel here; any other value, including an empty one,
				// takes the last-parcel path.
				if ("0".equals(parcela.getUltimaParcela().naoFormatado())){
					somaGanhoParcelas.append('+', parcela.getGanhoCapital3Parcela());
					
					// Example: regular gains of 3.000.000,00 then 4.000.000,00 give parcel taxes
					// T(3M) minus T(0) and T(7M) minus T(3M), which sum to T(7M).
					impostoTotal = CalculadoraImpostoGanhoCapital .calcularImposto(somaGanhoParcelas, item.getIdentificacao() .getDataAlienacao());
											
					// Calculado o imposto da parcela atual como a diferença entre o imposto acumulado até a 
					// parcela atual e o imposto acumulado até a parcela anterior
					impostoAtual.setConteudo(impostoTotal);
					impostoAtual.append('-', impostoAnterior);
	
					// Atualiza o imposto devido da parcela
					parcela.getImpostoDevidoParcela().setConteudo(impostoAtual.naoFormatado());						
					// Overwritten for every regular parcel, so it ends as the cumulative tax
					// through the last regular parcel visited.
					item.getDadoReais().getTotalImpostoDevido().setConteudo(impostoTotal);					
				} else {
					// The last parcel replaces the running sum with GanhoCapital6 instead of
					// adding to it. ImpostoAjuste receives the full tax on GanhoCapital6, and
					// SaldoImpostoAjuste the increment over the tax on the earlier sum. Parcels
					// visited after it would add onto GanhoCapital6.
					somaGanhoParcelas.setConteudo(item.getDadoReais().getGanhoCapital6());	
					
					impostoTotal = CalculadoraImpostoGanhoCapital .calcularImposto(somaGanhoParcelas, item.getIdentificacao() .getDataAlienacao());
					
					// Calculado o imposto da parcela atual como a diferença entre o imposto acumulado até a 
					// parcela atual e o imposto acumulado até a parcela anterior
					impostoAtual.setConteudo(impostoTotal);
					impostoAtual.append('-', impostoAnterior);
					
					// atualiza o imposto de ajuste no total do item de bens
					item.getDadoReais().getImpostoAjuste().setConteudo(impostoTotal);
					item.getDadoReais().getSaldoImpostoAjuste().setConteudo(impostoAtual);
				}
    		}
    	}
	}  
    	
    
    /**
     * Flat-rate installment routine for reais. One average rate, taken from the tax on the
     * projected or final gain, multiplies each regular parcel's gain. The rate starts at 0,15, but
     * it is replaced whenever recalcular becomes true, so that default never reaches a parcel.
     */
    private void recalcularImpostoDevidoAPrazoReais(ItemDadosRendReais item) {
    	ValorDecimal aliquota = new ValorDecimal(null, "aliquotaMedia", 11, 9);
    	new ValorMonetario(null, "impostoTotalDevido", 11, 2);
    	ValorMonetario imposto36 = null;
    	aliquota.setConteudo("0,150000000");

    	boolean recalcular = false;
    	boolean alienacaoComUltimaParcela = false;
    	
    	if (!alienacaoTemUltimaParcela(item.getColecaoParcelaApuracaoReais())){
    		ValorMonetario somaGanhoParcelas = new ValorMonetario(null, "somatorioGanho3Parcelas", 11, 2);
    		ValorMonetario somaParcelasRecebidas = new ValorMonetario(null, "somatorioRecebidoParcelas", 11, 2);
    		
    		ValorDecimal percentualGanho = new ValorDecimal(null, "percentualGanho", 11, 9);
    		ValorDecimal ganhoCapitalResultado = new ValorDecimal(null, "ganhoCapital", 11, 9);
    		ValorMonetario ganhoCapital36 = new ValorMonetario(null, "ganhoCapital", 11, 2);
    		
    		for(Iterator<?> i = item.getColecaoParcelaApuracaoReais().itens().iterator(); i.hasNext();){					
    			ParcelaApuracaoReais parcela = (ParcelaApuracaoReais) i.next();
    			somaGanhoParcelas.append('+', parcela.getGanhoCapital3Parcela());
    			somaParcelasRecebidas.append('+', parcela.getRecebidoParcela());
    		}
    		
           	// Projects the full gain as parcel gains over parcel receipts, times the sale value.
           	// Example: 400.000,00 of gain on 1.000.000,00 received is 40%, so a sale of
           	// 20.000.000,00 projects 8.000.000,00, which is then tested and taxed.
           	percentualGanho.setConteudo(somaGanhoParcelas.naoFormatado());
        	percentualGanho.append('/', somaParcelasRecebidas.naoFormatado());
        	ganhoCapitalResultado.setConteudo(item.getDadoReais().getAlienacao().naoFormatado());
        	ganhoCapitalResultado.operacao('*',percentualGanho);
        	
        	if (ganhoCapitalResultado.comparacao(">", CONSTANTE_GANHO_CAPITAL_MAXIMO_ALIQUOTA_FIXA)){
        		recalcular = true;
        		ganhoCapital36.setConteudo(ganhoCapitalResultado.naoFormatado());
        		imposto36 = CalculadoraImpostoGanhoCapital.calcularImposto(ganhoCapital36, item.getIdentificacao().getDataAlienacao());
        		aliquota = CalculadoraImpostoGanhoCapital.calcularAliquota(ganhoCapital36, imposto36);
        		aliquota.append('/', "100");
    		}
    	}else {
    		alienacaoComUltimaParcela = true;
    		// With a last parcel present, the threshold test and the tax use GanhoCapital6
    		// directly, with no projection.
    		ValorMonetario ganho = item.getDadoReais().getGanhoCapital6();

    		if (ganho.comparacao(">", CONSTANTE_GANHO_CAPITAL_MAXIMO_ALIQUOTA_FIXA)){
        		recalcular = true;
        		imposto36 = CalculadoraImpostoGanhoCapital.calcularImposto(ganho, item.getIdentificacao().getDataAlienacao());
        		aliquota = CalculadoraImpostoGanhoCapital.calcularAliquota(ganho, imposto36);
        		aliquota.append('/', "100");
    		}
    	}	
    	
    	
    	
    	
    	if (recalcular){
    		importacaoComRecalculoDeImposto = true;
    		ValorMonetario totalDevidoParcelas = new ValorMonetario(null, "somatorioDevidoParcelas", 11, 2);
    		ValorMonetario devidoAjuste = new ValorMonetario(null, "devidoAjuste", 11, 2);
    		
        	for(Iterator<?> i = item.getColecaoParcelaApuracaoReais().itens().iterator(); i.hasNext();){					
           	 ParcelaApuracaoReais parcela = (ParcelaApuracaoReais) i.next();
           	 // Only parcels flagged "0" are taxed here; the last parcel is covered through the
           	 // adjustment fields below.
           	 if ("0".equals(parcela.getUltimaParcela().naoFormatado())){
           		ValorDecimal impostoParcela = new ValorDecimal(null, "impostoDevido",11,2);
    			impostoParcela.setConteudo(parcela.getGanhoCapital3Parcela().naoFormatado());
    			impostoParcela.operacao('*', aliquota);
            			
    			parcela.getImpostoDevidoParcela().setConteudo(impostoParcela.naoFormatado());
                totalDevidoParcelas.append('+', impostoParcela.naoFormatado());
           	 }
            }
			
        	item.getDadoReais().getTotalImpostoDevido().setConteudo(totalDevidoParcelas);
        	
			// With a last parcel, ImpostoAjuste is the tax on GanhoCapital6, and the saldo is that
			// tax minus the regular parcels' taxes, so parcels plus saldo equal the full tax.
			// Without one, the adjustment fields keep their values.
			if (alienacaoComUltimaParcela){
				devidoAjuste.setConteudo(imposto36);
				devidoAjuste.append('-', totalDevidoParcelas);
				
				// atualiza o imposto de ajuste no total do item de bens
				item.getDadoReais().getImpostoAjuste().setConteudo(imposto36);
				item.getDadoReais().getSaldoImpostoAjuste().setConteudo(devidoAjuste);
				
			}
			
    	}
	}
   
   /**
    * Tests the sum of all parcel gains against the threshold. Above it, the sum is cleared and
    * rebuilt parcel by parcel, so each parcel's tax is T(gains through it) minus T(gains before
    * it). TotalImpostoDevido ends as the tax on the full sum. Foreign-currency parcels have no
    * last-parcel case.
    */
   private void novoRecalcularImpostoDevidoAPrazoME(ItemDadosRendME item) {
	   ValorMonetario somaGanhoParcelas = new ValorMonetario(null, "somatorioGanho3Parcelas", 11, 2);
	   for(Iterator<?> i = item.getColecaoParcelaApuracaoME().itens().iterator(); i.hasNext();){					
		   ParcelaApuracaoME parcela = (ParcelaApuracaoME) i.next();
		   somaGanhoParcelas.append('+', parcela.getGanhoCapital3Parcela());
	   }

	   if (somaGanhoParcelas.comparacao(">", CONSTANTE_GANHO_CAPITAL_MAXIMO_ALIQUOTA_FIXA)){
		   importacaoComRecalculoDeImposto = true;

		   // Cleared so that the incremental pass starts from an empty gain, matching the reais
		   // routine.
		   somaGanhoParcelas.clear();
		   ValorMonetario impostoAnterior = new ValorMonetario(null, "devidoAnterior", 11, 2);
		   ValorMonetario impostoAtual = new ValorMonetario(null, "devidoAtual", 11, 2);
		   ValorMonetario impostoTotal = new ValorMonetario(null, "devidoTotal", 11, 2);

		   for(Iterator<?> i = item.getColecaoParcelaApuracaoME().itens().iterator(); i.hasNext();){
			   ParcelaApuracaoME parcela = (ParcelaApuracaoME) i.next();
			   
				// Imposto sobre o ganho acumulado ate a parcela anterior
				impostoAnterior = CalculadoraImpostoGanhoCapital .calcularImposto(somaGanhoParcelas, item.getIdentificacao().getDataAlienacao());
				
				somaGanhoParcelas.append('+', parcela.getGanhoCapital3Parcela());

				impostoTotal = CalculadoraImpostoGanhoCapital .calcularImposto(somaGanhoParcelas, item.getIdentificacao() .getDataAlienacao());

				// Calculado o imposto da parcela atual como a diferença entre o imposto acumulado até a 
				// parcela atual e o imposto acumulado até a parcela anterior
				impostoAtual.setConteudo(impostoTotal);
				impostoAtual.append('-', impostoAnterior);

				// Atualiza o imposto devido da parcela
				parcela.getImpostoDevidoParcela().setConteudo(impostoAtual.naoFormatado());						

				// Atualiza o imposto total do item de moeda estrangeira
				item.getDadoME().getTotalImpostoDevido().setConteudo(impostoTotal);					
			}
	   }
   }   
   
   /**
    * Flat-rate installment routine for foreign currency. The projected gain is the sale value
    * times parcel gains over parcel receipts. Above the threshold, every parcel gets its gain
    * times the average rate, with no last-parcel check, and the item total is the sum of those
    * taxes.
    */
   private void recalcularImpostoDevidoAPrazoME(ItemDadosRendME item) {
   	ValorDecimal aliquota = new ValorDecimal(null, "aliquotaMedia", 11, 9);
   	new ValorMonetario(null, "impostoTotalDevido", 11, 2);
   	boolean recalcular = false;


   	ValorMonetario somaGanhoParcelas = new ValorMonetario(null, "somatorioGanho3Parcelas", 11, 2);
	ValorMonetario somaParcelasRecebidas = new ValorMonetario(null, "somatorioRecebidoParcelas", 11, 2);
	
	ValorDecimal percentualGanho = new ValorDecimal(null, "percentualGanho", 11, 9);
	ValorDecimal ganhoCapitalResultado = new ValorDecimal(null, "ganhoCapital", 11, 9);
	ValorMonetario ganhoCapital36 = new ValorMonetario(null, "ganhoCapital", 11, 2);
	
	aliquota.setConteudo("0,150000000"); 
	for(Iterator<?> i = item.getColecaoParcelaApuracaoME().itens().iterator(); i.hasNext();){					
   	 ParcelaApuracaoME parcela = (ParcelaApuracaoME) i.next();
   	somaParcelasRecebidas.append('+', parcela.getRecebidoParcela().naoFormatado());
   	somaGanhoParcelas.append('+', parcela.getGanhoCapital3Parcela());
    }
	
   	percentualGanho.setConteudo(somaGanhoParcelas.naoFormatado());
	percentualGanho.append('/', somaParcelasRecebidas.naoFormatado());
	ganhoCapitalResultado.setConteudo(item.getDadoME().getAlienacao().naoFormatado());
	ganhoCapitalResultado.operacao('*',percentualGanho);
	
	if (ganhoCapitalResultado.comparacao(">", CONSTANTE_GANHO_CAPITAL_MAXIMO_ALIQUOTA_FIXA)){
		recalcular = true;
		ganhoCapital36.setConteudo(ganhoCapitalResultado.naoFormatado());
		aliquota = CalculadoraImpostoGanhoCapital.calcularAliquota(ganhoCapital36, CalculadoraImpostoGanhoCapital.calcularImposto(ganhoCapital36, item.getIdentificacao().getDataAlienacao()));
		aliquota.append('/', "100");
	}
	
   	if (recalcular){
   		importacaoComRecalculoDeImposto = true;
   		ValorMonetario totalDevidoParcelas = new ValorMonetario(null, "somatorioDevidoParcelas", 11, 2);
   		for(Iterator<?> i = item.getColecaoParcelaApuracaoME().itens().iterator(); i.hasNext();){					
       	 ParcelaApuracaoME parcela = (ParcelaApuracaoME) i.next();
       	ValorDecimal impostoParcela = new ValorDecimal(null, "impostoDevido",11,2);
			impostoParcela.setConteudo(parcela.getGanhoCapital3Parcela().naoFormatado());
			impostoParcela.operacao('*', aliquota);
			
			parcela.getImpostoDevidoParcela().setConteudo(impostoParcela.naoFormatado());
			totalDevidoParcelas.append('+', impostoParcela.naoFormatado());
        }
		item.getDadoME().getTotalImpostoDevido().setConteudo(totalDevidoParcelas);
   	}
	}   

    /**
     * Merges reais and foreign-currency parcels by receipt date into ParcelaConsolidada entries
     * and tests their combined gain against the threshold. It then walks the entries in
     * ParcelaDataComparator order, charging each the increase in tax on the combined cumulative
     * gain. Each increment goes to the reais parcel, to the foreign-currency parcel, or to both in
     * proportion to their gains. The last reais parcel's share goes into the adjustment fields,
     * and the consolidated rows are refreshed at the end.
     */
    private void novoRecalcularImpostoDevidoAPrazoReaisME(ItemDadosRendReaisME item)
    {
        ValorMonetario somaGanhoMensal = new ValorMonetario();
        Map<String, ParcelaConsolidada> mapParcelas = new HashMap<String, ParcelaConsolidada>();
        
        for(Iterator<?> i = item.getColecaoParcelaApuracaoReais().itens().iterator(); i.hasNext();){
            ParcelaApuracaoReais parcela = (ParcelaApuracaoReais) i.next();
            ParcelaConsolidada parc = new ParcelaConsolidada();
            
            parc.getData().setConteudo(parcela.getDataRecebimentoParcela());
            
            // A last reais parcel carries GanhoCapital6 as its gain and resets somaGanhoMensal to
            // GanhoCapital6, dropping any reais gains summed before it. Regular parcels add their
            // GanhoCapital3.
            if ("1".equals(parcela.getUltimaParcela().naoFormatado())){
                parc.getGanhoCapitalReais().setConteudo(item.getDadoReais().getGanhoCapital6());
                parc.getUltimaParcela().setConteudo(Logico.SIM);
                somaGanhoMensal.setConteudo(item.getDadoReais().getGanhoCapital6());
            } else {
                parc.getGanhoCapitalReais().setConteudo(parcela.getGanhoCapital3Parcela());
                somaGanhoMensal.append('+' , parcela.getGanhoCapital3Parcela());
            }
            
            parc.getNumeroOrdemReais().setConteudo(parcela.getNumeroOrdem());
            
            // The map is keyed by unformatted receipt date, so a later reais parcel with the same
            // date replaces an earlier one.
            mapParcelas.put(parc.getData().naoFormatado(), parc);
        }
        
        for(Iterator<?> i = item.getColecaoParcelaApuracaoME().itens().iterator(); i.hasNext();){
            ParcelaApuracaoME parcela = (ParcelaApuracaoME) i.next();
            // A foreign-currency parcel joins the reais entry of the same date, or gets an entry
            // of its own. Either way, its gain and order number fill the foreign-currency side.
            ParcelaConsolidada parc = mapParcelas.get(parcela.getDataRecebimentoParcela().naoFormatado());
            
            if (parc == null){
                parc = new ParcelaConsolidada();
                parc.getData().setConteudo(parcela.getDataRecebimentoParcela());
                mapParcelas.put(parc.getData().naoFormatado(), parc);
            }
            
            parc.getGanhoCapitalME().setConteudo(parcela.getGanhoCapital3Parcela());
            parc.getNumeroOrdemME().setConteudo(parcela.getNumeroOrdem());
            
            somaGanhoMensal.append('+' , parcela.getGanhoCapital3Parcela());
        }
          
        // The threshold test covers reais and foreign-currency gains together, so neither currency
        // needs to exceed it alone.
        if (somaGanhoMensal.comparacao(">", CONSTANTE_GANHO_CAPITAL_MAXIMO_ALIQUOTA_FIXA)){
            importacaoComRecalculoDeImposto = true;
            List<ParcelaConsolidada> parcelas = new ArrayList<ParcelaConsolidada>(mapParcelas.values());
            Collections.sort(parcelas, new ParcelaDataComparator(this));
            
            ValorMonetario somaGanho = new ValorMonetario(null, "somatorioGanhoParcelas", 11, 2);
            ValorMonetario impostoAnterior = new ValorMonetario(null, "devidoAnterior", 11, 2);
            new ValorMonetario(null, "devidoTotal", 11, 2);
            ValorMonetario impostoAtual = new ValorMonetario(null, "devidoAtual", 11, 2);
            ValorMonetario impostoTotalParcelasReais = new ValorMonetario(null, "somatorioDevidoParcelasMN", 11, 2);
            ValorMonetario impostoTotalParcelasME = new ValorMonetario(null, "somatorioDevidoParcelasME", 11, 2);
            ValorMonetario ganhoSemUltimaParcela = new ValorMonetario(null, "somatorioGanhoTotalSemAjuste", 11, 2);
            ValorMonetario ganhoSomaME = new ValorMonetario(null, "somatorioGanhoME", 11, 2);
            ValorMonetario impostoAjusteCalculado = new ValorMonetario(null, "devidoTotalAjuste", 11, 2);
            ValorMonetario impostoSaldoAjustado = new ValorMonetario(null, "SaldoDevidoAjuste", 11, 2);
            
            for(Iterator<ParcelaConsolidada> i = parcelas.iterator(); i.hasNext();){
                ParcelaConsolidada parc = i.next();
               
                // Imposto sobre o ganho acumulado ate a parcela anterior
                impostoAnterior = CalculadoraImpostoGanhoCapital.calcularImposto(somaGanho, item.getIdentificacao().getDataAlienacao());
                // Both currencies' gains of the entry join the running sum. ganhoSomaME tracks the
                // foreign-currency part alone for the last-parcel adjustment.
                somaGanho.append('+' , parc.getGanhoCapitalReais());
                somaGanho.append('+' , parc.getGanhoCapitalME());
                ganhoSomaME.append('+' , parc.getGanhoCapitalME());
                
                // impostoAtual is the increase this entry causes in the tax on the cumulative
                // gain; the branches below decide who carries it.
                impostoAtual.setConteudo(CalculadoraImpostoGanhoCapital.calcularImposto(somaGanho, item.getIdentificacao().getDataAlienacao())); 
                impostoAtual.append('-', impostoAnterior);
                
                if ("1".equals(parc.getUltimaParcela().naoFormatado())){
                    ValorMonetario ganhoSomado = new ValorMonetario();
                    ganhoSomado.setConteudo(parc.getGanhoCapitalReais());
                    ganhoSomado.append('+', ganhoSomaME);
                    
                    // Last parcel with no foreign-currency gain on its date. ImpostoAjuste is the
                    // tax on GanhoCapital6 plus all foreign-currency gains so far, less the tax
                    // already given to foreign-currency parcels. The saldo further subtracts the
                    // tax given to reais parcels.
                    if (parc.getGanhoCapitalME().isVazio()){
                        impostoAjusteCalculado = CalculadoraImpostoGanhoCapital.calcularImposto(ganhoSomado, item.getIdentificacao().getDataAlienacao());
                        impostoAjusteCalculado.append('-', impostoTotalParcelasME);

                        impostoSaldoAjustado.setConteudo(impostoAjusteCalculado);
                        impostoSaldoAjustado.append('-', impostoTotalParcelasReais);

                        item.getDadoReais().getImpostoAjuste().setConteudo(impostoAjusteCalculado);
                        item.getDadoReais().getSaldoImpostoAjuste().setConteudo(impostoSaldoAjustado);
                    } else {
                        ValorDecimal percRel = new ValorDecimal(null, "", 11, 9);
                        ValorDecimal impostoRelativoReais = new ValorDecimal(null, "", 11, 9);
                        ValorDecimal impostoRelativoME = new ValorDecimal(null, "", 11, 9);

                        // Last parcel sharing its date with a foreign-currency parcel. The amount
                        // to split is the tax on GanhoCapital6 plus the foreign-currency gains,
                        // minus the tax before this entry.
                        impostoAjusteCalculado.setConteudo(CalculadoraImpostoGanhoCapital.calcularImposto(ganhoSomado, item.getIdentificacao().getDataAlienacao()));
                        
                        impostoAjusteCalculado.append('-', impostoAnterior);

                        // The reais share is the last parcel's reais gain less the earlier reais
                        // gains, over that figure plus the entry's foreign-currency gain, times
                        // the amount to split. It is rounded to 2 decimals.
                        impostoRelativoME.setConteudo(parc.getGanhoCapitalReais().naoFormatado());
                        impostoRelativoME.append('-', ganhoSemUltimaParcela.naoFormatado());

                        percRel.setConteudo(impostoRelativoME.naoFormatado());
                        percRel.append('/', impostoRelativoME.operacao('+' , parc.getGanhoCapitalME().naoFormatado()).naoFormatado());
                        percRel.append('*', impostoAjusteCalculado.naoFormatado());
                        percRel.converteQtdCasasDecimais(2);
                        
                        impostoRelativoReais.setConteudo(impostoAjusteCalculado.naoFormatado());
                        impostoRelativoReais.append('-', percRel.naoFormatado());
                        impostoRelativoReais.converteQtdCasasDecimais(2);
                        
                        // The foreign-currency parcel with the entry's order number receives what
                        // remains after the reais share, and that remainder joins the
                        // foreign-currency total.
                        ParcelaApuracaoME ultimaME = obterParcelaMEPorNumeroOrdem(item.getColecaoParcelaApuracaoME(), parc.getNumeroOrdemME().naoFormatado());
                        ultimaME.getImpostoDevidoParcela().setConteudo(impostoRelativoReais.naoFormatado());
                        impostoTotalParcelasME.append('+',impostoRelativoReais.naoFormatado());

                        // ImpostoAjuste becomes the tax of the regular reais parcels plus the
                        // reais share, and the saldo is the reais share alone.
                        impostoAjusteCalculado.setConteudo(impostoTotalParcelasReais);
                        impostoAjusteCalculado.append('+' , percRel.naoFormatado());
                        
                        item.getDadoReais().getImpostoAjuste().setConteudo(impostoAjusteCalculado);
                        item.getDadoReais().getSaldoImpostoAjuste().setConteudo(percRel.naoFormatado());

                    }
                } else {
                    // Regular entries add their reais gain to ganhoSemUltimaParcela. Only entries
                    // sorted before the last parcel count in its split above.
                    ganhoSemUltimaParcela.append('+' , parc.getGanhoCapitalReais());
                    
                    // Entry with only a reais gain: the whole increment goes to the reais parcel
                    // found by its order number.
                    if (parc.getGanhoCapitalME().isVazio()){
                        ParcelaApuracaoReais parcelaReal = obterParcelaMNPorNumeroOrdem(item.getColecaoParcelaApuracaoReais(), parc.getNumeroOrdemReais().naoFormatado());
                        parcelaReal.getImpostoDevidoParcela().setConteudo(impostoAtual);

                        impostoTotalParcelasReais.append('+' , impostoAtual);
                        
                    } else {
                        // Entry with only a foreign-currency gain: the whole increment goes to
                        // that parcel and to the foreign-currency total.
                        if (parc.getGanhoCapitalReais().isVazio()){
                            ParcelaApuracaoME parcelaME = obterParcelaMEPorNumeroOrdem(item.getColecaoParcelaApuracaoME(), parc.getNumeroOrdemME().naoFormatado());
                            parcelaME.getImpostoDevidoParcela().setConteudo(impostoAtual);
                            impostoTotalParcelasME.append('+' , impostoAtual);
                         } else {
                            
                            // Both currencies on one date. The reais parcel gets its gain share of
                            // the increment, rounded to 2 decimals, and the foreign-currency
                            // parcel gets the rest, so the two add up to the increment exactly.
                            // Example: gains of 600,00 and 400,00 with an increment of 100,00 give
                            // 60,00 and 40,00.
                            ValorDecimal percRelE = new ValorDecimal(null, "", 11, 9);
                            ValorDecimal percRelR = new ValorDecimal(null, "", 11, 9);
                            percRelR.setConteudo(parc.getGanhoCapitalReais().naoFormatado());
                            percRelR.append('/', parc.getGanhoCapitalReais().operacao('+' , parc.getGanhoCapitalME()).naoFormatado());
                            percRelR.append('*', impostoAtual.naoFormatado());
                            percRelR.converteQtdCasasDecimais(2);
                            
                            percRelE.setConteudo(impostoAtual.naoFormatado());
                            percRelE.append('-', percRelR.naoFormatado());
                            percRelE.converteQtdCasasDecimais(2);
                            
                            impostoTotalParcelasReais.append('+' , percRelR.naoFormatado());
                            impostoTotalParcelasME.append('+' , percRelE.naoFormatado());
                            
                            ParcelaApuracaoReais parcelaReal = obterParcelaMNPorNumeroOrdem(item.getColecaoParcelaApuracaoReais(), parc.getNumeroOrdemReais().naoFormatado());
                            parcelaReal.getImpostoDevidoParcela().setConteudo(percRelR.naoFormatado());
                            
                            ParcelaApuracaoME parcelaME = obterParcelaMEPorNumeroOrdem(item.getColecaoParcelaApuracaoME(), parc.getNumeroOrdemME().naoFormatado());
                            parcelaME.getImpostoDevidoParcela().setConteudo(percRelE.naoFormatado());
                         }
                    }
                }
            }
            
            // Each item total is the sum of the parcel taxes assigned to that currency. The reais
            // total leaves out the last parcel, whose share sits in the adjustment fields.
            item.getDadoReais().getTotalImpostoDevido().setConteudo(impostoTotalParcelasReais);
            item.getDadoME().getTotalImpostoDevido().setConteudo(impostoTotalParcelasME);

            // Must follow the parcel updates, because it copies parcel taxes into the consolidated
            // rows.
            atualizarConsolidacaoImpostoDevidoAmbasMoedas(item);
        }
    }
   
   /**
    * For each mixed item, drops the consolidated rows whose date and tax no longer match any
    * parcel. imposto1 is checked against a reais parcel of the same date: its SaldoImpostoAjuste
    * when flagged "1", its own tax when flagged "0". imposto2 is checked against a
    * foreign-currency parcel.
    */
   public void corrigirConsolidacaoImpostoDevidoAmbasMoedas(){
       for(Iterator<?> ir = getRendAuferidosReaisMoedaEstrangeira().itens().iterator();ir.hasNext();){
           ItemDadosRendReaisME itemReais = (ItemDadosRendReaisME) ir.next();
           
           List<DadoConsolidadoReaisME> removerConsolidado = new ArrayList<DadoConsolidadoReaisME>();
           
           for(Iterator<?> iconsolidado = itemReais.getColecaoDadoConsolidadoReaisME().itens().iterator(); iconsolidado.hasNext();){
                DadoConsolidadoReaisME consolidado = (DadoConsolidadoReaisME) iconsolidado.next();
                boolean encontrado = false;

                for(Iterator<?> iparcela = itemReais.getColecaoParcelaApuracaoReais().itens().iterator(); iparcela.hasNext();){
                    ParcelaApuracaoReais parcela = (ParcelaApuracaoReais) iparcela.next();

                    if (parcela.getDataRecebimentoParcela().naoFormatado().equals(consolidado.getData().naoFormatado())
                            && (("1".equals(parcela.getUltimaParcela().naoFormatado()) && itemReais
                                    .getDadoReais().getSaldoImpostoAjuste().comparacao("=", consolidado.getImposto1())) 
                        || ("0".equals(parcela.getUltimaParcela().naoFormatado()) && parcela.getImpostoDevidoParcela().comparacao("=", consolidado.getImposto1())))){
                        encontrado = true;
                        break;
                    }
                }

                // A match on either side keeps the row. Foreign-currency parcels are consulted
                // only when no reais parcel matched.
                if (!encontrado){
                    for(Iterator<?> iparcela = itemReais.getColecaoParcelaApuracaoME().itens().iterator(); iparcela.hasNext();){
                        ParcelaApuracaoME parcela = (ParcelaApuracaoME) iparcela.next();

                        if (parcela.getDataRecebimentoParcela().naoFormatado().equals(consolidado.getData().naoFormatado())
                                && parcela.getImpostoDevidoParcela().comparacao("=", consolidado.getImposto2())){
                            encontrado = true;
                            break;
                        }
                    }
                }

                if (!encontrado){
                    removerConsolidado.add(consolidado);
                }
           }
           
            // Rows are gathered first and removed afterwards, so the consolidated collection does
            // not change while it is being iterated.
            for(Iterator<?> iterator = removerConsolidado.iterator(); iterator.hasNext();){
                DadoConsolidadoReaisME removido = (DadoConsolidadoReaisME) iterator.next();
                itemReais.getColecaoDadoConsolidadoReaisME().remove(removido);
            }

            
       }
   }
   
   /**
    * Copies parcel taxes onto the consolidated rows with the same unformatted date. imposto1 comes
    * from reais parcels, using the item's SaldoImpostoAjuste for the one flagged "1", and imposto2
    * comes from foreign-currency parcels. Every row then gets impostoConsolidado set to imposto1
    * plus imposto2. Rows whose date matches no parcel keep their old parts but still get the sum
    * recomputed.
    */
   private void atualizarConsolidacaoImpostoDevidoAmbasMoedas(ItemDadosRendReaisME item){
       for(Iterator<?> i = item.getColecaoParcelaApuracaoReais().itens().iterator(); i.hasNext();){
           ParcelaApuracaoReais parcela = (ParcelaApuracaoReais) i.next();

           for(Iterator<?> j = item.getColecaoDadoConsolidadoReaisME().itens().iterator(); j.hasNext();){
               DadoConsolidadoReaisME consolidado = (DadoConsolidadoReaisME) j.next();

               if (parcela.getDataRecebimentoParcela().naoFormatado().equals(consolidado.getData().naoFormatado())){
                   ValorMonetario imposto = new ValorMonetario();

                   if ("1".equals(parcela.getUltimaParcela().naoFormatado())){
                       imposto.setConteudo(item.getDadoReais().getSaldoImpostoAjuste());
                   } else {
                       imposto.setConteudo(parcela.getImpostoDevidoParcela());
                   }

                   consolidado.getImposto1().setConteudo(imposto);
               }
           }
       }

       for(Iterator<?> i = item.getColecaoParcelaApuracaoME().itens().iterator(); i.hasNext();){
           ParcelaApuracaoME parcela = (ParcelaApuracaoME) i.next();

           for(Iterator<?> j = item.getColecaoDadoConsolidadoReaisME().itens().iterator(); j.hasNext();){
               DadoConsolidadoReaisME consolidado = (DadoConsolidadoReaisME) j.next();

               if (parcela.getDataRecebimentoParcela().naoFormatado().equals(consolidado.getData().naoFormatado())){
                   consolidado.getImposto2().setConteudo(parcela.getImpostoDevidoParcela());
               }
           }
       }

       for(Iterator<?> i = item.getColecaoDadoConsolidadoReaisME().itens().iterator(); i.hasNext();){
           DadoConsolidadoReaisME consolidado = (DadoConsolidadoReaisME) i.next();
           ValorMonetario imposto = new ValorMonetario();
           imposto.setConteudo(consolidado.getImposto1());
           imposto.append('+', consolidado.getImposto2());
           consolidado.getImpostoConsolidado().setConteudo(imposto);
       }
   }
   
   /**
    * Returns the last parcel whose unformatted order number equals the argument, because the loop
    * does not stop at a match, or null when none does.
    */
   private ParcelaApuracaoReais obterParcelaMNPorNumeroOrdem(ColecaoParcelaApuracaoReais colecao, String numeroOrdem)
   {
     ParcelaApuracaoReais parcela = null;
     ParcelaApuracaoReais aux = null;
     for (Iterator<?> iter = colecao.itens().iterator(); iter.hasNext();)
     {
       aux = (ParcelaApuracaoReais)iter.next();
       if (aux.getNumeroOrdem().naoFormatado().equals(numeroOrdem)) {
         parcela = aux;
       }
     }
     return parcela;
   }

   /**
    * Same search as for reais parcels: the last foreign-currency parcel with that order number, or
    * null.
    */
   private ParcelaApuracaoME obterParcelaMEPorNumeroOrdem(ColecaoParcelaApuracaoME colecao, String numeroOrdem)
   {
     ParcelaApuracaoME parcela = null;
     ParcelaApuracaoME aux = null;
     for (Iterator<?> iter = colecao.itens().iterator(); iter.hasNext();)
     {
       aux = (ParcelaApuracaoME)iter.next();
       if (aux.getNumeroOrdem().naoFormatado().equals(numeroOrdem)) {
         parcela = aux;
       }
     }
     return parcela;
   }
    
    /**
     * Flat-rate mixed routine. The reais gain is projected from the parcels as the sale value
     * times gain over receipts, or taken as GanhoCapital6 when a last parcel exists. The
     * foreign-currency gain is always projected. Their sum decides the threshold, and above it one
     * average rate multiplies each parcel's gain in both currencies.
     */
    private void recalcularImpostoDevidoAPrazoReaisME(ItemDadosRendReaisME item) {

        boolean alienacaoComUltimaParcela = alienacaoTemUltimaParcela(item.getColecaoParcelaApuracaoReais());
        ValorMonetario somatorioGanhoParcelasReais = new ValorMonetario(null, "somatorioGanhoParcelasReais", 11, 2);
        ValorMonetario somatorioGanhoParcelasME = new ValorMonetario(null, "somatorioGanhoParcelasME", 11, 2);
        ValorMonetario ganhoCapital = new ValorMonetario(null, "ganhoCapital", 11, 2);
        ValorDecimal ganhoCapitalTotalReais = new ValorDecimal(null, "ganhoCapitalTotalReais", 11, 9);
        ValorDecimal ganhoCapitalTotalME = new ValorDecimal(null, "ganhoCapitalTotalME", 11, 9);
        ValorMonetario recebidoReais = new ValorMonetario(null, "recebidoReais", 11, 2);
        ValorMonetario recebidoME = new ValorMonetario(null, "recebidoME", 11, 2);
        ValorDecimal percentualGanhoReais = new ValorDecimal(null, "percentualGanhoReais", 11, 9);
        ValorDecimal percentualGanhoME = new ValorDecimal(null, "percentualGanhoME", 11, 9);
        new ValorMonetario(null, "impostoTotalDevido", 11, 2);
        ValorDecimal impostoDevidoReaisTotal = new ValorDecimal(null, "impostoTotalDevidoReais", 11, 9);
         ValorDecimal aliquota = new ValorDecimal(null, "aliquotaMedia", 11, 9);
        
    	if (alienacaoComUltimaParcela == false){
    		// Parcelamento sem última parcela
    		for(Iterator<?> i = item.getColecaoParcelaApuracaoReais().itens().iterator(); i.hasNext();){					
    			ParcelaApuracaoReais parcela = (ParcelaApuracaoReais) i.next();
    			somatorioGanhoParcelasReais.append('+', parcela.getGanhoCapital3Parcela());
    			recebidoReais.append('+', parcela.getRecebidoParcela());
    		}

    		percentualGanhoReais.setConteudo(somatorioGanhoParcelasReais.naoFormatado());
    		percentualGanhoReais.append('/', recebidoReais.naoFormatado());

    		ganhoCapitalTotalReais.setConteudo(item.getDadoReais().getAlienacao().naoFormatado());
    		ganhoCapitalTotalReais.operacao('*', percentualGanhoReais);
    	} else {
    		// Alienação com última parcela
			ganhoCapitalTotalReais.setConteudo(item.getDadoReais().getGanhoCapital6().naoFormatado());
    	}
    	
    	for(Iterator<?> i = item.getColecaoParcelaApuracaoME().itens().iterator(); i.hasNext();){					
			ParcelaApuracaoME parcela = (ParcelaApuracaoME) i.next();

			somatorioGanhoParcelasME.append('+', parcela.getGanhoCapital3Parcela());
			recebidoME.append('+', parcela.getRecebidoParcela());
		}

		percentualGanhoME.setConteudo(somatorioGanhoParcelasME.naoFormatado());
		percentualGanhoME.append('/', recebidoME.naoFormatado());

		ganhoCapitalTotalME.setConteudo(item.getDadoME().getAlienacao().naoFormatado());
		ganhoCapitalTotalME.operacao('*', percentualGanhoME);

		ganhoCapital.setConteudo(ganhoCapitalTotalReais.naoFormatado());
		ganhoCapital.append('+', ganhoCapitalTotalME.naoFormatado());

    	// Only in this branch is the rate taken from the calculator; otherwise no parcel or total
    	// is written.
    	if (ganhoCapital.comparacao(">", CONSTANTE_GANHO_CAPITAL_MAXIMO_ALIQUOTA_FIXA)){
       		importacaoComRecalculoDeImposto = true;
    		aliquota = CalculadoraImpostoGanhoCapital.calcularAliquota(ganhoCapital, CalculadoraImpostoGanhoCapital.calcularImposto(ganhoCapital, item.getIdentificacao().getDataAlienacao()));
    		aliquota.append('/', "100");
   		ValorMonetario totalDevidoParcelas = new ValorMonetario(null, "somatorioDevidoParcelas", 11, 2);
   		// One ValorDecimal is reused for every parcel; setConteudo reloads it before each
   		// multiplication.
   		ValorDecimal impostoDevidoParcela = new ValorDecimal(null, "impostoDevidoParcela",11,2);
    		// With a last parcel, only parcels flagged "0" are taxed. ImpostoAjuste is set from
    		// impostoDevidoReaisTotal after it is multiplied by the rate and rounded to 2
    		// decimals, and the saldo is that value minus the regular parcels' taxes.
    		if (alienacaoComUltimaParcela){
    			// Calcula imposto devido das parcelas e o ajuste da última parcela
    			ValorMonetario devidoAjuste = new ValorMonetario(null, "devidoAjuste", 11, 2);

    			for(Iterator<?> i = item.getColecaoParcelaApuracaoReais().itens().iterator(); i.hasNext();){
    	           	 ParcelaApuracaoReais parcela = (ParcelaApuracaoReais) i.next();
    	           	 if ("0".equals(parcela.getUltimaParcela().naoFormatado())){
    	           		 
    	           		impostoDevidoParcela.setConteudo(parcela.getGanhoCapital3Parcela().naoFormatado());
    	    			impostoDevidoParcela.operacao('*', aliquota);
    	            			
    	    			parcela.getImpostoDevidoParcela().setConteudo(impostoDevidoParcela.naoFormatado());
    	                totalDevidoParcelas.append('+', impostoDevidoParcela.naoFormatado());
    	           	 }
    	            }
    			
    			impostoDevidoReaisTotal.operacao(ganhoCapitalTotalReais);
    			impostoDevidoReaisTotal.operacao('*', aliquota);
    			impostoDevidoReaisTotal.converteQtdCasasDecimais(2);
    			    			   
            	item.getDadoReais().getTotalImpostoDevido().setConteudo(totalDevidoParcelas);                             
    			devidoAjuste.setConteudo(impostoDevidoReaisTotal);
				devidoAjuste.append('-', totalDevidoParcelas);
				
				// atualiza o imposto de ajuste no total do item de bens
				item.getDadoReais().getImpostoAjuste().setConteudo(impostoDevidoReaisTotal);
				item.getDadoReais().getSaldoImpostoAjuste().setConteudo(devidoAjuste);
				
    		} else { // sem última parcela
    			// Calcula imposto devido apenas para as parcelas
    			totalDevidoParcelas.clear();
    		   for(Iterator<?> i = item.getColecaoParcelaApuracaoReais().itens().iterator(); i.hasNext();){					
    	           	 ParcelaApuracaoReais parcela = (ParcelaApuracaoReais) i.next();
    	           	impostoDevidoParcela.setConteudo(parcela.getGanhoCapital3Parcela().naoFormatado());
    	    		impostoDevidoParcela.operacao('*', aliquota);

         			parcela.getImpostoDevidoParcela().setConteudo(impostoDevidoParcela.naoFormatado());
         			totalDevidoParcelas.append('+', impostoDevidoParcela.naoFormatado());
    		   }
    		   item.getDadoReais().getTotalImpostoDevido().setConteudo(totalDevidoParcelas);
    		}

    		// Atualiza o imposto devido das parcelas de ME para o total dos ganhos em ME
    		totalDevidoParcelas.clear();
    		for(Iterator<?> i = item.getColecaoParcelaApuracaoME().itens().iterator(); i.hasNext();){					
    	           	 ParcelaApuracaoME parcela = (ParcelaApuracaoME) i.next();
    	           	impostoDevidoParcela.setConteudo(parcela.getGanhoCapital3Parcela().naoFormatado());
    	    		impostoDevidoParcela.operacao('*', aliquota);

         			parcela.getImpostoDevidoParcela().setConteudo(impostoDevidoParcela.naoFormatado());
         			totalDevidoParcelas.append('+', impostoDevidoParcela.naoFormatado());
     			
    		}
           	item.getDadoME().getTotalImpostoDevido().setConteudo(totalDevidoParcelas);                             
    			
		} // if (ganhoCapital.comparacao
   } 

    
    /**
     * True when any reais parcel is flagged "1"; the scan stops there. An empty collection gives
     * false.
     */
    private boolean alienacaoTemUltimaParcela(ColecaoParcelaApuracaoReais parcelas){
        boolean temUltima = false;
        
        for(Iterator<?> i = parcelas.itens().iterator(); i.hasNext();){
            ParcelaApuracaoReais p = (ParcelaApuracaoReais) i.next();
            
            if ("1".equals(p.getUltimaParcela().naoFormatado())){
                temUltima = true;
                break;
            }
        }
        
        return temUltima;
    }
}
