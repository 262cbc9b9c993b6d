/*
 * Lets the user pick a backup file, shows whose declaration it holds, and copies it over the
 * stored declaration for that CPF. Procurar runs escolherArquivo, which passes the chosen file to
 * carregar. carregar fills arquivo and identificador and enables Restaurar only when an identifier
 * was read. restaurar asks before overwriting an existing declaration, then hands the copy to the
 * static restaurarCopia, which refreshes the facade and the window listeners.
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.Alertas;
import classes.CellBorders;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import serpro.ppgd.gui.filechooser.FileChooser;
import serpro.ppgd.gui.filechooser.FileChooserFactory;
import serpro.ppgd.gui.filechooser.FileChooserResponse;
import serpro.ppgd.gui.filechooser.FileFilter;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.negocio.util.Validador;

/**
 * Restaurar Cópia de Segurança: o usuário escolhe um arquivo de cópia (gravado por Gravar Cópia);
 * Restaurar o traz de volta como a declaração gravada do seu CPF, perguntando antes de substituir
 * uma declaração que já exista.
 */
public class PainelRestaurarCopiaSeguranca extends JPanel {

	private static final long serialVersionUID = 1L;

	final JTextField campoArquivo = new JTextField(34);
	final JLabel rotuloDeclaracao = new JLabel(" ");
	final JButton botaoProcurar = new JButton("Procurar...");
	final JButton botaoRestaurar = new JButton("Restaurar");
	final JButton botaoCancelar = new JButton("Cancelar");

	/**
	 * Both fields are set by carregar. arquivo is assigned only after lerIdentificador returns
	 * without throwing, so a failed read leaves both null.
	 */
	private File arquivo;
	private IdentificadorDeclaracao identificador;

	public PainelRestaurarCopiaSeguranca() {
		super(new BorderLayout(0, 10));
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(10, 12, 10, 12));
		JLabel instrucao = new JLabel("Escolha o arquivo da cópia de segurança a restaurar:");
		instrucao.setFont(FontesUtil.FONTE_NORMAL);
		// The field is read-only, so the path shown always comes from carregar and matches the
		// file Restaurar will copy.
		campoArquivo.setEditable(false);
		rotuloDeclaracao.setFont(FontesUtil.FONTE_TITULO_MENOR);
		rotuloDeclaracao.setForeground(new Color(0, 74, 106));
		JPanel linhaArquivo = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 0));
		linhaArquivo.setOpaque(false);
		linhaArquivo.add(campoArquivo);
		linhaArquivo.add(botaoProcurar);
		JPanel centro = new JPanel(new GridLayout(0, 1, 0, 6));
		centro.setOpaque(false);
		centro.add(instrucao);
		centro.add(linhaArquivo);
		centro.add(rotuloDeclaracao);

		// Stays disabled until carregar has read an identifier from a chosen file.
		botaoRestaurar.setEnabled(false);
		botaoProcurar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				escolherArquivo();
			}
		});
		botaoRestaurar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				restaurar();
			}
		});
		botaoCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Alertas.fecharDialogo(PainelRestaurarCopiaSeguranca.this);
			}
		});
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
		botoes.setOpaque(false);
		botoes.add(botaoRestaurar);
		botoes.add(botaoCancelar);
		add(centro, BorderLayout.CENTER);
		add(botoes, BorderLayout.SOUTH);
	}

	/** Procurar: escolhe o arquivo de cópia. */
	void escolherArquivo() {
		FileChooser seletor = FileChooserFactory.getInstance().createFileChooser();
		seletor.setDialogTitle("Restauração de Cópia de Segurança");
		seletor.setApproveButtonText("Selecionar");
		seletor.setMultiSelectionEnabled(false);
		// Only the backup filter is offered. Directories pass it so the user can still move
		// between folders.
		seletor.setAcceptAllFileFilterUsed(false);
		seletor.setFileFilter(new FileFilter() {
			public boolean accept(File f) {
				return f.isDirectory() || Validador.validarString(f.getName(), CellBorders.padraoArquivoCopia);
			}

			public String getDescription() {
				return "Cópias de segurança (.DBK)";
			}
		});
		// Cancelling keeps whatever file was loaded before. An approved but invalid file clears
		// the selection and shows the error.
		if (seletor.showOpenDialog(this) == FileChooserResponse.APPROVE_OPTION) {
			if (!carregar(seletor.getSelectedFile())) {
				Alertas.exibirErro("copia_seguranca_invalida");
			}
		}
	}

	/** Lê a cópia escolhida; false quando o arquivo não é uma cópia de segurança válida. */
	boolean carregar(File escolhido) {
		// Both fields are cleared first, so a rejected file never leaves an earlier selection
		// enabled.
		arquivo = null;
		identificador = null;
		try {
			// The name is checked again here because carregar can receive any file, not only one
			// that passed the chooser filter. A null file takes the same path as an invalid one
			// and returns false.
			if (escolhido != null && Validador.validarString(escolhido.getName(), CellBorders.padraoArquivoCopia)) {
				identificador = IRPFFacade.lerIdentificador(escolhido);
				arquivo = escolhido;
			}
		} catch (RuntimeException erro) {
			identificador = null;
		}
		campoArquivo.setText(arquivo == null ? "" : arquivo.getPath());
		rotuloDeclaracao.setText(identificador == null ? " "
				: "Declaração de " + identificador.getNome().naoFormatado() + " - CPF " + identificador.getCpf().formatado());
		botaoRestaurar.setEnabled(identificador != null);
		return identificador != null;
	}

	/** Restaurar: confirma a substituição, se houver, e restaura a cópia. */
	void restaurar() {
		// Guards against a call with nothing loaded. When arquivo is set, identificador was read
		// from it.
		if (arquivo == null) {
			return;
		}
		String cpf = identificador.getCpf().naoFormatado();
		if (IRPFFacade.existeDeclaracao(cpf)
				&& !Alertas.confirmar("ConfirmarSubstituirDeclaracaoRestaurar", new String[] { identificador.getCpf().formatado() })) {
			return;
		}
		try {
			IdentificadorDeclaracao restaurado = restaurarCopia(arquivo);
			// The dialog closes before the message appears. Only an IOException from the copy
			// becomes an error message, and in that case the dialog stays open.
			Alertas.fecharDialogo(this);
			Alertas.exibirInformacao("copia_seguranca_restaurada", new String[] { restaurado.getCpf().formatado() });
		} catch (IOException erro) {
			Alertas.exibirErro("Não foi possível restaurar a cópia de segurança: " + erro.getMessage());
		}
	}

	/**
	 * Grava a cópia como a declaração do seu CPF (substituindo a existente) e devolve o
	 * identificador restaurado.
	 */
	static IdentificadorDeclaracao restaurarCopia(File copia) throws IOException {
		IdentificadorDeclaracao id = IRPFFacade.lerIdentificador(copia);
		// The destination comes from the identifier read from the copy itself, not from the
		// panel's fields, so this method also works without the dialog.
		File destino = id.getPathArquivo();
		// Files.copy does not create missing parent directories, so they are made first.
		// REPLACE_EXISTING lets the copy overwrite an existing file instead of failing with
		// FileAlreadyExistsException.
		destino.getParentFile().mkdirs();
		Files.copy(copia.toPath(), destino.toPath(), StandardCopyOption.REPLACE_EXISTING);
		// The cache reset and the listener update both run after the copy, once the file on disk
		// has changed.
		IRPFFacade.limpaCacheDeclaracoes();
		AppWindowController.atualizaListeners();
		return id;
	}
}
