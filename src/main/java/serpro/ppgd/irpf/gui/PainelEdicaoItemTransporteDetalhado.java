/*
 * Edits one ItemQuadroTransporteDetalhado through five fields: beneficiary type, beneficiary CPF,
 * payer CNPJ, payer name and value. The constructor first records each field's formatted text. It
 * then builds and lays out the form, binds each editor to the item's own field object, attaches an
 * observer to the type, and sets up the CPF editor for the current type. OK validates, hides the
 * enclosing dialog and may append the item to the collection. Cancel may write the recorded texts
 * back before hiding. Which of these happens depends on the boolean stored in novo.
 */
package serpro.ppgd.irpf.gui;

import classes.ListasBeneficiario;

import java.awt.Color;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCNPJ;
import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.ColecaoItemQuadroTransporteDetalhado;
import serpro.ppgd.irpf.ItemQuadroTransporteDetalhado;

/**
 * Must be shown with a JDialog as its root, because both buttons cast SwingUtilities.getRoot(this)
 * to JDialog to hide it.
 */
public class PainelEdicaoItemTransporteDetalhado extends JPanel {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Item whose field objects the editors are bound to; OK may also add it to colecao.
	 */
	ItemQuadroTransporteDetalhado item = null;
	/**
	 * Used only by OK, to append the item when novo is false and the value is not empty.
	 */
	ColecaoItemQuadroTransporteDetalhado colecao = null;
	/**
	 * When true, Cancel restores the recorded texts and OK never appends. When false, Cancel
	 * leaves the item as edited and OK may append it.
	 */
	boolean novo = false;
	/**
	 * These five texts are captured once in the constructor and written back by Cancel with
	 * setConteudo when novo is true.
	 */
	String nomeFonteOriginal = null;
	String valorOriginal = null;
	String cpfOriginal = null;
	String cnpjOriginal = null;
	String tipoOriginal = null;
	private JButton botaoCancelar;
	private JButton botaoOk;
	/**
	 * Autocomplete CPF editor whose suggestion list and enabled state are set from the beneficiary
	 * type by atualizarCampoCpf.
	 */
	JAutoCompleteEditCPF campoCpfBeneficiario;
	JEditCNPJ campoCnpjFonte;
	private JEditAlfa campoNomeFonte;
	JEditCodigo campoTipoBeneficiario;
	JEditValor campoValor;
	private JLabel rotuloNomeFonte;
	private JLabel rotuloValor;
	private JLabel rotuloCnpjFonte;
	private JLabel rotuloTipoBeneficiario;
	private JLabel rotuloBeneficiario;
	private JPanel painelEspacador;
	private JPanel painelCampos;

	/**
	 * The item and each of its five field objects must be non-null, since formatado() is called on
	 * each before anything else. col is touched only when OK appends, so it may be null if ed is
	 * true or the value stays empty.
	 */
	public PainelEdicaoItemTransporteDetalhado(ColecaoItemQuadroTransporteDetalhado col, ItemQuadroTransporteDetalhado it, boolean ed) {
		item = it;
		colecao = col;
		novo = ed;
		// The texts are taken before the editors are bound, so they hold the item's state from
		// when the panel opened.
		nomeFonteOriginal = item.getNomeFonte().formatado();
		valorOriginal = item.getValor().formatado();
		cpfOriginal = item.getCpfBeneficiario().formatado();
		cnpjOriginal = item.getCnpjEmpresa().formatado();
		tipoOriginal = item.getTipoBeneficiario().formatado();
		
		GroupLayout painelDadosLayout;
		
		painelCampos = new JPanel();
		campoTipoBeneficiario = new JEditCodigo();
		rotuloTipoBeneficiario = new JLabel();
		rotuloBeneficiario = new JLabel();
		campoCnpjFonte = new JEditCNPJ();
		rotuloCnpjFonte = new JLabel();
		campoNomeFonte = new JEditAlfa();
		rotuloNomeFonte = new JLabel();
		campoValor = new JEditValor();
		rotuloValor = new JLabel();
		painelEspacador = new JPanel();
		campoCpfBeneficiario = new JAutoCompleteEditCPF();
		botaoOk = new JButton();
		botaoCancelar = new JButton();

		setBackground(new Color(241, 245, 249));

		painelCampos.setBackground(new Color(255, 255, 255));
		painelCampos.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

		rotuloTipoBeneficiario.setFont(FontesUtil.FONTE_NORMAL);
		rotuloTipoBeneficiario.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		rotuloTipoBeneficiario.setText("Tipo de Beneficiário");

		rotuloBeneficiario.setFont(FontesUtil.FONTE_NORMAL);
		rotuloBeneficiario.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		rotuloBeneficiario.setText("Beneficiário");

		rotuloCnpjFonte.setFont(FontesUtil.FONTE_NORMAL);
		rotuloCnpjFonte.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		rotuloCnpjFonte.setText("CNPJ da Fonte Pagadora");

		(campoNomeFonte).setMaxChars(60);

		rotuloNomeFonte.setFont(FontesUtil.FONTE_NORMAL);
		rotuloNomeFonte.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		rotuloNomeFonte.setText("Nome da Fonte Pagadora");

		rotuloValor.setFont(FontesUtil.FONTE_NORMAL);
		rotuloValor.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		rotuloValor.setText("Valor");

		// Empty white filler with a preferred size of 166 by 53. It takes the space left of the
		// buttons in the bottom row and sits below the value field in the vertical layout.
		painelEspacador.setBackground(new Color(255, 255, 255));

		painelDadosLayout = new GroupLayout(painelEspacador);
		painelEspacador.setLayout(painelDadosLayout);
		painelDadosLayout.setHorizontalGroup(painelDadosLayout.createParallelGroup(GroupLayout.LEADING)
				.add(0, 166, Short.MAX_VALUE)
				);
		painelDadosLayout.setVerticalGroup(painelDadosLayout.createParallelGroup(GroupLayout.LEADING)
				.add(0, 53, Short.MAX_VALUE)
				);

		botaoOk.setMnemonic('O');
		botaoOk.setText("<HTML>OK</HTML>");
		botaoOk.addActionListener(new AcaoBotaoOk(this));

		botaoCancelar.setMnemonic('C');
		botaoCancelar.setText("<HTML>Cancelar</HTML>");
		botaoCancelar.addActionListener(new AcaoBotaoCancelar(this));

		// The two top columns are the labels and, 34 pixels to their right, the editors. The
		// bottom row is a 12-pixel indent, the filler, an 18-pixel gap, then OK and Cancel.
		GroupLayout painelDadosLayout2 = new GroupLayout(painelCampos);
		painelCampos.setLayout(painelDadosLayout2);
		painelDadosLayout2.setHorizontalGroup(
				painelDadosLayout2.createParallelGroup(GroupLayout.LEADING)
				.add(painelDadosLayout2.createSequentialGroup()
						.add(painelDadosLayout2.createParallelGroup(GroupLayout.LEADING)
								.add(painelDadosLayout2.createSequentialGroup()
										.addContainerGap()
										.add(painelDadosLayout2.createParallelGroup(GroupLayout.LEADING)
												.add(rotuloTipoBeneficiario)
												.add(rotuloBeneficiario)
												.add(rotuloCnpjFonte)
												.add(rotuloNomeFonte)
												.add(rotuloValor))
										.add(34, 34, 34)
										.add(painelDadosLayout2.createParallelGroup(GroupLayout.LEADING)
												.add(GroupLayout.TRAILING, campoCpfBeneficiario, GroupLayout.PREFERRED_SIZE, 376, GroupLayout.PREFERRED_SIZE)
												.add(GroupLayout.TRAILING, campoCnpjFonte, GroupLayout.DEFAULT_SIZE, 169, Short.MAX_VALUE)
												.add(GroupLayout.TRAILING, campoNomeFonte, GroupLayout.DEFAULT_SIZE, 169, Short.MAX_VALUE)
												.add(GroupLayout.TRAILING, campoValor, GroupLayout.DEFAULT_SIZE, 169, Short.MAX_VALUE)
												.add(GroupLayout.TRAILING, campoTipoBeneficiario, GroupLayout.PREFERRED_SIZE, 376, GroupLayout.PREFERRED_SIZE))
										)
								.add(painelDadosLayout2.createSequentialGroup()
										.add(12, 12, 12)
										.add(painelEspacador, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
										.add(18, 18, 18)
										.add(botaoOk, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(botaoCancelar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										)
								)
						.addContainerGap()
						)
				);
		// OK and Cancel share one width, and the CNPJ, name and value editors share another; the
		// type and CPF editors are fixed at 376.
		painelDadosLayout2.linkSize(new Component[] {botaoCancelar, botaoOk}, GroupLayout.HORIZONTAL);
		painelDadosLayout2.linkSize(new Component[] {campoCnpjFonte, campoNomeFonte, campoValor}, GroupLayout.HORIZONTAL);

		// The buttons sit in a trailing branch that runs alongside the CNPJ-to-filler column,
		// followed by a fixed 26-pixel gap.
		painelDadosLayout2.setVerticalGroup(
				painelDadosLayout2.createParallelGroup(GroupLayout.LEADING)
				.add(painelDadosLayout2.createSequentialGroup()
						.addContainerGap()
						.add(painelDadosLayout2.createParallelGroup(4)
								.add(rotuloTipoBeneficiario)
								.add(campoTipoBeneficiario, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(painelDadosLayout2.createParallelGroup(4)
								.add(rotuloBeneficiario)
								.add(campoCpfBeneficiario, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.add(painelDadosLayout2.createParallelGroup(GroupLayout.LEADING)
								.add(painelDadosLayout2.createSequentialGroup()
										.addPreferredGap(LayoutStyle.RELATED)
										.add(painelDadosLayout2.createParallelGroup(4)
												.add(rotuloCnpjFonte)
												.add(campoCnpjFonte, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.RELATED)
										.add(painelDadosLayout2.createParallelGroup(4)
												.add(rotuloNomeFonte)
												.add(campoNomeFonte, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.RELATED)
										.add(painelDadosLayout2.createParallelGroup(4)
												.add(rotuloValor)
												.add(campoValor, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.RELATED)
										.add(painelEspacador, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
										.addContainerGap(-1, Short.MAX_VALUE))
								.add(GroupLayout.TRAILING, painelDadosLayout2.createSequentialGroup()
										.addPreferredGap(LayoutStyle.RELATED)
										.add(painelDadosLayout2.createParallelGroup(GroupLayout.LEADING)
												.add(botaoCancelar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
												.add(botaoOk, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
										.add(26, 26, 26))
								)
						)
				);
		// Each label is given the same height as its editor, so every label lines up with its
		// field.
		painelDadosLayout2.linkSize(new Component[] {botaoCancelar, botaoOk}, GroupLayout.VERTICAL);
		painelDadosLayout2.linkSize(new Component[] {campoTipoBeneficiario, rotuloTipoBeneficiario}, GroupLayout.VERTICAL);
		painelDadosLayout2.linkSize(new Component[] {campoCpfBeneficiario, rotuloBeneficiario}, GroupLayout.VERTICAL);
		painelDadosLayout2.linkSize(new Component[] {campoCnpjFonte, rotuloCnpjFonte}, GroupLayout.VERTICAL);
		painelDadosLayout2.linkSize(new Component[] {campoNomeFonte, rotuloNomeFonte}, GroupLayout.VERTICAL);
		painelDadosLayout2.linkSize(new Component[] {campoValor, rotuloValor}, GroupLayout.VERTICAL);

		campoTipoBeneficiario.getAccessibleContext().setAccessibleName("Beneficiário");
		campoCnpjFonte.getAccessibleContext().setAccessibleName("CNPJ");
		campoNomeFonte.getAccessibleContext().setAccessibleName("Fonte pagadora");
		campoValor.getAccessibleContext().setAccessibleName("Valor");
		botaoOk.getAccessibleContext().setAccessibleName("OK");
		botaoCancelar.getAccessibleContext().setAccessibleName("Cancelar");

		GroupLayout painelPrincipalLayout = new GroupLayout(this);
		this.setLayout(painelPrincipalLayout);
		painelPrincipalLayout.setHorizontalGroup(
				painelPrincipalLayout.createParallelGroup(GroupLayout.LEADING)
				.add(painelPrincipalLayout.createSequentialGroup()
						.addContainerGap()
						.add(painelCampos, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(-1, Short.MAX_VALUE))
				);
		painelPrincipalLayout.setVerticalGroup(
				painelPrincipalLayout.createParallelGroup(GroupLayout.LEADING)
				.add(painelPrincipalLayout.createSequentialGroup()
						.addContainerGap()
						.add(painelCampos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addContainerGap()
						)
				);

		// Each editor is bound to the object the item's getter returns, so form edits act on those
		// objects; Cancel's restore undoes this.
		campoTipoBeneficiario.setInformacao(item.getTipoBeneficiario());
		campoCpfBeneficiario.setInformacao(item.getCpfBeneficiario());
		campoCnpjFonte.setInformacao(item.getCnpjEmpresa());
		campoNomeFonte.setInformacao(item.getNomeFonte());
		campoValor.setInformacao(item.getValor());

		// This must come after setInformacao, so the observer is attached to the item's own type
		// object and receives this panel.
		campoTipoBeneficiario.getInformacao().addObservador(
        		new ObservadorTipoBeneficiario(this));
		
		// Plain Tab becomes the only forward focus key of both buttons, so Ctrl+Tab no longer
		// moves focus away from them.
		Set<KeyStroke> keys = new HashSet<KeyStroke>();
		keys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
		botaoOk.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keys);
		botaoCancelar.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keys);

		// Run once so the CPF editor matches the type the item already has when the panel opens.
		atualizarCampoCpf();
	}

	/**
	 * Chooses the CPF editor's state from the raw type text. "Dependente" loads the dependents
	 * list, enables the editor, calls sinalizaValidoEdit on the CPF and returns. "Titular" loads
	 * the holder list, then falls through to disabling the editor. Any other text only disables
	 * the editor and leaves its previous list.
	 */
	final void atualizarCampoCpf(){
		// Compared with equals against exact literals, so case and spacing must match; the text
		// must not be null.
		String tipoBeneficiario = campoTipoBeneficiario.getInformacao().naoFormatado();
		if (tipoBeneficiario.equals("Titular"))
			campoCpfBeneficiario.setDados(ListasBeneficiario.getListaTitular());
		else if (tipoBeneficiario.equals("Dependente")){
			campoCpfBeneficiario.setDados(ListasBeneficiario.getListaDependentes());
			campoCpfBeneficiario.getComponenteEditor().setEnabled(true);
			campoCpfBeneficiario.getInformacao().sinalizaValidoEdit();
			// Returning here keeps the editor enabled only in the dependent case.
			return;
		}
		
		campoCpfBeneficiario.getComponenteEditor().setEnabled(false);
		
	}

	/**
	 * Validates type, CPF, CNPJ and value first, then reports only the first invalid one in that
	 * order. For example, with both CPF and value invalid, just the CPF message appears, the CPF
	 * editor gets focus and the dialog stays open.
	 */
	void acaoBotaoOk(ActionEvent evt) {
		campoTipoBeneficiario.getInformacao().validar();
		campoCpfBeneficiario.getInformacao().validar();
		campoCnpjFonte.getInformacao().validar();
		campoValor.getInformacao().validar();
		// Each failure shows that field's most severe validation message, refocuses it and returns
		// without hiding the dialog.
		if (!campoTipoBeneficiario.getInformacao().isValido()) {
			JOptionPane.showMessageDialog(this,
					campoTipoBeneficiario.getInformacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao(),
					"Atenção", JOptionPane.INFORMATION_MESSAGE);
			campoTipoBeneficiario.getComponenteFoco().requestFocusInWindow();
			return;
		}
		if (!campoCpfBeneficiario.getInformacao().isValido()) {
			JOptionPane.showMessageDialog(this,
					campoCpfBeneficiario.getInformacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao(),
					"Atenção", JOptionPane.INFORMATION_MESSAGE);
			campoCpfBeneficiario.getComponenteFoco().requestFocusInWindow();
			return;
		}
		if (!campoCnpjFonte.getInformacao().isValido()) {
			JOptionPane.showMessageDialog(this,
					campoCnpjFonte.getInformacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao(),
					"Atenção", JOptionPane.INFORMATION_MESSAGE);
			campoCnpjFonte.getComponenteFoco().requestFocusInWindow();
			return;
		}
		if (!campoValor.getInformacao().isValido()) {
			JOptionPane.showMessageDialog(this,
					campoValor.getInformacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao(),
					"Atenção", JOptionPane.INFORMATION_MESSAGE);
			campoValor.getComponenteFoco().requestFocusInWindow();
			return;
		}
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
		// Runs after the dialog is hidden. The item joins the collection only when novo is false
		// and the value is not empty, so a new item left without a value is not added.
		if (!novo && !item.getValor().isVazio()) {
			colecao.itens().add(item);
		}
	}

	/**
	 * Writes the five recorded texts back only when novo is true. When novo is false the item
	 * keeps whatever the editors left in it, and it is not added to the collection here.
	 */
	void acaoBotaoCancelar(ActionEvent evt) {
		if (novo) {
			item.getNomeFonte().setConteudo(nomeFonteOriginal);
			item.getValor().setConteudo(valorOriginal);
			item.getCpfBeneficiario().setConteudo(cpfOriginal);
			item.getCnpjEmpresa().setConteudo(cnpjOriginal);
			item.getTipoBeneficiario().setConteudo(tipoOriginal);
		}
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
	}

}
