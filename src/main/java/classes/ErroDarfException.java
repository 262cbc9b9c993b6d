package classes;

import serpro.ppgd.irpf.nuvem.RespostaServidor;

/**
 * Falha devolvida pelo serviço na nuvem (código de retorno diferente de "00"); a mensagem é a da
 * resposta ou, se ela não trouxer nenhuma, a de erro inesperado.
 */
public class ErroDarfException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ErroDarfException(RespostaServidor resposta) {
		// A response without a message falls back to the generic unexpected-error text. The
		// response itself must not be null.
		super(resposta.getMensagemRetorno() != null ? resposta.getMensagemRetorno()
				: Mensagens.getMessage("nuvem.erro.inesperado"));
	}
}
