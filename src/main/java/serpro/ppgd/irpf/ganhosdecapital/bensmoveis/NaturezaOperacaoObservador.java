package serpro.ppgd.irpf.ganhosdecapital.bensmoveis;

import serpro.ppgd.negocio.Observador;

/**
 * Observador de mudança do texto exibido em "Operação".
 */
final class NaturezaOperacaoObservador extends Observador {
	private ItemDadosBemMovel item;

	NaturezaOperacaoObservador(ItemDadosBemMovel aItem) {
		super();
		this.item = aItem;
	}
	
	/**
	 * ação a ser realizada quando houver a notificação da modificação informada
	 */
	@Override
	public final void notifica(Object fonte, String parte, Object velhoValor, Object novoValor) {
	    // The displayed label is copied from column 1 of the selected code table row. This keeps
	    // nomeNaturezaOperacao, which is read-only, matching the chosen code.
	    item.getNomeNaturezaOperacao().setConteudo(item.getNaturezaOperacao().getConteudoAtual(1));
	}
	
}
