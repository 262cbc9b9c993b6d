package serpro.ppgd.irpf.bens;

import java.util.List;

import serpro.ppgd.irpf.ItemSituacaoPatrimonial;
import serpro.ppgd.irpf.tabelas.TabelaCodigos;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Informacao;

/**
 * Um bem ou direito: código, país onde está, discriminação e a situação em 31/12 do ano anterior
 * e do ano-calendário (ver ItemSituacaoPatrimonial).
 */
public class Bem extends ItemSituacaoPatrimonial {

	public static final String FICHA = "Bens e Direitos";

	private final Codigo pais = new Codigo(this, "Localização (país)", TabelaCodigos.ler("pais"));

	public Bem() {
		super(FICHA, "tipo_bem");
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		// Inserting at index 1 needs the superclass list to be modifiable and to hold at least one
		// field; otherwise add throws.
		List<Informacao> campos = super.recuperarListaCamposPendencia();
		// O país vem logo depois do código.
		campos.add(1, pais);
		return campos;
	}

	public Codigo getPais() {
		return pais;
	}
}
