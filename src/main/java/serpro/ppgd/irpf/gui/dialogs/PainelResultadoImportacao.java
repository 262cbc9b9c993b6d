/*
 * Shows two read-only lists, the files imported and the files not imported, each in its own
 * scrolling area, with an Ok button that closes the dialog. Callers fill the lists through
 * setArquivosImportados and setArquivosComErro after construction; until then both read "Nenhum.".
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.Alertas;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import serpro.ppgd.infraestrutura.util.FontesUtil;

/**
 * Resultado da importação de vários arquivos: os que foram importados e os que deram erro, um
 * por linha. Ok fecha.
 */
public class PainelResultadoImportacao extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * area() creates these text areas during field initialization, before the constructor body
	 * places them.
	 */
	final JTextArea textoImportados = area();
	final JTextArea textoComErro = area();
	final JButton botaoOk = new JButton("Ok");

	public PainelResultadoImportacao() {
		super(new BorderLayout(0, 8));
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// A single-column GridLayout gives both sections the same height.
		JPanel listas = new JPanel(new GridLayout(0, 1, 0, 6));
		listas.setOpaque(false);
		listas.add(secao("Arquivos importados:", textoImportados));
		listas.add(secao("Arquivos não importados:", textoComErro));
		botaoOk.addActionListener(new OuvinteResultadoImportacao(this));
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		botoes.setOpaque(false);
		botoes.add(botaoOk);
		add(listas, BorderLayout.CENTER);
		add(botoes, BorderLayout.SOUTH);
		setArquivosImportados("");
		setArquivosComErro("");
	}

	private static JTextArea area() {
		// Four rows by 40 columns sets the preferred size. Longer lists scroll inside the
		// JScrollPane that secao adds.
		JTextArea area = new JTextArea(4, 40);
		area.setEditable(false);
		area.setFont(FontesUtil.FONTE_NORMAL);
		return area;
	}

	private static JPanel secao(String titulo, JTextArea area) {
		JPanel secao = new JPanel(new BorderLayout(0, 2));
		secao.setOpaque(false);
		JLabel rotulo = new JLabel(titulo);
		rotulo.setFont(FontesUtil.FONTE_TITULO_MENOR);
		secao.add(rotulo, BorderLayout.NORTH);
		secao.add(new JScrollPane(area), BorderLayout.CENTER);
		return secao;
	}

	public void setArquivosImportados(String arquivos) {
		// Null or empty input shows "Nenhum." instead of a blank area. The constructor uses this
		// to set the initial text of both lists.
		textoImportados.setText(arquivos == null || arquivos.isEmpty() ? "Nenhum." : arquivos);
	}

	public void setArquivosComErro(String arquivos) {
		textoComErro.setText(arquivos == null || arquivos.isEmpty() ? "Nenhum." : arquivos);
	}

	/** Ok: fecha o resultado. */
	void acaoResultado(ActionEvent evento) {
		Alertas.fecharDialogo(this);
	}
}
