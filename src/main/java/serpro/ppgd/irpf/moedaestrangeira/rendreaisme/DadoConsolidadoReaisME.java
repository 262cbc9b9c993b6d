/*
 * Holds one consolidated row for a declaration: CPF, item number, date, two tax values and a
 * consolidated tax value. The constructor marks every field read-only. addValidador then stores
 * the declaration weakly, attaches a CpfValidator to the current CPF object and sets the form
 * name. It must run before the CPF is validated, because the validator reads declaracaoRef. The
 * CPF is also added to the fields checked for pending issues.
 */
package serpro.ppgd.irpf.moedaestrangeira.rendreaisme;

import java.lang.ref.WeakReference;
import java.util.List;

import serpro.ppgd.irpf.CampoValor;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

public class DadoConsolidadoReaisME
    extends ObjetoNegocio
{
    private CPF cpf = new CPF(this, "");
    private Alfa numeroItem = new Alfa(this, "");
    private Data data = new Data(this, "");
    private CampoValor imposto1 = new CampoValor(this, "");
    private CampoValor imposto2 = new CampoValor(this, "");
    private CampoValor impostoConsolidado = new CampoValor(this, "");
    /**
     * Package-visible so CpfValidator can read the declaration; it stays null until addValidador
     * runs.
     */
    WeakReference<DeclaracaoIRPF> declaracaoRef = null;

    public DadoConsolidadoReaisME()
    {
        this.getCpf().setReadOnly(true);
        this.getData().setReadOnly(true);
        this.getImposto1().setReadOnly(true);
        this.getImposto2().setReadOnly(true);
        this.getImpostoConsolidado().setReadOnly(true);
        this.getNumeroItem().setReadOnly(true);
    }

    public void addValidador(DeclaracaoIRPF pDec)
    {
        declaracaoRef = new WeakReference<DeclaracaoIRPF> (pDec);
        // The validator is attached to the CPF object held at this moment and reads back through
        // this record when it runs.
        getCpf().addValidador(new CpfValidator(this, (byte) 3));
        setFicha(
            "Moeda Estrangeira - " +
            "Rendimentos Auferidos em Reais e Moeda Estrangeira");
    }

    /**
     * @return Returns the cPF.
     */
    public CPF getCpf()
    {
        return cpf;
    }

    /**
     * @param pCPF The cPF to set.
     */
    public void setCpf(CPF pCPF)
    {
        // A CPF object passed in here does not carry the CpfValidator that addValidador attached
        // to the previous object.
        cpf = pCPF;
    }

    /*
     * @return Returns the numeroItem.
     */
    public Alfa getNumeroItem()
    {
        return numeroItem;
    }

    /**
     * @param numeroItem The numeroItem to set.
     */
    public void setNumeroItem(Alfa numeroItem)
    {
        this.numeroItem = numeroItem;
    }

    /**
     * @param pData The data to set.
     */
    public void setData(Data pData)
    {
        data = pData;
    }

    /**
     * @return Returns the imposto1.
     */
    public CampoValor getImposto1()
    {
        return imposto1;
    }

    /**
     * @param pImposto1 The imposto1 to set.
     */
    public void setImposto1(CampoValor pImposto1)
    {
        imposto1 = pImposto1;
    }

    /**
     * @return Returns the imposto2.
     */
    public CampoValor getImposto2()
    {
        return imposto2;
    }

    /**
     * @param pImposto2 The imposto2 to set.
     */
    public void setImposto2(CampoValor pImposto2)
    {
        imposto2 = pImposto2;
    }

    /**
     * @return Returns the impostoConsolidado.
     */
    public CampoValor getImpostoConsolidado()
    {
        return impostoConsolidado;
    }

    /**
     * @param pImpostoConsolidado The impostoConsolidado to set.
     */
    public void setImpostoConsolidado(CampoValor pImpostoConsolidado)
    {
        impostoConsolidado = pImpostoConsolidado;
    }

    /**
     * @return Returns the data.
     */
    public Data getData()
    {
        return data;
    }

    protected List<Informacao> recuperarListaCamposPendencia()
    {
        List<Informacao> lPendencias = super.recuperarListaCamposPendencia();

        // Appends the CPF to the parent's list so it is among the fields checked for pending
        // issues.
        lPendencias.add(getCpf());

        return lPendencias;
    }
}
