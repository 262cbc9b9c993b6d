package serpro.ppgd.irpf.gui.atividaderural;

import serpro.ppgd.irpf.atividaderural.exterior.ColecaoReceitasDespesas;
import serpro.ppgd.irpf.atividaderural.exterior.ReceitaDespesa;
import serpro.ppgd.irpf.gui.AbstractTotalTableModel;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

/**
 * Modelo da lista de receitas e despesas da atividade rural no exterior, um país por linha: Item,
 * País, receita bruta, despesas, resultado I na moeda original e em dólares. A última linha traz o
 * total do resultado I em dólares.
 */
public class ModeloReceitasDespesasExterior extends AbstractTotalTableModel {

	private static final long serialVersionUID = 1L;

	public ModeloReceitasDespesasExterior(final Colecao colecao) {
		super(colecao);
	}

	@Override
	public int getColumnCount() {
		// Six columns, matching cases 0 to 5 in getInformacaoAt and getColumnName.
		return 6;
	}

	@Override
	public Informacao getInformacaoAt(final int linha, final int coluna) {
		final ColecaoReceitasDespesas colecao = (ColecaoReceitasDespesas) getColecao();
		// Any row at or past the number of countries is the totals row. It fills only the label
		// column and the dollar total; the other cells stay empty.
		if (linha >= colecao.itens().size()) {
			// Linha dos totais
			switch (coluna) {
				case 0: return totalLabel;
				case 5: return colecao.getTotais();
				default: return null;
			}
		}
		final ReceitaDespesa item = colecao.itens().get(linha);
		switch (coluna) {
			// Column 0 (Item) comes from the base class. Only the country columns are read from
			// the item here.
			case 0: return super.getInformacaoAt(linha, coluna);
			case 1: return item.getPais();
			case 2: return item.getReceitaBruta();
			case 3: return item.getDespesaCusteio();
			case 4: return item.getResultadoIMoedaOriginal();
			case 5: return item.getResultadoI_EmDolar();
			default: return null;
		}
	}

	@Override
	public String getColumnName(final int coluna) {
		switch (coluna) {
			case 0: return super.getColumnName(coluna);
			case 1: return "<html><center>País</center></html>";
			case 2: return "<html><center>Receita bruta total<br>Moeda original</center></html>";
			case 3: return "<html><center>Despesas de custeio /<br>investimento total<br>Moeda original</center></html>";
			case 4: return "<html><center>Resultado I total<br>Moeda original</center></html>";
			case 5: return "<html><center>Resultado I total<br>US$</center></html>";
			default: return "";
		}
	}
}
