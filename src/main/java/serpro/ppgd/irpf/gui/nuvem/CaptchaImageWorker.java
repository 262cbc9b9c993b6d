package serpro.ppgd.irpf.gui.nuvem;

import java.util.Base64;
import java.util.concurrent.ExecutionException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingWorker;

import classes.Alertas;
import classes.ErroDarfException;
import serpro.ppgd.irpf.nuvem.Captcha;
import serpro.ppgd.irpf.nuvem.ServicoNuvem;

/**
 * Pede ao serviço on-line um novo captcha e o exibe no painel: o identificador e a imagem (o texto
 * que vem depois do identificador é a imagem PNG em Base64) vão para o modelo do painel, que os
 * envia depois com a resposta do usuário. Enquanto busca, o painel mostra a espera e desabilita os
 * botões.
 */
public class CaptchaImageWorker extends SwingWorker<Captcha, Object> {

	private final Captcha captcha;
	private final PainelCaptchaAb painel;

	public CaptchaImageWorker(Captcha captcha, PainelCaptchaAb painel) {
		this.captcha = captcha;
		this.painel = painel;
		// The controls stay disabled until done, which re-enables them on every outcome, including
		// cancellation.
		habilitarControles(false);
	}

	@Override
	protected Captcha doInBackground() {
		Captcha novo = ServicoNuvem.obterCaptcha();
		novo.setImagem(decodificarImagem(novo.getTexto()));
		return novo;
	}

	/** Os bytes da imagem enviada pelo serviço em Base64 (comum ou "URL-safe"). */
	static byte[] decodificarImagem(String texto) {
		// Trim drops surrounding whitespace, and '-' and '_' are mapped from the URL-safe alphabet
		// to the basic one. Padding is optional for this decoder; any other character throws and
		// reaches done as an unexpected error.
		return Base64.getDecoder().decode(texto.trim().replace('-', '+').replace('_', '/'));
	}

	@Override
	protected void done() {
		try {
			if (isCancelled()) {
				return;
			}
			Captcha novo = get();
			// Copied into the instance given to the constructor, so whoever holds that instance
			// gets the new id together with its image.
			captcha.setIdCaptcha(novo.getIdCaptcha());
			captcha.setTexto(novo.getTexto());
			captcha.setImagem(novo.getImagem());
			if (painel.getLabelCaptcha() != null) {
				painel.getLabelCaptcha().setIcon(new ImageIcon(novo.getImagem()));
				painel.getLabelCaptcha().setText(null);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (ExecutionException e) {
			if (painel.getLabelCaptcha() != null) {
				// On failure the old image is removed from view.
				painel.getLabelCaptcha().setIcon(null);
			}
			if (e.getCause() instanceof ErroDarfException) {
				Alertas.exibirExcecao(e.getCause());
			} else {
				Alertas.exibirAlerta("nuvem.erro.inesperado");
			}
		} finally {
			habilitarControles(true);
		}
	}

	private void habilitarControles(boolean habilitado) {
		if (painel.getBusyLabel() != null) {
			painel.getBusyLabel().setVisible(!habilitado);
			painel.getBusyLabel().setBusy(!habilitado);
		}
		habilitar(painel.getBotaoAtualizar(), habilitado);
		habilitar(painel.getBotaoOuvir(), habilitado);
		habilitar(painel.getBotaoConfirmar(), habilitado);
	}

	private static void habilitar(JButton botao, boolean habilitado) {
		if (botao != null) {
			botao.setEnabled(habilitado);
		}
	}
}
