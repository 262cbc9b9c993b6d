/*
 * Table for the reform-cost rows. It draws each Informacao cell with an InfoLabelRenderer built
 * without arguments, unlike the flagged renderer in TabelaCPGCBensImoveis.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital.bensimoveis;

import serpro.ppgd.irpf.ganhosdecapital.ColecaoReforma;
import serpro.ppgd.irpf.gui.InfoLabelRenderer;
import serpro.ppgd.irpf.gui.SortableTable;
import serpro.ppgd.negocio.Informacao;

/**
 * Sortable read-only view of the ColecaoReforma rows through ModeloTabelaReformaBensImoveis.
 */
public final class TabelaReformaBensImoveis extends SortableTable {
    private static final long serialVersionUID = 1L;

    public TabelaReformaBensImoveis() {
        super();
        // Called after super(), so the renderer is registered once the table exists.
        this.createRenderers();
    }

    @Override
    protected final void resetState() {
        // Replaces any current model with one over a new, empty ColecaoReforma, discarding the
        // rows that were shown.
        setModel(new ModeloTabelaReformaBensImoveis(new ColecaoReforma()));
    }
    
    @Override
    protected final void createRenderers() {
        this.setDefaultRenderer(Informacao.class, new InfoLabelRenderer());
    }
}
