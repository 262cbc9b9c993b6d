package serpro.ppgd.irpf.rendpj;

import java.lang.ref.WeakReference;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValorMonetario;

/**
 * Um rendimento tributável recebido de PJ pelo titular cujo imposto tem a exigibilidade suspensa:
 * a fonte pagadora, o rendimento, a contribuição previdenciária, o imposto retido e o depósito
 * judicial do imposto (a fonte pagadora e a aba ficam em RendPJAb).
 */
public class RendPJComExigibilidadeTitular extends RendPJAb {

	public static final String NOME_FICHA = "Rendimentos Tributáveis Recebidos de PJ pelo Titular (Imposto com Exigibilidade Suspensa)";
	static final String CLASSE_PAINEL = "serpro.ppgd.irpf.gui.rendpjexigsuspensa.PainelDadosRendPJComExigibilidade";

	private final ValorMonetario rendExigSuspensa = new ValorMonetario(this, "Rendimentos tributáveis com exigibilidade suspensa");
	private final ValorMonetario contribuicaoPrevOficial = new ValorMonetario(this, "Contribuição previdenciária oficial");
	private final ValorMonetario impostoRetidoFonte = new ValorMonetario(this, "Imposto retido na fonte");
	private final ValorMonetario depositoJudicial = new ValorMonetario(this, "Depósitos judiciais do imposto");

	/**
	 * Protected so the dependent subclass can hand it to validarCpfDependente.
	 */
	protected final transient WeakReference<DeclaracaoIRPF> declaracao;

	public RendPJComExigibilidadeTitular(DeclaracaoIRPF dec) {
		this(dec, NOME_FICHA, RendPJTitular.ABA_TITULAR);
		// Only the titular's public constructor adds this check. The lambda reads declaracao at
		// validation time, after it has been assigned.
		recusarCpfDoDeclarante(() -> {
			DeclaracaoIRPF d = declaracao.get();
			return d == null ? null : d.getIdentificadorDeclaracao().getCpf().naoFormatado();
		});
	}

	/** Parte comum a titular e dependente. */
	RendPJComExigibilidadeTitular(DeclaracaoIRPF dec, String ficha, String aba) {
		super(ficha, aba);
		// Assigned after super(ficha, aba), so it is still null while RendPJAb's constructor runs;
		// nothing there reads it.
		declaracao = new WeakReference<DeclaracaoIRPF>(dec);
	}

	public ValorMonetario getRendExigSuspensa() {
		return rendExigSuspensa;
	}

	public ValorMonetario getContribuicaoPrevOficial() {
		return contribuicaoPrevOficial;
	}

	public ValorMonetario getImpostoRetidoFonte() {
		return impostoRetidoFonte;
	}

	public ValorMonetario getDepositoJudicial() {
		return depositoJudicial;
	}

	// --- ObjetoFicha

	@Override
	public String getClasseFicha() {
		return CLASSE_PAINEL;
	}
}
