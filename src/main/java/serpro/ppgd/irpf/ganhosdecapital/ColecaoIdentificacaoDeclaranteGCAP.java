/*
 * Keeps the capital-gains totals in step with the identifications. A single
 * TotalizadorGCAPObservador observes the collection itself and seven value fields of every
 * inserted item, so a change to any of them reaches the totalizer. Removing an item detaches that
 * observer from the same seven fields.
 */
package serpro.ppgd.irpf.ganhosdecapital;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.Colecao;

public class ColecaoIdentificacaoDeclaranteGCAP extends Colecao<IdentificacaoDeclaranteGCAP> {

	private TotalizadorGCAPObservador calculaTotal;

	public ColecaoIdentificacaoDeclaranteGCAP(DeclaracaoIRPF irpf) {
		super();
		calculaTotal = new TotalizadorGCAPObservador(irpf, this);
		addObservador(calculaTotal);
	}
	@Override
	public void objetoInserido(IdentificacaoDeclaranteGCAP opcao) {
		// The same observer instance is registered on each field. objetoRemovido must list the
		// same fields, or a removed item's fields would keep notifying the totalizer.
		opcao.getValorExclusivo().addObservador(calculaTotal);
		opcao.getValorPequeno().addObservador(calculaTotal);
		opcao.getValorUnicoImovel().addObservador(calculaTotal);
		opcao.getValorReducao().addObservador(calculaTotal);
		opcao.getValorImpostoPago().addObservador(calculaTotal);
		opcao.getValorImpostoDiferidoAnosPosteriores().addObservador(calculaTotal);
		opcao.getValorImpostoDevido().addObservador(calculaTotal);
	}

	@Override
	public void objetoRemovido(Object object) {
		IdentificacaoDeclaranteGCAP opcao = (IdentificacaoDeclaranteGCAP)object;
		opcao.getValorExclusivo().removeObservador(calculaTotal);
		opcao.getValorPequeno().removeObservador(calculaTotal);
		opcao.getValorUnicoImovel().removeObservador(calculaTotal);
		opcao.getValorReducao().removeObservador(calculaTotal);
		opcao.getValorImpostoPago().removeObservador(calculaTotal);
		opcao.getValorImpostoDiferidoAnosPosteriores().removeObservador(calculaTotal);
		opcao.getValorImpostoDevido().removeObservador(calculaTotal);
	}
	
	public void calculaTotal(DeclaracaoIRPF irpf) {
		// Calls notifica directly to force a recalculation. The declaration is passed and every
		// other argument is null.
		calculaTotal.notifica(irpf, null, null, null);
	}
}
