/*
 * Observer that keeps the municipality name field in step with the selected municipality code.
 */
package serpro.ppgd.irpf.ganhosdecapital.bensimoveis;

import serpro.ppgd.negocio.Observador;

final class MunicipioObservador extends Observador {

	private ItemDadosBemImovel obj;

	MunicipioObservador(final ItemDadosBemImovel obj) {
		super();
		this.obj = obj;
	}

	public final void notifica(final Object origem, final String propriedade,
			final Object objProprioAnterior, final Object objProprio) {
		
		// Column 1 of the selected table row holds the name.
		this.obj.getEnderecoNomeMunicipio().setConteudo(this.obj.getEnderecoMunicipio().getConteudoAtual(1));
	}
}
