package serpro.ppgd.irpf;

/**
 * Diz se a alteração em curso vem do usuário (e não de um cálculo do programa).
 */
public class EstadoEdicao {

	/**
	 * Public, static and not volatile: one flag shared by the whole program and all declarations.
	 */
	public static boolean interacaoUsuario;
}
