package serpro.ppgd.irpf.gui.ganhosdecapital;

import serpro.ppgd.irpf.ganhosdecapital.ColecaoAdquirentes;
import serpro.ppgd.irpf.gui.BaseTable;

/**
 * Componente de tabela de adquirentes.
 */
public final class AdquirentesTable extends BaseTable {
	private static final long serialVersionUID = 1L;

	/**
	   * Constructor for AdquirentesTable.
	   */
	  public AdquirentesTable() {
	      // Header order must match AdquirentesTableModel.getColumnName: document number first,
	      // then name.
	      nomesColunas = new String[] {"CPF/CNPJ", "Nome"};
	  }

	  /**
	   * Inicializa o modelo da tabela.
	   */
	  @Override
	  protected final void inicializarModelo() {
	      // The default model wraps a new, empty collection.
	      setModel(new AdquirentesTableModel(new ColecaoAdquirentes()));    
	  }

}
