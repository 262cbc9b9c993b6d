package serpro.ppgd.irpf.gui.ganhosdecapital.bensimoveis;

/**
 * Marca os painéis que compõem a apuração de um bem imóvel alienado (custo de aquisição com
 * reformas e apuração do ganho), exibidos como abas do detalhe do imóvel.
 */
public interface ComponenteApuracao {
}
