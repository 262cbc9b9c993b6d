package serpro.ppgd.irpf.gui.rendTributacaoExclusiva;

import classes.Alertas;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.ColecaoItemQuadroTransporteDetalhado;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.ItemQuadroTransporteDetalhado;
import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelAbaRendFontePagadoraListaAb;
import serpro.ppgd.irpf.gui.PainelEdicaoItemTransporteDetalhado;
import serpro.ppgd.irpf.rendTributacaoExclusiva.RendTributacaoExclusiva;

/**
 * Aba dos rendimentos sujeitos à tributação exclusiva informados por fonte pagadora e
 * beneficiário (aplicações financeiras, juros sobre capital próprio, participação nos lucros).
 * Novo pergunta o tipo e abre o diálogo do item; Editar abre o do item selecionado.
 */
public class PainelAbaRendTributExclusivaLista extends PainelAbaRendFontePagadoraListaAb {

	private static final long serialVersionUID = 1L;

	public PainelAbaRendTributExclusivaLista(Navegador navegador) {
		super(navegador, RendTributacaoExclusiva.NOME_FICHA);
	}

	private RendTributExclusivaTableModel getModelo() {
		return (RendTributExclusivaTableModel) getTabela().getModel();
	}

	@Override
	protected AbstractInfoTableModel criarModelo() {
		return new RendTributExclusivaTableModel(IRPFFacade.getInstancia().getDeclaracao().getRendTributacaoExclusiva());
	}

	@Override
	protected String getChaveAjuda() {
		return HelpTopics.nomePainelDadosRendTributExclusiva;
	}

	@Override
	public void atualizarModelo() {
		// Blank items leave the boards before the refresh, so they never show as rows.
		getModelo().limparRegistrosEmBranco();
		getModelo().fireTableDataChanged();
	}

	/** Inclui no quadro do tipo dado (código) um item novo e devolve-o. */
	public ItemQuadroTransporteDetalhado novoItem(String codigo) {
		ColecaoItemQuadroTransporteDetalhado quadro = getModelo().getQuadro(codigo);
		// novoObjeto gives the index of the new item, which is read back from the board's list.
		ItemQuadroTransporteDetalhado item = quadro.itens().get(quadro.novoObjeto());
		getModelo().fireTableDataChanged();
		return item;
	}

	/** O diálogo que edita um item do quadro do tipo dado (o item já está no quadro). */
	public PainelEdicaoItemTransporteDetalhado criarPainelEdicao(String codigo, ItemQuadroTransporteDetalhado item) {
		return new PainelEdicaoItemTransporteDetalhado(getModelo().getQuadro(codigo), item, true);
	}

	/** Novo: pergunta o tipo de rendimento e abre o diálogo do item; cancelado, o item sai do quadro. */
	@Override
	public void incluirItem(ActionEvent evento) {
		String codigo = escolherTipo(getModelo().getTipos());
		if (codigo == null) {
			return;
		}
		ItemQuadroTransporteDetalhado item = novoItem(codigo);
		Alertas.exibirDialogo(criarPainelEdicao(codigo, item), true, RendTributacaoExclusiva.NOME_FICHA, false);
		// Without a value the item counts as cancelled and is removed, even if other fields were
		// filled in.
		if (item.getValor().isVazio()) {
			getModelo().getQuadro(codigo).remove(item);
		}
		getModelo().fireTableDataChanged();
	}

	/** Editar: abre o diálogo do item selecionado. */
	@Override
	public void editarItem() {
		int modelo = getLinhaModeloSelecionada();
		if (modelo < 0) {
			return;
		}
		ItemQuadroTransporteDetalhado item = (ItemQuadroTransporteDetalhado) getModelo().getObjetoNegocio(modelo);
		// The row's type picks the board, so the dialog edits the item within its own board.
		Alertas.exibirDialogo(criarPainelEdicao(getModelo().getCodigoTipo(modelo), item), true,
				RendTributacaoExclusiva.NOME_FICHA, false);
		getModelo().fireTableDataChanged();
	}
}
