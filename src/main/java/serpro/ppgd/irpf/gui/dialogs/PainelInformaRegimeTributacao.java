/*
 * Shows a fixed notice explaining that the program will compare both taxation regimes once the
 * declaration is filled in, with OK and Help buttons. The panel also serves as a WindowListener:
 * the constructor stores a declaration identifier, OK disposes of the root window, and when that
 * window reports it has closed, windowClosed opens the stored declaration asynchronously and
 * unregisters the panel. This only takes effect if the panel has been registered as a listener on
 * its own window. The root window must be a JanelaComponente, because both the OK handler and
 * windowClosed cast to it.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.componente.JanelaComponente;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;

public class PainelInformaRegimeTributacao extends JPanel implements WindowListener {
	private static final long serialVersionUID = 1L;
	/**
	 * Remains null until the constructor assigns it, and is later passed unchanged to the
	 * asynchronous open in windowClosed.
	 */
	private IdentificadorDeclaracao declaracao = null;
	
	private JButton botaoAjuda;
	private JButton botaoOk;
	private JLabel textoInstrucoes;
	private JLabel rotuloCabecalho;
    private JLabel rotuloTituloSecao;
    private JPanel painelBotoes;
    private JPanel painelTexto;

	public PainelInformaRegimeTributacao(IdentificadorDeclaracao id){
		
		rotuloCabecalho = new JLabel();
        rotuloTituloSecao = new JLabel();
        painelTexto = new JPanel();
        textoInstrucoes = new JLabel();
        painelBotoes = new JPanel();
        botaoOk = new JButton();
        botaoAjuda = new JButton();

        setBackground(new Color(241, 245, 249));

        rotuloCabecalho.setForeground(new Color(0, 0, 128));
        rotuloCabecalho.setText("<html><b></b></html>");

        rotuloTituloSecao.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        rotuloTituloSecao.setForeground(new Color(0, 74, 106));
        rotuloTituloSecao.setText("OPÇÃO PELA TRIBUTAÇÃO");

        painelTexto.setBackground(new Color(255, 255, 255));
        painelTexto.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        // The text is HTML so that the JLabel honours the explicit line breaks and bold text; the
        // percentage and amount in it are literal text and are not computed.
        textoInstrucoes.setText("<html><p>Preencha todas as fichas da declaração e, ao final, acesse o <br><b>quadro comparativo</b> onde o programa apresentará o cálculo do imposto para os dois tipos de tributação, utilizando: <br><br>- as deduções legais cabíveis; e<br> - o desconto simplificado de 20% dos rendimentos tributáveis, limitado a R$ 16.754,34.<br><br>Para acessar esse quadro, clique na lupa existente no canto inferior esquerdo.</p></html>");         

        painelBotoes.setBackground(new Color(255, 255, 255));

        botaoOk.setMnemonic('o');
        botaoOk.setText("OK");
        botaoOk.addActionListener(new RegimeTributacaoActionListener(this));

        botaoAjuda.setMnemonic('A');
        botaoAjuda.setText("Ajuda");

        GroupLayout gl_painelBotoes = new GroupLayout(painelBotoes);
        painelBotoes.setLayout(gl_painelBotoes);
        gl_painelBotoes.setHorizontalGroup(
            gl_painelBotoes.createParallelGroup(GroupLayout.LEADING)
            .add(gl_painelBotoes.createSequentialGroup()
                .add(46, 46, 46)
                .add(botaoOk, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(botaoAjuda)
                .addContainerGap(54, Short.MAX_VALUE))
        );
        gl_painelBotoes.linkSize(new java.awt.Component[] {botaoAjuda, botaoOk}, 1);
        gl_painelBotoes.setVerticalGroup(
            gl_painelBotoes.createParallelGroup(GroupLayout.LEADING)
            .add(gl_painelBotoes.createSequentialGroup()
                .addContainerGap()
                .add(gl_painelBotoes.createParallelGroup(GroupLayout.BASELINE)
                    .add(botaoAjuda)
                    .add(botaoOk))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        gl_painelBotoes.linkSize(new java.awt.Component[] {botaoAjuda, botaoOk}, 2);

        botaoOk.getAccessibleContext().setAccessibleName("Sim");       

        GroupLayout gl_painelTexto = new GroupLayout(painelTexto);
        painelTexto.setLayout(gl_painelTexto);
        gl_painelTexto.setHorizontalGroup(
            gl_painelTexto.createParallelGroup(GroupLayout.LEADING)
            .add(gl_painelTexto.createSequentialGroup()
                .add(gl_painelTexto.createParallelGroup(GroupLayout.LEADING)
                    .add(gl_painelTexto.createSequentialGroup()
                        .add(122, 122, 122)
                        .add(painelBotoes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(gl_painelTexto.createSequentialGroup()
                        .addContainerGap()
                        .add(textoInstrucoes, GroupLayout.DEFAULT_SIZE, 483, Short.MAX_VALUE)))
                .addContainerGap())
        );
        gl_painelTexto.setVerticalGroup(
            gl_painelTexto.createParallelGroup(GroupLayout.LEADING)
            .add(gl_painelTexto.createSequentialGroup()
                .addContainerGap()
                .add(textoInstrucoes, GroupLayout.DEFAULT_SIZE, 121, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(painelBotoes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // This plain-text description for assistive technology is kept apart from the HTML text
        // above, so a change to one is not carried over to the other.
        textoInstrucoes.getAccessibleContext().setAccessibleName("Preencha todas as fichas da declaração e, ao final, o programa apresentará,\n na ficha Comparativo, o cálculo do Imposto para os dois tipos \n de tributação, utilizando: \n- as deduções legais cabíveis; e\n - o desconto simplificado de 20% dos rendimentos tributáveis, limitado a R$ 16.754,34.");

        GroupLayout gl_this = new GroupLayout(this);
        this.setLayout(gl_this);
        gl_this.setHorizontalGroup(
            gl_this.createParallelGroup(GroupLayout.LEADING)
            .add(gl_this.createSequentialGroup()
                .add(gl_this.createParallelGroup(GroupLayout.LEADING)
                    .add(gl_this.createSequentialGroup()
                        .addContainerGap()
                        .add(rotuloCabecalho, GroupLayout.PREFERRED_SIZE, 371, GroupLayout.PREFERRED_SIZE))
                    .add(gl_this.createSequentialGroup()
                        .addContainerGap()
                        .add(painelTexto, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .add(gl_this.createSequentialGroup()
                        .add(183, 183, 183)
                        .add(rotuloTituloSecao)))
                .addContainerGap())
        );
        gl_this.setVerticalGroup(
            gl_this.createParallelGroup(GroupLayout.LEADING)
            .add(gl_this.createSequentialGroup()
                .add(rotuloCabecalho, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(13, 13, 13)
                .add(rotuloTituloSecao, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(painelTexto, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );


  		// The panel and the Ajuda button share one help topic, so a help request from either one
  		// opens the same page.
  		PlataformaPPGD.getPlataforma().setHelpID(this, "Declaração de Ajuste Anual/Regime de Tributação");		
		PlataformaPPGD.getPlataforma().setHelpID(botaoAjuda, "Declaração de Ajuste Anual/Regime de Tributação");
	
		// The identifier is only stored here; it is used once the window closes.
		this.declaracao = id;
		
		// Replacing the forward traversal keys with a set holding only plain TAB means TAB alone
		// moves focus onward from these two buttons, and the other default forward keys, such as
		// Ctrl+TAB, no longer do.
		HashSet teclasFoco = new HashSet();
		teclasFoco.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));


		botaoOk.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, teclasFoco);
		botaoAjuda.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, teclasFoco);		

	}

	/**
	 * These empty handlers exist only to satisfy WindowListener; windowClosed is the only event
	 * this panel acts on.
	 */
	public void windowOpened(WindowEvent arg0) {}
	public void windowClosing(WindowEvent arg0) {}
	public void windowIconified(WindowEvent arg0) {}
	public void windowDeiconified(WindowEvent arg0) {}
	public void windowActivated(WindowEvent arg0) {}
	public void windowDeactivated(WindowEvent arg0) {
	}
	/**
	 * Runs after the window has been disposed, for example by OK. A HashInvalidoException from the
	 * asynchronous open goes to tratarErro and removal still happens, but any other exception
	 * skips the removal below.
	 */
	public void windowClosed(WindowEvent arg0) {
		try {
			AppWindowController.abreDeclaracaoAsync(declaracao, true);		
		} catch(HashInvalidoException e) {
			AppWindowController.tratarErro(e);
		}

		((JanelaComponente)SwingUtilities.getRoot(this)).removeWindowListener(this);
	}	

	/**
	 * dispose rather than setVisible(false) is needed here, because only disposal makes the window
	 * send windowClosed, which is where the declaration is opened.
	 */
	void botaoOkActionPerformed(ActionEvent evt) {
		((JanelaComponente)SwingUtilities.getRoot(this)).dispose();
	}
}
