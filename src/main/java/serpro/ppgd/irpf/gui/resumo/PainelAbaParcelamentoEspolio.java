package serpro.ppgd.irpf.gui.resumo;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.Navegador;

/**
 * Aba de pagamento das declarações de espólio e de saída definitiva, em que o saldo é pago em
 * quota única, por DARF: o número de quotas fica em 1 e não há débito automático (a aba das
 * informações bancárias fica desabilitada nessas declarações).
 */
public class PainelAbaParcelamentoEspolio extends PainelAbaParcelamento {

	private static final long serialVersionUID = 1L;

	public static final String TITULO_QUOTA_UNICA = "Quota Única";

	public PainelAbaParcelamentoEspolio(Navegador navegador) {
		this(navegador, IRPFFacade.getInstancia().getDeclaracao());
	}

	/**
	 * The super constructor already calls the overrides below. They return constants, so they work
	 * before this constructor body runs.
	 */
	public PainelAbaParcelamentoEspolio(Navegador navegador, DeclaracaoIRPF declaracao) {
		super(navegador, declaracao);
		// Quota count is forced to 1 after the base has built the spinner. The value is written
		// only when it differs.
		if (calculo.getNumQuotas().asInteger() != 1) {
			calculo.getNumQuotas().setConteudo(1);
		}
	}

	@Override
	protected boolean isParcelamentoPermitido() {
		return false;
	}

	@Override
	protected boolean isDebitoPermitido() {
		return false;
	}

	@Override
	public String getTitulo() {
		return TITULO_QUOTA_UNICA;
	}
}
