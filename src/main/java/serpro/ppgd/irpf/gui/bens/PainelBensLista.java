package serpro.ppgd.irpf.gui.bens;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.bens.Bem;
import serpro.ppgd.irpf.bens.Bens;
import serpro.ppgd.irpf.gui.ModeloColunasItens;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelListaSituacaoPatrimonialAb;

/**
 * Ficha Bens e Direitos: a lista dos bens (código, país, discriminação e a situação em 31/12 dos
 * dois anos) e, abaixo dela, os totais das duas situações, refeitos pela coleção a cada mudança.
 */
public class PainelBensLista extends PainelListaSituacaoPatrimonialAb<Bem> {

	private static final long serialVersionUID = 1L;

	/**
	 * ICONE and AJUDA are shared with PainelBensDetalhe, so the list and the detail show the same
	 * icon and help.
	 */
	static final String ICONE = "/icones/png20px/DE_bens.png";
	static final String AJUDA = "Fichas da Declaração/Bens e Direitos";

	public PainelBensLista() {
		// With no argument, the panel shows the bens of the declaration open through the facade.
		this(IRPFFacade.getInstancia().getBens());
	}

	public PainelBensLista(Bens bens) {
		super(bens);
	}

	@Override
	protected void adicionarColunasAposCodigo(ModeloColunasItens<Bem> modelo) {
		// País is the only column inserted between the code and the description.
		modelo.coluna("País", Bem::getPais);
	}

	@Override
	protected int[] getLargurasColunas() {
		// Six widths in column order.
		return new int[] { 30, 40, 50, 300, 110, 110 };
	}

	@Override
	protected PainelDemonstrativoAb criarDetalhe(Bem item) {
		return new PainelBensDetalhe(item);
	}

	@Override
	protected String getNomeItens() {
		return "bem(ns)";
	}

	@Override
	protected String getCaminhoIcone() {
		return ICONE;
	}

	@Override
	protected String getChaveAjuda() {
		return AJUDA;
	}

	@Override
	public String getTitulo() {
		return Bem.FICHA;
	}
}
