/*
 * Serves four columns per lot of a ColecaoGCapQuota, and getInformacaoAt returns the lot's
 * Informacao objects.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital.psocietarias;

import serpro.ppgd.irpf.ganhosdecapital.ColecaoGCapQuota;
import serpro.ppgd.irpf.ganhosdecapital.ItemDadosGCapQuota;
import serpro.ppgd.irpf.gui.ModeloListaItens;
import serpro.ppgd.negocio.Informacao;

/**
 * Modelo da tabela do custo de aquisição das participações societárias alienadas, uma linha por
 * lote de quotas ou ações: quantidade alienada, custo e custo ponderado. Só leitura.
 */
public final class ModeloGCapQuota extends ModeloListaItens {

	private static final long serialVersionUID = 1L;

	public ModeloGCapQuota(final ColecaoGCapQuota colecao) {
		super(colecao);
	}

	@Override
	public int getColumnCount() {
		// Must match the four cases in getColumnName and getInformacaoAt.
		return 4;
	}

	@Override
	public String getColumnName(final int coluna) {
		switch (coluna) {
			case 0: return "<html><center>Item</center></html>";
			case 1: return "<html><center>Quantidade<br>alienada</center></html>";
			case 2: return "<html><center>Custo de<br>aquisição (R$)</center></html>";
			case 3: return "<html><center>Custo<br>ponderado (R$)</center></html>";
			// An unknown column gets an empty header, while getInformacaoAt returns null for it.
			default: return "";
		}
	}

	@Override
	public Informacao getInformacaoAt(final int linha, final int coluna) {
		// The row index picks the item straight from itens(), so an index outside its size throws.
		final ItemDadosGCapQuota quota = ((ColecaoGCapQuota) getObjetoNegocio()).itens().get(linha);
		switch (coluna) {
			case 0: return quota.getNumeroItem();
			case 1: return quota.getQuantidadeAlienada();
			case 2: return quota.getValorCusto();
			case 3: return quota.getValorPonderado();
			default: return null;
		}
	}

	@Override
	public boolean isCellEditable(final int linha, final int coluna) {
		// No cell can be edited.
		return false;
	}
}
