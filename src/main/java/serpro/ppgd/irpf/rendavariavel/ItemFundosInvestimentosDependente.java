/*
 * Adds a dependant's CPF to the holder's twelve-month real-estate fund form. The CPF must be
 * filled in and must match a dependant of the declaration, and it joins the fields checked for
 * pending items. As a form item, its tab name starts as Dependentes and can be changed.
 */
package serpro.ppgd.irpf.rendavariavel;

import java.lang.ref.WeakReference;
import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoFicha;

/**
 * As operações com fundos de investimento imobiliário de um dependente, identificado pelo CPF, que
 * deve estar cadastrado na ficha Dependentes.
 */
public class ItemFundosInvestimentosDependente extends FundosInvestimentos implements ObjetoFicha {

	public static final String NOME_FICHA = "Renda Variável - Operações Fundos Investimento Imobiliário - Dependentes";
	static final String CLASSE_PAINEL = "serpro.ppgd.irpf.gui.rendavariavel.PainelDadosRendaVariavelFundosInvest";

	private final CPF cpf = new CPF(this, "CPF do dependente");

	private final transient WeakReference<DeclaracaoIRPF> declaracao;
	private transient String nomeAba = ItemRendaVariavelDependente.ABA_DEPENDENTES;

	public ItemFundosInvestimentosDependente(DeclaracaoIRPF dec) {
		// Calling the form-name constructor names every month "NOME_FICHA - month name", which
		// keeps the dependant's months apart from the holder's.
		super(NOME_FICHA);
		declaracao = new WeakReference<DeclaracaoIRPF>(dec);
		cpf.addValidador(new ValidadorPreenchimento((byte) 3));
		// Reuses the dependant validator from the variable-income item and hands it the same weak
		// reference. That validator skips the check when the CPF is empty or the declaration is
		// gone.
		cpf.addValidador(new ItemRendaVariavelDependente.CpfDependenteValidador(declaracao));
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		List<Informacao> campos = super.recuperarListaCamposPendencia();
		// The CPF is appended after the inherited fields, so it comes last in the pending list.
		campos.add(cpf);
		return campos;
	}

	public CPF getCpf() {
		return cpf;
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
