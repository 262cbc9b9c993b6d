package serpro.ppgd.irpf.gui.impostopago;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.PainelDetalheFichaAb;
import serpro.ppgd.irpf.impostopago.ImpostoPago;
import serpro.ppgd.irpf.resumo.CalculoImposto;

/**
 * Ficha Impostos Pagos/Retidos: o imposto complementar, o pago no exterior e o retido na fonte
 * pela Lei nº 11.033/2004, que o contribuinte informa; o carnê-leão do titular e dos dependentes
 * e o limite da compensação do imposto pago no exterior, que o cálculo preenche, só exibidos.
 */
public class PainelImpostoPago extends PainelDetalheFichaAb {

	private static final long serialVersionUID = 1L;

	public PainelImpostoPago() {
		this(IRPFFacade.getInstancia().getDeclaracao());
	}

	public PainelImpostoPago(DeclaracaoIRPF declaracao) {
		super(ImpostoPago.FICHA, "Impostos pagos/retidos", "/icones/png20px/DE_imposto_pago_mao.png",
				"Fichas da Declaração/Impostos Pagos/Retidos");
		ImpostoPago imposto = declaracao.getImpostoPago();
		// The carnê-leão values come from the resumo's calculation, not from ImpostoPago, and are
		// only displayed.
		CalculoImposto calculo = declaracao.getResumo().getCalculoImposto();
		// The labels carry their own 01 to 05 numbering, so reordering these lines means
		// renumbering the labels.
		grade.adicionarValor("01. Imposto complementar", ligar(new JEditValor(), imposto.getImpostoComplementar()), 170);
		grade.adicionarValor("02. Imposto pago no exterior pelo titular e pelos dependentes", ligar(new JEditValor(), imposto.getImpostoPagoExterior()), 170);
		grade.adicionarValor("03. Imposto de renda na fonte (Lei nº 11.033/2004)", ligar(new JEditValor(), imposto.getImpostoRetidoFonte()), 170);
		grade.adicionarValor("04. Carnê-Leão do titular", ligar(new JEditValor(), calculo.getCarneLeaoTitular()), 170);
		grade.adicionarValor("05. Carnê-Leão dos dependentes", ligar(new JEditValor(), calculo.getCarneLeaoDependentes()), 170);
		grade.adicionarTexto("Compensação do imposto pago no exterior", true);
		// Both compensation values are read from ImpostoPago and appear under the heading added
		// above.
		grade.adicionarValor("Imposto devido sem os rendimentos do exterior", ligar(new JEditValor(), imposto.getImpostoDevidoSemRendExterior()), 170);
		grade.adicionarValor("Limite do imposto pago no exterior", ligar(new JEditValor(), imposto.getLimiteImpPagoExterior()), 170);
	}
}
