package serpro.ppgd.irpf.gui;

import classes.Alertas;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.negocio.Informacao;

/**
 * Painel de uma ficha de campos (ou do detalhe de um item de lista): um título e um quadro de
 * campos (GradeCampos) cujos editores são ligados aos campos do modelo por ligar(). Ao sair do
 * painel, o que foi digitado é gravado nos campos.
 */
public abstract class PainelDetalheFichaAb extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	/** O quadro dos campos. */
	protected final GradeCampos grade;
	private final JLabel rotuloTitulo = new JLabel();
	private final List<JEditCampo> editores = new ArrayList<JEditCampo>();
	private final JPanel conteudo = new JPanel(new GridBagLayout());
	private int linhaConteudo;

	private final String tituloFicha;
	private final String caminhoIcone;
	private final String chaveAjuda;

	/**
	 * tituloFicha: título do cabeçalho; tituloQuadro: título acima do quadro (null: nenhum);
	 * caminhoIcone: ícone da ficha; chaveAjuda: tópico da ajuda.
	 */
	protected PainelDetalheFichaAb(String tituloFicha, String tituloQuadro, String caminhoIcone, String chaveAjuda) {
		this.tituloFicha = tituloFicha;
		this.caminhoIcone = caminhoIcone;
		this.chaveAjuda = chaveAjuda;
		grade = new GradeCampos();
		if (chaveAjuda != null) {
			// The same key is registered again by configuraExibicao, because getTituloAjuda feeds
			// the help chain.
			PlataformaPPGD.getPlataforma().setHelpID(this, chaveAjuda);
		}
		setBackground(new Color(241, 245, 249));
		setLayout(new GridBagLayout());
		conteudo.setOpaque(false);

		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.weightx = 1;
		c.weighty = 1;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(10, 10, 10, 10);
		// conteudo fills the whole panel inside a 10-pixel margin.
		add(conteudo, c);

		if (tituloQuadro != null) {
			rotuloTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
			rotuloTitulo.setForeground(new Color(0, 74, 106));
			rotuloTitulo.setText(tituloQuadro);
			adicionarAoConteudo(rotuloTitulo, false);
		}
		adicionarAoConteudo(grade, false);
	}

	/** Põe um componente abaixo dos que já estão no painel; estica na altura quando cresce é true. */
	protected final void adicionarAoConteudo(JComponent componente, boolean cresce) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = linhaConteudo++;
		c.weightx = 1;
		c.weighty = cresce ? 1 : 0;
		c.fill = cresce ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.NORTHWEST;
		// linhaConteudo was already incremented, so the value 1 marks the first component. That
		// one gets no top gap, and each later one gets 6.
		c.insets = new Insets(linhaConteudo == 1 ? 0 : 6, 0, 0, 0);
		// The filler is moved below the newest component, so it always stays the last row.
		conteudo.remove(getPreenchimento());
		conteudo.add(componente, c);
		// GridBagLayout copies the constraints on add, so reusing c for the filler does not change
		// the component just added.
		c.gridy = linhaConteudo;
		// The filler absorbs spare height and keeps the content at the top, unless the new
		// component is itself meant to grow.
		c.weighty = cresce ? 0 : 1;
		c.fill = GridBagConstraints.BOTH;
		conteudo.add(getPreenchimento(), c);
	}

	private JPanel preenchimento;

	private JPanel getPreenchimento() {
		if (preenchimento == null) {
			preenchimento = new JPanel();
			preenchimento.setOpaque(false);
		}
		return preenchimento;
	}

	/** Liga o editor ao campo do modelo (o primeiro ligado recebe o foco ao abrir o painel). */
	protected final <E extends JEditCampo> E ligar(E editor, Informacao<?> campo) {
		// The list keeps linking order. Its first editor supplies the focus component.
		editores.add(editor);
		return grade.ligar(editor, campo);
	}

	/** Liga o editor ao campo num quadro de campos que não é o principal. */
	protected final <E extends JEditCampo> E ligar(GradeCampos quadro, E editor, Informacao<?> campo) {
		// Editors in other quadros are saved too, and can be first for focus.
		editores.add(editor);
		return quadro.ligar(editor, campo);
	}

	/** O quadro principal de campos (com as mensagens de validação dos campos ligados a ele). */
	public final GradeCampos getGrade() {
		return grade;
	}

	/** Os editores ligados, na ordem em que foram ligados. */
	public final List<JEditCampo> getEditores() {
		return editores;
	}

	/** Grava nos campos o que está digitado nos editores. */
	@Override
	public boolean salvarAlteracoes() {
		for (JEditCampo editor : editores) {
			// Only enabled, visible editors write back. Hidden or disabled ones leave the model's
			// value as it is.
			if (editor.isEnabled() && editor.isShowing()) {
				editor.setarCampo();
			}
		}
		// Always true, so this panel never blocks leaving or closing.
		return true;
	}

	@Override
	public String getTitulo() {
		return tituloFicha;
	}

	@Override
	public ImageIcon getIcone() {
		// The icon is loaded again on every call. A null path means no icon.
		return caminhoIcone == null ? null : Alertas.carregaIcone(caminhoIcone);
	}

	@Override
	public String getTituloAjuda() {
		return chaveAjuda;
	}

	@Override
	public JComponent getComponenteFoco() {
		// With nothing linked there is no focus target, and exibirAba skips focusing.
		return editores.isEmpty() ? null : editores.get(0).getComponenteFoco();
	}
}
