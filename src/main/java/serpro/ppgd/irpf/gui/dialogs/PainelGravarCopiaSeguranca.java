package serpro.ppgd.irpf.gui.dialogs;

import classes.Alertas;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Gravar Cópia de Segurança, primeiro passo: escolher entre copiar declarações gravadas neste
 * programa (segundo passo, PainelGravarCopiaSegurancaPasso2) ou arquivos de declaração de uma
 * pasta, como os de declarações transmitidas (PainelGravarCopiaDeclaracaoTransmitida).
 * Guarda também o nome e a gravação dos arquivos de cópia (CellBorders.padraoArquivoCopia).
 */
public class PainelGravarCopiaSeguranca extends JPanel {

	private static final long serialVersionUID = 1L;

	final JRadioButton opcaoDeclaracoesGravadas = new JRadioButton("Declarações gravadas neste computador");
	final JRadioButton opcaoArquivosPasta = new JRadioButton("Arquivos de declarações de uma pasta (declarações transmitidas)");
	final JButton botaoAvancar = new JButton("Avançar");
	final JButton botaoCancelar = new JButton("Cancelar");

	public PainelGravarCopiaSeguranca() {
		super(new GridLayout(0, 1, 0, 6));
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(10, 14, 10, 14));
		JLabel instrucao = new JLabel("Selecione o que deseja copiar para uma pasta de sua escolha:");
		instrucao.setFont(FontesUtil.FONTE_NORMAL);
		add(instrucao);
		ButtonGroup grupo = new ButtonGroup();
		for (JRadioButton opcao : new JRadioButton[] { opcaoDeclaracoesGravadas, opcaoArquivosPasta }) {
			opcao.setFont(FontesUtil.FONTE_NORMAL);
			opcao.setOpaque(false);
			opcao.addActionListener(new OuvinteVazioCopiaSeguranca(this));
			grupo.add(opcao);
			add(opcao);
		}
		// Declarations saved in this program are the default choice.
		opcaoDeclaracoesGravadas.setSelected(true);
		botaoAvancar.addActionListener(new OuvinteAcaoCopiaSeguranca(this));
		botaoCancelar.addActionListener(new OuvinteAcaoCopiaSegurancaSecundario(this));
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
		botoes.setOpaque(false);
		botoes.add(botaoAvancar);
		botoes.add(botaoCancelar);
		add(botoes);
	}

	/** Avançar: fecha este passo e abre o da opção escolhida. */
	static void executaAcao(PainelGravarCopiaSeguranca painel, ActionEvent e) {
		// This step's dialog is closed before the chosen next step opens, so the steps follow each
		// other rather than stack.
		Alertas.fecharDialogo(painel);
		if (painel.opcaoDeclaracoesGravadas.isSelected()) {
			Alertas.exibirPainel(new PainelGravarCopiaSegurancaPasso2(), true, "Gravar Cópia de Segurança", false);
		} else {
			Alertas.exibirPainel(new PainelGravarCopiaDeclaracaoTransmitida(), true, "Gravar Cópia de Declaração Transmitida", false);
		}
	}

	/** Cancelar. */
	static void executaAcaoSecundaria(PainelGravarCopiaSeguranca painel, ActionEvent e) {
		Alertas.fecharDialogo(painel);
	}

	/** O nome do arquivo de cópia da declaração do CPF, como 52998224725-IRPF-2024-2023-COPIA.DBK. */
	public static String nomeArquivoCopia(String cpf) {
		// The name depends only on the CPF and the two exercise constants, so every copy of the
		// same CPF gets the same name.
		return cpf + "-IRPF-" + ConstantesGlobais.EXERCICIO + "-" + ConstantesGlobais.ANO_BASE + "-COPIA.DBK";
	}

	/** Grava na pasta a cópia da declaração gravada do identificador; devolve o arquivo gravado. */
	public static File gravarCopia(IdentificadorDeclaracao id, File pasta) throws IOException {
		// The unformatted CPF is used, so the file name has no punctuation from formatting.
		File destino = new File(pasta, nomeArquivoCopia(id.getCpf().naoFormatado()));
		// An earlier copy of the same CPF in that folder is overwritten. A missing source file
		// throws IOException to the caller.
		Files.copy(id.getPathArquivo().toPath(), destino.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return destino;
	}
}
