package serpro.ppgd.irpf;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.NI;

/**
 * Linha de quadro auxiliar de rendimentos cuja fonte pagadora é identificada por CPF ou CNPJ.
 */
public class ItemQuadroRendimentosNI extends ItemQuadroAuxiliar {

	// Nomes dos atributos ligados aos campos NI_EMPRESA e NOME_FONTE do registro 23
	private final NI niEmpresa = new NI(this, "CPF/CNPJ da fonte pagadora");
	private final Alfa nomeFonte = new Alfa(this, "Nome da fonte pagadora", 60);

	public ItemQuadroRendimentosNI(DeclaracaoIRPF dec) {
		super(dec);
		// Ties the payer's CPF/CNPJ to its name field in the shared CacheNI instance.
		CacheNI.getInstancia().registrarNINome(niEmpresa, nomeFonte);

		// Attached here because it needs the declaration. The superclass only requires the
		// beneficiary type and the value.
		getCpfBeneficiario().addValidador(new ValidadorCpfBeneficiario(this, (byte) 3, dec));
		niEmpresa.addValidador(new ValidadorPreenchimento((byte) 3));
		niEmpresa.addValidador(new RendimentosNiValidador(this, (byte) 3));
		nomeFonte.addObservador(new EspacosNormalizadorObservador());
		nomeFonte.addValidador(new ValidadorPreenchimento((byte) 2));
	}

	@Override
	public void adicionaCamposParaPendencia() {
		// Keeps the superclass's fields and appends the payer's.
		super.adicionaCamposParaPendencia();
		camposPendencia.add(niEmpresa);
		camposPendencia.add(nomeFonte);
	}

	@Override
	public NI getNIFontePagadora() {
		return niEmpresa;
	}

	@Override
	public Alfa getNomeFontePagadora() {
		return nomeFonte;
	}
}
