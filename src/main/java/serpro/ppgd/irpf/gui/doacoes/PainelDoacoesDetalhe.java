/*
 * Builds the detail form of one Doacao by binding edit fields to its Informacao objects with ligar
 * and laying them on grade. The code comes first, then a row with the beneficiary number and name,
 * then a row with the amount paid and the non-deductible part.
 */
package serpro.ppgd.irpf.gui.doacoes;

import javax.swing.JComponent;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditNI;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCodigo;
import serpro.ppgd.irpf.doacoes.Doacao;
import serpro.ppgd.irpf.gui.PainelDetalheFichaAb;

/**
 * Detalhe de uma doação efetuada: código, beneficiário (CPF/CNPJ e nome), valor pago e parcela
 * não dedutível.
 */
public class PainelDoacoesDetalhe extends PainelDetalheFichaAb {

	private static final long serialVersionUID = 1L;

	/**
	 * Not serialized with the panel; getDoacao returns it to callers.
	 */
	private final transient Doacao doacao;

	public PainelDoacoesDetalhe(Doacao doacao) {
		super(Doacao.FICHA, "Dados da Doação", PainelDoacoesLista.ICONE, PainelDoacoesLista.AJUDA);
		this.doacao = doacao;
		grade.adicionar("Código", ligar(new JAutoCompleteEditCodigo(), doacao.getCodigo()));
		// JEditNI holds the beneficiary number that the label allows as either CPF or CNPJ; the
		// row's widths are 170 and 0.
		grade.adicionarLinha(new String[] { "CPF/CNPJ do beneficiário", "Nome do beneficiário" },
				new JComponent[] { ligar(new JEditNI(), doacao.getNiBeneficiario()), ligar(new JEditAlfa(), doacao.getNomeBeneficiario()) },
				new int[] { 170, 0 });
		// Both values are shown side by side, 150 wide each.
		grade.adicionarLinha(new String[] { "Valor pago", "Parcela não dedutível" },
				new JComponent[] { ligar(new JEditValor(), doacao.getValorPago()), ligar(new JEditValor(), doacao.getParcelaNaoDedutivel()) },
				new int[] { 150, 150 });
	}

	public Doacao getDoacao() {
		return doacao;
	}
}
