/*
 * Lists the herdeiros of an espólio declaration through the generic list panel. criarModeloColunas
 * defines the table columns, and criarDetalhe opens the edit form for the chosen item. The other
 * overrides supply the labels, icon, help key and column widths. The title, icon and help
 * constants are package-visible or public so PainelHerdeirosDetalhe shows the same ones.
 */
package serpro.ppgd.irpf.gui.herdeiros;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.ModeloColunasItens;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelListaFichaAb;
import serpro.ppgd.irpf.herdeiros.Herdeiro;
import serpro.ppgd.irpf.herdeiros.Herdeiros;

/**
 * Ficha Herdeiros/Meeiro da declaração de espólio: CPF ou CNPJ e nome de cada herdeiro ou meeiro.
 * O CPF/CNPJ repetido é recusado pelo validador que a declaração liga a cada herdeiro.
 */
public class PainelHerdeirosLista extends PainelListaFichaAb<Herdeiro> {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Herdeiros/Meeiro";
	static final String ICONE = "/icones/png20px/DE_herdeiros.png";
	static final String AJUDA = "Fichas da Declaração/Herdeiros e Meeiro";

	public PainelHerdeirosLista() {
		// The no-argument form reads the Herdeiros collection from the declaration that IRPFFacade
		// holds at the moment the panel is built.
		this(IRPFFacade.getInstancia().getDeclaracao().getHerdeiros());
	}

	public PainelHerdeirosLista(Herdeiros herdeiros) {
		super(herdeiros);
	}

	@Override
	protected ModeloColunasItens<Herdeiro> criarModeloColunas() {
		// Two named columns, CPF/CNPJ then Nome, each read from the row's Herdeiro through a
		// method reference.
		return new ModeloColunasItens<Herdeiro>(getItens()).coluna("CPF/CNPJ", Herdeiro::getNiHerdeiro)
				.coluna("Nome", Herdeiro::getNome);
	}

	@Override
	protected int[] getLargurasColunas() {
		return new int[] { 30, 140, 350 };
	}

	@Override
	protected PainelDemonstrativoAb criarDetalhe(Herdeiro item) {
		// Each call builds a new detail panel bound to the chosen item's own fields.
		return new PainelHerdeirosDetalhe(item);
	}

	@Override
	protected String getNomeItens() {
		return "herdeiro(s)";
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
