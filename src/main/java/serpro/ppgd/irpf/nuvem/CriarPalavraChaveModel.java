/*
 * Form model for creating a keyword: it adds a keyword confirmation and a birth date to the
 * inherited CPF, CAPTCHA answer and keyword. The birth date must be filled and pass
 * ValidadorDataNascimento, and ServicoNuvem.criarPalavraChave sends it unformatted with the
 * inherited fields.
 */
package serpro.ppgd.irpf.nuvem;

import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.irpf.contribuinte.ValidadorDataNascimento;
import serpro.ppgd.negocio.Data;

public class CriarPalavraChaveModel extends InformarPalavraChaveModel {

	/**
	 * Kept as a char[] like the keyword; nothing in this class compares it with palavraChave.
	 */
	private char[] confirmacaoPalavraChave;
	private Data dataNascimento;
	
	public CriarPalavraChaveModel() {
		
		super();
		this.dataNascimento = new Data(this, "Data de Nascimento");
		this.dataNascimento.addValidador(new ValidadorPreenchimento((byte) 3));
		this.dataNascimento.addValidador(new ValidadorDataNascimento((byte) 3));
	}

	public char[] getConfirmacaoPalavraChave() {
		
		return confirmacaoPalavraChave;
	}

	public void setConfirmacaoPalavraChave(char[] confirmacaoPalavraChave) {
		
		this.confirmacaoPalavraChave = confirmacaoPalavraChave;
	}

	public Data getDataNascimento() {
		
		return dataNascimento;
	}
}
