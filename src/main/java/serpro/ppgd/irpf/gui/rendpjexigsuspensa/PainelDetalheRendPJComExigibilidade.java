/*
 * Builds the edit form for one suspended-payability PJ income item. The base detail panel receives
 * the item and the section title, then campo adds one labeled editor per value in display order.
 * Dependent items, recognized by their subtype, get an extra CPF field with autocomplete at the
 * top.
 */
package serpro.ppgd.irpf.gui.rendpjexigsuspensa;

import classes.ListasBeneficiario;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditNI;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelDetalheItemAb;
import serpro.ppgd.irpf.rendpj.RendPJComExigibilidadeDependente;
import serpro.ppgd.irpf.rendpj.RendPJComExigibilidadeTitular;

/**
 * Detalhe de um rendimento de PJ com imposto de exigibilidade suspensa: a fonte pagadora, o
 * rendimento, a contribuição previdenciária, o imposto retido e o depósito judicial; do
 * dependente, também o seu CPF.
 */
public class PainelDetalheRendPJComExigibilidade extends PainelDetalheItemAb {

	private static final long serialVersionUID = 1L;

	public PainelDetalheRendPJComExigibilidade(Navegador ficha, RendPJComExigibilidadeTitular rendimento) {
		super(ficha, rendimento, "Dados da Fonte Pagadora");
		// Dependent items arrive typed as the holder class, so this subtype test alone decides
		// whether the CPF field is shown.
		if (rendimento instanceof RendPJComExigibilidadeDependente) {
			campo("CPF do Dependente", new JAutoCompleteEditCPF(), ((RendPJComExigibilidadeDependente) rendimento).getCpfDependente())
					.setDados(ListasBeneficiario.getListaDependentes());
		}
		campo("CPF/CNPJ da Fonte Pagadora", new JEditNI(), rendimento.getNIFontePagadora());
		// setMaxChars caps the payer name at 60 characters, as in the regular PJ income form.
		campo("Nome da Fonte Pagadora", new JEditAlfa(), rendimento.getNomeFontePagadora()).setMaxChars(60);
		campo("Rendimentos Tributáveis com Exigibilidade Suspensa", new JEditValor(), rendimento.getRendExigSuspensa());
		campo("Contribuição Previdenciária Oficial", new JEditValor(), rendimento.getContribuicaoPrevOficial());
		campo("Imposto Retido na Fonte", new JEditValor(), rendimento.getImpostoRetidoFonte());
		campo("Depósitos Judiciais do Imposto", new JEditValor(), rendimento.getDepositoJudicial());
	}
}
