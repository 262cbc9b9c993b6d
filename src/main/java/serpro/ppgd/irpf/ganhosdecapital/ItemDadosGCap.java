/*
 * Abstract base for one capital-gains item, holding identification, an acquirer collection, a
 * ColecaoCPGC, a Consolidacao and the instalment and partial-sale fields. The constructor
 * registers a PaisDeclaranteObservador on paisDeclarante, so each change to the country code
 * refreshes nomePaisDeclarante. It gives both Logico flags the options "S" and "N" and marks the
 * computed fields read-only. Subclasses such as ItemDadosBem get this setup through super(). The
 * two setters swap in new field objects, and this class applies neither its read-only setting nor
 * the S/N options to the replacements.
 */
package serpro.ppgd.irpf.ganhosdecapital;

import classes.ListasBeneficiario;

import serpro.ppgd.irpf.CampoValor;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

public abstract class ItemDadosGCap extends ObjetoNegocio {

	protected Alfa numeroItem = new Alfa(this,"");
	protected CPF cpf = new CPF(this,"CPF do declarante");
	protected Data dataInicioPermanencia = new Data(this,"");
	protected Data dataFimPermanencia = new Data(this,"");
	
	/**
	 * The code field is bound to the country list from ListasBeneficiario.getPaises(). The
	 * observer copies getConteudoAtual(1) of the selected entry into nomePaisDeclarante.
	 */
	protected Codigo paisDeclarante = new Codigo(this,"",ListasBeneficiario.getPaises());
	protected Alfa nomePaisDeclarante = new Alfa(this,"");	
	protected Alfa descricao = new Alfa(this,"");
	protected CampoValor custoAquisicao = new CampoValor(this,"");
	protected CampoValor resultado1 = new CampoValor(this,"");
	protected ColecaoAdquirentes adquirentes = new ColecaoAdquirentes();
	protected ColecaoCPGC colCPGC = new ColecaoCPGC();
	
	/**
	 * This is the only CampoValor here built with the extra arguments 11 and 6. The constructor
	 * makes it read-only.
	 */
	protected CampoValor aliquotaEfetiva = new CampoValor(this,"",11,6);
	protected Consolidacao consolidacao = new Consolidacao();

	protected CampoValor valorRecebidoAnosAnteriores = new CampoValor(this,"");
	protected Data dataRecebimentoUltimaParcela = new Data(this, "Data recebimento última parcela");
	protected Logico indRecebimentoUltimaParcela = new Logico(this, "");
	protected Logico flagVendaParcial = new Logico(this,"");
	
	protected Valor valorVendaParcialAnterior = new Valor(this,"");
	
	protected Valor custoCorretagem = new Valor(this,"");
	
	protected Valor valorLiquidoAlienacao = new Valor(this,"");
	
	/**
	 * Tab titles exposed as public constants for code that builds or addresses this item's tabs.
	 */
	public static final String NOME_ABA_IDENTIFICACAO = "Identificação";
	public static final String NOME_ABA_ADQUIRENTES = "Adquirentes";
	public static final String NOME_ABA_CALCULO_IMPOSTO = "Cálculo do Imposto";
	public ItemDadosGCap(){
		super();		
		// The observer keeps a strong reference back to this item, so the pair stays linked for
		// the item's lifetime.
		getPaisDeclarante().addObservador(new PaisDeclaranteObservador(this));		
	
		getAliquotaEfetiva().setReadOnly(true);
		// Options are added before the flags are made read-only, so both flags still offer S and
		// N.
		getIndRecebimentoUltimaParcela().addOpcao("S","Sim");
		getIndRecebimentoUltimaParcela().addOpcao("N","Não");
		getFlagVendaParcial().addOpcao("S","Sim");
		getFlagVendaParcial().addOpcao("N","Não");
		getValorRecebidoAnosAnteriores().setReadOnly(true);
		getIndRecebimentoUltimaParcela().setReadOnly(true);
		getDataRecebimentoUltimaParcela().setReadOnly(true);
		getCustoCorretagem().setReadOnly(true);
		getValorLiquidoAlienacao().setReadOnly(true);
		// Only the last-instalment date gets a date validator here. dataInicioPermanencia and
		// dataFimPermanencia get none from this class.
		getDataRecebimentoUltimaParcela().addValidador(GanhosCapitalCategoria.getInstance().getValidadorData((byte)3));
		getValorVendaParcialAnterior().setReadOnly(true);
		getFlagVendaParcial().setReadOnly(true);
	}
	
	
	public Valor getValorVendaParcialAnterior() {
		return valorVendaParcialAnterior;
	}


	public void setValorVendaParcialAnterior(Valor valorVendaParcialAnterior) {
		this.valorVendaParcialAnterior = valorVendaParcialAnterior;
	}


	public Logico getFlagVendaParcial() {
		return flagVendaParcial;
	}


	public void setFlagVendaParcial(Logico flagVendaParcial) {
		this.flagVendaParcial = flagVendaParcial;
	}


	public Alfa getNumeroItem() {
		return numeroItem;
	}
	public CPF getCpf() {
		return cpf;
	}

	public ColecaoAdquirentes getAdquirentes() {
		return adquirentes;
	}

	public CampoValor getCustoAquisicao() {
		return custoAquisicao;
	}

	public CampoValor getResultado1() {
		return resultado1;
	}
	public CampoValor getAliquotaEfetiva() {
		return aliquotaEfetiva;
	}
	public Consolidacao getConsolidacao() {
		return consolidacao;
	}
	public ColecaoCPGC getColCPGC() {
		return colCPGC;
	}
	public Alfa getDescricao() {
		return descricao;
	}
	public Data getDataInicioPermanencia() {
		return dataInicioPermanencia;
	}
	public Data getDataFimPermanencia() {
		return dataFimPermanencia;
	}
	public Codigo getPaisDeclarante() {
		return paisDeclarante;
	}
	public Alfa getNomePaisDeclarante() {
		return nomePaisDeclarante;
	}
	public CampoValor getValorRecebidoAnosAnteriores() {
		return valorRecebidoAnosAnteriores;
	}
	public Data getDataRecebimentoUltimaParcela() {
		return dataRecebimentoUltimaParcela;
	}
	public Logico getIndRecebimentoUltimaParcela() {
		return indRecebimentoUltimaParcela;
	}
	public Valor getCustoCorretagem() {
		return custoCorretagem;
	}
	public Valor getValorLiquidoAlienacao() {
		return valorLiquidoAlienacao;
	}
}
