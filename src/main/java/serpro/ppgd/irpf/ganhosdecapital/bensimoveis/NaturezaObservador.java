/*
 * Observer that copies the label of the selected operation nature into the read-only name field.
 */
package serpro.ppgd.irpf.ganhosdecapital.bensimoveis;

import serpro.ppgd.negocio.Observador;

final class NaturezaObservador extends Observador {

	private ItemDadosBemImovel obj;

	NaturezaObservador(final ItemDadosBemImovel obj) {
		super();
		this.obj = obj;
	}

	public final void notifica(final Object origem, final String propriedade,
			final Object objProprioAnterior, final Object objProprio) {
		
		// Column 1 is the label set in getListaNaturezaOperacao.
		this.obj.getNomeNaturezaOperacao().setConteudo(this.obj.getNaturezaOperacao().getConteudoAtual(1));
	}
}
