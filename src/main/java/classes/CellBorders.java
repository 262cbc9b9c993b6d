package classes;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Borda das células das tabelas e as chaves de funcionamento do programa: ambiente de testes
 * (versão de homologação, propriedade "versao_testes"), modo de depuração (propriedade
 * "desenvolvimento") e exibição da data de pagamento do DARF.
 */
public final class CellBorders {

	/** Afasta o texto das linhas da grade. */
	public static final Border cellBorder = BorderFactory.createEmptyBorder(0, 4, 0, 4);
	/**
	 * Another name for cellBorder, the same object. The properties below are read once, when the
	 * class loads, so later changes have no effect; a missing property reads as false.
	 */
	public static final Border bordaCelula = cellBorder;

	/** Versão de testes: mostra o menu Testes. */
	public static final boolean ambienteTestes = Boolean
			.parseBoolean(FabricaUtilitarios.getProperties().getProperty("versao_testes"));

	/** Depuração: os pedidos ao serviço na nuvem e as respostas são impressos. */
	public static final boolean modoDepuracao = Boolean
			.parseBoolean(FabricaUtilitarios.getProperties().getProperty("desenvolvimento"));

	/** O DARF não pede data de pagamento: vale até o último dia útil do mês. */
	public static final boolean exibeDataPagamento = false;

	/** Declaração gravada pelo programa (IRPFFacade): o CPF e ".xml", como 52998224725.xml. */
	public static final String padraoDeclaracaoGravada = "\\d{11}\\.(xml|XML)";

	/**
	 * Cópia de segurança gravada pelo programa (Gravar Cópia), como
	 * 52998224725-IRPF-2024-2023-COPIA.DBK; é o arquivo que Restaurar aceita. A extensão não é
	 * ".xml" para que a cópia, gravada na pasta das declarações, não seja lida como uma delas.
	 */
	public static final String padraoArquivoCopia = "\\d{11}-IRPF-" + ConstantesGlobais.EXERCICIO + "-"
			+ ConstantesGlobais.ANO_BASE + "-(COPIA|copia)\\.(DBK|dbk)";

	/** Arquivo de uma declaração entregue: o CPF, "-IRPF-", o resto do nome e ".DEC". */
	public static final String padraoArquivo = "\\d{11}-IRPF-.*\\.(DEC|dec)";

	/** Recibo de entrega de uma declaração: o CPF, "-IRPF-", o resto do nome e ".REC". */
	public static final String padraoRecibo = "\\d{11}-IRPF-.*\\.(REC|rec)";

	/**
	 * Holds constants only; it is never instantiated.
	 */
	private CellBorders() {
	}
}
