/*
 * Supplies the validation category named "Ganhos de Capital" with code "GCAP" as one shared
 * instance, created on the first getInstance call and returned unchanged by every later call.
 */
package serpro.ppgd.irpf.ganhosdecapital;

import serpro.ppgd.irpf.CategoriaValidacao;

public final class GanhosCapitalCategoria extends CategoriaValidacao
{

    private GanhosCapitalCategoria()
    {
    }

    @Override
    public final String getNome()
    {
        return "Ganhos de Capital";
    }

    public static GanhosCapitalCategoria getInstance()
    {
        if(instancia == null)
            instancia = new GanhosCapitalCategoria();
        return instancia;
    }

    private static GanhosCapitalCategoria instancia = null;

	@Override
	public final String getCodigo() {
		return "GCAP";
	}
}
