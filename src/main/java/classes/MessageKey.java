package classes;

import java.util.Arrays;
import java.util.Objects;

/**
 * Chave do cache de Mensagens: a chave da mensagem e, quando houver, os seus argumentos.
 */
final class MessageKey {

	private final String key;
	private final String[] args;

	MessageKey(String key) {
		this(key, null);
	}

	MessageKey(String key, String[] args) {
		this.key = key;
		this.args = args;
	}

	@Override
	public boolean equals(Object o) {
		// Arguments are compared by content, so keys built from different arrays with the same
		// strings find the same cache entry. A null array equals only another null array, not an
		// empty one.
		return o instanceof MessageKey && Objects.equals(key, ((MessageKey) o).key)
				&& Arrays.equals(args, ((MessageKey) o).args);
	}

	@Override
	public int hashCode() {
		// Must stay consistent with equals: the same key and the same argument contents give the
		// same hash.
		return Objects.hashCode(key) * 31 + Arrays.hashCode(args);
	}
}
