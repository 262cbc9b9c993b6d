package serpro.ppgd.irpf.gui.rendIsentos;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.PainelFichaAbasAb;
import serpro.ppgd.irpf.rendIsentos.RendIsentos;

/**
 * Ficha Rendimentos Isentos e Não Tributáveis: a aba dos rendimentos informados por fonte
 * pagadora (quadros auxiliares) e a aba das demais linhas da ficha com o total.
 */
public class PainelDadosRendIsentos extends PainelFichaAbasAb {

	private static final long serialVersionUID = 1L;

	private PainelAbaRendIsentosLista painelLista;
	private PainelAbaRendIsentosLinhas painelLinhas;

	public PainelDadosRendIsentos() {
		super("/icones/png20px/DE_rend_isent.png");
	}

	@Override
	protected void criarAbas() {
		// The list tab is added first, so it is the first tab; getTitulosAbas gives the titles in
		// the same order.
		painelLista = new PainelAbaRendIsentosLista(this);
		painelLinhas = new PainelAbaRendIsentosLinhas(this, IRPFFacade.getInstancia().getDeclaracao().getRendIsentos());
		getPainelAbas().addTab(PainelAbaRendIsentosLista.NOME_ABA, painelLista);
		getPainelAbas().addTab(PainelAbaRendIsentosLinhas.NOME_ABA, painelLinhas);
	}

	@Override
	protected String[] getTitulosAbas() {
		// One title per tab added in criarAbas; both tabs use the ficha name.
		return new String[] { RendIsentos.NOME_FICHA, RendIsentos.NOME_FICHA };
	}

	@Override
	public String getHelpId() {
		return HelpTopics.nomePainelDadosRendIsentos;
	}

	public PainelAbaRendIsentosLista getPainelLista() {
		return painelLista;
	}

	public PainelAbaRendIsentosLinhas getPainelLinhas() {
		return painelLinhas;
	}
}
