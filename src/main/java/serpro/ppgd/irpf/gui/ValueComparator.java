package serpro.ppgd.irpf.gui;

import java.util.Comparator;

import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Inteiro;

/**
 * Orders cell values by type: Inteiro by number, Data by date, anything else by toString.
 */
final class ValueComparator implements Comparator<Object>
{
    /**
     * The table argument is not kept.
     */
    ValueComparator(SortableTable table) {}

    /** Compara os valores numericamente quando ambos forem inteiros,
     * cronologicamente quando ambos forem datas e, nos demais casos,
     * de forma textual.
     *
     * @see java.util.Comparator#compare(Object, Object)
     */
    public final int compare(Object o1, Object o2)
    {
        if (o1 instanceof Inteiro && o2 instanceof Inteiro)
        {
			Integer int1 = ((Inteiro)o1).getConteudoInteiro();
            Integer int2 = ((Inteiro)o2).getConteudoInteiro();
            // Both contents must be non-null Integers or compareTo throws.
            return int1.compareTo(int2);
        }
		else if (o1 instanceof Data && o2 instanceof Data)
        {
			return ((Data) o1).asDate().compareTo(((Data) o2).asDate());			
		}
        else 
        {
			// Plain case-sensitive comparison; a null value throws NullPointerException.
			return o1.toString().compareTo(o2.toString());
		}
			
    }
}
