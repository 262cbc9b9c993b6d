/*
 * Adds a dependant's CPF to the common and day-trade variable-income form. The CPF is required, is
 * checked against the dependants registered in the declaration, and is listed among the fields
 * with pending items. The ObjetoFicha methods supply the panel class, the dashboard title taken
 * from the form name and a changeable tab name. The nested validator is also used by the dependant
 * real-estate fund item.
 */
package serpro.ppgd.irpf.rendavariavel;

import java.lang.ref.WeakReference;
import java.util.List;

import classes.Mensagens;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * A renda variável (operações comuns e day-trade) de um dependente, identificado pelo CPF, que
 * deve estar cadastrado na ficha Dependentes.
 */
public class ItemRendaVariavelDependente extends RendaVariavel implements ObjetoFicha {

	public static final String NOME_FICHA = "Renda Variável - Operações Comuns/Day-Trade - Dependentes";
	static final String CLASSE_PAINEL = "serpro.ppgd.irpf.gui.rendavariavel.PainelDadosRendaVariavelOpComunsDayTrade";
	public static final String ABA_DEPENDENTES = "Dependentes";

	private final CPF cpf = new CPF(this, "CPF do dependente");

	private final transient WeakReference<DeclaracaoIRPF> declaracao;
	/**
	 * Transient, so the tab name is not saved and restarts as Dependentes on every new instance.
	 */
	private transient String nomeAba = ABA_DEPENDENTES;

	public ItemRendaVariavelDependente(DeclaracaoIRPF dec) {
		super(NOME_FICHA);
		declaracao = new WeakReference<DeclaracaoIRPF>(dec);
		cpf.addValidador(new ValidadorPreenchimento((byte) 3));
		// The fill-in validator flags a blank CPF. CpfDependenteValidador judges only a filled
		// CPF, so a blank gets one message, not two.
		cpf.addValidador(new CpfDependenteValidador(declaracao));
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		List<Informacao> campos = super.recuperarListaCamposPendencia();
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

	/** O CPF informado deve ser o de um dependente da declaração. */
	static final class CpfDependenteValidador extends ValidadorDefault {

		private final WeakReference<DeclaracaoIRPF> declaracao;

		CpfDependenteValidador(WeakReference<DeclaracaoIRPF> declaracao) {
			super((byte) 3);
			this.declaracao = declaracao;
		}

		@Override
		public RetornoValidacao validarImplementado() {
			// The weak reference may already be cleared. The null test on d comes first so the
			// dependants lookup never runs on a missing declaration.
			DeclaracaoIRPF d = declaracao.get();
			// A problem is reported only when all three hold: the declaration is present, the CPF
			// is filled in, and its unformatted value is not found among the dependants. Every
			// other case returns null, meaning no problem.
			if (d != null && !getInformacao().isVazio() && !d.getDependentes().isExisteCpf(getInformacao().naoFormatado())) {
				// The message is raised at severity 3, the value given to the super constructor.
				return new RetornoValidacao(Mensagens.getMessage("rendacm_dep_cpf_nao_existe"), getSeveridade());
			}
			return null;
		}
	}
}
