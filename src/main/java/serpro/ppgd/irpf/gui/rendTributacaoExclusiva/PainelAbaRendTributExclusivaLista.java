package serpro.ppgd.irpf.gui.rendTributacaoExclusiva;

import classes.Alertas;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.ColecaoItemQuadroTransporteDetalhado;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.ItemQuadroTransporteDetalhado;
import serpro.ppgd.irpf.gui.Aba;
import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelEdicaoItemTransporteDetalhado;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.SortableTable;
import serpro.ppgd.irpf.rendTributacaoExclusiva.RendTributacaoExclusiva;
import serpro.ppgd.negocio.ElementoTabela;

/**
 * Aba dos rendimentos sujeitos à tributação exclusiva informados por fonte pagadora e
 * beneficiário (aplicações financeiras, juros sobre capital próprio, participação nos lucros).
 * Novo pergunta o tipo e abre o diálogo do item; Editar abre o do item selecionado.
 */
public class PainelAbaRendTributExclusivaLista extends PainelListaAb implements Aba {

	private static final long serialVersionUID = 1L;

	public static final String NOME_ABA = "Rendimentos por Fonte Pagadora";

	private final Navegador navegador;

	public PainelAbaRendTributExclusivaLista(Navegador navegador) {
		super();
		this.navegador = navegador;
	}

	private RendTributExclusivaTableModel getModelo() {
		return (RendTributExclusivaTableModel) getTabela().getModel();
	}

	@Override
	protected AbstractInfoTableModel criarModelo() {
		return new RendTributExclusivaTableModel(IRPFFacade.getInstancia().getDeclaracao().getRendTributacaoExclusiva());
	}

	@Override
	protected SortableTable criarTabela(AbstractInfoTableModel modelo, int numeroColunas, Integer[] ocultas) {
		SortableTable tabela = new SortableTable(modelo, numeroColunas, ocultas);
		tabela.titulosColunas = new String[] { "Item", "Tipo de Rendimento", "Fonte Pagadora", "Beneficiário", "Valor (R$)" };
		return tabela;
	}

	@Override
	protected void configurarColunas() {
		getTabela().getColumnModel().getColumn(0).setMaxWidth(45);
	}

	@Override
	protected String getChaveAjuda() {
		return HelpTopics.nomePainelDadosRendTributExclusiva;
	}

	@Override
	protected int getNumeroColunas() {
		return 0;
	}

	@Override
	protected Integer[] getColunasOcultas() {
		return new Integer[] { 0 };
	}

	@Override
	public String getNomeAba() {
		return NOME_ABA;
	}

	@Override
	public String getTitulo() {
		return navegador != null ? navegador.getNomeFicha() : RendTributacaoExclusiva.NOME_FICHA;
	}

	@Override
	public void atualizarModelo() {
		getModelo().limparRegistrosEmBranco();
		getModelo().fireTableDataChanged();
	}

	/** Inclui no quadro do tipo dado (código) um item novo e devolve-o. */
	public ItemQuadroTransporteDetalhado novoItem(String codigo) {
		ColecaoItemQuadroTransporteDetalhado quadro = getModelo().getQuadro(codigo);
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
		List<ElementoTabela> tipos = getModelo().getTipos();
		String[] opcoes = new String[tipos.size()];
		for (int i = 0; i < opcoes.length; i++) {
			opcoes[i] = tipos.get(i).getConteudo(0) + " - " + tipos.get(i).getConteudo(1);
		}
		Object escolha = Alertas.escolher("Escolha o tipo de rendimento:", opcoes);
		if (escolha == null) {
			return;
		}
		String codigo = escolha.toString().substring(0, escolha.toString().indexOf(" - "));
		ItemQuadroTransporteDetalhado item = novoItem(codigo);
		Alertas.exibirDialogo(criarPainelEdicao(codigo, item), true, RendTributacaoExclusiva.NOME_FICHA, false);
		if (item.getValor().isVazio()) {
			getModelo().getQuadro(codigo).remove(item);
		}
		getModelo().fireTableDataChanged();
	}

	/** Editar: abre o diálogo do item selecionado. */
	@Override
	public void editarItem() {
		int linha = getTabela().getSelectedRow();
		if (linha < 0) {
			Alertas.exibirErro("ErroSelecioneItem");
			return;
		}
		int modelo = ((TableRowSorter<?>) getTabela().getRowSorter()).convertRowIndexToModel(linha);
		ItemQuadroTransporteDetalhado item = (ItemQuadroTransporteDetalhado) getModelo().getObjetoNegocio(modelo);
		Alertas.exibirDialogo(criarPainelEdicao(getModelo().getCodigoTipo(modelo), item), true,
				RendTributacaoExclusiva.NOME_FICHA, false);
		getModelo().fireTableDataChanged();
	}

	@Override
	public String getMensagemConfirmacao() {
		return "ConfirmaExcluirItens1";
	}

	@Override
	public String[] getParametrosConfirmacao() {
		return new String[] { "rendimento(s)" };
	}
}
