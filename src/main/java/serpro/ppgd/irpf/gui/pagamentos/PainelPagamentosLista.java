/*
 * Lists the declaration's payments in a table with five named columns and opens a
 * PainelPagamentosDetalhe for the chosen item. The title, icon and help key are constants that the
 * detail panel reuses for its own header.
 */
package serpro.ppgd.irpf.gui.pagamentos;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.ModeloColunasItens;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelListaFichaAb;
import serpro.ppgd.irpf.pagamentos.Pagamento;
import serpro.ppgd.irpf.pagamentos.Pagamentos;

/**
 * Ficha Pagamentos Efetuados: a lista dos pagamentos (código, beneficiário, valor pago e parcela
 * não dedutível), cada um aberto no PainelPagamentosDetalhe. Os valores dedutíveis entram no
 * cálculo do imposto da declaração completa.
 */
public class PainelPagamentosLista extends PainelListaFichaAb<Pagamento> {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Pagamentos Efetuados";
	static final String ICONE = "/icones/png20px/DE_pagamentos.png";
	static final String AJUDA = "Fichas da Declaração/Pagamentos Efetuados";

	public PainelPagamentosLista() {
		// Uses the payments of the declaration currently held by IRPFFacade.
		this(IRPFFacade.getInstancia().getPagamentos());
	}

	public PainelPagamentosLista(Pagamentos pagamentos) {
		super(pagamentos);
	}

	@Override
	protected ModeloColunasItens<Pagamento> criarModeloColunas() {
		// Each column reads one value of the payment through its getter, in the order shown.
		return new ModeloColunasItens<Pagamento>(getItens()).coluna("Código", Pagamento::getCodigo)
				.coluna("Nome do Beneficiário", Pagamento::getNomeBeneficiario).coluna("CPF/CNPJ", Pagamento::getNiBeneficiario)
				.coluna("Valor Pago", Pagamento::getValorPago).coluna("Parcela não Dedutível", Pagamento::getParcelaNaoDedutivel);
	}

	@Override
	protected int[] getLargurasColunas() {
		return new int[] { 30, 50, 230, 120, 100, 100 };
	}

	@Override
	protected PainelDemonstrativoAb criarDetalhe(Pagamento item) {
		// A new detail panel is built each time an item is opened, bound to that item and to the
		// facade's current declaration.
		return new PainelPagamentosDetalhe(item);
	}

	@Override
	protected String getNomeItens() {
		return "pagamento(s)";
	}

	@Override
	protected String getCaminhoIcone() {
		return ICONE;
	}

	@Override
	protected String getChaveAjuda() {
		return AJUDA;
	}

	@Override
	public String getTitulo() {
		return TITULO;
	}
}
