/*
 * Keeps an item's previous-year alienation flag in step with its alienation date: whenever the
 * date notifies a change, the flag is recomputed as "S" or "N".
 */
package serpro.ppgd.irpf.ganhosdecapital.bensmoveis;

import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Observador;

final class AlienacaoAnoAnteriorObservador extends Observador {
	private ItemDadosBemMovel item;

	AlienacaoAnoAnteriorObservador(ItemDadosBemMovel aItem) {
		super();
		this.item = aItem;
	}
	
	/**
	 * ação a ser realizada quando houver a notificação da modificação informada
	 */
	@Override
	public final void notifica(Object fonte, String parte, Object velhoValor, Object novoValor) {
		// The flag is "S" only for a filled date whose year is strictly below EXERCICIO_ANTERIOR;
		// an empty date, or a year equal to that constant, gives "N".
		if (!item.getDadosApuracao().getDataAlienacao().isVazio() && 
				(new Integer(item.getDadosApuracao().getDataAlienacao().getAno()).intValue() < new Integer(ConstantesGlobais.EXERCICIO_ANTERIOR).intValue())) {
			item.getIndAlienacaoAnoAnterior().setConteudo("S");
		} else {
			item.getIndAlienacaoAnoAnterior().setConteudo("N");
		} 
	}
}
