/*
 * Lists the DoacoesCampanhas of the facade's current declaration, with a total line under the
 * table that is bound to the collection's total. Each row shows three Informacao columns of a
 * DoacaoCampanha, and criarDetalhe opens a PainelDoacoesCampanhasDetalhe for the selected item.
 */
package serpro.ppgd.irpf.gui.eleicoes;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.eleicoes.DoacaoCampanha;
import serpro.ppgd.irpf.eleicoes.DoacoesCampanhas;
import serpro.ppgd.irpf.gui.ModeloColunasItens;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelListaFichaAb;

/**
 * Ficha Doações a Partidos Políticos e Candidatos: a lista das doações (CNPJ, nome e valor) e o
 * total, que vai para as Outras Informações do resumo.
 */
public class PainelDoacoesCampanhasLista extends PainelListaFichaAb<DoacaoCampanha> {

	private static final long serialVersionUID = 1L;

	static final String ICONE = "/icones/png20px/DE_doacoes_politicos.png";
	static final String AJUDA = "Fichas da Declaração/Doações a Partidos Políticos e Candidatos";

	public PainelDoacoesCampanhasLista() {
		// Unlike the other lists, the collection is reached through the declaration rather than
		// straight from the facade.
		this(IRPFFacade.getInstancia().getDeclaracao().getDoacoesCampanhas());
	}

	public PainelDoacoesCampanhasLista(DoacoesCampanhas doacoes) {
		super(doacoes);
		// The total is bound to the collection's own Informacao, so the footer shows whatever
		// value the collection holds for its total.
		adicionarTotal("Total", doacoes.getTotal());
	}

	@Override
	protected ModeloColunasItens<DoacaoCampanha> criarModeloColunas() {
		// Three columns in the order CNPJ, name and value.
		return new ModeloColunasItens<DoacaoCampanha>(getItens()).coluna("CNPJ", DoacaoCampanha::getCnpj)
				.coluna("Nome do Partido ou Candidato", DoacaoCampanha::getNome).coluna("Valor", DoacaoCampanha::getValor);
	}

	@Override
	protected int[] getLargurasColunas() {
		// Four widths for the three columns above; the leading 30 matches the first width in the
		// other lists.
		return new int[] { 30, 140, 330, 120 };
	}

	@Override
	protected PainelDemonstrativoAb criarDetalhe(DoacaoCampanha item) {
		return new PainelDoacoesCampanhasDetalhe(item);
	}

	@Override
	protected String getNomeItens() {
		return "doação(ões)";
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
		return DoacaoCampanha.FICHA;
	}
}
