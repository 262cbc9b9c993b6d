package serpro.ppgd.irpf.dependentes;

import classes.Mensagens;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * O CPF de um dependente não pode ser o de outro dependente nem o do titular.
 */
public class CpfDependenteValidador extends ValidadorDefault {

	private final Dependentes dependentes;
	private final Object dependente;

	/** dependente é o dono do campo validado, que não se compara consigo mesmo. */
	public CpfDependenteValidador(byte severidade, Dependentes dependentes, Object dependente) {
		super(severidade);
		this.dependentes = dependentes;
		this.dependente = dependente;
	}

	@Override
	public RetornoValidacao validarImplementado() {
		String cpf = getInformacao().naoFormatado();
		// An empty CPF passes here. Whether the field must be filled is left to the field's other
		// validators.
		if (cpf.isEmpty()) {
			return null;
		}
		for (Dependente outro : dependentes.itens()) {
			// This compares by reference, so only the object that owns the validated field is
			// skipped. Another dependent with the same CPF is always reported.
			if (outro != dependente && cpf.equals(outro.getCpfDependente().naoFormatado())) {
				return new RetornoValidacao(Mensagens.getMensagem("dependente_cpf_duplicado"), getSeveridade());
			}
		}
		// The declaration is held weakly. Once it is gone, or before it has an identifier, only
		// the dependents are compared.
		DeclaracaoIRPF dec = dependentes.declaracao.get();
		if (dec != null && dec.getIdentificadorDeclaracao() != null
				&& cpf.equals(dec.getIdentificadorDeclaracao().getCpf().naoFormatado())) {
			return new RetornoValidacao(Mensagens.getMensagem("dependente_cpf_igual_titular"), getSeveridade());
		}
		return null;
	}
}
