/*
 * Holds one entry of the Doações Efetuadas form as field objects: a coded donation type, the
 * beneficiary's CPF/CNPJ and name, the amount paid and a non-deductible portion. The constructor
 * binds each field to the form, registers the number with the name in the shared name cache, and
 * attaches the fill-in checks. The getters return the live field objects, so callers edit them in
 * place.
 */
package serpro.ppgd.irpf.doacoes;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.irpf.EspacosNormalizadorObservador;
import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.irpf.ValorMonetario;
import serpro.ppgd.irpf.tabelas.TabelaCodigos;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Uma doação efetuada: código, beneficiário (CPF/CNPJ e nome), valor pago e parcela não
 * dedutível.
 */
public class Doacao extends ObjetoNegocio {

	public static final String FICHA = "Doações Efetuadas";

	private final Codigo codigo = new Codigo(this, "Código", TabelaCodigos.ler("tipo_doacao"));
	private final NI niBeneficiario = new NI(this, "CPF/CNPJ do beneficiário");
	private final Alfa nomeBeneficiario = new Alfa(this, "Nome do beneficiário");
	private final ValorMonetario valorPago = new ValorMonetario(this, "Valor pago");
	private final ValorMonetario parcelaNaoDedutivel = new ValorMonetario(this, "Parcela não dedutível");

	public Doacao() {
		setFicha(FICHA);
		CacheNI.getInstancia().registrarNINome(niBeneficiario, nomeBeneficiario);
		nomeBeneficiario.addObservador(new EspacosNormalizadorObservador());
		// Only the code and the amount paid get a fill-in validator at severity 3. The beneficiary
		// fields and the non-deductible portion may stay blank.
		codigo.addValidador(new ValidadorPreenchimento((byte) 3));
		valorPago.addValidador(new ValidadorPreenchimento((byte) 3));
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		// parcelaNaoDedutivel is not added here, so this list never brings it into the pendency
		// check.
		List<Informacao> campos = new ArrayList<Informacao>();
		campos.add(codigo);
		campos.add(niBeneficiario);
		campos.add(nomeBeneficiario);
		campos.add(valorPago);
		return campos;
	}

	public Codigo getCodigo() {
		return codigo;
	}

	public NI getNiBeneficiario() {
		return niBeneficiario;
	}

	public Alfa getNomeBeneficiario() {
		return nomeBeneficiario;
	}

	public ValorMonetario getValorPago() {
		return valorPago;
	}

	public ValorMonetario getParcelaNaoDedutivel() {
		return parcelaNaoDedutivel;
	}
}
