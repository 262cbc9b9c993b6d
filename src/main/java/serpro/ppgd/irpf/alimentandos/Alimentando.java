package serpro.ppgd.irpf.alimentandos;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.EspacosNormalizadorObservador;
import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.irpf.contribuinte.ValidadorDataNascimento;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Um alimentando (beneficiário de pensão alimentícia): nome, nascimento, CPF e se reside no
 * Brasil ou no exterior. Os pagamentos e os quadros de pensão se referem a ele pelo nome; o
 * arquivo da declaração, pela chave.
 */
public class Alimentando extends ObjetoNegocio {

	public static final String FICHA = "Alimentandos";
	/** Conteúdo de residente. */
	public static final String RESIDENTE_BRASIL = "0";
	public static final String RESIDENTE_EXTERIOR = "1";

	private final Alfa chave = new Alfa(this, "Chave");
	private final Alfa nome = new Alfa(this, "Nome");
	private final Data dtNascimento = new Data(this, "Data de nascimento");
	private final CPF cpf = new CPF(this, "CPF");
	private final Logico residente = new Logico(this, "Residência");

	/** A declaração é a do alimentando; os validadores que a consultam são ligados pela declaração. */
	public Alimentando(DeclaracaoIRPF dec) {
		setFicha(FICHA);
		// The stored content is RESIDENTE_BRASIL or RESIDENTE_EXTERIOR; the labels are what the
		// user sees.
		residente.addOpcao(RESIDENTE_BRASIL, "Brasil");
		residente.addOpcao(RESIDENTE_EXTERIOR, "Exterior");
		// Ties the CPF to the name field in the shared CacheNI instance.
		CacheNI.getInstancia().registrarNINome(cpf, nome);
		nome.addObservador(new EspacosNormalizadorObservador());
		nome.addValidador(new ValidadorPreenchimento((byte) 3));
		dtNascimento.addValidador(new ValidadorDataNascimento((byte) 3));
	}

	/** Vazio quando nada foi preenchido; a chave, dada pela coleção, não conta. */
	@Override
	public boolean isVazio() {
		return nome.isVazio() && dtNascimento.isVazio() && cpf.isVazio() && residente.isVazio();
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		// cpf is listed even though no validator is attached here. residente and chave are not
		// listed.
		List<Informacao> campos = new ArrayList<Informacao>();
		campos.add(nome);
		campos.add(dtNascimento);
		campos.add(cpf);
		return campos;
	}

	public String getChave() {
		return chave.naoFormatado();
	}

	public void setChave(String chave) {
		// Changing the key leaves the name untouched, and payments and quadros use the name to
		// refer to this alimentando.
		this.chave.setConteudo(chave);
	}

	public Alfa getNome() {
		return nome;
	}

	public Data getDtNascimento() {
		return dtNascimento;
	}

	public CPF getCpf() {
		return cpf;
	}

	public Logico getResidente() {
		return residente;
	}
}
