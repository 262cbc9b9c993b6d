package serpro.ppgd.irpf.gui;

/**
 * Marca os painéis que são páginas (abas) de uma ficha com abas.
 */
public interface Aba {
}
