package serpro.ppgd.irpf.gui;

import java.util.Arrays;
import java.util.Collections;

import javax.swing.table.AbstractTableModel;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Modelo de tabela sobre um objeto de negócio, em geral uma <code>Colecao</code>: uma linha
 * por item, cujas células são os campos <code>Informacao</code> dados por getInformacaoAt.
 */
public abstract class ModeloListaItens extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private ObjetoNegocio negocio;

	public ModeloListaItens(ObjetoNegocio negocio) {
		this.negocio = negocio;
	}

	// --- O objeto exibido (um só corpo para os cinco nomes)

	public ObjetoNegocio getObjetoNegocio() {
		return negocio;
	}

	public ObjetoNegocio getNegocio() {
		return getObjetoNegocio();
	}

	public ObjetoNegocio getColecao() {
		return getObjetoNegocio();
	}

	public ObjetoNegocio obterColecao() {
		return getObjetoNegocio();
	}

	public ObjetoNegocio getDados() {
		return getObjetoNegocio();
	}

	/** Troca o objeto exibido e redesenha a tabela. */
	public void setNegocio(ObjetoNegocio negocio) {
		this.negocio = negocio;
		fireTableDataChanged();
	}

	/** O item da linha (índice do modelo), ou null quando o objeto não é uma coleção. */
	public ObjetoNegocio getObjetoNegocio(int linha) {
		if (negocio instanceof Colecao) {
			// The row is not range-checked here; it must be below getRowCount().
			return ((Colecao<?>) negocio).itens().get(linha);
		}
		return null;
	}

	/** Uma linha por item da coleção. */
	public int getRowCount() {
		if (negocio instanceof Colecao) {
			return ((Colecao<?>) negocio).itens().size();
		}
		// Anything that is not a Colecao shows no rows.
		return 0;
	}

	public Object getValueAt(int linha, int coluna) {
		return getInformacaoAt(linha, coluna);
	}

	/** A informação exibida na célula. */
	public Informacao getInformacaoAt(int linha, int coluna) {
		return getCellInformacao(linha, coluna);
	}

	public Informacao getCellInformacao(int linha, int coluna) {
		// Default for every cell; subclasses override getInformacaoAt or this method.
		return null;
	}

	/**
	 * Rótulo da linha nas tabelas mensais (uma linha por mês e a dos totais): o nome do mês nas
	 * linhas 0 a 11 e "Total" nas seguintes.
	 */
	public String getRotuloLinha(int linha) {
		// Row 3 gives "Abril" and row 12 gives "Total"; negative rows also give "Total".
		return linha >= 0 && linha < MESES.length ? MESES[linha] : "Total";
	}

	private static final String[] MESES = { "Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho", "Julho",
			"Agosto", "Setembro", "Outubro", "Novembro", "Dezembro" };

	/** Exclui do objeto os itens das linhas (índices do modelo) e redesenha a tabela. */
	public void excluirLinhas(Integer[] linhas) {
		removeLinhas(linhas);
	}

	public void removeLinhas(Integer[] linhas) {
		if (negocio instanceof Colecao) {
			// Sorting a copy leaves the caller's array in its original order.
			Integer[] ordem = linhas.clone();
			// Da última para a primeira, para que os índices que faltam não mudem
			Arrays.sort(ordem, Collections.reverseOrder());
			Colecao<?> colecao = (Colecao<?>) negocio;
			// Deleting rows {1, 3} in ascending order would shift row 3 to row 2 after the first
			// removal and delete the wrong item. A duplicated index deletes two different items.
			for (Integer linha : ordem) {
				colecao.remove(colecao.itens().get(linha));
			}
		}
		// Fires even when nothing was removed because the object is not a collection.
		fireTableDataChanged();
	}
}
