package serpro.ppgd.irpf.gui.rendpf;

import classes.ListasBeneficiario;

import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelDetalheItemAb;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;

/**
 * Tela da escrituração de um dependente, aberta da lista de dependentes: o CPF do dependente
 * (que vai para os seus lançamentos) e as abas da escrituração mensal e dos totais.
 */
public class PainelAbaEscrituracaoDependente extends PainelDetalheItemAb {

	private static final long serialVersionUID = 1L;

	private final PainelDadosEscrituracaoDependente painelDados;

	public PainelAbaEscrituracaoDependente(Navegador ficha, ItemRendPFDependente dependente) {
		super(ficha, dependente, "Dependente");
		// CPF editor bound to the dependent's CPF, with suggestions from the declaration's list of
		// dependents.
		campo("CPF do Dependente", new JAutoCompleteEditCPF(), dependente.getCpf()).setDados(ListasBeneficiario.getListaDependentes());
		painelDados = new PainelDadosEscrituracaoDependente(ficha, dependente);
		setComplemento(painelDados);
	}

	/** As abas da escrituração do dependente. */
	public PainelDadosEscrituracaoDependente getPainelDados() {
		return painelDados;
	}

	@Override
	public boolean salvarAlteracoes() {
		// The base save runs first; the value returned is the result of the escrituração tabs
		// only.
		super.salvarAlteracoes();
		return painelDados.salvarAlteracoes();
	}
}
