package serpro.ppgd.irpf.gui.dialogs;

import classes.Relatorio;
import serpro.ppgd.irpf.IdentificadorDeclaracao;

/**
 * Escolhe uma declaração gravada e emite o Informe de Rendimentos: os rendimentos de cada fonte pagadora (pessoa jurídica) do titular e dos dependentes, com as contribuições à previdência e o imposto retido, lidos da declaração gravada.
 */
public class PainelImprimirInformeRendimentos extends PainelImprimirInformeAb {

	private static final long serialVersionUID = 1L;

	public PainelImprimirInformeRendimentos() {
		super("Informe de Rendimentos");
	}

	@Override
	Relatorio criarRelatorio(IdentificadorDeclaracao id, int modoSaida) {
		return montarRelatorio(id, modoSaida);
	}

	/** O relatório do informe da declaração dada, na saída dada (1 visualizar, 2 PDF, 3 imprimir). */
	public static Relatorio montarRelatorio(IdentificadorDeclaracao id, int modoSaida) {
		return montarRelatorioInforme("Informe de Rendimentos", "relInformeRendimentos.jasper", "informe-rendimentos", id, modoSaida);
	}
}
