package serpro.ppgd.irpf;

import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Valor calculado como total de outros; só leitura para o usuário.
 */
public class ValorTotalizado extends CampoValor {

	public ValorTotalizado(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
		// Read-only so user edits can't make the field differ from the computed total.
		setReadOnly(true);
	}
}
