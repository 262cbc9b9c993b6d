package serpro.ppgd.irpf.gui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.negocio.Informacao;

/**
 * Aba de campos de uma ficha com abas: um ou mais quadros de campos (GradeCampos) cujos editores
 * são ligados aos campos do modelo por ligar(). Ao sair, grava nos campos o que está digitado.
 */
public abstract class PainelAbaCamposAb extends PainelAbaAb {

	private static final long serialVersionUID = 1L;

	/** O primeiro quadro de campos da aba. */
	protected final GradeCampos grade = new GradeCampos();
	private final List<JEditCampo> editores = new ArrayList<JEditCampo>();
	private final String titulo;
	private int linha;

	protected PainelAbaCamposAb(Navegador navegador, String titulo) {
		super(navegador);
		this.titulo = titulo;
		setBackground(Color.WHITE);
		setLayout(new GridBagLayout());
		adicionarQuadro(grade);
	}

	/** Põe mais um quadro (ou outro componente) abaixo dos que já estão na aba. */
	protected final void adicionarQuadro(JComponent quadro) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		// Each block takes the next grid row. Example: after grade, linha is 1, so the filler sits
		// in row 1; a second block takes row 1 and pushes the filler to row 2.
		c.gridy = linha++;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets(8, 8, 0, 8);
		if (preenchimento != null) {
			// Only one filler may stay; the old one is removed before the new block takes its row.
			remove(preenchimento);
		}
		add(quadro, c);
		c.gridy = linha;
		// The filler takes all spare height, so the blocks stay packed at the top.
		c.weighty = 1;
		c.fill = GridBagConstraints.BOTH;
		preenchimento = new JPanel();
		preenchimento.setOpaque(false);
		add(preenchimento, c);
	}

	private JPanel preenchimento;

	/** Liga o editor ao campo do modelo, no quadro principal da aba. */
	protected final <E extends JEditCampo> E ligar(E editor, Informacao<?> campo) {
		return ligar(grade, editor, campo);
	}

	/** Liga o editor ao campo do modelo, no quadro dado. */
	protected final <E extends JEditCampo> E ligar(GradeCampos quadro, E editor, Informacao<?> campo) {
		// Registered here whichever block the editor belongs to, so salvarAlteracoes and the focus
		// cover every block.
		editores.add(editor);
		return quadro.ligar(editor, campo);
	}

	/** O quadro principal de campos (com as mensagens de validação dos campos ligados a ele). */
	public final GradeCampos getGrade() {
		return grade;
	}

	public final List<JEditCampo> getEditores() {
		return editores;
	}

	@Override
	public boolean salvarAlteracoes() {
		for (JEditCampo editor : editores) {
			// Only enabled editors that are on screen write back; hidden or disabled ones leave
			// their field unchanged.
			if (editor.isEnabled() && editor.isShowing()) {
				editor.setarCampo();
			}
		}
		return true;
	}

	@Override
	public String getTitulo() {
		return titulo;
	}

	@Override
	public JComponent getComponenteFoco() {
		// The first editor linked takes the focus; a tab with no editors gives null.
		return editores.isEmpty() ? null : editores.get(0).getComponenteFoco();
	}
}
