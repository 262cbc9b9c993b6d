/*
 * Holds the two summary figures of the simplified-discount model, taxable income and the
 * simplified discount, as labelled totals owned by this object. The declaration goes straight to
 * Modelo.
 */
package serpro.ppgd.irpf.resumo;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValorTotalizado;

/**
 * Tributação pelo desconto simplificado: o desconto substitui as deduções legais.
 */
public class ModeloSimplificada extends Modelo {

	private final ValorTotalizado totalResultadosTributaveis = new ValorTotalizado(this, "Total de rendimentos tributáveis");
	private final ValorTotalizado descontoSimplificado = new ValorTotalizado(this, "Desconto simplificado");

	public ModeloSimplificada(DeclaracaoIRPF dec) {
		super(dec);
	}

	/**
	 * Answers Modelo's taxable-income hook with the same object that getTotalResultadosTributaveis
	 * returns, even though the field name differs.
	 */
	@Override
	public ValorTotalizado recuperarTotalRendimentosTributaveis() {
		return totalResultadosTributaveis;
	}

	public ValorTotalizado getTotalResultadosTributaveis() {
		return totalResultadosTributaveis;
	}

	public ValorTotalizado getDescontoSimplificado() {
		return descontoSimplificado;
	}
}
