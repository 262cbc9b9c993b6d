/*
 * A CampoValor subtype for money amounts; its three constructors only forward to the matching
 * CampoValor constructors and add no behavior.
 */
package serpro.ppgd.irpf;

import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Valor em dinheiro de uma ficha.
 */
public class ValorMonetario extends CampoValor {

	public ValorMonetario() {
	}

	public ValorMonetario(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
	}

	public ValorMonetario(ObjetoNegocio owner, String nomeCampo, int inteiros, int decimais) {
		super(owner, nomeCampo, inteiros, decimais);
	}
}
