/*
 * Holds one heir or co-owner of an estate, with a CPF/CNPJ field and a name field, assigned to the
 * "Herdeiros e Meeiro" form. The constructor registers the pair with CacheNI, normalizes spaces in
 * the name and adds a fill-in validator of severity 3 to both fields. Both fields are also listed
 * for the pendency check.
 */
package serpro.ppgd.irpf.herdeiros;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.irpf.EspacosNormalizadorObservador;
import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Um herdeiro ou meeiro do espólio: CPF ou CNPJ e nome.
 */
public class Herdeiro extends ObjetoNegocio {

	public static final String FICHA = "Herdeiros e Meeiro";

	private final NI niHerdeiro = new NI(this, "CPF/CNPJ do herdeiro ou meeiro");
	private final Alfa nome = new Alfa(this, "Nome do herdeiro ou meeiro");

	public Herdeiro() {
		setFicha(FICHA);
		CacheNI.getInstancia().registrarNINome(niHerdeiro, nome);
		nome.addObservador(new EspacosNormalizadorObservador());
		niHerdeiro.addValidador(new ValidadorPreenchimento((byte) 3));
		nome.addValidador(new ValidadorPreenchimento((byte) 3));
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		List<Informacao> campos = new ArrayList<Informacao>();
		campos.add(niHerdeiro);
		campos.add(nome);
		return campos;
	}

	public NI getNiHerdeiro() {
		return niHerdeiro;
	}

	public Alfa getNome() {
		return nome;
	}
}
