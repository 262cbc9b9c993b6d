/*
 * Holds the read-only identification of one asset disposal with a foreign-currency gain. The
 * constructor first sets up the S/N options, a country observer and the validators. Only after
 * that does it mark every part returned by getPartes as read-only. The validators stay attached,
 * so the imported data is still checked even though it cannot be edited.
 */
package serpro.ppgd.irpf.moedaestrangeira;

import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.irpf.ValorMonetario;
import serpro.ppgd.irpf.tabelas.TabelaCodigos;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;

/**
 * Identificação de um bem, direito ou aplicação alienado com ganho em moeda estrangeira: quem
 * alienou, a quem, o quê, quando e o imposto pago no exterior. Os dados vêm do demonstrativo
 * importado e por isso não são editáveis.
 */
public class Identificacao extends ObjetoNegocio {

	private final CPF cpf = new CPF(this, "CPF do declarante");
	private final Alfa numeroItem = new Alfa(this, "Número do item");
	private final Alfa nomeAdquirente = new Alfa(this, "Nome do adquirente");
	private final Alfa numeroAdquirente = new Alfa(this, "CPF/CNPJ do adquirente");
	private final Alfa descricaoBem = new Alfa(this, "Especificação do bem");
	private final Alfa enderecoBem = new Alfa(this, "Endereço do bem");
	private final Alfa descricaoOperacao = new Alfa(this, "Descrição da operação");
	private final Data dataAquisicao = new Data(this, "Data de aquisição");
	private final Data dataAlienacao = new Data(this, "Data de alienação");
	private final Logico indicadorPrestacao = new Logico(this, "Alienação a prazo/prestação");
	/**
	 * The code is checked against the "pais" table, and its name is mirrored into
	 * nomePaisImpostoPago by the observer set up in the constructor.
	 */
	private final Codigo paisImpostoPago = new Codigo(this, "País do imposto pago", TabelaCodigos.ler("pais"));
	private final Alfa nomePaisImpostoPago = new Alfa(this, "País do imposto pago");
	private final ValorMonetario valorImpostoPagoExterior = new ValorMonetario(this, "Imposto pago no exterior");

	public Identificacao() {
		indicadorPrestacao.addOpcao(Logico.SIM, Logico.LABEL_SIM);
		indicadorPrestacao.addOpcao(Logico.NAO, Logico.LABEL_NAO);

		// O nome do país acompanha o código.
		paisImpostoPago.addObservador(new Observador() {
			@Override
			public void notifica(Object origem, String evento, Object antigo, Object novo) {
				// Runs on every notification from the code field and copies column 1 of the
				// current table entry, so the name follows each change of code.
				nomePaisImpostoPago.setConteudo(paisImpostoPago.getConteudoAtual(1));
			}
		});

		// All four validators here use severity 3. The declarant CPF must be filled and valid,
		// while the buyer's CPF/CNPJ is only checked when present.
		cpf.addValidador(ValidadorMoedaEstrangeira.getInstancia().getValidadorCpf((byte) 3));
		numeroAdquirente.addValidador(ValidadorMoedaEstrangeira.getInstancia().getValidadorAdquirente((byte) 3));
		dataAquisicao.addValidador(new ValidadorPreenchimento((byte) 3));
		dataAlienacao.addValidador(new ValidadorPreenchimento((byte) 3));

		// Must stay last: the field initializers have already run, and the parts are locked only
		// after the options, observer and validators are in place.
		for (Object parte : getPartes()) {
			((Informacao) parte).setReadOnly(true);
		}
	}

	public CPF getCpf() {
		return cpf;
	}

	public Alfa getNumeroItem() {
		return numeroItem;
	}

	public Alfa getNomeAdquirente() {
		return nomeAdquirente;
	}

	public Alfa getNumeroAdquirente() {
		return numeroAdquirente;
	}

	public Alfa getDescricaoBem() {
		return descricaoBem;
	}

	public Alfa getEnderecoBem() {
		return enderecoBem;
	}

	public Alfa getDescricaoOperacao() {
		return descricaoOperacao;
	}

	public Data getDataAquisicao() {
		return dataAquisicao;
	}

	public Data getDataAlienacao() {
		return dataAlienacao;
	}

	/** "S" alienação a prazo (em parcelas), "N" à vista. */
	public Logico getIndicadorPrestacao() {
		return indicadorPrestacao;
	}

	public Codigo getPaisImpostoPago() {
		return paisImpostoPago;
	}

	public Alfa getNomePaisImpostoPago() {
		return nomePaisImpostoPago;
	}

	public ValorMonetario getValorImpostoPagoExterior() {
		return valorImpostoPagoExterior;
	}
}
