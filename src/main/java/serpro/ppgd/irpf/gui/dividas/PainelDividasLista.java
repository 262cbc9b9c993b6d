package serpro.ppgd.irpf.gui.dividas;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.dividas.Divida;
import serpro.ppgd.irpf.dividas.Dividas;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelListaSituacaoPatrimonialAb;

/**
 * Ficha Dívidas e Ônus Reais: a lista das dívidas (código, discriminação e a situação em 31/12
 * dos dois anos) e, abaixo dela, os totais das duas situações.
 */
public class PainelDividasLista extends PainelListaSituacaoPatrimonialAb<Divida> {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared with PainelDividasDetalhe so that the list and the detail show the same icon and help
	 * topic.
	 */
	static final String ICONE = "/icones/png20px/DE_dividas.png";
	static final String AJUDA = "Fichas da Declaração/Dívidas e Ônus Reais";

	public PainelDividasLista() {
		// Reads the facade's current Dividas once, when the panel is built.
		this(IRPFFacade.getInstancia().getDividas());
	}

	public PainelDividasLista(Dividas dividas) {
		super(dividas);
	}

	@Override
	protected int[] getLargurasColunas() {
		// Five widths, in column order.
		return new int[] { 30, 50, 330, 110, 110 };
	}

	@Override
	protected PainelDemonstrativoAb criarDetalhe(Divida item) {
		return new PainelDividasDetalhe(item);
	}

	@Override
	protected String getNomeItens() {
		return "dívida(s)";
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
		return Divida.FICHA;
	}
}
