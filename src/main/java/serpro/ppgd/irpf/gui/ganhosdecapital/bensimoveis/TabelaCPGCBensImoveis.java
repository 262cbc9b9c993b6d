/*
 * Sortable table for the monthly capital-gain grid. It draws Informacao cells with
 * InfoLabelRenderer(true) and JPanel cells with RenderizadorPainel. Resetting installs a
 * ModeloTabelaCPGC over an empty ColecaoCPGC.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital.bensimoveis;

import classes.RenderizadorPainel;

import javax.swing.JPanel;

import serpro.ppgd.irpf.ganhosdecapital.ColecaoCPGC;
import serpro.ppgd.irpf.gui.InfoLabelRenderer;
import serpro.ppgd.irpf.gui.SortableTable;
import serpro.ppgd.negocio.Informacao;

public final class TabelaCPGCBensImoveis extends SortableTable {
	private static final long serialVersionUID = 1L;

	public TabelaCPGCBensImoveis() {
		super();
		// Runs after super(), so the renderers are registered on the table that was just built.
		createRenderers();
	}

	@Override
	protected final void createRenderers() {
		setDefaultRenderer(JPanel.class, new RenderizadorPainel());
		setDefaultRenderer(Informacao.class, new InfoLabelRenderer(true));
	}

	@Override
	protected final void resetState() {
		// With the empty collection, every value cell is null and only the column 0 labels remain.
		setModel(new ModeloTabelaCPGC(new ColecaoCPGC()));
	}
}
