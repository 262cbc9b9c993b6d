package serpro.ppgd.gui.filechooser;

/**
 * Resposta de uma janela de escolha de arquivos: aprovada, cancelada ou com erro.
 */
public enum FileChooserResponse {
	/**
	 * ERROR_OPTION stands for any result other than approve or cancel.
	 */
	APPROVE_OPTION, CANCEL_OPTION, ERROR_OPTION;
}
