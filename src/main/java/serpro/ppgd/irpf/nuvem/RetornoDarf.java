/*
 * Result of the DARF calculation, filled by ServicoNuvem.calcularDarf when Gson parses the server
 * JSON. It inherits the return code and message from RespostaServidor, so the same object carries
 * both errors and results. Gson matches JSON keys to these field names, so renaming a field leaves
 * it null after parsing. Amounts use BigDecimal, which keeps exact decimal values. Dates stay as
 * the strings the server sent, with no parsing in this class.
 */
package serpro.ppgd.irpf.nuvem;

import java.io.Serializable;
import java.math.BigDecimal;

public class RetornoDarf extends RespostaServidor implements Serializable {

    /**
     * Fixed value so serialized instances stay compatible while the field layout is unchanged.
     */
    private static final long serialVersionUID = 1L;

    private String uf;
    /**
     * Integer rather than int, so a missing value stays null instead of becoming 0.
     */
    private Integer municipio;
    private String nome;

    /**
     * Monetary values; each is null when the response leaves it out.
     */
    private BigDecimal principal;
    private BigDecimal saldoDevedorImposto;
    private BigDecimal saldoDevedorMulta;
    private BigDecimal saldoDevedorJuros;

    private BigDecimal peMulta;// percentual de multa
    private BigDecimal peJuros;// percentual de juros

    /**
     * Held in whatever text format the server returns; callers must parse them.
     */
    private String dtPA;
    private String vencimento;
    private String dtDAC;
    private String dtDACEmpregada;
    private String dtLimitePagamento;
    /**
     * Stored exactly as received in the response.
     */
    private String linhaEntrada;

    public String getDtLimitePagamento() {
        return dtLimitePagamento;
    }

    public void setDtLimitePagamento(String dtLimitePagamento) {
        this.dtLimitePagamento = dtLimitePagamento;
    }

    public BigDecimal getPrincipal() {
        return principal;
    }

    public void setPrincipal(BigDecimal principal) {
        this.principal = principal;
    }

    public BigDecimal getSaldoDevedorImposto() {
        return saldoDevedorImposto;
    }

    public void setSaldoDevedorImposto(BigDecimal saldoDevedorImposto) {
        this.saldoDevedorImposto = saldoDevedorImposto;
    }

    public BigDecimal getSaldoDevedorJuros() {
        return saldoDevedorJuros;
    }

    public void setSaldoDevedorJuros(BigDecimal saldoDevedorJuros) {
        this.saldoDevedorJuros = saldoDevedorJuros;
    }

    public BigDecimal getSaldoDevedorMulta() {
        return saldoDevedorMulta;
    }

    public void setSaldoDevedorMulta(BigDecimal saldoDevedorMulta) {
        this.saldoDevedorMulta = saldoDevedorMulta;
    }

    public String getVencimento() {
        return vencimento;
    }

    public void setVencimento(String vencimento) {
        this.vencimento = vencimento;
    }

    public String getDtDAC() {
        return dtDAC;
    }

    public void setDtDAC(String dtDAC) {
        this.dtDAC = dtDAC;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    public Integer getMunicipio() {
        return municipio;
    }

    public void setMunicipio(Integer municipio) {
        this.municipio = municipio;
    }

    public BigDecimal getPeMulta() {
        return peMulta;
    }

    public void setPeMulta(BigDecimal peMulta) {
        this.peMulta = peMulta;
    }

    public BigDecimal getPeJuros() {
        return peJuros;
    }

    public void setPeJuros(BigDecimal peJuros) {
        this.peJuros = peJuros;
    }

    public String getDtPA() {
        return dtPA;
    }

    public void setDtPA(String dtPA) {
        this.dtPA = dtPA;
    }

    public String getDtDACEmpregada() {
        return dtDACEmpregada;
    }

    public void setDtDACEmpregada(String dtDACEmpregada) {
        this.dtDACEmpregada = dtDACEmpregada;
    }

    public String getLinhaEntrada() {
        return linhaEntrada;
    }

    public void setLinhaEntrada(String linhaEntrada) {
        this.linhaEntrada = linhaEntrada;
    }

}
