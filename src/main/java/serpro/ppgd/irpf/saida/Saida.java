/*
 * Holds the form for leaving the country for good: the dates of becoming a non-resident and a
 * resident, and the attorney's name, CPF and address. The name gets a whitespace-normalizing
 * observer. The non-resident date gets a fill-in validator that runs only when the declaration,
 * reached through a weak reference at validation time, is flagged as an exit declaration.
 * Pending-item checks cover every part of this object.
 */
package serpro.ppgd.irpf.saida;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.EspacosNormalizadorObservador;
import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;

/**
 * Ficha Saída Definitiva do País: datas em que o contribuinte passou à condição de não residente
 * (e, se for o caso, de residente) e o procurador que o representa no Brasil.
 */
public class Saida extends ObjetoNegocio {

	public static final String FICHA = "Saída Definitiva do País";

	/**
	 * Read again on each validation, so the check follows the declaration's current identifier and
	 * not its identifier at construction time.
	 */
	private final transient WeakReference<DeclaracaoIRPF> declaracao;

	private final Data dtCondicaoNaoResidente = new Data(this, "Data da caracterização da condição de não residente");
	private final Data dtCondicaoResidente = new Data(this, "Data da caracterização da condição de residente");
	private final Alfa nomeProcurador = new Alfa(this, "Nome do procurador");
	private final CPF cpfProcurador = new CPF(this, "CPF do procurador");
	private final Alfa endProcurador = new Alfa(this, "Endereço do procurador");

	public Saida(DeclaracaoIRPF dec) {
		this.declaracao = new WeakReference<DeclaracaoIRPF>(dec);
		setFicha(FICHA);
		nomeProcurador.addObservador(new EspacosNormalizadorObservador());
		// Obrigatória só na declaração de saída definitiva.
		dtCondicaoNaoResidente.addValidador(new ValidadorPreenchimento((byte) 3) {
			@Override
			public RetornoValidacao validarImplementado() {
				DeclaracaoIRPF dec = declaracao.get();
				// Returning null means no error. This happens when the declaration is gone, has no
				// identifier yet, or is not an exit declaration. The required-date check is then
				// skipped.
				if (dec == null || dec.getIdentificadorDeclaracao() == null || !dec.getIdentificadorDeclaracao().isSaida()) {
					return null;
				}
				// Only for an exit declaration does the inherited fill-in check run, with the
				// level given to the constructor.
				return super.validarImplementado();
			}
		});
	}

	/**
	 * Every part of this object takes part in the pending-item checks. Each one must be an
	 * Informacao, or the cast throws ClassCastException.
	 */
	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		List<Informacao> campos = new ArrayList<Informacao>();
		for (Object parte : getPartes()) {
			campos.add((Informacao) parte);
		}
		return campos;
	}

	public Data getDtCondicaoNaoResidente() {
		return dtCondicaoNaoResidente;
	}

	public Data getDtCondicaoResidente() {
		return dtCondicaoResidente;
	}

	public Alfa getNomeProcurador() {
		return nomeProcurador;
	}

	public CPF getCpfProcurador() {
		return cpfProcurador;
	}

	public Alfa getEndProcurador() {
		return endProcurador;
	}
}
