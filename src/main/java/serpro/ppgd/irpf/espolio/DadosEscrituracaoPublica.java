/*
 * Groups the fields of the public deed of inventory and partition under the Espólio form name:
 * notary CNPJ and name, book, pages, municipality, state code and signing date. The constructor
 * only sets that form name. Its pendency list is every part registered on the object.
 */
package serpro.ppgd.irpf.espolio;

import java.util.ArrayList;
import java.util.List;

import classes.ListasBeneficiario;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CNPJ;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Dados da escritura pública de inventário e partilha (espólio sem processo judicial): cartório,
 * livro, folhas, local e data da lavratura. Os validadores são ligados pelo Espolio.
 */
public class DadosEscrituracaoPublica extends ObjetoNegocio {

	private final CNPJ cnpjCartorio = new CNPJ(this, "CNPJ do cartório");
	private final Alfa nome = new Alfa(this, "Nome do cartório");
	private final Alfa livro = new Alfa(this, "Livro");
	private final Alfa folhas = new Alfa(this, "Folhas");
	private final Alfa municipio = new Alfa(this, "Município do cartório");
	/**
	 * The state codes come from ListasBeneficiario table 1, the same source Espolio uses for the
	 * state of the court district.
	 */
	private final Codigo uf = new Codigo(this, "UF do cartório", ListasBeneficiario.obterTabela(1));
	private final Data dataLavratura = new Data(this, "Data da lavratura");

	public DadosEscrituracaoPublica() {
		setFicha(Espolio.FICHA);
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		List<Informacao> campos = new ArrayList<Informacao>();
		// This cast is unchecked, so any registered part that is not an Informacao would throw
		// ClassCastException. Espolio filters the same list with instanceof instead.
		for (Object parte : getPartes()) {
			campos.add((Informacao) parte);
		}
		return campos;
	}

	public CNPJ getCnpjCartorio() {
		return cnpjCartorio;
	}

	public Alfa getNome() {
		return nome;
	}

	public Alfa getLivro() {
		return livro;
	}

	public Alfa getFolhas() {
		return folhas;
	}

	public Alfa getMunicipio() {
		return municipio;
	}

	public Codigo getUf() {
		return uf;
	}

	public Data getDataLavratura() {
		return dataLavratura;
	}
}
