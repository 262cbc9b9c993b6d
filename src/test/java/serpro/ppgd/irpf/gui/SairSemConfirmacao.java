package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;

import classes.AcaoSair;

/**
 * Programa do teste do Sair: aciona o Sair sem confirmação; se o programa não terminar por ele,
 * avisa e termina com outro código.
 */
public final class SairSemConfirmacao {

	static final String NAO_SAIU = "O Sair não encerrou o programa";

	private SairSemConfirmacao() {
	}

	public static void main(String[] args) {
		AcaoSair sair = new AcaoSair();
		sair.disableConfirmation(true);
		sair.actionPerformed(new ActionEvent(sair, ActionEvent.ACTION_PERFORMED, "Sair"));
		// Reached only if Sair returned without ending the JVM. Exit code 3 lets the caller tell
		// this apart from Sair's own exit.
		System.out.println(NAO_SAIU);
		System.exit(3);
	}
}
