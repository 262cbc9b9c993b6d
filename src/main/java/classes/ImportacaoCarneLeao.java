package classes;

/**
 * A importação do Carnê-Leão pelo nome que a ficha Importações usa (importação em lote, com as
 * contagens de importados e não importados). É a mesma ação do menu (ImportadorCarneLeao).
 */
public class ImportacaoCarneLeao extends ImportadorCarneLeao {

	/**
	 * Adds no behaviour; changes belong in ImportadorCarneLeao.
	 */
	private static final long serialVersionUID = 1L;
}
