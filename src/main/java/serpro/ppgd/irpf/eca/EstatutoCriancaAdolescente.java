package serpro.ppgd.irpf.eca;

import java.util.ArrayList;
import java.util.List;

import classes.ListasBeneficiario;

import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.irpf.ValorMonetario;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.RetornoValidacao;

/**
 * Uma doação ao Estatuto da Criança e do Adolescente feita diretamente na declaração: o fundo
 * (nacional, estadual ou municipal, com a UF e o município quando cabem) e o valor.
 */
public class EstatutoCriancaAdolescente extends ObjetoNegocio {

	public static final String FICHA = "Doações Diretamente na Declaração - ECA";
	/** Conteúdo de tipoFundo. */
	public static final String NACIONAL = "N";
	public static final String ESTADUAL = "E";
	public static final String MUNICIPAL = "M";

	/**
	 * A Logico with three options rather than yes/no. Its content is NACIONAL, ESTADUAL or
	 * MUNICIPAL.
	 */
	private final Logico tipoFundo = new Logico(this, "Tipo de fundo");
	private final Codigo uf = new Codigo(this, "UF", ListasBeneficiario.obterTabela(1));
	/**
	 * Starts with an empty table, so no municipality is accepted until the UF observer loads the
	 * table for a UF.
	 */
	private final Codigo municipio = new Codigo(this, "Município", new ArrayList<ElementoTabela>());
	private final ValorMonetario valor = new ValorMonetario(this, "Valor");

	public EstatutoCriancaAdolescente() {
		setFicha(FICHA);
		tipoFundo.addOpcao(NACIONAL, "Nacional");
		tipoFundo.addOpcao(ESTADUAL, "Estadual");
		tipoFundo.addOpcao(MUNICIPAL, "Municipal");

		// A UF escolhe a tabela de municípios; um município de outra UF é apagado.
		uf.addObservador(new Observador() {
			@Override
			public void notifica(Object origem, String evento, Object antigo, Object novo) {
				// Reloads the table on every UF notification, including when the UF is cleared.
				municipio.setColecaoElementoTabela(ListasBeneficiario.obterTabelaMunicipios(uf.naoFormatado(), 1));
				if (!municipio.isVazio() && municipio.getConteudoAtual(0).isEmpty()) {
					municipio.clear();
				}
			}
		});

		tipoFundo.addValidador(new ValidadorPreenchimento((byte) 3));
		uf.addValidador(new ValidadorPreenchimento((byte) 3) {
			@Override
			public RetornoValidacao validarImplementado() {
				// The UF is required unless the fund is national. An empty fund type still
				// requires the UF.
				return isFundoNacional() ? null : super.validarImplementado();
			}
		});
		municipio.addValidador(new ValidadorPreenchimento((byte) 3) {
			@Override
			public RetornoValidacao validarImplementado() {
				// The municipality is required only for a municipal fund.
				return MUNICIPAL.equals(tipoFundo.naoFormatado()) ? super.validarImplementado() : null;
			}
		});
	}

	private boolean isFundoNacional() {
		return NACIONAL.equals(tipoFundo.naoFormatado());
	}

	/** Se o fundo está identificado: o tipo e, conforme ele, a UF e o município. */
	public boolean isFundoIdentificado() {
		if (tipoFundo.isVazio()) {
			return false;
		}
		if (isFundoNacional()) {
			return true;
		}
		// A state fund needs the UF. A municipal fund needs both the UF and the municipality.
		return !uf.isVazio() && (!MUNICIPAL.equals(tipoFundo.naoFormatado()) || !municipio.isVazio());
	}

	/** Se as duas doações vão para o mesmo fundo (as duas com o fundo identificado). */
	public boolean isMesmoFundo(EstatutoCriancaAdolescente outra) {
		// Fields are compared as unformatted text, and unfilled fields compare as equal. The
		// result is only meaningful when both funds are identified.
		if (!tipoFundo.naoFormatado().equals(outra.tipoFundo.naoFormatado())) {
			return false;
		}
		if (isFundoNacional()) {
			return true;
		}
		if (!uf.naoFormatado().equals(outra.uf.naoFormatado())) {
			return false;
		}
		// For a state fund, the UF alone decides, and the municipality is ignored.
		return !MUNICIPAL.equals(tipoFundo.naoFormatado()) || municipio.naoFormatado().equals(outra.municipio.naoFormatado());
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		List<Informacao> campos = new ArrayList<Informacao>();
		campos.add(tipoFundo);
		campos.add(uf);
		campos.add(municipio);
		campos.add(valor);
		return campos;
	}

	public Logico getTipoFundo() {
		return tipoFundo;
	}

	public Codigo getUf() {
		return uf;
	}

	public Codigo getMunicipio() {
		return municipio;
	}

	public ValorMonetario getValor() {
		return valor;
	}
}
