package serpro.ppgd.irpf.gui.dialogs;

import classes.Alertas;
import classes.CellBorders;
import classes.ErroNegocioException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.infraestrutura.util.ProcessoSwing;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.negocio.util.Validador;

/**
 * Gravar cópia dos arquivos de declaração de uma pasta (de início, a pasta das declarações do
 * programa; Selecionar Pasta escolhe outra, como a das declarações transmitidas): lista as
 * declarações gravadas, as cópias de segurança e os recibos da pasta; Gravar pede a pasta de
 * destino e copia para ela os arquivos selecionados. A declaração gravada é copiada com o nome de
 * cópia de segurança, que Restaurar aceita; os demais arquivos mantêm o nome.
 */
public class PainelGravarCopiaDeclaracaoTransmitida extends JPanel {

	private static final long serialVersionUID = 1L;

	private static final String[] COLUNAS = { "Arquivo", "Conteúdo", "Gravado em" };

	/** A pasta listada (SelecionarPastaTarefa a troca e chama atualizaLista). */
	String caminhoPasta = IRPFFacade.getPasta().getAbsolutePath();

	/**
	 * Kept in step with the model rows: arquivos index i is model row i. atualizaLista refills
	 * both together, and gravaDeclaracao relies on this.
	 */
	private final List<File> arquivos = new ArrayList<File>();
	private final DefaultTableModel modelo = new DefaultTableModel(COLUNAS, 0) {
		private static final long serialVersionUID = 1L;

		@Override
		public boolean isCellEditable(int linha, int coluna) {
			return false;
		}
	};
	final JTable tabela = new JTable(modelo);
	private final JLabel rotuloPasta = new JLabel();
	final JButton botaoGravar = new JButton("Gravar");
	final JButton botaoSelecionarPasta = new JButton("Selecionar Pasta...");
	final JButton botaoFechar = new JButton("Fechar");

	public PainelGravarCopiaDeclaracaoTransmitida() {
		super(new BorderLayout(0, 8));
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		rotuloPasta.setFont(FontesUtil.FONTE_NORMAL);
		// With sorting on, view rows can differ from model rows. gravaDeclaracao takes a model
		// index, so a view selection must be converted first.
		tabela.setAutoCreateRowSorter(true);
		tabela.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		tabela.getColumnModel().getColumn(0).setPreferredWidth(300);
		JScrollPane rolagem = new JScrollPane(tabela);
		rolagem.setPreferredSize(new Dimension(620, 220));
		botaoGravar.addActionListener(new GravarCopiaListener(this));
		botaoSelecionarPasta.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ProcessoSwing.executa(new SelecionarPastaTarefa(PainelGravarCopiaDeclaracaoTransmitida.this));
			}
		});
		botaoFechar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Alertas.fecharDialogo(PainelGravarCopiaDeclaracaoTransmitida.this);
			}
		});
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
		botoes.setOpaque(false);
		botoes.add(botaoSelecionarPasta);
		botoes.add(botaoGravar);
		botoes.add(botaoFechar);
		add(rotuloPasta, BorderLayout.NORTH);
		add(rolagem, BorderLayout.CENTER);
		add(botoes, BorderLayout.SOUTH);
		atualizaLista();
	}

	/** Relê os arquivos de declaração da pasta caminhoPasta. */
	void atualizaLista() {
		arquivos.clear();
		modelo.setRowCount(0);
		rotuloPasta.setText("Pasta: " + caminhoPasta);
		File pasta = new File(caminhoPasta);
		List<File> encontrados = new ArrayList<File>();
		// Saved declarations are listed before backup copies. listFiles returns null when the
		// folder is missing or unreadable, which leaves that part empty.
		File[] gravadas = pasta.listFiles(new FiltroDeclaracoesGravadas(this));
		File[] copias = pasta.listFiles(new FiltroArquivoCopia(this));
		if (gravadas != null) {
			encontrados.addAll(Arrays.asList(gravadas));
		}
		if (copias != null) {
			encontrados.addAll(Arrays.asList(copias));
		}
		SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		for (File arquivo : encontrados) {
			arquivos.add(arquivo);
			modelo.addRow(new Object[] { arquivo.getName(), conteudo(arquivo.getName()), formato.format(new Date(arquivo.lastModified())) });
		}
		// Gravar stays disabled while the folder has no matching files.
		botaoGravar.setEnabled(!arquivos.isEmpty());
	}

	/**
	 * Names that match neither the saved-declaration pattern nor the copy pattern are labelled
	 * Recibo.
	 */
	private static String conteudo(String nome) {
		if (Validador.validarString(nome, CellBorders.padraoDeclaracaoGravada)) {
			return "Declaração";
		}
		return Validador.validarString(nome, CellBorders.padraoArquivoCopia) ? "Cópia de segurança" : "Recibo";
	}

	/** Número de arquivos listados. */
	int getQuantidadeArquivos() {
		return arquivos.size();
	}

	/** Gravar: pede a pasta de destino e copia para ela os arquivos selecionados. */
	void buttonOKActionPerformed(ActionEvent evento) {
		// With no row selected, the error is shown and no task is started.
		if (tabela.getSelectedRowCount() == 0) {
			Alertas.exibirErro("ErroSelecioneItem");
			return;
		}
		try {
			// The copy runs as a ProcessoSwing task; any exception it raises goes to
			// AppWindowController.tratarErro.
			ProcessoSwing.executa(new TarefaGravarCopia(this));
		} catch (Exception erro) {
			AppWindowController.tratarErro(erro);
		}
	}

	/** Copia para a pasta destino o arquivo da linha do modelo dada. */
	void gravaDeclaracao(int linhaModelo, String destino) {
		// linhaModelo is a model row, not a view row; after sorting they differ.
		File origem = arquivos.get(linhaModelo);
		String nome = origem.getName();
		if (Validador.validarString(nome, CellBorders.padraoDeclaracaoGravada)) {
			// A saved declaration gets the backup-copy name built from the first 11 characters of
			// its name. Copies and receipts keep their own names.
			nome = PainelGravarCopiaSeguranca.nomeArquivoCopia(nome.substring(0, 11));
		}
		try {
			// An existing file with the same name in the destination is overwritten.
			Files.copy(origem.toPath(), new File(destino, nome).toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			// The IOException becomes an ErroNegocioException naming the source file and carrying
			// the original message.
			throw new ErroNegocioException("Não foi possível gravar a cópia de " + origem.getName() + ": " + e.getMessage());
		}
	}
}
