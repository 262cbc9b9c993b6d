package serpro.ppgd.irpf.rendpf;

import java.util.List;

import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.irpf.ValorMonetario;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Um lançamento mensal de rendimento do trabalho não assalariado recebido de pessoa física: quem
 * recebeu (titular ou dependente), o mês, quem pagou, quem se beneficiou do serviço e o valor. A
 * soma dos lançamentos do mês é o trabalho não assalariado do mês.
 */
public class Conta extends ObjetoNegocio implements ObjetoFicha {

	/** CPF de quem recebeu: o titular ou o dependente dono da escrituração. */
	private final CPF cpfContribuinte = new CPF(this, "CPF do contribuinte");
	/** Mês e ano do lançamento, "mmaaaa". */
	private final Alfa dataMesAno = new Alfa(this, "Mês/ano", 6);
	private final CPF cpfTitularPagamento = new CPF(this, "CPF do titular do pagamento");
	private final CPF cpfBeneficiarioServico = new CPF(this, "CPF do beneficiário do serviço");
	private final ValorMonetario valor = new ValorMonetario(this, "Valor");

	/**
	 * The aba name comes from the owning ficha at creation and can be changed later through
	 * setNomeAba.
	 */
	private transient String nomeAba;

	Conta(String ficha, String aba) {
		setFicha(ficha);
		nomeAba = aba;
		// Payer CPF and valor must be filled. The beneficiary CPF has no such validator but is
		// still listed among the pendência fields.
		cpfTitularPagamento.addValidador(new ValidadorPreenchimento((byte) 3));
		valor.addValidador(new ValidadorPreenchimento((byte) 3));
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		// These fields are appended to the inherited list, so the base fields are reported first.
		List<Informacao> campos = super.recuperarListaCamposPendencia();
		campos.add(cpfTitularPagamento);
		campos.add(cpfBeneficiarioServico);
		campos.add(valor);
		return campos;
	}

	public CPF getCpfContribuinte() {
		return cpfContribuinte;
	}

	public Alfa getDataMesAno() {
		return dataMesAno;
	}

	public CPF getCpfTitularPagamento() {
		return cpfTitularPagamento;
	}

	public CPF getCpfBeneficiarioServico() {
		return cpfBeneficiarioServico;
	}

	public ValorMonetario getValor() {
		return valor;
	}

	// --- ObjetoFicha

	@Override
	public String getClasseFicha() {
		// Every lançamento, from titular or dependent, opens in the rendimentos de PF panel.
		return RendimentosPF.CLASSE_PAINEL;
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
