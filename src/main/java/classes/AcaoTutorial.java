package classes;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.net.URI;

import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.FileOpener;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Opens the local tutorial file, tutorial/tutorial.html, under the application path.
 */
public final class AcaoTutorial extends AppAction
{
	private static final long serialVersionUID = 1L;

	@Override
	public final void executarAcao(ActionEvent evt)
	{
		URI uri;
		try
		{
			// The path is built by plain concatenation, so getPathAplicacao must end with a
			// separator. An IOException goes to tratarErro rather than to the site-unreachable
			// alert that the web actions use.
			uri = new File(UtilitariosArquivo.getPathAplicacao() + "tutorial/tutorial.html").toURI();
			FileOpener.abrir(uri);
		}
		catch (IOException e)
		{
			AppWindowController.tratarErro(e);
		}
	}

	@Override
	public final boolean isDesabilitadoVersaoBeta() {
		return true;
	}
}
