/*
 * Accepts a file name that passes Validador.validarString against either
 * CellBorders.padraoDeclaracaoGravada or the pattern of eight digits, any one character, then REC
 * or rec.
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.CellBorders;

import java.io.File;
import java.io.FilenameFilter;

import serpro.ppgd.negocio.util.Validador;

final class FiltroDeclaracoesGravadas implements FilenameFilter
{

	FiltroDeclaracoesGravadas(PainelGravarCopiaDeclaracaoTransmitida painel)
	{

	}

	@Override
	public final boolean accept(File diretorio, String nomeArquivo)
	{
		return (Validador.validarString(nomeArquivo, CellBorders.padraoDeclaracaoGravada) || Validador.validarString(nomeArquivo, "\\d{8}.(REC|rec)"));
	}
}
