package serpro.ppgd.irpf.gui.dependentes;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.dependentes.Dependentes;
import serpro.ppgd.irpf.gui.ModeloColunasItens;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelListaFichaAb;

/**
 * Ficha Dependentes: a lista dos dependentes da declaração aberta (tipo, nome, nascimento e CPF).
 * Os validadores do CPF (duplicado, igual ao do titular, igual ao de um alimentando) são ligados
 * pela declaração quando o dependente entra na lista; as mensagens aparecem no detalhe.
 */
public class PainelDependentesLista extends PainelListaFichaAb<Dependente> {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Dependentes";
	/**
	 * ICONE and AJUDA are package-private so the detail panel can reuse them.
	 */
	static final String ICONE = "/icones/png20px/DE_depend.png";
	static final String AJUDA = "Fichas da Declaração/Dependentes";

	public PainelDependentesLista() {
		// Reads the dependents of the declaration that the facade holds when this panel is built.
		this(IRPFFacade.getInstancia().getDeclaracao().getDependentes());
	}

	public PainelDependentesLista(Dependentes dependentes) {
		super(dependentes);
	}

	@Override
	protected ModeloColunasItens<Dependente> criarModeloColunas() {
		// Columns are declared as Nome, Tipo, Data de Nascimento and CPF. The widths in
		// getLargurasColunas are matched to the table's columns by position.
		return new ModeloColunasItens<Dependente>(getItens()).coluna("Nome", Dependente::getNome)
				.coluna("Tipo", Dependente::getCodigo).coluna("Data de Nascimento", Dependente::getDataNascimento)
				.coluna("CPF", Dependente::getCpfDependente);
	}

	@Override
	protected int[] getLargurasColunas() {
		// Five widths follow the table's column order. Reordering the columns above needs a
		// matching change here.
		return new int[] { 30, 250, 60, 90, 110 };
	}

	@Override
	protected PainelDemonstrativoAb criarDetalhe(Dependente item) {
		return new PainelDependentesDetalhe(item);
	}

	@Override
	protected String getNomeItens() {
		// The parenthesised plural is returned as a single fixed text.
		return "dependente(s)";
	}

	@Override
	protected String getCaminhoIcone() {
		return ICONE;
	}

	@Override
	protected String getChaveAjuda() {
		return AJUDA;
	}

	@Override
	public String getTitulo() {
		return TITULO;
	}
}
