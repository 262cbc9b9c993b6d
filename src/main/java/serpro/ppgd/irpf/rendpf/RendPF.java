/*
 * The holder's income record. It adds an optional NIT/PIS/PASEP number with a validated check
 * digit. Entries made by the holder get the CPF from the declaration itself.
 */
package serpro.ppgd.irpf.rendpf;

import java.lang.ref.WeakReference;
import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.util.TabelaMensagens;

/**
 * Ficha dos rendimentos tributáveis recebidos de pessoa física e do exterior pelo titular, com o
 * NIT/PIS/PASEP do titular.
 */
public class RendPF extends RendimentosPF {

	public static final String NOME_FICHA = "Rendimentos Tributáveis Recebidos de PF e do Exterior pelo Titular";

	/** Número de inscrição do trabalhador, 11 dígitos. */
	private final Alfa nitPisPasep = new Alfa(this, "NIT/PIS/PASEP", 11);

	private final transient WeakReference<DeclaracaoIRPF> declaracao;

	public RendPF(DeclaracaoIRPF dec) {
		super(NOME_FICHA, ABA_TITULAR);
		declaracao = new WeakReference<DeclaracaoIRPF>(dec);
		nitPisPasep.addValidador(new ValidadorDefault((byte) 3) {

			@Override
			public RetornoValidacao validarImplementado() {
				String nit = getInformacao().naoFormatado();
				// An empty number passes, so the field is optional; any other value must be 11
				// digits with a matching check digit.
				if (nit.isEmpty() || nitValido(nit)) {
					return null;
				}
				return new RetornoValidacao(TabelaMensagens.msgOuChave("campo_invalido", getInformacao().getNomeCampo()),
						getSeveridade());
			}
		});
	}

	/** 11 dígitos, o último verificador pelos pesos 3, 2, 9, 8, 7, 6, 5, 4, 3, 2. */
	static boolean nitValido(String nit) {
		if (!nit.matches("\\d{11}")) {
			return false;
		}
		int[] pesos = { 3, 2, 9, 8, 7, 6, 5, 4, 3, 2 };
		int soma = 0;
		for (int i = 0; i < pesos.length; i++) {
			soma += (nit.charAt(i) - '0') * pesos[i];
		}
		// Example: the first ten digits 1000000000 give a sum of 3, and 11 - 3 = 8, so 10000000008
		// is valid. A remainder of 0 or 1 gives 11 or 10, and both count as 0.
		int digito = 11 - soma % 11;
		return (digito >= 10 ? 0 : digito) == nit.charAt(10) - '0';
	}

	@Override
	String getCpfContribuinteContas() {
		// The holder's entries carry the CPF from the declaration's identification, read when each
		// entry is created.
		return declaracao.get().getIdentificadorDeclaracao().getCpf().naoFormatado();
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		List<Informacao> campos = super.recuperarListaCamposPendencia();
		campos.add(nitPisPasep);
		return campos;
	}

	public Alfa getNITPISPASEP() {
		return nitPisPasep;
	}
}
