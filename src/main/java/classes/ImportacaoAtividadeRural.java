package classes;

/**
 * A importação do demonstrativo da Atividade Rural pelo nome que a ficha Importações usa
 * (importação em lote, com as contagens de importados e não importados). É a mesma ação do menu,
 * do painel de tarefas e da ficha Receitas e Despesas (ImportadorAtividadeRural).
 */
public class ImportacaoAtividadeRural extends ImportadorAtividadeRural {

	/**
	 * Adds no behaviour; changes to the import belong in ImportadorAtividadeRural.
	 */
	private static final long serialVersionUID = 1L;
}
