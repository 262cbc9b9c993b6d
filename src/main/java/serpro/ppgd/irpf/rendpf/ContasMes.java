package serpro.ppgd.irpf.rendpf;

import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.irpf.rendpj.ColecaoTotalizada;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Valor;

/**
 * Os lançamentos de trabalho não assalariado de um mês e o seu total.
 */
public class ContasMes extends ColecaoTotalizada<Conta> {

	/** Siglas dos meses, que nomeiam as abas mensais. */
	private static final String[] SIGLAS = { "JAN", "FEV", "MAR", "ABR", "MAI", "JUN", "JUL", "AGO", "SET", "OUT", "NOV", "DEZ" };

	private final ValorTotalizado total = new ValorTotalizado(this, "Total do mês");

	private final transient RendimentosPF dono;
	/** 1 a 12. */
	private final transient int mes;

	ContasMes(RendimentosPF dono, int mes) {
		this.dono = dono;
		this.mes = mes;
	}

	/** A sigla do mês (1 = "JAN" ... 12 = "DEZ"). */
	public static String obterSiglaMes(Integer mes) {
		// A null mes fails on unboxing. Values outside 1 to 12 throw
		// ArrayIndexOutOfBoundsException.
		return SIGLAS[mes - 1];
	}

	/** Um lançamento deste mês, do contribuinte dono da escrituração. */
	@Override
	public Conta instanciaNovoObjeto() {
		// The dono's CPF is copied when the lançamento is created. For dependents, later CPF
		// changes reach it only through the dependent's own observer.
		Conta conta = new Conta(dono.getFicha(), dono.getNomeAba());
		conta.getCpfContribuinte().setConteudo(dono.getCpfContribuinteContas());
		// The month is zero-padded to two digits before ANO_BASE. Month 3 gives "03" followed by
		// ANO_BASE, and month 11 gives "11".
		conta.getDataMesAno().setConteudo((mes < 10 ? "0" : "") + mes + ConstantesGlobais.ANO_BASE);
		return conta;
	}

	@Override
	protected void totalizar() {
		Valor soma = new Valor();
		for (Conta conta : itens()) {
			soma.append('+', conta.getValor());
		}
		total.setConteudo(soma);
	}

	public int getMes() {
		return mes;
	}

	public ValorTotalizado getTotal() {
		return total;
	}
}
