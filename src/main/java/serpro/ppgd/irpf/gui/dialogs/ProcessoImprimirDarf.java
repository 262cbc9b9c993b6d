/*
 * Task that decides what to do with the DARF of the declaration in the first selected row of the
 * DARF panel's table. It loads that declaration by CPF. It opens the quota chooser only when the
 * quota reaches the minimum and the payment is not automatic debit from the first quota.
 */
package serpro.ppgd.irpf.gui.dialogs;

import serpro.ppgd.infraestrutura.util.Tarefa;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.negocio.Valor;
import classes.Alertas;
import serpro.ppgd.irpf.resumo.CalculoImposto;

final class ProcessoImprimirDarf extends Tarefa
{

	private PainelImprimirDARFCodigoBarras painel;
	private final int[] indices;

	ProcessoImprimirDarf(PainelImprimirDARFCodigoBarras painel, int[] indices)
	{
		this.painel = painel;
		this.indices = indices;
	}

	public final Object run()
	{
		// Only indices[0] is read, so each run handles one declaration.
		IdentificadorDeclaracao id = painel.tabela.obterDeclaracao(indices[0]);
		IRPFFacade irpfFacade = IRPFFacade.getInstancia();

		DeclaracaoIRPF declaracao = irpfFacade.recuperarDeclaracaoIRPF(id.getCpf().naoFormatado());
		boolean debitoAutomatico = declaracao.getResumo().getCalculoImposto().getDebitoAutomatico().naoFormatado().equals(CalculoImposto.DEBITO_AUTORIZADO), primeiraCota = declaracao
				.getResumo().getCalculoImposto().getIndicadorPrimeiraQuota().naoFormatado().equals(CalculoImposto.DEBITO_PRIMEIRA_QUOTA);
		Valor valorMinimo = new Valor();
		valorMinimo.append('+', "10,00");
		// Example: a quota of 9,99 shows darf_sem_info, while 10,00 passes. A passing quota with
		// automatic debit and the first-quota indicator both set shows darf_debto_automatico. Any
		// other combination opens the chooser with the panel's output mode.
		if (declaracao.getResumo().getCalculoImposto().getValorQuota().comparacao(">=", valorMinimo)) // 10 reais
		{
			if (debitoAutomatico && primeiraCota)
			{
				Alertas.exibeMensagem("darf_debto_automatico");
			}
			else
			{
				PainelImprimirDARFEscolherCota escolherCota = new PainelImprimirDARFEscolherCota(declaracao, painel.getModoSaida());
				Alertas.exibePainelFlutuante(escolherCota, true, "Impressão de Darf", false);
			}
		}
		else
		{
			Alertas.exibeMensagem("darf_sem_info");
		}
		return null;
	}
}
