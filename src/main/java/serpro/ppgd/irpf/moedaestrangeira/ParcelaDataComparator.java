package serpro.ppgd.irpf.moedaestrangeira;

import java.util.Comparator;
import java.util.Date;

/**
 * Ordena as parcelas consolidadas pela data de recebimento, da mais antiga à mais recente;
 * parcelas sem data ficam no fim.
 */
public class ParcelaDataComparator implements Comparator<ParcelaConsolidada> {

	/** O argumento não é usado. */
	public ParcelaDataComparator(MoedaEstrangeira moedaEstrangeira) {
	}

	@Override
	public int compare(ParcelaConsolidada p1, ParcelaConsolidada p2) {
		// When asDate gives null, the parcel is treated as undated.
		Date d1 = p1.getData().asDate();
		Date d2 = p2.getData().asDate();
		if (d1 == null) {
			// Two undated parcels are equal; an undated parcel goes after any dated one.
			return d2 == null ? 0 : 1;
		}
		// Dated parcels run earliest first.
		return d2 == null ? -1 : d1.compareTo(d2);
	}
}
