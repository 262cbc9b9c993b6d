/*
 * Checks the amount of one direct ECA donation. An empty value fails with the generic not-null
 * message, which names the field. A filled value fails while the declaration is not a complete
 * one.
 */
package serpro.ppgd.irpf.eca;

import java.lang.ref.WeakReference;

import classes.Mensagens;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Valor de uma doação ao ECA: obrigatório, e só admitido na declaração pelas deduções legais.
 */
public class EcaValorValidador extends ValidadorDefault {

	private final WeakReference<DeclaracaoIRPF> declaracao;

	public EcaValorValidador(DeclaracaoIRPF dec) {
		super((byte) 3);
		this.declaracao = new WeakReference<DeclaracaoIRPF>(dec);
	}

	@Override
	public RetornoValidacao validarImplementado() {
		if (getInformacao().isVazio()) {
			return new RetornoValidacao(Mensagens.getMensagem("msg_validador_nao_nulo", getInformacao().getNomeCampo()),
					getSeveridade());
		}
		// The declaration is held weakly. Once it has been collected, get() yields null and only
		// the emptiness check applies.
		DeclaracaoIRPF dec = declaracao.get();
		if (dec != null && !dec.getIdentificadorDeclaracao().isCompleta()) {
			return new RetornoValidacao(Mensagens.getMensagem("eca_doacao_somente_deducoes_legais"), getSeveridade());
		}
		return null;
	}
}
