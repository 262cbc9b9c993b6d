package serpro.ppgd.irpf;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Linha do quadro de pensão alimentícia de um rendimento recebido acumuladamente: o alimentando
 * (pelo nome, como está na ficha Alimentandos; "-1" ou vazio quando não escolhido) e o valor pago.
 * As verificações ficam nos validadores do rendimento (rendacm.Alimony*).
 */
public class ItemQuadroPensaoAlimenticia extends ObjetoNegocio {

	/**
	 * Matched by name, so two alimentandos with the same name can't be told apart here.
	 */
	private final Alfa alimentando = new Alfa(this, "Alimentando");
	private final CampoValor valor = new CampoValor(this, "Valor");

	public Alfa getAlimentando() {
		return alimentando;
	}

	public CampoValor getValor() {
		return valor;
	}
}
