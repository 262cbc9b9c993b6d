/*
 * Builds a two-tab panel holding the instalment tab and the bank-information tab of the open
 * declaration. Which instalment tab is used depends on whether the declaration is an ajuste
 * declaration, and the bank tab is disabled when it is not.
 */
package serpro.ppgd.irpf.gui.resumo;

import java.awt.Color;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.gui.PainelComAbasAb;

public class SubPainelParcelamentoInfoBancarias extends PainelComAbasAb {

	private static final long serialVersionUID = 1L;

	private PainelAbaAb abaParcelamento;

	private PainelAbaAb abaInformacoesBancarias;

	/**
	 * This method initializes
	 * 
	 */
	public SubPainelParcelamentoInfoBancarias() {
		this.setBackground(Color.WHITE);
	}

	/**
	 * 
	 * @see serpro.ppgd.irpf.gui.PainelComAbasAb#criaAbas()
	 */
	@Override
	protected final void criaAbas() {
		// An isAjuste declaration gets PainelAbaParcelamento; any other declaration gets
		// PainelAbaParcelamentoEspolio.
		if(IRPFFacade.getInstancia().getIdDeclaracaoAberto().isAjuste()){
			abaParcelamento = new PainelAbaParcelamento(this);
		} else {
			abaParcelamento = new PainelAbaParcelamentoEspolio(this);
		}
		abaInformacoesBancarias = new PainelAbaInformacoesBancarias(this);
		getPainelAbas().addTab(abaParcelamento.getTitulo(), abaParcelamento);
		getPainelAbas().addTab(abaInformacoesBancarias.getTitulo(), abaInformacoesBancarias);
		// Index 1 is the bank tab only because it is added second, so reordering the addTab calls
		// would enable or disable the wrong tab.
		getPainelAbas().setEnabledAt(1,IRPFFacade.getInstancia().getIdDeclaracaoAberto().isAjuste());
	}

	/**
	 * 
	 * @see serpro.ppgd.irpf.gui.PainelComAbasAb#configuraAbas()
	 */
	@Override
	protected final void configuraAbas() {
	}

	/**
	 * 
	 * @see serpro.ppgd.irpf.gui.PainelComAbasAb#getTextos()
	 */
	@Override
	protected final String[] getTextos() {
		return new String[] { "" };
	}
}
