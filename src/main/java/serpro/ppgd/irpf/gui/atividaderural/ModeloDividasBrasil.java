package serpro.ppgd.irpf.gui.atividaderural;

import serpro.ppgd.irpf.atividaderural.DividaAR;
import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Informacao;

/**
 * Modelo das listas de dívidas vinculadas à atividade rural (Brasil e Exterior): Item,
 * Discriminação e a situação em 31/12 do ano anterior e do ano-calendário.
 */
public class ModeloDividasBrasil extends AbstractInfoTableModel {

	private static final long serialVersionUID = 1L;

	public ModeloDividasBrasil(final Colecao colecao) {
		super(colecao);
	}

	@Override
	public int getColumnCount() {
		return 4;
	}

	@Override
	public Informacao getInformacaoAt(final int linha, final int coluna) {
		final DividaAR divida = (DividaAR) ((Colecao) getColecao()).itens().get(linha);
		switch (coluna) {
			// The item column comes from the base model.
			case 0: return super.getInformacaoAt(linha, coluna);
			case 1: return divida.getDiscriminacao();
			// Column 2 is the previous year and column 3 the current year, matching the titles.
			case 2: return divida.getContraidasAteExercicioAnterior();
			case 3: return divida.getContraidasAteExercicioAtual();
			default: return null;
		}
	}

	/** As listas tiram destes títulos o HTML e o "R$" final para o cabeçalho da tabela. */
	@Override
	public String getColumnName(final int coluna) {
		switch (coluna) {
			case 0: return super.getColumnName(coluna);
			case 1: return "<html><center>Discriminação</center></html>";
			case 2: return "<html><center>Situação em<br>31/12/" + ConstantesGlobais.ANO_BASE_ANTERIOR + " R$</center></html>";
			case 3: return "<html><center>Situação em<br>31/12/" + ConstantesGlobais.ANO_BASE + " R$</center></html>";
			default: return "";
		}
	}
}
