package serpro.ppgd.irpf.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Tela de detalhe de um item de uma ficha de rendimentos, aberta a partir da lista: um quadro de
 * campos ligados aos campos do item (o que se digita vai direto para o item) e, abaixo, o que a
 * subclasse acrescentar. A subclasse liga os campos no seu construtor, com campo(...). Voltar
 * retorna à lista.
 */
public abstract class PainelDetalheItemAb extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	/** A ficha a que o item pertence (título, ícone e ajuda). */
	protected final Navegador ficha;
	/**
	 * The item the editors are bound to. Typing goes straight into it and no earlier content is
	 * kept, so this screen has no way to undo an edit.
	 */
	protected final ObjetoNegocio item;
	protected final PainelCamposEdicao painelCampos = new PainelCamposEdicao();
	private final JLabel rotuloTitulo = new JLabel();
	private final JPanel complemento = new JPanel(new BorderLayout());
	private final List<JEditCampo> editores = new ArrayList<JEditCampo>();

	protected PainelDetalheItemAb(Navegador ficha, ObjetoNegocio item, String tituloQuadro) {
		this.ficha = ficha;
		this.item = item;
		setBackground(new Color(241, 245, 249));
		rotuloTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		rotuloTitulo.setForeground(new Color(0, 74, 106));
		rotuloTitulo.setText(tituloQuadro);
		complemento.setOpaque(false);

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.addContainerGap()
						.add(layout.createParallelGroup(GroupLayout.LEADING)
								.add(rotuloTitulo)
								.add(painelCampos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(complemento, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.addContainerGap()
						.add(rotuloTitulo)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(painelCampos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(complemento, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addContainerGap()));

		// This overridable method runs from the constructor, after ficha is set, so the default
		// version can read it. A null result registers no help.
		if (getHelpId() != null) {
			PlataformaPPGD.getPlataforma().setHelpID(this, getHelpId());
		}
	}

	/** Põe abaixo do quadro de campos o componente dado (uma tabela auxiliar, por exemplo). */
	protected void setComplemento(JComponent componente) {
		// Clearing first makes a second call replace the component instead of stacking it below
		// the first.
		complemento.removeAll();
		complemento.add(componente, BorderLayout.CENTER);
	}

	/** Liga o editor ao campo e o acrescenta ao quadro com o rótulo dado. */
	protected <E extends JEditCampo> E campo(String rotulo, E editor, Informacao<?> informacao) {
		// The editor is bound before it is added to the frame, so it shows the field's current
		// content from the start.
		editor.setInformacao(informacao);
		painelCampos.adicionar(rotulo, editor);
		editores.add(editor);
		return editor;
	}

	/** Os editores ligados, na ordem do quadro. */
	public List<JEditCampo> getEditores() {
		// This is the live list in frame order, not a copy.
		return editores;
	}

	public ObjetoNegocio getItem() {
		return item;
	}

	/** Grava nos campos o que ainda está nos editores (o campo com o foco, por exemplo). */
	@Override
	public boolean salvarAlteracoes() {
		// Pushes pending editor text into the bound fields. This always returns true, because
		// nothing is validated here.
		for (JEditCampo editor : editores) {
			editor.setarCampo();
		}
		return true;
	}

	@Override
	public String getTitulo() {
		return ficha.getNomeFicha();
	}

	@Override
	public ImageIcon getIcone() {
		return ficha.getIcone();
	}

	@Override
	public String getHelpId() {
		// Help exists only when the ficha is also a PainelDemonstrativoAb; any other Navegador
		// gives null.
		return ficha instanceof PainelDemonstrativoAb ? ((PainelDemonstrativoAb) ficha).getHelpId() : null;
	}

	@Override
	public JComponent getComponenteFoco() {
		// Returns null until a subclass binds its first editor.
		return editores.isEmpty() ? null : editores.get(0).getComponenteFoco();
	}
}
