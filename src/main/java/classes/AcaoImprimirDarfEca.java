package classes;

/**
 * Imprime o Darf das doações ao ECA feitas diretamente na declaração (par de impressão de
 * AcaoPdfDarfEca).
 */
public final class AcaoImprimirDarfEca extends ActionWithTitle {

	private static final long serialVersionUID = 1L;

	/**
	 * Only the inherited ECA flag and the print title are set here; ActionWithTitle does the work.
	 */
	public AcaoImprimirDarfEca() {
		this.doacaoNaDeclaracao = true;
		this.titulo = "Imprimir Darf - Doações Diretamente na Declaração - ECA";
	}
}
