/*
 * Compares ItemValor entries through getValor().comparacao, testing the second value against the
 * first so that larger values sort earlier.
 */
package serpro.ppgd.irpf;

import java.util.Comparator;

// Orders items by value, largest first.
final class ValorComparador implements Comparator {

    ValorComparador(DeclaracaoIRPF irpf) {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        ItemValor vc1 = (ItemValor) o1;
        ItemValor vc2 = (ItemValor) o2;
        // Example: values 5 and 9 give 1, which moves 9 ahead. Equal values give 0, so a stable
        // sort keeps their order.
        if (vc2.getValor().comparacao(">", vc1.getValor())) {
            return 1;
        }
        if (vc2.getValor().comparacao("=", vc1.getValor())) {
            return 0;
        } else {
            return -1;
        }
    }
}
