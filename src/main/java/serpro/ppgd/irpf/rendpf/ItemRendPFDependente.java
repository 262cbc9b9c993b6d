/*
 * One dependant's income record. It adds the dependant's CPF to the shared monthly structure and
 * makes it required. It checks the CPF against the declaration's list of dependants. It writes the
 * CPF on every entry, both when an entry is created and whenever the CPF changes.
 */
package serpro.ppgd.irpf.rendpf;

import java.lang.ref.WeakReference;
import java.util.List;

import classes.Mensagens;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Os rendimentos recebidos de pessoa física e do exterior por um dependente, identificado pelo
 * CPF, que deve estar cadastrado na ficha Dependentes.
 */
public class ItemRendPFDependente extends RendimentosPF {

	public static final String NOME_FICHA = "Rendimentos Tributáveis Recebidos de PF e do Exterior pelos Dependentes";

	private final CPF cpf = new CPF(this, "CPF do dependente");

	private final transient WeakReference<DeclaracaoIRPF> declaracao;

	public ItemRendPFDependente(DeclaracaoIRPF dec) {
		super(NOME_FICHA, ABA_DEPENDENTES);
		declaracao = new WeakReference<DeclaracaoIRPF>(dec);
		cpf.addValidador(new ValidadorPreenchimento((byte) 3));
		cpf.addValidador(new ValidadorDefault((byte) 3) {

			@Override
			public RetornoValidacao validarImplementado() {
				DeclaracaoIRPF d = declaracao.get();
				// No error is raised when the declaration is no longer held, when the CPF is empty
				// (the required-field validator reports that) or when a dependant has this CPF.
				if (d != null && !getInformacao().isVazio() && !d.getDependentes().isExisteCpf(getInformacao().naoFormatado())) {
					return new RetornoValidacao(Mensagens.getMessage("rendacm_dep_cpf_nao_existe"), getSeveridade());
				}
				return null;
			}
		});
		// Os lançamentos guardam o CPF de quem recebeu: acompanham a troca do CPF do dependente.
		cpf.addObservador(new Observador() {

			@Override
			public void notifica(Object origem, String evento, Object valorAntigo, Object valorNovo) {
				// All twelve months are rewritten on every change, so no entry keeps an old CPF.
				for (int mes = 1; mes <= 12; mes++) {
					for (Conta conta : getContasAno().getMes(mes).itens()) {
						conta.getCpfContribuinte().setConteudo(cpf.naoFormatado());
					}
				}
			}
		});
	}

	@Override
	String getCpfContribuinteContas() {
		// Read when a new entry is created, so the entry gets the CPF as it is at that moment.
		return cpf.naoFormatado();
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		List<Informacao> campos = super.recuperarListaCamposPendencia();
		campos.add(cpf);
		return campos;
	}

	public CPF getCpf() {
		return cpf;
	}
}
