package serpro.ppgd.irpf.gui.atividaderural;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.atividaderural.brasil.ApuracaoResultadoBrasil;
import serpro.ppgd.irpf.gui.Navegador;

/**
 * Aba Brasil da Apuração do Resultado da atividade rural: receita bruta, despesas e resultado I
 * (das receitas e despesas mensais), o prejuízo de anos anteriores, a opção pelo limite de 20% da
 * receita bruta e o resultado tributável que dela decorre. Só o prejuízo anterior, a opção e os
 * valores de venda para entrega futura são digitados; os demais são calculados.
 */
public class PainelAbaApuracaoResultadoBrasil extends PainelAbaApuracaoResultadoAb<ApuracaoResultadoBrasil> {

	private static final long serialVersionUID = 1L;

	private final JEditValor receitaBrutaTotal = new JEditValor();
	private final JEditValor despesaCusteio = new JEditValor();
	private final JEditValor resultadoI = new JEditValor();

	public PainelAbaApuracaoResultadoBrasil(final Navegador navegador) {
		super(navegador);
		// inicializar is called here rather than in the base constructor, because it needs
		// receitaBrutaTotal, despesaCusteio and resultadoI, which are only set once super returns.
		inicializar();
	}

	@Override
	void adicionarLinhasResultadoI(FormularioApuracao formulario) {
		resultadoI.setAceitaNumerosNegativos(true);
		formulario.adicionar("Receita bruta total (R$)", receitaBrutaTotal);
		formulario.adicionar("Despesas de custeio e investimentos (R$)", despesaCusteio);
		formulario.adicionar("Resultado I (R$)", resultadoI);
	}

	@Override
	ApuracaoResultadoBrasil getApuracao() {
		// This is read through the facade on every atualizarTela, so the tab follows whichever
		// declaration is open.
		return IRPFFacade.getInstancia().getAtividadeRural().getBrasil().getApuracaoResultado();
	}

	@Override
	void ligarResultadoI(ApuracaoResultadoBrasil apuracao) {
		receitaBrutaTotal.setInformacao(apuracao.getReceitaBrutaTotal());
		despesaCusteio.setInformacao(apuracao.getDespesaCusteio());
		resultadoI.setInformacao(apuracao.getResultadoI());
	}

	@Override
	public final String getNomeAba() {
		return "Brasil";
	}
}
