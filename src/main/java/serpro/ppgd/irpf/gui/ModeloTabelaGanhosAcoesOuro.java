/*
 * Maps the rows of the gains-with-shares-or-gold collection to beneficiary type, CPF and value
 * cells. Any row past the last item acts as the totals row, whose value cell is summed afresh by
 * getTotal on each read.
 */
package serpro.ppgd.irpf.gui;

import serpro.ppgd.irpf.ColecaoItemQuadroGanhosAcoesOuro;
import serpro.ppgd.irpf.ItemQuadroGanhosAcoesOuro;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Valor;

/**
 * Modelo da tabela do quadro de ganhos líquidos com ações ou ouro: item, beneficiário, CPF e
 * valor, com a linha final do total.
 */
public class ModeloTabelaGanhosAcoesOuro extends AbstractTotalTableModel {

	private static final long serialVersionUID = 1L;

	public ModeloTabelaGanhosAcoesOuro(ColecaoItemQuadroGanhosAcoesOuro colecao) {
		super(colecao);
	}

	private ColecaoItemQuadroGanhosAcoesOuro getQuadro() {
		return (ColecaoItemQuadroGanhosAcoesOuro) getObjetoNegocio();
	}

	/** O total dos valores dos itens. */
	public Valor getTotal() {
		Valor total = new Valor();
		for (ItemQuadroGanhosAcoesOuro item : getQuadro().itens()) {
			// Adds each item's value with '+'; with no items the new Valor is returned untouched.
			total.append('+', item.getValor());
		}
		return total;
	}

	@Override
	public int getColumnCount() {
		// Column 0 is left to the superclass; columns 1 to 3 are beneficiary, CPF and value.
		return 4;
	}

	@Override
	public String getColumnName(int coluna) {
		switch (coluna) {
		case 1:
			return "<html><center>Beneficiário</center></html>";
		case 2:
			return "<html><center>CPF</center></html>";
		case 3:
			return "<html><center>Valor (R$)</center></html>";
		default:
			return super.getColumnName(coluna);
		}
	}

	@Override
	public Informacao getInformacaoAt(int linha, int coluna) {
		// Any row at or beyond the item count is the totals row: with 3 items, row 3 shows the
		// label in column 1, the sum in column 3 and an empty Alfa elsewhere.
		if (linha >= getQuadro().itens().size()) {
			if (coluna == 1) {
				return totalLabel;
			}
			return coluna == 3 ? getTotal() : new Alfa();
		}
		ItemQuadroGanhosAcoesOuro item = getQuadro().itens().get(linha);
		switch (coluna) {
		case 1:
			return item.getTipoBeneficiario();
		case 2:
			return item.getCpfBeneficiario();
		case 3:
			return item.getValor();
		default:
			return super.getInformacaoAt(linha, coluna);
		}
	}
}
