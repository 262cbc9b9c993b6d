/*
 * Builds the summary's bank information tab, a bordered panel with a bank code autocomplete and
 * branch, account and check digit fields, all bound to the tax calculation of the declaration that
 * is current when the panel is built. The constructor creates and styles the components, lays them
 * out with two nested GroupLayouts, binds the fields, attaches a focus listener to the branch
 * field and an observer to the bank code, and then runs atualizarAvisoConta once. Each later bank
 * change reaches atualizarAvisoConta through the static bridge, which shows or hides the account
 * notice and resizes the account mask.
 */
package serpro.ppgd.irpf.gui.resumo;

import classes.Conectividade;
import classes.Mensagens;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditMascara;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCodigo;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelAvisoConta;
import serpro.ppgd.irpf.resumo.CalculoImposto;
import serpro.ppgd.negocio.Codigo;

/**
 * Este é o Painel da aba "Informações Bancárias".
 */
public class PainelAbaInformacoesBancarias extends PainelAbaAb {

	private static final long serialVersionUID = 1L;

	// #########################################################################################
	// Declaração dos campos
	// #########################################################################################

	JAutoCompleteEditCodigo campoBanco;

	private JEditMascara campoAgencia;

	/**
	 * Its mask is not fixed: atualizarAvisoConta switches it between the default wide mask and one
	 * sized to the selected bank's digit count.
	 */
	private JEditMascara campoConta;

	private JEditAlfa campoDv;

	private JLabel rotuloAgencia;

	private JLabel rotuloBanco;

	private JLabel rotuloConta;

	private JLabel rotuloDv;

	/**
	 * Placed beside the account label. Only atualizarAvisoConta sets its visibility and text, so
	 * the message given in the constructor is just a starting value.
	 */
	PainelAvisoConta avisoConta;

	private JPanel painelCampos;

	// FIM Declaração dos campos

	public PainelAbaInformacoesBancarias(Navegador navegador) {
		super(navegador);

		painelCampos = new JPanel();

		rotuloBanco = new JLabel();
		campoBanco = new JAutoCompleteEditCodigo();

		rotuloAgencia = new JLabel();
		campoAgencia = new JEditMascara();

		rotuloConta = new JLabel();
		campoConta = new JEditMascara();
		rotuloDv = new JLabel();
		campoDv = new JEditAlfa();

		// The initial message is overwritten or the notice hidden by the atualizarAvisoConta call
		// at the end of the constructor.
		avisoConta = new PainelAvisoConta(Mensagens.getMensagem("msg_informacao_conta_caixa", new String[] { "débito" }));

		setBackground(new Color(255, 255, 255));

		painelCampos.setBackground(new Color(255, 255, 255));
		painelCampos.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

		rotuloBanco.setFont(FontesUtil.FONTE_NORMAL);
		rotuloBanco.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		rotuloBanco.setLabelFor(campoBanco);
		rotuloBanco.setText("Banco");

		// The path string ties the field to the model property; the actual objects are attached
		// later with setInformacao.
		campoBanco.setInformacaoAssociada("resumo.calculoImposto.banco");
		campoBanco.setToolTipText("Informe o código do banco ou parte do nome para pesquisa; ou selecione o banco utilizando a seta à direita.");

		rotuloAgencia.setFont(FontesUtil.FONTE_NORMAL);
		rotuloAgencia.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		rotuloAgencia.setLabelFor(campoAgencia);
		rotuloAgencia.setText("Agência (sem DV)");

		campoAgencia.setInformacaoAssociada("resumo.calculoImposto.agencia");
		// Only digits and spaces are accepted, and the mask limits the branch to four positions.
		campoAgencia.setCaracteresValidos("0123456789 ");
		campoAgencia.setMascara("****");

		rotuloConta.setFont(FontesUtil.FONTE_NORMAL);
		rotuloConta.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		rotuloConta.setLabelFor(campoConta);
		rotuloConta.setText("Conta para débito");

		// Bound to the contaCredito property even though the label shows the debit account text.
		campoConta.setInformacaoAssociada("resumo.calculoImposto.contaCredito");
		campoConta.setCaracteresValidos("0123456789 ");

		// This default mask is the same one atualizarAvisoConta restores whenever the notice does
		// not apply.
		campoConta.setMascara("*************");

		rotuloDv.setFont(FontesUtil.FONTE_NORMAL);
		rotuloDv.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		rotuloDv.setLabelFor(campoDv);
		rotuloDv.setText("DV");

		campoDv.setInformacaoAssociada("resumo.calculoImposto.dvContaCredito");
		((JTextField) campoDv.getComponenteEditor()).setHorizontalAlignment(JTextField.CENTER);

		GroupLayout layout = new GroupLayout(painelCampos);
		painelCampos.setLayout(layout);
		// Labels form the left column and fields the right. A gap of at least 26 stretches between
		// the columns. Widths are fixed: bank 234, branch and account 111, and DV 64.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(rotuloBanco).addComponent(rotuloAgencia).addGroup(
								layout.createSequentialGroup().addComponent(rotuloConta).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(
										avisoConta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addPreferredGap(
						LayoutStyle.ComponentPlacement.RELATED, 26, Short.MAX_VALUE).addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(campoAgencia, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE).addGroup(
								layout.createSequentialGroup().addComponent(campoConta, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE).addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED, 39, Short.MAX_VALUE).addComponent(rotuloDv).addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED).addComponent(campoDv, GroupLayout.PREFERRED_SIZE, 64,
										GroupLayout.PREFERRED_SIZE)).addComponent(campoBanco, GroupLayout.PREFERRED_SIZE, 234, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
		// Keeps the branch and account fields equally wide, so the two columns stay aligned.
		layout.linkSize(SwingConstants.HORIZONTAL, new Component[] { campoAgencia, campoConta });

		// One row per field. The account row is centre aligned so the DV field and the notice line
		// up with the account field.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(rotuloBanco).addComponent(campoBanco, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(rotuloAgencia).addComponent(campoAgencia,
								GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(rotuloConta).addComponent(campoConta,
								GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(rotuloDv).addComponent(campoDv,
								GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(avisoConta, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(-1, Short.MAX_VALUE)));
		// Each row's label and field share one height, so text baselines stay level.
		layout.linkSize(SwingConstants.VERTICAL, new Component[] { campoBanco, rotuloBanco });
		layout.linkSize(SwingConstants.VERTICAL, new Component[] { campoAgencia, rotuloAgencia });
		layout.linkSize(SwingConstants.VERTICAL, new Component[] { campoConta, campoDv, rotuloConta, rotuloDv });

		campoBanco.getAccessibleContext().setAccessibleName("Banco");
		campoAgencia.getAccessibleContext().setAccessibleName("Agência (sem DV)l");
		campoConta.getAccessibleContext().setAccessibleName("Conta para débito");
		campoDv.getAccessibleContext().setAccessibleName("");

		// The outer layout stretches painelCampos horizontally but keeps its preferred height,
		// leaving any extra vertical space below it.
		GroupLayout layout1 = new GroupLayout(PainelAbaInformacoesBancarias.this);
		PainelAbaInformacoesBancarias.this.setLayout(layout1);
		layout1.setHorizontalGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout1.createSequentialGroup().addContainerGap().addComponent(painelCampos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE).addContainerGap()));
		layout1.setVerticalGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout1.createSequentialGroup().addContainerGap().addComponent(painelCampos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// Both lookups read the same CalculoImposto of the current declaration. The panel stays
		// tied to that instance even if another declaration becomes current later.
		Codigo banco = AppWindowController.getDeclaracaoAtual().getResumo().getCalculoImposto().getBanco();
		CalculoImposto calculo = AppWindowController.getDeclaracaoAtual().getResumo().getCalculoImposto();
		campoBanco.setInformacao(banco);
		campoAgencia.setInformacao(calculo.getAgencia());
		campoConta.setInformacao(calculo.getContaCredito());
		campoDv.setInformacao(calculo.getDvContaCredito());

		// The listener goes on the branch field's focus component, not on the wrapper bean.
		campoAgencia.getComponenteFoco().addFocusListener(new InformacaoBancoFocusListener(this));
		// The observer receives this panel, so bank changes can call back into
		// atualizarAvisoConta.
		banco.addObservador(new BancoObservador(this, banco));

		// Run once here so the notice and mask match a bank already stored in the declaration.
		atualizarAvisoConta(banco);

		// The check digit is a single character.
		campoDv.setMaxChars(1);

	}

	/**
	 * Método que trata da classe de aviso sobre preenchimento de dados de conta
	 * 
	 * @param codigo
	 *            Código do banco selecionado para verificar a quantidade de
	 *            dígitos
	 */
	private void atualizarAvisoConta(Codigo codigo) {
		// Read fresh on each call, so a change in the refund value is picked up at the next bank
		// change. A value above 0,00 means there is a refund, and the notice is suppressed.
		boolean temImpostoRestituir = AppWindowController.getDeclaracaoAtual().getResumo().getCalculoImposto().getImpostoRestituir().comparacao(">", "0,00");
		// The unformatted code is what is compared with the debit bank list and with the literal
		// codes below.
		String bancoSelecionado = codigo.naoFormatado();

		// O aviso só se aplica quando há débito (sem imposto a restituir) em banco de débito
		if (temImpostoRestituir || !CalculoImposto.getBancosDebito().contains(bancoSelecionado)) {
			// The notice is hidden and the mask reset, so a wider or narrower mask left by a
			// previous bank does not remain.
			avisoConta.setVisible(false);
			campoConta.setMascara("*************");
			return;
		}

		// Any exception, from reading the code's entry or from parsing the digit count, falls back
		// to the hidden notice and the default mask.
		try {
			// The third column of the code's current entry holds the account digit count as text.
			String digitosStr = codigo.getConteudoAtual(3);

			avisoConta.setVisible(true);
			// Codes "104", "399" and "070" each get a dedicated message without the digit count.
			// The mask is still sized from digitsStr below.
			if ("104".equals(bancoSelecionado)) {
				avisoConta.setMensagem(Mensagens.getMensagem("msg_informacao_conta_caixa", new String[] { "débito" }));
			} else if ("399".equals(bancoSelecionado)) {
				avisoConta.setMensagem(Mensagens.getMensagem("msg_informacao_conta_hsbc", new String[] { "débito" }));
			} else if ("070".equals(bancoSelecionado)) {
				avisoConta.setMensagem(Mensagens.getMensagem("msg_informacao_conta_caixa_brb", new String[] { "débito" }));
			} else {
				// Other debit banks get the generic message with the digit count filled in, for
				// example "débito" and "10".
				avisoConta.setMensagem(Mensagens.getMensagem("msg_informacao_digitos_conta", new String[] { "débito", digitosStr }));
			}
			// The parse happens after the message is set. If the column is not numeric, the catch
			// hides the notice that was just shown.
			int digitos = Integer.parseInt(digitosStr);
			// The mask length follows the digit count, so a count of 10 limits the account to 10
			// positions.
			campoConta.setMascara(Conectividade.repetir("*", digitos));

		} catch (Exception e) {
			avisoConta.setVisible(false);
			campoConta.setMascara("*************");
		}
	}

	/** Ponte para o BancoObservador, que refaz o aviso e a máscara a cada troca de banco. */
	static void atualizarAvisoConta(PainelAbaInformacoesBancarias painel, Codigo codigo) {
		// Needed because the instance method is private and is called from outside this class.
		painel.atualizarAvisoConta(codigo);
	}

	/**
	 * Final, so subclasses cannot change the tab title.
	 */
	@Override
	public final String getTitulo() {
		return "Informações Bancárias";
	}
}
