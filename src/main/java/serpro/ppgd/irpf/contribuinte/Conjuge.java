/*
 * Holds the four amounts from the spouse's own return, each a ValorMonetario owned by this object,
 * and reports all four as the fields checked for pending items. The spouse's CPF is not stored
 * here: getCpfConjuge reads it through the declaration from the taxpayer identification, so both
 * fichas show one value.
 */
package serpro.ppgd.irpf.contribuinte;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValorMonetario;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Ficha Informações do Cônjuge ou Companheiro(a): os valores da declaração do cônjuge. O CPF do
 * cônjuge é o informado na identificação do contribuinte.
 */
public class Conjuge extends ObjetoNegocio {

	public static final String FICHA = "Informações do Cônjuge ou Companheiro(a)";

	/**
	 * Weak, so this ficha does not keep the declaration alive; transient, so Java serialization
	 * leaves it out.
	 */
	private final transient WeakReference<DeclaracaoIRPF> declaracao;

	private final ValorMonetario baseCalculoImposto = new ValorMonetario(this, "Base de cálculo do imposto");
	private final ValorMonetario impostoPago = new ValorMonetario(this, "Imposto pago/retido");
	private final ValorMonetario rendIsentos = new ValorMonetario(this, "Rendimentos isentos e não tributáveis");
	private final ValorMonetario rendExclusivos = new ValorMonetario(this, "Rendimentos sujeitos à tributação exclusiva/definitiva");

	public Conjuge(DeclaracaoIRPF dec) {
		this.declaracao = new WeakReference<DeclaracaoIRPF>(dec);
		setFicha(FICHA);
	}

	/** O CPF do cônjuge, que é o campo da identificação do contribuinte. */
	public CPF getCpfConjuge() {
		// Requires the declaration to still be reachable, since get() returns null once it has
		// been collected.
		return declaracao.get().getContribuinte().getCpfConjuge();
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		// A new list is built on each call, so callers can change it without touching the ficha's
		// fields.
		List<Informacao> campos = new ArrayList<Informacao>();
		campos.add(baseCalculoImposto);
		campos.add(impostoPago);
		campos.add(rendIsentos);
		campos.add(rendExclusivos);
		return campos;
	}

	public ValorMonetario getBaseCalculoImposto() {
		return baseCalculoImposto;
	}

	public ValorMonetario getImpostoPago() {
		return impostoPago;
	}

	public ValorMonetario getRendIsentos() {
		return rendIsentos;
	}

	public ValorMonetario getRendExclusivos() {
		return rendExclusivos;
	}
}
