package serpro.ppgd.irpf.gui.conjuge;

import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.contribuinte.Conjuge;
import serpro.ppgd.irpf.gui.PainelDetalheFichaAb;

/**
 * Ficha Informações do Cônjuge ou Companheiro(a): o CPF do cônjuge (o da identificação do
 * contribuinte) e os valores da declaração dele. O item de menu desta ficha fica escondido.
 */
public class PainelConjuge extends PainelDetalheFichaAb {

	private static final long serialVersionUID = 1L;

	public PainelConjuge() {
		// Uses the declaration currently held by the facade.
		this(IRPFFacade.getInstancia().getDeclaracao());
	}

	public PainelConjuge(DeclaracaoIRPF declaracao) {
		super(Conjuge.FICHA, "Dados do cônjuge ou companheiro(a)", "/icones/png20px/DE_ident.png",
				"Fichas da Declaração/Informações do Cônjuge ou Companheiro(a)");
		// Every field is bound to the spouse data of the given declaration, not to the facade's
		// declaration.
		Conjuge conjuge = declaracao.getConjuge();
		// The CPF field gets width 140, narrower than the 170 of the value fields below.
		grade.adicionar("CPF do cônjuge ou companheiro(a)", ligar(new JEditCPF(), conjuge.getCpfConjuge()), 140);
		grade.adicionarValor("Base de cálculo do imposto", ligar(new JEditValor(), conjuge.getBaseCalculoImposto()), 170);
		grade.adicionarValor("Imposto pago/retido", ligar(new JEditValor(), conjuge.getImpostoPago()), 170);
		grade.adicionarValor("Rendimentos isentos e não tributáveis", ligar(new JEditValor(), conjuge.getRendIsentos()), 170);
		grade.adicionarValor("Rendimentos sujeitos à tributação exclusiva/definitiva", ligar(new JEditValor(), conjuge.getRendExclusivos()), 170);
	}
}
