package serpro.ppgd.irpf.gui.rendavariavel;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.rendavariavel.ItemRendaVariavelDependente;
import serpro.ppgd.irpf.rendavariavel.RendaVariavel;

/**
 * Ficha Renda Variável - Operações Comuns/Day-Trade, em duas abas: Titular (os doze meses) e
 * Dependentes (um item por dependente, cada um com os seus doze meses). A apuração mês a mês é
 * feita pelo modelo; os meses mostram os valores calculados.
 */
public class PainelDadosRendaVariavelOpComunsDayTrade extends PainelComAbasAb {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Renda Variável - Operações Comuns/Day-Trade";
	static final String ICONE = "/icones/png20px/RV_day_trade.png";
	static final String AJUDA = "Fichas da Declaração/Renda Variável/Operações Comuns/Day-Trade";

	private PainelAbaMesesTitular titular;
	private PainelRendaVariavelDependentesLista dependentes;

	public PainelDadosRendaVariavelOpComunsDayTrade() {
		super(ICONE);
	}

	@Override
	protected void criaAbas() {
		DeclaracaoIRPF declaracao = IRPFFacade.getInstancia().getDeclaracao();
		RendaVariavel rendaVariavel = declaracao.getRendaVariavel();
		titular = new PainelAbaMesesTitular(this, mes -> new PainelMesRendaVariavel(rendaVariavel.getMes(mes)));
		dependentes = new PainelRendaVariavelDependentesLista(declaracao.getRendaVariavelDependente());
		getPainelAbas().addTab(PainelAbaMesesTitular.TITULO, titular);
		getPainelAbas().addTab(ItemRendaVariavelDependente.ABA_DEPENDENTES, dependentes);
	}

	@Override
	protected String[] getTextos() {
		return new String[] { PainelAbaMesesTitular.TITULO, ItemRendaVariavelDependente.ABA_DEPENDENTES };
	}

	/** A lista dos dependentes volta atualizada (sem os itens deixados em branco). */
	@Override
	public void antesDeExibir() {
		super.antesDeExibir();
		dependentes.atualizarModelo();
	}

	public PainelAbaMesesTitular getAbaTitular() {
		return titular;
	}

	public PainelRendaVariavelDependentesLista getAbaDependentes() {
		return dependentes;
	}

	@Override
	public String getTitulo() {
		return TITULO;
	}

	@Override
	public String getTituloAjuda() {
		return AJUDA;
	}
}
