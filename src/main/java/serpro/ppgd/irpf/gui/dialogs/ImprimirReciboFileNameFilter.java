/*
 * Accepts a file name when Validador.validarString matches it against CellBorders.padraoRecibo, or
 * else against a second pattern of eight digits, one more character and then REC or rec. The
 * directory argument is not consulted.
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.CellBorders;

import java.io.File;
import java.io.FilenameFilter;

import serpro.ppgd.negocio.util.Validador;

final class ImprimirReciboFileNameFilter implements FilenameFilter {
    
    ImprimirReciboFileNameFilter(PainelImprimirRecibo panel) {
        super();
    }
    
    @Override
    final public boolean accept(File dir, String name) {
        boolean valid = Validador.validarString(name, CellBorders.padraoRecibo);
        valid = valid || Validador.validarString(name, "\\d{8}.(REC|rec)");
        return valid;
    }
}
