/*
 * One entry of the foreign-cash ficha, pairing a DadoEspecie with the collection of its sale
 * parcels and naming the ficha, tab and panel class used to show it. Pendency checking uses a list
 * that exists only during the check. verificarPendencias fills the list, the base class reads it
 * back through recuperarListaCamposPendencia, and the list is emptied again afterwards.
 */
package serpro.ppgd.irpf.moedaestrangeira.especie;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.moedaestrangeira.especie.PainelGCMEEspecieLista;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Pendencia;

public class ItemDadosEspecie extends ObjetoNegocio implements ObjetoFicha{
	private DadoEspecie dadoEspecie;
	private ColecaoParcelaEspecie colecaoParcelaEspecie;
	public static final String NOME_FICHA = "Moeda Estrangeira - Espécie";
	public static final String NOME_ABA_CONSOLIDACAO = "Consolidação da Moeda";
	public static final String NOME_ABA_CUSTO = "Custo/Alienação";
	/**
	 * Starts on the Custo/Alienação tab and is reset to it on every pendency check.
	 */
	private String nomeAba = NOME_ABA_CUSTO;
	private List<Informacao> listaCamposPendencias = new ArrayList<Informacao>();
	
	public ItemDadosEspecie(DeclaracaoIRPF declaracao) {
		super();
		colecaoParcelaEspecie = new ColecaoParcelaEspecie();
		dadoEspecie = new DadoEspecie(declaracao);
		setFicha(NOME_FICHA);
	}

	/*
	 * (non-Javadoc)
	 * @see serpro.ppgd.negocio.ObjetoNegocio#verificarPendencias(int)
	 */
	@Override
	public List<Pendencia> verificarPendencias(int tipoPendencia) {
		// a lista de campos a verificar so e preenchida durante a verificacao
		List<Pendencia> lista = new ArrayList<Pendencia>();
		// Cleared first so repeated checks do not pile up fields from earlier calls.
		listaCamposPendencias.clear();
		this.listaCamposPendencias.add(this.getDadoEspecie().getCpf());
		// Example: with two parcels the list holds five fields, in this order: CPF, date 1,
		// acquirer 1, date 2, acquirer 2.
		for(ParcelaEspecie parcela : getColecaoParcelaEspecie().itens()){
			this.listaCamposPendencias.add(parcela.getDataAlienacao());
			this.listaCamposPendencias.add(parcela.getAdquirente());
		}
		// Sets the ficha and tab before the base check runs, so the check sees this item tagged
		// with them.
		this.setFicha(ItemDadosEspecie.NOME_FICHA);
		this.setNomeAba(ItemDadosEspecie.NOME_ABA_CUSTO);
		lista.addAll(super.verificarPendencias(tipoPendencia));
		// Emptied after the check, so outside verificarPendencias the override below returns an
		// empty list.
		this.listaCamposPendencias.clear();
		return lista;
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		return this.listaCamposPendencias;
	}
	
	public DadoEspecie getDadoEspecie() {
		return dadoEspecie;
	}

	public void setDadoEspecie(DadoEspecie dadoEspecie) {
		this.dadoEspecie = dadoEspecie;
	}

	public ColecaoParcelaEspecie getColecaoParcelaEspecie() {
		return colecaoParcelaEspecie;
	}

	public void setColecaoParcelaEspecie(
			ColecaoParcelaEspecie colecaoParcelaEspecie) {
		this.colecaoParcelaEspecie = colecaoParcelaEspecie;
	}

//--- ObjetoFicha

	@Override
	public String getClasseFicha(){
		// The list panel's class name, not the name of this class.
		return PainelGCMEEspecieLista.class.getName();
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

//--- fim ObjetoFicha	
	
}
