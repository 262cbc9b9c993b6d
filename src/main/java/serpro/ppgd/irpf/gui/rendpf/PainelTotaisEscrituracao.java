/*
 * Yearly totals of one person's bookkeeping, shown as one labelled line for each yearly total of
 * RendimentosPF, in the same order as the month tab's fields.
 */
package serpro.ppgd.irpf.gui.rendpf;

import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelAbaLinhasAb;
import serpro.ppgd.irpf.rendpf.RendimentosPF;

/**
 * Totais do ano da escrituração de uma pessoa: a soma dos meses de cada coluna.
 */
public class PainelTotaisEscrituracao extends PainelAbaLinhasAb {

	private static final long serialVersionUID = 1L;

	public PainelTotaisEscrituracao(Navegador navegador, RendimentosPF r) {
		super(navegador);
		// Each line displays a total Informacao from RendimentosPF.
		linha("Trabalho não assalariado", r.getTotalPessoaFisica());
		linha("Aluguéis", r.getTotalAlugueis());
		linha("Outros", r.getTotalOutros());
		linha("Exterior", r.getTotalExterior());
		linha("Previdência oficial", r.getTotalPrevidencia());
		linha("Dependentes", r.getTotalDependentes());
		linha("Pensão alimentícia", r.getTotalPensaoAlimenticia());
		linha("Livro caixa", r.getTotalLivroCaixa());
		linha("DARF pago código 0190", r.getTotalDarfPago());
	}

	@Override
	public String getNomeAba() {
		return PainelDadosEscrituracaoAb.ABA_TOTAIS;
	}
}
