/*
 * Sorts IdentificadorDeclaracao entries by getDataUltimoAcesso().asDate(); null dates are handled
 * before any date comparison.
 */
package serpro.ppgd.irpf;

import java.util.Comparator;
import java.util.Date;

import serpro.ppgd.negocio.ObjetoNegocio;

// Most recently accessed first; entries without a date go last.
final class DataUltimoAcessoComparador implements Comparator {

    DataUltimoAcessoComparador() {
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        IdentificadorDeclaracao viz1 = (IdentificadorDeclaracao) (ObjetoNegocio) obj;
        IdentificadorDeclaracao viz2 = (IdentificadorDeclaracao) (ObjetoNegocio) obj1;
        Date data1 = viz1.getDataUltimoAcesso().asDate();
        Date data2 = viz2.getDataUltimoAcesso().asDate();
        if (data1 != null && data2 != null) {
            // The arguments are swapped in compareTo. If the first entry has an earlier date than
            // the second, the result is positive, so the later entry sorts ahead.
            return viz2.getDataUltimoAcesso().asDate().compareTo(viz1.getDataUltimoAcesso().asDate());
        }
        if (data1 == null && data2 == null) {
            return 0;
        }
        // Here exactly one date is null. A non-null first date returns -1, which places the dated
        // entry before the undated one.
        return data1 != null ? -1 : 1;
    }
}
