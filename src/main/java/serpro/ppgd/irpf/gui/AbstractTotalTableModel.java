package serpro.ppgd.irpf.gui;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Colecao;

/**
 * Model with an extra summary row after the collection's rows.
 */
public abstract class AbstractTotalTableModel extends AbstractInfoTableModel
{	
	private static final long serialVersionUID = 1L;
	
	protected Alfa totalLabel = new Alfa("Total");

	public AbstractTotalTableModel(Colecao col)
	{
		super(col);
		
		// Overwrites the "Total" passed to the constructor.
		totalLabel.setConteudo("TOTAL");
	}

	/**
	 * Obtém a quantidade de linhas, acrescentando uma linha para os
	 * totais.
	 * @return quantidade de linhas.
	 */
	public int getRowCount()
	{
		// Three collection rows give four table rows, model rows 0 to 3, with row 3 for the
		// totals.
		return super.getRowCount() + 1;
	}

}
