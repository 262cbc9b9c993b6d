package classes;

/**
 * Base das importações de arquivos dos programas auxiliares, arquivo a arquivo: conta os
 * arquivos importados (getResultado) e os recusados (getErros) e diz se um arquivo com erro
 * interrompe os seguintes. A subclasse chama iniciarImportacao e prepararImportacao uma vez,
 * e para cada arquivo confirmarImportacao (importado) ou desfazerImportacao (recusado; ela
 * mesma retira da declaração o que o arquivo já tinha trazido).
 */
public abstract class BaseImporter {

	private boolean continuarAposErro;
	private boolean importacaoCancelada;
	private int resultado;
	private int erros;

	/** Com continuarAposErro, um arquivo com erro não impede a importação dos seguintes. */
	protected void inicializar(final boolean continuarAposErro) {
		// Also clears the cancel flag, which iniciarImportacao leaves as it is.
		this.continuarAposErro = continuarAposErro;
		this.importacaoCancelada = false;
		this.resultado = 0;
		this.erros = 0;
	}

	/** Zera as contagens para uma nova importação. */
	protected void iniciarImportacao() {
		// Only the counts are reset; continuarAposErro and the cancel flag stay as set.
		resultado = 0;
		erros = 0;
	}

	/** Grava a declaração aberta antes que os arquivos a alterem. */
	protected void prepararImportacao() {
		// Must run once, before the first file changes the declaration.
		ExercicioUtil.prepararImportacao();
	}

	/** Conta mais um arquivo importado. */
	protected void confirmarImportacao() {
		resultado++;
	}

	/** Conta mais um arquivo recusado. */
	protected void desfazerImportacao() {
		// This only counts. Removing what the file already brought into the declaration is the
		// subclass's job.
		erros++;
	}

	protected boolean continuarAposErro() {
		return continuarAposErro;
	}

	public void setImportacaoCancelada(final boolean importacaoCancelada) {
		this.importacaoCancelada = importacaoCancelada;
	}

	public boolean isImportacaoCancelada() {
		return importacaoCancelada;
	}

	/** Quantos arquivos foram importados. */
	public int getResultado() {
		return resultado;
	}

	/** Quantos arquivos foram recusados. */
	public int getErros() {
		return erros;
	}

	/** Se a declaração já tem dados do CPF de algum dos arquivos, que a importação substituiria. */
	public abstract boolean hasExistingItems();
}
