/*
 * Abstract base that redeclares getTabela abstract, so concrete panels must supply their
 * BaseTable.
 */
package serpro.ppgd.irpf.gui;

import classes.PainelAtualizavel;

public abstract class PainelPrincipalAb extends PainelDemonstrativoAb implements PainelAtualizavel {

	private static final long serialVersionUID = 1L;
	
	@Override
	public abstract BaseTable getTabela();
	
}
