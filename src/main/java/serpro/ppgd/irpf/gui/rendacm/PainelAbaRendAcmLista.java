/*
 * Shows the accumulated-income items of one collection as a table whose columns depend on the
 * collection's runtime type. A ColecaoRendAcmDependente gets a leading dependent CPF column and
 * names the tab Dependentes; any other collection names it Titular. The totals row comes from the
 * collection: a ColecaoRendAcmTitular supplies totals for five money columns, while any other
 * collection is cast to ColecaoRendAcmDependente for the RRA tax total alone. Opening an item
 * builds a PainelDetalheRendAcm over it.
 */
package serpro.ppgd.irpf.gui.rendacm;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.ModeloTabelaColunas.Coluna;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelListaItensAb;
import serpro.ppgd.irpf.rendacm.ColecaoRendAcmDependente;
import serpro.ppgd.irpf.rendacm.ColecaoRendAcmTitular;
import serpro.ppgd.irpf.rendacm.RendAcmDependente;
import serpro.ppgd.irpf.rendacm.RendAcmTitular;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Lista dos rendimentos recebidos acumuladamente do titular ou dos dependentes (conforme a
 * coleção). A linha final traz os totais que a coleção mantém: todos os do titular; dos
 * dependentes, o imposto devido RRA.
 */
public class PainelAbaRendAcmLista extends PainelListaItensAb {

	private static final long serialVersionUID = 1L;

	public PainelAbaRendAcmLista(Navegador navegador, Colecao<? extends RendAcmTitular> colecao) {
		super(navegador, colecao);
	}

	/**
	 * A runtime type test on the collection; it decides both the extra CPF column and the tab
	 * name.
	 */
	private boolean isDependentes() {
		return getColecao() instanceof ColecaoRendAcmDependente;
	}

	@Override
	protected List<Coluna> criarColunas() {
		List<Coluna> colunas = new ArrayList<Coluna>();
		// t is null when the collection is not a ColecaoRendAcmTitular; each Coluna below then
		// gets null as its total.
		ColecaoRendAcmTitular t = getColecao() instanceof ColecaoRendAcmTitular ? (ColecaoRendAcmTitular) getColecao() : null;
		if (isDependentes()) {
			// This getter is typed to RendAcmDependente, so the column is added only when the
			// collection holds dependents.
			colunas.add(new Coluna("CPF do Dependente", (RendAcmDependente r) -> r.getCpfDependente(), null));
		}
		colunas.add(new Coluna("CPF/CNPJ da<br>Fonte Pagadora", (RendAcmTitular r) -> r.getNiFontePagadora(), null));
		colunas.add(new Coluna("Nome da<br>Fonte Pagadora", (RendAcmTitular r) -> r.getNomeFontePagadora(), null));
		colunas.add(new Coluna("Rendimentos<br>Recebidos", (RendAcmTitular r) -> r.getRendRecebidos(),
				t == null ? null : t.getTotaisRendRecebidos()));
		colunas.add(new Coluna("Contribuição<br>Prev. Oficial", (RendAcmTitular r) -> r.getContribuicaoPrevOficial(),
				t == null ? null : t.getTotaisContribuicaoPrevOficial()));
		colunas.add(new Coluna("Pensão<br>Alimentícia", (RendAcmTitular r) -> r.getPensaoAlimenticia(),
				t == null ? null : t.getTotaisPensaoAlimenticia()));
		colunas.add(new Coluna("Imposto Retido<br>na Fonte", (RendAcmTitular r) -> r.getImpostoRetidoFonte(),
				t == null ? null : t.getTotaisImpostoRetidoFonte()));
		colunas.add(new Coluna("Opção de<br>Tributação", (RendAcmTitular r) -> r.getOpcaoTributacao(), null));
		// With t null the collection is cast to ColecaoRendAcmDependente, so the collection must
		// be one of these two types or this line throws ClassCastException.
		colunas.add(new Coluna("Imposto<br>Devido RRA", (RendAcmTitular r) -> r.getImpostoDevidoRRA(),
				t != null ? t.getTotaisImpostoDevidoRRA() : ((ColecaoRendAcmDependente) getColecao()).getTotaisImpostoDevidoRRA()));
		return colunas;
	}

	@Override
	public PainelDemonstrativoAb criarDetalhe(ObjetoNegocio item) {
		// The item is only cast to RendAcmTitular; PainelDetalheRendAcm adds the dependent CPF
		// field itself when the item is a RendAcmDependente.
		return new PainelDetalheRendAcm(navegador, (RendAcmTitular) item);
	}

	@Override
	protected String getChaveAjuda() {
		return HelpTopics.nomePainelDadosRendAcm;
	}

	@Override
	public String getNomeAba() {
		return isDependentes() ? RendAcmTitular.ABA_DEPENDENTES : RendAcmTitular.ABA_TITULAR;
	}
}
