package serpro.ppgd.irpf.gui.rendavariavel;

import java.util.function.IntFunction;

import javax.swing.JComponent;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelListaFichaAb;
import serpro.ppgd.irpf.rendavariavel.ItemRendaVariavelDependente;

/**
 * Base das fichas de Renda Variável (Operações Comuns/Day-Trade e Fundos de Investimento
 * Imobiliário), em duas abas: Titular (os doze meses) e Dependentes (um item por dependente, cada
 * um com os seus doze meses). A apuração mês a mês é feita pelo modelo; os meses mostram os
 * valores calculados.
 */
public abstract class PainelDadosRendaVariavelAb<L extends PainelListaFichaAb<?>> extends PainelComAbasAb {

	private static final long serialVersionUID = 1L;

	// Atribuídos em criaAbas, chamado pelo construtor da superclasse: sem inicializador
	private PainelAbaMesesTitular titular;
	private L dependentes;

	protected PainelDadosRendaVariavelAb(String caminhoIcone) {
		super(caminhoIcone);
	}

	/** As páginas dos meses do titular, pelo número do mês. */
	protected abstract IntFunction<JComponent> criarPaginasMesesTitular(DeclaracaoIRPF declaracao);

	/** A lista dos dependentes, da aba Dependentes. */
	protected abstract L criarListaDependentes(DeclaracaoIRPF declaracao);

	@Override
	protected final void criaAbas() {
		DeclaracaoIRPF declaracao = IRPFFacade.getInstancia().getDeclaracao();
		titular = new PainelAbaMesesTitular(this, criarPaginasMesesTitular(declaracao));
		dependentes = criarListaDependentes(declaracao);
		getPainelAbas().addTab(PainelAbaMesesTitular.TITULO, titular);
		getPainelAbas().addTab(ItemRendaVariavelDependente.ABA_DEPENDENTES, dependentes);
	}

	@Override
	protected final String[] getTextos() {
		// Same order as the tabs added in criaAbas.
		return new String[] { PainelAbaMesesTitular.TITULO, ItemRendaVariavelDependente.ABA_DEPENDENTES };
	}

	/** A lista dos dependentes volta atualizada (sem os itens deixados em branco). */
	@Override
	public void antesDeExibir() {
		// dependentes is set only in criaAbas, so this needs the tabs to have been created.
		super.antesDeExibir();
		dependentes.atualizarModelo();
	}

	public PainelAbaMesesTitular getAbaTitular() {
		return titular;
	}

	public L getAbaDependentes() {
		return dependentes;
	}
}
