/*
 * Holds the values for one ItemDadosRendME, all shown read-only: a CPF, an item number and a set
 * of monetary CampoValor fields, each created with this object as owner. The constructor locks
 * every field against editing and gives cotacaoVista four decimal places. It also attaches
 * ValidadorCpfExistente to the CPF, and that validator reads the declaration through
 * declaracaoRef. recuperarListaCamposPendencia appends the CPF to the base class's list, so the
 * CPF joins whatever fields the base class already checks.
 */
package serpro.ppgd.irpf.moedaestrangeira.rendme;

import java.lang.ref.WeakReference;
import java.util.List;

import serpro.ppgd.irpf.CampoValor;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

public class DadoME extends ObjetoNegocio {
	
	private CPF cpf = new CPF(this, "");	
	private Alfa numeroItem = new Alfa(this, "");
	
	private CampoValor aquisicao = new CampoValor(this, "");	
	private CampoValor alienacao = new CampoValor(this, "");
	private CampoValor totalRecebidoParcelas = new CampoValor(this, "");
	private CampoValor totalCustoParcelas = new CampoValor(this, "");
	private CampoValor ganhoCapital1 = new CampoValor(this, "");
	private CampoValor totalReducao = new CampoValor(this, "");
	private CampoValor ganhoCapital1Reais = new CampoValor(this, "");
	private CampoValor ganhoCapital2 = new CampoValor(this, "");
	
	private CampoValor cotacaoVista = new CampoValor(this, "");

	private CampoValor ganhoCapital3 = new CampoValor(this,"");
	
	private CampoValor totalImpostoDevido = new CampoValor(this, "");
	
	private CampoValor totalImpostoPagoExteriorPassivelCompensacao = new CampoValor(this, "");
	private CampoValor totalImpostoDevido2 = new CampoValor(this, "");
	
	private CampoValor totalImpostoPago = new CampoValor(this, "");
	private CampoValor reducao7713 = new CampoValor(this, "");
	
	private CampoValor reducaoMP252 = new CampoValor(this, "");
	private CampoValor compensacaoMP252 = new CampoValor(this, "");
	
	/**
	 * This field is package-private so ValidadorCpfExistente can read it directly. The weak
	 * reference keeps this object from holding the declaration alive.
	 */
	WeakReference<DeclaracaoIRPF> declaracaoRef = null; 

	public DadoME(DeclaracaoIRPF irpf) {	
		this.declaracaoRef = new WeakReference<DeclaracaoIRPF>(irpf);		
		
		// Every field declared above is locked in this block, counting the two after the blank
		// line. A new field must be added here, or this constructor leaves it unlocked.
		getAlienacao().setReadOnly(true);
		getAquisicao().setReadOnly(true);
		getCompensacaoMP252().setReadOnly(true);
		getCotacaoVista().setReadOnly(true);
		getCpf().setReadOnly(true);
		getGanhoCapital1().setReadOnly(true);
		getGanhoCapital1Reais().setReadOnly(true);
		getGanhoCapital2().setReadOnly(true);
		getGanhoCapital3().setReadOnly(true);
		getNumeroItem().setReadOnly(true);
		getReducao7713().setReadOnly(true);
		getReducaoMP252().setReadOnly(true);
		getTotalCustoParcelas().setReadOnly(true);
		getTotalImpostoDevido().setReadOnly(true);
		getTotalImpostoPago().setReadOnly(true);
		getTotalRecebidoParcelas().setReadOnly(true);
		getTotalReducao().setReadOnly(true);
		
		getTotalImpostoPagoExteriorPassivelCompensacao().setReadOnly(true);
		getTotalImpostoDevido2().setReadOnly(true);
		// Only the exchange rate gets four decimal places; the other values keep CampoValor's
		// default. ParcelaApuracaoME applies the same setting to cotacaoDolar.
		getCotacaoVista().setCasasDecimais(4);
		
		// The validator is given this whole object, not just the CPF. When it runs, it reads both
		// getCpf() and declaracaoRef from it.
		getCpf().addValidador(new ValidadorCpfExistente(this, (byte) 3));
		
		// This ficha name differs from the NOME_FICHA that ItemDadosRendME sets on itself.
		setFicha("Moeda Estrangeira - Rendimentos Auferidos em Moeda Estrangeira");
	}
	
	public CPF getCpf() {
		return cpf;
	}
	
	public Alfa getNumeroItem() {
		return numeroItem;
	}		

	public CampoValor getAquisicao() {
		return aquisicao;
	}
	
	public CampoValor getAlienacao() {
		return alienacao;
	}
	
	public CampoValor getTotalRecebidoParcelas() {
		return totalRecebidoParcelas;
	}
	
	public CampoValor getTotalCustoParcelas() {
		return totalCustoParcelas;
	}
	
	public CampoValor getGanhoCapital1() {
		return ganhoCapital1;
	}
	
	public CampoValor getTotalReducao() {
		return totalReducao;
	}
	
	public CampoValor getGanhoCapital1Reais() {
		return ganhoCapital1Reais;
	}
	
	public CampoValor getGanhoCapital2() {
		return ganhoCapital2;
	}
	
	public CampoValor getGanhoCapital3() {
		return ganhoCapital3;
	}
	
	public CampoValor getTotalImpostoDevido() {
		return totalImpostoDevido;
	}
	
	public CampoValor getTotalImpostoPago() {
		return totalImpostoPago;
	}
	
	public CampoValor getReducao7713() {
		return reducao7713;
	}
	
	public CampoValor getReducaoMP252() {
		return reducaoMP252;
	}
	
	public CampoValor getCompensacaoMP252() {
		return compensacaoMP252;
	}
	
	public CampoValor getCotacaoVista() {
		return cotacaoVista;
	}
	
	public CampoValor getTotalImpostoPagoExteriorPassivelCompensacao() {
		return totalImpostoPagoExteriorPassivelCompensacao;
	}
	
	public CampoValor getTotalImpostoDevido2() {
		return totalImpostoDevido2;
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		// The base list is kept as returned and the CPF is added on top. Any field the base class
		// already names therefore stays in the check.
		List<Informacao> list = super.recuperarListaCamposPendencia();
		list.add(getCpf());
		
		return list;
	}

	
}
