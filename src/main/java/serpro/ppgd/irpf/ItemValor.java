package serpro.ppgd.irpf;

import serpro.ppgd.negocio.Valor;

/**
 * Item que tem um valor, pelo qual ValorComparador ordena (do maior para o menor).
 */
public interface ItemValor {

	/**
	 * The value used for ordering; the largest comes first.
	 */
	Valor getValor();
}
