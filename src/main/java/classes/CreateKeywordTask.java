package classes;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.nuvem.AssinaturaDeclaracao;
import serpro.ppgd.irpf.nuvem.ServicoNuvem;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Cria a palavra-chave da declaração aberta no serviço on-line, fora da linha do Swing: confere o
 * que foi digitado, envia a declaração com o CPF, a data de nascimento, a palavra-chave e a
 * resposta do captcha, e ao fim avisa o resultado. Com sucesso o painel se fecha; numa falha ele
 * é reiniciado (novo captcha) para nova tentativa.
 */
final class CreateKeywordTask extends SwingWorker<Boolean, Object> {

	private final CreateKeywordAction acao;

	CreateKeywordTask(CreateKeywordAction acao) {
		this.acao = acao;
	}

	@Override
	protected Boolean doInBackground() throws Exception {
		// Controls stay disabled until done re-enables them in finally, whatever the outcome.
		acao.habilitarControles(false);
		acao.validarEntrada();
		// A cancel during validation stops before the declaration is serialized and sent.
		if (isCancelled()) {
			return false;
		}
		String declaracao;
		try {
			declaracao = AssinaturaDeclaracao.compactarDeclaracao(DeclarationSerializer.serializar(AppWindowController.getDeclaracaoAtual()));
		} catch (Exception e) {
			// Wrapped so done shows this business message instead of the generic unexpected-error
			// alert.
			throw new ErroNegocioException("nuvem.erro.salvar.online", e);
		}
		ServicoNuvem.criarPalavraChave(declaracao, acao.service, acao.model);
		return true;
	}

	@Override
	protected void done() {
		try {
			if (get()) {
				Alertas.exibirInformacao(Mensagens.getMessageWithArgs("nuvem.info.palavra_chave.criada",
						new String[] { Mensagens.getMessageWithArgs("nuvem.info.complemento.salvar.criar",
								new String[] { ConstantesGlobais.EXERCICIO }) }));
				Alertas.fecharDialogo(acao.panel);
			}
		} catch (CancellationException e) {
			// Cancelado pelo usuário: nada a exibir.
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (ExecutionException e) {
			Throwable causa = e.getCause();
			if (causa instanceof ErroNegocioException || causa instanceof ErroDarfException) {
				Alertas.exibirExcecao(causa);
			} else {
				Alertas.exibirAlerta("nuvem.erro.inesperado");
			}
			acao.reiniciarPainel(acao.panel);
		} finally {
			acao.habilitarControles(true);
			// Handed back to acao on every path: success, failure and cancel.
			acao.liberarTarefa(this);
		}
	}
}
