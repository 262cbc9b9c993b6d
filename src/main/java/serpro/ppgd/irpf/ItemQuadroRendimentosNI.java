package serpro.ppgd.irpf;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.NI;

/**
 * Linha de quadro auxiliar de rendimentos cuja fonte pagadora é identificada por CPF ou CNPJ.
 */
public class ItemQuadroRendimentosNI extends ItemQuadroAuxiliar {

	private final NI niFontePagadora = new NI(this, "CPF/CNPJ da fonte pagadora");
	private final Alfa nomeFontePagadora = new Alfa(this, "Nome da fonte pagadora", 60);

	public ItemQuadroRendimentosNI(DeclaracaoIRPF dec) {
		super(dec);
		CacheNI.getInstancia().registrarNINome(niFontePagadora, nomeFontePagadora);

		getCpfBeneficiario().addValidador(new ValidadorCpfBeneficiario(this, (byte) 3, dec));
		niFontePagadora.addValidador(new ValidadorPreenchimento((byte) 3));
		niFontePagadora.addValidador(new RendimentosNiValidador(this, (byte) 3));
		nomeFontePagadora.addObservador(new EspacosNormalizadorObservador());
		nomeFontePagadora.addValidador(new ValidadorPreenchimento((byte) 2));
	}

	@Override
	public void adicionaCamposParaPendencia() {
		super.adicionaCamposParaPendencia();
		camposPendencia.add(niFontePagadora);
		camposPendencia.add(nomeFontePagadora);
	}

	@Override
	public NI getNIFontePagadora() {
		return niFontePagadora;
	}

	@Override
	public Alfa getNomeFontePagadora() {
		return nomeFontePagadora;
	}
}
