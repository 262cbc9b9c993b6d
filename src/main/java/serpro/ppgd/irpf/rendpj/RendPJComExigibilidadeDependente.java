package serpro.ppgd.irpf.rendpj;

import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Informacao;

/**
 * Um rendimento de PJ com exigibilidade suspensa recebido por um dependente: os dados do
 * rendimento do titular mais o CPF do dependente.
 */
public class RendPJComExigibilidadeDependente extends RendPJComExigibilidadeTitular {

	public static final String NOME_FICHA = "Rendimentos Tributáveis Recebidos de PJ pelos Dependentes (Imposto com Exigibilidade Suspensa)";

	private final CPF cpfDependente = new CPF(this, "CPF do dependente");

	public RendPJComExigibilidadeDependente(DeclaracaoIRPF dec) {
		// The shared constructor does not call recusarCpfDoDeclarante; validarCpfDependente gives
		// the dependent's checks instead.
		super(dec, NOME_FICHA, RendPJTitular.ABA_DEPENDENTES);
		validarCpfDependente(cpfDependente, declaracao);
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		List<Informacao> campos = super.recuperarListaCamposPendencia();
		// Index 0 puts the dependent's CPF first among the pendency fields.
		campos.add(0, cpfDependente);
		return campos;
	}

	public CPF getCpfDependente() {
		return cpfDependente;
	}
}
