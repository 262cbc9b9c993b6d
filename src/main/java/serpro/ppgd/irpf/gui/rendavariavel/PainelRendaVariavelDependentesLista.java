/*
 * Builds the Dependentes tab of the common and day-trade sheet: one item per dependent, listed by
 * CPF and by the dependent's total withheld tax under Lei 11.033/2004. Opening an item builds a
 * PainelRendaVariavelDependenteDetalhe with the title, icon and help constants of
 * PainelDadosRendaVariavelOpComunsDayTrade, whose twelve month pages are PainelMesRendaVariavel
 * panels over that dependent's months.
 */
package serpro.ppgd.irpf.gui.rendavariavel;

import serpro.ppgd.irpf.gui.ModeloColunasItens;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelListaFichaAb;
import serpro.ppgd.irpf.rendavariavel.ColecaoRendaVariavelDependente;
import serpro.ppgd.irpf.rendavariavel.ItemRendaVariavelDependente;

/**
 * Aba Dependentes da ficha de operações comuns e day-trade: um item por dependente, aberto no
 * detalhe com os doze meses das operações dele.
 */
public class PainelRendaVariavelDependentesLista extends PainelListaFichaAb<ItemRendaVariavelDependente> {

	private static final long serialVersionUID = 1L;

	public PainelRendaVariavelDependentesLista(ColecaoRendaVariavelDependente colecao) {
		super(colecao);
	}

	@Override
	protected ModeloColunasItens<ItemRendaVariavelDependente> criarModeloColunas() {
		// The second column shows a total kept on the item; the real-estate fund list has only the
		// CPF column.
		return new ModeloColunasItens<ItemRendaVariavelDependente>(getItens()).coluna("CPF do Dependente", ItemRendaVariavelDependente::getCpf)
				.coluna("Total do IR Fonte (Lei nº 11.033/2004)", ItemRendaVariavelDependente::getTotalImpostoRetidoFonteLei11033);
	}

	@Override
	protected int[] getLargurasColunas() {
		// Three widths for two declared columns, the same one-extra pattern as the fund list's two
		// widths for one column.
		return new int[] { 30, 150, 200 };
	}

	@Override
	protected PainelDemonstrativoAb criarDetalhe(ItemRendaVariavelDependente item) {
		// The month function captures this item, and AbasMeses builds a month's page only when its
		// tab is first shown.
		return new PainelRendaVariavelDependenteDetalhe(PainelDadosRendaVariavelOpComunsDayTrade.TITULO, PainelDadosRendaVariavelOpComunsDayTrade.ICONE,
				PainelDadosRendaVariavelOpComunsDayTrade.AJUDA, item.getCpf(), mes -> new PainelMesRendaVariavel(item.getMes(mes)));
	}

	@Override
	protected String getNomeItens() {
		return "dependente(s)";
	}

	@Override
	protected String getCaminhoIcone() {
		return PainelDadosRendaVariavelOpComunsDayTrade.ICONE;
	}

	@Override
	protected String getChaveAjuda() {
		return PainelDadosRendaVariavelOpComunsDayTrade.AJUDA;
	}

	@Override
	public String getTitulo() {
		return ItemRendaVariavelDependente.ABA_DEPENDENTES;
	}
}
