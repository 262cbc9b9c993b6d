package serpro.ppgd.irpf.nuvem;

import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.util.Validador;

/**
 * O CPF informado nos formulários do serviço na nuvem, quando preenchido, deve ter os dígitos
 * verificadores corretos. O preenchimento é verificado à parte.
 */
public class ValidadorCpf extends ValidadorDefault {

	/** O dono é o formulário do campo; a verificação só depende do conteúdo. */
	public ValidadorCpf(ObjetoNegocio dono, byte severidade) {
		// The owner is not kept.
		super(severidade);
	}

	@Override
	public RetornoValidacao validarImplementado() {
		// An empty field passes; a required CPF needs another validator as well.
		if (getInformacao().isVazio()) {
			return null;
		}
		RetornoValidacao falha = Validador.validarCPF(getInformacao().naoFormatado());
		// Keeps the message from Validador but applies this validator's own severity.
		return falha == null ? null : new RetornoValidacao(falha.getMensagemValidacao(), getSeveridade());
	}
}
