package serpro.ppgd.irpf.atividaderural.brasil;

import serpro.ppgd.irpf.atividaderural.ImovelAR;
import serpro.ppgd.negocio.Alfa;

/**
 * Imóvel rural explorado no Brasil: além dos dados comuns, o número do imóvel na Receita Federal
 * (Nirf).
 */
public class ImovelARBrasil extends ImovelAR {

	/**
	 * Added to the fields inherited from ImovelAR and kept under its ficha.
	 */
	private final Alfa nirf = new Alfa(this, "Nirf", 8);

	public Alfa getNirf() {
		return nirf;
	}
}
