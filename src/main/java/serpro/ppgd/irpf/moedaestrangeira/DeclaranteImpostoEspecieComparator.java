package serpro.ppgd.irpf.moedaestrangeira;

import java.util.Comparator;

import serpro.ppgd.irpf.DeclaranteImposto;

/**
 * Ordena os declarantes pelo imposto devido, do maior para o menor; empates pelo CPF.
 */
public class DeclaranteImpostoEspecieComparator implements Comparator<DeclaranteImposto> {

	/** O argumento não é usado. */
	public DeclaranteImpostoEspecieComparator(MoedaEstrangeira moedaEstrangeira) {
	}

	@Override
	public int compare(DeclaranteImposto d1, DeclaranteImposto d2) {
		// d2 is compared first, giving descending order: a tax of 300 comes before one of 120.
		int c = d2.getImposto().getConteudo().compareTo(d1.getImposto().getConteudo());
		// Equal taxes fall back to the unformatted CPF, compared as text, so the order does not
		// depend on input order.
		return c != 0 ? c : d1.getCpf().naoFormatado().compareTo(d2.getCpf().naoFormatado());
	}
}
