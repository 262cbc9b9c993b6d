/*
 * Shows a Swing panel where the user enters the bank, agency, account number and check digit (DV)
 * for crediting an income tax refund. The panel is meant to sit inside a JDialog. The constructor
 * builds and lays out the widgets and binds each entry field to the matching property of the
 * declaration's CalculoImposto. It also shows the refund amount and effective rate, and attaches
 * listeners to the bank code and the agency field. atualizarLimiteDv and atualizarAvisoConta fit
 * the DV length, account mask and account warning to the chosen bank, and both run once at the end
 * of the constructor. Ok sets valorAcao to 1 and calls each field's setaCampo/setarCampo before
 * hiding the dialog, while Cancel only hides it.
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.Conectividade;
import classes.Mensagens;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Box.Filler;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditMascara;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCodigo;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.PainelAvisoConta;
import serpro.ppgd.irpf.resumo.CalculoImposto;
import serpro.ppgd.negocio.Codigo;

/**
 * A panel, not a window: the Ok and Cancel handlers cast the Swing root to JDialog, so it must be
 * placed in one.
 */
public class PainelDadosRestituicao extends JPanel {
	/**
	 * Serial gerado automaticamente
	 */
	private static final long serialVersionUID = 1L;
	
	/*
	 * -1: nenhuma ação confirmada; 1: botão Ok pressionado
	 */  
	
	public int valorAcao = -1;	
	
	/**
	 * Assigned in the constructor before atualizarAvisoConta is first called, since that method
	 * dereferences it to read the refund amount.
	 */
	DeclaracaoIRPF declaracao = null;
		
	private JButton botaoAjuda;
	private JButton botaoCancelar;
	private JButton botaoOk;
	/**
	 * Package-private, unlike most widgets here, so classes in the same package can reach the four
	 * entry fields.
	 */
	JEditMascara campoAgencia;
	JAutoCompleteEditCodigo campoBanco;	
	JEditAlfa campoDv;
	JEditMascara campoConta;
	
	private Filler espacoBotoesTopo;
	private Filler espacoBotoesFim;
	
	private Filler espacoAjudaTopo;
	private Filler espacoAjudaFim;
	private JLabel labelInstrucao;
	private JLabel labelBanco;
	private JLabel labelAjudaAgencia;
	private JLabel labelAgencia;
	private JLabel labelConta;
	private JLabel labelAjudaConta;
	private JLabel labelDv;
	private JPanel painelRodape;
	private JPanel painelBotoes;
	private JPanel painelTextosAjuda;
	private JPanel painelCentral;
	private JLabel labelAliquota;
	private JLabel labelImposto;	
	
	/**
	 * Sets how many characters the DV field accepts for a given unformatted bank code. Banks in
	 * CalculoImposto.getBancosDebito() allow one character and all others allow two.
	 */
	void atualizarLimiteDv(String codigoBanco) {		
		// Read before the limit changes, so a value typed under the old two-character limit can
		// still be cut down below.
		final String conteudo = campoDv.getConteudo().toString();
		if (CalculoImposto.getBancosDebito().contains(codigoBanco)) {
			campoDv.setMaxChars(1);
			// Trimming first means a space-padded single digit is left alone, while a value such
			// as "12" becomes "1".
			if (conteudo != null && conteudo.trim().length() > 1) {				
				campoDv.setConteudo(conteudo.substring(0, 1));
			}
		} else {			
			// Widening from one to two characters can't make the current value too long, so no
			// truncation is needed here.
			campoDv.setMaxChars(2);		
		}		
	}
	

	/**
	 * Runs only when there is a refund (amount above 0,00) and the bank is in the debit bank list.
	 * Otherwise the warning is hidden and the account mask goes back to the 13-position default.
	 */
	void atualizarAvisoConta(Codigo codigo) {		
		// Compares against the text "0,00", so a zero or negative refund gives false and leads to
		// the else branch.
		boolean restituicao = declaracao.getResumo().getCalculoImposto().getImpostoRestituir().comparacao(">", "0,00"); 
		// The unformatted code is used both for the list lookup and for the literal comparisons
		// below, so "070" must keep its leading zero.
		String codigoBanco = codigo.naoFormatado();
		if (restituicao && CalculoImposto.getBancosDebito().contains(codigoBanco)) {
			try {					
				// This value feeds both the generic message and the mask length, so it must be
				// numeric text for parseInt below to succeed.
				String conteudoAtual = codigo.getConteudoAtual(3);
				avisoConta.setVisible(true);
				// Banks 104, 399 and 070 get fixed messages; any other debit-list bank gets the
				// generic message with the value from getConteudoAtual(3) as its second argument.
				if ("104".equals(codigoBanco)) {
					avisoConta.definirMensagem(Mensagens.obterMensagem("msg_informacao_conta_caixa", new String[] { "crédito"}));
				} else if ("399".equals(codigoBanco)) {
					avisoConta.definirMensagem(Mensagens.obterMensagem("msg_informacao_conta_hsbc", new String[] { "crédito"}));
				} else if ("070".equals(codigoBanco)) {
					avisoConta.definirMensagem(Mensagens.obterMensagem("msg_informacao_conta_caixa_brb", new String[] { "crédito"}));
				} else {
					avisoConta.definirMensagem(Mensagens.obterMensagem("msg_informacao_digitos_conta", new String[] { "crédito", conteudoAtual }));
				}
				// The mask is built from "*" and the parsed count; for example, a value of "10"
				// parses to 10 and gives a mask sized from 10.
				campoConta.setMascara(Conectividade.repetir("*", Integer.parseInt(conteudoAtual)));
			} catch (Exception e) {
				avisoConta.setVisible(false);
				campoConta.setMascara("*************");
			}
		} else {
			avisoConta.setVisible(false);
			campoConta.setMascara("*************");
		}
	}
	
	/**
	 * Created in the constructor, before the layout that places it next to the account label and
	 * before atualizarAvisoConta changes its message and visibility.
	 */
	PainelAvisoConta avisoConta;
	
	/**
	 * Creates new form PainelDadosRestituicao
	 */
	public PainelDadosRestituicao(DeclaracaoIRPF declaracao) {
		
		this.labelInstrucao = new JLabel();
		this.labelBanco = new JLabel();
		this.labelAgencia = new JLabel();
		this.labelConta = new JLabel();
		this.labelDv = new JLabel();
		this.campoDv = new JEditAlfa();		
		this.campoAgencia = new JEditMascara();
		this.campoConta = new JEditMascara();
		this.campoBanco = new JAutoCompleteEditCodigo();
		// Starts with the bank 104 message; atualizarAvisoConta replaces the message or hides the
		// panel at the end of the constructor.
		this.avisoConta = new PainelAvisoConta(Mensagens.obterMensagem("msg_informacao_conta_caixa", new String[] { "crédito"}));
		this.painelRodape = new JPanel();
		// A zero-minimum filler with maximum width 32767 acts as horizontal glue; pairs of these
		// around painelBotoes and painelTextosAjuda centre those panels in their LINE_AXIS
		// BoxLayouts.
		this.espacoBotoesTopo = new Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
		this.painelBotoes = new JPanel();
		this.botaoOk = new JButton();
		this.botaoCancelar = new JButton();
		this.botaoAjuda = new JButton();
		this.espacoBotoesFim = new Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
		this.painelCentral = new JPanel();
		this.espacoAjudaTopo = new Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
		this.painelTextosAjuda = new JPanel();
		this.labelAjudaAgencia = new JLabel();
		this.labelAjudaConta = new JLabel();
		this.espacoAjudaFim = new Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
		this.labelImposto = new JLabel();
		this.labelAliquota = new JLabel();

		setBackground(new Color(241, 245, 249));

		labelInstrucao.setText("<HTML>Informe o código do banco (3 algarismos)</HTML>");
		labelInstrucao.setVerticalAlignment(SwingConstants.BOTTOM);

		labelBanco.setHorizontalAlignment(SwingConstants.LEFT);
		labelBanco.setText("<HTML>Banco</HTML>");

		labelAgencia.setHorizontalAlignment(SwingConstants.LEFT);
		labelAgencia.setText("<HTML>Agência (sem DV)</HTML>");

		labelConta.setHorizontalAlignment(SwingConstants.LEFT);
		labelConta.setText("<HTML>Nº da conta</HTML>");

		labelDv.setHorizontalAlignment(SwingConstants.LEFT);
		labelDv.setText("<HTML>DV</HTML>");

		// Two is the wider limit; atualizarLimiteDv lowers it to one for debit-list banks.
		campoDv.setMaxChars(2);
		// Agency and account accept only digits and spaces. The agency mask has 4 positions and
		// the account mask 13, and atualizarAvisoConta restores the same 13-position literal.
		campoAgencia.setCaracteresValidos("0123456789 ");
		campoAgencia.setMascara("****");
		campoConta.setCaracteresValidos("0123456789 ");
		campoConta.setMascara("*************");

		painelRodape.setOpaque(false);
		painelRodape.setLayout(new BoxLayout(painelRodape, BoxLayout.LINE_AXIS));
		painelRodape.add(espacoBotoesTopo);

		painelBotoes.setBackground(new Color(241, 245, 249));

		botaoOk.setMnemonic('o');
		botaoOk.setText("Ok");
		// The listener is given this panel; the Ok handling itself is in botaoOkActionPerformed.
		botaoOk.addActionListener(new OuvinteOkRestituicao(this));

		botaoCancelar.setMnemonic('c');
		botaoCancelar.setText("Cancelar");
		botaoCancelar.addActionListener(new OuvinteCancelarRestituicao(this));

		botaoAjuda.setMnemonic('a');
		// No action listener is added; the button only receives a help ID near the end of the
		// constructor.
		botaoAjuda.setText("Ajuda");

		GroupLayout painelBotoesLayout = new GroupLayout(painelBotoes);
		painelBotoes.setLayout(painelBotoesLayout);
		painelBotoesLayout.setHorizontalGroup(painelBotoesLayout.createParallelGroup(GroupLayout.LEADING)
				.add(painelBotoesLayout.createSequentialGroup().addContainerGap().add(botaoOk, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED).add(botaoCancelar).addPreferredGap(LayoutStyle.RELATED).add(botaoAjuda).addContainerGap()));

		// Gives the three buttons one shared width, so Cancel and Ajuda match Ok's fixed preferred
		// width of 82 unless their text needs more.
		painelBotoesLayout.linkSize(new Component[] { botaoAjuda, botaoCancelar, botaoOk }, GroupLayout.HORIZONTAL);

		painelBotoesLayout.setVerticalGroup(painelBotoesLayout.createParallelGroup(GroupLayout.LEADING)
				.add(painelBotoesLayout.createSequentialGroup().addContainerGap().add(painelBotoesLayout.createParallelGroup(GroupLayout.BASELINE)
						.add(botaoOk).add(botaoCancelar).add(botaoAjuda)).addContainerGap(GroupLayout.DEFAULT_SIZE, 32767)));

		painelBotoesLayout.linkSize(new Component[] { botaoAjuda, botaoCancelar, botaoOk }, GroupLayout.VERTICAL);

		painelRodape.add(painelBotoes);
		painelRodape.add(espacoBotoesFim);

		painelCentral.setOpaque(false);
		painelCentral.setLayout(new BoxLayout(painelCentral, BoxLayout.LINE_AXIS));
		painelCentral.add(espacoAjudaTopo);

		painelTextosAjuda.setOpaque(false);

		labelAjudaAgencia.setHorizontalAlignment(SwingConstants.LEFT);
		labelAjudaAgencia.setText("<HTML><P>Informe o código da agência onde deseja receber sua restituição, SEM o dígito verificador, caso este exista.</P>"
						+ "<P><br><b>Exemplo:</b><br>1234-5, sendo 1234 o código da agência e 5 o dígito verificador.</P>"
						+ "<P>Neste caso, informe, no campo da agência 1234 e não inclua o dígito verificador.</P></HTML>");

		labelAjudaConta.setHorizontalAlignment(SwingConstants.LEFT);
		labelAjudaConta
				.setText("<HTML>Para autorizar o crédito automático na conta bancária, informe o nº da conta para crédito, inclusive o DV, se houver<BR> "
						+ "<br><b>Exemplo:</b><br>5678-9, sendo 5678 o número da conta e 9 o dígito verificador. Neste caso, informe no campo "
						+ "Nº da conta  5678 e, no campo DV, 9.</HTML>");

		GroupLayout painelTextosAjudaLayout = new GroupLayout(painelTextosAjuda);
		painelTextosAjuda.setLayout(painelTextosAjudaLayout);
		painelTextosAjudaLayout
				.setHorizontalGroup(painelTextosAjudaLayout.createParallelGroup(GroupLayout.LEADING)
						.add(GroupLayout.TRAILING,
								painelTextosAjudaLayout
										.createSequentialGroup()
										.addContainerGap(54, Short.MAX_VALUE)
										.add(painelTextosAjudaLayout
												.createParallelGroup(GroupLayout.LEADING)
												.add(labelAjudaAgencia, GroupLayout.PREFERRED_SIZE, 447, GroupLayout.PREFERRED_SIZE)
												.add(labelAjudaConta, GroupLayout.PREFERRED_SIZE, 486, GroupLayout.PREFERRED_SIZE))
										.add(39, 39, 39)));
		painelTextosAjudaLayout.setVerticalGroup(painelTextosAjudaLayout.createParallelGroup(GroupLayout.LEADING)
				.add(painelTextosAjudaLayout.createSequentialGroup()
						.add(labelAjudaAgencia, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED)
						.add(labelAjudaConta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
		painelCentral.add(painelTextosAjuda);
		painelCentral.add(espacoAjudaFim);

		labelImposto.setHorizontalAlignment(SwingConstants.LEFT);		
		// This text is replaced at 335 with the declaration's formatted refund, as is the rate
		// text at 336.
		labelImposto.setText("Imposto a Restituir:  R$ 99.999.999.999,99");

		labelAliquota.setHorizontalAlignment(SwingConstants.LEFT);
		labelAliquota.setText("Alíquota Efetiva:  100,00 %");

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.addContainerGap()
						.add(layout.createParallelGroup(GroupLayout.LEADING)
								.add(GroupLayout.TRAILING, labelInstrucao)
								.add(GroupLayout.TRAILING,
										layout.createSequentialGroup()
												.add(layout.createParallelGroup(GroupLayout.TRAILING)
														.add(GroupLayout.LEADING, painelRodape, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.add(GroupLayout.LEADING, painelCentral, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.add(layout.createSequentialGroup()
																.add(layout.createParallelGroup(GroupLayout.LEADING)
																		.add(labelAgencia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																		.add(layout.createSequentialGroup()
																				.add(labelConta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																				.addPreferredGap(LayoutStyle.RELATED)
																				.add(avisoConta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																		.add(labelBanco, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																.addPreferredGap(LayoutStyle.RELATED)
																.add(layout.createParallelGroup(GroupLayout.LEADING)
																		.add(campoAgencia, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
																		.add(layout.createSequentialGroup()
																				.add(campoConta, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE)
																				.addPreferredGap(LayoutStyle.RELATED)
																				.add(labelDv, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																				.addPreferredGap(LayoutStyle.RELATED)
																				.add(campoDv, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))
																		.add(campoBanco, GroupLayout.PREFERRED_SIZE, 450, GroupLayout.PREFERRED_SIZE))
																.add(0, 0, Short.MAX_VALUE))).addContainerGap())
								.add(layout.createSequentialGroup()
								        .add(labelImposto)
								        .add(36, 36, 36)
								        .add(labelAliquota)
								        .add(0, 0, Short.MAX_VALUE)))));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.add(layout.createParallelGroup(GroupLayout.BASELINE)
								.add(labelImposto, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
								.add(labelAliquota, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)						
						.add(labelInstrucao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.UNRELATED).add(layout.createParallelGroup(GroupLayout.LEADING, false).add(labelBanco)
								.add(campoBanco, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.BASELINE).add(labelAgencia, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
								.add(campoAgencia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING)						 
								.add(avisoConta, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
								.add(labelConta, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
							    .add(layout.createParallelGroup(GroupLayout.BASELINE)
			                       	    .add(campoConta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			                       	    .add(labelDv, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
			                       	    .add(campoDv, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))            
							.add(18, 18, 18)
						.add(painelCentral, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.UNRELATED)						
						.add(painelRodape, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));
		
		// Accessible names for the DV, agency and account fields, which carry no text of their
		// own.
		campoDv.getAccessibleContext().setAccessibleName("Dígito verificador");
        campoAgencia.getAccessibleContext().setAccessibleName("Código da agência sem dígito verificador");
        campoConta.getAccessibleContext().setAccessibleName("Número da conta");

		PlataformaPPGD.getPlataforma().setHelpID(this, "Fichas da Declaração/Resumo da Declaração/Informações Bancárias");
		PlataformaPPGD.getPlataforma().setHelpID(botaoAjuda, "Fichas da Declaração/Resumo da Declaração/Informações Bancárias");


		// Must precede the calls to atualizarAvisoConta below, which would otherwise read a null
		// declaration.
		this.declaracao = declaracao;

        final Codigo banco = declaracao.getResumo().getCalculoImposto().getBanco();
		
		// Each field is bound to the matching CalculoImposto property: bank, agency, credit
		// account and its DV.
		campoBanco.setInformacao(this.declaracao.getResumo().getCalculoImposto().getBanco());		
		campoAgencia.setInformacao(this.declaracao.getResumo().getCalculoImposto().getAgencia());
		campoConta.setInformacao(this.declaracao.getResumo().getCalculoImposto().getContaCredito());		
		campoDv.setInformacao(this.declaracao.getResumo().getCalculoImposto().getDvContaCredito());
		
		labelImposto.setText("<html><b>Imposto a Restituir:</b>  R$ " + declaracao.getResumo().getCalculoImposto().getImpostoRestituir().formatado() + "</html>");
		labelAliquota.setText("<html><b>Alíquota Efetiva:</b>  " + declaracao.getResumo().getCalculoImposto().getAliquotaEfetiva().formatado() + "%</html>");
		
		// With only a plain Tab in the set, the buttons' forward traversal keys are replaced by
		// Tab alone.
		Set<KeyStroke> set = new HashSet<KeyStroke>();
		
        set.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
                
        botaoOk.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
        botaoCancelar.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
        botaoAjuda.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
		
		// The listener is attached to the agency field's inner focus component and is given the
		// bank code object.
		campoAgencia.getComponenteFoco().addFocusListener(new OuvinteFocoAgenciaRestituicao(this, banco));
		// Registers an observer on the bank code, given this panel and the code, so later changes
		// to the bank code can reach the panel.
		banco.addObservador(new OuvinteAlteracaoBancoRestituicao(this, banco));
		// This is a first guess at visibility from the formatted code only. atualizarAvisoConta
		// overrides it right after.
		avisoConta.setVisible(banco.formatado().equals("104"));
		// Both updates use the bank code that is already stored, so a reopened dialog starts in
		// the right state for that bank.
		atualizarLimiteDv(banco.naoFormatado());
		atualizarAvisoConta(banco);
		
	}

	/**
	 * Sets valorAcao before the fields are pushed and the dialog hidden, so code checking it after
	 * the dialog closes sees 1. The dialog is hidden, not disposed.
	 */
	void botaoOkActionPerformed(ActionEvent evt) {
		valorAcao = 1;
		campoBanco.setaCampo();
		campoAgencia.setarCampo();
		campoConta.setarCampo();
		campoDv.setarCampo();
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
	}

	/**
	 * Leaves valorAcao unchanged and calls none of the fields' set methods.
	 */
	void botaoCancelarActionPerformed(ActionEvent evt) {
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
	}
}
