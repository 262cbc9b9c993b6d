/*
 * Base for dialog actions that send a CPF, a captcha answer and a keyword to a remote service. The
 * OK command starts a CloudKeywordWorker and Cancelar cancels it. The worker reads the three
 * fields below, calls validarCampos and then the subclass's executarOperacao, and uses the two
 * message hooks to report success.
 */
package classes;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.irpf.gui.nuvem.PainelInformarPalavraChave;
import serpro.ppgd.irpf.nuvem.Captcha;
import serpro.ppgd.irpf.nuvem.InformarPalavraChaveModel;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.RetornosValidacoes;

public abstract class AbstractCloudKeywordAction extends AppAction {
	
	private static final long serialVersionUID = 1L;
	
	Captcha cliente;
	InformarPalavraChaveModel modelo;
	PainelInformarPalavraChave painel;
	/**
	 * Holds the current worker. CloudKeywordWorker.done sets it back to null, so the next OK
	 * builds a fresh one, since a SwingWorker runs only once.
	 */
	CloudKeywordWorker tarefa;
	
	public AbstractCloudKeywordAction(final Captcha cliente, final InformarPalavraChaveModel modelo, final PainelInformarPalavraChave painel) {
		this.cliente = cliente;
		this.modelo = modelo;
		this.painel = painel;
	}
	
	@Override
	public void executarAcao(final ActionEvent e) {
		if (tarefa == null) {
			tarefa = new CloudKeywordWorker(this);
		}
		
		if (e.getActionCommand().equals("OK")) {
			tarefa.execute();
		} else if (e.getActionCommand().equals("Cancelar")) {
			tarefa.cancel(true);
		}
	}
	
	/**
	 * Returns one message for each failed CPF or captcha check, plus one more when the keyword
	 * array is empty. An empty list lets the worker proceed.
	 */
	final List<String> validarCampos() {
		List<String> mensagens = new ArrayList<>();
		
		// Verifica se o CPF e o Captcha estão preenchidos.
		RetornosValidacoes r1 = modelo.getCpf().validar();
		RetornosValidacoes r2 = modelo.getRespostaCaptcha().validar();
		
		List<RetornoValidacao> retornos = new ArrayList<>();
		retornos.addAll(r1.getLista());
		retornos.addAll(r2.getLista());
		
		for (RetornoValidacao r : retornos) {
			if (!r.isValido()) {
				mensagens.add(r.getMensagemValidacao());
			}
		}
		
		if (modelo.getPalavraChave().length == 0) {
			mensagens.add(Mensagens.getMessageWithArgs("msg_validador_nao_nulo", new String[]{"Palavra-Chave"}));
		}
		
		return mensagens;
	}
	
	protected abstract Boolean executarOperacao(Captcha cliente, InformarPalavraChaveModel modelo);

	protected abstract String getChaveMensagemSucesso();
	
	protected abstract String[] getArgumentosMensagem();
}
