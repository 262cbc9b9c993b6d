package serpro.ppgd.irpf.moedaestrangeira;

/**
 * Ordena os declarantes pelo imposto dos bens, direitos e aplicações financeiras, do maior para o
 * menor: a mesma ordem da espécie.
 */
public class DeclaranteImpostoBensComparator extends DeclaranteImpostoEspecieComparator {

	/**
	 * Inherits compare unchanged, so the bens and espécie lists sort the same way.
	 */
	public DeclaranteImpostoBensComparator(MoedaEstrangeira moedaEstrangeira) {
		super(moedaEstrangeira);
	}
}
