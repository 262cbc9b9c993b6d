package serpro.ppgd.app;

/**
 * Verificações do ambiente do programa: a versão mínima do Java.
 */
public abstract class PGDAb {

	/** A menor versão do Java em que o programa roda. */
	private static final int VERSAO_MINIMA_JAVA = 17;

	/** Lança IllegalStateException, com a mensagem ao usuário, se o Java for anterior ao mínimo. */
	public static void verificaVersaoMinimaJava() {
		// feature() is the major version: for example, 17 for 17.0.9 and 21 for 21.0.1.
		int versao = Runtime.version().feature();
		if (versao < VERSAO_MINIMA_JAVA) {
			// The exception is unchecked, so callers need not declare it.
			throw new IllegalStateException("Este programa exige o Java " + VERSAO_MINIMA_JAVA
					+ " ou mais recente; o Java em uso é o " + versao + ".");
		}
	}
}
