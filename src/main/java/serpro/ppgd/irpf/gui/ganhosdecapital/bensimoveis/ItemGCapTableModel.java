package serpro.ppgd.irpf.gui.ganhosdecapital.bensimoveis;

import serpro.ppgd.irpf.ganhosdecapital.ColecaoReforma;
import serpro.ppgd.irpf.gui.BaseTable;
import serpro.ppgd.irpf.gui.InfoLabelRenderer;
import serpro.ppgd.negocio.Informacao;

/**
 * Table of the cost instalments of a ColecaoReforma through ModeloTabelaParcelasReforma. The
 * acquisition-cost panels give it the item's collection with setColecao.
 */
public final class ItemGCapTableModel extends BaseTable {
    private static final long serialVersionUID = 1L;

    @Override
    protected final void createModel() {
        // Starts with an empty ColecaoReforma, so the table has no rows until a model with data is
        // set.
        setModel(new ModeloTabelaParcelasReforma(new ColecaoReforma()));
    }
    
    @Override
    protected final void createRenderers() {
        // Cells whose class is Informacao are drawn with InfoLabelRenderer; other classes keep the
        // table's default renderer.
        this.setDefaultRenderer(Informacao.class, new InfoLabelRenderer());
    }

}
