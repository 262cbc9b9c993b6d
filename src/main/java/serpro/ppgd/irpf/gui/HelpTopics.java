package serpro.ppgd.irpf.gui;

import serpro.ppgd.irpf.gui.alimentandos.PainelAlimentandosLista;
import serpro.ppgd.irpf.gui.atividaderural.PainelApuracaoResultado;
import serpro.ppgd.irpf.gui.atividaderural.PainelBensARLista;
import serpro.ppgd.irpf.gui.atividaderural.PainelDadosImovel;
import serpro.ppgd.irpf.gui.atividaderural.PainelDividasAR;
import serpro.ppgd.irpf.gui.atividaderural.PainelMovimentacaoRebanho;
import serpro.ppgd.irpf.gui.atividaderural.PainelReceitasDespesas;
import serpro.ppgd.irpf.gui.bens.PainelBensLista;
import serpro.ppgd.irpf.gui.conjuge.PainelConjuge;
import serpro.ppgd.irpf.gui.contribuinte.PainelEscolheContribuinte;
import serpro.ppgd.irpf.gui.dependentes.PainelDependentesLista;
import serpro.ppgd.irpf.gui.dividas.PainelDividasLista;
import serpro.ppgd.irpf.gui.doacoes.PainelDoacoesLista;
import serpro.ppgd.irpf.gui.eca.PainelEstatutoCriancaAdolescenteLista;
import serpro.ppgd.irpf.gui.eleicoes.PainelDoacoesCampanhasLista;
import serpro.ppgd.irpf.gui.espolio.PainelEscolheEspolio;
import serpro.ppgd.irpf.gui.ganhosdecapital.bensimoveis.PainelGCapBensImoveisLista;
import serpro.ppgd.irpf.gui.ganhosdecapital.bensmoveis.PainelGCapBensMoveisLista;
import serpro.ppgd.irpf.gui.ganhosdecapital.psocietarias.PainelGCapPSocietariasLista;
import serpro.ppgd.irpf.gui.herdeiros.PainelHerdeirosLista;
import serpro.ppgd.irpf.gui.impostopago.PainelImpostoPago;
import serpro.ppgd.irpf.gui.moedaestrangeira.PainelGCMEBens;
import serpro.ppgd.irpf.gui.moedaestrangeira.especie.PainelGCMEEspecieLista;
import serpro.ppgd.irpf.gui.pagamentos.PainelPagamentosLista;
import serpro.ppgd.irpf.gui.rendIsentos.PainelDadosRendIsentos;
import serpro.ppgd.irpf.gui.rendTributacaoExclusiva.PainelDadosRendTributExclusiva;
import serpro.ppgd.irpf.gui.rendacm.PainelDadosRendAcm;
import serpro.ppgd.irpf.gui.rendavariavel.PainelDadosRendaVariavelFundosInvest;
import serpro.ppgd.irpf.gui.rendavariavel.PainelDadosRendaVariavelOpComunsDayTrade;
import serpro.ppgd.irpf.gui.rendpf.PainelDadosEscrituracao;
import serpro.ppgd.irpf.gui.rendpj.PainelDadosRendPJ;
import serpro.ppgd.irpf.gui.rendpjexigsuspensa.PainelDadosRendPJComExigibilidade;
import serpro.ppgd.irpf.gui.resumo.PainelCalculoImposto;
import serpro.ppgd.irpf.gui.resumo.PainelRendimentosTributaveisDeducoes;
import serpro.ppgd.irpf.gui.resumo.PainelResumoOutrasInformacoes;
import serpro.ppgd.irpf.gui.saida.PainelSaida;

/**
 * Interface <code>HelpTopics</code>
 * <p>
 * Define os tópicos de Ajuda fornecidos pelo sistema, identificados pelo
 * nome da classe de cada painel.
 * 
 */

public interface HelpTopics {

	// Identificadores dos tópicos da Ajuda
	
	/// Painel de Escolha do tipo de declaração
	public static final String nomePainelNovaDeclaracao = "serpro.ppgd.irpf.gui.dialogs.PainelNovaDeclaracao";
	
	// Bem-Vindos

	public static final String nomePainelBemVindos = "serpro.ppgd.irpf.gui.IRPFBemVindos";
	/**
	 * Every key here is a fully qualified class name taken from getName(), not a literal. None is
	 * a compile-time constant, so callers read the value at run time rather than inlining it.
	 * Initialising this interface resolves every panel class referenced, so each must be on the
	 * classpath. Renaming a panel class, or moving it to another package, changes its topic key
	 * even though no code here changes. This entry is the topic for the panel that imports data
	 * from other IRPF programs.
	 */
	public static final String nomePainelImportarProgramas = PainelImportarProgramasIRPF.class.getName();
	
	// Contribuinte, dependentes, alimentandos e herdeiros
	
	/** Tópico de Escolha do Contribuinte */
	public static final String nomePainelEscolheContribuinte = PainelEscolheContribuinte.class.getName();
	
	/** Tópico de Dependentes */
	public static final String nomePainelDependentesLista = PainelDependentesLista.class.getName();

	/**
	 * Topic for the alimentandos list. Because the package is part of the key, the value is
	 * "serpro.ppgd.irpf.gui.alimentandos.PainelAlimentandosLista", not just the simple class name.
	 * Classes that share a simple name but live in different packages still get distinct keys.
	 */
	public static final String nomePainelAlimentandosLista = PainelAlimentandosLista.class.getName();

	/** Tópico de Herdeiros */
	public static final String nomePainelHerdeirosLista = PainelHerdeirosLista.class.getName();
	
	// Rendimentos

	/** Tópico de Rendimentos Tributáveis de Pessoas Jurídicas */
	public static final String nomePainelDadosRendPJ = PainelDadosRendPJ.class.getName();
	
	/** Tópico de Dados da Escrituração */
	public static final String nomePainelDadosEscrituracao = PainelDadosEscrituracao.class.getName();
	
	/** Tópico de Rendimentos Isentos */ 
	public static final String nomePainelDadosRendIsentos = PainelDadosRendIsentos.class.getName();
	
	/** Tópico de Rendimentos com Tributação Exclusiva */
	public static final String nomePainelDadosRendTributExclusiva = PainelDadosRendTributExclusiva.class.getName();
	
	/** Tópico de Rendimentos com Exigibilidade Suspensa */
	public static final String nomePainelDadosRendPJComExigibilidade = PainelDadosRendPJComExigibilidade.class.getName();
	
	/**
	 * Topic for PainelDadosRendAcm, from the rendacm package. As with every entry, the key changes
	 * if that class is renamed or moved.
	 */
	public static final String nomePainelDadosRendAcm = PainelDadosRendAcm.class.getName();

	// Impostos pagos
	
	/** Tópico de Impostos Pagos */
	public static final String nomePainelImpostoPago = PainelImpostoPago.class.getName();
	
	// Pagamentos, doações, bens e dívidas
	
	public static final String nomePainelPagamentosLista = PainelPagamentosLista.class.getName();
	/**
	 * Topic for the doações list. The key is unique only because the class it names is unique; two
	 * constants that referenced the same class would share one topic.
	 */
	public static final String nomePainelDoacoesLista = PainelDoacoesLista.class.getName();
	/**
	 * Topic for the bens list. Its key differs from the rural-activity bens list topic because the
	 * class names differ: PainelBensLista versus PainelBensARLista.
	 */
	public static final String nomePainelBensLista = PainelBensLista.class.getName();
	/**
	 * Topic for the dívidas list. Its key differs from the rural-activity dívidas topic, which
	 * names PainelDividasAR in the atividaderural package.
	 */
	public static final String nomePainelDividasLista = PainelDividasLista.class.getName();
	
	/** Tópico de Cônjuge */
	public static final String nomePainelConjuge = PainelConjuge.class.getName();
	
	/** Tópico de Escolha do Espólio */
	public static final String nomePainelEscolheEspolio = PainelEscolheEspolio.class.getName();
	
	/** Tópico de Doações a Campanhas */
	public static final String nomePainelDoacoesCampanhasLista = PainelDoacoesCampanhasLista.class.getName();

	// Saída e resumo
	
	/** Tópico da tela de Saída */
	public static final String nomePainelSaida = PainelSaida.class.getName();
	
	/** Tópico da tela de Rendimentos Tributáveis e Deduções */
	public static final String nomePainelRendimentosTributaveisDeducoes = PainelRendimentosTributaveisDeducoes.class.getName();

	/** Tópico da Tela de Estatuto da Criança e do Adolescente */
	public static final String nomePainelEstatutoCriancaAdolescenteLista = PainelEstatutoCriancaAdolescenteLista.class.getName();
	
	// Cálculo do Imposto
	
	/** Tópico de Cálculo do Imposto */
	public static final String nomePainelCalculoImposto = PainelCalculoImposto.class.getName();
	
	/** Tópico de Outras Informações */
	public static final String nomePainelResumoOutrasInformacoes = PainelResumoOutrasInformacoes.class.getName();
	
	/** Tópico de Bens de Moeda Estrangeira */
	public static final String nomePainelGCMEBens = PainelGCMEBens.class.getName();
	
	/** Tópico de Espécie em Moeda Estrangeira */
	public static final String nomePainelGCMEEspecieLista = PainelGCMEEspecieLista.class.getName();

	/** Tópico de Ganhos de Capital em Bens Imóveis */
	public static final String nomePainelGCapBensImoveisLista = PainelGCapBensImoveisLista.class.getName();

	/** Tópico de Ganhos de Capital em Bens Móveis */
	public static final String nomePainelGCapBensMoveisLista = PainelGCapBensMoveisLista.class.getName();

	/** Tópico de Ganhos de Capital em Participações Societárias */
	public static final String nomePainelGCapPSocietariasLista = PainelGCapPSocietariasLista.class.getName();

	/** Tópico para dados cadastrais do Imóvel */
	public static final String nomePainelDadosImovel = PainelDadosImovel.class.getName();
	
	/** Tópico para Receitas e Despesas */
	public static final String nomePainelReceitasDespesas = PainelReceitasDespesas.class.getName();
	
	/** Tópico de Resultado da Apuração em rendimentos na Atividade Rural */
	public static final String nomePainelApuracaoResultado = PainelApuracaoResultado.class.getName();
	
	/** Tópico de Movimentação de Rebanho */
	public static final String nomePainelMovimentacaoRebanho = PainelMovimentacaoRebanho.class.getName();

	/** Tópico da Lista de Bens e Direitos */
	public static final String nomePainelBensARLista = PainelBensARLista.class.getName();

	/** Tópico da Lista de Dívidas */
	public static final String nomePainelDividasAR = PainelDividasAR.class.getName();
	
	/** Operações Comuns e Day Trade */
	public static final String nomePainelDadosRendaVariavelOpComunsDayTrade = PainelDadosRendaVariavelOpComunsDayTrade.class.getName();
	
	/** Fundos de Investimento Imobiliário */	
	public static final String nomePainelDadosRendaVariavelFundosInvest = PainelDadosRendaVariavelFundosInvest.class.getName();

	// Chaves das fichas: cada uma é o nome do painel da sua ficha (botões de tarefa, menu Fichas e
	// favoritas). Uma sub-chave ("Titular", "Dependentes", "Brasil", "Exterior"...) escolhe a aba.

	public static final String PAINEL_BEM_VINDOS = nomePainelBemVindos;
	public static final String FICHA_IMPORTACOES = nomePainelImportarProgramas;
	public static final String FICHA_IDENTIFICACAO = nomePainelEscolheContribuinte;
	public static final String FICHA_ESPOLIO = nomePainelEscolheEspolio;
	public static final String FICHA_SAIDA = nomePainelSaida;
	public static final String FICHA_DEPENDENTES = nomePainelDependentesLista;
	public static final String FICHA_ALIMENTANDOS = nomePainelAlimentandosLista;
	public static final String FICHA_HERDEIROS = nomePainelHerdeirosLista;
	public static final String FICHA_CONJUGE = nomePainelConjuge;
	public static final String FICHA_RENDIMENTOS_PJ = nomePainelDadosRendPJ;
	public static final String FICHA_RENDIMENTOS_PF_EXTERIOR = nomePainelDadosEscrituracao;
	public static final String FICHA_RENDIMENTOS_ISENTOS = nomePainelDadosRendIsentos;
	public static final String FICHA_TRIBUTACAO_EXCLUSIVA = nomePainelDadosRendTributExclusiva;
	public static final String FICHA_RENDIMENTOS_PJ_SUSPENSA = nomePainelDadosRendPJComExigibilidade;
	public static final String FICHA_RENDIMENTOS_ACUMULADOS = nomePainelDadosRendAcm;
	public static final String FICHA_IMPOSTO_PAGO = nomePainelImpostoPago;
	public static final String FICHA_PAGAMENTOS = nomePainelPagamentosLista;
	public static final String FICHA_DOACOES = nomePainelDoacoesLista;
	public static final String FICHA_DOACOES_PARTIDOS = nomePainelDoacoesCampanhasLista;
	public static final String FICHA_BENS = nomePainelBensLista;
	public static final String FICHA_DIVIDAS = nomePainelDividasLista;
	public static final String FICHA_AR_IMOVEL = nomePainelDadosImovel;
	public static final String FICHA_AR_RECEITAS_DESPESAS = nomePainelReceitasDespesas;
	public static final String FICHA_AR_APURACAO = nomePainelApuracaoResultado;
	public static final String FICHA_AR_REBANHO = nomePainelMovimentacaoRebanho;
	public static final String FICHA_AR_BENS = nomePainelBensARLista;
	public static final String FICHA_AR_DIVIDAS = nomePainelDividasAR;
	public static final String FICHA_GC_IMOVEIS = nomePainelGCapBensImoveisLista;
	public static final String FICHA_GC_MOVEIS = nomePainelGCapBensMoveisLista;
	public static final String FICHA_GC_PARTICIPACOES = nomePainelGCapPSocietariasLista;
	public static final String FICHA_ME_BENS = nomePainelGCMEBens;
	public static final String FICHA_ME_ESPECIE = nomePainelGCMEEspecieLista;
	public static final String FICHA_RV_OPERACOES_COMUNS = nomePainelDadosRendaVariavelOpComunsDayTrade;
	public static final String FICHA_RV_FII = nomePainelDadosRendaVariavelFundosInvest;
	public static final String FICHA_RESUMO_RENDIMENTOS = nomePainelRendimentosTributaveisDeducoes;
	public static final String FICHA_RESUMO_DOACOES_ECA = nomePainelEstatutoCriancaAdolescenteLista;
	public static final String FICHA_CALCULO_IMPOSTO = nomePainelCalculoImposto;
	public static final String FICHA_OUTRAS_INFORMACOES = nomePainelResumoOutrasInformacoes;

	// Os mesmos painéis, pelos nomes usados nas telas de detalhe (voltar e ajuda)

	public static final String GANHOS_CAPITAL = nomePainelGCapBensImoveisLista;
	public static final String MOEDA_ESTRANGEIRA = nomePainelGCMEBens;
	public static final String MOEDA_ESTRANGEIRA_ESPECIE = nomePainelGCMEEspecieLista;
	public static final String DIVIDAS_AR = nomePainelDividasAR;
}
