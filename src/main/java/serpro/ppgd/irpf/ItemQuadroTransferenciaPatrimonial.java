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

	private final NI niDoador = new NI(this, "CPF/CNPJ do doador ou espólio");
	private final Alfa nomeDoador = new Alfa(this, "Nome do doador ou espólio", 60);

	public ItemQuadroTransferenciaPatrimonial(DeclaracaoIRPF dec) {
		super(dec);
		CacheNI.getInstancia().registrarNINome(niDoador, nomeDoador);

		getCpfBeneficiario().addValidador(new ValidadorCpfBeneficiario(this, (byte) 3, dec));
		niDoador.addValidador(new ValidadorPreenchimento((byte) 3));
		niDoador.addValidador(new TransferenciaPatrimonialValidador(this, (byte) 3));
		niDoador.addValidador(new TransferenciaPatrimonialCpfValidador(this, (byte) 3));
		nomeDoador.addObservador(new EspacosNormalizadorObservador());
		nomeDoador.addValidador(new ValidadorPreenchimento((byte) 2));
	}

	@Override
	public void adicionaCamposParaPendencia() {
		super.adicionaCamposParaPendencia();
		camposPendencia.add(niDoador);
		camposPendencia.add(nomeDoador);
	}

	@Override
	public NI getNIFontePagadora() {
		return niDoador;
	}

	@Override
	public Alfa getNomeFontePagadora() {
		return nomeDoador;
	}
}
