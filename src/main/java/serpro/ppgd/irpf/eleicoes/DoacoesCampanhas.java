package serpro.ppgd.irpf.eleicoes;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Ficha Doações a Partidos Políticos e Candidatos, com o total das doações, refeito a cada mudança
 * de uma delas; o total vai para as Outras Informações do resumo.
 */
public class DoacoesCampanhas extends Colecao<DoacaoCampanha> {

	private final ValorTotalizado total = new ValorTotalizado(this, "Total das doações");

	/**
	 * One shared instance is added to every donation, so objetoRemovido detaches exactly the
	 * observer that was attached.
	 */
	private final transient Observador totalizador = new Observador() {
		@Override
		public void notifica(Object origem, String evento, Object antigo, Object novo) {
			totaliza();
		}
	};

	/** A declaração não é guardada: a ficha não a consulta. */
	public DoacoesCampanhas(DeclaracaoIRPF dec) {
	}

	@Override
	public void objetoInserido(DoacaoCampanha doacao) {
		doacao.addObservador(totalizador);
		totaliza();
	}

	@Override
	public void objetoRemovido(Object doacao) {
		((DoacaoCampanha) doacao).removeObservador(totalizador);
		totaliza();
	}

	private void totaliza() {
		// Rebuilt from the current items on each call rather than adjusted. With no items, the
		// total is the content of an empty Valor.
		Valor soma = new Valor();
		for (DoacaoCampanha doacao : itens()) {
			soma.append('+', doacao.getValor());
		}
		total.setConteudo(soma);
	}

	public ValorTotalizado getTotal() {
		// Unlike the ECA getter, this does not recompute. It relies on insert, remove and change
		// notifications.
		return total;
	}
}
