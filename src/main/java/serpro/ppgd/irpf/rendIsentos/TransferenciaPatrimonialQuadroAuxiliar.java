package serpro.ppgd.irpf.rendIsentos;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ItemQuadroTransferenciaPatrimonial;

/**
 * Quadro auxiliar das transferências patrimoniais (doações e heranças), por doador ou espólio e
 * beneficiário.
 */
public class TransferenciaPatrimonialQuadroAuxiliar extends ColecaoQuadroAuxiliar<ItemQuadroTransferenciaPatrimonial> {

	public TransferenciaPatrimonialQuadroAuxiliar(DeclaracaoIRPF dec) {
		super(dec);
	}

	@Override
	public ItemQuadroTransferenciaPatrimonial instanciaNovoObjeto() {
		// Each item is created for the quadro's declaração.
		ItemQuadroTransferenciaPatrimonial item = new ItemQuadroTransferenciaPatrimonial(getDeclaracao());
		// The ficha is copied when the item is created. RendIsentos names the quadro before any
		// item exists, so every item carries the ficha name.
		item.setFicha(getFicha());
		return item;
	}
}
