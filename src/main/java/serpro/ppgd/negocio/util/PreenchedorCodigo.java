package serpro.ppgd.negocio.util;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;

/**
 * Monta a tabela de um Codigo linha a linha: add acrescenta uma coluna, EOL fecha a linha e
 * aplicaAlteracoes instala a tabela no Codigo.
 */
public class PreenchedorCodigo {

	private final Codigo codigo;
	private final List<ElementoTabela> tabela = new ArrayList<ElementoTabela>();
	private ElementoTabela linha = new ElementoTabela();
	private int coluna;

	public PreenchedorCodigo(Codigo codigo) {
		this.codigo = codigo;
	}

	/**
	 * Columns are numbered from 0, in the order of the add calls since the last EOL.
	 */
	public PreenchedorCodigo add(String s) {
		linha.setConteudo(coluna++, s);
		return this;
	}

	public PreenchedorCodigo EOL() {
		tabela.add(linha);
		linha = new ElementoTabela();
		coluna = 0;
		return this;
	}

	/**
	 * Only rows closed with EOL are installed. Columns added after the last EOL are left out.
	 */
	public void aplicaAlteracoes() {
		codigo.setColecaoElementoTabela(tabela);
	}
}
