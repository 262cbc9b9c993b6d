/*
 * Exposes a ColecaoParcelaEspecie as a seven-column table with one row per ParcelaEspecie: sale
 * date, buyer CPF or CNPJ, sale value, quantity of currency sold, average cost, total acquisition
 * cost and capital gain. Header names use HTML br tags, so each title is split over up to three
 * centred lines. Cell values are the parcel's own Informacao objects, returned by column index.
 */
package serpro.ppgd.irpf.gui.moedaestrangeira.especie;

import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.irpf.moedaestrangeira.especie.ColecaoParcelaEspecie;
import serpro.ppgd.irpf.moedaestrangeira.especie.ParcelaEspecie;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

public final class ParcelaEspecieTableModel extends AbstractInfoTableModel {

  private static final long serialVersionUID = 1L;

  public ParcelaEspecieTableModel(final ColecaoParcelaEspecie colecaoParcela) {
    super(colecaoParcela);
  }

  @Override
  public final int getColumnCount() {
    return 7;
  }

  @Override
  public final String getColumnName(final int columnIndex) {
    switch (columnIndex) {
      case 0:
        return "<html><center>Data<br>Alienação</center></html>";
      case 1:
        return "<html><center>CPF/CNPJ<br>Adquirente</center></html>";
      case 2:
        return "<html><center>Valor Alienação</center></html>";
      case 3:
        return "<html><center>Quantidade da<br>Moeda Alienada</center></html>";
      case 4:
        return "<html><center>Custo Médio<br>(R$)</center></html>";
      case 5:
        return "<html><center>Custo Total<br>de Aquisição<br>(R$)</center></html>";
      case 6:
        return "<html><center>Ganho de<br>Capital<br>(R$)</center></html>";
    }
    return "";
  }

  @Override
  public final Informacao getInformacaoAt(final int rowIndex, final int columnIndex) {
    final Colecao colecao = (Colecao) getColecao();
    // The row index is taken straight as a position in the collection's item list, so it must
    // already be a model index.
    final ParcelaEspecie item = (ParcelaEspecie) colecao.itens().get(rowIndex);

    switch (columnIndex) {
      case 0:
        // The date and buyer fields are cast to Informacao, while the value columns are returned
        // as they are.
        return (Informacao) item.getDataAlienacao();
      case 1:
        return (Informacao) item.getAdquirente();
      case 2:
        return item.getAlienacao();
      case 3:
        return item.getQuantidadeAlienada();
      case 4:
        return item.getCusto();
      case 5:
        return item.getCustoTotal();
      case 6:
        return item.getGanhoCapital();
    }
    // Columns outside 0 to 6 return null.
    return null;
  }
}
