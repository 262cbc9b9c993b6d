/*
 * Builds the detail form of one DoacaoCampanha, binding a CNPJ field, a name field and a value
 * field with ligar on grade; the icon and help key come from the list panel.
 */
package serpro.ppgd.irpf.gui.eleicoes;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCNPJ;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.eleicoes.DoacaoCampanha;
import serpro.ppgd.irpf.gui.PainelDetalheFichaAb;

/**
 * Detalhe de uma doação a partido político ou candidato: CNPJ, nome e valor.
 */
public class PainelDoacoesCampanhasDetalhe extends PainelDetalheFichaAb {

	private static final long serialVersionUID = 1L;

	private final transient DoacaoCampanha doacao;

	public PainelDoacoesCampanhasDetalhe(DoacaoCampanha doacao) {
		super(DoacaoCampanha.FICHA, "Dados da Doação", PainelDoacoesCampanhasLista.ICONE, PainelDoacoesCampanhasLista.AJUDA);
		this.doacao = doacao;
		// The CNPJ field is 170 wide and the value field 150; the name gets no width argument.
		grade.adicionar("CNPJ do partido ou candidato", ligar(new JEditCNPJ(), doacao.getCnpj()), 170);
		grade.adicionar("Nome do partido ou candidato", ligar(new JEditAlfa(), doacao.getNome()));
		grade.adicionar("Valor", ligar(new JEditValor(), doacao.getValor()), 150);
	}

	public DoacaoCampanha getDoacao() {
		return doacao;
	}
}
