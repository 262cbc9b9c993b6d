package serpro.ppgd.irpf.dividas;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Ficha Dívidas e Ônus Reais, com os totais das duas situações, refeitos a cada mudança de uma
 * dívida.
 */
public class Dividas extends Colecao<Divida> {

	/** Acima deste total no ano-calendário o programa pede confirmação (valor_dividas_alto). */
	public static final String LIMITE_TOTAL_ALTO = "1000000,00";

	private final ValorTotalizado totalExercicioAnterior = new ValorTotalizado(this,
			"Total em 31/12/" + ConstantesGlobais.ANO_BASE_ANTERIOR);
	private final ValorTotalizado totalExercicioAtual = new ValorTotalizado(this,
			"Total em 31/12/" + ConstantesGlobais.ANO_BASE);

	private final transient Observador totalizador = new Observador() {
		@Override
		public void notifica(Object origem, String evento, Object antigo, Object novo) {
			totaliza();
		}
	};

	/** A declaração não é guardada: a ficha não a consulta. */
	public Dividas(DeclaracaoIRPF dec) {
	}

	@Override
	public void objetoInserido(Divida divida) {
		divida.addObservador(totalizador);
		totaliza();
	}

	@Override
	public void objetoRemovido(Object divida) {
		((Divida) divida).removeObservador(totalizador);
		totaliza();
	}

	private void totaliza() {
		Valor anterior = new Valor();
		Valor atual = new Valor();
		for (Divida divida : itens()) {
			anterior.append('+', divida.getValorExercicioAnterior());
			atual.append('+', divida.getValorExercicioAtual());
		}
		totalExercicioAnterior.setConteudo(anterior);
		totalExercicioAtual.setConteudo(atual);
	}

	/** Se o total em 31/12 do ano-calendário passa de R$ 1.000.000,00. */
	public boolean totalAlto() {
		totaliza();
		return totalExercicioAtual.comparacao(">", LIMITE_TOTAL_ALTO);
	}

	public ValorTotalizado getTotalExercicioAnterior() {
		return totalExercicioAnterior;
	}

	public ValorTotalizado getTotalExercicioAtual() {
		return totalExercicioAtual;
	}
}
