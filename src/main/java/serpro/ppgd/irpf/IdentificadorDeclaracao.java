/*
 * Holds the header of one saved declaration as framework fields owned by this object, with
 * defaults set in the constructor and required-field validators on CPF and name. The is* queries
 * read the unformatted content of the type and rectifying fields at call time and compare it with
 * the class constants, so their answers follow whatever those fields hold at that moment. The CPF
 * also serves as the key to the declaration's file, which IRPFFacade supplies. The pending-check
 * list adds CPF, name and declaration type to what the superclass provides.
 */
package serpro.ppgd.irpf;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import serpro.ppgd.irpf.contribuinte.Contribuinte;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Cabeçalho de uma declaração gravada: CPF (a chave), nome, tipo (ajuste, espólio ou saída;
 * completa ou simplificada; original ou retificadora) e indicadores de como foi feita.
 */
public class IdentificadorDeclaracao extends ObjetoNegocio {

	/**
	 * isAjuste, isEspolio and isSaida compare tipoDeclaracaoAES with these letters exactly, so
	 * empty or any other content makes all three return false.
	 */
	public static final String AJUSTE = "A";
	public static final String ESPOLIO = "E";
	public static final String SAIDA = "S";
	public static final String COMPLETA = "0";
	public static final String SIMPLIFICADA = "1";

	private final CPF cpf = new CPF(this, "CPF");
	private final Alfa nome = new Alfa(this, "Nome", 60);
	private final Alfa exercicio = new Alfa(this, "Exercício", 4);
	/** "A" ajuste anual, "E" espólio, "S" saída definitiva do país. */
	final Alfa tipoDeclaracaoAES = new Alfa(this, "Tipo de declaração AES", 1);
	/** "0" completa, "1" simplificada. */
	final Alfa tipoDeclaracao = new Alfa(this, "Tipo de declaração", 1);
	private final Logico declaracaoRetificadora = logico("Declaração retificadora");
	private final Alfa numReciboDecRetif = new Alfa(this, "Número do recibo da declaração anterior", 12);
	private final Logico enderecoDiferente = logico("Endereço diferente");
	/** Resultado do cálculo: "IAP" imposto a pagar, "IAR" a restituir, "SSI" sem saldo. */
	private final Alfa resultadoDeclaracao = new Alfa(this, "Resultado da declaração", 3);
	private final Data dataUltimoAcesso = new Data(this, "Data do último acesso");
	private final Alfa tpIniciada = new Alfa(this, "Forma de início", 1);
	private final Logico inNovaDeclaracao = logico("Nova declaração");
	private final Logico inPendencia = logico("Pendência");
	private final Logico prepreenchida = logico("Pré-preenchida");
	private final Logico inUtilizouRascunho = logico("Utilizou rascunho");
	private final Logico inUtilizouOnLine = logico("Utilizou on-line");
	private final Logico inUtilizouAPP = logico("Utilizou APP");
	private final Logico inUtilizouPGD = logico("Utilizou PGD");
	private final Logico inUtilizouAssistidaFontePagadora = logico("Utilizou assistida de fontes pagadoras");
	private final Logico inUtilizouAssistidaPlanoSaude = logico("Utilizou assistida de plano de saúde");
	private final Logico inUtilizouSalvarRecuperarOnLine = logico("Utilizou salvar e recuperar on-line");

	/**
	 * A new header starts as an original adjustment declaration, flagged as new and as made in
	 * PGD; the other fields stay empty until set.
	 */
	public IdentificadorDeclaracao() {
		// O CPF e o nome são editados na ficha Identificação do Contribuinte.
		setFicha(Contribuinte.FICHA);
		cpf.addValidador(new ValidadorPreenchimento((byte) 3));
		nome.addValidador(new ValidadorPreenchimento((byte) 3));
		tipoDeclaracaoAES.setConteudo(AJUSTE);
		declaracaoRetificadora.setConteudo(Logico.NAO);
		inNovaDeclaracao.setConteudo(Logico.SIM);
		inUtilizouPGD.setConteudo(Logico.SIM);
	}

	/**
	 * Creates a yes/no field owned by this object, with the SIM and NAO options and their labels.
	 * Field initializers call it, so it runs before the constructor body that sets the defaults.
	 */
	private Logico logico(String nomeCampo) {
		Logico l = new Logico(this, nomeCampo);
		l.addOpcao(Logico.SIM, Logico.LABEL_SIM);
		l.addOpcao(Logico.NAO, Logico.LABEL_NAO);
		return l;
	}

	/** O CPF (obrigatório e válido), o nome e o tipo de declaração geram pendências. */
	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		// Appends to the list returned by the superclass, so the superclass's fields come before
		// CPF, name and declaration type.
		List<Informacao> campos = super.recuperarListaCamposPendencia();
		campos.add(cpf);
		campos.add(nome);
		campos.add(tipoDeclaracao);
		return campos;
	}

	public boolean isAjuste() {
		return AJUSTE.equals(tipoDeclaracaoAES.naoFormatado());
	}

	public boolean isEspolio() {
		return ESPOLIO.equals(tipoDeclaracaoAES.naoFormatado());
	}

	public boolean isSaida() {
		return SAIDA.equals(tipoDeclaracaoAES.naoFormatado());
	}

	/** Completa, a menos que se tenha escolhido a simplificada. */
	public boolean isCompleta() {
		// Only "1" makes this false; "0", empty or any other content gives true.
		return !SIMPLIFICADA.equals(tipoDeclaracao.naoFormatado());
	}

	public boolean isRetificadora() {
		return Logico.SIM.equals(declaracaoRetificadora.naoFormatado());
	}

	public boolean isOriginal() {
		// This is the negation of isRetificadora, so anything other than Logico.SIM in the
		// rectifying field, empty included, counts as original.
		return !isRetificadora();
	}

	/** O arquivo em que a declaração deste CPF é gravada. */
	public File getPathArquivo() {
		// The path follows the unformatted CPF at call time, so changing the CPF changes which
		// file this returns.
		return IRPFFacade.getArquivoDeclaracao(cpf.naoFormatado());
	}

	public URL getPathArquivoAsURL() throws MalformedURLException {
		// Converts the file to a URL by way of a URI; the checked exception comes from URI.toURL.
		return getPathArquivo().toURI().toURL();
	}

	/**
	 * This getter and those below return the field objects themselves, so values set through them
	 * change this header directly.
	 */
	public CPF getCpf() {
		return cpf;
	}

	public Alfa getNome() {
		return nome;
	}

	public Alfa getExercicio() {
		return exercicio;
	}

	public Alfa getTipoDeclaracaoAES() {
		return tipoDeclaracaoAES;
	}

	public Alfa getTipoDeclaracao() {
		return tipoDeclaracao;
	}

	public Logico getDeclaracaoRetificadora() {
		return declaracaoRetificadora;
	}

	public Alfa getNumReciboDecRetif() {
		return numReciboDecRetif;
	}

	public Logico getEnderecoDiferente() {
		return enderecoDiferente;
	}

	public Alfa getResultadoDeclaracao() {
		return resultadoDeclaracao;
	}

	public Data getDataUltimoAcesso() {
		return dataUltimoAcesso;
	}

	public Alfa getTpIniciada() {
		return tpIniciada;
	}

	public Logico getInNovaDeclaracao() {
		return inNovaDeclaracao;
	}

	public Logico getInPendencia() {
		return inPendencia;
	}

	public Logico getPrepreenchida() {
		return prepreenchida;
	}

	public Logico getInUtilizouRascunho() {
		return inUtilizouRascunho;
	}

	public Logico getInUtilizouOnLine() {
		return inUtilizouOnLine;
	}

	public Logico getInUtilizouAPP() {
		return inUtilizouAPP;
	}

	public Logico getInUtilizouPGD() {
		return inUtilizouPGD;
	}

	public Logico getInUtilizouAssistidaFontePagadora() {
		return inUtilizouAssistidaFontePagadora;
	}

	public Logico getInUtilizouAssistidaPlanoSaude() {
		return inUtilizouAssistidaPlanoSaude;
	}

	public Logico getInUtilizouSalvarRecuperarOnLine() {
		return inUtilizouSalvarRecuperarOnLine;
	}
}
