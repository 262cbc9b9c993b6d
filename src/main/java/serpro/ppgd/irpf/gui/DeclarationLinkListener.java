package serpro.ppgd.irpf.gui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.JLabel;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.ColecaoIdDeclaracao;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;

/**
 * Listener on a declaration link: a single click opens the declaration whose CPF starts the link
 * text.
 */
final class DeclarationLinkListener extends MouseAdapter
{
    private final JLabel label;

    DeclarationLinkListener(IRPFBemVindos welcome, JLabel label)
    {
        this.label = label;
    }

    /** Evento executado ao ser clicado o link de uma das declarações
     * preenchidas.
     *
     * @see MouseListener#mouseClicked(MouseEvent)
     */
    public final void mouseClicked(MouseEvent e)
    {
        // Não faz nada quando houver clique duplo.
        if ((e.getClickCount()) > 1)
        {
            return;
        }

        // The event source must be a JLabel with a parent; a disabled parent ignores the click.
        JLabel link = (JLabel) e.getSource();

        // Não atende ao link se estiver desativado.
        if(!link.getParent().isEnabled())
        {
            return;
        }

        // O CPF formatado ocupa os quatorze primeiros caracteres do link.
        String cpf = link.getText().substring(0, 14);

        // Stays null when the list is empty; with no match the loop leaves id at the last element
        // examined.
        IdentificadorDeclaracao id = null;

        // Obtém a lista de todas as declarações disponíveis.
        ColecaoIdDeclaracao col = IRPFFacade.getListaIdDeclaracoes();

        // Procura a declaração com o Cpf desejado para abri-la.
        for (Iterator i = col.recuperarLista().iterator();
            i.hasNext();)
        {
            id = (IdentificadorDeclaracao) i.next();
            if (id.getCpf().formatado().equals(cpf)) break;
        }

        // Ajusta o cursor e tenta iniciar a declaração.
        PlataformaPPGD.getPlataforma().getJanelaPrincipal().setCursor(Cursor.getDefaultCursor());

        try
        {
            // The true argument is passed to the opener unchanged.
            DeclarationOpener.open(id, true);
        }
        catch (HashInvalidoException ex)
        {
            // An invalid hash is handed to the opener's own handler instead of propagating.
            DeclarationOpener.handleInvalidHash(ex);
        }
    }

    /** Evento executado ao ser colocado o mouse sobre o link de uma
     * das declarações preenchidas.
     *
     * @see MouseAdapter#mouseEntered(MouseEvent)
     */
    public final void mouseEntered(MouseEvent e)
    {
        // Modifica o cursor e clareia o fundo.
        PlataformaPPGD.getPlataforma().getJanelaPrincipal().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        label.setBackground(Color.white);
    }

    /** Evento executado ao ser retirado o mouse sobre o link de uma
     * das declarações preenchidas.
     *
     * @see MouseAdapter#mouseExited(MouseEvent)
     */
    public final void mouseExited(MouseEvent e)
    {
        // Restaura o cursor e a cor de fundo.
        PlataformaPPGD.getPlataforma().getJanelaPrincipal().setCursor(Cursor.getDefaultCursor());
        // Restores the link's normal background after hover.
        label.setBackground(new Color (227, 239, 251));
    }
}
