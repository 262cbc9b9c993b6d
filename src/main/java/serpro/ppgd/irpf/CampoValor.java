package serpro.ppgd.irpf;

import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Campo de valor de uma ficha, com número de dígitos inteiros e de casas decimais.
 */
public class CampoValor extends Valor {

	/**
	 * Constructors without a digit count keep 13 integer digits; decimal places then stay as Valor
	 * leaves them.
	 */
	private int inteiros = 13;

	public CampoValor() {
	}

	public CampoValor(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
	}

	public CampoValor(ObjetoNegocio owner, String nomeCampo, int inteiros, int decimais) {
		super(owner, nomeCampo);
		this.inteiros = inteiros;
		setCasasDecimais(decimais);
	}

	/** O último argumento só distingue esta forma da anterior nos chamadores; não muda o campo. */
	public CampoValor(ObjetoNegocio owner, String nomeCampo, int inteiros, int decimais, byte tipo) {
		this(owner, nomeCampo, inteiros, decimais);
	}

	/** Quantos dígitos a parte inteira aceita. */
	public int getInteiros() {
		return inteiros;
	}
}
