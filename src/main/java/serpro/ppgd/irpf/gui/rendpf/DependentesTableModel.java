package serpro.ppgd.irpf.gui.rendpf;

import java.util.Arrays;
import java.util.List;

import serpro.ppgd.irpf.gui.ModeloTabelaColunas;
import serpro.ppgd.irpf.rendpf.ColecaoRendPFDependente;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;

/**
 * Modelo da lista dos dependentes com rendimentos de PF e do exterior: o CPF e os totais do ano de
 * cada dependente, com a linha dos totais de todos.
 */
public class DependentesTableModel extends ModeloTabelaColunas {

	private static final long serialVersionUID = 1L;

	public DependentesTableModel(ColecaoRendPFDependente colecao) {
		// The column list is built once, here, from the collection's total fields.
		super(colecao, colunas(colecao));
	}

	/**
	 * Shared with PainelDadosDependentesLista so the list and this model have the same columns.
	 * The third argument is the total shown in the totals row; null leaves that cell empty.
	 */
	static List<Coluna> colunas(ColecaoRendPFDependente c) {
		return Arrays.asList(
				new Coluna("CPF do Dependente", (ItemRendPFDependente d) -> d.getCpf(), null),
				new Coluna("Trabalho não<br>Assalariado", (ItemRendPFDependente d) -> d.getTotalPessoaFisica(), c.getTotalPessoaFisica()),
				new Coluna("Aluguéis", (ItemRendPFDependente d) -> d.getTotalAlugueis(), c.getTotalAlugueis()),
				new Coluna("Outros", (ItemRendPFDependente d) -> d.getTotalOutros(), c.getTotalOutros()),
				new Coluna("Exterior", (ItemRendPFDependente d) -> d.getTotalExterior(), c.getTotalExterior()),
				new Coluna("Previdência<br>Oficial", (ItemRendPFDependente d) -> d.getTotalPrevidencia(), c.getTotalPrevidencia()),
				new Coluna("Livro Caixa", (ItemRendPFDependente d) -> d.getTotalLivroCaixa(), c.getTotalLivroCaixa()),
				new Coluna("DARF Pago", (ItemRendPFDependente d) -> d.getTotalDarfPago(), c.getTotalDarfPago()));
	}
}
