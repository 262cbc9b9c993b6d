package serpro.ppgd.irpf.rendpf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.Valor;

/**
 * Rendimentos recebidos de pessoa física e do exterior por uma pessoa (o titular ou um
 * dependente): os valores de cada mês, a escrituração dos lançamentos de trabalho não assalariado
 * e os totais do ano. O trabalho não assalariado de cada mês acompanha o total dos lançamentos do
 * mês, e os totais do ano acompanham os meses.
 */
public abstract class RendimentosPF extends ObjetoNegocio implements ObjetoFicha {

	/** Painel que edita a escrituração do titular e dos dependentes. */
	static final String CLASSE_PAINEL = "serpro.ppgd.irpf.gui.rendpf.PainelDadosEscrituracao";
	public static final String ABA_TITULAR = "Titular";
	public static final String ABA_DEPENDENTES = "Dependentes";

	private final MesRendPF janeiro = new MesRendPF(1);
	private final MesRendPF fevereiro = new MesRendPF(2);
	private final MesRendPF marco = new MesRendPF(3);
	private final MesRendPF abril = new MesRendPF(4);
	private final MesRendPF maio = new MesRendPF(5);
	private final MesRendPF junho = new MesRendPF(6);
	private final MesRendPF julho = new MesRendPF(7);
	private final MesRendPF agosto = new MesRendPF(8);
	private final MesRendPF setembro = new MesRendPF(9);
	private final MesRendPF outubro = new MesRendPF(10);
	private final MesRendPF novembro = new MesRendPF(11);
	private final MesRendPF dezembro = new MesRendPF(12);
	private final ContasAno contasAno = new ContasAno(this);

	private final ValorTotalizado totalPessoaFisica = new ValorTotalizado(this, "Total do trabalho não assalariado");
	private final ValorTotalizado totalAlugueis = new ValorTotalizado(this, "Total dos aluguéis");
	private final ValorTotalizado totalOutros = new ValorTotalizado(this, "Total de outros");
	private final ValorTotalizado totalExterior = new ValorTotalizado(this, "Total do exterior");
	private final ValorTotalizado totalPrevidencia = new ValorTotalizado(this, "Total da previdência oficial");
	private final ValorTotalizado totalDependentes = new ValorTotalizado(this, "Total de dependentes");
	private final ValorTotalizado totalPensaoAlimenticia = new ValorTotalizado(this, "Total da pensão alimentícia");
	private final ValorTotalizado totalLivroCaixa = new ValorTotalizado(this, "Total do livro caixa");
	private final ValorTotalizado totalDarfPago = new ValorTotalizado(this, "Total do DARF pago");

	/**
	 * This array must stay after the twelve month fields, because field initializers run in order;
	 * placed earlier, it would hold nulls. Position i holds month i + 1, which getMes relies on.
	 */
	private final transient MesRendPF[] meses = { janeiro, fevereiro, marco, abril, maio, junho, julho, agosto, setembro,
			outubro, novembro, dezembro };
	private transient String nomeAba;

	RendimentosPF(String ficha, String aba) {
		setFicha(ficha);
		nomeAba = aba;
		// One observer is shared by all months, so a change to any field of any month recomputes
		// all nine annual totals.
		Observador totais = new Observador() {

			@Override
			public void notifica(Object origem, String evento, Object valorAntigo, Object valorNovo) {
				totalizar();
			}
		};
		for (final MesRendPF mes : meses) {
			mes.setFicha(ficha);
			mes.addObservador(totais);
			final ContasMes contas = contasAno.getMes(mes.getMes());
			// When a month's entries total changes, it is copied into that month's trabalho não
			// assalariado field. That keeps the field equal to the escrituração, not to whatever
			// was typed.
			contas.getTotal().addObservador(new Observador() {

				@Override
				public void notifica(Object origem, String evento, Object valorAntigo, Object valorNovo) {
					mes.getPessoaFisica().setConteudo(contas.getTotal());
				}
			});
		}
	}

	/** CPF de quem recebe os rendimentos, gravado em cada lançamento. */
	abstract String getCpfContribuinteContas();

	private void totalizar() {
		// Position i of the array built for each month is summed into the i-th total passed after
		// it. Adding or reordering a field means changing both lists in the same order.
		TotaisRendPF.totalizar(Arrays.asList(meses),
				mes -> new Valor[] { mes.getPessoaFisica(), mes.getAlugueis(), mes.getOutros(), mes.getExterior(),
						mes.getPrevidencia(), mes.getDependentes(), mes.getPensaoAlimenticia(), mes.getLivroCaixa(),
						mes.getDarfPago() },
				totalPessoaFisica, totalAlugueis, totalOutros, totalExterior, totalPrevidencia, totalDependentes,
				totalPensaoAlimenticia, totalLivroCaixa, totalDarfPago);
	}

	/**
	 * Acerta o trabalho não assalariado de cada mês pelo total dos seus lançamentos: o mês sem
	 * lançamento fica zerado (valores gravados sem a escrituração, como os de arquivos antigos).
	 */
	public void limparTrabalhoNaoAssalariadoSemLancamento() {
		for (MesRendPF mes : meses) {
			// Example: a month loaded with 1.000,00 but no entries has a total of zero, so the
			// field is overwritten with zero.
			mes.getPessoaFisica().setConteudo(contasAno.getMes(mes.getMes()).getTotal());
		}
	}

	/** As pendências dos campos e dos lançamentos de todos os meses. */
	@Override
	public List<Pendencia> verificarPendencias(int numItem) {
		// The parent's list is copied before the entry pendencies are appended, so the list
		// returned by super is never modified.
		List<Pendencia> pendencias = new ArrayList<Pendencia>(super.verificarPendencias(numItem));
		pendencias.addAll(contasAno.verificarPendencias(numItem));
		return pendencias;
	}

	/** Os valores do mês (1 a 12). */
	public MesRendPF getMes(int mes) {
		// Only 1 to 12 are valid; 0 or 13 throws ArrayIndexOutOfBoundsException.
		return meses[mes - 1];
	}

	public ContasAno getContasAno() {
		return contasAno;
	}

	public ValorTotalizado getTotalPessoaFisica() {
		return totalPessoaFisica;
	}

	public ValorTotalizado getTotalAlugueis() {
		return totalAlugueis;
	}

	public ValorTotalizado getTotalOutros() {
		return totalOutros;
	}

	public ValorTotalizado getTotalExterior() {
		return totalExterior;
	}

	public ValorTotalizado getTotalPrevidencia() {
		return totalPrevidencia;
	}

	public ValorTotalizado getTotalDependentes() {
		return totalDependentes;
	}

	public ValorTotalizado getTotalPensaoAlimenticia() {
		return totalPensaoAlimenticia;
	}

	public ValorTotalizado getTotalLivroCaixa() {
		return totalLivroCaixa;
	}

	public ValorTotalizado getTotalDarfPago() {
		return totalDarfPago;
	}

	// --- ObjetoFicha

	@Override
	public String getClasseFicha() {
		return CLASSE_PAINEL;
	}

	@Override
	public String getTituloFichaDashboard() {
		return getFicha();
	}

	@Override
	public String getNomeAba() {
		return nomeAba;
	}

	@Override
	public void setNomeAba(String nomeAba) {
		this.nomeAba = nomeAba;
	}
}
