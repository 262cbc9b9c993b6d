/*
 * Exposes the rural activity asset collection as a five-column table, reading each cell from the
 * BemAR at the requested row.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import serpro.ppgd.irpf.atividaderural.BemAR;
import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

public final class ModeloBensAR extends AbstractInfoTableModel {

	private static final long serialVersionUID = 1L;

	public ModeloBensAR(final Colecao c) {
		super(c);
	}

	@Override
	public final int getColumnCount() {
		return 5;
	}

	@Override
	public final Informacao getInformacaoAt(final int linha, final int coluna) {
		final Colecao c = (Colecao) getColecao();
		// linha must be a model row index. The item is fetched before the switch, so an
		// out-of-range row fails even for column 0 or an unknown column.
		final BemAR bem = (BemAR) c.itens().get(linha);
		switch (coluna) {
			// Column 0 and its header are handled by AbstractInfoTableModel.
			case 0: return super.getInformacaoAt(linha, coluna);
			case 1: return (Informacao) bem.getCodigo();
			// The table shows getNomePais(), while the detail panel binds getPais().
			case 2: return (Informacao) bem.getNomePais();
			case 3: return (Informacao) bem.getDiscriminacao();
			case 4: return bem.getValor();
			default: return null;
		}
	}

	@Override
	public final String getColumnName(final int nomeColuna) {
		switch (nomeColuna) {
			case 0: return super.getColumnName(nomeColuna);
			case 1: return "<html><center>Cod.</center></html>";
			case 2: return "<html><center>País</center></html>";
			case 3: return "<html><center>Discriminação</center></html>";
			case 4: return "<html><center>Valor</center></html>";
			default: return "";
		}
	}

}
