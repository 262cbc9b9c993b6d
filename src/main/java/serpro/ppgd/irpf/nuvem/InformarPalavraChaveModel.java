/*
 * Form model with CPF, CAPTCHA answer and keyword, read by ServicoNuvem to save and recover a
 * declaration. The CPF must be filled and pass ValidadorCpf. The CAPTCHA answer must be filled and
 * reports its own message. The keyword has no validator here.
 */
package serpro.ppgd.irpf.nuvem;

import classes.Mensagens;

import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ObjetoNegocio;

public class InformarPalavraChaveModel extends ObjetoNegocio {
	
	protected CPF cpf;
	protected Alfa respostaCaptcha;
	/**
	 * ServicoNuvem turns this into a String when it builds parameters, so it must be set before
	 * those calls or a NullPointerException follows.
	 */
	protected char[] palavraChave;

	public InformarPalavraChaveModel() {

		this.cpf = new CPF(this, "CPF");
		this.cpf.addValidador(new ValidadorPreenchimento((byte) 3));
		this.cpf.addValidador(new ValidadorCpf(this, (byte) 3));
		this.respostaCaptcha = new Alfa(this, "Resposta Captcha");
		this.respostaCaptcha.addValidador(new ValidadorPreenchimento((byte) 3, Mensagens.obterMensagem("nuvem.erro.captcha.nao.preenchido")));
	}

	public CPF getCpf() {

		return cpf;
	}

	public Alfa getRespostaCaptcha() {

		return respostaCaptcha;
	}
	
	public char[] getPalavraChave() {
		
		return palavraChave;
	}

	public void setPalavraChave(char[] palavraChave) {
		
		this.palavraChave = palavraChave;
	}
}
