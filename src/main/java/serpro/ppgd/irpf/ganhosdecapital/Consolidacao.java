/*
 * Holds the consolidated capital-gains results. These are the tax to pay for earlier years, for
 * the exercise and for later years; the totals of tax to pay, exempt income, exclusively taxed
 * income and tax paid; the withheld tax; and the effective rate. The constructor sets the rate's
 * precision and then marks all ten fields read-only.
 */
package serpro.ppgd.irpf.ganhosdecapital;

import serpro.ppgd.irpf.CampoValor;
import serpro.ppgd.negocio.ObjetoNegocio;

public class Consolidacao extends ObjetoNegocio {
	
	
	private CampoValor impPagarDifAnosAnteriores = new CampoValor(this, ""); 
	private CampoValor impPagarRefExercicio = new CampoValor(this, ""); 
	private CampoValor impPagarTotal = new CampoValor(this, ""); 
	private CampoValor impPagarDevidoRefExercicio = new CampoValor(this, ""); 
	private CampoValor impPagarDifAnosPosteriores = new CampoValor(this, ""); 
	private CampoValor rendIsentosTotal = new CampoValor(this, ""); 
	private CampoValor rendTribExclusivaTotal = new CampoValor(this, ""); 
	private CampoValor impPagoTotal = new CampoValor(this, ""); 
	private CampoValor impRetidoFonte = new CampoValor(this, ""); 
	/**
	 * This is the only protected field, so subclasses can reach the effective rate without going
	 * through the getter.
	 */
	protected CampoValor aliquotaEfetiva = new CampoValor(this, ""); 
	

	public Consolidacao()
	{
		super();
		getAliquotaEfetiva().setCasasDecimais(6); // Aliquota com 6 casas decimais
    	// Field initialisers run before the constructor body, so every field already exists when
    	// it is locked here.
    	desabilitarCampos();
	}

	
    /**
     * Each of the ten fields is marked read-only through its getter. A field added to the class
     * stays editable unless it is also listed here.
     */
    private void desabilitarCampos() {
		getImpPagarDifAnosAnteriores().setReadOnly(true);
		getImpPagarDevidoRefExercicio().setReadOnly(true);
		getImpPagarDifAnosPosteriores().setReadOnly(true);
		getImpPagarRefExercicio().setReadOnly(true);
		getImpPagarTotal().setReadOnly(true);
		getImpPagoTotal().setReadOnly(true);
		getRendIsentosTotal().setReadOnly(true);
		getRendTribExclusivaTotal().setReadOnly(true);
		getImpRetidoFonte().setReadOnly(true);
		getAliquotaEfetiva().setReadOnly(true);
	}

    
	public CampoValor getImpPagarDifAnosAnteriores() {
		return impPagarDifAnosAnteriores;
	}

	public CampoValor getImpPagarRefExercicio() {
		return impPagarRefExercicio;
	}

	public CampoValor getImpPagarTotal() {
		return impPagarTotal;
	}

	public CampoValor getImpPagarDevidoRefExercicio() {
		return impPagarDevidoRefExercicio;
	}

	public CampoValor getImpPagarDifAnosPosteriores() {
		return impPagarDifAnosPosteriores;
	}

	public CampoValor getRendIsentosTotal() {
		return rendIsentosTotal;
	}

	public CampoValor getRendTribExclusivaTotal() {
		return rendTribExclusivaTotal;
	}

	public CampoValor getImpPagoTotal() {
		return impPagoTotal;
	}

	public CampoValor getImpRetidoFonte() {
		return impRetidoFonte;
	}

	public CampoValor getAliquotaEfetiva() {
		return aliquotaEfetiva;
	}
	
	
}
