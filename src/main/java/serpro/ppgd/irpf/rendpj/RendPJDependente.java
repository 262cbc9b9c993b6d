package serpro.ppgd.irpf.rendpj;

import java.lang.ref.WeakReference;
import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;

/**
 * Um rendimento tributável recebido de pessoa jurídica por um dependente: os dados do rendimento
 * do titular mais o CPF do dependente e, na declaração de saída, se ele também deixou o país.
 */
public class RendPJDependente extends RendPJTitular {

	public static final String NOME_FICHA = "Rendimentos Tributáveis Recebidos de Pessoa Jurídica pelos Dependentes";

	private final CPF cpfDependente = new CPF(this, "CPF do dependente");
	/** Na declaração de saída: o dependente também saiu definitivamente do país ("S"; vazio ou "N" se não). */
	private final Logico saidaDefinitivaPais = new Logico(this, "Dependente saiu definitivamente do país");

	private final transient WeakReference<DeclaracaoIRPF> declaracao;

	public RendPJDependente(DeclaracaoIRPF dec) {
		// The shared constructor sets no identifier, so the declarant's CPF check is not added for
		// dependents.
		super(NOME_FICHA, ABA_DEPENDENTES);
		declaracao = new WeakReference<DeclaracaoIRPF>(dec);
		// Only SIM and NAO are offered.
		saidaDefinitivaPais.addOpcao(Logico.SIM, Logico.LABEL_SIM);
		saidaDefinitivaPais.addOpcao(Logico.NAO, Logico.LABEL_NAO);

		validarCpfDependente(cpfDependente, declaracao);
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		List<Informacao> campos = super.recuperarListaCamposPendencia();
		campos.add(0, cpfDependente);
		return campos;
	}

	@Override
	boolean isDadosIncompletos() {
		// A dependent's item also counts as incomplete without the dependent's CPF.
		return super.isDadosIncompletos() || cpfDependente.isVazio();
	}

	/** Se o dependente também saiu definitivamente do país. */
	public boolean isSaiuDoPais() {
		// Only Logico.SIM counts; an empty field or NAO gives false.
		return Logico.SIM.equals(saidaDefinitivaPais.naoFormatado());
	}

	public CPF getCpfDependente() {
		return cpfDependente;
	}

	public Logico getSaidaDefinitivaPais() {
		return saidaDefinitivaPais;
	}
}
