/*
 * Keeps the totals of the accumulated-income collection in step with its items. notifica receives
 * an event, attaches or detaches itself on inserted or removed items, and reruns only the sums
 * that the event can change. Each calcular method walks colecao.itens() from scratch, splits each
 * item's value by its tax option code "A" or "E", and overwrites the collection's total fields
 * through setConteudo. calcularRendRecebidos also derives a net figure from each item's
 * contribution, pension and withheld tax, and writes it into the declaration's exclusive-taxation
 * group.
 */
package classes;

import java.util.Iterator;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.rendacm.ColecaoRendAcmTitular;
import serpro.ppgd.irpf.rendacm.RendAcmTitular;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Classe observador para o grupamento Rendimentos Acumulados.
 */
final public class RendAcmTotaisObserver extends Observador {

	/* Colecao de RendAcmTitular */
	private ColecaoRendAcmTitular colecao = null;
	/**
	 * Used only by calcularRendRecebidos, to write the titular RRA total outside this collection.
	 */
	private DeclaracaoIRPF declaracao;

	public RendAcmTotaisObserver(ColecaoRendAcmTitular colecao, DeclaracaoIRPF declaracao) {
		super();
		this.colecao = colecao;
		this.declaracao = declaracao;
	}
	
	/**
     * metodo notifica que verifica qual evento ocorreu para efetuar os calculos dos totais. 
     * @param origem
     * @param evento
     * @param objAntigo
     * @param objNovo
     */
	public final void notifica(Object origem, String evento, Object objAntigo, Object objNovo) {
		// A null event is ignored and nothing is recomputed.
		if (evento == null) {
			return;
		}
	
		// Attaching to the new item makes its later field edits come back here under the
		// field-named events below. Every total is then rebuilt, since the item's values take part
		// in every sum.
		if (evento.equals("ObjetoInserido")) {
			RendAcmTitular rendAcmTitular = (RendAcmTitular) objNovo;
			rendAcmTitular.addObservador(this);
			calcularRendRecebidos();
			calcularContribuicaoPrevOficial();
			calcularPensaoAlimenticia();
			calcularImpostoRetidoFonte();
			calcularImpostoDevidoRRA();
						
		} else if (evento.equals("ObjetoRemovido")) {
			// The removed item also arrives in objNovo. Detaching it stops its later edits from
			// triggering recomputation, and all totals are rebuilt from the collection's current
			// items.
			RendAcmTitular rendAcmTitular = (RendAcmTitular) objNovo;
			rendAcmTitular.removeObservador(this);
			calcularRendRecebidos();
			calcularContribuicaoPrevOficial();
			calcularPensaoAlimenticia();
			calcularImpostoRetidoFonte();
			calcularImpostoDevidoRRA();
						
		} else if (evento.equals("Opção pela Forma de Tributação")) {
			calcularRendRecebidos();
			calcularContribuicaoPrevOficial();
			calcularPensaoAlimenticia();
			calcularImpostoRetidoFonte();
			calcularImpostoDevidoRRA();
					
		} else if (evento.equals("Contribuição Previdenciária Oficial")) {
			calcularContribuicaoPrevOficial();
			calcularRendRecebidos();
			
		} else if (evento.equals("Pensão Alimentícia")) {
			calcularPensaoAlimenticia();
			calcularRendRecebidos();
			
		} else if (evento.equals("Imposto Retido na Fonte")) {
			calcularImpostoRetidoFonte();
			calcularRendRecebidos();
			
		} else if (evento.equals("Rendimentos Recebidos")) {
			calcularRendRecebidos();
			
		} else if (evento.equals("Imposto Devido RRA")) {
			calcularImpostoDevidoRRA();
		}
	}

	
    /**
     * Calcula os totais do imposto retido na fonte, geral e por opcao de tributacao (ajuste ou exclusiva) 
     */ 	
	private void calcularImpostoRetidoFonte() {
		// Fresh accumulators on each call mean the totals are rebuilt rather than incremented, so
		// a removed or edited item's old value cannot linger.
		Valor impostoRetidoFonte = new Valor();
		Valor impostoRetidoFonteAjuste = new Valor();
		Valor impostoRetidoFonteExclusiva = new Valor();
		Iterator iterator = colecao.itens().iterator();
		while (iterator.hasNext()) {
			RendAcmTitular rendAcmTitular = (RendAcmTitular) iterator.next();

			// An item whose option is neither "A" nor "E" still adds to the general total, so the
			// general total can exceed Ajuste plus Exclusiva.
			if ("A".equals(rendAcmTitular.getOpcaoTributacao().naoFormatado())) {
				impostoRetidoFonteAjuste.append('+', rendAcmTitular.getImpostoRetidoFonte());
			} else if ("E".equals(rendAcmTitular.getOpcaoTributacao().naoFormatado())) {
				impostoRetidoFonteExclusiva.append('+', rendAcmTitular.getImpostoRetidoFonte());
			}
			
			impostoRetidoFonte.append('+', rendAcmTitular.getImpostoRetidoFonte());
		}
		colecao.getTotaisImpostoRetidoFonte().setConteudo(impostoRetidoFonte);
		colecao.getTotaisImpostoRetidoFonteAjuste().setConteudo(impostoRetidoFonteAjuste);
		colecao.getTotaisImpostoRetidoFonteExclusiva().setConteudo(impostoRetidoFonteExclusiva);
	}

    /**
     * Calcula os totais da pensao alimenticia, geral e por opcao de tributacao (ajuste ou exclusiva) 
     */ 	
	private void calcularPensaoAlimenticia() {
		Valor pensaoAlimenticia = new Valor();
		Valor pensaoAlimenticiaAjuste = new Valor();
		Valor pensaoAlimenticiaExclusiva = new Valor();
		Iterator iterator = colecao.itens().iterator();
		while (iterator.hasNext()) {
			RendAcmTitular rendAcmTitular = (RendAcmTitular) iterator.next();

			if ("A".equals(rendAcmTitular.getOpcaoTributacao().naoFormatado())) {
				pensaoAlimenticiaAjuste.append('+', rendAcmTitular.getPensaoAlimenticia());
			} else if ("E".equals(rendAcmTitular.getOpcaoTributacao().naoFormatado())) {
				pensaoAlimenticiaExclusiva.append('+', rendAcmTitular.getPensaoAlimenticia());
			}
			
			pensaoAlimenticia.append('+', rendAcmTitular.getPensaoAlimenticia());
		}
		// These three writes are independent of one another, so their order differs from the
		// sibling methods without effect.
		colecao.getTotaisPensaoAlimenticiaAjuste().setConteudo(pensaoAlimenticiaAjuste);
		colecao.getTotaisPensaoAlimenticiaExclusiva().setConteudo(pensaoAlimenticiaExclusiva);
		colecao.getTotaisPensaoAlimenticia().setConteudo(pensaoAlimenticia);
	}

    /**
     * Calcula os totais da contribuicao previdenciaria oficial, geral e por opcao de tributacao (ajuste ou exclusiva) 
     */ 	
	private void calcularContribuicaoPrevOficial() {
		Valor contribuicaoPrevOficial = new Valor();
		Valor contribuicaoPrevOficialAjuste = new Valor();
		Valor contribuicaoPrevOficialExclusiva = new Valor();
		Iterator iterator = colecao.itens().iterator();
		while (iterator.hasNext()) {
			RendAcmTitular rendAcmTitular = (RendAcmTitular) iterator.next();
			
			if ("A".equals(rendAcmTitular.getOpcaoTributacao().naoFormatado())) {
				contribuicaoPrevOficialAjuste.append('+', rendAcmTitular.getContribuicaoPrevOficial());
			} else if ("E".equals(rendAcmTitular.getOpcaoTributacao().naoFormatado())) {
				contribuicaoPrevOficialExclusiva.append('+', rendAcmTitular.getContribuicaoPrevOficial());
			}
			
			contribuicaoPrevOficial.append('+', rendAcmTitular.getContribuicaoPrevOficial());
		}
		colecao.getTotaisContribuicaoPrevOficial().setConteudo(contribuicaoPrevOficial);
		colecao.getTotaisContribuicaoPrevOficialAjuste().setConteudo(contribuicaoPrevOficialAjuste);
		colecao.getTotaisContribuicaoPrevOficialExclusiva().setConteudo(contribuicaoPrevOficialExclusiva);
	}

	
    /**
     * Calcula os totais dos rendimentos recebidos, geral e por opcao de tributacao, e o total
     * liquido positivo dos itens de tributacao exclusiva, levado ao RRA do titular 
     */ 	
	private void calcularRendRecebidos() {
		Valor rendRecebidos = new Valor();
		Valor rendRecebidosAjuste = new Valor();
		Valor rendRecebidosExclusiva = new Valor();
		Valor totalRRATitular = new Valor();
		
		Iterator iterator = colecao.itens().iterator();
		while (iterator.hasNext()) {
			RendAcmTitular rendAcmTitular = (RendAcmTitular) iterator.next();

			if ("A".equals(rendAcmTitular.getOpcaoTributacao().naoFormatado())) {
				rendRecebidosAjuste.append('+', rendAcmTitular.getRendRecebidos());
			} else if ("E".equals(rendAcmTitular.getOpcaoTributacao().naoFormatado())) {
				rendRecebidosExclusiva.append('+', rendAcmTitular.getRendRecebidos());
				
				// Net per exclusive-taxation item is received minus contribution, pension and
				// withheld tax. For example, 10.000,00 - 1.000,00 - 2.000,00 - 500,00 gives
				// 6.500,00.
				Valor totalRRAItem = new Valor();
				totalRRAItem.append('+', rendAcmTitular.getRendRecebidos());
				totalRRAItem.append('-', rendAcmTitular.getContribuicaoPrevOficial());
				totalRRAItem.append('-', rendAcmTitular.getPensaoAlimenticia());
				totalRRAItem.append('-', rendAcmTitular.getImpostoRetidoFonte());
				
				// Only a strictly positive net is added. A zero or negative item, where deductions
				// meet or exceed income, is skipped so it cannot reduce the other items' sum. The
				// literal uses the comma-decimal format.
				if (totalRRAItem.comparacao(">", "0,00")){
					totalRRATitular.append('+', totalRRAItem);										
				}
				
			} 
			rendRecebidos.append('+', rendAcmTitular.getRendRecebidos());
		}
		
		colecao.getTotaisRendRecebidos().setConteudo(rendRecebidos);
		colecao.getTotaisRendRecebidosAjuste().setConteudo(rendRecebidosAjuste);
		colecao.getTotaisRendRecebidosExclusiva().setConteudo(rendRecebidosExclusiva);
		// The result lands in the declaration's exclusive-taxation group, not in this collection.
		declaracao.getRendTributacaoExclusiva().getRraTitular().setConteudo(totalRRATitular);
	}

	
    /**
     * Calcula o total do imposto devido RRA 
     */ 	
	private void calcularImpostoDevidoRRA() {
		// The amount due is summed over all items, with no split by tax option.
		Valor impostoDevidoRRA = new Valor();
		Iterator iterator = colecao.itens().iterator();
		while (iterator.hasNext()) {
			RendAcmTitular rendAcmTitular = (RendAcmTitular) iterator.next();
			impostoDevidoRRA.append('+', rendAcmTitular.getImpostoDevidoRRA());
		}
		colecao.getTotaisImpostoDevidoRRA().setConteudo(impostoDevidoRRA);
	}

}
