package serpro.ppgd.irpf.atividaderural;

import serpro.ppgd.irpf.ValorMonetario;
import serpro.ppgd.irpf.tabelas.TabelaCodigos;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;

/**
 * Um bem da atividade rural: código, país onde está, discriminação e valor. O nome do país
 * acompanha o código.
 */
public class BemAR extends ObjetoNegocio {

	public static final String NOME_FICHA = "Bens da Atividade Rural";

	/** Código do Brasil na tabela de países. */
	public static final String PAIS_BRASIL = "105";

	private final Codigo codigo = new Codigo(this, "Código", TabelaCodigos.ler("bem_atividade_rural"));
	private final Codigo pais = new Codigo(this, "País", TabelaCodigos.ler("pais"));
	private final Alfa nomePais = new Alfa(this, "Nome do país");
	private final Alfa discriminacao = new Alfa(this, "Discriminação", 512);
	private final ValorMonetario valor = new ValorMonetario(this, "Valor");

	public BemAR() {
		setFicha(NOME_FICHA);
		// Read-only: only the observer below writes it, so it follows every change of the país
		// code.
		nomePais.setReadOnly(true);
		pais.addObservador(new Observador() {
			@Override
			public void notifica(Object origem, String evento, Object antigo, Object novo) {
				nomePais.setConteudo(pais.getConteudoAtual(1));
			}
		});
	}

	/** Se o bem fica no Brasil; sem país informado, o bem é tido como do Brasil. */
	boolean isBrasil() {
		// A bem with no país counts for Brasil, so it makes isBensBrasilVazio false and never
		// shows as exterior.
		return pais.isVazio() || PAIS_BRASIL.equals(pais.naoFormatado());
	}

	public Codigo getCodigo() {
		return codigo;
	}

	public Codigo getPais() {
		return pais;
	}

	public Alfa getNomePais() {
		return nomePais;
	}

	public Alfa getDiscriminacao() {
		return discriminacao;
	}

	public ValorMonetario getValor() {
		return valor;
	}
}
