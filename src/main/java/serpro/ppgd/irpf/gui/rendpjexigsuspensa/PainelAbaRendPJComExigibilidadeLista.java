/*
 * Shows the items of one suspended-payability PJ income collection as a table, and opens an edit
 * panel for the chosen item. The same class serves the holder and the dependents; only the
 * collection's runtime type tells them apart. criarColunas defines each column as a header, a
 * getter on the item and an optional totals value. getNomeAba picks the tab, and criarDetalhe
 * builds the edit panel for an item.
 */
package serpro.ppgd.irpf.gui.rendpjexigsuspensa;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.ModeloTabelaColunas.Coluna;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelListaItensAb;
import serpro.ppgd.irpf.rendpj.ColecaoRendPJComExigibilidadeAb;
import serpro.ppgd.irpf.rendpj.ColecaoRendPJComExigibilidadeDependente;
import serpro.ppgd.irpf.rendpj.RendPJComExigibilidadeDependente;
import serpro.ppgd.irpf.rendpj.RendPJComExigibilidadeTitular;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Lista dos rendimentos de PJ com exigibilidade suspensa do titular ou dos dependentes (conforme
 * a coleção), com os totais das colunas na última linha.
 */
public class PainelAbaRendPJComExigibilidadeLista extends PainelListaItensAb {

	private static final long serialVersionUID = 1L;

	public PainelAbaRendPJComExigibilidadeLista(Navegador navegador, ColecaoRendPJComExigibilidadeAb<?> colecao) {
		super(navegador, colecao);
	}

	/**
	 * True only for the dependents collection. Any other subclass of the abstract collection is
	 * treated as the holder's.
	 */
	private boolean isDependentes() {
		return getColecao() instanceof ColecaoRendPJComExigibilidadeDependente;
	}

	@Override
	protected List<Coluna> criarColunas() {
		ColecaoRendPJComExigibilidadeAb<?> c = (ColecaoRendPJComExigibilidadeAb<?>) getColecao();
		List<Coluna> colunas = new ArrayList<Coluna>();
		// The dependent CPF column is added first, so for dependents it is the leftmost column and
		// every other column shifts one place right.
		if (isDependentes()) {
			colunas.add(new Coluna("CPF do Dependente", (RendPJComExigibilidadeDependente r) -> r.getCpfDependente(), null));
		}
		// Text columns pass null as the third argument, while value columns pass a collection
		// total.
		colunas.add(new Coluna("CPF/CNPJ da<br>Fonte Pagadora", (RendPJComExigibilidadeTitular r) -> r.getNIFontePagadora(), null));
		colunas.add(new Coluna("Nome da<br>Fonte Pagadora", (RendPJComExigibilidadeTitular r) -> r.getNomeFontePagadora(), null));
		colunas.add(new Coluna("Rendimentos com<br>Exigibilidade Suspensa", (RendPJComExigibilidadeTitular r) -> r.getRendExigSuspensa(),
				c.getTotaisRendPJExigSuspensa()));
		colunas.add(new Coluna("Contribuição<br>Prev. Oficial", (RendPJComExigibilidadeTitular r) -> r.getContribuicaoPrevOficial(),
				c.getTotaisContribuicaoPrevOficial()));
		colunas.add(new Coluna("Imposto Retido<br>na Fonte", (RendPJComExigibilidadeTitular r) -> r.getImpostoRetidoFonte(),
				c.getTotaisImpostoRetidoFonte()));
		colunas.add(new Coluna("Depósitos Judiciais<br>do Imposto", (RendPJComExigibilidadeTitular r) -> r.getDepositoJudicial(),
				c.getTotaisDepositoJudicial()));
		return colunas;
	}

	@Override
	public PainelDemonstrativoAb criarDetalhe(ObjetoNegocio item) {
		// Dependent items also pass this cast. The detail panel receives them as the holder type
		// and checks for the dependent subtype itself.
		return new PainelDetalheRendPJComExigibilidade(navegador, (RendPJComExigibilidadeTitular) item);
	}

	@Override
	protected String getChaveAjuda() {
		return HelpTopics.nomePainelDadosRendPJComExigibilidade;
	}

	@Override
	public String getNomeAba() {
		// The tab name uses the same collection test as the columns, so a dependents list is
		// always named with the dependents tab.
		return isDependentes() ? RendPJTitular.ABA_DEPENDENTES : RendPJTitular.ABA_TITULAR;
	}
}
