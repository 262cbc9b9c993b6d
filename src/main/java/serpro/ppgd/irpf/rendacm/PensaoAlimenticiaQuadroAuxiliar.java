package serpro.ppgd.irpf.rendacm;

import serpro.ppgd.irpf.ItemQuadroPensaoAlimenticia;
import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.irpf.rendpj.ColecaoTotalizada;
import serpro.ppgd.negocio.Valor;

/**
 * Quadro da pensão alimentícia paga sobre um rendimento recebido acumuladamente: um item por
 * alimentando, com o valor pago; o total é a pensão alimentícia do rendimento.
 */
public class PensaoAlimenticiaQuadroAuxiliar extends ColecaoTotalizada<ItemQuadroPensaoAlimenticia> {

	private final ValorTotalizado total = new ValorTotalizado(this, "Total da pensão alimentícia");

	@Override
	protected void totalizar() {
		Valor soma = new Valor();
		for (ItemQuadroPensaoAlimenticia item : itens()) {
			soma.append('+', item.getValor().naoFormatado());
		}
		total.setConteudo(soma);
	}

	public ValorTotalizado getTotal() {
		return total;
	}
}
