package serpro.ppgd.irpf.nuvem;

/**
 * Desafio CAPTCHA do serviço de declarações na nuvem: o identificador que volta com a resposta do
 * usuário, o texto que o servidor manda com ele e a imagem que se exibe.
 */
public class Captcha {

	private String idCaptcha;
	private String texto;
	/**
	 * Stored and returned as the very same array, so later changes by the caller show here.
	 */
	private byte[] imagem;

	public String getIdCaptcha() {
		return idCaptcha;
	}

	public void setIdCaptcha(String idCaptcha) {
		this.idCaptcha = idCaptcha;
	}

	/** O texto que o servidor mandou depois do identificador, de que se monta a imagem. */
	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}

	/** Os bytes da imagem exibida; null enquanto não há imagem carregada. */
	public byte[] getImagem() {
		return imagem;
	}

	public void setImagem(byte[] imagem) {
		this.imagem = imagem;
	}
}
