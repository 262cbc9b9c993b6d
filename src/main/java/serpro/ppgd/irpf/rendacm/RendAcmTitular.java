package serpro.ppgd.irpf.rendacm;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import classes.Mensagens;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.irpf.CampoValor;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.EspacosNormalizadorObservador;
import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.irpf.ValorMonetario;
import serpro.ppgd.irpf.tabelas.TabelaCodigos;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.RetornoValidacao;

/**
 * Um rendimento tributável de PJ recebido acumuladamente (RRA) pelo titular. Na tributação
 * exclusiva na fonte ("E") o imposto devido RRA é calculado pela tabela progressiva mensal do mês
 * do recebimento, com as faixas multiplicadas pelo número de meses; no ajuste anual ("A") o
 * rendimento entra na base da declaração e não há imposto devido RRA.
 * <p>
 * Os nomes dos campos são os eventos a que classes.RendAcmTotaisObserver responde.
 */
public class RendAcmTitular extends ObjetoNegocio implements ObjetoFicha {

	public static final String NOME_FICHA = "Rendimentos Tributáveis de PJ Recebidos Acumuladamente pelo Titular";
	static final String CLASSE_PAINEL = "serpro.ppgd.irpf.gui.rendacm.PainelDadosRendAcm";
	public static final String ABA_TITULAR = "Titular";
	public static final String ABA_DEPENDENTES = "Dependentes";
	public static final String AJUSTE_ANUAL = "A";
	public static final String EXCLUSIVA_FONTE = "E";

	/** Tabela mensal de 2023 até abril: limite superior da faixa, alíquota (%), parcela a deduzir. */
	private static final String[][] TABELA_ATE_ABRIL = { { "1903.98", "0", "0" }, { "2826.65", "7.5", "142.80" },
			{ "3751.05", "15", "354.80" }, { "4664.68", "22.5", "636.13" }, { null, "27.5", "869.36" } };
	/** Tabela mensal de maio de 2023 em diante (Lei nº 14.663/2023). */
	private static final String[][] TABELA_DESDE_MAIO = { { "2112.00", "0", "0" }, { "2826.65", "7.5", "158.40" },
			{ "3751.05", "15", "370.40" }, { "4664.68", "22.5", "651.73" }, { null, "27.5", "884.96" } };

	private final NI niFontePagadora = new NI(this, "CPF/CNPJ da Fonte Pagadora");
	private final Alfa nomeFontePagadora = new Alfa(this, "Nome da Fonte Pagadora", 60);
	private final ValorMonetario rendRecebidos = new ValorMonetario(this, "Rendimentos Recebidos");
	private final ValorMonetario contribuicaoPrevOficial = new ValorMonetario(this, "Contribuição Previdenciária Oficial");
	private final ValorMonetario pensaoAlimenticia = new ValorMonetario(this, "Pensão Alimentícia");
	private final ValorMonetario impostoRetidoFonte = new ValorMonetario(this, "Imposto Retido na Fonte");
	private final Codigo mesRecebimento = new Codigo(this, "Mês do Recebimento", TabelaCodigos.ler("mes"));
	/** Número de meses a que o rendimento se refere, com uma casa decimal ("0,0" quando zero). */
	final CampoValor numMeses = new CampoValor(this, "Número de Meses", 3, 1);
	final CampoValor impostoDevidoRRA = new CampoValor(this, "Imposto Devido RRA");
	/** "A" ajuste anual, "E" exclusiva na fonte. */
	private final Logico opcaoTributacao = new Logico(this, "Opção pela Forma de Tributação");
	private final PensaoAlimenticiaQuadroAuxiliar pensaoAlimenticiaQuadroAuxiliar = new PensaoAlimenticiaQuadroAuxiliar();

	final transient WeakReference<DeclaracaoIRPF> weakDec;
	/** A coleção a que o rendimento pertence, comparada pela opção de tributação. */
	final transient WeakReference<Colecao<? extends RendAcmTitular>> weakColecao;
	private transient String nomeAba;

	public RendAcmTitular(DeclaracaoIRPF dec, ColecaoRendAcmTitular colecao) {
		this(dec, colecao, NOME_FICHA, ABA_TITULAR);
		niFontePagadora.addValidador(new FontePagadoraNiDeclarantValidator(this, (byte) 3));
	}

	/** Parte comum a titular e dependente. */
	RendAcmTitular(DeclaracaoIRPF dec, Colecao<? extends RendAcmTitular> colecao, String ficha, String aba) {
		weakDec = new WeakReference<DeclaracaoIRPF>(dec);
		weakColecao = new WeakReference<Colecao<? extends RendAcmTitular>>(colecao);
		setFicha(ficha);
		nomeAba = aba;

		opcaoTributacao.addOpcao(AJUSTE_ANUAL, "Ajuste Anual");
		opcaoTributacao.addOpcao(EXCLUSIVA_FONTE, "Exclusiva na Fonte");
		impostoDevidoRRA.setReadOnly(true);

		niFontePagadora.addValidador(new FontePagadoraCpfCnpjValidator(this, (byte) 3));
		nomeFontePagadora.addValidador(new FontePagadoraNameValidator(this, (byte) 3));
		nomeFontePagadora.addObservador(new EspacosNormalizadorObservador());
		CacheNI.getInstancia().registrarNINome(niFontePagadora, nomeFontePagadora);

		opcaoTributacao.addValidador(new TaxOptionValidator(this, (byte) 3,
				Mensagens.getMessageWithArgs("msg_validador_nao_nulo", new String[] { opcaoTributacao.getNomeCampo() })));
		opcaoTributacao.addValidador(new TaxOptionSourceMismatchValidator(this, (byte) 3));
		opcaoTributacao.addObservador(new MonthsResetObserver(this));

		pensaoAlimenticia.addValidador(new AlimonyTableValidator(this, (byte) 3));
		pensaoAlimenticia.addValidador(new AlimonyRecipientMissingValidator(this, (byte) 3));
		pensaoAlimenticia.addValidador(new AlimonyRecipientNotExistValidator(this, (byte) 3));
		pensaoAlimenticia.addValidador(new AlimonyValueMissingValidator(this, (byte) 3));
		pensaoAlimenticiaQuadroAuxiliar.getTotal().addObservador(new AlimonyContentObserver(this));

		// Na tributação exclusiva o mês do recebimento e o número de meses são obrigatórios.
		mesRecebimento.addValidador(new ValidadorPreenchimento((byte) 3) {

			@Override
			public RetornoValidacao validarImplementado() {
				return isExclusiva() ? super.validarImplementado() : null;
			}
		});
		numMeses.addValidador(new ValidadorPreenchimento((byte) 3) {

			@Override
			public RetornoValidacao validarImplementado() {
				return isExclusiva() ? super.validarImplementado() : null;
			}
		});

		Observador calculo = new Observador() {

			@Override
			public void notifica(Object origem, String evento, Object valorAntigo, Object valorNovo) {
				calcularImpostoDevidoRRA();
			}
		};
		rendRecebidos.addObservador(calculo);
		contribuicaoPrevOficial.addObservador(calculo);
		pensaoAlimenticia.addObservador(calculo);
		mesRecebimento.addObservador(calculo);
		numMeses.addObservador(calculo);
		opcaoTributacao.addObservador(calculo);
	}

	private boolean isExclusiva() {
		return EXCLUSIVA_FONTE.equals(opcaoTributacao.naoFormatado());
	}

	/**
	 * Imposto devido RRA da tributação exclusiva: a base (rendimentos menos contribuição
	 * previdenciária e pensão alimentícia) pela tabela do mês do recebimento com limites e parcelas
	 * a deduzir multiplicados pelo número de meses. Zero fora da exclusiva ou sem os dados.
	 */
	private void calcularImpostoDevidoRRA() {
		BigDecimal meses = numMeses.getConteudo();
		if (!isExclusiva() || meses.signum() <= 0 || mesRecebimento.isVazio()) {
			impostoDevidoRRA.clear();
			return;
		}
		BigDecimal base = rendRecebidos.getConteudo().subtract(contribuicaoPrevOficial.getConteudo())
				.subtract(pensaoAlimenticia.getConteudo());
		String[][] tabela = Integer.parseInt(mesRecebimento.naoFormatado()) <= 4 ? TABELA_ATE_ABRIL : TABELA_DESDE_MAIO;
		BigDecimal mensal = base.divide(meses, 2, RoundingMode.HALF_UP);
		String[] faixa = tabela[tabela.length - 1];
		for (String[] f : tabela) {
			if (f[0] != null && mensal.compareTo(new BigDecimal(f[0])) <= 0) {
				faixa = f;
				break;
			}
		}
		BigDecimal imposto = base.multiply(new BigDecimal(faixa[1])).divide(new BigDecimal(100))
				.subtract(new BigDecimal(faixa[2]).multiply(meses));
		impostoDevidoRRA.setConteudo(imposto.signum() > 0 ? imposto : BigDecimal.ZERO);
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		List<Informacao> campos = super.recuperarListaCamposPendencia();
		campos.add(niFontePagadora);
		campos.add(nomeFontePagadora);
		campos.add(pensaoAlimenticia);
		campos.add(mesRecebimento);
		campos.add(numMeses);
		campos.add(opcaoTributacao);
		return campos;
	}

	public NI getNiFontePagadora() {
		return niFontePagadora;
	}

	public Alfa getNomeFontePagadora() {
		return nomeFontePagadora;
	}

	public ValorMonetario getRendRecebidos() {
		return rendRecebidos;
	}

	public ValorMonetario getContribuicaoPrevOficial() {
		return contribuicaoPrevOficial;
	}

	public ValorMonetario getPensaoAlimenticia() {
		return pensaoAlimenticia;
	}

	public ValorMonetario getImpostoRetidoFonte() {
		return impostoRetidoFonte;
	}

	public Codigo getMesRecebimento() {
		return mesRecebimento;
	}

	public CampoValor getNumMeses() {
		return numMeses;
	}

	public CampoValor getImpostoDevidoRRA() {
		return impostoDevidoRRA;
	}

	public Logico getOpcaoTributacao() {
		return opcaoTributacao;
	}

	public PensaoAlimenticiaQuadroAuxiliar getPensaoAlimenticiaQuadroAuxiliar() {
		return pensaoAlimenticiaQuadroAuxiliar;
	}

	// --- ObjetoFicha

	@Override
	public String getClasseFicha() {
		return CLASSE_PAINEL;
	}

	@Override
	public String getTituloFichaDashboard() {
		return getFicha();
	}

	@Override
	public String getNomeAba() {
		return nomeAba;
	}

	@Override
	public void setNomeAba(String nomeAba) {
		this.nomeAba = nomeAba;
	}
}
