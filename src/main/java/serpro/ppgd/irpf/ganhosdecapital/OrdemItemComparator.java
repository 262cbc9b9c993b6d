/*
 * Orders ItemValorado objects by getValor, largest first; any other argument type fails the cast.
 */
package serpro.ppgd.irpf.ganhosdecapital;

import java.util.Comparator;

import serpro.ppgd.irpf.ItemValorado;

// Ordena os itens em ordem decrescente de valor.
final class OrdemItemComparator implements Comparator {

	OrdemItemComparator(GanhosDeCapital ganhosDeCapital) {
	}
	
	@Override
	public final int compare(Object object, Object object1) {
		ItemValorado item = (ItemValorado)object;
		ItemValorado item1 = (ItemValorado)object1;
		// Values 10 and 20 give 1, so 20 sorts before 10. Equal values give 0.
		if(item1.getValor().comparacao(">",item.getValor()))
			return 1;
		if(item1.getValor().comparacao("=",item.getValor()))	
			return 0;
		return -1;
	}
	
}
