/*
 * Checks the NI-to-name cache. It learns a name when a name field registered together with a CNPJ
 * field is filled, and it fills the name of another registered pair when the same CNPJ is typed
 * there. The learned name persists under user.home across instances until limparCache. The second
 * test shows that registering fields while the cache is off learns nothing, even after the cache
 * is turned on.
 */
package serpro.ppgd.cacheni;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CNPJ;

/**
 * O cache de nomes por NI: aprende com os campos, sugere, grava, relê e limpa.
 */
class CacheNITest {

	@TempDir
	Path home;
	private String homeOriginal;

	@BeforeEach
	void usaPastaTemporaria() {
		homeOriginal = System.getProperty("user.home");
		// Pointing user.home at a temporary folder means salvar and the fresh instances read and
		// write only there.
		System.setProperty("user.home", home.toString());
	}

	@AfterEach
	void restaura() {
		System.setProperty("user.home", homeOriginal);
	}

	@Test
	void guardaNomeDigitadoSugereGravaERele() throws Exception {
		CacheNI cache = new CacheNI();
		cache.setLigado(true);
		CNPJ cnpj = new CNPJ(null, "CNPJ");
		Alfa nome = new Alfa(null, "Nome da fonte pagadora");
		cache.registrarNINome(cnpj, nome);
		// The CNPJ is typed formatted here and unformatted below, and both resolve to the same
		// entry.
		cnpj.setConteudo("11.222.333/0001-81");
		nome.setConteudo("Empresa Exemplo");

		CNPJ outroCnpj = new CNPJ(null, "CNPJ");
		Alfa outroNome = new Alfa(null, "Nome");
		cache.registrarNINome(outroCnpj, outroNome);
		outroCnpj.setConteudo("11222333000181");
		assertEquals("Empresa Exemplo", outroNome.naoFormatado());

		cache.salvar();
		CacheNI relido = new CacheNI();
		relido.setLigado(true);
		assertEquals("Empresa Exemplo", relido.getNome("11222333000181"));
		relido.limparCache();
		assertNull(new CacheNI().getNome("11222333000181"));
	}

	@Test
	void desligadoNaoAprendeNemSugere() {
		CacheNI cache = new CacheNI();
		CNPJ cnpj = new CNPJ(null, "CNPJ");
		Alfa nome = new Alfa(null, "Nome");
		cache.registrarNINome(cnpj, nome);
		cnpj.setConteudo("11222333000181");
		nome.setConteudo("Empresa Exemplo");
		cache.setLigado(true);
		assertNull(cache.getNome("11222333000181"));
	}
}
