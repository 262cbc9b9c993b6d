/*
 * Chooser filter that accepts every directory, so the user can navigate, and accepts only those
 * files that Conectividade.isArquivoGcapValido approves.
 */
package classes;

import java.io.File;

import serpro.ppgd.gui.filechooser.FileFilter;
import serpro.ppgd.negocio.ConstantesGlobais;

final class GcapFileFilter implements FileFilter {

	public final boolean accept(File _file) {

		if (_file.isDirectory()) {
			return true;
		}

		return Conectividade.isArquivoGcapValido(_file);
	}

	public final String getDescription() {
        return new StringBuilder("Arquivos GCAP ").append(ConstantesGlobais.ANO_BASE).toString(); 
    }
}
