package serpro.ppgd.irpf.moedaestrangeira;

import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.util.TabelaMensagens;
import serpro.ppgd.negocio.util.Validador;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNI;

/**
 * Fábrica única dos validadores comuns aos demonstrativos de ganhos de capital em moeda
 * estrangeira. Cada chamada devolve um validador novo, pois o validador fica ligado ao campo
 * que o recebe.
 */
public final class ValidadorMoedaEstrangeira {

	/**
	 * Created eagerly and holds no state, so one shared instance serves every caller.
	 */
	private static final ValidadorMoedaEstrangeira instancia = new ValidadorMoedaEstrangeira();

	private ValidadorMoedaEstrangeira() {
	}

	public static ValidadorMoedaEstrangeira getInstancia() {
		return instancia;
	}

	/** CPF do declarante: obrigatório e válido. */
	public ValidadorDefault getValidadorCpf(byte severidade) {
		// A new validator per call, since each one binds to the field that receives it.
		return new ValidadorCpfDeclarante(severidade);
	}

	/** CPF/CNPJ do adquirente: quando informado, deve ser válido. */
	public ValidadorDefault getValidadorAdquirente(byte severidade) {
		return new ValidadorNI(severidade);
	}

	/** Data de alienação: obrigatória e dentro do ano-calendário. */
	public ValidadorDefault getValidadorDataAlienacao(byte severidade) {
		return new ValidadorDataAnoCalendario(severidade);
	}

	/** Data de recebimento de parcela: obrigatória e dentro do ano-calendário. */
	public ValidadorDefault criarValidadorData(byte severidade) {
		// Same check as getValidadorDataAlienacao. The two names only differ for readability.
		return new ValidadorDataAnoCalendario(severidade);
	}

	/**
	 * Delegates to criarValidadorData, so all three date methods give the same check.
	 */
	public ValidadorDefault criarValidador(byte severidade) {
		return criarValidadorData(severidade);
	}

	/** Campo obrigatório com um CPF válido. */
	private static final class ValidadorCpfDeclarante extends ValidadorDefault {

		ValidadorCpfDeclarante(byte severidade) {
			super(severidade);
		}

		@Override
		public RetornoValidacao validarImplementado() {
			// An empty field fails with the standard not-null message naming the field.
			if (getInformacao().isVazio()) {
				return new RetornoValidacao(TabelaMensagens.msgOuChave("msg_validador_nao_nulo",
						getInformacao().getNomeCampo()), getSeveridade());
			}
			// O campo do tipo CPF já confere os dígitos por conta própria.
			RetornoValidacao falha = getInformacao() instanceof CPF ? null
					: Validador.validarCPF(getInformacao().naoFormatado());
			// Keeps the message from Validador but applies this validator's own severity.
			return falha == null ? null : new RetornoValidacao(falha.getMensagemValidacao(), getSeveridade());
		}
	}

	/** Data obrigatória, válida e do ano-calendário da declaração. */
	private static final class ValidadorDataAnoCalendario extends ValidadorDefault {

		ValidadorDataAnoCalendario(byte severidade) {
			super(severidade);
		}

		@Override
		public RetornoValidacao validarImplementado() {
			// Only for Data fields; attaching it to any other field type throws
			// ClassCastException.
			Data data = (Data) getInformacao();
			if (data.isVazio()) {
				return new RetornoValidacao(TabelaMensagens.msgOuChave("msg_validador_nao_nulo", data.getNomeCampo()),
						getSeveridade());
			}
			// Data inválida já é apontada pela verificação do próprio campo.
			if (data.asDate() == null || ConstantesGlobais.ANO_BASE.equals(data.getAno())) {
				return null;
			}
			return new RetornoValidacao("O campo " + data.getNomeCampo() + " deve conter uma data do ano-calendário de "
					+ ConstantesGlobais.ANO_BASE + ".", getSeveridade());
		}
	}
}
