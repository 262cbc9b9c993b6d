/*
 * Fills a read-only summary grid with taxable income and deductions from the declaration's
 * calculation model. The base class calls montar from remontar, with a fresh grid and a flag for
 * the complete form. This class reads ModeloCompleta when the flag is set and ModeloSimplificada
 * otherwise, and binds each value to an editor through the inherited valor helper. Both branches
 * start with the same five income lines and an income total. After that, the complete form lists
 * each legal deduction and their total, while the simplified form shows only the simplified
 * discount.
 */
package serpro.ppgd.irpf.gui.resumo;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.GradeCampos;
import serpro.ppgd.irpf.resumo.ModeloCompleta;
import serpro.ppgd.irpf.resumo.ModeloSimplificada;

/**
 * Ficha Rendimentos Tributáveis e Deduções (resumo): os rendimentos tributáveis trazidos das
 * fichas e, na declaração completa, cada dedução legal com o total; na simplificada, o desconto
 * simplificado. Os valores são os do cálculo, só exibidos.
 */
public class PainelRendimentosTributaveisDeducoes extends PainelValoresResumoAb {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Rendimentos Tributáveis e Deduções";

	/**
	 * Uses the declaration held by the facade, through the base class's no-argument constructor.
	 */
	public PainelRendimentosTributaveisDeducoes() {
		super();
	}

	/**
	 * The base constructor builds the grid at once, so montar already runs during construction,
	 * with the declaration passed here.
	 */
	public PainelRendimentosTributaveisDeducoes(DeclaracaoIRPF declaracao) {
		super(declaracao);
	}

	@Override
	protected void montar(GradeCampos quadro, DeclaracaoIRPF declaracao, boolean completa) {
		quadro.adicionarTexto("Rendimentos tributáveis", true);
		// completa is read from the declaration identifier on each rebuild. Switching the form of
		// taxation redraws the grid with the other branch.
		if (completa) {
			ModeloCompleta m = declaracao.getModeloCompleta();
			valor(quadro, "Recebidos de pessoa jurídica pelo titular", m.getRendRecebidoPJTitular());
			valor(quadro, "Recebidos de pessoa jurídica pelos dependentes", m.getRendRecebidoPJDependentes());
			valor(quadro, "Recebidos de pessoa física e do exterior pelo titular", m.getRendRecebidoPFEXTTitular());
			valor(quadro, "Recebidos de pessoa física e do exterior pelos dependentes", m.getRendRecebidoPFEXTDependentes());
			valor(quadro, "Resultado tributável da atividade rural", m.getResultadoTributavelAR());
			// The income total is read from the model, not summed from the lines above.
			valor(quadro, "Total", m.getTotalRendimentos());
			quadro.adicionarTexto("Deduções", true);
			valor(quadro, "Contribuição à previdência oficial", m.getPrevidenciaOficial());
			valor(quadro, "Contribuição à previdência complementar, pública ou privada, e a FAPI", m.getPrevidenciaFAPI());
			valor(quadro, "Dependentes", m.getDeducaoDependentes());
			valor(quadro, "Despesas com instrução", m.getDespesasInstrucao());
			valor(quadro, "Despesas médicas", m.getDespesasMedicas());
			valor(quadro, "Pensão alimentícia judicial", m.getPensaoAlimenticia());
			valor(quadro, "Pensão alimentícia por escritura pública", m.getPensaoCartoral());
			valor(quadro, "Livro caixa", m.getLivroCaixa());
			valor(quadro, "Total", m.getTotalDeducoes());
		} else {
			ModeloSimplificada m = declaracao.getModeloSimplificada();
			valor(quadro, "Recebidos de pessoa jurídica pelo titular", m.getRendRecebidoPJTitular());
			valor(quadro, "Recebidos de pessoa jurídica pelos dependentes", m.getRendRecebidoPJDependentes());
			valor(quadro, "Recebidos de pessoa física e do exterior pelo titular", m.getRendRecebidoPFEXTTitular());
			valor(quadro, "Recebidos de pessoa física e do exterior pelos dependentes", m.getRendRecebidoPFEXTDependentes());
			valor(quadro, "Resultado tributável da atividade rural", m.getResultadoTributavelAR());
			// The simplified model names its income total getTotalResultadosTributaveis, while the
			// complete one uses getTotalRendimentos.
			valor(quadro, "Total", m.getTotalResultadosTributaveis());
			// In the simplified form this single discount takes the place of the whole deductions
			// list.
			quadro.adicionarTexto("Desconto simplificado", true);
			valor(quadro, "Desconto simplificado", m.getDescontoSimplificado());
		}
	}

	@Override
	protected String getCaminhoIcone() {
		// Read by the base class's getIcone through Alertas.carregaIcone.
		return "/icones/png20px/RE_rend.png";
	}

	@Override
	public String getTitulo() {
		return TITULO;
	}

	@Override
	public String getTituloAjuda() {
		return "Fichas da Declaração/Resumo da Declaração/Rendimentos Tributáveis e Deduções";
	}
}
