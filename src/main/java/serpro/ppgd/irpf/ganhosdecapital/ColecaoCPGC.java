package serpro.ppgd.irpf.ganhosdecapital;

import serpro.ppgd.irpf.CampoValor;
import serpro.ppgd.negocio.Colecao;

/**
 * Holds the totals over ItemDadosCPGC items. Nothing in this class recomputes them when items
 * change.
 */
public class ColecaoCPGC extends Colecao<ItemDadosCPGC> {

	/**
	 * Total do percentual de diferimento de imposto
	 */
	private CampoValor percentualDiferimento = new CampoValor(this, "", 3, 6, (byte) 0);
	
	/**
	 * Aliquota efetiva
	 */
	private CampoValor aliquotaEfetiva = new CampoValor(this, "", 11, 6);

	/**
	 * Total dos valores recebidos
	 */
	private CampoValor totalValorRecebido = new CampoValor(this, "");
	
	/**
	 * Total do ganho de capital
	 */
	private CampoValor totalGanhoCapital = new CampoValor(this, "");
	
	/**
	 * Total do Imposto Devido
	 */
	private CampoValor totalImpostoDevido = new CampoValor(this, "");
	
	/**
	 * Total do imposto retido na fonte
	 */
	private CampoValor totalImpostoRendaFonte = new CampoValor(this, "");

	/**
	 * Total após compensação
	 */
	private CampoValor totalImpostoAposComp = new CampoValor(this, "");
	
	/**
	 * Total do imposto pago
	 */
	private CampoValor totalImpostoPago = new CampoValor(this, "");

	
	public ColecaoCPGC()
	{
	}


	/**
	 * Getters return the live fields, so writes through them change this collection's totals.
	 */
	public CampoValor getPercentualDiferimento() {
		return percentualDiferimento;
	}


	public CampoValor getTotalValorRecebido() {
		return totalValorRecebido;
	}


	public CampoValor getTotalGanhoCapital() {
		return totalGanhoCapital;
	}


	public CampoValor getTotalImpostoDevido() {
		return totalImpostoDevido;
	}


	public CampoValor getTotalImpostoRendaFonte() {
		return totalImpostoRendaFonte;
	}


	public CampoValor getTotalImpostoAposComp() {
		return totalImpostoAposComp;
	}


	public CampoValor getTotalImpostoPago() {
		return totalImpostoPago;
	}


	public CampoValor getAliquotaEfetiva() {
		return aliquotaEfetiva;
	}
	
	
}
