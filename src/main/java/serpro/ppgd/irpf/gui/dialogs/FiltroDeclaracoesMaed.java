/*
 * Accepts a name matching either CellBorders.padraoDeclaracaoGravada or eight digits, any one
 * character and REC or rec, as checked by Validador.validarString.
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.CellBorders;

import java.io.File;
import java.io.FilenameFilter;

import serpro.ppgd.negocio.util.Validador;

final class FiltroDeclaracoesMaed implements FilenameFilter
{

	FiltroDeclaracoesMaed(PainelImprimirDARFMaed painel)
	{

	}

	@Override
	public final boolean accept(File diretorio, String nomeArquivo)
	{
		return (Validador.validarString(nomeArquivo, CellBorders.padraoDeclaracaoGravada) || Validador.validarString(nomeArquivo, "\\d{8}.(REC|rec)"));
	}
}
