package serpro.ppgd.irpf.rendpj;

import java.lang.ref.WeakReference;
import java.util.List;

import classes.Mensagens;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.EspacosNormalizadorObservador;
import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.irpf.ValorMonetario;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Um rendimento tributável recebido de PJ pelo titular cujo imposto tem a exigibilidade suspensa:
 * a fonte pagadora, o rendimento, a contribuição previdenciária, o imposto retido e o depósito
 * judicial do imposto.
 */
public class RendPJComExigibilidadeTitular extends ObjetoNegocio implements ObjetoFicha {

	public static final String NOME_FICHA = "Rendimentos Tributáveis Recebidos de PJ pelo Titular (Imposto com Exigibilidade Suspensa)";
	static final String CLASSE_PAINEL = "serpro.ppgd.irpf.gui.rendpjexigsuspensa.PainelDadosRendPJComExigibilidade";

	private final NI niFontePagadora = new NI(this, "CPF/CNPJ da fonte pagadora");
	private final Alfa nomeFontePagadora = new Alfa(this, "Nome da fonte pagadora", 60);
	private final ValorMonetario rendExigSuspensa = new ValorMonetario(this, "Rendimentos tributáveis com exigibilidade suspensa");
	private final ValorMonetario contribuicaoPrevOficial = new ValorMonetario(this, "Contribuição previdenciária oficial");
	private final ValorMonetario impostoRetidoFonte = new ValorMonetario(this, "Imposto retido na fonte");
	private final ValorMonetario depositoJudicial = new ValorMonetario(this, "Depósitos judiciais do imposto");

	protected final transient WeakReference<DeclaracaoIRPF> declaracao;
	private transient String nomeAba;

	public RendPJComExigibilidadeTitular(DeclaracaoIRPF dec) {
		this(dec, NOME_FICHA, RendPJTitular.ABA_TITULAR);
		niFontePagadora.addValidador(new ValidadorDefault((byte) 3) {

			@Override
			public RetornoValidacao validarImplementado() {
				DeclaracaoIRPF d = declaracao.get();
				if (d != null && !getInformacao().isVazio()
						&& getInformacao().naoFormatado().equals(d.getIdentificadorDeclaracao().getCpf().naoFormatado())) {
					return new RetornoValidacao(Mensagens.getMessage("ni_fonte_pagadora_igual_declarante"), getSeveridade());
				}
				return null;
			}
		});
	}

	/** Parte comum a titular e dependente. */
	RendPJComExigibilidadeTitular(DeclaracaoIRPF dec, String ficha, String aba) {
		declaracao = new WeakReference<DeclaracaoIRPF>(dec);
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
		return campos;
	}

	public NI getNIFontePagadora() {
		return niFontePagadora;
	}

	public Alfa getNomeFontePagadora() {
		return nomeFontePagadora;
	}

	public ValorMonetario getRendExigSuspensa() {
		return rendExigSuspensa;
	}

	public ValorMonetario getContribuicaoPrevOficial() {
		return contribuicaoPrevOficial;
	}

	public ValorMonetario getImpostoRetidoFonte() {
		return impostoRetidoFonte;
	}

	public ValorMonetario getDepositoJudicial() {
		return depositoJudicial;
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
