package serpro.ppgd.irpf;

import serpro.ppgd.irpf.rendpj.ColecaoTotalizada;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Valor;

/**
 * Base das fichas Bens e Direitos e Dívidas e Ônus Reais: os totais das duas situações, refeitos a
 * cada inclusão, exclusão ou mudança de um item. Os nomes dos atributos são os nomes dos elementos
 * no arquivo da declaração.
 */
public abstract class ColecaoSituacaoPatrimonial<T extends ItemSituacaoPatrimonial> extends ColecaoTotalizada<T> {

	/** Acima deste total no ano-calendário o programa pede confirmação (valor_bens_alto, valor_dividas_alto). */
	public static final String LIMITE_TOTAL_ALTO = "1000000,00";

	/**
	 * The labels are built from the two base years, for example "Total em 31/12/" followed by
	 * ANO_BASE_ANTERIOR.
	 */
	private final ValorTotalizado totalExercicioAnterior = new ValorTotalizado(this,
			"Total em 31/12/" + ConstantesGlobais.ANO_BASE_ANTERIOR);
	private final ValorTotalizado totalExercicioAtual = new ValorTotalizado(this,
			"Total em 31/12/" + ConstantesGlobais.ANO_BASE);

	@Override
	protected void totalizar() {
		// Sums go into fresh values that are set only at the end. With no items, both totals get
		// the content of an empty Valor.
		Valor anterior = new Valor();
		Valor atual = new Valor();
		for (T item : itens()) {
			anterior.append('+', item.getValorExercicioAnterior());
			atual.append('+', item.getValorExercicioAtual());
		}
		totalExercicioAnterior.setConteudo(anterior);
		totalExercicioAtual.setConteudo(atual);
	}

	/** Se o total em 31/12 do ano-calendário passa de R$ 1.000.000,00. */
	public boolean totalAlto() {
		// Recomputes first, so the comparison never uses a stale total. The test is strictly
		// greater, so exactly 1000000,00 does not count as high.
		totalizar();
		return totalExercicioAtual.comparacao(">", LIMITE_TOTAL_ALTO);
	}

	public ValorTotalizado getTotalExercicioAnterior() {
		return totalExercicioAnterior;
	}

	public ValorTotalizado getTotalExercicioAtual() {
		return totalExercicioAtual;
	}
}
