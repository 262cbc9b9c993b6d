package serpro.ppgd.cacheni;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Properties;
import java.util.Set;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.negocio.util.UtilitariosArquivo;
import serpro.ppgd.negocio.util.Validador;

/**
 * Cache dos nomes já informados para cada NI (CPF ou CNPJ), usado para sugerir o nome quando o
 * NI é digitado de novo. Só registra e sugere enquanto ligado. Guardado em ~/.ppgd/cacheni.properties.
 */
public class CacheNI {

	/**
	 * Created on first use, under the class lock in getInstancia.
	 */
	private static CacheNI instancia;

	private final Properties nomes = new Properties();
	/**
	 * Starts off, so even with a loaded file nothing is recorded or suggested until
	 * setLigado(true).
	 */
	private boolean ligado;

	CacheNI() {
		File arquivo = getArquivo();
		if (arquivo.exists()) {
			// A read failure is only logged; entries read before the failure stay in the cache.
			try (InputStream in = new FileInputStream(arquivo)) {
				nomes.load(in);
			} catch (IOException e) {
				LogPPGD.erro("Cache de nomes ilegível: " + e.getMessage());
			}
		}
	}

	public static synchronized CacheNI getInstancia() {
		if (instancia == null) {
			instancia = new CacheNI();
		}
		return instancia;
	}

	static File getArquivo() {
		return new File(UtilitariosArquivo.getPathUsuario(), "cacheni.properties");
	}

	public boolean isLigado() {
		return ligado;
	}

	public void setLigado(boolean b) {
		ligado = b;
	}

	/** O nome guardado para o NI, ou null. */
	public String getNome(String ni) {
		return ligado ? nomes.getProperty(ni) : null;
	}

	public void salvar() throws IOException {
		// Rewrites the whole file. The folder must already exist, or FileOutputStream throws.
		try (OutputStream out = new FileOutputStream(getArquivo())) {
			nomes.store(out, null);
		}
	}

	/** Esvazia o cache, também em disco. */
	public void limparCache() throws IOException {
		// Clears the cache even while it is off.
		nomes.clear();
		salvar();
	}

	private void guarda(NI ni, Alfa nome, boolean sobrescreve) {
		// Stores only while on, and only for a valid, non-empty NI and a non-empty name. The key
		// is the unformatted NI and the name is trimmed.
		if (ligado && !ni.isVazio() && !nome.isVazio() && Validador.validarNI(ni.naoFormatado()) == null
				&& (sobrescreve || !nomes.containsKey(ni.naoFormatado()))) {
			nomes.setProperty(ni.naoFormatado(), nome.naoFormatado().trim());
		}
	}

	/**
	 * Liga o par de campos ao cache: o nome digitado é guardado para o NI, e um NI já conhecido
	 * preenche o nome ainda vazio.
	 */
	public void registrarNINome(final NI ni, final Alfa nome) {
		ni.addObservador(new Observador() {
			public void notifica(Object origem, String evento, Object antigo, Object novo) {
				String conhecido = getNome(ni.naoFormatado());
				// Fills only an empty name, never one the user typed. Nothing is filled while the
				// cache is off, because getNome then returns null.
				if (conhecido != null && nome.isVazio()) {
					nome.setConteudo(conhecido);
				}
			}
		});
		nome.addObservador(new Observador() {
			public void notifica(Object origem, String evento, Object antigo, Object novo) {
				// A name typed by the user always replaces the stored one.
				guarda(ni, nome, true);
			}
		});
	}

	/**
	 * Guarda os pares NI e nome de todos os objetos da declaração: em cada objeto, o primeiro NI e
	 * o primeiro texto cujo nome de campo fala em nome. sobrescreve diz se um nome já guardado
	 * dá lugar ao da declaração.
	 */
	public void importarNIs(ObjetoNegocio declaracao, boolean sobrescreve) {
		// Identity comparison means an object reached twice, even through a cycle, is visited
		// once.
		importa(declaracao, sobrescreve, Collections.newSetFromMap(new IdentityHashMap<ObjetoNegocio, Boolean>()));
	}

	private void importa(ObjetoNegocio objeto, boolean sobrescreve, Set<ObjetoNegocio> vistos) {
		if (!vistos.add(objeto)) {
			return;
		}
		NI ni = null;
		Alfa nome = null;
		for (Object parte : objeto.getPartes()) {
			if (parte instanceof NI) {
				// The first NI among the parts is kept, and later ones are ignored.
				ni = ni == null ? (NI) parte : ni;
			} else if (parte instanceof Alfa) {
				boolean ehNome = ((Alfa) parte).getNomeCampo().toLowerCase().contains("nome");
				nome = nome == null && ehNome ? (Alfa) parte : nome;
			} else if (parte instanceof ObjetoNegocio) {
				// Nested objects are imported before this object's own pair is stored.
				importa((ObjetoNegocio) parte, sobrescreve, vistos);
			}
		}
		if (ni != null && nome != null) {
			guarda(ni, nome, sobrescreve);
		}
		if (objeto instanceof Colecao) {
			for (Object item : ((Colecao<?>) objeto).itens()) {
				importa((ObjetoNegocio) item, sobrescreve, vistos);
			}
		}
	}
}
