package serpro.ppgd.negocio.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import serpro.ppgd.negocio.exception.MensagemNaoEncontradaException;

/**
 * A tabela de mensagens do programa, lida do arquivo /mensagens.properties (UTF-8). Os textos
 * podem ter parâmetros {0}, {1}...
 */
public class TabelaMensagens {

	private static final String ARQUIVO = "/mensagens.properties";
	private static TabelaMensagens instancia;

	private final Properties mensagens = new Properties();

	/**
	 * A missing file leaves the table empty, and then every msg call throws
	 * MensagemNaoEncontradaException.
	 */
	private TabelaMensagens() {
		try (InputStream in = TabelaMensagens.class.getResourceAsStream(ARQUIVO)) {
			if (in != null) {
				mensagens.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			}
		} catch (IOException e) {
			LogPPGD.erro("Tabela de mensagens ilegível: " + e.getMessage());
		}
	}

	public static synchronized TabelaMensagens getTabelaMensagens() {
		if (instancia == null) {
			instancia = new TabelaMensagens();
		}
		return instancia;
	}

	/**
	 * Throws for a key that is absent from the file. An empty value in the file is returned as "".
	 */
	public String msg(String chave) throws MensagemNaoEncontradaException {
		String texto = mensagens.getProperty(chave);
		if (texto == null) {
			throw new MensagemNaoEncontradaException(chave);
		}
		return texto;
	}

	/** A mensagem com {i} trocado por args[i]. */
	public String msg(String chave, String[] args) throws MensagemNaoEncontradaException {
		String texto = msg(chave);
		// A null args means no substitution. Each {i} is replaced everywhere it appears, and a
		// null element becomes the text "null". For example, "{0} de {1}" with ["1", "3"] gives "1
		// de 3". Placeholders with no matching argument stay in the text.
		for (int i = 0; args != null && i < args.length; i++) {
			texto = texto.replace("{" + i + "}", String.valueOf(args[i]));
		}
		return texto;
	}

	/** A mensagem, ou a própria chave quando ela não está na tabela. */
	public static String msgOuChave(String chave, String... args) {
		try {
			return getTabelaMensagens().msg(chave, args);
		} catch (MensagemNaoEncontradaException e) {
			return chave;
		}
	}
}
