package classes;

/**
 * Os tipos de declaração (códigos de IdentificadorDeclaracao.tipoDeclaracaoAES) que não admitem a
 * opção pelo desconto simplificado: só a de ajuste oferece essa opção.
 */
public enum TipoDeclaracaoAES {

	TIPO_SEM_SIMPLIFICADA_1(DemonstrativeKind.ESPOLIO.getLabel()),
	TIPO_SEM_SIMPLIFICADA_2(DemonstrativeKind.SAIDA.getLabel());

	/**
	 * The code is the kind's label, so a changed DemonstrativeKind label changes the code matched
	 * here.
	 */
	private final String codigo;

	TipoDeclaracaoAES(String codigo) {
		this.codigo = codigo;
	}

	public String getCodigo() {
		return codigo;
	}
}
