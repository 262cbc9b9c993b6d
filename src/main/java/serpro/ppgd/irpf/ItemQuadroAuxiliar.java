package serpro.ppgd.irpf;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Item de quadro auxiliar com beneficiário e valor; as subclasses dão a fonte pagadora.
 * Os campos verificados nas pendências são os que adicionaCamposParaPendencia junta.
 */
public abstract class ItemQuadroAuxiliar extends ItemQuadroAuxiliarAb {

	/**
	 * Each entry in the beneficiary table uses the same string in both columns. Validators compare
	 * the stored content with these constants.
	 */
	public static final String TITULAR = "Titular";
	public static final String DEPENDENTE = "Dependente";

	private final Codigo tipoBeneficiario = new Codigo(this, "Tipo de beneficiário", tabelaBeneficiario());
	private final CPF cpfBeneficiario = new CPF(this, "CPF do beneficiário");
	private final CampoValor valor = new CampoValor(this, "Valor");

	/**
	 * Rebuilt on every recuperarListaCamposPendencia call. Subclasses append their own fields in
	 * adicionaCamposParaPendencia.
	 */
	protected final List<Informacao> camposPendencia = new ArrayList<Informacao>();
	/** O objeto a que o item pertence, quando não é a própria coleção. */
	protected WeakReference<ObjetoNegocio> parent;
	/**
	 * Held weakly, so the item does not keep the declaration alive.
	 */
	protected final WeakReference<DeclaracaoIRPF> declaracao;

	public ItemQuadroAuxiliar(DeclaracaoIRPF dec) {
		this.declaracao = new WeakReference<DeclaracaoIRPF>(dec);
		tipoBeneficiario.addValidador(new ValidadorPreenchimento((byte) 3));
		valor.addValidador(new ValidadorPreenchimento((byte) 3));
	}

	private static List<ElementoTabela> tabelaBeneficiario() {
		List<ElementoTabela> tabela = new ArrayList<ElementoTabela>();
		for (String tipo : Arrays.asList(TITULAR, DEPENDENTE)) {
			ElementoTabela e = new ElementoTabela();
			e.setConteudo(0, tipo);
			e.setConteudo(1, tipo);
			tabela.add(e);
		}
		return tabela;
	}

	/** Junta em camposPendencia os campos a verificar; as subclasses acrescentam os seus. */
	public void adicionaCamposParaPendencia() {
		camposPendencia.add(tipoBeneficiario);
		camposPendencia.add(cpfBeneficiario);
		camposPendencia.add(valor);
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		// Cleared first so that repeated calls don't pile up duplicates. A copy is returned so
		// callers can't alter the working list.
		camposPendencia.clear();
		adicionaCamposParaPendencia();
		return new ArrayList<Informacao>(camposPendencia);
	}

	public abstract NI getNIFontePagadora();

	public abstract Alfa getNomeFontePagadora();

	@Override
	public Codigo getTipoBeneficiario() {
		return tipoBeneficiario;
	}

	@Override
	public CPF getCpfBeneficiario() {
		return cpfBeneficiario;
	}

	public CampoValor getValor() {
		return valor;
	}

	@Override
	public Informacao getValorRendimento() {
		return valor;
	}
}
