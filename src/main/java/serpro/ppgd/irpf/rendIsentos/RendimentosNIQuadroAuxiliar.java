package serpro.ppgd.irpf.rendIsentos;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ItemQuadroRendimentosNI;

/**
 * Quadro auxiliar de rendimentos cuja fonte pagadora é identificada por CPF ou CNPJ, por fonte
 * pagadora e beneficiário. Na ficha é o quadro das indenizações por rescisão de contrato de
 * trabalho e FGTS (o empregador pode ser pessoa física ou jurídica); as subclasses são os
 * quadros de mesmo item com outro diálogo.
 */
public class RendimentosNIQuadroAuxiliar extends ColecaoQuadroAuxiliar<ItemQuadroRendimentosNI> {

	public RendimentosNIQuadroAuxiliar(DeclaracaoIRPF dec) {
		super(dec);
	}

	@Override
	public ItemQuadroRendimentosNI instanciaNovoObjeto() {
		// Each item is created for the quadro's declaração.
		ItemQuadroRendimentosNI item = new ItemQuadroRendimentosNI(getDeclaracao());
		// The item copies the quadro's ficha at creation, so the quadro must be named before items
		// are added. Later renaming does not reach existing items.
		item.setFicha(getFicha());
		return item;
	}
}
