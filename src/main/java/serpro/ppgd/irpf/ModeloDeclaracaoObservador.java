/*
 * Observer on the declaration-type field that switches the declaration between its complete and
 * simplified models. After switching, it forces observers on several dependent fields to fire
 * again so they recompute under the new model.
 */
package serpro.ppgd.irpf;

import java.lang.ref.SoftReference;

import serpro.ppgd.negocio.Observador;

public final class ModeloDeclaracaoObservador extends Observador
{
	/**
	 * Public static flag; this class itself never reads it.
	 */
	public static boolean ativo = true;


	/**
	 * Held softly so this observer does not keep the declaration strongly reachable.
	 */
	private SoftReference<DeclaracaoIRPF> declaracao = null;

	public ModeloDeclaracaoObservador(DeclaracaoIRPF declaracao)
	{
		this.declaracao = new SoftReference<DeclaracaoIRPF>(declaracao);
	}

	@Override
	public final void notifica(Object origem, String evento, Object valorAntigo, Object novoValor) 
	{
		IdentificadorDeclaracao ident = this.declaracao.get().getIdentificadorDeclaracao();

		// Reacts only when the notifying object is the declaration-type field itself; other
		// origins are ignored.
		if(origem != null && origem.equals(ident.getTipoDeclaracao())) {
			// "0" selects the complete model; any other value, including empty, selects the
			// simplified one.
			if (ident.getTipoDeclaracao().naoFormatado().equals("0")){
				this.declaracao.get().setModeloCompleta();
				// The rural totals, the rectifying-declaration field and the automatic-debit field
				// are re-fired in the same order in both branches.
				this.declaracao.get().getAtividadeRural().getBrasil().getReceitasDespesas().getTotalReceita().forcaDisparoObservadores();
				this.declaracao.get().getAtividadeRural().getExterior().getReceitasDespesas().getTotais().forcaDisparoObservadores();
				this.declaracao.get().getContribuinte().getDeclaracaoRetificadora().forcaDisparoObservadores();
				this.declaracao.get().getResumo().getCalculoImposto().getDebitoAutomatico().forcaDisparoObservadores();
				

			} else {
				this.declaracao.get().setModeloSimplificada();
				this.declaracao.get().getAtividadeRural().getBrasil().getReceitasDespesas().getTotalReceita().forcaDisparoObservadores();
				this.declaracao.get().getAtividadeRural().getExterior().getReceitasDespesas().getTotais().forcaDisparoObservadores();
				this.declaracao.get().getContribuinte().getDeclaracaoRetificadora().forcaDisparoObservadores();
				this.declaracao.get().getResumo().getCalculoImposto().getDebitoAutomatico().forcaDisparoObservadores();
				
			}
		}
	}

}
