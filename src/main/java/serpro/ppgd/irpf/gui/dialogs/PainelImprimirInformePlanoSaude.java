package serpro.ppgd.irpf.gui.dialogs;

import classes.Relatorio;
import serpro.ppgd.irpf.IdentificadorDeclaracao;

/**
 * Escolhe uma declaração gravada e emite o Informe de Plano de Saúde: os pagamentos a planos de saúde, por operadora e beneficiário, lidos da declaração gravada.
 */
public class PainelImprimirInformePlanoSaude extends PainelImprimirInformeAb {

	private static final long serialVersionUID = 1L;

	public PainelImprimirInformePlanoSaude() {
		super("Informe de Plano de Saúde");
	}

	@Override
	Relatorio criarRelatorio(IdentificadorDeclaracao id, int modoSaida) {
		return montarRelatorio(id, modoSaida);
	}

	/** O relatório do informe da declaração dada, na saída dada (1 visualizar, 2 PDF, 3 imprimir). */
	public static Relatorio montarRelatorio(IdentificadorDeclaracao id, int modoSaida) {
		return montarRelatorioInforme("Informe de Plano de Saúde", "relInformePlanoSaude.jasper", "informe-plano-saude", id, modoSaida);
	}
}
