package serpro.ppgd.irpf.gui.nuvem;

/**
 * Executado depois de montado o painel de criação da palavra-chave quando o CPF e a data de
 * nascimento já vieram da declaração: as palavras-chave começam vazias e o foco vai para a
 * primeira delas, o que resta preencher.
 */
final class PreencherCampos implements Runnable {

	private final PainelCriarPalavraChave painel;

	PreencherCampos(PainelCriarPalavraChave painel) {
		this.painel = painel;
	}

	@Override
	public void run() {
		// Both keyword fields are emptied, even if something was already typed, before focus moves
		// to the first one.
		painel.campoPalavraChave.setText("");
		painel.campoConfirmarPalavraChave.setText("");
		painel.campoPalavraChave.requestFocusInWindow();
	}
}
