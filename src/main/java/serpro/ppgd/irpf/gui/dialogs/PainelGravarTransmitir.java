/*
 * Delivery dialog. The constructor turns the facade's list of declaration identifiers into table
 * rows, in the same order, and preselects the requested CPF or else the first row. entregar maps
 * the selected row back to that list and loads the declaration. It checks for blocking pendencies,
 * lets a warnings panel cancel or change the choice, and then saves or transmits inside
 * ProcessoSwing. After a transmission it shows the receipt, closes, and offers the copy dialog.
 * Any ErroNegocioException along the way is shown and leaves this dialog open.
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.Alertas;
import classes.ErroNegocioException;
import classes.TransmissaoDeclaracao;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.File;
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
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.negocio.Pendencia;

/**
 * Entregar Declaração: a lista das declarações gravadas, para escolher a que será gravada para
 * entrega (Gravar) ou transmitida ao serviço de recepção (Transmitir). Pendências de erro impedem
 * a entrega; os avisos são mostrados e podem ser aceitos. Transmitida a declaração, o número do
 * recibo é mostrado e é oferecida a gravação de uma cópia da declaração transmitida.
 */
public class PainelGravarTransmitir extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Row i of the table model is element i of this list; entregar relies on that correspondence.
	 */
	private final List<IdentificadorDeclaracao> declaracoes;
	final JTable tabela;
	private final JButton botaoGravar = new JButton("Gravar");
	private final JButton botaoTransmitir = new JButton("Transmitir");
	private final JButton botaoCancelar = new JButton("Cancelar");

	public PainelGravarTransmitir() {
		// Without a CPF, no row matches, so the first row ends up selected.
		this(null);
	}

	/** cpf: a declaração que vem selecionada (a que estava aberta), ou null. */
	public PainelGravarTransmitir(String cpf) {
		super(new BorderLayout(0, 10));
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

		declaracoes = IRPFFacade.getListaIdDeclaracoes().itens();
		DefaultTableModel modelo = new DefaultTableModel(new Object[] { "CPF", "Nome", "Declaração" }, 0) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int linha, int coluna) {
				return false;
			}
		};
		// Rows are added in list order, which keeps the model index equal to the list index.
		for (IdentificadorDeclaracao id : declaracoes) {
			modelo.addRow(new Object[] { id.getCpf().formatado(), id.getNome().formatado(),
					id.isRetificadora() ? "Retificadora" : "Original" });
		}
		tabela = new JTable(modelo);
		// Single selection, since entregar handles exactly one declaration.
		tabela.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tabela.getColumnModel().getColumn(0).setPreferredWidth(110);
		tabela.getColumnModel().getColumn(1).setPreferredWidth(280);
		// The match is on the unformatted CPF, and a null cpf never matches. With single
		// selection, each call replaces the previous one, so if the CPF appears twice the last
		// matching row stays selected.
		for (int i = 0; i < declaracoes.size(); i++) {
			if (declaracoes.get(i).getCpf().naoFormatado().equals(cpf)) {
				tabela.setRowSelectionInterval(i, i);
			}
		}
		// Fallback to the first row. An empty list leaves nothing selected, and both action
		// buttons are disabled below.
		if (tabela.getSelectedRow() < 0 && !declaracoes.isEmpty()) {
			tabela.setRowSelectionInterval(0, 0);
		}

		JLabel texto = new JLabel("<html>Selecione a declaração a entregar. Gravar grava o arquivo para entrega "
				+ "em " + TransmissaoDeclaracao.getPasta().getPath() + "; Transmitir grava e envia a declaração.</html>");
		texto.setFont(FontesUtil.FONTE_NORMAL);
		texto.setForeground(FontesUtil.COR_TEXTO_NORMAL);

		botaoGravar.setMnemonic('g');
		// Both buttons share entregar: Gravar passes false (save only) and Transmitir passes true
		// (save and send).
		botaoGravar.addActionListener(e -> entregar(false));
		botaoTransmitir.setMnemonic('t');
		botaoTransmitir.addActionListener(e -> entregar(true));
		botaoCancelar.setMnemonic('c');
		botaoCancelar.addActionListener(this::botaoCancelarActionPerformed);
		botaoGravar.setEnabled(!declaracoes.isEmpty());
		botaoTransmitir.setEnabled(!declaracoes.isEmpty());

		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		botoes.setOpaque(false);
		botoes.add(botaoGravar);
		botoes.add(botaoTransmitir);
		botoes.add(botaoCancelar);

		JScrollPane rolagem = new JScrollPane(tabela);
		rolagem.setPreferredSize(new java.awt.Dimension(520, 160));
		add(texto, BorderLayout.NORTH);
		add(rolagem, BorderLayout.CENTER);
		add(botoes, BorderLayout.SOUTH);
	}

	/** O serviço de recepção está configurado (propriedade recepcao.endereco). */
	public static boolean isTransmissaoDisponivel() {
		return TransmissaoDeclaracao.isServicoConfigurado();
	}

	public static void exibirIndisponibilidade() {
		Alertas.exibirAlerta("transmissao.erro.indisponivel");
	}

	void botaoCancelarActionPerformed(ActionEvent e) {
		Alertas.fecharDialogo(this);
	}

	/** Grava ou transmite a declaração selecionada, depois de conferir as pendências. */
	void entregar(boolean transmitir) {
		int linha = tabela.getSelectedRow();
		if (linha < 0) {
			Alertas.exibirAlerta("ErroSelecioneItem");
			return;
		}
		// convertRowIndexToModel keeps the lookup right if a row sorter is ever set. None is set
		// here, so the index is unchanged.
		final DeclaracaoIRPF declaracao = IRPFFacade.getInstancia()
				.recuperarDeclaracaoIRPF(declaracoes.get(tabela.convertRowIndexToModel(linha)).getCpf().naoFormatado());
		try {
			// A blocking pendency surfaces as an ErroNegocioException here. The catch at the end
			// then shows it before anything is saved or sent.
			TransmissaoDeclaracao.verificarEntrega(declaracao);
			List<Pendencia> avisos = TransmissaoDeclaracao.getPendenciasNaoImpeditivas(declaracao);
			// Starts as the button the user pressed. The warnings panel below can override it.
			boolean enviar = transmitir;
			if (!avisos.isEmpty()) {
				PainelGravarTransmitirPendenciasNaoImpeditivas painel = new PainelGravarTransmitirPendenciasNaoImpeditivas(avisos);
				Alertas.exibirPainel(painel, true, "Avisos da Declaração", false);
				// CANCELAR abandons the delivery. Otherwise the panel's choice replaces the
				// button: TRANSMITIR sends, and any other option only saves. For example, pressing
				// Transmitir and choosing a non-transmit option in the panel saves without
				// sending.
				if (painel.getOpcao() == PainelGravarTransmitirPendenciasNaoImpeditivas.CANCELAR) {
					return;
				}
				enviar = painel.getOpcao() == PainelGravarTransmitirPendenciasNaoImpeditivas.TRANSMITIR;
			}
			if (!enviar) {
				// The save runs through ProcessoSwing, and the returned object is the saved file.
				File arquivo = (File) ProcessoSwing.executa(new ProcessoSwing.Tarefa() {
					@Override
					public Object run() {
						return TransmissaoDeclaracao.gravar(declaracao);
					}
				});
				// The user sees the file path, then the dialog closes. The early return skips the
				// transmission branch.
				Alertas.exibirInformacao("transmissao.info.gravada", new String[] { arquivo.getPath() });
				Alertas.fecharDialogo(this);
				return;
			}
			// The transmission returns the receipt number as a string, which is formatted for
			// display below.
			String recibo = (String) ProcessoSwing.executa(new ProcessoSwing.Tarefa() {
				@Override
				public Object run() {
					return TransmissaoDeclaracao.transmitir(declaracao);
				}
			});
			Alertas.exibirInformacao("transmissao.info.recibo", new String[] { formatarRecibo(recibo),
					TransmissaoDeclaracao.getArquivoRecibo(declaracao.getIdentificadorDeclaracao()).getPath() });
			// This dialog closes before the copy question, so the copy dialog opens on its own.
			Alertas.fecharDialogo(this);
			if (Alertas.confirmar("transmissao.confirmar.copia")) {
				// The copy dialog lists the program's declaration folder, where the user can pick
				// the files to copy.
				Alertas.exibirPainel(new PainelGravarCopiaDeclaracaoTransmitida(), true, "Gravar Cópia da Declaração Transmitida", false);
			}
		} catch (ErroNegocioException e) {
			Alertas.exibirExcecao(e);
		}
	}

	/** O número do recibo como é mostrado: 12.34.56.78.90-12. */
	static String formatarRecibo(String recibo) {
		// A null receipt or one that is not exactly 12 characters is returned unchanged.
		if (recibo == null || recibo.length() != 12) {
			return recibo;
		}
		// Splits the receipt into five pairs and a final pair, e.g. "123456789012" becomes
		// "12.34.56.78.90-12".
		return recibo.substring(0, 2) + "." + recibo.substring(2, 4) + "." + recibo.substring(4, 6) + "."
				+ recibo.substring(6, 8) + "." + recibo.substring(8, 10) + "-" + recibo.substring(10);
	}
}
