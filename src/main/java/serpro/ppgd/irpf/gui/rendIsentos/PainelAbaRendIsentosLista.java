package serpro.ppgd.irpf.gui.rendIsentos;

import classes.Alertas;
import classes.TabelasAuxiliares;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JComponent;

import serpro.ppgd.irpf.ColecaoItemQuadroGanhosAcoesOuro;
import serpro.ppgd.irpf.ColecaoItemQuadroTransporteDetalhado;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.ItemQuadroAuxiliarAb;
import serpro.ppgd.irpf.ItemQuadroGanhosAcoesOuro;
import serpro.ppgd.irpf.ItemQuadroPensaoMolestiaGrave;
import serpro.ppgd.irpf.ItemQuadroRendimentosNI;
import serpro.ppgd.irpf.ItemQuadroTransferenciaPatrimonial;
import serpro.ppgd.irpf.ItemQuadroTransporteDetalhado;
import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelAbaRendFontePagadoraListaAb;
import serpro.ppgd.irpf.gui.PainelEdicaoItemGanhosAcoesOuro;
import serpro.ppgd.irpf.gui.PainelEdicaoItemMeacaoDissolucao;
import serpro.ppgd.irpf.gui.PainelEdicaoItemOutrosRendimentos;
import serpro.ppgd.irpf.gui.PainelEdicaoItemPensaoMolestiaGrave;
import serpro.ppgd.irpf.gui.PainelEdicaoItemRendimentosNI;
import serpro.ppgd.irpf.gui.PainelEdicaoItemTransferenciaPatrimonial;
import serpro.ppgd.irpf.gui.PainelEdicaoItemTransporteDetalhado;
import serpro.ppgd.irpf.gui.PainelQuadroAuxiliarGanhosAcoesOuroLista;
import serpro.ppgd.irpf.rendIsentos.MeacaoDissolucaoQuadroAuxiliar;
import serpro.ppgd.irpf.rendIsentos.OutrosRendimentosQuadroAuxiliar;
import serpro.ppgd.irpf.rendIsentos.RendIsentos;
import serpro.ppgd.irpf.rendIsentos.PensaoQuadroAuxiliar;
import serpro.ppgd.irpf.rendIsentos.RendimentosNIQuadroAuxiliar;
import serpro.ppgd.irpf.rendIsentos.TransferenciaPatrimonialQuadroAuxiliar;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ElementoTabela;

/**
 * Aba dos rendimentos isentos informados por fonte pagadora e beneficiário: todos os itens dos
 * quadros auxiliares numa só tabela, com o tipo de rendimento. Novo pergunta o tipo e abre o
 * diálogo do quadro desse tipo (para os ganhos com ações e com ouro, quadros só por beneficiário,
 * a lista do quadro com o seu total, que inclui e edita os itens); Editar abre o diálogo do item
 * selecionado.
 */
public class PainelAbaRendIsentosLista extends PainelAbaRendFontePagadoraListaAb {

	private static final long serialVersionUID = 1L;

	public PainelAbaRendIsentosLista(Navegador navegador) {
		super(navegador, RendIsentos.NOME_FICHA);
	}

	private static RendIsentos getRendIsentos() {
		return IRPFFacade.getInstancia().getDeclaracao().getRendIsentos();
	}

	private RendIsentosTableModel getModelo() {
		return (RendIsentosTableModel) getTabela().getModel();
	}

	@Override
	protected AbstractInfoTableModel criarModelo() {
		return new RendIsentosTableModel(getRendIsentos());
	}

	@Override
	protected String getChaveAjuda() {
		return HelpTopics.nomePainelDadosRendIsentos;
	}

	/** Os itens sem nada preenchido saem dos quadros antes de a tabela ser refeita. */
	@Override
	public void atualizarModelo() {
		// Blank items are removed from the boards before the table is told to refresh, so they
		// never appear as rows.
		getModelo().limparRegistrosEmBranco();
		getModelo().fireTableDataChanged();
	}

	/** A descrição do tipo de rendimento (código da tabela de tipos). */
	static String getDescricao(String codigo) {
		for (ElementoTabela tipo : TabelasAuxiliares.getTabelaRendIsentos()) {
			if (tipo.getConteudo(0).equals(codigo)) {
				return tipo.getConteudo(1);
			}
		}
		return "";
	}

	/** O quadro auxiliar do tipo de rendimento (código da tabela de tipos). */
	static Colecao<? extends ItemQuadroAuxiliarAb> getQuadro(String codigo) {
		// Position i in the type table must match position i in getColecoesRendimentos();
		// reordering either one breaks the pairing. An unknown code gives null.
		List<ElementoTabela> tipos = TabelasAuxiliares.getTabelaRendIsentos();
		for (int i = 0; i < tipos.size(); i++) {
			if (tipos.get(i).getConteudo(0).equals(codigo)) {
				return getRendIsentos().getColecoesRendimentos().get(i);
			}
		}
		return null;
	}

	/** O diálogo que edita um item do quadro (edicao: o item já está no quadro). */
	@SuppressWarnings("unchecked")
	public static JComponent criarPainelEdicao(Colecao<? extends ItemQuadroAuxiliarAb> quadro, ItemQuadroAuxiliarAb item,
			boolean edicao) {
		// The first matching test wins, so a board class that extends another must be tested
		// before it.
		if (quadro instanceof PensaoQuadroAuxiliar) {
			return new PainelEdicaoItemPensaoMolestiaGrave((PensaoQuadroAuxiliar) quadro, (ItemQuadroPensaoMolestiaGrave) item, edicao);
		}
		if (quadro instanceof TransferenciaPatrimonialQuadroAuxiliar) {
			return new PainelEdicaoItemTransferenciaPatrimonial((TransferenciaPatrimonialQuadroAuxiliar) quadro,
					(ItemQuadroTransferenciaPatrimonial) item, edicao);
		}
		if (quadro instanceof MeacaoDissolucaoQuadroAuxiliar) {
			return new PainelEdicaoItemMeacaoDissolucao((MeacaoDissolucaoQuadroAuxiliar) quadro, (ItemQuadroRendimentosNI) item, edicao);
		}
		if (quadro instanceof OutrosRendimentosQuadroAuxiliar) {
			return new PainelEdicaoItemOutrosRendimentos((OutrosRendimentosQuadroAuxiliar) quadro, (ItemQuadroRendimentosNI) item, edicao);
		}
		if (quadro instanceof RendimentosNIQuadroAuxiliar) {
			return new PainelEdicaoItemRendimentosNI((RendimentosNIQuadroAuxiliar) quadro, (ItemQuadroRendimentosNI) item, edicao);
		}
		if (quadro instanceof ColecaoItemQuadroGanhosAcoesOuro) {
			return new PainelEdicaoItemGanhosAcoesOuro((ColecaoItemQuadroGanhosAcoesOuro) quadro, (ItemQuadroGanhosAcoesOuro) item, edicao);
		}
		// Any board not matched above falls through to this cast; a board of another class throws
		// ClassCastException here.
		return new PainelEdicaoItemTransporteDetalhado((ColecaoItemQuadroTransporteDetalhado) quadro,
				(ItemQuadroTransporteDetalhado) item, edicao);
	}

	/**
	 * A lista do quadro de ganhos com ações ou com ouro do tipo dado (código), com a linha do total;
	 * os seus Novo e Editar abrem o diálogo do item. Null para os outros tipos.
	 */
	public static PainelQuadroAuxiliarGanhosAcoesOuroLista criarListaQuadro(String codigo) {
		Colecao<? extends ItemQuadroAuxiliarAb> quadro = getQuadro(codigo);
		// instanceof is false for null too, so an unknown code also gives null.
		if (!(quadro instanceof ColecaoItemQuadroGanhosAcoesOuro)) {
			return null;
		}
		return new PainelQuadroAuxiliarGanhosAcoesOuroLista((ColecaoItemQuadroGanhosAcoesOuro) quadro, getDescricao(codigo));
	}

	/** Inclui no quadro do tipo dado (código) um item novo e devolve-o. */
	public ItemQuadroAuxiliarAb novoItem(String codigo) {
		ItemQuadroAuxiliarAb item = getModelo().buscarItem(codigo);
		// Fired so the new row is already in the table when the dialog opens.
		getModelo().fireTableDataChanged();
		return item;
	}

	/** Novo: pergunta o tipo de rendimento e abre o diálogo do item; cancelado, o item sai do quadro. */
	@Override
	public void incluirItem(ActionEvent evento) {
		String codigo = escolherTipo(TabelasAuxiliares.getTabelaRendIsentos());
		// Null means the type choice was cancelled; nothing is created.
		if (codigo == null) {
			return;
		}
		PainelQuadroAuxiliarGanhosAcoesOuroLista listaQuadro = criarListaQuadro(codigo);
		// Ações and ouro boards are edited through their own list dialog; no item is created here,
		// so there is nothing to remove afterwards.
		if (listaQuadro != null) {
			Alertas.exibirDialogo(listaQuadro, true, listaQuadro.getTitulo(), true);
			getModelo().fireTableDataChanged();
			return;
		}
		ItemQuadroAuxiliarAb item = novoItem(codigo);
		Alertas.exibirDialogo(criarPainelEdicao(getQuadro(codigo), item, true), true, RendIsentos.NOME_FICHA, false);
		// An item left without a value after the dialog counts as cancelled and is removed,
		// whatever else was filled in.
		if (item.getValorRendimento().isVazio()) {
			getModelo().removerItem(item, codigo);
		}
		getModelo().fireTableDataChanged();
	}

	/** Editar: abre o diálogo do item selecionado. */
	@Override
	public void editarItem() {
		// A negative index means no row is selected; nothing opens.
		int modelo = getLinhaModeloSelecionada();
		if (modelo < 0) {
			return;
		}
		// The row's type code selects the board passed to the dialog.
		String codigo = getModelo().getElementoTabela(modelo).getConteudo(0);
		ItemQuadroAuxiliarAb item = (ItemQuadroAuxiliarAb) getModelo().getObjetoNegocio(modelo);
		// edicao is true because the item is already in its board.
		Alertas.exibirDialogo(criarPainelEdicao(getQuadro(codigo), item, true), true, RendIsentos.NOME_FICHA, false);
		getModelo().fireTableDataChanged();
	}
}
