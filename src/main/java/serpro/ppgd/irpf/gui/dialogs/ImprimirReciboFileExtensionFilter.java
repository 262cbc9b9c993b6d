/*
 * Accepts a file name when Validador.validarString matches it against the pattern held in
 * CellBorders.padraoArquivo. The directory argument and the constructor's panel argument play no
 * part in the decision.
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.CellBorders;

import java.io.File;
import java.io.FilenameFilter;

import serpro.ppgd.negocio.util.Validador;

final class ImprimirReciboFileExtensionFilter implements FilenameFilter {
    
    ImprimirReciboFileExtensionFilter(PainelImprimirRecibo painelImprimirRecibo) {
        super();
        
    }
    
    @Override
    public final boolean accept(File dir, String name) {
        boolean valid = Validador.validarString(name, CellBorders.padraoArquivo);                
        return valid;
    }
}
