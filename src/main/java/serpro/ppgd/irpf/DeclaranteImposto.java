/*
 * Pairs a CPF with an accumulated tax Valor, both owned by this object and created with the names
 * "CPF" and "Imposto".
 */
package serpro.ppgd.irpf;

import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Imposto acumulado de um declarante, identificado pelo CPF.
 */
public class DeclaranteImposto extends ObjetoNegocio {

	private final CPF cpf = new CPF(this, "CPF");
	private final Valor imposto = new Valor(this, "Imposto");

	public CPF getCpf() {
		return cpf;
	}

	public Valor getImposto() {
		return imposto;
	}
}
