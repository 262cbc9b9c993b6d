/*
 * Groups a declaration's imported capital-gains data into four collections (per-declarant totals,
 * real estate, movable goods and company holdings), each built against the same declaration in the
 * constructor, plus four totalizing tax values owned by this object. Callers reach the collections
 * through getters. Removal by CPF empties matching entries from all four collections before
 * recomputing totals. Duplicate detection looks for the same CPF and permanence period across
 * every collection.
 */
package serpro.ppgd.irpf.ganhosdecapital;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.irpf.ganhosdecapital.bensimoveis.ColecaoBensImoveis;
import serpro.ppgd.irpf.ganhosdecapital.bensmoveis.ColecaoBensMoveis;
import serpro.ppgd.irpf.ganhosdecapital.psocietarias.ColecaoPSocietarias;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Ganhos de capital importados dos demonstrativos (GCAP): os bens imóveis, os bens móveis, as
 * participações societárias e os totais por declarante, e os totais de imposto que os
 * observadores das coleções mantêm.
 */
public class GanhosDeCapital extends ObjetoNegocio {

	/**
	 * Held only weakly, so this object does not keep the declaration alive; get() yields null once
	 * the declaration is no longer strongly reachable.
	 */
	private final transient WeakReference<DeclaracaoIRPF> declaracao;

	private final ColecaoIdentificacaoDeclaranteGCAP declarantes;
	private final ColecaoBensImoveis bensImoveis;
	private final ColecaoBensMoveis bensMoveis;
	private final ColecaoPSocietarias participacoesSocietarias;

	/**
	 * Each total is created with this object as owner and its field label as name.
	 */
	private final ValorTotalizado totalImpostoPagoSobreGanhosCapital = new ValorTotalizado(this, "Total do imposto pago sobre ganhos de capital");
	private final ValorTotalizado totalImpostoDevidoSobreGanhosCapital = new ValorTotalizado(this, "Total do imposto devido sobre ganhos de capital");
	private final ValorTotalizado totalImpostoDiferidoAnosPosteriores = new ValorTotalizado(this, "Total do imposto diferido para anos posteriores");
	private final ValorTotalizado totalImpostoRetidoFonteSobreGanhosCapital = new ValorTotalizado(this, "Total do imposto retido na fonte sobre ganhos de capital");

	public GanhosDeCapital(DeclaracaoIRPF dec) {
		declaracao = new WeakReference<DeclaracaoIRPF>(dec);
		declarantes = new ColecaoIdentificacaoDeclaranteGCAP(dec);
		bensImoveis = new ColecaoBensImoveis(dec);
		bensMoveis = new ColecaoBensMoveis(dec);
		participacoesSocietarias = new ColecaoPSocietarias(dec);
		setFicha("Ganhos de Capital");
	}

	public ColecaoIdentificacaoDeclaranteGCAP getDeclarantes() {
		return declarantes;
	}

	public ColecaoBensImoveis getBensImoveis() {
		return bensImoveis;
	}

	public ColecaoBensMoveis getBensMoveis() {
		return bensMoveis;
	}

	public ColecaoPSocietarias getParticipacoesSocietarias() {
		return participacoesSocietarias;
	}

	public ValorTotalizado getTotalImpostoPagoSobreGanhosCapital() {
		return totalImpostoPagoSobreGanhosCapital;
	}

	public ValorTotalizado getTotalImpostoDevidoSobreGanhosCapital() {
		return totalImpostoDevidoSobreGanhosCapital;
	}

	public ValorTotalizado getTotalImpostoDiferidoAnosPosteriores() {
		return totalImpostoDiferidoAnosPosteriores;
	}

	public ValorTotalizado getTotalImpostoRetidoFonteSobreGanhosCapital() {
		return totalImpostoRetidoFonteSobreGanhosCapital;
	}

	/** Os totais por declarante, do maior para o menor imposto devido. */
	public List<IdentificacaoDeclaranteGCAP> obterDeclarantesEmOrdemDecrescenteDeImpostoDevido() {
		// Sorts a copy, so the collection's own order is left as it was; the order comes from the
		// comparator built around this object.
		List<IdentificacaoDeclaranteGCAP> lista = new ArrayList<IdentificacaoDeclaranteGCAP>(declarantes.itens());
		Collections.sort(lista, new OrdemItemComparator(this));
		return lista;
	}

	/** Vazio quando não há nenhum demonstrativo; os totais decorrem deles. */
	@Override
	public boolean isVazio() {
		// Only the four collections are checked; the four tax totals are not consulted.
		return declarantes.isVazio() && bensImoveis.isVazio() && bensMoveis.isVazio() && participacoesSocietarias.isVazio();
	}

	/** Exclui todos os demonstrativos do CPF (não formatado) e refaz os totais. */
	public void excluirItemPorCPF(String cpf) {
		// The detail items go first and the per-declarant totals after; totals are recomputed only
		// once all removals are done.
		excluir(bensImoveis, cpf);
		excluir(bensMoveis, cpf);
		excluir(participacoesSocietarias, cpf);
		// Iterates over a copy, so removing from the collection inside the loop does not disturb
		// the traversal; a null cpf throws NullPointerException as soon as any entry is compared.
		for (IdentificacaoDeclaranteGCAP declarante : new ArrayList<IdentificacaoDeclaranteGCAP>(declarantes.itens())) {
			if (cpf.equals(declarante.getCpf().naoFormatado())) {
				declarantes.remove(declarante);
			}
		}
		// Only the company-holdings and per-declarant totals are recalculated here, with the
		// declaration read from the weak reference at this moment.
		participacoesSocietarias.calculaTotal(declaracao.get());
		declarantes.calculaTotal(declaracao.get());
	}

	/**
	 * Matches on the unformatted CPF text, so the argument must carry no mask; every matching item
	 * is removed, not just the first.
	 */
	private static <T extends ItemDadosGCap> void excluir(Colecao<T> colecao, String cpf) {
		for (T item : new ArrayList<T>(colecao.itens())) {
			if (cpf.equals(item.getCpf().naoFormatado())) {
				colecao.remove(item);
			}
		}
	}

	/**
	 * Se já há demonstrativo do CPF com o mesmo período de permanência (datas de início e fim),
	 * caso em que a importação de outro para o mesmo período o substituiria.
	 */
	public boolean existeItemPorCPFPeriodo(CPF cpf, Data inicio, Data fim) {
		// The per-declarant entries are checked first, and the search stops at the first match.
		for (IdentificacaoDeclaranteGCAP declarante : declarantes.itens()) {
			if (mesmoPeriodo(declarante.getCpf(), declarante.getDataInicioPermanencia(), declarante.getDataFimPermanencia(), cpf, inicio, fim)) {
				return true;
			}
		}
		// Joins the three detail collections into one list so a single loop with the same test
		// covers them all.
		List<ItemDadosGCap> itens = new ArrayList<ItemDadosGCap>(bensImoveis.itens());
		itens.addAll(bensMoveis.itens());
		itens.addAll(participacoesSocietarias.itens());
		for (ItemDadosGCap item : itens) {
			if (mesmoPeriodo(item.getCpf(), item.getDataInicioPermanencia(), item.getDataFimPermanencia(), cpf, inicio, fim)) {
				return true;
			}
		}
		return false;
	}

	private static boolean mesmoPeriodo(CPF cpfItem, Data inicioItem, Data fimItem, CPF cpf, Data inicio, Data fim) {
		// All three unformatted texts must match. For example, an item with the same CPF and start
		// date but a different end date does not count, and the method returns false unless some
		// other entry matches.
		return cpfItem.naoFormatado().equals(cpf.naoFormatado()) && inicioItem.naoFormatado().equals(inicio.naoFormatado())
				&& fimItem.naoFormatado().equals(fim.naoFormatado());
	}
}
