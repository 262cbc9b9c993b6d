package serpro.ppgd.irpf.gui.nuvem;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.swingx.JXBusyLabel;

import serpro.ppgd.irpf.nuvem.Captcha;
import serpro.ppgd.negocio.Informacao;

/**
 * Painel contendo componentes para ações referente a um captcha, são eles: 
 * 
 * <ul> 
 * <li>Atualizar a imagem do captcha</li>
 * <li>Ativar ou não um áudio referente ao captcha</li> 
 * <li>Confirmar a resposta do captcha</li> 
 * </ul>
 * 
 * Os métodos abstratos disponibilizam acessadores aos componentes
 * das classes concretas.
 */
abstract public class PainelCaptchaAb extends JPanel{
	
	/**
	 * Shared captcha model, filled by the image and audio workers this class starts.
	 */
	protected Captcha modeloCaptcha = new Captcha();
	
	private CaptchaImageWorker tarefaImagem;
	private CaptchaAudioWorker tarefaAudio;
	
	/**
	 * The answer and the old image are cleared before the new load, so an answer typed for the
	 * previous image is not kept. Only the latest worker stays in tarefaImagem, so cancelarTarefas
	 * reaches only that one.
	 */
	final public void atualizarCaptcha() {
		getRespostaCaptcha().clear();
		modeloCaptcha.setImagem((byte[]) null);
		
		tarefaImagem = new CaptchaImageWorker(modeloCaptcha, this);
		tarefaImagem.execute();
	}
	
	final protected void carregarAudio() {
		tarefaAudio = new CaptchaAudioWorker(modeloCaptcha, this);
		tarefaAudio.execute();
	}
	
	/**
	 * Only workers that were started and are not yet done are cancelled. cancel(true) also
	 * interrupts a running worker.
	 */
	final protected void cancelarTarefas() {
		/* Cancelando a tarefa responsável por carregar a imagem */
		if(tarefaImagem != null){
			if(tarefaImagem.isDone() == false){
				tarefaImagem.cancel(true);
			}
		}
		
		/* Cancelando a tarefa responsável por carregar o audio */
		if(tarefaAudio != null){
			if(tarefaAudio.isDone() == false){
				tarefaAudio.cancel(true);
			}
		}
	}
	
	protected abstract JLabel getLabelCaptcha();
	
	/**
	 * atualizarCaptcha calls clear() on this result, so a panel that calls it must return a
	 * non-null value.
	 */
	protected abstract Informacao getRespostaCaptcha();
	
	public abstract JXBusyLabel getBusyLabel();
	
	public abstract JButton getBotaoAtualizar();
	
	public abstract JButton getBotaoOuvir();
	
	public abstract JButton getBotaoConfirmar();
	
}
