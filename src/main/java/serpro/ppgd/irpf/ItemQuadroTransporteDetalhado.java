/*
 * Income item whose paying source is identified by a CNPJ and a name, on top of the shared item
 * fields. The constructors attach validators and a space normalizer to these two fields. They are
 * also added to the pending-field list and exposed through the generic paying-source accessors.
 */
package serpro.ppgd.irpf;

import java.lang.ref.WeakReference;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CNPJ;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.ObjetoNegocio;

public class ItemQuadroTransporteDetalhado extends ItemQuadroAuxiliar {


    private CNPJ cnpjEmpresa = new CNPJ(this, "CNPJ da fonte pagadora");

    private Alfa nomeFonte = new Alfa(this, "Nome da fonte pagadora", 60);


    public ItemQuadroTransporteDetalhado(DeclaracaoIRPF dec){
        super(dec);

        // Registers the CNPJ field paired with its name field in the shared CacheNI instance.
        CacheNI.getInstancia().registrarNINome(cnpjEmpresa, nomeFonte);        

        // The fill-in check is added before the CNPJ format check, and both run at severity 3.
        getCnpjEmpresa().addValidador(new ValidadorPreenchimento((byte)3));
        getCnpjEmpresa().addValidador(new TransporteDetalhadoCnpjValidador(this, (byte)3));


        // Repeated spaces in the source name are collapsed on every change before the fill-in
        // check sees it.
        getNomeFonte().addObservador(new serpro.ppgd.irpf.EspacosNormalizadorObservador());
        getNomeFonte().addValidador(new ValidadorPreenchimento((byte)2));
    }


    /**
     * Adds beneficiary CPF validation only when requested; the base constructor runs first, so the
     * source validators are always present.
     */
    public ItemQuadroTransporteDetalhado(DeclaracaoIRPF dec, boolean validaCPFBeneficiario){
        this(dec); 
        if(validaCPFBeneficiario){
            getCpfBeneficiario().addValidador(new ValidadorCpfBeneficiario(this, (byte)3, dec));
        }
    }	


    /**
     * The parent is held through a weak reference, so this item does not keep its parent alive.
     */
    public ItemQuadroTransporteDetalhado(DeclaracaoIRPF dec, ObjetoNegocio pai){
        this(dec);	
        this.parent  = new WeakReference<>(pai);
    }


    public Alfa getNomeFonte(){
        return nomeFonte;
    }

    public CNPJ getCnpjEmpresa() {
        return cnpjEmpresa;
    }

    @Override
    public void adicionaCamposParaPendencia(){
        super.adicionaCamposParaPendencia();

        camposPendencia.add(cnpjEmpresa);
        camposPendencia.add(nomeFonte);
    }


	@Override
	public NI getNIFontePagadora() {
		
		return getCnpjEmpresa();
	}


	@Override
	public Alfa getNomeFontePagadora() {
		
		return getNomeFonte();
	}


}
