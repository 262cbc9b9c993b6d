/*
 * Builds the Dependentes tab of the real-estate fund sheet: one item per dependent, listed by CPF.
 * Opening an item builds a PainelRendaVariavelDependenteDetalhe with the sheet's title, icon and
 * help constants, whose twelve month pages are PainelMesFundosInvestimentos panels over that
 * dependent's months.
 */
package serpro.ppgd.irpf.gui.rendavariavel;

import serpro.ppgd.irpf.gui.ModeloColunasItens;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelListaFichaAb;
import serpro.ppgd.irpf.rendavariavel.FundosInvestimentosDependente;
import serpro.ppgd.irpf.rendavariavel.ItemFundosInvestimentosDependente;
import serpro.ppgd.irpf.rendavariavel.ItemRendaVariavelDependente;

/**
 * Aba Dependentes da ficha de fundos de investimento imobiliário: um item por dependente, aberto
 * no detalhe com os doze meses das operações dele.
 */
public class PainelFundosInvestDependentesLista extends PainelListaFichaAb<ItemFundosInvestimentosDependente> {

	private static final long serialVersionUID = 1L;

	public PainelFundosInvestDependentesLista(FundosInvestimentosDependente colecao) {
		super(colecao);
	}

	@Override
	protected ModeloColunasItens<ItemFundosInvestimentosDependente> criarModeloColunas() {
		// Only the CPF column is declared here.
		return new ModeloColunasItens<ItemFundosInvestimentosDependente>(getItens()).coluna("CPF do Dependente",
				ItemFundosInvestimentosDependente::getCpf);
	}

	@Override
	protected int[] getLargurasColunas() {
		// Two widths for one declared column, the same one-extra pattern as
		// PainelRendaVariavelDependentesLista (three widths for two columns).
		return new int[] { 30, 150 };
	}

	@Override
	protected Integer[] getColunasOrdenaveis() {
		// Indices 0 and 1 match the two widths; the operations list does not override this and
		// keeps the base class's sortable columns.
		return new Integer[] { 0, 1 };
	}

	@Override
	protected PainelDemonstrativoAb criarDetalhe(ItemFundosInvestimentosDependente item) {
		// The month function captures this item, and AbasMeses calls it for a month only when that
		// month's tab is first shown, so each page reads item.getMes at that moment.
		return new PainelRendaVariavelDependenteDetalhe(PainelDadosRendaVariavelFundosInvest.TITULO, PainelDadosRendaVariavelFundosInvest.ICONE,
				PainelDadosRendaVariavelFundosInvest.AJUDA, item.getCpf(), mes -> new PainelMesFundosInvestimentos(item.getMes(mes)));
	}

	@Override
	protected String getNomeItens() {
		return "dependente(s)";
	}

	@Override
	protected String getCaminhoIcone() {
		return PainelDadosRendaVariavelFundosInvest.ICONE;
	}

	@Override
	protected String getChaveAjuda() {
		return PainelDadosRendaVariavelFundosInvest.AJUDA;
	}

	@Override
	public String getTitulo() {
		return ItemRendaVariavelDependente.ABA_DEPENDENTES;
	}
}
