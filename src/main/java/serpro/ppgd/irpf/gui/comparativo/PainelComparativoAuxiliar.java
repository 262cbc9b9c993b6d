/*
 * Builds a white panel with a top rule and a single column holding a title, the two radio items
 * for the taxation choice and a button running AcaoComparativo. Both radios share one ButtonGroup
 * and forward their action events to AppWindowController.processarAcao. The radios are exposed
 * through getters for code outside the panel.
 */
package serpro.ppgd.irpf.gui.comparativo;

import classes.AcaoComparativo;
import classes.Alertas;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.gui.xbeans.PPGDRadioItem;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.AppWindowController;

/**
 * Quadro abaixo das fichas, nas declarações de ajuste: a opção pela tributação (deduções legais
 * ou desconto simplificado), que se troca por aqui, e o botão do comparativo das duas.
 */
public class PainelComparativoAuxiliar extends JPanel {

	private static final long serialVersionUID = 1L;

	private final PPGDRadioItem opcaoCompleta = new PPGDRadioItem("Deduções legais (Completa)", IdentificadorDeclaracao.COMPLETA);
	private final PPGDRadioItem opcaoSimplificada = new PPGDRadioItem("Desconto simplificado (Simplificada)",
			IdentificadorDeclaracao.SIMPLIFICADA);

	public PainelComparativoAuxiliar() {
		super(new BorderLayout());
		setBackground(Color.WHITE);
		// Any number of rows in one column with a 4-pixel gap; placed at NORTH so the rows keep
		// their preferred height instead of stretching to fill the panel.
		JPanel conteudo = new JPanel(new GridLayout(0, 1, 0, 4));
		conteudo.setOpaque(false);
		add(conteudo, BorderLayout.NORTH);
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, new Color(177, 188, 199)),
				BorderFactory.createEmptyBorder(8, 10, 8, 10)));
		JLabel titulo = new JLabel("Opção pela Tributação");
		titulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		titulo.setForeground(new Color(0, 74, 106));
		conteudo.add(titulo);
		// The group keeps at most one of the two options selected.
		ButtonGroup grupo = new ButtonGroup();
		// One listener serves both radios and passes their event on with null as the second
		// argument.
		ActionListener troca = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A troca ignora a opção que a declaração já tem (AcaoAbrirDeclaracao)
				AppWindowController.processarAcao(e, null);
			}
		};
		// Completa is added above Simplificada, each with the same font, transparency, listener
		// and group.
		for (PPGDRadioItem opcao : new PPGDRadioItem[] { opcaoCompleta, opcaoSimplificada }) {
			opcao.setFont(FontesUtil.FONTE_NORMAL);
			opcao.setOpaque(false);
			opcao.addActionListener(troca);
			grupo.add(opcao);
			conteudo.add(opcao);
		}
		// The text and icon set next replace those the action supplies when the button is built.
		JButton botaoComparativo = new JButton(new AcaoComparativo());
		botaoComparativo.setText("Comparativo Completa x Simplificada");
		botaoComparativo.setIcon(Alertas.carregarIcone("/icones/png20px/RE_calc.png"));
		conteudo.add(botaoComparativo);
	}

	public PPGDRadioItem getOpcaoCompleta() {
		return opcaoCompleta;
	}

	public PPGDRadioItem getOpcaoSimplificada() {
		return opcaoSimplificada;
	}
}
