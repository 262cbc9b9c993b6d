package serpro.ppgd.irpf.resumo;

import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Pendencia;

/**
 * Resumo da declaração: o Cálculo do Imposto e as Outras Informações.
 */
public class Resumo extends ObjetoNegocio {

	private final CalculoImposto calculoImposto;
	private final OutrasInformacoes outrasInformacoes;

	public Resumo(DeclaracaoIRPF dec) {
		calculoImposto = new CalculoImposto(dec);
		outrasInformacoes = new OutrasInformacoes(dec);
	}

	/** As pendências do Cálculo do Imposto (débito automático e dados bancários). */
	@Override
	public List<Pendencia> verificarPendencias(int numItem) {
		// Only the Cálculo do Imposto reports pendencies; the Outras Informações part adds none
		// here.
		return calculoImposto.verificarPendencias(numItem);
	}

	public CalculoImposto getCalculoImposto() {
		return calculoImposto;
	}

	public OutrasInformacoes getOutrasInformacoes() {
		return outrasInformacoes;
	}
}
