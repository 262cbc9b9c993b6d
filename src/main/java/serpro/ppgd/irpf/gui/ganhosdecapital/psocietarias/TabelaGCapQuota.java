package serpro.ppgd.irpf.gui.ganhosdecapital.psocietarias;

import serpro.ppgd.irpf.ganhosdecapital.ColecaoGCapQuota;
import serpro.ppgd.irpf.gui.BaseTable;
import serpro.ppgd.irpf.gui.InfoLabelRenderer;
import serpro.ppgd.negocio.Informacao;

/**
 * Tabela GCap Quota de capital.
 */
public final class TabelaGCapQuota extends BaseTable {

    private static final long serialVersionUID = 1L;

    /**
     * Cria modelo de tabela para Cota de Capital.
     */
    @Override
    protected final void criarModelo() {
        // The model starts on an empty quota collection, so the table has no rows until it is
        // given another model.
        setModel(new ModeloGCapQuota(new ColecaoGCapQuota()));
    }

    /**
     * Configura os renderizadores para Cota de Capital.
     */
    @Override
    protected final void configurarRenderizadores() {
        // Only Informacao cells get this renderer; every other column type uses the table
        // defaults.
        setDefaultRenderer(Informacao.class, new InfoLabelRenderer());
    }
}
