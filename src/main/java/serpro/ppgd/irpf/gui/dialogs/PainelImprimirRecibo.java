package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableRowSorter;

import classes.Alertas;
import classes.DeclaracaoArquivo;
import classes.ErroNegocioException;
import classes.NomeArquivoRelatorio;
import classes.RegistroCampos;
import classes.Relatorio;
import classes.TransmissaoDeclaracao;
import serpro.ppgd.infraestrutura.util.ProcessoSwing;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;

/**
 * Lista os recibos de entrega (.REC) de uma pasta (no início, a das declarações transmitidas) e
 * emite o recibo das linhas escolhidas: o número do recibo vem do arquivo .REC, e os dados do
 * contribuinte e o resultado vêm da declaração gravada do mesmo CPF.
 */
public class PainelImprimirRecibo extends PainelImprimirAb<JTable> {

	private static final long serialVersionUID = 1L;

	/** A pasta listada. */
	File diretorio = TransmissaoDeclaracao.getPasta();
	/** O botão que emite os recibos (o Ok). */
	final JButton botaoImprimir;
	private final ModeloRecibos modelo;

	public PainelImprimirRecibo() {
		this(false);
	}

	/** @param salvar true para gerar o PDF (a opção Imprimir some) */
	public PainelImprimirRecibo(boolean salvar) {
		this(new ModeloRecibos(), salvar);
	}

	private PainelImprimirRecibo(ModeloRecibos modelo, boolean salvar) {
		super(new JTable(modelo), salvar ? "Selecione os recibos que deseja salvar:" : "Selecione os recibos que deseja imprimir:",
				"Como fazer para.../Imprimir recibo", salvar, new JButton("Outra pasta..."));
		this.modelo = modelo;
		// botaoImprimir is the same button as botaoOk.
		this.botaoImprimir = botaoOk;
		// Rows can be sorted, which is why selected rows are converted to model indices before
		// use.
		tabela.setRowSorter(new TableRowSorter<ModeloRecibos>(modelo));
		tabela.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		tabela.getSelectionModel().addListSelectionListener(new ImprimirReciboSelectionListener(this));
		tabela.addMouseListener(new ImprimirReciboDoubleClickListener(this));
		botaoOk.addActionListener(new ImprimirReciboPrimaryActionListener(this));
		botaoCancelar.addActionListener(new ImprimirReciboSecondaryActionListener(this));
		// Index 0 is the "Outra pasta..." button passed to the superclass constructor.
		botoesExtras[0].setMnemonic('P');
		botoesExtras[0].addActionListener(new ImprimirReciboButtonListener(this));
		atualizarLista();
	}

	/** Relê os recibos da pasta. */
	void atualizarLista() {
		// With no folder, or when listFiles returns null (not a directory or an I/O error), the
		// list becomes empty.
		File[] recibos = diretorio == null ? null : diretorio.listFiles(new ImprimirReciboFileNameFilter(this));
		modelo.recibos.clear();
		if (recibos != null) {
			modelo.recibos.addAll(Arrays.asList(recibos));
		}
		modelo.fireTableDataChanged();
		// The rows were replaced, so Ok waits for a new selection.
		botaoImprimir.setEnabled(false);
	}

	/** Ok: fecha o diálogo e emite o recibo de cada linha selecionada. */
	void botaoPrincipalActionPerformed(ActionEvent evento) {
		// The dialog closes before the work is handed to ProcessoSwing. Each selected row is then
		// emitted by the task.
		fecharDialogo();
		ProcessoSwing.executa(new ImprimirReciboRemoveSelectedTask(this));
	}

	void botaoSecundarioActionPerformed(ActionEvent evento) {
		cancelar();
	}

	/** Outra pasta: o usuário escolhe a pasta (ou um recibo dela) e a lista é relida. */
	void outroBotaoActionPerformed(ActionEvent evento) {
		ProcessoSwing.executa(new ImprimirReciboSelecionarUnidadeTask(this));
	}

	/** Emite o recibo da linha do modelo dada. */
	void processarLinha(int linha) {
		try {
			// An ErroNegocioException affects only this row: it is shown and the method returns
			// normally.
			montarRelatorio(modelo.recibos.get(linha), getModoSaida()).gerar();
		} catch (ErroNegocioException e) {
			Alertas.exibirErro(e.getMessage());
		}
	}

	/**
	 * O relatório do recibo do arquivo .REC dado (o CPF são os 11 primeiros caracteres do nome),
	 * na saída dada; ErroNegocioException se não há declaração gravada do CPF ou o recibo não
	 * tem número.
	 */
	public static Relatorio montarRelatorio(File recibo, int modoSaida) {
		// A name shorter than 11 characters gives an empty string, which fails the 11-digit test.
		// That case, like a CPF with no saved declaration, is reported as recibo_sem_declaracao.
		String cpf = recibo.getName().length() < 11 ? "" : recibo.getName().substring(0, 11);
		if (!cpf.matches("\\d{11}") || !IRPFFacade.existeDeclaracao(cpf)) {
			throw new ErroNegocioException("recibo_sem_declaracao");
		}
		String numero = TransmissaoDeclaracao.lerNumeroRecibo(recibo);
		// A null or empty number both reject the recibo.
		if (numero == null || numero.isEmpty()) {
			throw new ErroNegocioException("recibo_sem_numero");
		}
		IdentificadorDeclaracao id = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(cpf).getIdentificadorDeclaracao();
		Relatorio relatorio = new Relatorio("Recibo de Entrega", "relRecibo.jasper", id.getPathArquivo().getPath(), "/classe",
				modoSaida, NomeArquivoRelatorio.gerar(cpf, id.isRetificadora() ? "retif" : "origi", "recibo", null));
		relatorio.adicionarParametro("numeroRecibo", numero);
		relatorio.adicionarParametro("dataRecepcao", new SimpleDateFormat("dd/MM/yyyy 'às' HH:mm").format(lerDataRecepcao(recibo)));
		relatorio.adicionarParametro("arquivoRecibo", recibo.getName());
		return relatorio;
	}

	/**
	 * A data e a hora da recepção gravadas no registro RC do recibo; sem elas (recibo ilegível), a
	 * data do arquivo.
	 */
	static Date lerDataRecepcao(File recibo) {
		try {
			// A null registro, a missing field or an unparseable value all fall back to the file's
			// modification time. The two fields are joined as 8 date digits (day first) and 6 time
			// digits.
			RegistroCampos rc = new DeclaracaoArquivo("ARQ_IRPF", recibo).lerRegistroRecibo();
			if (rc != null) {
				return new SimpleDateFormat("ddMMyyyyHHmmss")
						.parse(rc.getCampo("DT_TRANSMISSAO").asString() + rc.getCampo("HR_TRANSMISSAO").asString());
			}
		} catch (Exception e) {
			// recibo sem data legível: vale a do arquivo
		}
		return new Date(recibo.lastModified());
	}

	/** Os recibos listados: arquivo, CPF e número. */
	private static final class ModeloRecibos extends AbstractTableModel {

		private static final long serialVersionUID = 1L;
		private static final String[] COLUNAS = { "CPF", "Número do recibo", "Arquivo" };

		final List<File> recibos = new ArrayList<File>();

		public int getRowCount() {
			return recibos.size();
		}

		public int getColumnCount() {
			return COLUNAS.length;
		}

		@Override
		public String getColumnName(int coluna) {
			return COLUNAS[coluna];
		}

		public Object getValueAt(int linha, int coluna) {
			File recibo = recibos.get(linha);
			if (coluna == 0) {
				// Names that do not start with 11 digits show an empty CPF.
				return recibo.getName().matches("\\d{11}.*") ? Relatorio.ni(recibo.getName().substring(0, 11)) : "";
			}
			if (coluna == 1) {
				// The number is read from the file on each call, so it reflects the file's current
				// contents. An unreadable number shows as empty.
				String numero = TransmissaoDeclaracao.lerNumeroRecibo(recibo);
				return numero == null ? "" : numero;
			}
			return recibo.getName();
		}
	}
}
