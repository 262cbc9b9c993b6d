/*
 * Dependents list of the PF income sheet. The columns and the model both come from
 * DependentesTableModel, so the list shows the same CPF and yearly-total columns, with totals
 * taken from the collection. Editing or adding an item opens PainelAbaEscrituracaoDependente, the
 * bookkeeping of that dependent.
 */
package serpro.ppgd.irpf.gui.rendpf;

import java.util.List;

import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.ModeloTabelaColunas.Coluna;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelListaItensAb;
import serpro.ppgd.irpf.rendpf.ColecaoRendPFDependente;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Aba Dependentes da ficha de rendimentos de PF e do exterior: a lista dos dependentes com os
 * totais do ano; Novo e Editar abrem a escrituração do dependente.
 */
public class PainelDadosDependentesLista extends PainelListaItensAb {

	private static final long serialVersionUID = 1L;

	public PainelDadosDependentesLista(Navegador navegador, ColecaoRendPFDependente colecao) {
		super(navegador, colecao);
	}

	@Override
	protected List<Coluna> criarColunas() {
		// The cast requires the collection passed to the constructor to be a
		// ColecaoRendPFDependente; the same applies to criarModelo.
		return DependentesTableModel.colunas((ColecaoRendPFDependente) getColecao());
	}

	@Override
	protected AbstractInfoTableModel criarModelo() {
		return new DependentesTableModel((ColecaoRendPFDependente) getColecao());
	}

	@Override
	public PainelDemonstrativoAb criarDetalhe(ObjetoNegocio item) {
		// The item is cast to ItemRendPFDependente, so the list must hold only that type.
		return new PainelAbaEscrituracaoDependente(navegador, (ItemRendPFDependente) item);
	}

	@Override
	protected String getChaveAjuda() {
		return HelpTopics.nomePainelDadosEscrituracao;
	}

	@Override
	public String getNomeAba() {
		return PainelDadosEscrituracao.ABA_DEPENDENTES;
	}

	@Override
	public String[] getParametrosConfirmacao() {
		// Fills the item name in the confirmation message shown before items are removed.
		return new String[] { "dependente(s)" };
	}
}
