/*
 * Saves the open declaration to the cloud or recovers one, both through
 * PainelInformarPalavraChave; the salvar flag given at construction chooses which. Before a save,
 * the declaration is checked in stages: its type must be original, then forms the cloud does not
 * take and lists longer than 100 items are gathered into one message, and last the pending flag is
 * recomputed. A failed check throws ErroNegocioException, which is shown in place of the panel.
 * Recovery skips every check, and isFecharDemonstrativoExigido answers true only for recovery.
 */
package classes;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.nuvem.PainelInformarPalavraChave;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

public final class AcaoDeclaracaoOnline extends AppAction {
	
	private static final long serialVersionUID = 1L;
	
	// Limites para envio de declaração à nuvem
	private static final Integer MAX_DEPENDENTES = 100;
	private static final Integer MAX_ALIMENTANDOS = 100;
	private static final Integer MAX_RENDIMENTOS = 100;
	private static final Integer MAX_PAGAMENTOS = 100;
	
	/**
	 * Set by the only constructor, so the initial true is always overwritten; true means save,
	 * false means recover.
	 */
	private Boolean salvar = true;
	
	public AcaoDeclaracaoOnline(final Boolean salvar) {
		this.salvar = salvar;
	}
	
	@Override
	public final void executarAcao(final ActionEvent e) {
		try {
			// Se é para salvar na nuvem, então verifica.
			if (salvar) {
				final DeclaracaoIRPF declaracao = AppWindowController.getDeclaracaoAtual();

				final StringBuilder mensagensGerais = new StringBuilder();
				
				// Only the first matching type in the else-if chain adds a message; any other
				// non-original type falls to the last branch.
				StringBuilder mensagens = new StringBuilder();

				// Só pode subir declaração original.
				if (declaracao.getIdentificadorDeclaracao().isEspolio()) {
					mensagens.append(Mensagens.getMessage("nuvem.erro.salvar.espolio"));
				} else if (declaracao.getIdentificadorDeclaracao().isSaida()) {
					mensagens.append(Mensagens.getMessage("nuvem.erro.salvar.saida"));
				} else if (declaracao.getIdentificadorDeclaracao().isRetificadora()) {
					mensagens.append(Mensagens.getMessage("nuvem.erro.salvar.retificadora"));
				} else if (!declaracao.getIdentificadorDeclaracao().isOriginal()) {
					mensagens.append(Mensagens.getMessage("nuvem.erro.salvar.retificadora.vazia"));
				}
				
				// mensagensGerais collects all three stages; at this point it holds only the type
				// error, if any.
				mensagensGerais.append(mensagens);
				
				// A type error ends the checks here and is thrown as plain text, before the form
				// and limit checks run.
				if (mensagens.length() > 0) {
					throw new ErroNegocioException(mensagensGerais.toString(), false);
				}

				// Verifica fichas não ofertadas para a nuvem, para retorno de mensagens.
				mensagens = new StringBuilder();

				// Each unsupported form that is filled appends its own message and the checks go
				// on, so the user sees every problem at once.
				if (!declaracao.getRendAcm().isVazio() || !declaracao.getColecaoRendAcmDependente().itens().isEmpty()) {
					mensagens.append(Mensagens.getMessage("nuvem.erro.salvar.ficha_invalida.rra"));
				}

				if (!declaracao.getRendPFTitular().getTotalExterior().isVazio()
						|| !declaracao.getRendPFDependente().getTotalExterior().isVazio()) {
					mensagens.append(Mensagens.getMessage("nuvem.erro.salvar.ficha_invalida.exterior"));
				}

				if (!declaracao.getImpostoPago().getImpostoPagoExterior().isVazio()) {
					mensagens.append(Mensagens.getMessage("nuvem.erro.salvar.ficha_invalida.imposto_pago_exterior"));
				}

				// Any one of these eight attachments being filled adds a single shared message.
				if (!declaracao.getImpostoPago().getImpostoRetidoFonte().isVazio() || !declaracao.getRendaVariavel().isVazio()
						|| !declaracao.getRendaVariavelDependente().itens().isEmpty() || !declaracao.getFundosInvestimentos().isVazio()
							|| !declaracao.getFundosInvestimentosDependente().itens().isEmpty() || !declaracao.getAtividadeRural().isVazio()
								|| !declaracao.getGanhosDeCapital().isVazio() || !declaracao.getMoedaEstrangeira().isVazio()) {
					
					mensagens.append(Mensagens.getMessage("nuvem.erro.salvar.ficha_invalida.anexos"));
				}
				
				mensagensGerais.append(mensagens);
				
				// Verifica se os limites foram excedidos
				mensagens = new StringBuilder();
				
				// The limits are exclusive: 100 dependents pass and 101 fail.
				if (declaracao.getDependentes().itens().size() > MAX_DEPENDENTES) {
					mensagens.append(Mensagens.getMessageWithArgs("nuvem.erro.salvar.limite_excedido.dependentes", new String[]{String.valueOf(MAX_DEPENDENTES)}));
				}
				
				if (declaracao.getAlimentandos().itens().size() > MAX_ALIMENTANDOS) {
					mensagens.append(Mensagens.getMessageWithArgs("nuvem.erro.salvar.limite_excedido.alimentandos", new String[]{String.valueOf(MAX_ALIMENTANDOS)}));
				}
				
				// Titular and dependent income sources share one limit: 60 plus 41 is 101, which
				// is above MAX_RENDIMENTOS.
				if ((declaracao.getRendPJ().getColecaoRendPJTitular().itens().size() + declaracao.getRendPJ().getColecaoRendPJDependente().itens().size()) > MAX_RENDIMENTOS.intValue()) {
					mensagens.append(Mensagens.getMessageWithArgs("nuvem.erro.salvar.limite_excedido.rendimentos", new String[]{String.valueOf(MAX_RENDIMENTOS)}));
				}

				if (declaracao.getPagamentos().itens().size() > MAX_PAGAMENTOS) {
					mensagens.append(Mensagens.getMessageWithArgs("nuvem.erro.salvar.limite_excedido.pagamentos", new String[]{String.valueOf(MAX_PAGAMENTOS)}));
				}
				
				mensagensGerais.append(mensagens);
				
				if (mensagensGerais.length() > 0) {
					// The form and limit messages together become the one argument of the
					// "fichas_invalidas" message, unlike the type error, which is thrown as text.
					throw new ErroNegocioException("nuvem.erro.salvar.fichas_invalidas", new String[]{mensagensGerais.toString()});					
				}
				
				// Reached only when every check passed; it sets the declaration's pending flag and
				// does not throw.
				verificarPendencias();
			}
			
			// Tudo certo, prosseguir.
			Alertas.exibirPainel(new PainelInformarPalavraChave(salvar), true, (salvar) ? "Salvar Declaração On-line" : "Recuperar Declaração On-line", false);
			
		} catch (ErroNegocioException e1) {
			// Only business errors are caught here; any other exception leaves this method.
			Alertas.exibirExcecao(e1);
		}
		
	}
	
	/**
	 * Recomputes the declaration's InPendencia flag: of the pendências from FabricaUtilitarios, it
	 * keeps those with severity 3 or 5 whose field is neither "Débito automático" nor "Banco", and
	 * sets SIM if any remain, NAO if none do.
	 */
	private static void verificarPendencias() {
		DeclaracaoIRPF declaracao = AppWindowController.getDeclaracaoAtual();
		
		List<Pendencia> pendencias = FabricaUtilitarios.verificarPendencias(declaracao);
		
		final Iterator<Pendencia>  iterator = pendencias.iterator();
		
		while (iterator.hasNext()) {
			Pendencia pendencia = iterator.next();
			
			// Mantém apenas as pendências de severidade 3 ou 5, exceto as de débito automático e banco.
			if (pendencia.getSeveridade() != 3 && pendencia.getSeveridade() != 5
					|| pendencia.getCampoInformacao().getNomeCampo().equals("Débito automático")
					|| pendencia.getCampoInformacao().getNomeCampo().equals("Banco")) {
				// Removing through the iterator allows deleting while the list is being walked.
				iterator.remove();
			}
		}
		
		declaracao.getIdentificadorDeclaracao().getInPendencia().setConteudo(pendencias.isEmpty() ? Logico.NAO : Logico.SIM);
	}
	
	@Override
	public final boolean isDesabilitadoVersaoBeta() {
		return true;
	}
	
	@Override
	public final boolean isFecharDemonstrativoExigido() {
		// Apenas a recuperação exige que o demonstrativo seja fechado.
		if (salvar) {
			return false;
		}
		
		return true;
	}
	
}
