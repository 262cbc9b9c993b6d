package serpro.ppgd.app;

/**
 * Tópicos da ajuda usados pela janela principal.
 */
public interface AjudaIf {

	/**
	 * The identifier is the topic's title text, so changing it changes which help topic is
	 * requested.
	 */
	String HELP_ID_PRINCIPAIS_PROGRAMAS = "Programas de IRPF disponibilizados pela RFB";
}
