/*
 * List of PJ income for either the titular or the dependents; the class of the collection decides
 * which. A dependents collection adds a CPF column in front and changes the tab name. The value
 * columns pair each item accessor with the collection's matching total, so the last row shows the
 * column sums. Editing an item opens PainelDetalheRendPJ.
 */
package serpro.ppgd.irpf.gui.rendpj;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.ModeloTabelaColunas.Coluna;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelListaItensAb;
import serpro.ppgd.irpf.rendpj.ColecaoRendPJAb;
import serpro.ppgd.irpf.rendpj.ColecaoRendPJDependente;
import serpro.ppgd.irpf.rendpj.RendPJDependente;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Lista dos rendimentos de PJ do titular ou dos dependentes (conforme a coleção), com os totais
 * das colunas na última linha.
 */
public class PainelAbaRendPJLista extends PainelListaItensAb {

	private static final long serialVersionUID = 1L;

	public PainelAbaRendPJLista(Navegador navegador, ColecaoRendPJAb<?> colecao) {
		super(navegador, colecao);
	}

	private boolean isDependentes() {
		// Decided from the collection's class at each call, so it follows whichever collection was
		// passed to the constructor.
		return getColecao() instanceof ColecaoRendPJDependente;
	}

	@Override
	protected List<Coluna> criarColunas() {
		ColecaoRendPJAb<?> c = (ColecaoRendPJAb<?>) getColecao();
		List<Coluna> colunas = new ArrayList<Coluna>();
		if (isDependentes()) {
			// The dependent CPF column comes first, and only for a dependents collection.
			colunas.add(new Coluna("CPF do Dependente", (RendPJDependente r) -> r.getCpfDependente(), null));
		}
		// Text columns get null, meaning no total cell. The accessors are typed on RendPJTitular,
		// so dependent items must also be RendPJTitular, as the cast in criarDetalhe requires.
		colunas.add(new Coluna("CPF/CNPJ da<br>Fonte Pagadora", (RendPJTitular r) -> r.getNIFontePagadora(), null));
		colunas.add(new Coluna("Nome da<br>Fonte Pagadora", (RendPJTitular r) -> r.getNomeFontePagadora(), null));
		// The total Informacao comes from the collection, so the summary row shows its sum over
		// the items.
		colunas.add(new Coluna("Rendimentos<br>Recebidos de PJ", (RendPJTitular r) -> r.getRendRecebidoPJ(), c.getTotaisRendRecebidoPJ()));
		colunas.add(new Coluna("Contribuição<br>Prev. Oficial", (RendPJTitular r) -> r.getContribuicaoPrevOficial(),
				c.getTotaisContribuicaoPrevOficial()));
		colunas.add(new Coluna("Imposto Retido<br>na Fonte", (RendPJTitular r) -> r.getImpostoRetidoFonte(), c.getTotaisImpostoRetidoFonte()));
		colunas.add(new Coluna("13º Salário", (RendPJTitular r) -> r.getDecimoTerceiro(), c.getTotaisDecimoTerceiro()));
		colunas.add(new Coluna("IRRF sobre<br>13º Salário", (RendPJTitular r) -> r.getIrrfDecimoTerceiro(), c.getTotaisIrrfDecimoTerceiro()));
		return colunas;
	}

	@Override
	public PainelDemonstrativoAb criarDetalhe(ObjetoNegocio item) {
		return new PainelDetalheRendPJ(navegador, (RendPJTitular) item);
	}

	@Override
	protected String getChaveAjuda() {
		return HelpTopics.nomePainelDadosRendPJ;
	}

	@Override
	public String getNomeAba() {
		// The tab name follows the same collection test as the extra CPF column.
		return isDependentes() ? RendPJTitular.ABA_DEPENDENTES : RendPJTitular.ABA_TITULAR;
	}
}
