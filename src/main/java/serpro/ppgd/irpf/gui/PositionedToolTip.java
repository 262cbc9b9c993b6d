package serpro.ppgd.irpf.gui;

import classes.Alertas;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JToolTip;
import javax.swing.LayoutStyle;

import serpro.ppgd.infraestrutura.util.FontesUtil;

/**
 * Ferramenta que mostra o status da declaração.
 * 
 *
 */

public final class PositionedToolTip extends JToolTip {

	/**
	 * Fixed so the serialized form keeps the same version identifier across builds.
	 */
	private static final long serialVersionUID = 1L;

	/** Painel de fundo da ferramenta. */
	private PainelFundoToolTip painelFundo;

	/** Rótulo para ajuste. */
    private JLabel ajusteLabel;

	/** Rótulo do título da ferramenta. */
    private JLabel tituloLabel;

	/** Rótulo para completa ou simplificada. */
    private JLabel completaLabel;

	/** Rótulo para transmitida. */
    private JLabel transmitidaLabel;

	/** Rótulo para original. */
    private JLabel originalLabel;

	/**
	 * Construtor padrão.
	 * 
	 * @param tipoDeclaracao Tipo da declaração (completa, simplificada,
	 * etc.).
	 * @param situacao Situação da Declaração (ajuste anual, espólio, etc.).
	 * @param retificacao Retificação (original, retificadora, etc.).
	 * @param transmissao Transmissão (transmitida, gravada, etc.).
	 */
    public PositionedToolTip(final int tipoDeclaracao,
                             final int situacao,
                             final int retificacao,
                             final int transmissao) {
		// Every label must exist before the GroupLayout groups below reference it.
		painelFundo = new PainelFundoToolTip();
		tituloLabel = new JLabel();
		completaLabel = new JLabel();
		ajusteLabel = new JLabel();
		originalLabel = new JLabel();
		transmitidaLabel = new JLabel();

		/*
		 * Inicio da contrução visual da ferramenta
		 */
		this.setBackground(new java.awt.Color(255, 255, 255));
		// Both the tooltip and its background panel are non-opaque, so Swing does not fill their
		// bounds with a background color before painting. The visible background comes from
		// PainelFundoToolTip.
		this.setBorder(null);
		this.setOpaque(false);
		painelFundo.setOpaque(false);

		tituloLabel.setBackground(new java.awt.Color(204, 204, 204));
		tituloLabel.setFont(FontesUtil.FONTE_XMENOR);
		tituloLabel.setForeground(new java.awt.Color(0, 74, 106));
		tituloLabel.setText("Status da Declaração");

		completaLabel.setFont(FontesUtil.FONTE_NORMAL);
		// These texts and icons are only starting values; the switches below overwrite all four
		// labels. If a resource is missing, getResource returns null and ImageIcon fails, so every
		// icon path must exist on the classpath.
		completaLabel.setIcon(new ImageIcon(getClass().getResource(
				"/icones/png16px/AB_completa.png")));
		completaLabel.setText("Completa");
		ajusteLabel.setFont(FontesUtil.FONTE_NORMAL);
		ajusteLabel.setIcon(new ImageIcon(getClass().getResource(
				"/icones/png16px/AB_ajuste.png")));
		ajusteLabel.setText("Ajuste");
		originalLabel.setFont(FontesUtil.FONTE_NORMAL);
		originalLabel.setIcon(new ImageIcon(getClass().getResource(
				"/icones/png16px/AB_original.png")));
		originalLabel.setText("Original");
		transmitidaLabel.setFont(FontesUtil.FONTE_NORMAL);
		transmitidaLabel.setIcon(new ImageIcon(getClass().getResource(
				"/icones/png16px/AB_transmitido.png")));
		transmitidaLabel.setText("Transmitida");

		// Two columns under the title. The left column holds completa over original and the right
		// holds ajuste over transmitida. The title is fixed at 126 px wide and completaLabel at 83
		// px.
		GroupLayout jPanel1Layout = new GroupLayout(painelFundo);
		painelFundo.setLayout(jPanel1Layout);
		// addContainerGap(-1, Short.MAX_VALUE) uses the default gap but lets the trailing gap
		// absorb any extra width.
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
						jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(
								jPanel1Layout.createParallelGroup(
										GroupLayout.Alignment.LEADING).addComponent(
												tituloLabel, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE).addGroup(
														jPanel1Layout.createSequentialGroup().addGroup(
																jPanel1Layout.createParallelGroup(
																		GroupLayout.Alignment.LEADING).addComponent(
																				completaLabel, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE).addComponent(
																						originalLabel)).addPreferredGap(
																								LayoutStyle.ComponentPlacement.RELATED).addGroup(
																										jPanel1Layout.createParallelGroup(
																												GroupLayout.Alignment.LEADING).addComponent(
																														transmitidaLabel).addComponent(
																																ajusteLabel)))).addContainerGap(-1,
																																		Short.MAX_VALUE)));

		// Vertically, the 21 px title comes first. The completa and ajuste row follows, with
		// completa fixed at 16 px high and the pair baseline-aligned. An 18 px gap precedes the
		// original and transmitida row, and a stretchable gap takes any remaining height.
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
						jPanel1Layout.createSequentialGroup().addComponent(
								tituloLabel, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED).addGroup(
												jPanel1Layout.createParallelGroup(
														GroupLayout.Alignment.BASELINE).addComponent(
																completaLabel, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE).addComponent(
																		ajusteLabel)).addGap(18, 18, 18).addGroup(
																				jPanel1Layout.createParallelGroup(
																						GroupLayout.Alignment.BASELINE).addComponent(
																								originalLabel).addComponent(
																										transmitidaLabel)).addContainerGap(-1,
																												Short.MAX_VALUE)));

		// The background panel fills the tooltip in both directions, so the layout above sets the
		// tooltip's size.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING)
				.addComponent(painelFundo, GroupLayout.DEFAULT_SIZE, -1,
						Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING)
				.addComponent(painelFundo, GroupLayout.DEFAULT_SIZE, -1,
						Short.MAX_VALUE));
		/*
		 * Fim da contrução visual da ferramenta
		 */

		/*
		 * Inicio do comportamento da ferramenta
		 */

		switch (tipoDeclaracao) {
		// Tipo de declaração: 2 shows Completa and 1 shows Simplificada. Any other code hides the
		// label and clears its icon.
		case 2:
			configuraLabel(completaLabel, "Completa",
					Alertas.carregarIcone("/icones/png16px/AB_completa.png"), true);
			break;
		case 1:
			configuraLabel(completaLabel, "Simplificada",
					Alertas.carregarIcone("/icones/png16px/AB_simplif.png"), true);
			break;
		default:
			configuraLabel(completaLabel, " ", null, false);
		}

		// Situação: 1 shows Ajuste, 2 shows Espólio and 3 shows Saída. Any other code hides the
		// label.
		switch (situacao) {
		case 1:
			configuraLabel(ajusteLabel, "Ajuste",
					Alertas.carregarIcone("/icones/png16px/AB_ajuste.png"), true);
			break;
		case 2:
			configuraLabel(ajusteLabel, "Espólio",
					Alertas.carregarIcone("/icones/png16px/AB_espolio.png"), true);
			break;
		case 3:
			configuraLabel(ajusteLabel, "Saída",
					Alertas.carregarIcone("/icones/png16px/AB_saida.png"), true);
			break;
		default:
			configuraLabel(ajusteLabel, " ", null, false);
		}

		// Retificação: 1 shows Original and 2 shows Retificadora. Any other code hides the label.
		switch (retificacao) {
		case 1:
			configuraLabel(originalLabel, "Original",
					Alertas.carregarIcone("/icones/png16px/AB_original.png"), true);
			break;
		case 2:
			configuraLabel(originalLabel, "Retificadora",
					Alertas.carregarIcone("/icones/png16px/AB_retif.png"), true);
			break;
		default:
			configuraLabel(originalLabel, " ", null, false);
		}

		// Transmissão: 1 shows Gravada and 2 shows Transmitida. Any other code hides the label.
		switch (transmissao) {
		case 1:
			configuraLabel(transmitidaLabel, "Gravada",
					Alertas.carregarIcone("/icones/png16px/AB_gravado.png"), true);
			break;
		case 2:
			configuraLabel(transmitidaLabel, "Transmitida",
					Alertas.carregarIcone("/icones/png16px/AB_transmitido.png"),
					true);
			break;
		default:
			configuraLabel(transmitidaLabel, " ", null, false);
		}

		/*
		 * Fim do comportamento da ferramenta
		 */
		this.setBounds(200, 100, 100, 100);
	}

    /**
     * Configura label com a mensagem de status da declaração.
     * <ul>
     * <li>Situação da declaração: Completa, simplificada, etc.</li>
     * <li>Situação dos dados: Ajuste anual, espólio, etc.</li>
     * <li>Retificação: Original, retificadora, etc.</li>
     * <li>Transmissão: Transmitida, gravada, etc.</li>
     * </ul>
     * 
	 * @param label Rótulo da situação.
	 * @param text Texto com a descrição.
	 * @param icon Ícone da figura com a informação.
	 * @param isVisible Indica se está visível ou não.
	 */
    private static void configuraLabel(final JLabel label,
                                       final String text,
                                       final ImageIcon icon,
                                       final boolean isVisible) {
		// A null icon removes any icon set during construction. A hidden label keeps its text, but
		// it does not show.
		label.setText(text);
		label.setIcon(icon);
		label.setVisible(isVisible);
	}
    
    // Overrides
    
	/**
	 * Método de cálculo da posição da ferramenta.
	 * <p>
	 * A posição é fixa, em vez de calculada a partir do evento.
	 * 
	 * @param e Evento recebido pela ferramenta.
	 */
    @Override
    public Point getToolTipLocation(final MouseEvent e) {
        // Always (100, 100), whatever the mouse event says; the event is not read.
        return new Point(100,100);
    }    
}
