package serpro.ppgd.irpf.gui.ganhosdecapital;

import serpro.ppgd.irpf.ganhosdecapital.ItemDadosGCap;
import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Modelo de dados das tabela de itens de ganho de capital.
 */
public abstract class ItemGCapTableModel extends AbstractInfoTableModel {
	 private static final long serialVersionUID = 1L;

	/**
	   * Constructor for ItemGCapTableModel.
	   * 
	   * @param objNegocio
	   */
	  public ItemGCapTableModel(ObjetoNegocio objNegocio) {
	      super(objNegocio);
	  }
	  
	  /**
	   * Retorna o número de colunas.
	   * 
	   * @return int.
	   */
	  @Override
	  public int getColumnCount() {
	      // getInformacaoAt is final and handles only columns 0 to 4, so a subclass that raises
	      // this count gets null for the extra columns.
	      return 5;
	  }

	  /**
	   * Retorna o valor da célula existente na linha <code>rowIndex</code> e a
	   * coluna <code>columnIndex</code>.
	   * 
	   * @param rowIndex - Índice da linha.
	   * @param columnIndex - Índice da coluna.
	   * @return Informacao.
	   */
	  @Override
	  public final Informacao getInformacaoAt(int rowIndex, int columnIndex) {
	      
	      // Assumes the business object is a Colecao of ItemDadosGCap; any other type throws
	      // ClassCastException.
	      Colecao oColecao = (Colecao) getObjetoNegocio();
	      ItemDadosGCap oDadoGCap = (ItemDadosGCap) oColecao.itens().get(rowIndex);
	  
	      switch (columnIndex) {
	          case 0:
	              return oDadoGCap.getNumeroItem();
	          case 1:
	              return oDadoGCap.getDescricao();
	          case 2:
	              return oDadoGCap.getCpf();
	          case 3:
	              // A new Alfa is built on each call from the two formatted dates joined by " - ",
	              // so changes to it are not written back to the item.
	              Alfa oAlfa = new Alfa();
	              oAlfa.setConteudo(
	                      oDadoGCap.getDataInicioPermanencia().formatado()
	                      + " - "
	                      + oDadoGCap.getDataFimPermanencia().formatado());
	              
	              return oAlfa;
	          case 4:
	              return oDadoGCap.getNomePaisDeclarante();
	          default:
	              // Columns outside 0..4 give null.
	              return null;
	      }
	  }
	}
