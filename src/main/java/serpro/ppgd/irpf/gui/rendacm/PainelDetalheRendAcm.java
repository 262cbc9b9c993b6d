package serpro.ppgd.irpf.gui.rendacm;

import classes.ListasBeneficiario;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditLogico;
import serpro.ppgd.gui.xbeans.JEditNI;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelDetalheItemAb;
import serpro.ppgd.irpf.rendacm.RendAcmDependente;
import serpro.ppgd.irpf.rendacm.RendAcmTitular;

/**
 * Detalhe de um rendimento recebido acumuladamente: fonte pagadora, opção de tributação, valores,
 * mês do recebimento e número de meses (que dão o imposto devido RRA da tributação exclusiva) e,
 * abaixo, o quadro da pensão alimentícia paga sobre o rendimento.
 */
public class PainelDetalheRendAcm extends PainelDetalheItemAb {

	private static final long serialVersionUID = 1L;

	private final PainelQuadroPensaoAlimenticiaRRA quadroPensao;

	public PainelDetalheRendAcm(Navegador ficha, RendAcmTitular rendimento) {
		super(ficha, rendimento, "Dados do Rendimento Recebido Acumuladamente");
		// Only dependent items get the CPF field, with autocomplete from the list of dependents.
		if (rendimento instanceof RendAcmDependente) {
			campo("CPF do Dependente", new JAutoCompleteEditCPF(), ((RendAcmDependente) rendimento).getCpfDependente())
					.setDados(ListasBeneficiario.getListaDependentes());
		}
		campo("CPF/CNPJ da Fonte Pagadora", new JEditNI(), rendimento.getNiFontePagadora());
		// The payer's name is capped at 60 characters.
		campo("Nome da Fonte Pagadora", new JEditAlfa(), rendimento.getNomeFontePagadora()).setMaxChars(60);
		campo("Opção pela Forma de Tributação", new JEditLogico(), rendimento.getOpcaoTributacao());
		campo("Rendimentos Recebidos", new JEditValor(), rendimento.getRendRecebidos());
		campo("Contribuição Previdenciária Oficial", new JEditValor(), rendimento.getContribuicaoPrevOficial());
		// The label promises the total of the pension table below. The two values are kept
		// separately here and are not linked.
		campo("Pensão Alimentícia (total do quadro abaixo)", new JEditValor(), rendimento.getPensaoAlimenticia());
		campo("Imposto Retido na Fonte", new JEditValor(), rendimento.getImpostoRetidoFonte());
		campo("Mês do Recebimento", new JEditCodigo(), rendimento.getMesRecebimento());
		campo("Número de Meses", new JEditValor(), rendimento.getNumMeses());
		campo("Imposto Devido RRA", new JEditValor(), rendimento.getImpostoDevidoRRA());
		// The table works on this item's own auxiliary pension table, so each rendimento keeps its
		// own list of alimentandos.
		quadroPensao = new PainelQuadroPensaoAlimenticiaRRA(rendimento.getPensaoAlimenticiaQuadroAuxiliar());
		setComplemento(quadroPensao);
	}

	/** O quadro da pensão alimentícia do rendimento. */
	public PainelQuadroPensaoAlimenticiaRRA getQuadroPensao() {
		return quadroPensao;
	}
}
