/*
 * Holds the summary fields of one foreign-cash item: declarant CPF, item number, currency name,
 * capital gain, tax and country. The constructor keeps a weak reference to the declaration, makes
 * every field except the country read-only and attaches two CPF validators. One of them,
 * CpfExistenteValidador, reads the declaration back through that reference. The tax field is the
 * one ColecaoEspecie observes to keep the declaration's cash tax total up to date.
 */
package serpro.ppgd.irpf.moedaestrangeira.especie;

import java.lang.ref.WeakReference;
import java.util.List;

import serpro.ppgd.irpf.CampoValor;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.moedaestrangeira.ValidadorMoedaEstrangeira;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

public class DadoEspecie extends ObjetoNegocio {

	private CPF cpf = new CPF(this, "CPF do Declarante");
	private Codigo numeroItem = new Codigo("");
	private Alfa nomeMoeda = new Alfa(this, "");
	private CampoValor ganhoCapital = new CampoValor(this, "");
	private CampoValor imposto = new CampoValor(this, "");
	/**
	 * Package-visible so CpfExistenteValidador can read it; get() returns null once the
	 * declaration has been garbage-collected.
	 */
	WeakReference<DeclaracaoIRPF> declaracaoRef = null;
	private Alfa pais = new Alfa(this, "");

	public DadoEspecie(DeclaracaoIRPF declaracao) {
		super();
		this.declaracaoRef = new WeakReference<DeclaracaoIRPF>(declaracao);
		this.getCpf().setReadOnly(true);
		this.getGanhoCapital().setReadOnly(true);
		this.getImposto().setReadOnly(true);
		this.getNomeMoeda().setReadOnly(true);
		this.getNumeroItem().setReadOnly(true);
		this.getCpf().addValidador(new CpfExistenteValidador(this, (byte)3));
        setFicha(ItemDadosEspecie.NOME_FICHA);
        this.getCpf().addValidador(
        		ValidadorMoedaEstrangeira.getInstancia().getValidadorCpf((byte)3));
	}

	public CPF getCpf() {
		return cpf;
	}

	public void setCpf(CPF cpf) {
		this.cpf = cpf;
	}

	public Codigo getNumeroItem() {
		return numeroItem;
	}

	public void setNumeroItem(Codigo numeroItem) {
		this.numeroItem = numeroItem;
	}

	public Alfa getNomeMoeda() {
		return nomeMoeda;
	}

	public void setNomeMoeda(Alfa nomeMoeda) {
		this.nomeMoeda = nomeMoeda;
	}

	public CampoValor getGanhoCapital() {
		return ganhoCapital;
	}

	public void setGanhoCapital(CampoValor ganhoCapital) {
		this.ganhoCapital = ganhoCapital;
	}

	public CampoValor getImposto() {
		return imposto;
	}

	/**
	 * Replacing the object leaves any observer registered on the previous tax field attached to
	 * the old object, not the new one.
	 */
	public void setImposto(CampoValor imposto) {
		this.imposto = imposto;
	}

	/**
	 * Adds the CPF to the base list, so pendency checks on this object include the CPF.
	 */
	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		List<Informacao> lista = super.recuperarListaCamposPendencia();
		lista.add(this.getCpf());
		return lista;
	}
	
	public Alfa getPais() {
		return pais;
	}
	
}
