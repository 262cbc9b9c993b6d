/*
 * Runs as a Tarefa that produces the notice of departure from the country for the declaration in
 * the first selected row of the panel's table. The run method loads the full declaration through
 * IRPFFacade by the row's unformatted CPF. It then checks three conditions in order: the
 * declaration is a departure one, no PJ income of the holder or the dependents has incomplete
 * data, and the non-resident date is valid and filled. Each failed check shows its own Alertas
 * message key and stops. When all pass, it generates and registers the output file, then either
 * warns that there is nothing to report or builds and generates the Relatorio.
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.Relatorio;
import classes.Conectividade;
import classes.Alertas;

import serpro.ppgd.infraestrutura.util.Tarefa;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.rendpj.ColecaoRendPJDependente;
import serpro.ppgd.irpf.rendpj.ColecaoRendPJTitular;

final class ProcessoImprimirSaida extends Tarefa
{

	private PainelImprimirComunicacaoSaida painel;
	/**
	 * Only the first element is read, so the array must hold at least one index; an empty array
	 * makes run throw ArrayIndexOutOfBoundsException on its first line.
	 */
	private final int[] indices;

	ProcessoImprimirSaida(PainelImprimirComunicacaoSaida painel, int[] indices)
	{
		this.painel = painel;
		this.indices = indices;
	}

	public final Object run()
	{
		// The row's identifier supplies the CPF, name and file path; the departure flag is read
		// from the identifier of the declaration recovered by CPF.
		IdentificadorDeclaracao id = painel.tabela.obterDeclaracao(indices[0]);
		IRPFFacade irpfFacade = IRPFFacade.getInstancia();
		DeclaracaoIRPF declaracao = irpfFacade.recuperarDeclaracaoIRPF(id.getCpf().naoFormatado());
		IdentificadorDeclaracao idCompleto = declaracao.getIdentificadorDeclaracao();

		if (idCompleto.isSaida())
		{
			// 1) Verifica se todos os rendimentos tiveram sua informacao completada
			ColecaoRendPJTitular listaRendimentosTitular = declaracao.getColecaoRendPJTitular();
			ColecaoRendPJDependente listaRendimentosDependentes = declaracao.getColecaoRendPJDependente();
			// 2) Verifica se existe a data do contribuinte como nao residente
			if ((!listaRendimentosTitular.existeRendimentoComDadosIncompletos()) && (!listaRendimentosDependentes.existeRendimentoComDadosIncompletos()))
			{
				// Both tests must pass: a date that is valid but empty still leads to
				// csdp_nao_gerada_data_nao_residente.
				if (declaracao.getSaida().getDtCondicaoNaoResidente().isValido() && declaracao.getSaida().getDtCondicaoNaoResidente().isVazio() == false)
				{
					String sufixoArquivo = "origi";
					// The suffix passed to Conectividade.geraArquivo is "retif" only when the
					// formatted retificadora value is exactly "1"; any other value keeps "origi".
					if (declaracao.getContribuinte().getDeclaracaoRetificadora().formatado().equals("1"))
					{
						sufixoArquivo = "retif";
					}
					String arquivoCSDP = id.getPathArquivo().toString();
					String cpfContribuinte = id.getCpf().formatado();
					String nomeContribuinte = id.getNome().formatado();
					String dtCondicaoNaoResidente = declaracao.getSaida().getDtCondicaoNaoResidente().formatado();

					try
					{
						Relatorio relatorio;
						listaRendimentosTitular = declaracao.getColecaoRendPJTitular();
						listaRendimentosDependentes = declaracao.getColecaoRendPJDependente();
						// The file path is generated and registered before the emptiness test, so
						// this happens even when the run ends with csdp_sem_info.
						String pathSaida = Conectividade.geraArquivo(id.getCpf().naoFormatado(), sufixoArquivo, "csdp", null);
						Conectividade.registraArquivo(pathSaida);
						// Holder incomes count in full through itens(), but for dependents only
						// the list of incomes of dependents who left the country counts; the
						// warning appears only when both are empty.
						if (listaRendimentosTitular.itens().isEmpty() && listaRendimentosDependentes.obterListaRendimentosDeDependentesQueSairamDoPais().isEmpty())
						{
							Alertas.exibeMensagem("csdp_sem_info");
						}
						else
						{
							// The report receives the declaration's file path, the panel's output
							// mode and the registered output path, plus the named parameters
							// below.
							relatorio = new Relatorio("Comunicação à Fonte Pagadora de Saída do País", "relComunicacaoSaida.jasper", arquivoCSDP,
									"/classe", painel.getModoSaida(), pathSaida);
							relatorio.adicionarParametro("PATH", "");
							relatorio.adicionarParametro("cpfContribuinte", cpfContribuinte);
							relatorio.adicionarParametro("nomeContribuinte", nomeContribuinte);
							relatorio.adicionarParametro("dataNaoResidente", dtCondicaoNaoResidente);
							relatorio.adicionarParametro("icone", ClassLoader.getSystemClassLoader().getResource("icones/brasao.jpg").toString());
							relatorio.gerar();

						}
					}
					catch (Exception ex)
					{
						// Any failure while generating is only printed: no message reaches the
						// user and run still returns null.
						ex.printStackTrace();
					}
				}
				else
				{
					Alertas.exibeMensagem("csdp_nao_gerada_data_nao_residente");
				}
			}
			else
			{
				Alertas.exibeMensagem("csdp_nao_gerada_informacoes_incompletas");
			}
		}
		else
		{
			Alertas.exibeMensagem("csdp_nao_gerada_dec_nao_saida");
		}
		return null;
	}
}
