package serpro.ppgd.irpf.rendpj;

import java.lang.ref.WeakReference;
import java.util.List;

import classes.Mensagens;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.irpf.EspacosNormalizadorObservador;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.irpf.ValorMonetario;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.util.Validador;

/**
 * Um rendimento tributável recebido de pessoa jurídica pelo titular: a fonte pagadora, o
 * rendimento, a contribuição previdenciária, o imposto retido e o 13º salário.
 */
public class RendPJTitular extends ObjetoNegocio implements ObjetoFicha {

	public static final String NOME_FICHA = "Rendimentos Tributáveis Recebidos de Pessoa Jurídica pelo Titular";
	/** Painel que edita os rendimentos de PJ (titular e dependentes). */
	static final String CLASSE_PAINEL = "serpro.ppgd.irpf.gui.rendpj.PainelDadosRendPJ";
	public static final String ABA_TITULAR = "Titular";
	public static final String ABA_DEPENDENTES = "Dependentes";

	private final NI niFontePagadora = new NI(this, "CPF/CNPJ da fonte pagadora");
	private final Alfa nomeFontePagadora = new Alfa(this, "Nome da fonte pagadora", 60);
	private final ValorMonetario rendRecebidoPJ = new ValorMonetario(this, "Rendimentos recebidos de pessoa jurídica");
	private final ValorMonetario contribuicaoPrevOficial = new ValorMonetario(this, "Contribuição previdenciária oficial");
	private final ValorMonetario impostoRetidoFonte = new ValorMonetario(this, "Imposto retido na fonte");
	private final ValorMonetario decimoTerceiro = new ValorMonetario(this, "13º salário");
	private final ValorMonetario irrfDecimoTerceiro = new ValorMonetario(this, "IRRF sobre o 13º salário");

	private transient WeakReference<IdentificadorDeclaracao> identificador;
	private transient String nomeAba;

	/** Rendimento do titular; o identificador dá o CPF que a fonte pagadora não pode ter. */
	public RendPJTitular(IdentificadorDeclaracao id) {
		this(NOME_FICHA, ABA_TITULAR);
		identificador = new WeakReference<IdentificadorDeclaracao>(id);
		niFontePagadora.addValidador(new ValidadorDefault((byte) 3) {

			@Override
			public RetornoValidacao validarImplementado() {
				IdentificadorDeclaracao idDec = identificador.get();
				if (idDec != null && !getInformacao().isVazio()
						&& getInformacao().naoFormatado().equals(idDec.getCpf().naoFormatado())) {
					return new RetornoValidacao(Mensagens.getMessage("ni_fonte_pagadora_igual_declarante"), getSeveridade());
				}
				return null;
			}
		});
	}

	/** Parte comum a titular e dependente. */
	RendPJTitular(String ficha, String aba) {
		setFicha(ficha);
		nomeAba = aba;
		niFontePagadora.addValidador(new ValidadorPreenchimento((byte) 3));
		nomeFontePagadora.addValidador(new ValidadorPreenchimento((byte) 3));
		nomeFontePagadora.addObservador(new EspacosNormalizadorObservador());
		CacheNI.getInstancia().registrarNINome(niFontePagadora, nomeFontePagadora);
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		List<Informacao> campos = super.recuperarListaCamposPendencia();
		campos.add(niFontePagadora);
		campos.add(nomeFontePagadora);
		campos.add(contribuicaoPrevOficial);
		return campos;
	}

	/** Falta o nome ou um CPF/CNPJ válido da fonte pagadora. */
	boolean isDadosIncompletos() {
		return niFontePagadora.isVazio() || Validador.validarNI(niFontePagadora.naoFormatado()) != null
				|| nomeFontePagadora.isVazio();
	}

	public NI getNIFontePagadora() {
		return niFontePagadora;
	}

	public Alfa getNomeFontePagadora() {
		return nomeFontePagadora;
	}

	public ValorMonetario getRendRecebidoPJ() {
		return rendRecebidoPJ;
	}

	public ValorMonetario getContribuicaoPrevOficial() {
		return contribuicaoPrevOficial;
	}

	public ValorMonetario getImpostoRetidoFonte() {
		return impostoRetidoFonte;
	}

	public ValorMonetario getDecimoTerceiro() {
		return decimoTerceiro;
	}

	public ValorMonetario getIrrfDecimoTerceiro() {
		return irrfDecimoTerceiro;
	}

	// --- ObjetoFicha

	@Override
	public String getClasseFicha() {
		return CLASSE_PAINEL;
	}

	@Override
	public String getTituloFichaDashboard() {
		return getFicha();
	}

	@Override
	public String getNomeAba() {
		return nomeAba;
	}

	@Override
	public void setNomeAba(String nomeAba) {
		this.nomeAba = nomeAba;
	}
}
