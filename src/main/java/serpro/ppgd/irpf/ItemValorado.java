package serpro.ppgd.irpf;

import serpro.ppgd.negocio.Valor;

/**
 * Item de ganhos de capital que tem um valor, pelo qual OrdemItemComparator ordena (do maior para
 * o menor).
 */
public interface ItemValorado {

	/**
	 * The value used for ordering; the largest comes first.
	 */
	Valor getValor();
}
