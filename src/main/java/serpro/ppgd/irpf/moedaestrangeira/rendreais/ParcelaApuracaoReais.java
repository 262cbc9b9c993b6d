/*
 * Holds one installment of an item: its CPF, item and order numbers, receipt date, a set of
 * monetary amounts, and a SIM/NAO flag marking the last installment. The constructor sets up the
 * flag's options and a date validator. ColecaoParcelaApuracaoReais reads the flag and the date to
 * find the last installment's date, while ItemDadosRendReais feeds each receipt date into its
 * pendency check.
 */
package serpro.ppgd.irpf.moedaestrangeira.rendreais;

import serpro.ppgd.irpf.ValorMonetario;
import serpro.ppgd.irpf.moedaestrangeira.ValidadorMoedaEstrangeira;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;

public class ParcelaApuracaoReais extends ObjetoNegocio {

    private CPF cpf = new CPF(this, "");
    private Alfa numeroItem = new Alfa(this, "");
    /**
     * This is the only field created with a non-empty name, and the only one given a validator.
     */
    private Data dataRecebimentoParcela = new Data(this, "Data do recebimento da parcela");
    private Alfa numeroOrdem = new Alfa(this, "");
    private ValorMonetario recebidoParcela = new ValorMonetario(this, "");
    private ValorMonetario custoParcela = new ValorMonetario(this, "");
    private ValorMonetario ganhoCapital1Parcela = new ValorMonetario(this, "");
    private ValorMonetario reducaoParcela = new ValorMonetario(this, "");
    private ValorMonetario ganhoCapital2Parcela = new ValorMonetario(this, "");
    private ValorMonetario impostoDevidoParcela = new ValorMonetario(this, "");
    private ValorMonetario impostoPagoParcela = new ValorMonetario(this, "");
    private ValorMonetario reducaoParcelaMP252 = new ValorMonetario(this, "");
    private ValorMonetario compensacaoParcelaMP252 = new ValorMonetario(this, "");
    private ValorMonetario ganhoCapital3Parcela = new ValorMonetario(this, "");
    /**
     * Unlike the other fields it has no setter, so the options added in the constructor stay on
     * this object.
     */
    private Logico ultimaParcela = new Logico(this, "");
    
    /**
     * No super() call is written, so the implicit one runs, then the field initializers, before
     * the options and the validator are attached.
     */
    public ParcelaApuracaoReais() {
        getUltimaParcela().addOpcao(Logico.SIM, Logico.LABEL_SIM);
        getUltimaParcela().addOpcao(Logico.NAO, Logico.LABEL_NAO);
        
        // Severity 3 matches the level used by CpfExistenciaValidador; the validator comes from a
        // shared ValidadorMoedaEstrangeira instance.
        getDataRecebimentoParcela().addValidador(ValidadorMoedaEstrangeira.getInstancia().criarValidadorData((byte) 3));
    }

    public CPF getCpf() {
        return cpf;
    }

    /**
     * Setters replace the whole field object rather than its value, so anyone holding the previous
     * object no longer sees this installment's data.
     */
    public void setCpf(CPF cpf) {
        this.cpf = cpf;
    }

    public Alfa getNumeroItem() {
        return numeroItem;
    }

    public void setNumeroItem(Alfa numeroItem) {
        this.numeroItem = numeroItem;
    }

    public Data getDataRecebimentoParcela() {
        return dataRecebimentoParcela;
    }

    /**
     * Setting a new Data drops the validator attached to the old one; the replacement keeps only
     * the validators it already carries.
     */
    public void setDataRecebimentoParcela(Data dataRecebimentoParcela) {
        this.dataRecebimentoParcela = dataRecebimentoParcela;
    }

    public Alfa getNumeroOrdem() {
        return numeroOrdem;
    }

    public void setNumeroOrdem(Alfa numeroOrdem) {
        this.numeroOrdem = numeroOrdem;
    }

    /**
     * The monetary fields get no validators or read-only setting here, unlike those of DadoReais.
     */
    public ValorMonetario getRecebidoParcela() {
        return recebidoParcela;
    }

    public void setRecebidoParcela(ValorMonetario recebidoParcela) {
        this.recebidoParcela = recebidoParcela;
    }

    public ValorMonetario getCustoParcela() {
        return custoParcela;
    }

    public void setCustoParcela(ValorMonetario custoParcela) {
        this.custoParcela = custoParcela;
    }

    public ValorMonetario getGanhoCapital1Parcela() {
        return ganhoCapital1Parcela;
    }

    public void setGanhoCapital1Parcela(ValorMonetario ganhoCapital1Parcela) {
        this.ganhoCapital1Parcela = ganhoCapital1Parcela;
    }

    public ValorMonetario getReducaoParcela() {
        return reducaoParcela;
    }

    public void setReducaoParcela(ValorMonetario reducaoParcela) {
        this.reducaoParcela = reducaoParcela;
    }

    public ValorMonetario getGanhoCapital2Parcela() {
        return ganhoCapital2Parcela;
    }

    public void setGanhoCapital2Parcela(ValorMonetario ganhoCapital2Parcela) {
        this.ganhoCapital2Parcela = ganhoCapital2Parcela;
    }

    public ValorMonetario getImpostoDevidoParcela() {
        return impostoDevidoParcela;
    }

    public void setImpostoDevidoParcela(ValorMonetario impostoDevidoParcela) {
        this.impostoDevidoParcela = impostoDevidoParcela;
    }

    public ValorMonetario getImpostoPagoParcela() {
        return impostoPagoParcela;
    }

    public void setImpostoPagoParcela(ValorMonetario impostoPagoParcela) {
        this.impostoPagoParcela = impostoPagoParcela;
    }

    public ValorMonetario getReducaoParcelaMP252() {
        return reducaoParcelaMP252;
    }

    public void setReducaoParcelaMP252(ValorMonetario reducaoParcelaMP252) {
        this.reducaoParcelaMP252 = reducaoParcelaMP252;
    }

    public ValorMonetario getCompensacaoParcelaMP252() {
        return compensacaoParcelaMP252;
    }

    public void setCompensacaoParcelaMP252(ValorMonetario compensacaoParcelaMP252) {
        this.compensacaoParcelaMP252 = compensacaoParcelaMP252;
    }

    public ValorMonetario getGanhoCapital3Parcela() {
        return ganhoCapital3Parcela;
    }

    public void setGanhoCapital3Parcela(ValorMonetario ganhoCapital3Parcela) {
        this.ganhoCapital3Parcela = ganhoCapital3Parcela;
    }

    /**
     * ColecaoParcelaApuracaoReais treats an installment as last when this flag's formatted value
     * equals Logico.SIM.
     */
    public Logico getUltimaParcela() {
        return ultimaParcela;
    }

}
