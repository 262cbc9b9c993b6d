/*
 * Lists the Doacoes collection, by default the one held by IRPFFacade, through the
 * PainelListaFichaAb base. criarModeloColunas reads five Informacao columns from each Doacao, and
 * criarDetalhe opens a PainelDoacoesDetalhe for the chosen item. The icon path and help key are
 * package-visible constants, so the list and its detail panel show the same icon and help topic.
 */
package serpro.ppgd.irpf.gui.doacoes;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.doacoes.Doacao;
import serpro.ppgd.irpf.doacoes.Doacoes;
import serpro.ppgd.irpf.gui.ModeloColunasItens;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelListaFichaAb;

/**
 * Ficha Doações Efetuadas no ano-calendário: código, beneficiário e valores de cada doação. As
 * doações ao ECA feitas diretamente na declaração ficam na ficha do resumo (PainelEstatutoCriancaAdolescenteLista).
 */
public class PainelDoacoesLista extends PainelListaFichaAb<Doacao> {

	private static final long serialVersionUID = 1L;

	static final String ICONE = "/icones/png20px/DE_doacoes.png";
	static final String AJUDA = "Fichas da Declaração/Doações Efetuadas";

	public PainelDoacoesLista() {
		// Without an argument the panel shows the Doacoes of the facade's current instance.
		this(IRPFFacade.getInstancia().getDoacoes());
	}

	public PainelDoacoesLista(Doacoes doacoes) {
		super(doacoes);
	}

	@Override
	protected ModeloColunasItens<Doacao> criarModeloColunas() {
		// The columns follow the order of the chained coluna calls, so the name comes before the
		// CPF/CNPJ here, unlike the detail form.
		return new ModeloColunasItens<Doacao>(getItens()).coluna("Código", Doacao::getCodigo)
				.coluna("Nome do Beneficiário", Doacao::getNomeBeneficiario).coluna("CPF/CNPJ", Doacao::getNiBeneficiario)
				.coluna("Valor Pago", Doacao::getValorPago).coluna("Parcela não Dedutível", Doacao::getParcelaNaoDedutivel);
	}

	@Override
	protected int[] getLargurasColunas() {
		// As in the other lists, there is one width more than the columns named in
		// criarModeloColunas, beginning with 30; the remaining five apply to the five columns in
		// order.
		return new int[] { 30, 50, 230, 120, 100, 100 };
	}

	@Override
	protected PainelDemonstrativoAb criarDetalhe(Doacao item) {
		return new PainelDoacoesDetalhe(item);
	}

	@Override
	protected String getNomeItens() {
		return "doação(ões)";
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
		return Doacao.FICHA;
	}
}
