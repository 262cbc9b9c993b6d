/*
 * Lists the declaration's alimentandos in a table of name, date of birth, CPF and residence, and
 * opens PainelAlimentandosDetalhe for a new or selected item. The inherited list panel handles
 * adding, editing and deleting; this class supplies the columns, widths, detail panel, delete
 * wording, icon, help key and title.
 */
package serpro.ppgd.irpf.gui.alimentandos;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.irpf.alimentandos.Alimentandos;
import serpro.ppgd.irpf.gui.ModeloColunasItens;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelListaFichaAb;

/**
 * Ficha Alimentandos: a lista dos beneficiários de pensão alimentícia (nome, nascimento, CPF e
 * residência). O nome repetido é recusado pelo validador que a declaração liga a cada alimentando.
 */
public class PainelAlimentandosLista extends PainelListaFichaAb<Alimentando> {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Alimentandos";
	static final String ICONE = "/icones/png20px/DE_aliment.png";
	static final String AJUDA = "Fichas da Declaração/Alimentandos";

	public PainelAlimentandosLista() {
		// Without an argument, the collection comes from the declaration that IRPFFacade currently
		// holds.
		this(IRPFFacade.getInstancia().getDeclaracao().getAlimentandos());
	}

	public PainelAlimentandosLista(Alimentandos alimentandos) {
		super(alimentandos);
	}

	@Override
	protected ModeloColunasItens<Alimentando> criarModeloColunas() {
		return new ModeloColunasItens<Alimentando>(getItens()).coluna("Nome", Alimentando::getNome)
				.coluna("Data de Nascimento", Alimentando::getDtNascimento).coluna("CPF", Alimentando::getCpf)
				.coluna("Residência", Alimentando::getResidente);
	}

	@Override
	protected int[] getLargurasColunas() {
		// Five widths cover four data columns because the item column comes first: 30 goes to the
		// item, 250 to Nome, then 90, 110 and 70.
		return new int[] { 30, 250, 90, 110, 70 };
	}

	@Override
	protected PainelDemonstrativoAb criarDetalhe(Alimentando item) {
		return new PainelAlimentandosDetalhe(item);
	}

	@Override
	protected String getNomeItens() {
		// This text is the only parameter of the delete confirmation message.
		return "alimentando(s)";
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
