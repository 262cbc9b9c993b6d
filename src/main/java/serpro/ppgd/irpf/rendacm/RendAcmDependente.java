package serpro.ppgd.irpf.rendacm;

import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Informacao;

/**
 * Um rendimento recebido acumuladamente por um dependente: os dados do rendimento do titular mais
 * o CPF do dependente, que deve estar cadastrado na ficha Dependentes.
 */
public class RendAcmDependente extends RendAcmTitular {

	public static final String NOME_FICHA = "Rendimentos Tributáveis de PJ Recebidos Acumuladamente pelos Dependentes";

	final CPF cpfDependente = new CPF(this, "CPF do Dependente");

	public RendAcmDependente(DeclaracaoIRPF dec, ColecaoRendAcmDependente colecao) {
		super(dec, colecao, NOME_FICHA, ABA_DEPENDENTES);
		cpfDependente.addValidador(new ValidadorPreenchimento((byte) 3));
		cpfDependente.addValidador(new DependentCpfValidator(this, (byte) 3));
		getNiFontePagadora().addValidador(new FontePagadoraNiDependentValidator(this, (byte) 3));
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		List<Informacao> campos = super.recuperarListaCamposPendencia();
		campos.add(0, cpfDependente);
		return campos;
	}

	public CPF getCpfDependente() {
		return cpfDependente;
	}
}
