/*
 * Builds the detail form for one alimentando, linking each editor to that item's own fields, so
 * the list and this form work on the same object.
 */
package serpro.ppgd.irpf.gui.alimentandos;

import javax.swing.JComponent;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditLogico;
import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.irpf.gui.PainelDetalheFichaAb;

/**
 * Detalhe de um alimentando: nome, data de nascimento, CPF e se reside no Brasil ou no exterior.
 */
public class PainelAlimentandosDetalhe extends PainelDetalheFichaAb {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient leaves the item out when the panel itself is serialized.
	 */
	private final transient Alimentando alimentando;

	public PainelAlimentandosDetalhe(Alimentando alimentando) {
		// Title, icon and help key come from the list panel's constants, so both screens show the
		// same ones.
		super(PainelAlimentandosLista.TITULO, "Dados do Alimentando", PainelAlimentandosLista.ICONE, PainelAlimentandosLista.AJUDA);
		this.alimentando = alimentando;
		// Residence comes first at width 200; date of birth and CPF then share one row, at widths
		// 110 and 140.
		grade.adicionar("Residência", ligar(new JEditLogico(), alimentando.getResidente()), 200);
		grade.adicionar("Nome", ligar(new JEditAlfa(), alimentando.getNome()));
		grade.adicionarLinha(new String[] { "Data de nascimento", "CPF" },
				new JComponent[] { ligar(new JEditData(), alimentando.getDtNascimento()), ligar(new JEditCPF(), alimentando.getCpf()) },
				new int[] { 110, 140 });
	}

	public Alimentando getAlimentando() {
		return alimentando;
	}
}
