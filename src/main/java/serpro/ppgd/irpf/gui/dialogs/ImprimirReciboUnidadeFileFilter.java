/*
 * Dialog filter described as Recibos (.REC). It always shows directories so the user can browse
 * into them. A file is shown when Validador.validarString accepts its name against
 * CellBorders.padraoRecibo or against the eight-digit REC/rec pattern. The checks run left to
 * right and stop at the first match.
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.CellBorders;

import java.io.File;

import serpro.ppgd.gui.filechooser.FileFilter;
import serpro.ppgd.negocio.util.Validador;

final class ImprimirReciboUnidadeFileFilter implements FileFilter {
    
    ImprimirReciboUnidadeFileFilter(
            ImprimirReciboSelecionarUnidadeTask imprimirReciboSelecionarUnidadeTask) {
        super();
        
    }
    
    final public boolean accept(File file) { boolean valid = (file.isDirectory()) || (Validador.validarString(file.getName(), CellBorders.padraoRecibo)) || (Validador.validarString(file.getName(), "\\d{8}.(REC|rec)"));

        return valid; }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final String getDescription() { return "Recibos (.REC)"; }
}
