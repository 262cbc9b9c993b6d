package classes;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Dados do exercício e da versão do programa: ano do exercício, nome e versão (lida das
 * propriedades do programa).
 */
public final class ExercicioUtil {

	private static final String NOME_APLICACAO = "IRPF";

	private ExercicioUtil() {
	}

	/** O ano do exercício como texto ("2024"). */
	public static String getAnoExercicio() {
		return ConstantesGlobais.EXERCICIO;
	}

	/** O ano do exercício como número. */
	public static int getExercicio() {
		// Throws NumberFormatException if EXERCICIO is not a plain integer.
		return Integer.parseInt(ConstantesGlobais.EXERCICIO);
	}

	public static int getAnoExercicioNumerico() {
		return getExercicio();
	}

	/** O nome do programa, usado nos títulos das janelas. */
	public static String getNomeAplicacao() {
		return NOME_APLICACAO;
	}

	public static String getNomePrograma() {
		return getNomeAplicacao();
	}

	/** A versão do programa (propriedade "versao"). */
	public static String getVersao() {
		// A missing "versao" yields "", so getVersionText returns just "v" and isVersaoBeta is
		// false.
		return FabricaUtilitarios.getProperties().getProperty("versao", "");
	}

	/** A versão na forma curta mostrada nos créditos ("v1.0"). */
	public static String getVersionText() {
		return "v" + getVersao();
	}

	/** A versão completa (propriedade "versao_txt"), mostrada no menu de testes. */
	public static String getVersaoTestes() {
		// Without "versao_txt" the test menu shows the same text as getVersao.
		return FabricaUtilitarios.getProperties().getProperty("versao_txt", getVersao());
	}

	/** A página da Receita Federal na Internet (propriedade "aplicacao.endereco.site"). */
	public static String getEnderecoSite() {
		return FabricaUtilitarios.getProperties().getProperty("aplicacao.endereco.site", "https://www.gov.br/receitafederal");
	}

	/** Versão beta: a versão do programa traz a marca "beta" (por exemplo "1.0 beta"). */
	public static boolean isVersaoBeta() {
		// The match ignores case, so "1.0 Beta" and "1.0 BETA" also count as beta.
		return getVersao().toLowerCase().contains("beta");
	}

	/**
	 * Antes de importar para a declaração aberta, ela é gravada: a importação parte dos dados
	 * atuais, que ficam no arquivo se a importação falhar.
	 */
	public static void prepararImportacao() {
		// With no open declaration nothing is saved and the import starts anyway.
		if (IRPFFacade.getInstancia().isDeclaracaoAberta()) {
			IRPFFacade.getInstancia().salvarDeclaracaoAberta();
		}
	}
}
