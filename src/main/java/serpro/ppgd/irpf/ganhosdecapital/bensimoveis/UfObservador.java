/*
 * Observer that, on a UF change, reloads the municipality choices for that UF and copies the UF
 * name.
 */
package serpro.ppgd.irpf.ganhosdecapital.bensimoveis;

import classes.ListasBeneficiario;

import serpro.ppgd.negocio.Observador;

final class UfObservador extends Observador {

	private ItemDadosBemImovel obj;

	UfObservador(final ItemDadosBemImovel obj) {
		super();
		this.obj = obj;
	}

	public final void notifica(final Object origem, final String propriedade,
			final Object objProprioAnterior, final Object objProprio) {
		// Column 0 is the UF code used for the lookup; the municipality table is replaced before
		// the name is copied.
		String valor = this.obj.getEnderecoUF().getConteudoAtual(0);
		this.obj.getEnderecoMunicipio().setColecaoElementoTabela(ListasBeneficiario.obterTabelaMunicipios(valor, 1));
		this.obj.getEnderecoNomeUF().setConteudo(this.obj.getEnderecoUF().getConteudoAtual(1));
	}
}
