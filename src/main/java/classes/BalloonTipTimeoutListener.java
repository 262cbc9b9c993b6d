package classes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import net.java.balloontip.BalloonTip;

/**
 * Fecha o balão de dica quando termina o tempo em que ele fica na tela.
 */
final class BalloonTipTimeoutListener implements ActionListener {

	private final BalloonTip balao;

	BalloonTipTimeoutListener(AcaoVerificarAtualizacoes acao, BalloonTip balao) {
		this.balao = balao;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Closes the balloon on every event, so a repeated event just closes it again.
		balao.closeBalloon();
	}
}
