/*
 * Builds the detail form for one Dependente. Each editor is bound through ligar to that
 * dependent's own fields, so edits go into the list item itself.
 */
package serpro.ppgd.irpf.gui.dependentes;

import javax.swing.JComponent;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCodigo;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.gui.PainelDetalheFichaAb;

/**
 * Detalhe de um dependente: tipo de dependência, nome, data de nascimento e CPF. Edita o próprio
 * item da lista.
 */
public class PainelDependentesDetalhe extends PainelDetalheFichaAb {

	private static final long serialVersionUID = 1L;

	private final transient Dependente dependente;

	public PainelDependentesDetalhe(Dependente dependente) {
		// Reuses the list panel's title, icon and help key, so the list and the detail show the
		// same ones.
		super(PainelDependentesLista.TITULO, "Dados do Dependente", PainelDependentesLista.ICONE, PainelDependentesLista.AJUDA);
		this.dependente = dependente;
		grade.adicionar("Tipo de dependente", ligar(new JAutoCompleteEditCodigo(), dependente.getCodigo()));
		grade.adicionar("Nome", ligar(new JEditAlfa(), dependente.getNome()));
		// Date of birth and CPF share one row, at widths 110 and 140.
		grade.adicionarLinha(new String[] { "Data de nascimento", "CPF" },
				new JComponent[] { ligar(new JEditData(), dependente.getDataNascimento()),
						ligar(new JEditCPF(), dependente.getCpfDependente()) }, new int[] { 110, 140 });
	}

	public Dependente getDependente() {
		return dependente;
	}
}
