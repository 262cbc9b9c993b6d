package serpro.ppgd.irpf.gui.rendTributacaoExclusiva;

import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelAbaLinhasAb;
import serpro.ppgd.irpf.rendTributacaoExclusiva.RendTributacaoExclusiva;

/**
 * Aba das linhas da ficha Rendimentos Sujeitos à Tributação Exclusiva/Definitiva: outros,
 * informado; os totais dos quadros e os valores transportados de outras fichas (o 13º salário, das
 * fichas de rendimentos de PJ); o total.
 */
public class PainelAbaRendTributExclusivaLinhas extends PainelAbaLinhasAb {

	private static final long serialVersionUID = 1L;

	public static final String NOME_ABA = "Demais Rendimentos e Total";

	public PainelAbaRendTributExclusivaLinhas(Navegador navegador, RendTributacaoExclusiva r) {
		super(navegador);
		// Lines appear in call order with Total last. The 13º salário lines and the (quadro) lines
		// are carried from other fichas or from the boards, not typed here.
		linha("13º salário", r.getDecimoTerceiro());
		linha("Ganhos de capital na alienação de bens e/ou direitos", r.getGanhosCapital());
		linha("Ganhos de capital em bens adquiridos em moeda estrangeira", r.getGanhosCapitalMoedaEstrangeira());
		linha("Ganhos de capital na alienação de moeda estrangeira em espécie", r.getGanhosCapitalMoedaEspecie());
		linha("Ganhos líquidos em renda variável", r.getRendaVariavel());
		linha("Rendimentos de aplicações financeiras (quadro)", r.getRendAplicacoes());
		linha("Rendimentos recebidos acumuladamente", r.getRraTitular());
		linha("13º salário recebido pelos dependentes", r.getDecimoTerceiroDependentes());
		linha("Rendimentos recebidos acumuladamente pelos dependentes", r.getRraDependentes());
		linha("Juros sobre capital próprio (quadro)", r.getJurosCapitalProprio());
		linha("Participação nos lucros ou resultados (quadro)", r.getParticipacaoLucrosResultados());
		linha("Outros", r.getOutros());
		linha("Total", r.getTotal());
	}

	@Override
	public String getNomeAba() {
		return NOME_ABA;
	}
}
