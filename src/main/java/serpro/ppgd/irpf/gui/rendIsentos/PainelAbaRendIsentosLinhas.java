/*
 * Builds the tab of fixed lines of the exempt-income ficha, one line per RendIsentos value, each
 * with its label. The constructor adds them in display order and ends with the total. Lines marked
 * (quadro) show totals of the auxiliary boxes, and each transportado line sits next to its
 * informado counterpart.
 */
package serpro.ppgd.irpf.gui.rendIsentos;

import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelAbaLinhasAb;
import serpro.ppgd.irpf.rendIsentos.RendIsentos;

/**
 * Aba das linhas da ficha Rendimentos Isentos e Não Tributáveis: os valores informados
 * diretamente, os totais dos quadros por fonte pagadora, os ganhos de capital transportados e o
 * total da ficha.
 */
public class PainelAbaRendIsentosLinhas extends PainelAbaLinhasAb {

	private static final long serialVersionUID = 1L;

	/**
	 * Same tab name as the exclusive-taxation ficha's lines tab; each ficha shows it in its own
	 * tab pane.
	 */
	public static final String NOME_ABA = "Demais Rendimentos e Total";

	/**
	 * r must not be null, since every one of its getters is called here.
	 */
	public PainelAbaRendIsentosLinhas(Navegador navegador, RendIsentos r) {
		super(navegador);
		// The order of these calls is the order of the lines on screen; a new line appears
		// wherever its call is placed, and it belongs before the total.
		linha("Bolsas de estudo e de pesquisa", r.getBolsaEstudos());
		linha("Capital das apólices de seguro ou pecúlio", r.getCapitalApolices());
		linha("Indenizações por rescisão de contrato de trabalho e FGTS (quadro)", r.getIndenizacoes());
		// Informado and transportado lines come in pairs, so a value typed by the user and one
		// carried in from elsewhere stay on separate lines.
		linha("Lucro na alienação de bens de pequeno valor - informado", r.getBensPequenoValorInformado());
		linha("Lucro na alienação de bens de pequeno valor - transportado", r.getBensPequenoValorTransportado());
		linha("Lucro na alienação do único imóvel - informado", r.getUnicoImovelInformado());
		linha("Lucro na alienação do único imóvel - transportado", r.getUnicoImovelTransportado());
		linha("Outros bens imóveis - informado", r.getOutrosBensImoveisInformado());
		linha("Outros bens imóveis - transportado", r.getOutrosBensImoveisTransportado());
		linha("Moeda estrangeira em espécie - informado", r.getMoedaEstrangeiraEspecieInformado());
		linha("Lucros e dividendos recebidos (quadro)", r.getLucroRecebido());
		linha("Parcela isenta de aposentadoria, 65 anos ou mais (quadro)", r.getParcIsentaAposentadoria());
		linha("Parcela isenta da atividade rural", r.getParcIsentaAtivRural());
		linha("Pensão e aposentadoria por moléstia grave (quadro)", r.getPensao());
		linha("Poupança, LCA, LCI, CRA e CRI (quadro)", r.getPoupanca());
		linha("Sócio de ME ou EPP do Simples Nacional (quadro)", r.getRendSocio());
		linha("Transferências patrimoniais - doações e heranças (quadro)", r.getTransferencias());
		linha("Imposto de anos anteriores compensado judicialmente", r.getImpostoRendasAnterioresCompensadoJudicialmente());
		linha("Parcela isenta de assalariados no exterior", r.getRendAssalariadosMoedaEstrangeira());
		linha("Incorporação de reservas de capital e bonificações em ações", r.getIncorporacaoReservaCapital());
		linha("Bolsas de médicos residentes e do Pronatec", r.getMedicosResidentes());
		linha("Rendimentos de voluntários da Copa", r.getVoluntariosCopa());
		linha("Meação e dissolução da sociedade conjugal e da unidade familiar (quadro)", r.getMeacaoDissolucao());
		linha("Ganhos líquidos em ações alienadas até R$ 20.000,00 por mês (quadro)", r.getGanhosLiquidosAcoes());
		linha("Ganhos líquidos com ouro, ativo financeiro, até R$ 20.000,00 por mês (quadro)", r.getGanhosCapitalOuro());
		linha("Recuperação de prejuízos em bolsa de valores", r.getRecuperacaoPrejuizosBolsaValores());
		linha("Parcela isenta do transporte de cargas", r.getTransportadorCargas());
		linha("Parcela isenta do transporte de passageiros", r.getTransportadorPassageiros());
		linha("Restituição do imposto de anos anteriores", r.getRestituicaoImpostoRendaAnosAnteriores());
		linha("Outros (quadro)", r.getOutros());
		// Added last so that the ficha total closes the tab.
		linha("Total", r.getTotal());
	}

	@Override
	public String getNomeAba() {
		return NOME_ABA;
	}
}
