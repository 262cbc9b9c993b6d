package serpro.ppgd.irpf.gui.dialogs;

import javax.swing.ListSelectionModel;

import classes.Alertas;
import classes.NomeArquivoRelatorio;
import classes.Relatorio;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.TabelaContribuintes;

/**
 * Escolhe uma declaração gravada e emite o Informe de Plano de Saúde: os pagamentos a planos de saúde, por operadora e beneficiário, lidos da declaração gravada.
 */
public class PainelImprimirInformePlanoSaude extends PainelImprimirAb<TabelaContribuintes> {

	private static final long serialVersionUID = 1L;

	public PainelImprimirInformePlanoSaude() {
		super(new TabelaContribuintes(), "Selecione a declaração cujo Informe de Plano de Saúde deseja imprimir:",
				"Como fazer para.../Imprimir Informe de Plano de Saúde", false);
		tabela.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tabela.adicionaListenerSelecao(evento -> botaoOk.setEnabled(tabela.getSelectedRowCount() > 0));
		botaoOk.addActionListener(evento -> imprimir());
		botaoCancelar.addActionListener(evento -> cancelar());
	}

	/** Ok: fecha o diálogo e emite o informe da declaração selecionada. */
	void imprimir() {
		fecharDialogo();
		int[] linhas = getLinhasSelecionadas();
		if (linhas.length > 0) {
			try {
				montarRelatorio(tabela.getIdentificador(linhas[0]), getModoSaida()).gerar();
			} catch (RuntimeException e) {
				Alertas.exibirErro(e.getMessage());
			}
		}
	}

	/** O relatório do informe da declaração dada, na saída dada (1 visualizar, 2 PDF, 3 imprimir). */
	public static Relatorio montarRelatorio(IdentificadorDeclaracao id, int modoSaida) {
		Relatorio relatorio = new Relatorio("Informe de Plano de Saúde", "relInformePlanoSaude.jasper", id.getPathArquivo().getPath(), "/classe", modoSaida,
				NomeArquivoRelatorio.gerar(id.getCpf().naoFormatado(), id.isRetificadora() ? "retif" : "origi", "informe-plano-saude", null));
		relatorio.adicionarParametro("nomeContribuinte", id.getNome().naoFormatado());
		relatorio.adicionarParametro("cpfContribuinte", id.getCpf().formatado());
		return relatorio;
	}
}
