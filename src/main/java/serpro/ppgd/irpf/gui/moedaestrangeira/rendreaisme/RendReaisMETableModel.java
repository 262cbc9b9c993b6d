/*
 * Supplies the list table's three columns (item number, asset description and CPF) from a
 * ColecaoRendReaisME, returning each cell as an Informacao. Column 0 comes from the parent model,
 * and the other two come from the item's identification data.
 */
package serpro.ppgd.irpf.gui.moedaestrangeira.rendreaisme;

import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.irpf.moedaestrangeira.rendreaisme.ColecaoRendReaisME;
import serpro.ppgd.irpf.moedaestrangeira.rendreaisme.ItemDadosRendReaisME;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

public final class RendReaisMETableModel extends AbstractInfoTableModel {

	private static final long serialVersionUID = 1L;

	public RendReaisMETableModel(ColecaoRendReaisME colecao) {
		super(colecao);
	}

	@Override
	public final int getColumnCount() {
		return 3;
	}

    @Override
	public final String getColumnName(int coluna) {
    	// A column outside 0 to 2 gets an empty name instead of an exception.
    	switch (coluna) {
          case 0:
        	  return "Item";
          case 1:
        	  return "Relação de bens, direitos ou aplicações financeiras";
          case 2:
        	  return "CPF";
          default:
        	  return "";
    	}
    }

	@Override
	public final Informacao getInformacaoAt(int linha, int coluna) {
		Colecao colecao = (Colecao) getColecao();
		// The row parameter is a model index; the list panel converts view rows before reaching
		// here.
		ItemDadosRendReaisME itemDadosRendReaisME = (ItemDadosRendReaisME) colecao.itens().get(linha);

		switch (coluna) {
		case 0:
			// The item number column is left to the parent model.
			return super.getInformacaoAt(linha, coluna);
		case 1:
			return itemDadosRendReaisME.getIdentificacao().getDescricaoBem();
		case 2:
			return itemDadosRendReaisME.getIdentificacao().getCpf();
		default:
			// Any other column yields null.
			return null;
		}
	}

}
