/*
 * Edit form for one herdeiro: the constructor binds a CPF/CNPJ field and a name field to that
 * herdeiro's Informacao objects through ligar, and reuses the list panel's title, icon and help
 * key.
 */
package serpro.ppgd.irpf.gui.herdeiros;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditNI;
import serpro.ppgd.irpf.gui.PainelDetalheFichaAb;
import serpro.ppgd.irpf.herdeiros.Herdeiro;

/**
 * Detalhe de um herdeiro ou meeiro: CPF ou CNPJ e nome.
 */
public class PainelHerdeirosDetalhe extends PainelDetalheFichaAb {

	private static final long serialVersionUID = 1L;

	/**
	 * Marked transient, so the herdeiro is not serialized with the panel.
	 */
	private final transient Herdeiro herdeiro;

	public PainelHerdeirosDetalhe(Herdeiro herdeiro) {
		super(PainelHerdeirosLista.TITULO, "Dados do Herdeiro ou Meeiro", PainelHerdeirosLista.ICONE, PainelHerdeirosLista.AJUDA);
		this.herdeiro = herdeiro;
		grade.adicionar("CPF/CNPJ", ligar(new JEditNI(), herdeiro.getNiHerdeiro()), 170);
		grade.adicionar("Nome", ligar(new JEditAlfa(), herdeiro.getNome()));
	}

	public Herdeiro getHerdeiro() {
		return herdeiro;
	}
}
