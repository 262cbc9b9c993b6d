package serpro.ppgd.irpf.gui.nuvem;

/**
 * O mesmo dígito de controle de CalculadoraHash, com o nome usado pela importação dos arquivos de
 * ganhos de capital em moeda estrangeira.
 */
public class Digest extends CalculadoraHash {
}
