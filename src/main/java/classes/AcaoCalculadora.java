/*
 * Opens the calculator in a dialog owned by the main window: the CalculadoraComValorInterno gets a
 * reference to the dialog and a 4-pixel empty border, and the dialog is packed, centred on the
 * main window and given a CalculatorWindowListener built from this action and the calculator.
 */
package classes;

import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.util.calc.CalculadoraComValorInterno;

public final class AcaoCalculadora extends AppAction {

    private static final long serialVersionUID;

    @Override
    public final void executarAcao(final ActionEvent event) {
        final JFrame window = PlataformaPPGD.getPlataforma().getJanelaPrincipal();
        final AcaoCalculadora self = this;
        // The false modal flag keeps the main window usable while the calculator is open.
        final JDialog dialog = new JDialog(window, Mensagens.getMessage("TituloCalculadora"), false);
        final JFrame frame = window;
        final AcaoCalculadora owner = self;
        final JFrame parent = frame;
        final AcaoCalculadora listenerOwner = owner;
        CalculadoraComValorInterno calc;
        (calc = new CalculadoraComValorInterno()).setDialogo(dialog);
        calc.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        dialog.getContentPane().add(calc);
        final JDialog dialog2 = dialog;
        // pack runs before setLocationRelativeTo so the dialog's final size is known when it is
        // centred.
        dialog2.pack();
        dialog2.setLocationRelativeTo(parent);
        dialog2.addWindowListener(new CalculatorWindowListener(listenerOwner, calc));
        dialog2.setVisible(true);
    }

    static {
        serialVersionUID = 1L;
    }
}
