/*
 * Builds the exclusive-taxation ficha as a tab pane holding the list of box items and the ficha's
 * fixed lines. criarAbas creates both tabs with the list first, and getTitulosAbas gives one title
 * per tab in that same order.
 */
package serpro.ppgd.irpf.gui.rendTributacaoExclusiva;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.PainelFichaAbasAb;
import serpro.ppgd.irpf.rendTributacaoExclusiva.RendTributacaoExclusiva;

/**
 * Ficha Rendimentos Sujeitos à Tributação Exclusiva/Definitiva: a aba dos rendimentos
 * informados por fonte pagadora (quadros auxiliares) e a aba das linhas da ficha com o total.
 */
public class PainelDadosRendTributExclusiva extends PainelFichaAbasAb {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until criarAbas runs, so the getters below return null before the tabs exist.
	 */
	private PainelAbaRendTributExclusivaLista painelLista;
	private PainelAbaRendTributExclusivaLinhas painelLinhas;

	public PainelDadosRendTributExclusiva() {
		super("/icones/png20px/DE_rend_excl.png");
	}

	@Override
	protected void criarAbas() {
		// The list tab is added first, so it takes index 0 and matches the first entry of
		// getTitulosAbas.
		painelLista = new PainelAbaRendTributExclusivaLista(this);
		// The lines tab reads the declaration that IRPFFacade holds at the moment the tabs are
		// created.
		painelLinhas = new PainelAbaRendTributExclusivaLinhas(this, IRPFFacade.getInstancia().getDeclaracao().getRendTributacaoExclusiva());
		getPainelAbas().addTab(PainelAbaRendTributExclusivaLista.NOME_ABA, painelLista);
		getPainelAbas().addTab(PainelAbaRendTributExclusivaLinhas.NOME_ABA, painelLinhas);
	}

	@Override
	protected String[] getTitulosAbas() {
		// One title per tab, in tab order; both tabs show the ficha name.
		return new String[] { RendTributacaoExclusiva.NOME_FICHA, RendTributacaoExclusiva.NOME_FICHA };
	}

	@Override
	public String getHelpId() {
		return HelpTopics.nomePainelDadosRendTributExclusiva;
	}

	public PainelAbaRendTributExclusivaLista getPainelLista() {
		return painelLista;
	}

	public PainelAbaRendTributExclusivaLinhas getPainelLinhas() {
		return painelLinhas;
	}
}
