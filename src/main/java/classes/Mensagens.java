/*
 * Resolves message texts through the shared TabelaMensagens and memoizes each result in a static
 * map. Its MessageKey is built from the key alone or from the key plus its arguments. A key the
 * table cannot resolve yields the key itself, which is stored like any other result. The varargs
 * aliases all route through getMensagem, and the wrapped variants pass the resolved text to
 * insereQuebraDeLinha with width 100 and a newline break.
 */
package classes;

import java.util.HashMap;

import serpro.ppgd.negocio.exception.MensagemNaoEncontradaException;
import serpro.ppgd.negocio.util.TabelaMensagens;
import serpro.ppgd.negocio.util.UtilitariosString;

public final class Mensagens {
    private static HashMap<MessageKey, String> cache = new HashMap<MessageKey, String>();
    private static TabelaMensagens table = TabelaMensagens.getTabelaMensagens();
    
    public static String getMessage(String key) {
        MessageKey k = new MessageKey(key);
        String message = cache.get(k);
        if (message == null) {
            try {
                message = table.msg(key);
            } catch (MensagemNaoEncontradaException e) {
                // For example getMessage("abc") with no such entry in the table returns abc.
                message = key;
            }
            cache.put(k, message);
        }
        return message;
    }

    public static String getMessageWithArgs(String key, String[] args) {
        MessageKey k = new MessageKey(key, args);
        String message = cache.get(k);
        if (message == null) {
            try {
                message = table.msg(key, args);
            } catch (MensagemNaoEncontradaException e) {
                message = key;
            }
            cache.put(k, message);
        }
        return message;
    }
    
    /** Os outros nomes com que a mensagem é pedida, com ou sem argumentos. */
    public static String getMensagem(String key, String... args) {
        // An empty argument list takes the key-only path; even one argument goes through
        // getMessageWithArgs and its own cache entry.
        return args.length == 0 ? getMessage(key) : getMessageWithArgs(key, args);
    }

    public static String getMensagemComParametros(String key, String... args) {
        return getMensagem(key, args);
    }

    public static String getMensagemFormatada(String key, String... args) {
        return getMensagem(key, args);
    }

    public static String formatar(String key, String... args) {
        return getMensagem(key, args);
    }

    public static String obter(String key, String... args) {
        return getMensagem(key, args);
    }

    public static String obterMensagem(String key, String... args) {
        return getMensagem(key, args);
    }

    public static String getWrappedMessage(String key) {
        return UtilitariosString.insereQuebraDeLinha(getMessage(key),100,"\n");
    }
    
    public static String getWrappedMessageWithArgs(String key, String[] args) {
        return UtilitariosString.insereQuebraDeLinha(getMessageWithArgs(key,args),100,"\n");
    }
    
}
