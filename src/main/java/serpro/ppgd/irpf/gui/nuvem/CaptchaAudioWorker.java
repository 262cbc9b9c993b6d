package serpro.ppgd.irpf.gui.nuvem;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.SwingWorker;

import classes.Alertas;
import serpro.ppgd.irpf.nuvem.Captcha;
import serpro.ppgd.irpf.nuvem.ServicoNuvem;

/**
 * Busca no serviço on-line o áudio do captcha exibido (um arquivo WAV) e o toca, para quem não
 * consegue ler a imagem. Sem captcha carregado não há o que tocar; um áudio ilegível ou a falta de
 * saída de som são avisados ao usuário.
 */
public class CaptchaAudioWorker extends SwingWorker<Object, Object> {

	private final Captcha captcha;
	private final PainelCaptchaAb painel;

	public CaptchaAudioWorker(Captcha captcha, PainelCaptchaAb painel) {
		this.captcha = captcha;
		this.painel = painel;
		if (painel.getBotaoOuvir() != null) {
			// The button stays disabled so a second click cannot start another playback; done
			// re-enables it on every outcome.
			painel.getBotaoOuvir().setEnabled(false);
		}
	}

	@Override
	protected Object doInBackground() throws Exception {
		if (captcha.getIdCaptcha() == null) {
			// With no captcha loaded, nothing plays and no alert appears.
			return null;
		}
		// Fetching and playing both run here, off the event thread.
		byte[] som = ServicoNuvem.obterSomCaptcha(captcha.getIdCaptcha());
		tocar(lerAudio(som));
		return null;
	}

	/** O áudio contido nos bytes recebidos; UnsupportedAudioFileException se não for um áudio. */
	static AudioInputStream lerAudio(byte[] som) throws UnsupportedAudioFileException, IOException {
		return AudioSystem.getAudioInputStream(new ByteArrayInputStream(som));
	}

	private void tocar(AudioInputStream audio) throws LineUnavailableException, IOException, InterruptedException {
		final Clip clip = AudioSystem.getClip();
		final Object fim = new Object();
		clip.addLineListener(evento -> {
			if (evento.getType() == LineEvent.Type.STOP) {
				synchronized (fim) {
					fim.notifyAll();
				}
			}
		});
		clip.open(audio);
		try {
			// Locking before start means a STOP that arrives immediately is not lost before the
			// wait begins. A 3 s clip waits at most 4 s.
			synchronized (fim) {
				clip.start();
				// Espera o fim do som, sem prender o programa se o evento não chegar
				fim.wait(clip.getMicrosecondLength() / 1000 + 1000);
			}
		} finally {
			// Releases the audio line even when the wait is interrupted.
			clip.close();
		}
	}

	@Override
	protected void done() {
		if (painel.getBotaoOuvir() != null) {
			painel.getBotaoOuvir().setEnabled(true);
		}
		if (isCancelled()) {
			return;
		}
		try {
			get();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (Exception e) {
			// Every failure, whether network, format or output line, gets the same audio alert.
			Alertas.exibirAlerta("nuvem.erro.audio");
		}
	}
}
