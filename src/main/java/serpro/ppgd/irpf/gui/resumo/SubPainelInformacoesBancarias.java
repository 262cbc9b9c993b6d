/*
 * Builds the bank-details form (bank, agency, account and DV), bound to the current declaration's
 * CalculoImposto, and keeps it consistent with the chosen bank. The constructor binds and lays out
 * the fields, loads their values, and registers BancoMudancaObservador on the bank code. That
 * observer later runs ajustaDigitosDv and atualizaMascaraConta, the same pair the constructor runs
 * once at the end. ContaCaixaFocusListener on the agency field adds an alert when the user leaves
 * the bank field.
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
import javax.swing.border.TitledBorder;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditMascara;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCodigo;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.PainelAvisoConta;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.resumo.CalculoImposto;
import serpro.ppgd.negocio.Codigo;

public class SubPainelInformacoesBancarias extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	private JEditMascara campoAgencia;

	private JEditMascara campoConta;

	private JEditAlfa campoDv;

	private JLabel labelAgencia;

	private JLabel labelBanco;

	private JLabel labelConta;

	private JLabel labelDv;

	/**
	 * Package-private, like campoBanco, because BancoMudancaObservador toggles this warning and
	 * reads the bank code, and ContaCaixaFocusListener reads campoBanco.
	 */
	PainelAvisoConta avisoConta;
	JAutoCompleteEditCodigo campoBanco;
    private JPanel painelInformacoes;

	public SubPainelInformacoesBancarias() {
		painelInformacoes = new JPanel();
		labelBanco = new JLabel();
		labelAgencia = new JLabel();
		campoAgencia = new JEditMascara();
		labelConta = new JLabel();
		campoConta = new JEditMascara();
		labelDv = new JLabel();
		campoDv = new JEditAlfa();
		// Starts with the credit-account message for bank 104; atualizaMascaraConta replaces the
		// text when another bank from the debit list is chosen.
		avisoConta = new PainelAvisoConta(Mensagens.getMensagem("msg_informacao_conta_caixa", new String[] { "crédito" }));
		campoBanco = new JAutoCompleteEditCodigo();

		setBackground(new Color(255, 255, 255));

		painelInformacoes.setBackground(new Color(255, 255, 255));
		painelInformacoes.setBorder(BorderFactory.createTitledBorder(null, "Informações bancárias", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, FontesUtil.FONTE_TITULO_NORMAL, new java.awt.Color(0, 74, 106)));
		labelBanco.setFont(FontesUtil.FONTE_NORMAL);
		labelBanco.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelBanco.setLabelFor(campoBanco);
		labelBanco.setText("Banco");

		labelAgencia.setFont(FontesUtil.FONTE_NORMAL);
		labelAgencia.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelAgencia.setLabelFor(campoAgencia);
		labelAgencia.setText("Agência (sem DV)");

		// Each setInformacaoAssociada names the CalculoImposto path the field edits; the agency
		// accepts digits and spaces under a four-position mask.
		campoAgencia.setInformacaoAssociada("resumo.calculoImposto.agencia");
		campoAgencia.setCaracteresValidos("0123456789 ");
		campoAgencia.setMascara("****");

		labelConta.setFont(FontesUtil.FONTE_NORMAL);
		labelConta.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelConta.setLabelFor(campoConta);
		labelConta.setText("Conta para crédito");

		// The account keeps this wide default mask until atualizaMascaraConta narrows it for a
		// bank in the debit list.
		campoConta.setInformacaoAssociada("resumo.calculoImposto.contaCredito");
		campoConta.setCaracteresValidos("0123456789 ");
		campoConta.setMascara("*************");

		labelDv.setFont(FontesUtil.FONTE_NORMAL);
		labelDv.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelDv.setLabelFor(campoDv);
		labelDv.setText("DV");

		campoDv.setInformacaoAssociada("resumo.calculoImposto.dvContaCredito");
		// Two DV characters is the default; ajustaDigitosDv lowers it to one for banks in the
		// debit list and raises it back to two otherwise.
		campoDv.setMaxChars(2);
		((JTextField) campoDv.getComponenteEditor()).setHorizontalAlignment(JTextField.CENTER);

		campoBanco.setInformacaoAssociada("resumo.calculoImposto.banco");
		campoBanco.setToolTipText("Informe o código do banco ou parte do nome para pesquisa; ou selecione o banco utilizando a seta à direita.");

		GroupLayout painelInformacoesLayout = new GroupLayout(painelInformacoes);
		painelInformacoes.setLayout(painelInformacoesLayout);
		// Horizontally, the labels form one column and the fields another. The account field,
		// warning panel, DV label and DV field share one row, the bank field is fixed at 238
		// pixels and the DV field at 69.
		painelInformacoesLayout.setHorizontalGroup(painelInformacoesLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(painelInformacoesLayout.createSequentialGroup().addContainerGap().addGroup(painelInformacoesLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(labelBanco).addComponent(labelConta).addComponent(labelAgencia)).addGap(37, 37, 37).addGroup(painelInformacoesLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(campoAgencia, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE).addGroup(painelInformacoesLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(campoBanco, GroupLayout.PREFERRED_SIZE, 238, GroupLayout.PREFERRED_SIZE).addGroup(painelInformacoesLayout.createSequentialGroup().addComponent(campoConta, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(avisoConta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(labelDv).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(campoDv, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		painelInformacoesLayout.setVerticalGroup(painelInformacoesLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(painelInformacoesLayout.createSequentialGroup().addContainerGap().addGroup(painelInformacoesLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(painelInformacoesLayout.createSequentialGroup().addGap(8, 8, 8).addComponent(labelBanco)).addComponent(campoBanco, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(painelInformacoesLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(labelAgencia).addComponent(campoAgencia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(painelInformacoesLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(painelInformacoesLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(labelConta).addComponent(campoConta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGroup(painelInformacoesLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(labelDv).addComponent(campoDv, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(avisoConta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		painelInformacoesLayout.linkSize(SwingConstants.VERTICAL, new Component[] { campoAgencia, labelAgencia });
		painelInformacoesLayout.linkSize(SwingConstants.VERTICAL, new Component[] { campoConta, campoDv, labelConta, labelDv });

		campoAgencia.getAccessibleContext().setAccessibleName("Agência (sem dígito verificador)");

		campoConta.getAccessibleContext().setAccessibleName("Conta para crédito");

		campoDv.getAccessibleContext().setAccessibleName("");

		campoBanco.getAccessibleContext().setAccessibleName("Banco");

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(painelInformacoes, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(painelInformacoes, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));

		// Values are loaded from the current declaration when the panel is built, so the fields
		// show that declaration's CalculoImposto.
		final Codigo c = AppWindowController.getDeclaracaoAtual().getResumo().getCalculoImposto().getBanco();
		CalculoImposto calculo = AppWindowController.getDeclaracaoAtual().getResumo().getCalculoImposto();
		campoBanco.setInformacao(c);
		campoAgencia.setInformacao(calculo.getAgencia());
		campoConta.setInformacao(calculo.getContaCredito());
		campoDv.setInformacao(calculo.getDvContaCredito());

		// The listener goes on the agency's focus component, so its focusGained fires when the
		// user moves from the bank editor into the agency field.
		campoAgencia.getComponenteFoco().addFocusListener(new ContaCaixaFocusListener(this));

		// Registering on the Codigo itself makes each later bank change rerun the warning, DV and
		// mask updates through BancoMudancaObservador.
		c.addObservador(new BancoMudancaObservador(this, c));

		// Sets the initial warning state, visible only for bank 104; atualizaMascaraConta on the
		// next line may still show it for another bank in the debit list when there is a refund.
		avisoConta.setVisible(campoBanco.getInformacao().naoFormatado().toString().equals("104"));
		atualizaMascaraConta(c);
		// Running these at startup applies the same DV limit and mask that an observer
		// notification would, so a saved bank opens already formatted.
		ajustaDigitosDv(c.naoFormatado());
	}

	/**
	 * Sets the DV length from the bank code. A code in CalculoImposto.getBancosDebito allows one
	 * character and cuts a longer saved value to its first character, so "12" becomes "1"; any
	 * other code allows two.
	 */
	final void ajustaDigitosDv(String bancoAtual) {
		String conteudo = campoDv.getConteudo().toString();
		if (CalculoImposto.getBancosDebito().contains(bancoAtual)) {
			campoDv.setMaxChars(1);
			if (conteudo != null && conteudo.trim().length() > 1) {
				String bravo = conteudo.substring(0, 1);
				campoDv.setConteudo(bravo);
			}
		} else {
			campoDv.setMaxChars(2);
		}
	}

	/**
	 * Changes something only when the declaration has a refund above 0,00 and the bank is in the
	 * debit list; otherwise the current mask and warning visibility stay as they are.
	 */
	private void atualizaMascaraConta(Codigo c) {
		boolean temRestituicao = AppWindowController.getDeclaracaoAtual().getResumo().getCalculoImposto().getImpostoRestituir().comparacao(">", "0,00");
		String valor = c.naoFormatado();
		if (temRestituicao && CalculoImposto.getBancosDebito().contains(valor)) {
			try {
				// digitosConta drives both the message and the mask length. A parse failure, or
				// any exception in this block, goes to the catch.
				String digitosConta = c.getConteudoAtual(3);
				avisoConta.setVisible(true);
				// Banks 104, 399 and 070 each have their own message key. Any other bank in the
				// debit list gets the generic digit-count message, with digitosConta as its second
				// argument.
				if ("104".equals(valor)) {
					avisoConta.setMensagem(Mensagens.getMensagem("msg_informacao_conta_caixa", new String[] { "crédito" }));
				} else if ("399".equals(valor)) {
					// HSBC
					avisoConta.setMensagem(Mensagens.getMensagem("msg_informacao_conta_hsbc", new String[] { "crédito" }));
				} else if ("070".equals(valor)) {
					avisoConta.setMensagem(Mensagens.getMensagem("msg_informacao_conta_caixa_brb", new String[] { "crédito" }));
				} else {
					avisoConta.setMensagem(Mensagens.getMensagem("msg_informacao_digitos_conta", new String[] { "crédito" ,  digitosConta }));
				}
				// The mask comes from Conectividade.repete with "*" and the parsed count; for
				// example, digitosConta "10" gives a count of 10.
				campoConta.setMascara(Conectividade.repete("*", Integer.parseInt(digitosConta)));
			} catch (Exception e1) {
				// On failure the warning is hidden and the account field falls back to the
				// constructor's default mask.
				avisoConta.setVisible(false);
				campoConta.setMascara("*************");
			}
		}
	}

	/**
	 * Static bridge that lets BancoMudancaObservador, outside this class, call the private
	 * atualizaMascaraConta.
	 */
	static void atualizaMascaraConta(SubPainelInformacoesBancarias painel, Codigo c) {
		painel.atualizaMascaraConta(c);
	}
}
