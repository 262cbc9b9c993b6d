/*
 * Main sortable table for shareholding capital-gains entries: it resets to an empty collection
 * model and renders panel cells and Informacao cells.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital.psocietarias;

import classes.RenderizadorPainel;

import javax.swing.JPanel;

import serpro.ppgd.irpf.ganhosdecapital.ColecaoCPGC;
import serpro.ppgd.irpf.gui.InfoLabelRenderer;
import serpro.ppgd.irpf.gui.SortableTable;
import serpro.ppgd.negocio.Informacao;

/**
 * Tabela principal GCapPSocietarias.
 */
public final class TabelaPSocietarias extends SortableTable {

    private static final long serialVersionUID = 1L;

    /**
     * Faz o reset no modelo de tabela.
     */
    @Override
    protected final void resetState() {
        // Each reset installs a new model over a new, empty ColecaoCPGC.
        setModel(new ModeloPSocietarias(new ColecaoCPGC()));
    }

    /**
     * Configura os renderizadores.
     */
    @Override
    protected final void configurarRenderizadores() {
        setDefaultRenderer(JPanel.class, new RenderizadorPainel());
        // Informacao cells use InfoLabelRenderer with true; JPanel cells use RenderizadorPainel.
        setDefaultRenderer(Informacao.class, new InfoLabelRenderer(true));
    }
}
