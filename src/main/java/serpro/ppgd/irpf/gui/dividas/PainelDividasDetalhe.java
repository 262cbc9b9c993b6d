/*
 * Builds the detail form of one Divida by binding each edit field to an Informacao of the debt
 * through ligar and placing it on grade: the code, a description memo and the two year-end
 * balances side by side.
 */
package serpro.ppgd.irpf.gui.dividas;

import javax.swing.JComponent;

import serpro.ppgd.gui.xbeans.JEditMemo;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCodigo;
import serpro.ppgd.irpf.dividas.Divida;
import serpro.ppgd.irpf.gui.PainelDetalheFichaAb;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Detalhe de uma dívida ou ônus real: código, discriminação e a situação em 31/12 do ano
 * anterior e do ano-calendário.
 */
public class PainelDividasDetalhe extends PainelDetalheFichaAb {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept out of serialization and returned by getDivida, so callers can tell which debt the open
	 * panel edits.
	 */
	private final transient Divida divida;

	public PainelDividasDetalhe(Divida divida) {
		super(Divida.FICHA, "Dados da Dívida ou Ônus Real", PainelDividasLista.ICONE, PainelDividasLista.AJUDA);
		this.divida = divida;
		grade.adicionar("Código", ligar(new JAutoCompleteEditCodigo(), divida.getCodigo()));
		JEditMemo discriminacao = ligar(new JEditMemo(), divida.getDiscriminacao());
		// The memo refuses input beyond 512 characters.
		discriminacao.setMaxChars(512);
		grade.adicionar("Discriminação", discriminacao);
		// The labels are built from ConstantesGlobais.ANO_BASE_ANTERIOR and ANO_BASE, so they
		// follow the base year; both value fields are 170 wide.
		grade.adicionarLinha(new String[] { "Situação em 31/12/" + ConstantesGlobais.ANO_BASE_ANTERIOR, "Situação em 31/12/" + ConstantesGlobais.ANO_BASE },
				new JComponent[] { ligar(new JEditValor(), divida.getValorExercicioAnterior()), ligar(new JEditValor(), divida.getValorExercicioAtual()) },
				new int[] { 170, 170 });
	}

	public Divida getDivida() {
		return divida;
	}
}
