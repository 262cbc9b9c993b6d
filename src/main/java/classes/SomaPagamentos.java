package classes;

import serpro.ppgd.irpf.pagamentos.Pagamento;
import serpro.ppgd.irpf.pagamentos.Pagamentos;
import serpro.ppgd.negocio.Valor;

/**
 * Somas dos pagamentos efetuados por código (previdência privada, FAPI...), usadas nos registros
 * de resumo da declaração.
 */
public final class SomaPagamentos {

	private SomaPagamentos() {
	}

	/**
	 * A soma dos pagamentos de algum dos códigos dados: com dedutivel, só a parte dedutível de cada um
	 * (valor pago menos a parcela não dedutível); sem ele, os valores pagos.
	 */
	public static Valor somarPorCodigo(Pagamentos pagamentos, String[] codigos, boolean dedutivel) {
		// With no payments or no codes, the freshly created Valor is returned untouched.
		Valor total = new Valor();
		for (Pagamento p : pagamentos.itens()) {
			// A code listed twice in codigos adds the same payment twice.
			for (String codigo : codigos) {
				if (codigo.equals(p.getCodigo().naoFormatado())) {
					total.append('+', dedutivel ? p.getValorDedutivel() : p.getValorPago());
				}
			}
		}
		return total;
	}
}
