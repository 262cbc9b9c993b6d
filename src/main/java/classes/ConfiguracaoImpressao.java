package classes;

import java.io.File;

import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Como o programa imprime e onde grava os PDF, lidos das propriedades do programa:
 * "aplicacao.impressao.direta" (true: sem perguntas; o PDF vai direto para a pasta dos relatórios
 * e a impressão para a impressora padrão, sem o diálogo da impressora) e
 * "aplicacao.pasta.relatorios" (a pasta dos PDF; sem ela, a pasta do usuário).
 */
public final class ConfiguracaoImpressao {

	public static final String PROPRIEDADE_DIRETA = "aplicacao.impressao.direta";
	public static final String PROPRIEDADE_PASTA = "aplicacao.pasta.relatorios";

	private ConfiguracaoImpressao() {
	}

	public static boolean isDireta() {
		// Read on every call, so a changed property takes effect at once; a missing value means
		// false.
		return Boolean.parseBoolean(FabricaUtilitarios.getProperties().getProperty(PROPRIEDADE_DIRETA));
	}

	public static File getPastaRelatorios() {
		String pasta = FabricaUtilitarios.getProperties().getProperty(PROPRIEDADE_PASTA);
		// A blank setting counts as absent.
		return pasta != null && !pasta.trim().isEmpty() ? new File(pasta) : new File(System.getProperty("user.home"));
	}
}
