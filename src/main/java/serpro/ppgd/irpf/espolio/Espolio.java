/*
 * Models the Espólio form: year of death, the executor's name, CPF and address, a flag choosing
 * partition by court case or by public deed, the court-case fields, a nested deed object and the
 * spouse fields. The constructor keeps the declaration weakly and builds the first and last day of
 * the base year as Data values. It then hangs validator objects on the fields, passing this form
 * to every one of them. verificarPendencias gathers pendencies from this form and from the deed
 * only when the declaration is an espólio one or the form holds data.
 */
package serpro.ppgd.irpf.espolio;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import classes.ListasBeneficiario;

import serpro.ppgd.irpf.AnoFormatoObservador;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.EspacosNormalizadorObservador;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Pendencia;

/**
 * Ficha Espólio: ano do óbito, inventariante, o processo judicial ou a escritura pública da
 * partilha e a situação do cônjuge. Cria os validadores do pacote, que leem os atributos de
 * pacote abaixo.
 */
public class Espolio extends ObjetoNegocio {

	/**
	 * DadosEscrituracaoPublica sets this same form name in its own constructor.
	 */
	public static final String FICHA = "Espólio";

	/** A declaração, lida pelos validadores. */
	final transient WeakReference<DeclaracaoIRPF> weakDec;

	private final Alfa anoObito = new Alfa(this, "Ano do óbito", 4);
	private final Alfa nomeInventariante = new Alfa(this, "Nome do inventariante");
	private final CPF cpfInventariante = new CPF(this, "CPF do inventariante");
	private final Alfa endInventariante = new Alfa(this, "Endereço do inventariante");
	/** Logico.SIM: partilha por processo judicial; Logico.NAO: por escritura pública. */
	final Alfa tipoJudicial = new Alfa(this, "Partilha por processo judicial", 1);

	// processo judicial
	private final Alfa numProcessoJudicial = new Alfa(this, "Número do processo judicial");
	private final Alfa idVaraCivil = new Alfa(this, "Identificação da vara cível");
	private final Alfa comarca = new Alfa(this, "Comarca");
	private final Codigo uf = new Codigo(this, "UF da comarca", ListasBeneficiario.obterTabela(1));
	private final Data dtDecisaoJud = new Data(this, "Data da decisão judicial da partilha");
	private final Data dtTransito = new Data(this, "Data do trânsito em julgado");

	// escritura pública
	final DadosEscrituracaoPublica escrituracaoPublica = new DadosEscrituracaoPublica();

	// cônjuge
	private final Logico morteAmbosConjuges = simNao("Falecimento de ambos os cônjuges");
	final Logico inventarioConjunto = simNao("Inventário conjunto");
	private final Logico conjugeMeeiro = simNao("Cônjuge meeiro");
	private final Alfa nomeConjugeCompanheiro = new Alfa(this, "Nome do cônjuge ou companheiro(a)");

	public Espolio(DeclaracaoIRPF dec) {
		// A weak reference lets the declaration be collected while this form and its validators
		// still exist. Readers must therefore handle get() returning null, as verificarPendencias
		// does.
		this.weakDec = new WeakReference<DeclaracaoIRPF>(dec);
		setFicha(FICHA);
		nomeInventariante.addObservador(new EspacosNormalizadorObservador());

		// As datas da partilha devem estar no ano-calendário.
		Data inicioAnoBase = new Data();
		// Data content is day and month followed by the year, with no separators. "0101" plus the
		// base year is 1 January, and "3112" plus it is 31 December. These two objects are built
		// once and shared by both date-range validators below.
		inicioAnoBase.setConteudo("0101" + ConstantesGlobais.ANO_BASE);
		Data fimAnoBase = new Data();
		fimAnoBase.setConteudo("3112" + ConstantesGlobais.ANO_BASE);

		// Ano de dois dígitos vira quatro, sem passar do ano-calendário: 75 é 1975, 7 é 2007.
		anoObito.addObservador(new AnoFormatoObservador(ConstantesGlobais.ANO_BASE));
		anoObito.addValidador(new ValidaAnoObito(this, (byte) 3));

		// mensagem null: a padrão, que nomeia o campo
		cpfInventariante.addValidador(new ValidaCpfInventariante(this, (byte) 3, null));
		cpfInventariante.addValidador(new ValidaCpfInventarianteIgualContribuinte(this, (byte) 3));
		nomeInventariante.addValidador(new ValidaNomeEnderecoInventariante(this, (byte) 3, null));
		endInventariante.addValidador(new ValidaNomeEnderecoInventariante(this, (byte) 3, null));

		// All court-case fields share one validator kind and all deed fields share another. The
		// same Espolio instance is handed to each of them, so every one can read this form's
		// tipoJudicial flag.
		numProcessoJudicial.addValidador(new ValidaJudicialSuper(this, (byte) 3));
		idVaraCivil.addValidador(new ValidaJudicialSuper(this, (byte) 3));
		idVaraCivil.addValidador(new ValidaJudicialLimite(this, (byte) 3, 4));
		comarca.addValidador(new ValidaJudicialSuper(this, (byte) 3));
		uf.addValidador(new ValidaJudicialSuper(this, (byte) 3));
		dtDecisaoJud.addValidador(new ValidaJudicialSuper(this, (byte) 3));
		dtDecisaoJud.addValidador(new ValidaDataDecisaoJud(this, (byte) 3, inicioAnoBase, fimAnoBase));
		// The transit date gets no ValidaJudicialSuper. It is checked only by its own two
		// validators.
		dtTransito.addValidador(new ValidaDataTransitoAnterior(this, (byte) 3));
		dtTransito.addValidador(new ValidaDataTransitoPresente(this, (byte) 3));

		// These fields belong to the nested deed object, yet their validators receive this form,
		// not the deed.
		escrituracaoPublica.getCnpjCartorio().addValidador(new ValidaNaoJudicial(this, (byte) 3));
		escrituracaoPublica.getNome().addValidador(new ValidaNaoJudicial(this, (byte) 3));
		escrituracaoPublica.getLivro().addValidador(new ValidaNaoJudicial(this, (byte) 3));
		escrituracaoPublica.getFolhas().addValidador(new ValidaNaoJudicial(this, (byte) 3));
		escrituracaoPublica.getMunicipio().addValidador(new ValidaNaoJudicial(this, (byte) 3));
		escrituracaoPublica.getUf().addValidador(new ValidaNaoJudicial(this, (byte) 3));
		escrituracaoPublica.getDataLavratura().addValidador(new ValidaNaoJudicial(this, (byte) 3));
		// The deed date is bounded by the same two base-year Data objects as the court decision
		// date.
		escrituracaoPublica.getDataLavratura().addValidador(
				new ValidaDataEscrituracaoPublica(this, (byte) 3, inicioAnoBase, fimAnoBase));

		// Of the spouse fields, only the name has a validator. morteAmbosConjuges,
		// inventarioConjunto and conjugeMeeiro have none.
		nomeConjugeCompanheiro.addValidador(new ValidaInventarioConjunto(this, (byte) 3));
	}

	/**
	 * Builds a yes/no field owned by this form, with Logico.SIM and Logico.NAO as options and
	 * their standard labels. It is called from field initialisers, which run before the
	 * constructor body.
	 */
	private Logico simNao(String nomeCampo) {
		Logico l = new Logico(this, nomeCampo);
		l.addOpcao(Logico.SIM, Logico.LABEL_SIM);
		l.addOpcao(Logico.NAO, Logico.LABEL_NAO);
		return l;
	}

	/**
	 * As pendências da ficha e da escritura pública, na declaração de espólio ou quando a ficha
	 * foi preenchida (espólio em declaração de ajuste).
	 */
	@Override
	public List<Pendencia> verificarPendencias(int numItem) {
		List<Pendencia> pendencias = new ArrayList<Pendencia>();
		DeclaracaoIRPF dec = weakDec.get();
		// A declaration that has been collected, or one with no identifier, counts as not espólio.
		// In that case only a form holding data is checked.
		boolean declaracaoEspolio = dec != null && dec.getIdentificadorDeclaracao() != null
				&& dec.getIdentificadorDeclaracao().isEspolio();
		// When neither condition holds, the list stays empty, so a blank form in another kind of
		// declaration reports nothing.
		if (declaracaoEspolio || !isVazio()) {
			pendencias.addAll(super.verificarPendencias(numItem));
			// The deed's pendencies are appended after this form's own, under the same item
			// number.
			pendencias.addAll(escrituracaoPublica.verificarPendencias(numItem));
		}
		return pendencias;
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		List<Informacao> campos = new ArrayList<Informacao>();
		// Unlike the deed class, this filters with instanceof, so parts that are not Informacao
		// are skipped rather than cast.
		for (Object parte : getPartes()) {
			if (parte instanceof Informacao) {
				campos.add((Informacao) parte);
			}
		}
		return campos;
	}

	public Alfa getAnoObito() {
		return anoObito;
	}

	public Alfa getNomeInventariante() {
		return nomeInventariante;
	}

	public CPF getCpfInventariante() {
		return cpfInventariante;
	}

	public Alfa getEndInventariante() {
		return endInventariante;
	}

	public Alfa getTipoJudicial() {
		return tipoJudicial;
	}

	public Alfa getNumProcessoJudicial() {
		return numProcessoJudicial;
	}

	public Alfa getIdVaraCivil() {
		return idVaraCivil;
	}

	public Alfa getComarca() {
		return comarca;
	}

	public Codigo getUf() {
		return uf;
	}

	public Data getDtDecisaoJud() {
		return dtDecisaoJud;
	}

	public Data getDtTransito() {
		return dtTransito;
	}

	/**
	 * Returns the live nested deed object. Its fields already carry the validators attached in
	 * this form's constructor.
	 */
	public DadosEscrituracaoPublica getEscrituracaoPublica() {
		return escrituracaoPublica;
	}

	public Logico getMorteAmbosConjuges() {
		return morteAmbosConjuges;
	}

	public Logico getInventarioConjunto() {
		return inventarioConjunto;
	}

	public Logico getConjugeMeeiro() {
		return conjugeMeeiro;
	}

	public Alfa getNomeConjugeCompanheiro() {
		return nomeConjugeCompanheiro;
	}
}
