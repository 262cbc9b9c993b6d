/*
 * Models the taxpayer identification ficha as typed fields owned by this object, with observers
 * and validators wired up in the constructor. Changing declaracaoRetificadora copies the choice
 * into the declaration's identifier as SIM or NAO. Changing the UF reloads the municipality table
 * and clears a municipality that no longer resolves. The address validators check the Brazilian
 * fields only when exterior is not SIM, and the foreign fields only when it is, so one address
 * block is required at a time. Each part returned by getPartes is reported for pending items.
 */
package serpro.ppgd.irpf.contribuinte;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import classes.ListasBeneficiario;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.irpf.tabelas.TabelaCodigos;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CEP;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;

/**
 * Ficha Identificação do Contribuinte: nascimento, ocupação, cônjuge, se a declaração é
 * retificadora e o endereço, no Brasil ou no exterior. O CPF e o nome ficam no identificador.
 */
public class Contribuinte extends ObjetoNegocio {

	public static final String FICHA = "Identificação do Contribuinte";
	/** Conteúdo de declaracaoRetificadora: "1" retificadora, "0" original. */
	public static final String RETIFICADORA = "1";
	public static final String ORIGINAL = "0";

	private final transient WeakReference<DeclaracaoIRPF> declaracao;

	private final Data dataNascimento = new Data(this, "Data de nascimento");
	private final Alfa tituloEleitor = new Alfa(this, "Título de eleitor", 13);
	private final Codigo naturezaOcupacao = new Codigo(this, "Natureza da ocupação", TabelaCodigos.ler("natureza_ocupacao"));
	private final Codigo ocupacaoPrincipal = new Codigo(this, "Ocupação principal", TabelaCodigos.ler("ocupacao"));
	private final Alfa registroProfissional = new Alfa(this, "Número do registro profissional");
	/**
	 * Unlike conjuge and exterior, this Logico takes the options "1" and "0", added in the
	 * constructor, not SIM and NAO.
	 */
	private final Logico declaracaoRetificadora = new Logico(this, "Declaração retificadora");
	private final Logico conjuge = simNao("Possui cônjuge ou companheiro(a)");
	private final CPF cpfConjuge = new CPF(this, "CPF do cônjuge ou companheiro(a)");
	private final Logico exterior = simNao("Endereço no exterior");

	// endereço no Brasil
	private final Alfa tipoLogradouro = new Alfa(this, "Tipo de logradouro");
	private final Alfa logradouro = new Alfa(this, "Logradouro");
	private final Alfa numero = new Alfa(this, "Número");
	private final Alfa complemento = new Alfa(this, "Complemento");
	private final Alfa bairro = new Alfa(this, "Bairro/Distrito");
	private final Codigo uf = new Codigo(this, "UF", ListasBeneficiario.obterTabela(1));
	/**
	 * Starts with an empty table; the UF observer installs the table for the chosen UF.
	 */
	private final Codigo municipio = new Codigo(this, "Município", new ArrayList<ElementoTabela>());
	private final CEP cep = new CEP(this, "CEP");
	private final Alfa ddd = new Alfa(this, "DDD");
	private final Alfa telefone = new Alfa(this, "Telefone");
	private final Alfa dddCelular = new Alfa(this, "DDD do celular");
	private final Alfa celular = new Alfa(this, "Celular");

	// endereço no exterior
	private final Codigo pais = new Codigo(this, "País", TabelaCodigos.ler("pais"));
	private final Alfa codigoExterior = new Alfa(this, "Código do exterior");
	private final Alfa cidade = new Alfa(this, "Cidade");
	private final Alfa logradouroExt = new Alfa(this, "Logradouro no exterior");
	private final Alfa numeroExt = new Alfa(this, "Número no exterior");
	private final Alfa complementoExt = new Alfa(this, "Complemento no exterior");
	private final Alfa bairroExt = new Alfa(this, "Bairro/Distrito no exterior");
	private final Alfa cepExt = new Alfa(this, "Código postal no exterior");
	private final Alfa ddi = new Alfa(this, "DDI");
	private final Alfa telefoneExt = new Alfa(this, "Telefone no exterior");

	private final Alfa email = new Alfa(this, "E-mail");

	public Contribuinte(DeclaracaoIRPF dec) {
		this.declaracao = new WeakReference<DeclaracaoIRPF>(dec);
		setFicha(FICHA);

		declaracaoRetificadora.addOpcao(RETIFICADORA, Logico.LABEL_SIM);
		declaracaoRetificadora.addOpcao(ORIGINAL, Logico.LABEL_NAO);
		// O identificador (lista de declarações, arquivo) guarda a mesma escolha como S/N.
		declaracaoRetificadora.addObservador(new Observador() {
			@Override
			public void notifica(Object origem, String evento, Object antigo, Object novo) {
				// The declaration may have been collected or may have no identifier yet; either
				// case skips the copy.
				DeclaracaoIRPF dec = declaracao.get();
				IdentificadorDeclaracao identificador = dec == null ? null : dec.getIdentificadorDeclaracao();
				// An empty choice is not copied, so clearing this field leaves the identifier's
				// value unchanged.
				if (identificador != null && !declaracaoRetificadora.isVazio()) {
					// Example: content "1" becomes Logico.SIM in the identifier; "0" becomes
					// Logico.NAO.
					identificador.getDeclaracaoRetificadora().setConteudo(
							RETIFICADORA.equals(declaracaoRetificadora.naoFormatado()) ? Logico.SIM : Logico.NAO);
				}
			}
		});

		// A UF escolhe a tabela de municípios; um município de outra UF é apagado.
		uf.addObservador(new Observador() {
			@Override
			public void notifica(Object origem, String evento, Object antigo, Object novo) {
				// The table is replaced on every notification from uf, even if the code stays the
				// same.
				municipio.setColecaoElementoTabela(ListasBeneficiario.obterTabelaMunicipios(uf.naoFormatado(), 1));
				// The municipality is cleared only when it has content and getConteudoAtual(0)
				// comes back empty under the new table.
				if (!municipio.isVazio() && municipio.getConteudoAtual(0).isEmpty()) {
					municipio.clear();
				}
			}
		});

		// Both validators use severity 3. ValidadorDataNascimento skips an empty date, so a
		// missing date is reported once, by ValidadorPreenchimento.
		dataNascimento.addValidador(new ValidadorPreenchimento((byte) 3));
		dataNascimento.addValidador(new ValidadorDataNascimento((byte) 3));
		naturezaOcupacao.addValidador(new ValidadorPreenchimento((byte) 3));
		ocupacaoPrincipal.addValidador(new ValidadorPreenchimento((byte) 3));
		// O endereço é obrigatório no Brasil ou no exterior, conforme a opção.
		for (Informacao campo : new Informacao[] { logradouro, uf, municipio, cep }) {
			campo.addValidador(new EnderecoValidador(false));
		}
		for (Informacao campo : new Informacao[] { pais, cidade, logradouroExt }) {
			campo.addValidador(new EnderecoValidador(true));
		}
	}

	/** Preenchimento obrigatório de um campo do endereço no Brasil ou do endereço no exterior. */
	private final class EnderecoValidador extends ValidadorPreenchimento {

		/**
		 * true for the foreign-address fields, false for the Brazilian ones.
		 */
		private final boolean noExterior;

		EnderecoValidador(boolean noExterior) {
			super((byte) 3);
			this.noExterior = noExterior;
		}

		@Override
		public RetornoValidacao validarImplementado() {
			// Example: with exterior SIM and noExterior false, true == false fails, so the result
			// is null and no pending item is raised. With exterior NAO or empty and noExterior
			// false, false == false holds and the fill-in check runs.
			return Logico.SIM.equals(exterior.naoFormatado()) == noExterior ? super.validarImplementado() : null;
		}
	}

	/**
	 * Yes/no field with the SIM and NAO options, used for conjuge and exterior.
	 */
	private Logico simNao(String nomeCampo) {
		Logico l = new Logico(this, nomeCampo);
		l.addOpcao(Logico.SIM, Logico.LABEL_SIM);
		l.addOpcao(Logico.NAO, Logico.LABEL_NAO);
		return l;
	}

	/** Todos os campos da ficha: os validadores ligados a eles, aqui ou na declaração, geram pendências. */
	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		List<Informacao> campos = new ArrayList<Informacao>();
		// Each part is cast to Informacao, so a part of any other type would throw
		// ClassCastException.
		for (Object parte : getPartes()) {
			campos.add((Informacao) parte);
		}
		return campos;
	}

	public Data getDataNascimento() {
		return dataNascimento;
	}

	public Alfa getTituloEleitor() {
		return tituloEleitor;
	}

	public Codigo getNaturezaOcupacao() {
		return naturezaOcupacao;
	}

	public Codigo getOcupacaoPrincipal() {
		return ocupacaoPrincipal;
	}

	public Alfa getRegistroProfissional() {
		return registroProfissional;
	}

	public Logico getDeclaracaoRetificadora() {
		return declaracaoRetificadora;
	}

	public Logico getConjuge() {
		return conjuge;
	}

	public CPF getCpfConjuge() {
		return cpfConjuge;
	}

	public Logico getExterior() {
		return exterior;
	}

	public Alfa getTipoLogradouro() {
		return tipoLogradouro;
	}

	public Alfa getLogradouro() {
		return logradouro;
	}

	public Alfa getNumero() {
		return numero;
	}

	public Alfa getComplemento() {
		return complemento;
	}

	public Alfa getBairro() {
		return bairro;
	}

	public Codigo getUf() {
		return uf;
	}

	public Codigo getMunicipio() {
		return municipio;
	}

	public CEP getCep() {
		return cep;
	}

	public Alfa getDdd() {
		return ddd;
	}

	public Alfa getTelefone() {
		return telefone;
	}

	public Alfa getDddCelular() {
		return dddCelular;
	}

	public Alfa getCelular() {
		return celular;
	}

	public Codigo getPais() {
		return pais;
	}

	public Alfa getCodigoExterior() {
		return codigoExterior;
	}

	public Alfa getCidade() {
		return cidade;
	}

	public Alfa getLogradouroExt() {
		return logradouroExt;
	}

	public Alfa getNumeroExt() {
		return numeroExt;
	}

	public Alfa getComplementoExt() {
		return complementoExt;
	}

	public Alfa getBairroExt() {
		return bairroExt;
	}

	public Alfa getCepExt() {
		return cepExt;
	}

	public Alfa getDdi() {
		return ddi;
	}

	public Alfa getTelefoneExt() {
		return telefoneExt;
	}

	public Alfa getEmail() {
		return email;
	}
}
