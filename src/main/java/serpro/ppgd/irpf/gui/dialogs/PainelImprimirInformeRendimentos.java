package serpro.ppgd.irpf.gui.dialogs;

import javax.swing.ListSelectionModel;

import classes.Alertas;
import classes.NomeArquivoRelatorio;
import classes.Relatorio;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.TabelaContribuintes;

/**
 * Escolhe uma declaração gravada e emite o Informe de Rendimentos: os rendimentos de cada fonte pagadora (pessoa jurídica) do titular e dos dependentes, com as contribuições à previdência e o imposto retido, lidos da declaração gravada.
 */
public class PainelImprimirInformeRendimentos extends PainelImprimirAb<TabelaContribuintes> {

	private static final long serialVersionUID = 1L;

	public PainelImprimirInformeRendimentos() {
		super(new TabelaContribuintes(), "Selecione a declaração cujo Informe de Rendimentos deseja imprimir:",
				"Como fazer para.../Imprimir Informe de Rendimentos", false);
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
		Relatorio relatorio = new Relatorio("Informe de Rendimentos", "relInformeRendimentos.jasper", id.getPathArquivo().getPath(), "/classe", modoSaida,
				NomeArquivoRelatorio.gerar(id.getCpf().naoFormatado(), id.isRetificadora() ? "retif" : "origi", "informe-rendimentos", null));
		relatorio.adicionarParametro("nomeContribuinte", id.getNome().naoFormatado());
		relatorio.adicionarParametro("cpfContribuinte", id.getCpf().formatado());
		return relatorio;
	}
}
