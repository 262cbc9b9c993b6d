package serpro.ppgd.irpf.gui.atividaderural;

import serpro.ppgd.irpf.atividaderural.ImovelAR;
import serpro.ppgd.irpf.atividaderural.brasil.ImovelARBrasil;
import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

/**
 * Modelo das listas de imóveis explorados na atividade rural: Item, Código (da atividade), Nome,
 * Localização e, na lista do Brasil, o Nirf. Serve às abas Brasil e Exterior; o segundo argumento
 * do construtor diz qual delas.
 */
public class ImoveisBrasilTableModel extends AbstractInfoTableModel {

	private static final long serialVersionUID = 1L;

	private final boolean brasil;

	public ImoveisBrasilTableModel(final Colecao colecao, final boolean brasil) {
		super(colecao);
		this.brasil = brasil;
	}

	@Override
	public int getColumnCount() {
		// Nirf, column 4, exists only in the Brasil list.
		return brasil ? 5 : 4;
	}

	@Override
	public Informacao getInformacaoAt(final int linha, final int coluna) {
		final ImovelAR imovel = (ImovelAR) ((Colecao) getColecao()).itens().get(linha);
		switch (coluna) {
			// The item column comes from the base model.
			case 0: return super.getInformacaoAt(linha, coluna);
			case 1: return imovel.getCodigo();
			case 2: return imovel.getNome();
			case 3: return imovel.getLocalizacao();
			// Cast to ImovelARBrasil only when brasil is set, as only that list has Nirf.
			case 4: return brasil ? ((ImovelARBrasil) imovel).getNirf() : null;
			default: return null;
		}
	}

	@Override
	public String getColumnName(final int coluna) {
		switch (coluna) {
			case 0: return super.getColumnName(coluna);
			// Titles are HTML so the header can centre them.
			case 1: return "<html><center>Código</center></html>";
			case 2: return "<html><center>Nome</center></html>";
			case 3: return "<html><center>Localização</center></html>";
			case 4: return "<html><center>Nirf</center></html>";
			default: return "";
		}
	}
}
