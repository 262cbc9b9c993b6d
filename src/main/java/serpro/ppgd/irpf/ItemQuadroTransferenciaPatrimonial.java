package serpro.ppgd.irpf;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.NI;

/**
 * Linha do quadro de transferências patrimoniais (doações e heranças): o beneficiário, quem
 * transferiu (doador ou espólio, por CPF ou CNPJ, que não pode ser o próprio beneficiário) e o
 * valor.
 */
public class ItemQuadroTransferenciaPatrimonial extends ItemQuadroAuxiliar {

	// Nomes dos atributos ligados aos campos NI_EMPRESA e NOME_FONTE do registro 23
	private final NI niEmpresa = new NI(this, "CPF/CNPJ do doador ou espólio");
	private final Alfa nomeFonte = new Alfa(this, "Nome do doador ou espólio", 60);

	public ItemQuadroTransferenciaPatrimonial(DeclaracaoIRPF dec) {
		super(dec);
		// Ties the donor's CPF/CNPJ to its name field in the shared CacheNI instance.
		CacheNI.getInstancia().registrarNINome(niEmpresa, nomeFonte);

		// Attached here because it needs the declaration. The superclass only requires the
		// beneficiary type and the value.
		getCpfBeneficiario().addValidador(new ValidadorCpfBeneficiario(this, (byte) 3, dec));
		niEmpresa.addValidador(new ValidadorPreenchimento((byte) 3));
		niEmpresa.addValidador(new TransferenciaPatrimonialValidador(this, (byte) 3));
		niEmpresa.addValidador(new TransferenciaPatrimonialCpfValidador(this, (byte) 3));
		nomeFonte.addObservador(new EspacosNormalizadorObservador());
		nomeFonte.addValidador(new ValidadorPreenchimento((byte) 2));
	}

	@Override
	public void adicionaCamposParaPendencia() {
		// Keeps the superclass's fields and appends the donor's.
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
