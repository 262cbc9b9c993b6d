/*
 * Adapts a ColecaoEspecie to a three-column table, one row per ItemDadosEspecie: the first column
 * comes from the superclass, and the other two show the currency name and the CPF held in the
 * item's DadoEspecie. Header names are wrapped in HTML center tags so the Swing header label draws
 * them centred.
 */
package serpro.ppgd.irpf.gui.moedaestrangeira.especie;

import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.irpf.moedaestrangeira.especie.ColecaoEspecie;
import serpro.ppgd.irpf.moedaestrangeira.especie.ItemDadosEspecie;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

public final class ItemEspecieTableModel extends AbstractInfoTableModel {

  private static final long serialVersionUID = 1L;

  public ItemEspecieTableModel(final ColecaoEspecie colecao) {
    super(colecao);
  }

  @Override
  public final int getColumnCount() {
    return 3;
  }

  @Override
  public final String getColumnName(int columnIndex) {
    switch (columnIndex) {
      case 0:
        return "<html><center>Item</center></html>";
      case 1:
        return "<html><center>Relação de moedas alienadas</center></html>";
      case 2:
        return "<html><center>CPF</center></html>";
    }
    return "";
  }

  @Override
  public final Informacao getInformacaoAt(int rowIndex, int columnIndex) {
    final Colecao colecao = (Colecao) getColecao();
    // The row index is used directly as a position in the collection's item list, so callers must
    // pass a model index rather than a sorted view index.
    final ItemDadosEspecie item = (ItemDadosEspecie) colecao.itens().get(rowIndex);
    switch (columnIndex) {
      case 0:
        // Column 0 is left to the superclass's handling.
        return super.getInformacaoAt(rowIndex, columnIndex);
      case 1:
        return (Informacao) item.getDadoEspecie().getNomeMoeda();
      case 2:
        return (Informacao) item.getDadoEspecie().getCpf();
    }
    // Any column index outside 0 to 2 has no value and yields null.
    return null;
  }
}
