/*
 * Fills a read-only summary grid with exempt and exclusively taxed income, assets and debts, and
 * taxes computed outside the annual adjustment. Income, asset and debt values come from the model
 * matching the completa flag. The separate taxes come from the summary's OutrasInformacoes, apart
 * from the cash foreign-currency gains tax, which comes from CalculoImposto. The base class
 * rebuilds this grid only when the form of taxation changes.
 */
package serpro.ppgd.irpf.gui.resumo;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.GradeCampos;
import serpro.ppgd.irpf.resumo.Modelo;
import serpro.ppgd.irpf.resumo.OutrasInformacoes;

/**
 * Ficha Outras Informações (resumo): rendimentos isentos e de tributação exclusiva, bens e
 * dívidas nos dois anos, e os impostos apurados fora do ajuste anual (ganhos de capital, moeda
 * estrangeira, renda variável). Os valores são os do cálculo, só exibidos.
 */
public class PainelResumoOutrasInformacoes extends PainelValoresResumoAb {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Outras Informações";

	public PainelResumoOutrasInformacoes() {
		super();
	}

	public PainelResumoOutrasInformacoes(DeclaracaoIRPF declaracao) {
		super(declaracao);
	}

	@Override
	protected void montar(GradeCampos quadro, DeclaracaoIRPF declaracao, boolean completa) {
		// Both models share the Modelo type, so the lines below call the same getters whichever
		// form is active.
		Modelo m = completa ? declaracao.getModeloCompleta() : declaracao.getModeloSimplificada();
		OutrasInformacoes outras = declaracao.getResumo().getOutrasInformacoes();
		valor(quadro, "Rendimentos isentos e não tributáveis", m.getRendIsentosNaoTributaveis());
		valor(quadro, "Rendimentos sujeitos à tributação exclusiva/definitiva", m.getRendSujeitoTribExclusiva());
		// Asset and debt labels come from each field's own getNomeCampo rather than fixed text, so
		// the year wording is set by the model's fields.
		valor(quadro, m.getBensDireitosExercicioAnterior().getNomeCampo(), m.getBensDireitosExercicioAnterior());
		valor(quadro, m.getBensDireitosExercicioAtual().getNomeCampo(), m.getBensDireitosExercicioAtual());
		valor(quadro, m.getDividasExercicioAnterior().getNomeCampo(), m.getDividasExercicioAnterior());
		valor(quadro, m.getDividasExercicioAtual().getNomeCampo(), m.getDividasExercicioAtual());
		quadro.adicionarTexto("Impostos apurados fora do ajuste anual", true);
		valor(quadro, "Imposto devido sobre ganhos de capital", outras.getImpostoDevidoGCAP());
		valor(quadro, "Imposto diferido dos ganhos de capital", outras.getImpostoDiferidoGCAP());
		valor(quadro, "Imposto devido sobre ganhos de capital em moeda estrangeira", outras.getImpostoDevidoGCME());
		// This one tax is read from CalculoImposto instead of OutrasInformacoes.
		valor(quadro, "Imposto devido sobre ganhos de capital em moeda estrangeira em espécie",
				declaracao.getResumo().getCalculoImposto().getImpostoEspecie());
		valor(quadro, "Imposto devido sobre ganhos líquidos em renda variável", outras.getImpostoDevidoRendaVariavel());
		valor(quadro, "Total das doações a partidos políticos e candidatos", outras.getTotalDoacoesCampanhasEleitorais());
	}

	@Override
	protected String getCaminhoIcone() {
		// Read by the base class's getIcone through Alertas.carregaIcone.
		return "/icones/png20px/RE_info.png";
	}

	@Override
	public String getTitulo() {
		return TITULO;
	}

	@Override
	public String getTituloAjuda() {
		return "Fichas da Declaração/Resumo da Declaração/Outras Informações";
	}
}
