package serpro.ppgd.irpf.rendacm;

import serpro.ppgd.negocio.Observador;

final class MonthsResetObserver extends Observador {
    private RendAcmTitular rendimento;

    MonthsResetObserver(RendAcmTitular titular) {
        rendimento = titular;
    }

    // "A" clears months and RRA tax; switching from "A" to "E" restores the previous month count
    @Override
    public final void notifica(Object obj, String identificadorCampo, Object valorAntigo, Object novoValor) {
        // The restore uses the month field's previous content and is skipped when that content was
        // "0,0", so a zero count is not restored.
        if (novoValor.equals("A")) {
            rendimento.numMeses.clear();
            rendimento.impostoDevidoRRA.clear();
        } else if (novoValor.equals("E") && valorAntigo.equals("A"))
            if (!"0,0".equals(rendimento.getNumMeses().getConteudoAntigo()))
                rendimento.getNumMeses().setConteudo(rendimento.getNumMeses().getConteudoAntigo());
    }
}
