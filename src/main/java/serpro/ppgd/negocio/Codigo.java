package serpro.ppgd.negocio;

import java.util.ArrayList;
import java.util.List;

/**
 * Código escolhido numa tabela de ElementoTabela; o conteúdo é o código (coluna 0) da linha.
 */
public class Codigo extends Informacao<String> {

	private List<ElementoTabela> tabela = new ArrayList<ElementoTabela>();

	public Codigo() {
	}

	public Codigo(String nomeCampo) {
		// No owner, so the owner's observers are never told of changes.
		super(null, nomeCampo);
	}

	public Codigo(ObjetoNegocio owner, String nomeCampo, List<ElementoTabela> tabela) {
		super(owner, nomeCampo);
		// The list is kept as given, not copied.
		this.tabela = tabela;
	}

	public List<ElementoTabela> getColecaoElementoTabela() {
		return tabela;
	}

	public void setColecaoElementoTabela(List<ElementoTabela> tabela) {
		this.tabela = tabela;
	}

	/** Seleciona a linha cujo código é o número dado. */
	public void setConteudo(int indice) {
		// The number becomes the code text, so 7 matches a row coded "7" but not "07".
		setConteudo(String.valueOf(indice));
	}

	/** A coluna dada da linha do código atual, ou "" quando nenhuma linha tem esse código. */
	public String getConteudoAtual(int coluna) {
		for (ElementoTabela e : tabela) {
			// The first matching row wins. A row whose column 0 was never set has code "".
			if (e.getConteudo(0).equals(conteudo)) {
				return e.getConteudo(coluna);
			}
		}
		return "";
	}

	public String getDescricaoDefault() {
		return getConteudoAtual(1);
	}
}
