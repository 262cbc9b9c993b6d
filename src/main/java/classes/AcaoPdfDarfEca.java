/*
 * Sets only the inherited ActionWithTitle fields for saving the Darf of ECA donations.
 */
package classes;

public final class AcaoPdfDarfEca extends ActionWithTitle
{
	private static final long serialVersionUID = 1;
	
	public AcaoPdfDarfEca()
	{
		this.doacaoNaDeclaracao = true;		
		this.titulo = "Salvar Darf - Doações Diretamente na Declaração - ECA";		
	}
	
	
}
