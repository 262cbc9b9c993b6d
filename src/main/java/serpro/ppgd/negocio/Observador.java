package serpro.ppgd.negocio;

/**
 * Recebe os avisos de mudança: de um campo (evento = nome do campo, valores antigo e novo em
 * texto) ou de uma coleção ("ObjetoInserido"/"ObjetoRemovido", com o item em valorNovo).
 */
public abstract class Observador {

	public abstract void notifica(Object origem, String nomePropriedade, Object valorAntigo, Object valorNovo);
}
