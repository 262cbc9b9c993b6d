package serpro.ppgd.irpf;

import classes.Mensagens;

import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.util.TabelaMensagens;
import serpro.ppgd.negocio.util.Validador;

/**
 * Categoria de demonstrativo (por exemplo, Ganhos de Capital) que fornece os validadores básicos
 * dos seus campos. Cada chamada devolve um validador novo, pois um validador pertence a um só
 * campo.
 */
public abstract class CategoriaValidacao {

	protected CategoriaValidacao() {
	}

	public abstract String getNome();

	public abstract String getCodigo();

	/** Texto obrigatório. */
	public ValidadorDefault getValidadorAlfa(byte severidade) {
		// Returns null, so only the emptiness check applies.
		return new ValidadorCategoria(severidade, true) {
			@Override
			protected RetornoValidacao verificar(Informacao campo) {
				return null;
			}
		};
	}

	/** CEP, quando informado, com 8 dígitos. */
	public ValidadorDefault getValidadorCep(byte severidade) {
		return new ValidadorCategoria(severidade, false) {
			@Override
			protected RetornoValidacao verificar(Informacao campo) {
				// Exactly 8 digits in the unformatted content: "12345678" passes, "1234567" fails.
				return campo.naoFormatado().matches("\\d{8}") ? null : campoInvalido(campo);
			}
		};
	}

	/** CPF obrigatório e com dígitos verificadores corretos. */
	public ValidadorDefault getValidadorCpf(byte severidade) {
		return new ValidadorCategoria(severidade, true) {
			@Override
			protected RetornoValidacao verificar(Informacao campo) {
				return Validador.validarCPF(campo.naoFormatado());
			}
		};
	}

	/** Data, quando informada, existente no calendário. */
	public ValidadorDefault getValidadorData(byte severidade) {
		return new ValidadorCategoria(severidade, false) {
			@Override
			protected RetornoValidacao verificar(Informacao campo) {
				// Checks the formatted text, whereas the CPF and CNPJ checks use digits only.
				return Validador.validarData(campo.formatado());
			}
		};
	}

	/** CNPJ obrigatório e com dígitos verificadores corretos. */
	public ValidadorDefault validadorCnpj(byte severidade) {
		return new ValidadorCategoria(severidade, true) {
			@Override
			protected RetornoValidacao verificar(Informacao campo) {
				return Validador.validarCNPJ(campo.naoFormatado());
			}
		};
	}

	/** O mesmo que getValidadorCpf. */
	public ValidadorDefault validadorCpf(byte severidade) {
		return getValidadorCpf(severidade);
	}

	/**
	 * Data de alienação obrigatória, válida e não posterior ao fim do ano-calendário (pode ser de
	 * ano anterior, nas alienações a prazo).
	 */
	public ValidadorDefault validadorDataAlienacao(byte severidade) {
		return new ValidadorCategoria(severidade, true) {
			@Override
			protected RetornoValidacao verificar(Informacao campo) {
				RetornoValidacao retorno = Validador.validarData(campo.formatado());
				if (retorno != null) {
					return retorno;
				}
				Data fimAnoBase = new Data();
				// Day 31, month 12 of ANO_BASE, written as ddMM followed by the year.
				fimAnoBase.setConteudo("3112" + ConstantesGlobais.ANO_BASE);
				// The cast requires the validator to be attached to a Data field; any other
				// Informacao throws ClassCastException.
				if (((Data) campo).maisNova(fimAnoBase)) {
					return new RetornoValidacao(Mensagens.getMessageWithArgs("gcap_dt_alienacao_posterior_anterior",
							new String[] { "posterior", fimAnoBase.formatado() }));
				}
				return null;
			}
		};
	}

	/**
	 * Base dos validadores da categoria: trata o campo vazio (falha só se for obrigatório) e dá a
	 * severidade do validador à falha da verificação própria.
	 */
	private abstract static class ValidadorCategoria extends ValidadorDefault {

		private final boolean obrigatorio;

		ValidadorCategoria(byte severidade, boolean obrigatorio) {
			super(severidade);
			this.obrigatorio = obrigatorio;
		}

		/** Verificação do campo preenchido; null quando válido. */
		protected abstract RetornoValidacao verificar(Informacao campo);

		@Override
		public RetornoValidacao validarImplementado() {
			Informacao campo = getInformacao();
			// Emptiness is settled here, so verificar never receives an empty field.
			if (campo.isVazio()) {
				return obrigatorio ? falha(TabelaMensagens.msgOuChave("msg_validador_nao_nulo", campo.getNomeCampo())) : null;
			}
			RetornoValidacao retorno = verificar(campo);
			// Only the message of verificar's result is kept; the severity is always the
			// validator's own.
			return retorno == null ? null : falha(retorno.getMensagemValidacao());
		}

		/**
		 * No severity set here; falha supplies it.
		 */
		static RetornoValidacao campoInvalido(Informacao campo) {
			return new RetornoValidacao(TabelaMensagens.msgOuChave("campo_invalido", campo.getNomeCampo()));
		}

		private RetornoValidacao falha(String mensagem) {
			return new RetornoValidacao(mensagem, getSeveridade());
		}
	}
}
