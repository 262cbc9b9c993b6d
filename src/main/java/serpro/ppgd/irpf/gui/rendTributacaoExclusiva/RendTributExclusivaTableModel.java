package serpro.ppgd.irpf.gui.rendTributacaoExclusiva;

import java.util.Arrays;
import java.util.List;

import serpro.ppgd.irpf.ColecaoItemQuadroTransporteDetalhado;
import serpro.ppgd.irpf.ItemQuadroAuxiliarAb;
import serpro.ppgd.irpf.ItemQuadroTransporteDetalhado;
import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.irpf.rendTributacaoExclusiva.RendTributacaoExclusiva;
import serpro.ppgd.irpf.tabelas.TabelaCodigos;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Modelo da tabela dos rendimentos sujeitos à tributação exclusiva informados por fonte pagadora:
 * os itens dos quadros de aplicações financeiras, juros sobre capital próprio e participação nos
 * lucros, um quadro depois do outro, com o tipo de rendimento de cada linha.
 */
public final class RendTributExclusivaTableModel extends AbstractInfoTableModel {

	private static final long serialVersionUID = 1L;

	/**
	 * The board order here must match the order of the type table: getQuadro, getCodigoTipo and
	 * column 1 pair them by index.
	 */
	private final List<ColecaoItemQuadroTransporteDetalhado> quadros;
	/** Os tipos (código e descrição), na ordem dos quadros. */
	private final List<ElementoTabela> tipos = TabelaCodigos.ler("tipo_rendimento_exclusivo");

	public RendTributExclusivaTableModel(RendTributacaoExclusiva rend) {
		super(rend);
		quadros = Arrays.<ColecaoItemQuadroTransporteDetalhado> asList(rend.getRendAplicacoesQuadroAuxiliar(),
				rend.getJurosCapitalProprioQuadroAuxiliar(), rend.getParticipacaoLucrosResultadosQuadroAuxiliar());
	}

	/** Os tipos de rendimento, na ordem dos quadros. */
	public List<ElementoTabela> getTipos() {
		return tipos;
	}

	/** O quadro do tipo de rendimento (código), ou null. */
	public ColecaoItemQuadroTransporteDetalhado getQuadro(String codigo) {
		for (int i = 0; i < tipos.size(); i++) {
			if (tipos.get(i).getConteudo(0).equals(codigo)) {
				return quadros.get(i);
			}
		}
		return null;
	}

	/** O índice do quadro da linha e, em [1], o do item no quadro; null fora da tabela. */
	private int[] localizar(int linha) {
		for (int i = 0; i < quadros.size(); i++) {
			// Example: boards with 2, 0 and 3 items. Row 3 passes the 2 items of board 0 and the 0
			// of board 1, leaving 1, so it is item 1 of board 2.
			if (linha < quadros.get(i).itens().size()) {
				return new int[] { i, linha };
			}
			linha -= quadros.get(i).itens().size();
		}
		return null;
	}

	/** O código do tipo de rendimento da linha. */
	public String getCodigoTipo(int linha) {
		// The row must be inside the table; for any other row localizar gives null and this throws
		// NullPointerException.
		return tipos.get(localizar(linha)[0]).getConteudo(0);
	}

	@Override
	public ObjetoNegocio getObjetoNegocio(int linha) {
		int[] posicao = localizar(linha);
		return posicao == null ? null : quadros.get(posicao[0]).itens().get(posicao[1]);
	}

	@Override
	public int getRowCount() {
		int linhas = 0;
		for (ColecaoItemQuadroTransporteDetalhado quadro : quadros) {
			linhas += quadro.itens().size();
		}
		return linhas;
	}

	@Override
	public int getColumnCount() {
		// Column 0 comes from the base class, plus the four columns below.
		return 5;
	}

	@Override
	public void removeLinhas(Integer[] linhas) {
		// The caller's array is cloned so sorting does not reorder it.
		Integer[] ordem = linhas.clone();
		Arrays.sort(ordem);
		// Removes from the highest row down, so each removal leaves the rows still to be removed
		// in place.
		for (int i = ordem.length - 1; i >= 0; i--) {
			int[] posicao = localizar(ordem[i]);
			// Rows outside the table are skipped.
			if (posicao != null) {
				quadros.get(posicao[0]).itens().remove(posicao[1]);
			}
		}
		fireTableDataChanged();
	}

	/** Tira dos quadros os itens em que nada foi preenchido (sem avisar a tabela). */
	public void limparRegistrosEmBranco() {
		// The table is not notified here; callers fire fireTableDataChanged afterwards.
		for (ColecaoItemQuadroTransporteDetalhado quadro : quadros) {
			quadro.excluirRegistrosEmBranco();
		}
	}

	/** A linha do item (comparado pela identidade), ou -1 quando não está em quadro algum. */
	public int indiceDoItem(ItemQuadroAuxiliarAb item) {
		int linha = 0;
		for (ColecaoItemQuadroTransporteDetalhado quadro : quadros) {
			for (ItemQuadroTransporteDetalhado atual : quadro.itens()) {
				// Compared by identity, not equals: two items with the same content are different
				// rows.
				if (atual == item) {
					return linha;
				}
				linha++;
			}
		}
		return -1;
	}

	@Override
	public Informacao getInformacaoAt(int linha, int coluna) {
		ItemQuadroTransporteDetalhado item = (ItemQuadroTransporteDetalhado) getObjetoNegocio(linha);
		if (item == null) {
			return null;
		}
		switch (coluna) {
		case 0:
			// The first column is left to the base class.
			return super.getInformacaoAt(linha, coluna);
		case 1:
			return new Alfa(tipos.get(localizar(linha)[0]).getConteudo(1));
		case 2:
			return item.getNomeFonte();
		case 3:
			Alfa beneficiario = new Alfa();
			// Shows the beneficiary type alone, or the type, ": " and the formatted CPF when a CPF
			// is filled in.
			beneficiario.setConteudo(item.getTipoBeneficiario().naoFormatado()
					+ (item.getCpfBeneficiario().isVazio() ? "" : ": " + item.getCpfBeneficiario().formatado()));
			return beneficiario;
		case 4:
			return item.getValor();
		default:
			return null;
		}
	}

	@Override
	public String getColumnName(int coluna) {
		switch (coluna) {
		case 1:
			return "<html><center>Tipo de Rendimento</center></html>";
		case 2:
			return "<html><center>Fonte Pagadora</center></html>";
		case 3:
			return "<html><center>Beneficiário</center></html>";
		case 4:
			return "<html><center>Valor (R$)</center></html>";
		default:
			return super.getColumnName(coluna);
		}
	}
}
