package serpro.ppgd.irpf.gui.rendavariavel;

import java.awt.BorderLayout;
import java.util.function.IntFunction;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * As doze abas dos meses de uma ficha de renda variável, de títulos "JAN" a "DEZ" (a sigla pela
 * qual as pendências de um mês abrem a sua aba). A página de cada mês é criada pela função dada
 * (mês de 1 a 12) na primeira vez que a aba é exibida.
 */
public class AbasMeses extends JTabbedPane {

	private static final long serialVersionUID = 1L;

	/**
	 * Index 0 is January. These titles are how a month's tab is found.
	 */
	public static final String[] SIGLAS = { "JAN", "FEV", "MAR", "ABR", "MAI", "JUN", "JUL", "AGO", "SET", "OUT", "NOV", "DEZ" };

	private final transient IntFunction<JComponent> paginaDoMes;
	/**
	 * Each entry stays null until its month is first shown or asked for.
	 */
	private final JComponent[] paginas = new JComponent[12];

	public AbasMeses(IntFunction<JComponent> paginaDoMes) {
		this.paginaDoMes = paginaDoMes;
		for (int i = 0; i < 12; i++) {
			// Each tab starts as an empty BorderLayout panel, and criarPagina later adds the page
			// to it.
			JPanel vazio = new JPanel(new BorderLayout());
			vazio.setOpaque(false);
			addTab(SIGLAS[i], vazio);
		}
		addChangeListener(e -> criarPagina(getSelectedIndex()));
		// The first addTab selected tab 0 before the listener existed, so January is built here.
		criarPagina(0);
	}

	/** A página do mês (1 a 12), criada se ainda não foi. */
	public JComponent getPagina(int mes) {
		// mes is 1 to 12. 0 or 13 ends in ArrayIndexOutOfBoundsException.
		criarPagina(mes - 1);
		return paginas[mes - 1];
	}

	private void criarPagina(int indice) {
		// getSelectedIndex is -1 when no tab is selected. A page that already exists is never
		// rebuilt.
		if (indice < 0 || paginas[indice] != null) {
			return;
		}
		// paginaDoMes runs at most once per month.
		paginas[indice] = paginaDoMes.apply(indice + 1);
		JPanel aba = (JPanel) getComponentAt(indice);
		JScrollPane rolagem = new JScrollPane(paginas[indice]);
		rolagem.setBorder(null);
		rolagem.getVerticalScrollBar().setUnitIncrement(16);
		aba.add(rolagem, BorderLayout.CENTER);
		aba.revalidate();
	}
}
