package serpro.ppgd.irpf;

import java.lang.ref.WeakReference;

import classes.Mensagens;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.util.TabelaMensagens;

/**
 * CPF do beneficiário de um item de quadro auxiliar: para "Dependente" é obrigatório e deve ser o
 * de um dependente da declaração; para "Titular", quando informado, deve ser o do titular.
 */
public class ValidadorCpfBeneficiario extends ValidadorDefault {

	private final ItemQuadroAuxiliarAb item;
	private final WeakReference<DeclaracaoIRPF> declaracao;

	public ValidadorCpfBeneficiario(ItemQuadroAuxiliarAb item, byte severidade, DeclaracaoIRPF dec) {
		super(severidade);
		this.item = item;
		this.declaracao = new WeakReference<DeclaracaoIRPF>(dec);
	}

	@Override
	public RetornoValidacao validarImplementado() {
		String tipo = item.getTipoBeneficiario().naoFormatado();
		String cpf = getInformacao().naoFormatado();
		// Null once the declaration has been collected. In that case only the empty-CPF rule for
		// Dependente still applies.
		DeclaracaoIRPF dec = declaracao.get();
		if (ItemQuadroAuxiliar.DEPENDENTE.equals(tipo)) {
			if (cpf.isEmpty()) {
				return new RetornoValidacao(TabelaMensagens.msgOuChave("msg_validador_nao_nulo", getInformacao().getNomeCampo()),
						getSeveridade());
			}
			if (dec != null && !dec.getDependentes().isExisteCpf(cpf)) {
				return new RetornoValidacao(Mensagens.getMessage("rendacm_dep_cpf_nao_existe"), getSeveridade());
			}
		} else if (ItemQuadroAuxiliar.TITULAR.equals(tipo) && !cpf.isEmpty() && dec != null
				&& !cpf.equals(dec.getIdentificadorDeclaracao().getCpf().naoFormatado())) {
			return new RetornoValidacao(Mensagens.getMessage("cpf_nao_existe"), getSeveridade());
		}
		// Null means valid. An empty or any other beneficiary type always passes.
		return null;
	}
}
