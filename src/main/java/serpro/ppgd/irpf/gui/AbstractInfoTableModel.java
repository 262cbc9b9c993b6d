package serpro.ppgd.irpf.gui;

import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Inteiro;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Modelo abstrato para as tabelas das janelas. Conforme for desejado
 * o <code>TableModel</code> a ser usado em tabelas que representem o
 * conteúdo de objetos <code>Colecao</code> dos objetos de negócio deve ser
 * derivado desta classe. A primeira coluna deve manter o número da
 * sequência referente a cada linha da série preenchida.
 *
 */
public abstract class AbstractInfoTableModel extends ModeloListaItens
{
	private static final long serialVersionUID = 1L;

	/**
	 * Cria uma nova instância de <code>AbstractInfoTableModel</code>.
	 *
	 * @param cj objeto de negócio com os dados do modelo da tabela.
	 */
	public AbstractInfoTableModel(ObjetoNegocio cj)
	{
		super(cj);
	}

	/**
	 * Indica que nenhuma célula é editável.
	 *
	 * @param linha índice da linha da célula ser analisada.
	 * @param coluna índice da coluna da célula ser analisada.
	 */
	public boolean isCellEditable(int linha, int coluna)
	{
		return false;
	}

	/**
	 * Obtém o objeto através do método <code>getInformacaoAt</code>.
	 *
	 * @param linha índice da linha da célula a ser obtida.
	 * @param coluna índice da coluna da célula a ser obtida.
	 *
	 * @return o objeto correspondente retornado por
	 * <code>getInformacaoAt</code>.
	 */
	public Object getValueAt(int linha, int coluna)
	{
		// Every cell value comes from getInformacaoAt, so subclasses override only that method.
		return getInformacaoAt(linha, coluna);
	}

	/**
	 * Obtém a informação da coluna <i>item</i>.
	 *
	 * @param linha índice da linha da célula a ser obtida.
	 * @param coluna índice da coluna da célula a ser obtida.
	 *
	 * @return o objeto correspondente à coluna <i>item</i>,
	 * de acordo com a linha correspondente.
	 */
	@Override
	public Informacao getInformacaoAt(int linha, int coluna)
	{
		// Default content: column 0 holds the one-based sequence number, so model row 0 shows 1.
		Inteiro item = new Inteiro();
		item.setConteudo(linha + 1);
		return item;
	}

	/**
	 * Obtém o nome da coluna.
	 *
	 * @param coluna índice da coluna a ser obtida.
	 *
	 * @return o nome da coluna.
	 */
	public String getColumnName(int coluna) 
	{
		// Wrapped in HTML so AutoHeightTableHeader can size multi-line titles.
		return "<html>Item</html>";
	}
	
}
