/*
 * Chooser filter that accepts directories and, case-insensitively, names of eleven digits, then
 * '-IRPF-PP-', the current EXERCICIO, any text and '.DEC'. The check uses Validador.validarString
 * with the pattern built once per filter.
 */
package classes;

import java.io.File;

import serpro.ppgd.gui.filechooser.FileFilter;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.Validador;

final class PrepreenchidaFileFilter implements FileFilter {

	private final String padraoNome = new StringBuilder("(?i)\\d{11}-IRPF-PP-")
			.append(ConstantesGlobais.EXERCICIO).append("(.*)\\.DEC").toString();

	PrepreenchidaFileFilter(ImportadorPrepreenchida importador) {
	}

	public final boolean accept(File arquivo) {

		if (arquivo.isDirectory()) {
			return true;
		}
		boolean resultado = Validador.validarString(arquivo.getName(), padraoNome);
		return resultado;
	}

	public final String getDescription() {
		return "Arquivos Pré-preenchida IRPF-" + ConstantesGlobais.EXERCICIO;
	}
}
