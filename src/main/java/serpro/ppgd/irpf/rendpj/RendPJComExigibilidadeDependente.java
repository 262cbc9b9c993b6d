package serpro.ppgd.irpf.rendpj;

import java.util.List;

import classes.Mensagens;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Um rendimento de PJ com exigibilidade suspensa recebido por um dependente: os dados do
 * rendimento do titular mais o CPF do dependente.
 */
public class RendPJComExigibilidadeDependente extends RendPJComExigibilidadeTitular {

	public static final String NOME_FICHA = "Rendimentos Tributáveis Recebidos de PJ pelos Dependentes (Imposto com Exigibilidade Suspensa)";

	private final CPF cpfDependente = new CPF(this, "CPF do dependente");

	public RendPJComExigibilidadeDependente(DeclaracaoIRPF dec) {
		super(dec, NOME_FICHA, RendPJTitular.ABA_DEPENDENTES);
		cpfDependente.addValidador(new ValidadorPreenchimento((byte) 3));
		cpfDependente.addValidador(new ValidadorDefault((byte) 3) {

			@Override
			public RetornoValidacao validarImplementado() {
				DeclaracaoIRPF d = declaracao.get();
				if (d != null && !getInformacao().isVazio() && !d.getDependentes().isExisteCpf(getInformacao().naoFormatado())) {
					return new RetornoValidacao(Mensagens.getMessage("rendacm_dep_cpf_nao_existe"), getSeveridade());
				}
				return null;
			}
		});
		getNIFontePagadora().addValidador(new ValidadorDefault((byte) 3) {

			@Override
			public RetornoValidacao validarImplementado() {
				if (!getInformacao().isVazio() && getInformacao().naoFormatado().equals(cpfDependente.naoFormatado())) {
					return new RetornoValidacao(Mensagens.getMessage("ni_fonte_pagadora_igual_dependente"), getSeveridade());
				}
				return null;
			}
		});
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		List<Informacao> campos = super.recuperarListaCamposPendencia();
		campos.add(0, cpfDependente);
		return campos;
	}

	public CPF getCpfDependente() {
		return cpfDependente;
	}
}
