package serpro.ppgd.irpf.gui;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JToolTip;

/**
 * Label whose tooltip uses fixed dimensions given at construction.
 */
final class TooltipLabel extends JLabel
{
    private final int tooltipX;
    private final int tooltipY;
    private final int tooltipWidth;
    private final int tooltipHeight;

    /** Devolve objeto para exibição do tooltip especializado com as
     * dimensões informadas.
     *
     * @see javax.swing.JComponent#createToolTip()
     */
    public final JToolTip createToolTip()
    {
        return new PositionedToolTip(tooltipX, tooltipY, tooltipWidth,
            tooltipHeight);
    }

    /** Cria uma nova instância de <code>TooltipLabel</code> conforme
     * tamanho desejado do <code>tooltip</code>.
     *
     * @param tooltipX posição horizontal do tooltip.
     * @param tooltipY posição vertical do tooltip.
     * @param tooltipWidth largura do tooltip.
     * @param tooltipHeight altura do tooltip.
     */
    TooltipLabel(IRPFBemVindos parent, int tooltipX, int tooltipY, int tooltipWidth, int tooltipHeight)
    {
        this.tooltipX = tooltipX;
        this.tooltipY = tooltipY;
        this.tooltipWidth = tooltipWidth;
        this.tooltipHeight = tooltipHeight;
    }

    /**
     * Configura a posição do tooltip. Será posicionado conforme
     * medidas fixas.
     *
     * @see JLabel#getToolTipLocation(MouseEvent)
     */
    public final Point getToolTipLocation(MouseEvent e)
    {
        // Always the same offset from the label's origin, wherever the pointer is, so the tooltip
        // appears above and to the left of it.
        return new Point(-200, -80);
    }

    // Fim da classe TooltipLabel.
}
