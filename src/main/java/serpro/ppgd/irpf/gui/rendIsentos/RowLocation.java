package serpro.ppgd.irpf.gui.rendIsentos;

/**
 * Posição de uma linha da tabela de rendimentos isentos: o quadro auxiliar (índice da coleção) e
 * o item dentro dele.
 */
final class RowLocation {

	/**
	 * Both indexes start at 0 until set, so an unset location points to the first item of the
	 * first board.
	 */
	private int indiceColecao;
	private int indiceItem;

	/** O modelo só identifica a tabela de origem; a posição é dada pelos setters. */
	RowLocation(RendIsentosTableModel modelo) {
	}

	int getIndiceColecao() {
		return indiceColecao;
	}

	void setIndiceColecao(int indiceColecao) {
		this.indiceColecao = indiceColecao;
	}

	int getIndiceItem() {
		return indiceItem;
	}

	void setIndiceItem(int indiceItem) {
		this.indiceItem = indiceItem;
	}
}
