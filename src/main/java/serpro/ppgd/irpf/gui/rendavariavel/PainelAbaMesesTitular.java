package serpro.ppgd.irpf.gui.rendavariavel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.function.IntFunction;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelAbaAb;

/**
 * Aba Titular das fichas de renda variável: os doze meses do titular, cada um na sua aba ("JAN"
 * a "DEZ"), que exibirAba seleciona pela sigla.
 */
public class PainelAbaMesesTitular extends PainelAbaAb {

	private static final long serialVersionUID = 1L;

	/**
	 * The same title is used for the tab and in getTextos of PainelDadosRendaVariavelAb.
	 */
	public static final String TITULO = "Titular";

	private final AbasMeses meses;

	public PainelAbaMesesTitular(Navegador navegador, IntFunction<JComponent> paginaDoMes) {
		super(navegador);
		setLayout(new BorderLayout());
		setBackground(Color.WHITE);
		meses = new AbasMeses(paginaDoMes);
		add(meses, BorderLayout.CENTER);
	}

	public AbasMeses getMeses() {
		return meses;
	}

	@Override
	public JTabbedPane getAbas() {
		return meses;
	}

	@Override
	public String getTitulo() {
		return TITULO;
	}
}
