/*
 * Builds the edit form for one taxable income item paid by a legal entity. The item and a section
 * title go to the base detail panel, then each campo call adds one labeled editor bound to one of
 * the item's values, in display order. Dependent-only fields are added first, so they sit above
 * the payer fields. The departure flag is shown only when the open declaration is a departure one.
 */
package serpro.ppgd.irpf.gui.rendpj;

import classes.ListasBeneficiario;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditLogico;
import serpro.ppgd.gui.xbeans.JEditNI;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelDetalheItemAb;
import serpro.ppgd.irpf.rendpj.RendPJDependente;
import serpro.ppgd.irpf.rendpj.RendPJTitular;

/**
 * Detalhe de um rendimento tributável recebido de PJ: a fonte pagadora e os valores do
 * comprovante de rendimentos; do dependente, também o seu CPF e, na declaração de saída, se ele
 * também saiu do país.
 */
public class PainelDetalheRendPJ extends PainelDetalheItemAb {

	private static final long serialVersionUID = 1L;

	public PainelDetalheRendPJ(Navegador ficha, RendPJTitular rendimento) {
		super(ficha, rendimento, "Dados da Fonte Pagadora");
		// Only a RendPJDependente carries a dependent CPF. For a holder's item this block is
		// skipped and the form starts at the payer fields.
		if (rendimento instanceof RendPJDependente) {
			RendPJDependente dependente = (RendPJDependente) rendimento;
			// setDados fills the autocomplete with the list from
			// ListasBeneficiario.getListaDependentes, so the CPF can be picked from that list.
			campo("CPF do Dependente", new JAutoCompleteEditCPF(), dependente.getCpfDependente())
					.setDados(ListasBeneficiario.getListaDependentes());
			// The check reads the declaration that is open when the panel is built. If the
			// declaration type changes later, the field does not appear or vanish on its own.
			if (IRPFFacade.getInstancia().getIdDeclaracaoAberto().isSaida()) {
				campo("Dependente também saiu definitivamente do país", new JEditLogico(), dependente.getSaidaDefinitivaPais());
			}
		}
		campo("CPF/CNPJ da Fonte Pagadora", new JEditNI(), rendimento.getNIFontePagadora());
		campo("Nome da Fonte Pagadora", new JEditAlfa(), rendimento.getNomeFontePagadora()).setMaxChars(60);
		campo("Rendimentos Recebidos de Pessoa Jurídica", new JEditValor(), rendimento.getRendRecebidoPJ());
		campo("Contribuição Previdenciária Oficial", new JEditValor(), rendimento.getContribuicaoPrevOficial());
		campo("Imposto Retido na Fonte", new JEditValor(), rendimento.getImpostoRetidoFonte());
		campo("13º Salário", new JEditValor(), rendimento.getDecimoTerceiro());
		campo("IRRF sobre 13º Salário", new JEditValor(), rendimento.getIrrfDecimoTerceiro());
	}
}
