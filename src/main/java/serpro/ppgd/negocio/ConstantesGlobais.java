/*
 * Fixed exercise and base-year strings, with the previous years, plus zero as Valor stores it
 * unformatted.
 */
package serpro.ppgd.negocio;

/**
 * Exercício e ano-base da declaração.
 */
public class ConstantesGlobais {

	public static final String EXERCICIO = "2024";
	public static final String EXERCICIO_ANTERIOR = "2023";
	public static final String ANO_BASE = "2023";
	public static final String ANO_BASE_ANTERIOR = "2022";
	public static final String ZERO = "0,00";
}
