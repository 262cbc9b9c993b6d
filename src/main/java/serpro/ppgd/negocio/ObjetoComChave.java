package serpro.ppgd.negocio;

/**
 * Marca os objetos de negócio que têm chave própria.
 */
public interface ObjetoComChave {
}
