package serpro.ppgd.irpf.moedaestrangeira;

import serpro.ppgd.irpf.ValorMonetario;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Totais de um demonstrativo de ganhos de capital em moeda estrangeira (um por CPF importado):
 * ganhos isentos e tributados exclusivamente e imposto, dos bens e da moeda em espécie. Vêm do
 * arquivo importado e não são editáveis.
 */
public class DadoConsolidadoGeral extends ObjetoNegocio {

	/**
	 * One item per imported CPF, as the collection's totals assume.
	 */
	private final CPF cpf = new CPF(this, "CPF do declarante");
	private final ValorMonetario isentoBens = new ValorMonetario(this, "Ganho isento - bens, direitos e aplicações");
	private final ValorMonetario exclusivoBens = new ValorMonetario(this, "Ganho tributado exclusivamente - bens, direitos e aplicações");
	private final ValorMonetario impostoBens = new ValorMonetario(this, "Imposto - bens, direitos e aplicações");
	private final ValorMonetario exclusivoEspecie = new ValorMonetario(this, "Ganho tributado exclusivamente - moeda em espécie");
	/**
	 * Kept with the item, but never summed by ColecaoDadoConsolidadoGeral.
	 */
	private final ValorMonetario impostoEspecie = new ValorMonetario(this, "Imposto - moeda em espécie");

	public DadoConsolidadoGeral() {
		// Field initializers run before this body, so every declared field, including any added
		// later, is made read-only here.
		for (Object parte : getPartes()) {
			((Informacao) parte).setReadOnly(true);
		}
	}

	public CPF getCpf() {
		return cpf;
	}

	public ValorMonetario getIsentoBens() {
		return isentoBens;
	}

	public ValorMonetario getExclusivoBens() {
		return exclusivoBens;
	}

	public ValorMonetario getImpostoBens() {
		return impostoBens;
	}

	public ValorMonetario getExclusivoEspecie() {
		return exclusivoEspecie;
	}

	public ValorMonetario getImpostoEspecie() {
		return impostoEspecie;
	}
}
