package serpro.ppgd.infraestrutura.util;

/**
 * Uma tarefa executada por ProcessoSwing.executa; run devolve o resultado.
 */
public abstract class Tarefa {

	/**
	 * Called on the Swing event thread when run through ProcessoSwing.executa.
	 */
	public abstract Object run();
}
