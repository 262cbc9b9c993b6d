package serpro.ppgd.negocio;

import serpro.ppgd.negocio.util.Validador;

/**
 * CPF: 11 dígitos, exibido como 000.000.000-00 e validado pelos dígitos verificadores.
 */
public class CPF extends NI {

	public CPF() {
	}

	public CPF(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
	}

	@Override
	protected RetornoValidacao validarConteudo() {
		// An empty field passes here. Only validators added with addValidador can flag it.
		return isVazio() ? null : Validador.validarCPF(conteudo);
	}
}
