/*
 * Accepts a file only if its name passes Validador.validarString against
 * CellBorders.padraoArquivoCopia; the directory and the PainelImprimirDARFMaed argument are never
 * read.
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.CellBorders;

import java.io.File;
import java.io.FilenameFilter;

import serpro.ppgd.negocio.util.Validador;

final class FiltroArquivoCopiaMaed implements FilenameFilter
{

	FiltroArquivoCopiaMaed(PainelImprimirDARFMaed painel)
	{

	}

	@Override
	public final boolean accept(File diretorio, String nomeArquivo)
	{
		return Validador.validarString(nomeArquivo, CellBorders.padraoArquivoCopia);
	}
}
