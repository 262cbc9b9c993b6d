package serpro.ppgd.negocio;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Objeto de negócio (ficha, quadro ou item) dono de campos Informacao. Seus observadores recebem
 * também as mudanças de cada um dos seus campos.
 */
public class ObjetoNegocio {

	/**
	 * null until setFicha. Informacao.getFicha passes it on.
	 */
	private String ficha;
	private final List<Observador> observadores = new ArrayList<Observador>();

	public ObjetoNegocio() {
	}

	public String getFicha() {
		return ficha;
	}

	public void setFicha(String ficha) {
		this.ficha = ficha;
	}

	// --- observadores

	public void addObservador(Observador o) {
		if (!observadores.contains(o)) {
			observadores.add(o);
		}
	}

	public void removeObservador(Observador o) {
		observadores.remove(o);
	}

	/** Remove os observadores que são instâncias de alguma das classes dadas. */
	public void removeObservadores(Class[] tipos) {
		Observador.removeInstancias(observadores, tipos);
	}

	protected void disparaObservadores(Object origem, String evento, Object antigo, Object novo) {
		// Iterates over a copy so observers can change the list while being notified.
		for (Observador o : new ArrayList<Observador>(observadores)) {
			o.notifica(origem, evento, antigo, novo);
		}
	}

	// --- pendências

	/** Os campos verificados por verificarPendencias; a lista devolvida pode ser alterada. */
	protected List<Informacao> recuperarListaCamposPendencia() {
		// A new empty list on each call. Subclasses return the fields they want checked.
		return new ArrayList<Informacao>();
	}

	/**
	 * Valida os campos de recuperarListaCamposPendencia e devolve uma pendência por falha. numItem
	 * é o número do item na lista exibida (1 em diante), ou -1 fora de lista.
	 */
	public List<Pendencia> verificarPendencias(int numItem) {
		List<Pendencia> pendencias = new ArrayList<Pendencia>();
		// Objects that are not an ObjetoFicha pass "" as the panel class.
		String classePainel = this instanceof ObjetoFicha ? ((ObjetoFicha) this).getClasseFicha() : "";
		for (Informacao campo : recuperarListaCamposPendencia()) {
			// validar also stores each field's result and fires PROP_VALIDO, so checking pending
			// issues changes what editors show.
			for (Object r : campo.validar().getLista()) {
				RetornoValidacao retorno = (RetornoValidacao) r;
				if (!retorno.isValido()) {
					pendencias.add(new Pendencia(campo, retorno, classePainel, numItem, getNomeAbaPendencias(campo)));
				}
			}
		}
		return pendencias;
	}

	/** A aba da ficha que mostra o campo da pendência (a do ObjetoFicha), ou null. */
	protected String getNomeAbaPendencias(Informacao campo) {
		return this instanceof ObjetoFicha ? ((ObjetoFicha) this).getNomeAba() : null;
	}

	// --- conteúdo

	/** Vazio quando todos os campos e objetos que contém estão vazios. */
	public boolean isVazio() {
		for (Object parte : getPartes()) {
			// Stops at the first filled part.
			if (parte instanceof Informacao ? !((Informacao) parte).isVazio() : !((ObjetoNegocio) parte).isVazio()) {
				return false;
			}
		}
		return true;
	}

	/** Limpa todos os campos e objetos que contém. */
	public void clear() {
		for (Object parte : getPartes()) {
			if (parte instanceof Informacao) {
				((Informacao) parte).clear();
			} else {
				((ObjetoNegocio) parte).clear();
			}
		}
	}

	/** Os campos Informacao e os ObjetoNegocio que o objeto contém (ver getPartesPorNome). */
	public List<Object> getPartes() {
		return new ArrayList<Object>(getPartesPorNome().values());
	}

	/**
	 * Os campos Informacao e os ObjetoNegocio guardados nos atributos (não transient) das
	 * subclasses, pelo nome do atributo, na ordem em que são declarados.
	 */
	public Map<String, Object> getPartesPorNome() {
		Map<String, Object> partes = new LinkedHashMap<String, Object>();
		List<Class<?>> classes = new ArrayList<Class<?>>();
		// Stops at ObjetoNegocio and Colecao, so their own attributes are never read. Fields
		// declared in subclasses of Colecao still are.
		for (Class<?> c = getClass(); c != ObjetoNegocio.class && c != Colecao.class; c = c.getSuperclass()) {
			// Inserted at the front, so superclass fields come before subclass fields.
			classes.add(0, c);
		}
		for (Class<?> c : classes) {
			for (Field f : c.getDeclaredFields()) {
				// The declared type decides. A field declared as Object is skipped even when it
				// holds an Informacao.
				if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())
						|| !(Informacao.class.isAssignableFrom(f.getType()) || ObjetoNegocio.class.isAssignableFrom(f.getType()))) {
					continue;
				}
				try {
					// Needed to read private attributes of the subclasses.
					f.setAccessible(true);
					Object valor = f.get(this);
					// Skips null fields and a field pointing to the object itself, so isVazio and
					// clear do not recurse on it.
					if (valor != null && valor != this) {
						partes.put(f.getName(), valor);
					}
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return partes;
	}
}
