package serpro.ppgd.irpf.gui.ganhosdecapital.psocietarias;

import serpro.ppgd.irpf.ganhosdecapital.ColecaoCPGC;
import serpro.ppgd.irpf.ganhosdecapital.ItemDadosCPGC;
import serpro.ppgd.irpf.gui.ModeloListaItens;
import serpro.ppgd.negocio.Informacao;

/**
 * Modelo da tabela mensal do cálculo do imposto de uma alienação a prazo de participação
 * societária: uma linha por mês de recebimento (0 a 11) e a dos totais (12), com o valor
 * recebido, o percentual do ganho, o ganho proporcional, a alíquota média, o imposto devido, o
 * imposto retido na fonte e o imposto pago. Só leitura.
 */
public final class ModeloPSocietarias extends ModeloListaItens {

	private static final long serialVersionUID = 1L;

	public ModeloPSocietarias(final ColecaoCPGC colecao) {
		super(colecao);
	}

	@Override
	public int getRowCount() {
		// Always 13 rows, whatever the item count: rows 0 to 11 are months and row 12 holds the
		// totals.
		return 13;
	}

	@Override
	public int getColumnCount() {
		return 8;
	}

	@Override
	public String getColumnName(final int coluna) {
		switch (coluna) {
			case 0: return "<html><center>Mês</center></html>";
			case 1: return "<html><center>Valor<br>recebido (R$)</center></html>";
			case 2: return "<html><center>% Ganho sobre<br>Valor alienação</center></html>";
			case 3: return "<html><center>Ganho de capital<br>Proporcional</center></html>";
			case 4: return "<html><center>% Alíquota Média de<br>Imposto Devido</center></html>";
			case 5: return "<html><center>Imposto devido<br>(R$)</center></html>";
			case 6: return "<html><center>Imposto retido<br>na fonte (R$)</center></html>";
			case 7: return "<html><center>Imposto pago<br>(R$)</center></html>";
			default: return "";
		}
	}

	/** A coluna 0 traz o nome do mês (ou "Total"); as demais, os valores. */
	@Override
	public Object getValueAt(final int linha, final int coluna) {
		// Column 0 holds a label rather than an Informacao.
		return coluna == 0 ? getRotuloLinha(linha) : getInformacaoAt(linha, coluna);
	}

	/**
	 * Com a coleção vazia (alienação à vista ou sem dados) as células ficam em branco. O
	 * percentual e a alíquota são da coleção, iguais em todas as linhas.
	 */
	@Override
	public Informacao getInformacaoAt(final int linha, final int coluna) {
		final ColecaoCPGC colecao = (ColecaoCPGC) getObjetoNegocio();
		// This check runs first, so an empty collection also blanks the percentage and rate
		// columns.
		if (colecao.itens().isEmpty()) {
			return null;
		}
		// These are collection-wide values, so they repeat on the total row and on months that
		// have no item.
		if (coluna == 2) {
			return colecao.getPercentualDiferimento();
		}
		if (coluna == 4) {
			return colecao.getAliquotaEfetiva();
		}
		// Items past index 11 are never shown, because row 12 is always the totals.
		if (linha < 12 && linha < colecao.itens().size()) {
			final ItemDadosCPGC item = colecao.itens().get(linha);
			switch (coluna) {
				case 1: return item.getValorRecebido();
				case 3: return item.getGanhoCapital();
				case 5: return item.getImpostoDevido();
				case 6: return item.getImpostoRendaFonte();
				case 7: return item.getImpostoPago();
				default: return null;
			}
		}
		// Months without an item stay blank; for example, 3 items leave rows 3 to 11 empty.
		if (linha < 12) {
			return null;
		}
		switch (coluna) {
			case 1: return colecao.getTotalValorRecebido();
			case 3: return colecao.getTotalGanhoCapital();
			case 5: return colecao.getTotalImpostoDevido();
			case 6: return colecao.getTotalImpostoRendaFonte();
			case 7: return colecao.getTotalImpostoPago();
			default: return null;
		}
	}

	@Override
	public boolean isCellEditable(final int linha, final int coluna) {
		return false;
	}
}
