package serpro.ppgd.irpf.gui;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import serpro.ppgd.infraestrutura.PlataformaPPGD;

/**
 * Shows a hand cursor on the main window while the pointer is over the component.
 */
final class HandCursorListener extends MouseAdapter
{
    /**
     * The parent argument is not kept.
     */
    HandCursorListener(IRPFBemVindos parent)
    {
    }

    /** Evento executado ao ser colocado o mouse sobre o componente.
     *
     * @see MouseAdapter#mouseEntered(MouseEvent)
     */
    public final void mouseEntered(MouseEvent e)
    {
        // Modifica o cursor.
        PlataformaPPGD.getPlataforma().getJanelaPrincipal().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    /** Evento executado ao ser retirado o mouse de sobre o componente.
     *
     * @see MouseAdapter#mouseExited(MouseEvent)
     */
    public final void mouseExited(MouseEvent e)
    {
        // Restaura o cursor padrão.
        PlataformaPPGD.getPlataforma().getJanelaPrincipal().setCursor(Cursor.getDefaultCursor());
    }
}
