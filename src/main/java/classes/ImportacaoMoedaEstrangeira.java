package classes;

/**
 * A importação dos demonstrativos de Ganhos de Capital em Moeda Estrangeira pelo nome que a ficha
 * Importações usa (importação em lote, com as contagens de importados e não importados). É a
 * mesma ação do menu e das listas da ficha (AcaoPadrao).
 */
public class ImportacaoMoedaEstrangeira extends AcaoPadrao {

	/**
	 * Declares no fields or methods of its own, so all behaviour comes from AcaoPadrao.
	 */
	private static final long serialVersionUID = 1L;
}
