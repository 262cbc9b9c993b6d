/*
 * Groups one declaration item: an Identificacao, a DadoME built with the same declaration, and a
 * collection of ParcelaApuracaoME entries. verificarPendencias runs the base pendency check twice.
 * The first pass covers four identification fields; the second covers each entry's receipt date.
 * Before each pass it refills the shared listaCamposPendencias and switches nomeAba, so the tab
 * name matches the fields being checked. The list is cleared after a normal return, so
 * recuperarListaCamposPendencia yields an empty list outside a check.
 */
package serpro.ppgd.irpf.moedaestrangeira.rendme;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.moedaestrangeira.PainelGCMEBens;
import serpro.ppgd.irpf.moedaestrangeira.Identificacao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Pendencia;

public class ItemDadosRendME extends ObjetoNegocio implements
		ObjetoFicha {

	private Identificacao identificacao = new Identificacao();
	private DadoME dadoME;
	private ColecaoParcelaApuracaoME colecaoParcelaApuracaoME = new ColecaoParcelaApuracaoME();
	
	public static final String NOME_FICHA = "Moeda Estrangeira - Bens, Direitos ou Aplic. Financeiras";
	public static final String NOME_ABA = "Moeda Estrangeira";
	public static final String NOME_ABA_IDENTIFICACAO = "Identificação"; 
	public static final String NOME_ABA_APURACAO = "Apuração"; 
	
	/**
	 * The name starts on the identification tab. After verificarPendencias returns, it is left on
	 * the Apuração tab.
	 */
	private String nomeAba = NOME_ABA+";"+NOME_ABA_IDENTIFICACAO;
	
	/**
	 * This list is scratch space, filled only inside verificarPendencias and handed out by
	 * recuperarListaCamposPendencia.
	 */
	private List<Informacao> listaCamposPendencias = new ArrayList<Informacao>();

	public ItemDadosRendME(DeclaracaoIRPF irpf) {
		super();
		this.dadoME = new DadoME(irpf);
		
		setFicha (NOME_FICHA);
	}
	
	@Override
	public List<Pendencia> verificarPendencias (int modo) {
		
		List<Pendencia> pendencias = new ArrayList<Pendencia>();
		
		// adiciono os campos de identificacao que verificam pendencia
		listaCamposPendencias.clear();
		
		// These four fields are what recuperarListaCamposPendencia returns during the first super
		// call.
		listaCamposPendencias.add(getIdentificacao().getCpf());
		listaCamposPendencias.add(getIdentificacao().getNumeroAdquirente());
		listaCamposPendencias.add(getIdentificacao().getDataAquisicao());
		/**
		 * Também incluir o campo Data de Alienação.
		 */
		listaCamposPendencias.add(getIdentificacao().getDataAlienacao());
		
		setFicha (NOME_FICHA);
		setNomeAba(NOME_ABA+";"+NOME_ABA_IDENTIFICACAO);
		
		// The first pass's results are collected before the list is cleared. The second pass then
		// adds its own results to the same list, so the returned list holds both.
		pendencias.addAll(super.verificarPendencias(modo));

		listaCamposPendencias.clear();
		
		// adiciono os campos de dado da me que verificam pendencia
		for (ParcelaApuracaoME parcela : getColecaoParcelaApuracaoME().itens()) {
			listaCamposPendencias.add(parcela.getDataRecebimentoParcela());
		}
		
		// The ficha stays the same; only nomeAba changes between the two passes.
		setFicha (NOME_FICHA);
		setNomeAba(NOME_ABA+";"+NOME_ABA_APURACAO);
		
		pendencias.addAll(super.verificarPendencias(modo));
		
		listaCamposPendencias.clear();
		
		return pendencias;
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		return listaCamposPendencias;
	}

	public Identificacao getIdentificacao() {
		return identificacao;
	}

	public void setIdentificacao(Identificacao identificacao) {
		this.identificacao = identificacao;
	}

	public DadoME getDadoME() {
		return dadoME;
	}

	public void setDadoME(DadoME dadoME) {
		this.dadoME = dadoME;
	}

	public ColecaoParcelaApuracaoME getColecaoParcelaApuracaoME() {
		return colecaoParcelaApuracaoME;
	}

	public void setColecaoParcelaApuracaoME(
			ColecaoParcelaApuracaoME colecaoParcelaApuracaoME) {
		this.colecaoParcelaApuracaoME = colecaoParcelaApuracaoME;
	}
	
	@Override
	public String getClasseFicha() {
		// Returns the panel class's fully qualified name, not an instance.
		return PainelGCMEBens.class.getName();
	}

	public String getNomeAba() {
		return nomeAba;
	}

	public void setNomeAba(String nomeAba) {
		this.nomeAba = nomeAba;
	}

	
	@Override
	public String getTituloFichaDashboard() {
		return NOME_FICHA;
	}

}
