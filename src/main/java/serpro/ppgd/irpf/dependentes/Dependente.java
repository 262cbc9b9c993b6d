package serpro.ppgd.irpf.dependentes;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.EspacosNormalizadorObservador;
import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.irpf.contribuinte.ValidadorDataNascimento;
import serpro.ppgd.irpf.tabelas.TabelaCodigos;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Um dependente: tipo de dependência (código), nome, data de nascimento e CPF. A chave é o
 * número que os pagamentos e o arquivo da declaração usam para se referir a ele.
 */
public class Dependente extends ObjetoNegocio {

	public static final String FICHA = "Dependentes";

	private final Alfa chave = new Alfa(this, "Chave");
	/**
	 * The allowed codes come from the "tipo_dependente" table, read once when the object is built.
	 */
	private final Codigo codigo = new Codigo(this, "Tipo de dependente", TabelaCodigos.ler("tipo_dependente"));
	private final Alfa nome = new Alfa(this, "Nome");
	private final Data dataNascimento = new Data(this, "Data de nascimento");
	private final CPF cpfDependente = new CPF(this, "CPF");

	/** A declaração é a do dependente; os validadores que a consultam são ligados pela declaração. */
	public Dependente(DeclaracaoIRPF dec) {
		setFicha(FICHA);
		// Pairs the CPF field with the name field in the shared CacheNI instance.
		CacheNI.getInstancia().registrarNINome(cpfDependente, nome);
		nome.addObservador(new EspacosNormalizadorObservador());
		// All checks here are per field, with severity 3, and all four filled fields are required.
		// dec is not used in this constructor.
		codigo.addValidador(new ValidadorPreenchimento((byte) 3));
		nome.addValidador(new ValidadorPreenchimento((byte) 3));
		dataNascimento.addValidador(new ValidadorPreenchimento((byte) 3));
		dataNascimento.addValidador(new ValidadorDataNascimento((byte) 3));
		cpfDependente.addValidador(new ValidadorPreenchimento((byte) 3));
	}

	/** Vazio quando nada foi preenchido; a chave, dada pela coleção, não conta. */
	@Override
	public boolean isVazio() {
		return codigo.isVazio() && nome.isVazio() && dataNascimento.isVazio() && cpfDependente.isVazio();
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		// chave is left out of the pending fields because the collection assigns it, not the user.
		// An empty chave never raises a pending item.
		List<Informacao> campos = new ArrayList<Informacao>();
		campos.add(codigo);
		campos.add(nome);
		campos.add(dataNascimento);
		campos.add(cpfDependente);
		return campos;
	}

	/**
	 * Returns the unformatted text. Dependentes trims it and parses it as a number to pick the
	 * next chave.
	 */
	public String getChave() {
		return chave.naoFormatado();
	}

	public void setChave(String chave) {
		this.chave.setConteudo(chave);
	}

	public Codigo getCodigo() {
		return codigo;
	}

	public Alfa getNome() {
		return nome;
	}

	public Data getDataNascimento() {
		return dataNascimento;
	}

	public CPF getCpfDependente() {
		return cpfDependente;
	}
}
