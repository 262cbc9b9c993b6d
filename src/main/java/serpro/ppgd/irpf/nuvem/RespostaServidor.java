package serpro.ppgd.irpf.nuvem;

import java.io.Serializable;

/**
 * Resposta do serviço na nuvem, lida do JSON pelo Gson: os nomes dos atributos são as chaves do
 * JSON. codigoRetorno "00" é sucesso; as falhas de comunicação vêm como "99".
 */
public class RespostaServidor implements Serializable {

	/**
	 * Fixed so serialized instances stay compatible while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Compared as text, so the codes keep their leading zero: "00" is not "0".
	 */
	private String codigoRetorno;
	private String mensagemRetorno;
	/** O dado pedido: "id@texto" do captcha, a declaração recuperada ou o informe. */
	private String conteudo;

	public String getCodigoRetorno() {
		return codigoRetorno;
	}

	public void setCodigoRetorno(String codigoRetorno) {
		this.codigoRetorno = codigoRetorno;
	}

	public String getMensagemRetorno() {
		return mensagemRetorno;
	}

	public void setMensagemRetorno(String mensagemRetorno) {
		this.mensagemRetorno = mensagemRetorno;
	}

	/**
	 * There is no setter; Gson fills this field directly when reading the JSON.
	 */
	public String getConteudo() {
		return conteudo;
	}
}
