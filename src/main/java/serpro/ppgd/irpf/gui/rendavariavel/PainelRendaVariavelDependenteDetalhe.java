package serpro.ppgd.irpf.gui.rendavariavel;

import java.util.function.IntFunction;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.irpf.gui.PainelDetalheFichaAb;
import serpro.ppgd.negocio.CPF;

/**
 * Detalhe de um dependente nas fichas de renda variável: o CPF do dependente (que deve estar na
 * ficha Dependentes) e os doze meses das operações dele.
 */
public class PainelRendaVariavelDependenteDetalhe extends PainelDetalheFichaAb {

	private static final long serialVersionUID = 1L;

	private final AbasMeses meses;

	public PainelRendaVariavelDependenteDetalhe(String titulo, String icone, String ajuda, CPF cpf, IntFunction<JComponent> paginaDoMes) {
		super(titulo, "Dependente", icone, ajuda);
		// The field edits the dependent's CPF held by the item.
		grade.adicionar("CPF do dependente", ligar(new JEditCPF(), cpf), 140);
		meses = new AbasMeses(paginaDoMes);
		adicionarAoConteudo(meses, true);
	}

	public AbasMeses getMeses() {
		return meses;
	}

	@Override
	public JTabbedPane getAbas() {
		return meses;
	}
}
