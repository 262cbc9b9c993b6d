package serpro.ppgd.irpf.resumo;

import serpro.ppgd.negocio.Inteiro;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * O número de quotas escolhido pelo contribuinte, com o máximo que o saldo a pagar permite
 * (refeito pelo cálculo do imposto).
 */
public class NumeroQuotas extends Inteiro {

	/**
	 * Starts at the absolute cap until the tax calculation narrows it for the current balance.
	 */
	private transient int limiteMaximo = RegraQuotas.MAXIMO_QUOTAS;

	public NumeroQuotas(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
	}

	@Override
	public int getLimiteMaximo() {
		return limiteMaximo;
	}

	/**
	 * Package-private, so only code in resumo can change the limit.
	 */
	void setLimiteMaximo(int limiteMaximo) {
		this.limiteMaximo = limiteMaximo;
	}
}
