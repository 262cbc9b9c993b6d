package serpro.ppgd.irpf.rendpf;

import java.util.function.Function;

import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.negocio.Valor;

/**
 * A soma dos rendimentos de pessoa física e do exterior: os totais do ano de uma pessoa (pelos
 * meses) e os totais de todos os dependentes (pelos itens) são somados do mesmo modo.
 */
final class TotaisRendPF {

	private TotaisRendPF() {
	}

	/**
	 * Soma, campo a campo, os valores de cada parte (na ordem dos totais) e grava cada soma no
	 * total correspondente.
	 */
	static <T> void totalizar(Iterable<T> partes, Function<T, Valor[]> valores, ValorTotalizado... totais) {
		// Each sum starts from a fresh Valor, so with no parts every total receives an untouched
		// Valor.
		Valor[] somas = new Valor[totais.length];
		for (int i = 0; i < somas.length; i++) {
			somas[i] = new Valor();
		}
		for (T parte : partes) {
			Valor[] valoresParte = valores.apply(parte);
			// Every array from valores needs at least totais.length elements. A shorter one
			// throws; extra elements are ignored.
			for (int i = 0; i < somas.length; i++) {
				somas[i].append('+', valoresParte[i]);
			}
		}
		for (int i = 0; i < totais.length; i++) {
			totais[i].setConteudo(somas[i]);
		}
	}
}
