package serpro.ppgd.irpf.gui;

import serpro.ppgd.irpf.ColecaoSituacaoPatrimonial;
import serpro.ppgd.irpf.ItemSituacaoPatrimonial;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Base das fichas de lista Bens e Direitos e Dívidas e Ônus Reais: a lista dos itens (código, as
 * colunas próprias da ficha, discriminação e a situação em 31/12 dos dois anos) e, na barra de
 * ferramentas, os totais das duas situações, refeitos pela coleção a cada mudança.
 */
public abstract class PainelListaSituacaoPatrimonialAb<T extends ItemSituacaoPatrimonial> extends PainelListaFichaAb<T> {

	private static final long serialVersionUID = 1L;

	protected PainelListaSituacaoPatrimonialAb(ColecaoSituacaoPatrimonial<T> colecao) {
		// Totals are added after super() because the toolbar is created there.
		super(colecao);
		// Os totais das duas situações ficam na barra de ferramentas, à esquerda dos botões
		adicionarTotal("Total em 31/12/" + ConstantesGlobais.ANO_BASE_ANTERIOR, colecao.getTotalExercicioAnterior());
		// Added second, so the current year's total sits to the right of the previous year's.
		adicionarTotal("Total em 31/12/" + ConstantesGlobais.ANO_BASE, colecao.getTotalExercicioAtual());
	}

	@Override
	protected final ModeloColunasItens<T> criarModeloColunas() {
		// Column order is code, the ficha's own columns, discriminação, then the two values.
		// Subclass column widths must follow this order.
		ModeloColunasItens<T> modelo = new ModeloColunasItens<T>(getItens()).coluna("Código",
				ItemSituacaoPatrimonial::getCodigo);
		// Runs between código and discriminação, so any extra columns appear in that place.
		adicionarColunasAposCodigo(modelo);
		return modelo.coluna("Discriminação", ItemSituacaoPatrimonial::getDiscriminacao)
				.coluna("Situação em 31/12/" + ConstantesGlobais.ANO_BASE_ANTERIOR,
						ItemSituacaoPatrimonial::getValorExercicioAnterior)
				.coluna("Situação em 31/12/" + ConstantesGlobais.ANO_BASE, ItemSituacaoPatrimonial::getValorExercicioAtual);
	}

	/** As colunas próprias da ficha, entre o código e a discriminação (nenhuma, se não redefinido). */
	protected void adicionarColunasAposCodigo(ModeloColunasItens<T> modelo) {
	}
}
