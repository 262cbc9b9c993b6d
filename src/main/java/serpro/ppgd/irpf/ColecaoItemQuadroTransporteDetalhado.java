package serpro.ppgd.irpf;

import serpro.ppgd.irpf.rendIsentos.ColecaoQuadroAuxiliar;

/**
 * Quadro auxiliar de rendimentos por fonte pagadora (CNPJ e nome) e beneficiário. Os itens novos
 * verificam o CPF do beneficiário contra o titular e os dependentes da declaração.
 */
public class ColecaoItemQuadroTransporteDetalhado extends ColecaoQuadroAuxiliar<ItemQuadroTransporteDetalhado> {

	public ColecaoItemQuadroTransporteDetalhado(DeclaracaoIRPF dec) {
		super(dec);
	}

	@Override
	public ItemQuadroTransporteDetalhado instanciaNovoObjeto() {
		ItemQuadroTransporteDetalhado item = new ItemQuadroTransporteDetalhado(getDeclaracao(), true);
		// New items carry the same ficha as the quadro that creates them.
		item.setFicha(getFicha());
		return item;
	}
}
