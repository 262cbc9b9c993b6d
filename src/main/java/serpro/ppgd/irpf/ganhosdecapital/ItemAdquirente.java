package serpro.ppgd.irpf.ganhosdecapital;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Um adquirente do bem ou direito alienado: CPF/CNPJ e nome.
 */
public class ItemAdquirente extends ObjetoNegocio {

	/**
	 * A single NI field holds either a CPF or a CNPJ.
	 */
	private final NI ni = new NI(this, "CPF/CNPJ do adquirente");
	private final Alfa nome = new Alfa(this, "Nome do adquirente");

	public NI getNi() {
		return ni;
	}

	public Alfa getNome() {
		return nome;
	}
}
