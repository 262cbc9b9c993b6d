/*
 * Second step of the backup: pick saved declarations in the table, then choose a folder to copy
 * them to. Avançar starts disabled, and the selection listener on the table is the only shown code
 * that reacts to selection changes. escolherPastaEGravar asks for a directory and hands it to
 * gravarCopias. gravarCopias delegates each copy to PainelGravarCopiaSeguranca.gravarCopia, which
 * names the file after the CPF and replaces any existing file. The dialog closes only after every
 * copy succeeds; on failure it stays open with the same selection.
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.Alertas;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import serpro.ppgd.gui.filechooser.FileChooser;
import serpro.ppgd.gui.filechooser.FileChooserFactory;
import serpro.ppgd.gui.filechooser.FileChooserResponse;
import serpro.ppgd.gui.filechooser.FileChooserSelectionMode;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.TabelaContribuintes;

/**
 * Gravar Cópia de Segurança, segundo passo: escolher as declarações gravadas e, em Avançar, a
 * pasta onde as cópias são gravadas (uma por declaração, com o nome de
 * PainelGravarCopiaSeguranca.nomeArquivoCopia).
 */
public class PainelGravarCopiaSegurancaPasso2 extends JPanel {

	private static final long serialVersionUID = 1L;

	final TabelaContribuintes tabela = new TabelaContribuintes();
	final JButton botaoAvancar = new JButton("Avançar");
	final JButton botaoCancelar = new JButton("Cancelar");

	public PainelGravarCopiaSegurancaPasso2() {
		super(new BorderLayout(0, 8));
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JLabel instrucao = new JLabel("Selecione as declarações a copiar e clique em Avançar para escolher a pasta:");
		instrucao.setFont(FontesUtil.FONTE_NORMAL);
		JScrollPane rolagem = new JScrollPane(tabela);
		rolagem.setPreferredSize(new Dimension(640, 220));
		// Starts disabled. The listener registered on the next line is the only shown code that
		// follows selection changes.
		botaoAvancar.setEnabled(false);
		tabela.adicionaListenerSelecao(new OuvinteSelecaoCopiaSegurancaPasso2(this));
		botaoAvancar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				escolherPastaEGravar();
			}
		});
		botaoCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Alertas.fecharDialogo(PainelGravarCopiaSegurancaPasso2.this);
			}
		});
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
		botoes.setOpaque(false);
		botoes.add(botaoAvancar);
		botoes.add(botaoCancelar);
		add(instrucao, BorderLayout.NORTH);
		add(rolagem, BorderLayout.CENTER);
		add(botoes, BorderLayout.SOUTH);
	}

	/** Pergunta a pasta e grava nela as cópias das declarações selecionadas. */
	void escolherPastaEGravar() {
		// The chooser is set up for a single directory with no "all files" filter, since only a
		// destination folder is needed.
		FileChooser seletor = FileChooserFactory.getInstance().createFileChooser();
		seletor.setDialogTitle("Gravação de Cópia de Segurança");
		seletor.setApproveButtonText("Gravar");
		seletor.setApproveButtonToolTipText("Gravar Cópia de Segurança");
		seletor.setMultiSelectionEnabled(false);
		seletor.setAcceptAllFileFilterUsed(false);
		seletor.setFileSelectionMode(FileChooserSelectionMode.DIRECTORIES_ONLY);
		// Cancelling or closing the chooser returns without copying and leaves this dialog open.
		if (seletor.showSaveDialog(this) != FileChooserResponse.APPROVE_OPTION) {
			return;
		}
		try {
			List<File> gravados = gravarCopias(seletor.getSelectedFile());
			// Reached only when every copy succeeded. Any exception skips both the close and the
			// success message.
			Alertas.fecharDialogo(this);
			// The message gets the number of copies and the folder path, e.g. two declarations
			// give { "2", <folder path> }.
			Alertas.exibirInformacao("copia_seguranca_gravada",
					new String[] { String.valueOf(gravados.size()), seletor.getSelectedFile().getPath() });
		} catch (IOException erro) {
			Alertas.exibirErro("Não foi possível gravar a cópia de segurança: " + erro.getMessage());
		} catch (Exception erro) {
			AppWindowController.tratarErro(erro);
		}
	}

	/** Grava na pasta as cópias das declarações selecionadas; devolve os arquivos gravados. */
	List<File> gravarCopias(File pasta) throws IOException {
		// Copies follow the table's selection order. The first IOException stops the loop, and
		// copies already written stay in the folder.
		List<File> gravados = new ArrayList<File>();
		for (IdentificadorDeclaracao id : tabela.getSelecionadas()) {
			// The file name depends only on the CPF and the year constants. Two selected
			// declarations with the same CPF therefore write the same file, and the later one
			// replaces the earlier.
			gravados.add(PainelGravarCopiaSeguranca.gravarCopia(id, pasta));
		}
		return gravados;
	}
}
