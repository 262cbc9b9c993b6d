package serpro.ppgd.irpf.gui.dialogs;

import javax.swing.ListSelectionModel;

import classes.Alertas;
import classes.NomeArquivoRelatorio;
import classes.Relatorio;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.TabelaContribuintes;

/**
 * Base dos painéis que escolhem uma declaração gravada e emitem dela um informe (de Rendimentos,
 * de Plano de Saúde), lido da declaração gravada: uma só declaração por vez; Ok fecha o diálogo e
 * emite o informe da selecionada.
 */
abstract class PainelImprimirInformeAb extends PainelImprimirAb<TabelaContribuintes> {

	private static final long serialVersionUID = 1L;

	/** nomeInforme: o nome do informe na instrução e no tópico da ajuda, ex.: "Informe de Rendimentos". */
	PainelImprimirInformeAb(String nomeInforme) {
		super(new TabelaContribuintes(), "Selecione a declaração cujo " + nomeInforme + " deseja imprimir:",
				"Como fazer para.../Imprimir " + nomeInforme, false);
		tabela.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Ok is enabled only while a row is selected.
		tabela.adicionaListenerSelecao(evento -> botaoOk.setEnabled(tabela.getSelectedRowCount() > 0));
		botaoOk.addActionListener(evento -> imprimir());
		botaoCancelar.addActionListener(evento -> cancelar());
	}

	/** O relatório do informe da declaração dada, na saída dada (o montarRelatorio da subclasse). */
	abstract Relatorio criarRelatorio(IdentificadorDeclaracao id, int modoSaida);

	/** Ok: fecha o diálogo e emite o informe da declaração selecionada. */
	void imprimir() {
		// The dialog closes first. Any runtime error from building or generating the informe is
		// shown as an error message.
		fecharDialogo();
		int[] linhas = getLinhasSelecionadas();
		if (linhas.length > 0) {
			try {
				criarRelatorio(tabela.getIdentificador(linhas[0]), getModoSaida()).gerar();
			} catch (RuntimeException e) {
				Alertas.exibirErro(e.getMessage());
			}
		}
	}

	/**
	 * O relatório de um informe da declaração dada, na saída dada (1 visualizar, 2 PDF, 3
	 * imprimir), com o nome e o CPF do contribuinte.
	 *
	 * @param titulo o título do relatório
	 * @param arquivoJasper o relatório compilado, ex.: "relInformeRendimentos.jasper"
	 * @param nomeArquivo a parte do nome do arquivo gerado que diz o informe, ex.: "informe-rendimentos"
	 */
	static Relatorio montarRelatorioInforme(String titulo, String arquivoJasper, String nomeArquivo, IdentificadorDeclaracao id,
			int modoSaida) {
		Relatorio relatorio = new Relatorio(titulo, arquivoJasper, id.getPathArquivo().getPath(), "/classe", modoSaida,
				NomeArquivoRelatorio.gerar(id.getCpf().naoFormatado(), id.isRetificadora() ? "retif" : "origi", nomeArquivo, null));
		relatorio.adicionarParametro("nomeContribuinte", id.getNome().naoFormatado());
		relatorio.adicionarParametro("cpfContribuinte", id.getCpf().formatado());
		return relatorio;
	}
}
