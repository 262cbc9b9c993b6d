/*
 * Table for a CPGC collection: JPanel cells are drawn by RenderizadorPainel and Informacao cells
 * by an InfoLabelRenderer, and resetState installs a GanhosCapitalTableModel over an empty
 * ColecaoCPGC, the model type PainelCalculoImpostoPrazo casts to.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital.bensmoveis;

import classes.RenderizadorPainel;

import javax.swing.JPanel;

import serpro.ppgd.irpf.ganhosdecapital.ColecaoCPGC;
import serpro.ppgd.irpf.gui.SortableTable;
import serpro.ppgd.irpf.gui.InfoLabelRenderer;
import serpro.ppgd.negocio.Informacao;

public final class TabelaColecaoCPGC extends SortableTable {

    private static final long serialVersionUID = 1L;
    
    public TabelaColecaoCPGC() {
        super();

        configurarRenderers();
    }
    
    @Override
    protected final void configurarRenderers() {
        setDefaultRenderer(JPanel.class, new RenderizadorPainel());
        setDefaultRenderer(Informacao.class, new InfoLabelRenderer(true));
    }
    
    @Override
    protected final void resetState() {
        setModel(new GanhosCapitalTableModel(new ColecaoCPGC()));
    }
    
}
