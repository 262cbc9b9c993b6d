package serpro.ppgd.irpf.gui.rendavariavel;

import java.util.function.IntFunction;

import javax.swing.JComponent;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.rendavariavel.RendaVariavel;

/**
 * Ficha Renda Variável - Operações Comuns/Day-Trade, em duas abas: Titular (os doze meses) e
 * Dependentes (um item por dependente, cada um com os seus doze meses). A apuração mês a mês é
 * feita pelo modelo; os meses mostram os valores calculados.
 */
public class PainelDadosRendaVariavelOpComunsDayTrade extends PainelDadosRendaVariavelAb<PainelRendaVariavelDependentesLista> {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Renda Variável - Operações Comuns/Day-Trade";
	/**
	 * Package-private for reuse by the dependents' screens of this ficha.
	 */
	static final String ICONE = "/icones/png20px/RV_day_trade.png";
	static final String AJUDA = "Fichas da Declaração/Renda Variável/Operações Comuns/Day-Trade";

	public PainelDadosRendaVariavelOpComunsDayTrade() {
		super(ICONE);
	}

	@Override
	protected IntFunction<JComponent> criarPaginasMesesTitular(DeclaracaoIRPF declaracao) {
		RendaVariavel rendaVariavel = declaracao.getRendaVariavel();
		// Month mes, 1 to 12, of the titular's renda variável. Each page is built once by
		// AbasMeses.
		return mes -> new PainelMesRendaVariavel(rendaVariavel.getMes(mes));
	}

	@Override
	protected PainelRendaVariavelDependentesLista criarListaDependentes(DeclaracaoIRPF declaracao) {
		// The dependents' renda variável is kept apart from the titular's.
		return new PainelRendaVariavelDependentesLista(declaracao.getRendaVariavelDependente());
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
