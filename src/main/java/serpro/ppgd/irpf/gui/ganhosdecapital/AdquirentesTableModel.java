package serpro.ppgd.irpf.gui.ganhosdecapital;

import serpro.ppgd.irpf.ganhosdecapital.ColecaoAdquirentes;
import serpro.ppgd.irpf.ganhosdecapital.ItemAdquirente;
import serpro.ppgd.irpf.gui.ModeloListaItens;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

/**
 * Modelo de dados das tabela de adquirentes.
 */
public final class AdquirentesTableModel extends ModeloListaItens {
	 private static final long serialVersionUID = 1L;

	 /**
	   * Constructor for AdquirentesTableModel.
	   * @param oAdquirentes
	   */
	  public AdquirentesTableModel(ColecaoAdquirentes oAdquirentes) {
	      super(oAdquirentes);
	  }

	  /**
	   * Writes are ignored. Together with isCellEditable returning false, this keeps every cell
	   * read-only.
	   */
	  @Override
	  public final void setValueAt(Object value, int rowIndex, int columnIndex) {
	      // Célula não editável
	  }

	  @Override
	  public final int getColumnCount() {
	      // Must stay in step with the cases in getColumnName and getInformacaoAt.
	      return 2;
	  }

	  /**
	   * Obtém o nome da coluna indicada.
	   * @param column - Coluna de onde obter o nome.
	   * @return String correspondente ao nome da coluna.
	   */
	  @Override
	  public final String getColumnName(int column) {
	      switch (column) {
	          case 0:
	              return "CPF/CNPJ";
	          case 1:
	              return "Nome";
	          default:
	              // A column outside 0..1 gets an empty header instead of an exception.
	              return "";
	      }
	  }

	  /**
	   * Obtém o valor para a célula no <code>rowIndex</code> e
	   * <code>columnIndex</code>.
	   * @param rowIndex - Indice da linha.
	   * @param columnIndex - Indice da coluna.
	   * @return Informacao.
	   */
	  @Override
	  public final Informacao getInformacaoAt(int rowIndex, int columnIndex) {
	      
	      // Assumes the business object is a Colecao of ItemAdquirente; any other type throws
	      // ClassCastException. An out-of-range row fails in the list lookup.
	      Colecao oColecao = (Colecao) getObjetoNegocio();
	      ItemAdquirente oAdquirente = (ItemAdquirente) oColecao.itens().get(rowIndex);
	  
	      switch (columnIndex) {
	          case 0:
	              return oAdquirente.getNi();
	          case 1:
	              return oAdquirente.getNome();
	          default:
	              // Columns outside 0..1 give null.
	              return null;
	      }
	  }

	  /**
	   * Retorna true se a célula for editável.
	   * @param rowIndex - código da linha
	   * @param columnIndex - código da coluna
	   * @return boolean.
	   */
	  @Override
	  public final boolean isCellEditable(int rowIndex, int columnIndex) {
	      // Célula nunca é editável
	      return false;
	  }

	  @Override
	  public final Object getValueAt(int iRow, int iCol) {
	      // The cell value is the Informacao object itself, not its text, so formatting is left to
	      // the table's renderer.
	      return getInformacaoAt(iRow, iCol);
	  }    
	}
