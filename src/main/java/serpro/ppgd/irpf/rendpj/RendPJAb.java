package serpro.ppgd.irpf.rendpj;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.function.Supplier;

import classes.Mensagens;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.EspacosNormalizadorObservador;
import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Base dos rendimentos tributáveis recebidos de pessoa jurídica (RendPJTitular e
 * RendPJComExigibilidadeTitular, e os dos dependentes): a fonte pagadora (CPF/CNPJ e nome), a aba
 * em que o item é editado e os validadores comuns. Os nomes dos atributos são os nomes dos
 * elementos no arquivo da declaração.
 */
public abstract class RendPJAb extends ObjetoNegocio implements ObjetoFicha {

	private final NI niFontePagadora = new NI(this, "CPF/CNPJ da fonte pagadora");
	private final Alfa nomeFontePagadora = new Alfa(this, "Nome da fonte pagadora", 60);

	private transient String nomeAba;

	/** A fonte pagadora tem de ser preenchida; o nome tem os espaços normalizados e vai ao cache de nomes. */
	RendPJAb(String ficha, String aba) {
		setFicha(ficha);
		nomeAba = aba;
		// Severity 3 for both, so an empty CPF/CNPJ or name is reported as a pendency.
		niFontePagadora.addValidador(new ValidadorPreenchimento((byte) 3));
		nomeFontePagadora.addValidador(new ValidadorPreenchimento((byte) 3));
		nomeFontePagadora.addObservador(new EspacosNormalizadorObservador());
		// Done in the constructor, so every item of every subclass pairs its CPF/CNPJ with its
		// name in the cache.
		CacheNI.getInstancia().registrarNINome(niFontePagadora, nomeFontePagadora);
	}

	/**
	 * Recusa como fonte pagadora o CPF do declarante, dado por cpfDeclarante (sem máscara; null se a
	 * declaração não é mais conhecida). Usado pelos rendimentos do titular.
	 */
	final void recusarCpfDoDeclarante(Supplier<String> cpfDeclarante) {
		niFontePagadora.addValidador(new ValidadorDefault((byte) 3) {

			@Override
			public RetornoValidacao validarImplementado() {
				// An empty field is left to ValidadorPreenchimento, so it is not reported twice.
				if (getInformacao().isVazio()) {
					return null;
				}
				String cpf = cpfDeclarante.get();
				// A null CPF (declaration no longer reachable) skips the check. The comparison
				// uses unformatted text, so masks do not matter.
				if (cpf != null && getInformacao().naoFormatado().equals(cpf)) {
					return new RetornoValidacao(Mensagens.getMessage("ni_fonte_pagadora_igual_declarante"), getSeveridade());
				}
				return null;
			}
		});
	}

	/**
	 * Os validadores dos rendimentos dos dependentes: o CPF do dependente preenchido e de um
	 * dependente da declaração, e diferente do CPF/CNPJ da fonte pagadora.
	 */
	final void validarCpfDependente(CPF cpfDependente, WeakReference<DeclaracaoIRPF> declaracao) {
		cpfDependente.addValidador(new ValidadorPreenchimento((byte) 3));
		cpfDependente.addValidador(new ValidadorDefault((byte) 3) {

			@Override
			public RetornoValidacao validarImplementado() {
				DeclaracaoIRPF d = declaracao.get();
				// No message when the declaration is gone or the CPF is empty, the latter being
				// reported by ValidadorPreenchimento.
				if (d != null && !getInformacao().isVazio() && !d.getDependentes().isExisteCpf(getInformacao().naoFormatado())) {
					return new RetornoValidacao(Mensagens.getMessage("rendacm_dep_cpf_nao_existe"), getSeveridade());
				}
				return null;
			}
		});
		niFontePagadora.addValidador(new ValidadorDefault((byte) 3) {

			@Override
			public RetornoValidacao validarImplementado() {
				// The dependent's CPF is read at validation time, so later edits to it are taken
				// into account.
				if (!getInformacao().isVazio() && getInformacao().naoFormatado().equals(cpfDependente.naoFormatado())) {
					return new RetornoValidacao(Mensagens.getMessage("ni_fonte_pagadora_igual_dependente"), getSeveridade());
				}
				return null;
			}
		});
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		// These fields are appended after the parent's, and subclasses add theirs around them.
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

	// --- ObjetoFicha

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
