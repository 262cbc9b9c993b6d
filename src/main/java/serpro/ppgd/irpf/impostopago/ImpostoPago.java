package serpro.ppgd.irpf.impostopago;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValorMonetario;
import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Ficha Impostos Pagos/Retidos: os valores que o contribuinte informa (imposto complementar, pago
 * no exterior e retido na fonte pela Lei nº 11.033/2004) e dois valores que o cálculo do imposto
 * preenche para limitar a compensação do imposto pago no exterior.
 */
public class ImpostoPago extends ObjetoNegocio {

	public static final String FICHA = "Impostos Pagos/Retidos";

	private final ValorMonetario impostoComplementar = new ValorMonetario(this, "Imposto complementar");
	private final ValorMonetario impostoPagoExterior = new ValorMonetario(this, "Imposto pago no exterior");
	private final ValorMonetario impostoRetidoFonte = new ValorMonetario(this, "Imposto retido na fonte (Lei nº 11.033/2004)");
	/** Preenchidos pelo cálculo do imposto. */
	private final ValorTotalizado impostoDevidoSemRendExterior = new ValorTotalizado(this, "Imposto devido sem os rendimentos do exterior");
	/**
	 * Also filled by the tax calculation, not by the contribuinte.
	 */
	private final ValorTotalizado limiteImpPagoExterior = new ValorTotalizado(this, "Limite do imposto pago no exterior");

	/** A declaração não é guardada: a ficha não a consulta. */
	public ImpostoPago(DeclaracaoIRPF dec) {
		setFicha(FICHA);
	}

	/** Vazia quando o contribuinte nada informou; os valores calculados não contam. */
	@Override
	public boolean isVazio() {
		// The two calculated values are left out, so a ficha holding only them counts as empty.
		return impostoComplementar.isVazio() && impostoPagoExterior.isVazio() && impostoRetidoFonte.isVazio();
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		// Only the three informed values enter the pending list. The calculated ones do not.
		List<Informacao> campos = new ArrayList<Informacao>();
		campos.add(impostoComplementar);
		campos.add(impostoPagoExterior);
		campos.add(impostoRetidoFonte);
		return campos;
	}

	public ValorMonetario getImpostoComplementar() {
		return impostoComplementar;
	}

	public ValorMonetario getImpostoPagoExterior() {
		return impostoPagoExterior;
	}

	public ValorMonetario getImpostoRetidoFonte() {
		return impostoRetidoFonte;
	}

	public ValorTotalizado getImpostoDevidoSemRendExterior() {
		return impostoDevidoSemRendExterior;
	}

	public ValorTotalizado getLimiteImpPagoExterior() {
		return limiteImpPagoExterior;
	}
}
