package serpro.ppgd.negocio;

import serpro.ppgd.negocio.util.Validador;

/**
 * CNPJ: 14 dígitos, exibido como 00.000.000/0000-00 e validado pelos dígitos verificadores.
 */
public class CNPJ extends NI {

	public CNPJ() {
	}

	public CNPJ(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
	}

	@Override
	protected RetornoValidacao validarConteudo() {
		// An empty field passes here. Only validators added with addValidador can flag it.
		return isVazio() ? null : Validador.validarCNPJ(conteudo);
	}
}
