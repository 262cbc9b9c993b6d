/*
 * Presents several collections of exempt-income items as one flat Swing table, with rows running
 * through each collection in turn. A row index is turned into a collection index and an item index
 * by subtracting collection sizes. The table elements list and the collections list are matched by
 * position, so element i supplies the type text and lookup key for collection i. Cell reads, row
 * removal and item lookup all go through that row mapping, and removal fires a data-change event
 * afterwards.
 */
package serpro.ppgd.irpf.gui.rendIsentos;

import classes.TabelasAuxiliares;

import java.util.Arrays;
import java.util.Iterator;

import serpro.ppgd.irpf.ItemQuadroAuxiliarAb;
import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.irpf.rendIsentos.RendIsentos;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

public final class RendIsentosTableModel extends AbstractInfoTableModel {

	private static final long serialVersionUID = 1L;
	private java.util.List<Colecao<? extends ItemQuadroAuxiliarAb>> colecoes;
	private java.util.List<ElementoTabela> elementos;
	
	public RendIsentosTableModel(RendIsentos rendIsentos) {
		super(rendIsentos);
		elementos = TabelasAuxiliares.getTabelaRendIsentos();
		colecoes = rendIsentos.getColecoesRendimentos();
	}
	
	public final void limparRegistrosEmBranco() {
		for (Iterator iterator = colecoes.iterator(); iterator.hasNext();) {
			Colecao colecaoatual = (Colecao) iterator.next();
			colecaoatual.excluirRegistrosEmBranco();
		}
	}

	/**
	 * Finds the collection whose element has a first content equal to s and returns its item at
	 * the position given by novoObjeto(); returns null when no element matches.
	 */
	public final ItemQuadroAuxiliarAb buscarItem(String s) {
		Colecao<?> colecao = buscarColecao(s);
		ItemQuadroAuxiliarAb item = null;
		if (colecao != null) {
			item = ((ItemQuadroAuxiliarAb) (colecao
					.itens().get(colecao.novoObjeto())));
		}
		return item;
	}

	private Colecao<? extends ItemQuadroAuxiliarAb> buscarColecao(String s) {
		for (int i = 0; i < elementos.size(); i++) {
			// The index of the matching element is reused as the collection index, so the two
			// lists must keep the same order.
			if (elementos.get(i).getConteudo(0).equals(s)) {
				return colecoes.get(i);
			}
		}
		return null;
	}

	protected final ElementoTabela getElementoTabela(int linha) {
		int localizacao = localizarLinha(linha).getIndiceColecao();
		return elementos.get(localizacao);
	}

	// Converts a table row into the collection index and the item index inside it.
	private RowLocation localizarLinha(int linha) {
		int linhaatual = linha;
		RowLocation rowlocation = new RowLocation(this);
		// Example: with collection sizes 2 and 3, row 3 is not below 2, so 1 remains; 1 is below
		// 3, giving collection 1, item 1. Rows at or past the total give null.
		for (int i = 0; i < colecoes.size(); i++) {
			if (linhaatual < colecoes.get(i).itens().size()) {
				rowlocation.setIndiceColecao(i);
				rowlocation.setIndiceItem(linhaatual);
				return rowlocation;
			}
			linhaatual -= colecoes.get(i).itens().size();
		}
		return null;
	}

	@Override
	public final ObjetoNegocio getObjetoNegocio(int linha) {
		RowLocation localizacaolinha = localizarLinha(linha);
		if (localizacaolinha != null) {
			return ((ObjetoNegocio) (colecoes.get(localizacaolinha.getIndiceColecao())
					.itens().get(localizacaolinha.getIndiceItem())));
		}
		return null;
	}

	@Override
	public final void removeLinhas(Integer[] is) {
		// Deleting from the highest row down keeps the locations of lower rows unchanged: for rows
		// 2 and 5, removing 2 first would shift the old row 5 to 4. The sort also reorders the
		// caller's array.
		Arrays.sort(is);
		for (int i = is.length - 1; i >= 0; i--) {
			RowLocation localizacaolinha = localizarLinha(is[i]);
			if (localizacaolinha != null) {
				((Colecao<? extends ItemQuadroAuxiliarAb>) (colecoes.get(localizacaolinha
						.getIndiceColecao()))).itens().remove(localizacaolinha.getIndiceItem());
			}
		}
		fireTableDataChanged();
	}

	@Override
	public final int getColumnCount() {
		return 5;
	}

	@Override
	public final int getRowCount() {
		int i = 0;
		Colecao colecao;
		// The update clause adds each collection's size after the body fetches it, so the result
		// is the sum of all sizes.
		for (Iterator iterator = colecoes.iterator(); iterator.hasNext(); i += colecao
				.itens().size()) {
			colecao = (Colecao) iterator.next();
		}
		return i;
	}

	@Override
	public final Informacao<?> getInformacaoAt(int linha, int coluna) {
		ItemQuadroAuxiliarAb item = (ItemQuadroAuxiliarAb) getObjetoNegocio(linha);
		Alfa alfa;
		StringBuilder sb;
		if (item != null) {
			switch (coluna) {
			case 0:
				return super.getInformacaoAt(linha, coluna);

			case 1:
				alfa = new Alfa();
				// The type text is the second content of the element matched to the row's
				// collection.
				alfa.setConteudo(getElementoTabela(linha).getConteudo(1));
				return alfa;

			case 2:
				return item.getNomeFontePagadora();

			case 3:
				// A blank type or "-1" leaves the cell empty.
				if (item.getTipoBeneficiario().naoFormatado().trim().isEmpty()
						|| item.getTipoBeneficiario().naoFormatado().equals("-1"))
					return null;
				sb = new StringBuilder("<html>");
				sb.append(item.getTipoBeneficiario()
						.getConteudoAtual(1));
				// The CPF goes on a second line only for dependents whose CPF is filled in.
				if (item.getTipoBeneficiario()
						.naoFormatado().equals("Dependente")
						&& !item.getCpfBeneficiario()
								.isVazio()) {
					sb.append(":<br>");
					sb.append(item.getCpfBeneficiario().formatado());
				}
				sb.append("</html>");

				alfa = new Alfa();
				alfa.setConteudo(sb.toString());
				return alfa;

			case 4:
				return item.getValorRendimento();
			}
		}
		return null;
	}

	@Override
	public final String getColumnName(int coluna) {
		switch (coluna) {
		case 0:
			return super.getColumnName(coluna);

		case 1:
			return "<html><center>Tipo de Rendimento</center></html>";

		case 2:
			return "<html><center>Fonte Pagadora</center></html>";

		case 3:
			return "<html><center>Beneficiário</center></html>";

		case 4:
			return "<html><center>Valor (R$)</center></html>";
		}
		return "";
	}

	public final void removerItem(ItemQuadroAuxiliarAb item,
			String s) {
		// Does nothing when no element has a first content equal to s.
		Colecao colecao = buscarColecao(s);
		if (colecao != null)
			colecao.itens().remove(item);
	}

	// Returns the table row of the item, or the total row count when it is not found.
	public final int indiceDoItem(ItemQuadroAuxiliarAb item) {
		int i = 0;
		boolean flag = false;
		Iterator iterator = colecoes.iterator();
		do {
			if (!iterator.hasNext())
				break;
			Colecao colecaoitemquadroauxiliarab = (Colecao) iterator.next();
			Iterator iterator1 = colecaoitemquadroauxiliarab.itens()
					.iterator();
			do {
				if (!iterator1.hasNext())
					break;
				ItemQuadroAuxiliarAb itemquadroauxiliaraball = (ItemQuadroAuxiliarAb) iterator1
						.next();
				i++;
				// Matches by identity, not equals; the counter is stepped back so the result is
				// the zero-based row across all collections.
				if (item == itemquadroauxiliaraball) {
					flag = true;
					i--;
					break;
				}
			} while (true);
			if (flag)
				return i;
		} while (true);
		return i;
	}

}
