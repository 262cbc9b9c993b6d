package serpro.ppgd.irpf.gui.ganhosdecapital.bensmoveis;

import serpro.ppgd.irpf.ganhosdecapital.ColecaoCPGC;
import serpro.ppgd.irpf.ganhosdecapital.ItemDadosCPGC;
import serpro.ppgd.irpf.gui.ModeloListaItens;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/*
 *Classe que representa o modelo da tabela para exibir valores dos Ganhos de Capital.
 *
 */
public final class GanhosCapitalTableModel extends ModeloListaItens
{
	private static final long serialVersionUID = 1L;

	public GanhosCapitalTableModel(ColecaoCPGC colecao)
	{
		super(colecao);
	}

	@Override
	public final void setNegocio(ObjetoNegocio novoNegocio)
	{
		super.setNegocio(novoNegocio);
	}

	/**
	 * Linhas 0 a 11 exibem os itens mensais; a linha 12 exibe os totais.
	 */
	@Override
	public final Informacao getInformacaoAt(int rowIndex, int columnIndex)
	{
		// This cast requires the business object to be a ColecaoCPGC. setNegocio accepts any
		// ObjetoNegocio, so any other type throws ClassCastException here on the first repaint.
		ColecaoCPGC colecao = (ColecaoCPGC)getNegocio();
		// When the collection is empty, every data cell, including the totals row, is null, so the
		// grid shows blanks.
		if( colecao.itens().size() > 0 )
		{
			// Rows 0 to 11 read the item with the same index. Once the collection is non-empty, it
			// must therefore hold at least 12 items.
			if(rowIndex < 12)
			{
				ItemDadosCPGC item = colecao.itens().get(rowIndex);
				switch(columnIndex)
				{
					case 1: return item.getValorRecebido();
					// The percentage and the effective rate belong to the whole collection, so
					// every row, including the totals row, repeats the same value.
					case 2: return colecao.getPercentualDiferimento();
					case 3: return item.getGanhoCapital();
					case 4: return colecao.getAliquotaEfetiva();
					case 5: return item.getImpostoDevido();
					case 6: return item.getImpostoPago();
				}
			}
			else
			{
				switch(columnIndex)
				{
					case 1: return colecao.getTotalValorRecebido();
					case 2: return colecao.getPercentualDiferimento();
					case 3: return colecao.getTotalGanhoCapital();
					case 4: return colecao.getAliquotaEfetiva();
					case 5: return colecao.getTotalImpostoDevido();
					case 6: return colecao.getTotalImpostoPago();
				}
			}
		}
		// Column 0 and any column above 6 also end here. Column 0 is served by getValueAt, not by
		// this method.
		return null;
	}
	/**
	 * O nome da coluna.
	 * @param column
	 */
	@Override
	public final String getColumnName(int column)
	{
		switch (column)
		{
			case 0:
				return "<html><center>M\u00eas</center></html>";
			case 1:
				return "<html><center>Valor<br>recebido - (R$)</center></html>";
			case 2:
				return "<html><center>% Ganho sobre<br>Valor Aliena\u00e7\u00e3o</center></html>";
			case 3:
				return "<html><center>Ganho de capital<br>Proporcional</center></html>";
			case 4:
				return "<html><center>% Al\u00edquota M\u00e9dia de<br>Imposto Devido</center></html>";
			case 5:
				return "<html><center>Imposto devido - (R$)</center></html>";
			case 6:
				return "<html><center>Imposto pago - (R$)</center></html>";
			default:
				return null;
		}
	}
	/**
	 * A quantidade de colunas para o modelo da tabela.
	 */
	@Override
	public final int getColumnCount()
	{
		return 7;
	}
	/**
	 * A quantidade de linhas do modelo da tabela.
	 */
	@Override
	public final int getRowCount()
	{
		// The row count is fixed and does not depend on the collection size. With fewer than 12
		// items, data rows fail in getInformacaoAt.
		return 13; //12 (meses) + 1 (totais);
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.table.TableModel#isCellEditable(int, int)
	 */
	@Override
	public final boolean isCellEditable(int rowIndex, int columnIndex)
	{
		// The table only displays values. Edits are refused here, and setValueAt below ignores
		// them.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
	 */
	@Override
	public final void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{

	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	@Override
	public final Object getValueAt(int rowIndex, int columnIndex)
	{
		// The first column shows the superclass row label (the month or the totals caption)
		// instead of an Informacao.
		if( columnIndex == 0 )
		{
			return getRotuloLinha(rowIndex);
		}
		else
			return getInformacaoAt(rowIndex, columnIndex);
	}

}
