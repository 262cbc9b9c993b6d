package serpro.ppgd.irpf.rendIsentos;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ItemQuadroAuxiliar;
import serpro.ppgd.irpf.ItemQuadroPensaoMolestiaGrave;
import serpro.ppgd.negocio.Valor;

/**
 * Quadro auxiliar de pensão, aposentadoria ou reforma por moléstia grave ou acidente em serviço,
 * por fonte pagadora e beneficiário. Dá também a contribuição previdenciária oficial informada nos
 * itens, que entra na previdência oficial do titular e dos dependentes.
 */
public class PensaoQuadroAuxiliar extends ColecaoQuadroAuxiliar<ItemQuadroPensaoMolestiaGrave> {

	public PensaoQuadroAuxiliar(DeclaracaoIRPF dec) {
		super(dec);
	}

	@Override
	public ItemQuadroPensaoMolestiaGrave instanciaNovoObjeto() {
		// Gets the declaration through the weak reference, which is null once the declaration is
		// gone.
		ItemQuadroPensaoMolestiaGrave item = new ItemQuadroPensaoMolestiaGrave(getDeclaracao());
		// Set here, so objetoInserido leaves this ficha as it is.
		item.setFicha(getFicha());
		return item;
	}

	public Valor getTotalPrevidenciaOficialTitular() {
		return totalPrevidenciaOficial(ItemQuadroAuxiliar.TITULAR);
	}

	public Valor getTotalPrevidenciaOficialDependentes() {
		return totalPrevidenciaOficial(ItemQuadroAuxiliar.DEPENDENTE);
	}

	private Valor totalPrevidenciaOficial(String tipoBeneficiario) {
		Valor total = new Valor();
		for (ItemQuadroPensaoMolestiaGrave item : itens()) {
			// An exact match on the type, so an item with an empty or other type counts in neither
			// total.
			if (tipoBeneficiario.equals(item.getTipoBeneficiario().naoFormatado())) {
				total.append('+', item.getPrevidenciaOficial());
			}
		}
		return total;
	}
}
