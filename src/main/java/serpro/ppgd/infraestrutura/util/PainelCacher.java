package serpro.ppgd.infraestrutura.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JPanel;

/**
 * Os painéis do programa, criados pelo nome da classe (construtor sem argumentos) e guardados
 * até encerra(), quando a declaração é fechada. Guarda todo painel obtido quando o cache ao
 * obter está ligado, e sempre os das classes dadas a fazCacheDe.
 */
public class PainelCacher {

	private static final PainelCacher instancia = new PainelCacher();

	private final Map<String, JPanel> paineis = new HashMap<String, JPanel>();
	private final Set<String> classesGuardadas = new HashSet<String>();
	private boolean fazCacheAoObter;

	private PainelCacher() {
	}

	public static PainelCacher getInstancia() {
		return instancia;
	}

	public synchronized void setFazCacheAoObter(boolean faz) {
		fazCacheAoObter = faz;
	}

	/** Os painéis desta classe passam a ser guardados sempre. */
	public synchronized void fazCacheDe(String nomeClasse) {
		classesGuardadas.add(nomeClasse);
	}

	/** O painel guardado da classe, ou um novo, criado agora. */
	public synchronized JPanel obtemUrgentemente(String nomeClasse) {
		// A kept panel is returned whatever the current cache settings are.
		JPanel painel = paineis.get(nomeClasse);
		if (painel != null) {
			return painel;
		}
		try {
			// A missing class, no no-argument constructor, a constructor that throws, or a class
			// that is not a JPanel all become IllegalArgumentException.
			painel = (JPanel) Class.forName(nomeClasse).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException | ClassCastException e) {
			throw new IllegalArgumentException("Painel " + nomeClasse + " não pode ser criado", e);
		}
		// Checked only when the panel is created; later changes to the settings do not drop panels
		// already kept.
		if (fazCacheAoObter || classesGuardadas.contains(nomeClasse)) {
			paineis.put(nomeClasse, painel);
		}
		return painel;
	}

	/** Esquece os painéis guardados. */
	public synchronized void encerra() {
		// Only the panels are dropped; the cache flag and the classes given to fazCacheDe remain.
		paineis.clear();
	}
}
