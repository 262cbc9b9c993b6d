package serpro.ppgd.irpf.gui;

import classes.Alertas;
import classes.ListasBeneficiario;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;

/**
 * Base dos diálogos que editam uma linha de quadro auxiliar (exibidos por Alertas.exibirDialogo).
 * Os editores ficam ligados aos campos do item; OK grava, valida e, com algum erro, mostra a
 * mensagem do primeiro campo errado e mantém o diálogo aberto; sem erro, inclui na coleção o item
 * novo que tem algo preenchido. Cancelar devolve aos campos o que tinham ao abrir o diálogo.
 * <p>
 * O terceiro argumento segue o dos quadros existentes: true edita um item que já está na
 * coleção; false edita um item novo, fora dela.
 */
public abstract class PainelEdicaoItemAb extends javax.swing.JPanel {

	private static final long serialVersionUID = 1L;

	protected final Colecao colecao;
	protected final ObjetoNegocio item;
	protected final boolean edicao;
	protected final PainelCamposEdicao painelCampos = new PainelCamposEdicao();
	protected final JButton botaoOk = new JButton("<HTML>OK</HTML>");
	protected final JButton botaoCancelar = new JButton("<HTML>Cancelar</HTML>");

	/** O conteúdo de cada campo ligado, ao abrir o diálogo. */
	private final Map<Informacao<?>, String> originais = new LinkedHashMap<Informacao<?>, String>();
	/**
	 * Holds only editors bound through campo. Rows added with linha are not here, so they are
	 * neither written by the base class nor focused on error.
	 */
	private final List<JEditCampo> editores = new ArrayList<JEditCampo>();
	private boolean confirmado;

	protected PainelEdicaoItemAb(Colecao colecao, ObjetoNegocio item, boolean edicao) {
		this.colecao = colecao;
		this.item = item;
		this.edicao = edicao;
		setBackground(new Color(241, 245, 249));
		botaoOk.setMnemonic('O');
		botaoCancelar.setMnemonic('C');
		botaoOk.getAccessibleContext().setAccessibleName("OK");
		botaoCancelar.getAccessibleContext().setAccessibleName("Cancelar");

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.addContainerGap()
						.add(layout.createParallelGroup(GroupLayout.TRAILING)
								.add(painelCampos, GroupLayout.PREFERRED_SIZE, 520, Short.MAX_VALUE)
								.add(layout.createSequentialGroup()
										.add(botaoOk)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(botaoCancelar)))
						.addContainerGap()));
		layout.linkSize(new Component[] { botaoOk, botaoCancelar }, GroupLayout.HORIZONTAL);
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.addContainerGap()
						.add(painelCampos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.BASELINE).add(botaoOk).add(botaoCancelar))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}

	/** Liga o editor ao campo, guarda o conteúdo atual do campo e põe a linha no quadro. */
	protected <E extends JEditCampo> E campo(String rotulo, E editor, Informacao<?> informacao) {
		// The snapshot is taken before binding, so cancelar restores the text the field had when
		// the dialog opened. The LinkedHashMap keeps frame order, which is the order validation
		// follows.
		originais.put(informacao, informacao.formatado());
		editor.setInformacao(informacao);
		painelCampos.adicionar(rotulo, editor);
		editores.add(editor);
		return editor;
	}

	/** Põe no quadro uma linha cujo editor não é ligado a um campo (o campo é gravado pela subclasse). */
	protected void linha(String rotulo, JComponent componente, Informacao<?> informacao) {
		// The field enters the snapshot, so it is validated and restored on cancel. The subclass
		// must write it itself, in gravarEditores.
		originais.put(informacao, informacao.formatado());
		painelCampos.adicionar(rotulo, componente);
	}

	/**
	 * A lista de CPFs do editor segue o tipo de beneficiário: a do titular ou a dos dependentes;
	 * só o dependente tem o CPF editável (o do titular é o da declaração).
	 */
	protected static void atualizarCampoCpf(String tipoBeneficiario, JAutoCompleteEditCPF campoCpf) {
		// Only "Dependente" gets the dependents' list and an enabled editor. Every other value,
		// including null or empty, ends with the editor disabled.
		if ("Dependente".equals(tipoBeneficiario)) {
			campoCpf.setDados(ListasBeneficiario.getListaDependentes());
			campoCpf.getComponenteEditor().setEnabled(true);
			return;
		}
		if ("Titular".equals(tipoBeneficiario)) {
			campoCpf.setDados(ListasBeneficiario.getListaTitular());
			// For Titular, the CPF is overwritten with the first titular entry. This happens only
			// when that list has an entry and the editor is bound.
			if (!ListasBeneficiario.getListaTitular().isEmpty() && campoCpf.getInformacao() != null) {
				campoCpf.getInformacao().setConteudo(ListasBeneficiario.getListaTitular().get(0).getConteudo(0));
			}
		}
		campoCpf.getComponenteEditor().setEnabled(false);
	}

	/** Refaz os editores que dependem de outros campos; chamado pelos observadores do diálogo. */
	public void atualiza() {
	}

	/** Grava os editores e gravações próprias da subclasse antes de validar. */
	protected void gravarEditores() {
		for (JEditCampo editor : editores) {
			editor.setarCampo();
		}
	}

	/**
	 * Grava o que está nos editores e valida os campos; devolve a mensagem do primeiro campo com
	 * erro (o campo recebe o foco), ou null quando não há erro. Avisos não impedem o OK.
	 */
	public String validarCampos() {
		gravarEditores();
		// Stops at the first field whose worst result is ERRO or above. Fields are taken in the
		// order they were added, so the earliest row in the frame wins.
		for (Informacao<?> informacao : originais.keySet()) {
			informacao.validar();
			RetornoValidacao erro = informacao.getPrimeiroRetornoValidacaoMaisSevero();
			if (erro != null && erro.getSeveridade() >= RetornoValidacao.ERRO) {
				for (JEditCampo editor : editores) {
					if (editor.getInformacao() == informacao) {
						// Fields added with linha have no editor in this list, so an error on them
						// moves no focus.
						editor.getComponenteFoco().requestFocusInWindow();
					}
				}
				return erro.getMensagemValidacao();
			}
		}
		return null;
	}

	/** OK: valida; sem erro, inclui o item novo preenchido na coleção e fecha o diálogo. */
	public boolean confirmar() {
		// Validation first writes the editors into the item. Even when it fails, the item keeps
		// the typed values until cancelar restores them.
		String erro = validarCampos();
		if (erro != null) {
			Alertas.exibirErro(this, erro);
			return false;
		}
		// Only a new item is added, and only when something was filled in and it is not already in
		// the collection. An empty new item is dropped, and an item already present is never added
		// twice.
		if (!edicao && !item.isVazio() && !colecao.itens().contains(item)) {
			colecao.itens().add(item);
		}
		// This is set before closing, so code that reads isConfirmado after the dialog returns
		// sees true.
		confirmado = true;
		Alertas.fecharDialogo(this);
		return true;
	}

	/** Cancelar: os campos voltam ao que eram ao abrir o diálogo, que se fecha. */
	public void cancelar() {
		// An item already in the collection gets back its opening text. A new item was never
		// added, and confirmado stays false.
		for (Map.Entry<Informacao<?>, String> original : originais.entrySet()) {
			original.getKey().setConteudo(original.getValue());
		}
		Alertas.fecharDialogo(this);
	}

	/** Se o diálogo foi fechado pelo OK. */
	public boolean isConfirmado() {
		return confirmado;
	}

	public ObjetoNegocio getItem() {
		return item;
	}

	public List<JEditCampo> getEditores() {
		return editores;
	}
}
