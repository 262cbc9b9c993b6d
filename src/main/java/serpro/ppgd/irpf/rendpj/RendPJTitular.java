package serpro.ppgd.irpf.rendpj;

import java.lang.ref.WeakReference;
import java.util.List;

import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.ValorMonetario;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.util.Validador;

/**
 * Um rendimento tributável recebido de pessoa jurídica pelo titular: a fonte pagadora, o
 * rendimento, a contribuição previdenciária, o imposto retido e o 13º salário (a fonte pagadora
 * e a aba ficam em RendPJAb).
 */
public class RendPJTitular extends RendPJAb {

	public static final String NOME_FICHA = "Rendimentos Tributáveis Recebidos de Pessoa Jurídica pelo Titular";
	/** Painel que edita os rendimentos de PJ (titular e dependentes). */
	static final String CLASSE_PAINEL = "serpro.ppgd.irpf.gui.rendpj.PainelDadosRendPJ";
	public static final String ABA_TITULAR = "Titular";
	public static final String ABA_DEPENDENTES = "Dependentes";

	private final ValorMonetario rendRecebidoPJ = new ValorMonetario(this, "Rendimentos recebidos de pessoa jurídica");
	private final ValorMonetario contribuicaoPrevOficial = new ValorMonetario(this, "Contribuição previdenciária oficial");
	private final ValorMonetario impostoRetidoFonte = new ValorMonetario(this, "Imposto retido na fonte");
	private final ValorMonetario decimoTerceiro = new ValorMonetario(this, "13º salário");
	private final ValorMonetario irrfDecimoTerceiro = new ValorMonetario(this, "IRRF sobre o 13º salário");

	/**
	 * Set only by the public titular constructor; it stays null for dependent items, which never
	 * read it.
	 */
	private transient WeakReference<IdentificadorDeclaracao> identificador;

	/** Rendimento do titular; o identificador dá o CPF que a fonte pagadora não pode ter. */
	public RendPJTitular(IdentificadorDeclaracao id) {
		this(NOME_FICHA, ABA_TITULAR);
		identificador = new WeakReference<IdentificadorDeclaracao>(id);
		// The reference is read at validation time; if the identifier is gone, the check is
		// skipped.
		recusarCpfDoDeclarante(() -> {
			IdentificadorDeclaracao idDec = identificador.get();
			return idDec == null ? null : idDec.getCpf().naoFormatado();
		});
	}

	/** Parte comum a titular e dependente. */
	RendPJTitular(String ficha, String aba) {
		super(ficha, aba);
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		List<Informacao> campos = super.recuperarListaCamposPendencia();
		// Only the contribution is added, after the fonte pagadora fields.
		campos.add(contribuicaoPrevOficial);
		return campos;
	}

	/** Falta o nome ou um CPF/CNPJ válido da fonte pagadora. */
	boolean isDadosIncompletos() {
		// An empty CPF/CNPJ is incomplete without calling validarNI. A non-null result from
		// validarNI means the number is invalid.
		return getNIFontePagadora().isVazio() || Validador.validarNI(getNIFontePagadora().naoFormatado()) != null
				|| getNomeFontePagadora().isVazio();
	}

	public ValorMonetario getRendRecebidoPJ() {
		return rendRecebidoPJ;
	}

	public ValorMonetario getContribuicaoPrevOficial() {
		return contribuicaoPrevOficial;
	}

	public ValorMonetario getImpostoRetidoFonte() {
		return impostoRetidoFonte;
	}

	public ValorMonetario getDecimoTerceiro() {
		return decimoTerceiro;
	}

	public ValorMonetario getIrrfDecimoTerceiro() {
		return irrfDecimoTerceiro;
	}

	// --- ObjetoFicha

	@Override
	public String getClasseFicha() {
		return CLASSE_PAINEL;
	}
}
