/*
 * Builds the detail form for one asset: each field of the given Bem is bound to an editor through
 * ligar and placed in the grade inherited from PainelDetalheFichaAb, from top to bottom in the
 * order added, with the two year-end values sharing one row. The same Bem is kept and returned by
 * getBem.
 */
package serpro.ppgd.irpf.gui.bens;

import javax.swing.JComponent;

import serpro.ppgd.gui.xbeans.JEditMemo;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCodigo;
import serpro.ppgd.irpf.bens.Bem;
import serpro.ppgd.irpf.gui.PainelDetalheFichaAb;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Detalhe de um bem ou direito: código, país, discriminação e a situação em 31/12 do ano
 * anterior e do ano-calendário.
 */
public class PainelBensDetalhe extends PainelDetalheFichaAb {

	private static final long serialVersionUID = 1L;

	/**
	 * Marked transient, so serializing the panel leaves the asset out.
	 */
	private final transient Bem bem;

	public PainelBensDetalhe(Bem bem) {
		super(Bem.FICHA, "Dados do Bem ou Direito", PainelBensLista.ICONE, PainelBensLista.AJUDA);
		this.bem = bem;
		grade.adicionar("Código", ligar(new JAutoCompleteEditCodigo(), bem.getCodigo()));
		grade.adicionar("Localização (país)", ligar(new JAutoCompleteEditCodigo(), bem.getPais()), 400);
		JEditMemo discriminacao = ligar(new JEditMemo(), bem.getDiscriminacao());
		// The description editor accepts at most 512 characters.
		discriminacao.setMaxChars(512);
		grade.adicionar("Discriminação", discriminacao);
		// The headings come from ANO_BASE_ANTERIOR and ANO_BASE, so they follow those constants;
		// the labels, editors and widths are matched by position, 170 pixels each.
		grade.adicionarLinha(new String[] { "Situação em 31/12/" + ConstantesGlobais.ANO_BASE_ANTERIOR, "Situação em 31/12/" + ConstantesGlobais.ANO_BASE },
				new JComponent[] { ligar(new JEditValor(), bem.getValorExercicioAnterior()), ligar(new JEditValor(), bem.getValorExercicioAtual()) },
				new int[] { 170, 170 });
	}

	public Bem getBem() {
		return bem;
	}
}
