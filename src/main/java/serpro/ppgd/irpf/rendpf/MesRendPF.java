/*
 * Holds one month's values of one person's income record. RendimentosPF owns twelve of these and
 * observes each one to recompute the yearly totals. It also fills pessoaFisica from that month's
 * entries.
 */
package serpro.ppgd.irpf.rendpf;

import serpro.ppgd.irpf.ValorMonetario;
import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Os valores de um mês da ficha de rendimentos de PF e do exterior. O trabalho não assalariado é a
 * soma dos lançamentos do mês; os demais são informados.
 */
public class MesRendPF extends ObjetoNegocio {

	/**
	 * A totalled value, set from the total of the month's entries rather than typed in; the other
	 * eight values are typed in.
	 */
	private final ValorTotalizado pessoaFisica = new ValorTotalizado(this, "Trabalho não assalariado");
	private final ValorMonetario alugueis = new ValorMonetario(this, "Aluguéis");
	private final ValorMonetario outros = new ValorMonetario(this, "Outros");
	private final ValorMonetario exterior = new ValorMonetario(this, "Exterior");
	private final ValorMonetario previdencia = new ValorMonetario(this, "Previdência oficial");
	private final ValorMonetario dependentes = new ValorMonetario(this, "Dependentes");
	private final ValorMonetario pensaoAlimenticia = new ValorMonetario(this, "Pensão alimentícia");
	private final ValorMonetario livroCaixa = new ValorMonetario(this, "Livro caixa");
	private final ValorMonetario darfPago = new ValorMonetario(this, "DARF pago código 0190");

	/** 1 a 12. */
	private final transient int mes;

	/**
	 * RendimentosPF uses the month number (1 to 12) to find the matching month of entries. The
	 * field is transient, so it is not serialized.
	 */
	MesRendPF(int mes) {
		this.mes = mes;
	}

	public int getMes() {
		return mes;
	}

	public ValorTotalizado getPessoaFisica() {
		return pessoaFisica;
	}

	public ValorMonetario getAlugueis() {
		return alugueis;
	}

	public ValorMonetario getOutros() {
		return outros;
	}

	public ValorMonetario getExterior() {
		return exterior;
	}

	public ValorMonetario getPrevidencia() {
		return previdencia;
	}

	public ValorMonetario getDependentes() {
		return dependentes;
	}

	public ValorMonetario getPensaoAlimenticia() {
		return pensaoAlimenticia;
	}

	public ValorMonetario getLivroCaixa() {
		return livroCaixa;
	}

	public ValorMonetario getDarfPago() {
		return darfPago;
	}
}
