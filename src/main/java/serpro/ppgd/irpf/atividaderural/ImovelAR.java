package serpro.ppgd.irpf.atividaderural;

import serpro.ppgd.irpf.CampoValor;
import serpro.ppgd.irpf.tabelas.TabelaCodigos;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Um imóvel explorado na atividade rural: atividade, nome, localização, área, participação e
 * condição de exploração. É o imóvel do exterior; o do Brasil (ImovelARBrasil) tem ainda o Nirf.
 */
public class ImovelAR extends ObjetoNegocio {

	/**
	 * Shared by the exterior imóvel and by ImovelARBrasil, which inherits this ficha and every
	 * field declared here. A field added here appears in both parts.
	 */
	public static final String NOME_FICHA = "Dados e Identificação do Imóvel Explorado";

	private final Codigo codigo = new Codigo(this, "Código da atividade", TabelaCodigos.ler("atividade_rural"));
	private final Alfa nome = new Alfa(this, "Nome");
	private final Alfa localizacao = new Alfa(this, "Localização");
	private final CampoValor area = new CampoValor(this, "Área (ha)", 9, 1);
	private final CampoValor participacao = new CampoValor(this, "Participação (%)", 3, 2);
	private final Codigo condicaoExploracao = new Codigo(this, "Condição de exploração", TabelaCodigos.ler("condicao_exploracao"));

	public ImovelAR() {
		setFicha(NOME_FICHA);
	}

	public Codigo getCodigo() {
		return codigo;
	}

	public Alfa getNome() {
		return nome;
	}

	public Alfa getLocalizacao() {
		return localizacao;
	}

	public CampoValor getArea() {
		return area;
	}

	public CampoValor getParticipacao() {
		return participacao;
	}

	public Codigo getCondicaoExploracao() {
		return condicaoExploracao;
	}
}
