/*
 * A Swing panel that collects the bank, branch, account number and check digit for automatic debit
 * of the tax due. Each of these fields is bound to the matching value in the declaration's
 * CalculoImposto. The constructor builds the layout, binds the fields and registers listeners on
 * the branch field's focus and on the bank code. It then calls atualizarBancoDebito once so the
 * account mask and bank notice fit the current bank. OK sets resultado, calls each field's commit
 * method and hides the enclosing JDialog. Cancel only hides it.
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.Conectividade;
import classes.Mensagens;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.lang.ref.WeakReference;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.View;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditMascara;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCodigo;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.PainelAvisoConta;
import serpro.ppgd.irpf.resumo.CalculoImposto;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Informacao;

public class PainelDadosDebitoAutomatico extends JPanel {
  private static final long serialVersionUID = 1L;

  /**
   * Outcome flag read by the caller after the dialog closes: it stays -1 unless OK is pressed,
   * which sets it to 1. Cancel leaves it unchanged.
   */
  public int resultado = -1;

  /**
   * Held weakly, but atualizarBancoDebito calls get() without a null check. The declaration must
   * stay strongly reachable elsewhere for as long as this panel can react to bank changes.
   */
  private WeakReference<DeclaracaoIRPF> declaracaoRef = null;

  private JButton botaoAjuda;
  private JButton botaoCancelar;
  private JButton botaoOk;
  /**
   * These four input fields are package-private rather than private, so other classes in this
   * package can reach them.
   */
  JEditMascara campoAgencia;
  JAutoCompleteEditCodigo campoBanco;
  JEditAlfa campoDv;
  JEditMascara campoConta;
  private Box.Filler espacoBotoesInicio;
  private Box.Filler espacoBotoesFim;
  private Box.Filler espacoAjudaInicio;
  private Box.Filler espacoAjudaFim;
  private JLabel rotuloAviso;
  private JLabel rotuloBanco;
  private JLabel textoAjudaAgencia;
  private JLabel rotuloAgencia;
  private JLabel rotuloConta;
  private JLabel textoAjudaConta;
  private JLabel rotuloDv;
  private JPanel painelBotoes;
  private JPanel painelCampos;
  private JPanel painelTextosAjuda;
  private JPanel painelInferior;
  /**
   * Notice shown beside the account label only when atualizarBancoDebito finds a debit bank and no
   * refund. Its message changes with the bank code.
   */
  PainelAvisoConta avisoConta;

  /**
   * Creates new form PainelDadosDebitoAutomatico
   */
  public PainelDadosDebitoAutomatico(DeclaracaoIRPF declaracao) {
    super();
    initComponents();
    // The panel and the Ajuda button get the same help topic, so both open the bank-information
    // help.
    PlataformaPPGD.getPlataforma().setHelpID(this, "Fichas da Declaração/Resumo da Declaração/Informações Bancárias");
    PlataformaPPGD.getPlataforma().setHelpID(botaoAjuda, "Fichas da Declaração/Resumo da Declaração/Informações Bancárias");
    // The declaration must be non-null here, since the next lines dereference it directly.
    declaracaoRef = new WeakReference<>(declaracao);
    // Each field is bound to the corresponding Informacao of the tax calculation, and the OK
    // handler later commits into these.
    campoBanco.setInformacao((Informacao) declaracao.getResumo().getCalculoImposto().getBanco());
    campoAgencia.setInformacao((Informacao) declaracao.getResumo().getCalculoImposto().getAgencia());
    campoConta.setInformacao((Informacao) declaracao.getResumo().getCalculoImposto().getContaCredito());
    campoDv.setInformacao((Informacao) declaracao.getResumo().getCalculoImposto().getDvContaCredito());
    // The listener goes on the branch field's inner focus component, the one returned by
    // getComponenteFoco, which is the part that receives focus events.
    campoAgencia.getComponenteFoco().addFocusListener(new OuvinteFocoAgencia(this));
    Codigo bcoAtual = declaracao.getResumo().getCalculoImposto().getBanco();
    // This first visibility only checks the debit-bank list. The atualizarBancoDebito call below
    // re-evaluates it, also taking the refund into account, so that call decides the final state.
    avisoConta.setVisible(CalculoImposto.getBancosDebito().contains(bcoAtual.naoFormatado()));
    // The observer is given both this panel and the Codigo it watches.
    bcoAtual.addObservador(new OuvinteBancoAlterado(this, bcoAtual));
    atualizarBancoDebito(bcoAtual);
  }

  /**
   * Chooses the account mask and notice text for the selected bank. The debit path runs only when
   * there is no refund (imposto false) and the bank's unformatted code is in
   * CalculoImposto.getBancosDebito(). Every other case, including any exception in the debit path,
   * ends in the fallback at the bottom: notice hidden and the default 13-position account mask.
   */
  final void atualizarBancoDebito(Codigo bancoSelecionado) {
    String numeroSelecionado = bancoSelecionado.naoFormatado();
    // True when the refund amount compares greater than "0,00". With any refund the debit notice
    // and bank-specific mask are not applied.
    boolean imposto = declaracaoRef.get().getResumo().getCalculoImposto().getImpostoRestituir().comparacao(">", "0,00");
    if (!imposto && CalculoImposto.getBancosDebito().contains(numeroSelecionado)) {
      try {
        // Column 3 of the bank's current entry holds the account length as text. It is used both
        // in the generic message and, after parsing, for the mask.
        String formatoConta = bancoSelecionado.getConteudoAtual(3);
        // Made visible before the message is chosen. If a later step throws, the fallback below
        // hides it again.
        avisoConta.setVisible(true);
        // Codes 104, 399 and 070 each get their own message. Any other debit bank gets the generic
        // message, which quotes the digit count from formatoConta. Every message receives "débito"
        // as its first argument.
        if ("104".equals(numeroSelecionado)) {
          avisoConta.definirMensagem(Mensagens.obter("msg_informacao_conta_caixa", new String[]{"débito"}));
        } else if ("399".equals(numeroSelecionado)) {
          avisoConta.definirMensagem(Mensagens.obter("msg_informacao_conta_hsbc", new String[]{"débito"}));
        }  else if ("070".equals(numeroSelecionado)) {
          avisoConta.definirMensagem(Mensagens.obter("msg_informacao_conta_caixa_brb", new String[]{"débito"}));
        }  else {
          avisoConta.definirMensagem(Mensagens.obter("msg_informacao_digitos_conta", new String[]{"débito", formatoConta}));
        }
        // Integer.parseInt throws NumberFormatException if formatoConta is not a number. The catch
        // then swallows it and execution falls through to the fallback, which replaces the mask
        // with 13 positions and hides the notice already set here.
        campoConta.setMascara(Conectividade.repetir("*", Integer.parseInt(formatoConta)));
        // Returning here keeps the bank-specific mask and the visible notice, skipping the
        // fallback reset below.
        return;
      } catch (Exception e) {
      }
    }
    // Reached when a refund exists, when the bank is not a debit bank, or when the debit path
    // threw.
    avisoConta.setVisible(false);
    // Same 13-position default that initComponents sets, so switching to a non-debit bank restores
    // the initial account field.
    campoConta.setMascara("*************");
  }

  /**
   * Builds all components and nests them in three GroupLayouts: the button row, the help texts and
   * the whole panel. The bank-specific state is applied afterwards by the constructor.
   */
  private void initComponents() {
        rotuloAviso = new javax.swing.JLabel();
        rotuloBanco = new JLabel();
        rotuloAgencia = new javax.swing.JLabel();
        rotuloConta = new javax.swing.JLabel();
        rotuloDv = new javax.swing.JLabel();
        campoDv = new serpro.ppgd.gui.xbeans.JEditAlfa();
        painelCampos = new javax.swing.JPanel();
        // Zero minimum and preferred width with a 32767 maximum lets this filler and
        // espacoBotoesFim soak up spare width on both sides of the button panel in the LINE_AXIS
        // BoxLayout, so the buttons stay centred.
        espacoBotoesInicio = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        painelBotoes = new javax.swing.JPanel();
        botaoOk = new javax.swing.JButton();
        botaoCancelar = new javax.swing.JButton();
        botaoAjuda = new javax.swing.JButton();
        espacoBotoesFim = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        campoAgencia = new serpro.ppgd.gui.xbeans.JEditMascara();
        campoConta = new serpro.ppgd.gui.xbeans.JEditMascara();
        campoBanco = new JAutoCompleteEditCodigo();
        // Created with the 104-bank message only as an initial text. atualizarBancoDebito sets the
        // real message once a debit bank applies.
        avisoConta = new PainelAvisoConta(Mensagens.obter("msg_informacao_conta_caixa",
                                           new String[] { "débito" }));
        painelInferior = new javax.swing.JPanel();
        espacoAjudaInicio = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        painelTextosAjuda = new javax.swing.JPanel();
        textoAjudaAgencia = new javax.swing.JLabel();
        textoAjudaConta = new javax.swing.JLabel();
        espacoAjudaFim = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));

        setBackground(new Color(241, 245, 249));
        // The deadline year is taken from ConstantesGlobais.EXERCICIO, so the label text changes
        // with that constant.
        rotuloAviso.setText("<HTML>Você optou pelo débito automático do valor de imposto.<br>Esse débito poderá ocorrer a partir da primeira quota, desde que a declaração seja " +
                "transmitida até o dia 31/03/" + ConstantesGlobais.EXERCICIO + "<br><br>Informe o código do banco (3 algarismos)</HTML>");
        rotuloAviso.setVerticalAlignment(SwingConstants.BOTTOM);

        rotuloBanco.setHorizontalAlignment(SwingConstants.LEFT);
        rotuloBanco.setText("<HTML>Banco</HTML>");

        rotuloAgencia.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        rotuloAgencia.setText("<HTML>Agência (sem DV)</HTML>");

        rotuloConta.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        rotuloConta.setText("<HTML>Nº da conta</HTML>");

        rotuloDv.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        rotuloDv.setText("<HTML>DV</HTML>");

        // The check digit field takes a single character.
        campoDv.setMaxChars(1);

        painelCampos.setBackground(new java.awt.Color(241, 245, 249));
        painelCampos.setOpaque(false);
        painelCampos.setLayout(new javax.swing.BoxLayout(painelCampos, javax.swing.BoxLayout.LINE_AXIS));
        painelCampos.add(espacoBotoesInicio);

        painelBotoes.setOpaque(false);

        botaoOk.setMnemonic('o');
        botaoOk.setText("Ok");
        // The listener objects receive this panel, and the package-private action methods at the
        // end of the class take the ActionEvent.
        botaoOk.addActionListener(new OuvinteBotaoOk(this));

        botaoCancelar.setMnemonic('c');
        botaoCancelar.setText("Cancelar");
        botaoCancelar.addActionListener(new OuvinteBotaoCancelar(this));

        botaoAjuda.setMnemonic('a');
        botaoAjuda.setText("Ajuda");
        org.jdesktop.layout.GroupLayout gl_painelBotoes = new org.jdesktop.layout.GroupLayout(painelBotoes);
        painelBotoes.setLayout(gl_painelBotoes);
        gl_painelBotoes.setHorizontalGroup(gl_painelBotoes.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                           .add(gl_painelBotoes.createSequentialGroup()
                                                .addContainerGap()
                                                .add(botaoOk, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 82, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(botaoCancelar)
                                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(botaoAjuda)
                                                .addContainerGap()));
        gl_painelBotoes.setVerticalGroup(gl_painelBotoes.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                         .add(gl_painelBotoes.createSequentialGroup()
                                              .addContainerGap()
                                              .add(gl_painelBotoes.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                                   .add(botaoOk)
                                                   .add(botaoCancelar)
                                                   .add(botaoAjuda))
                                              .addContainerGap()));
        // Linking both axes gives the three buttons one common width and height, the size of the
        // largest. The 82 preferred width given to Ok feeds into that.
        gl_painelBotoes.linkSize(new java.awt.Component[] {botaoAjuda, botaoCancelar, botaoOk}, org.jdesktop.layout.GroupLayout.HORIZONTAL);
        gl_painelBotoes.linkSize(new java.awt.Component[] {botaoAjuda, botaoCancelar, botaoOk}, org.jdesktop.layout.GroupLayout.VERTICAL);
        painelCampos.add(painelBotoes);
        painelCampos.add(espacoBotoesFim);

        // Branch accepts digits and spaces in a four-position mask, matching the four-digit branch
        // in the help text below.
        campoAgencia.setCaracteresValidos("0123456789 ");
        campoAgencia.setMascara("****");


        // Initial account mask of 13 positions. atualizarBancoDebito may later replace it with a
        // bank-specific length.
        campoConta.setCaracteresValidos("0123456789 ");
        campoConta.setMascara("*************");

        painelInferior.setOpaque(false);
        painelInferior.setLayout(new javax.swing.BoxLayout(painelInferior, javax.swing.BoxLayout.LINE_AXIS));
        painelInferior.add(espacoAjudaInicio);

        painelTextosAjuda.setOpaque(false);

        textoAjudaAgencia.setHorizontalAlignment(SwingConstants.LEFT);
        textoAjudaAgencia.setText("<HTML>Informe o código da agência da conta onde será efetuado o débito automático, SEM o dígito verificador, caso este exista.<br><br>" +
                "<b>Exemplo:</b><br>1234-5, sendo 1234 o código da agência e 5 o dígito verificador.<br>" +
                "Neste caso, informe, no campo da agência 1234 e não inclua o dígito verificador.</HTML>");
        // Must follow setText: the HTML View that calcularTamanhoHtml reads is installed only when
        // the label text is HTML. The 620 width fixes where the help text wraps.
        textoAjudaAgencia.setPreferredSize(calcularTamanhoHtml(textoAjudaAgencia, true, 620));

        textoAjudaConta.setHorizontalAlignment(SwingConstants.LEFT);
        textoAjudaConta.setText("<HTML>Para autorizar o débito automático na conta bancária, informe o nº da conta para débito, inclusive o DV, se houver.<br><br>" +
                "<b>Exemplo:</b><br>5678-9, sendo 5678 o número da conta e 9 o dígito verificador. Neste caso, informe o campo 5678 e, no campo DV, 9.</HTML>");
        textoAjudaConta.setVerticalAlignment(SwingConstants.TOP);
        // Top alignment keeps the account help text at the top of its 106-pixel slot from the
        // vertical group below, rather than centred in it.
        textoAjudaConta.setPreferredSize(calcularTamanhoHtml(textoAjudaConta, true, 620));

        org.jdesktop.layout.GroupLayout gl_painelTextosAjuda = new org.jdesktop.layout.GroupLayout(painelTextosAjuda);
        painelTextosAjuda.setLayout(gl_painelTextosAjuda);
        gl_painelTextosAjuda.setHorizontalGroup(gl_painelTextosAjuda.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(gl_painelTextosAjuda.createSequentialGroup()
                    .addContainerGap()
                    .add(gl_painelTextosAjuda.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                        .add(org.jdesktop.layout.GroupLayout.LEADING, textoAjudaAgencia, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                        .add(org.jdesktop.layout.GroupLayout.LEADING, textoAjudaConta, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 497, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .addContainerGap())
        );
        // Preferred heights 105 and 106 are set here, so the labels' computed preferred heights do
        // not decide the help rows.
        gl_painelTextosAjuda.setVerticalGroup(gl_painelTextosAjuda.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(gl_painelTextosAjuda.createSequentialGroup()
                    .addContainerGap()
                    .add(textoAjudaAgencia, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 105, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                    .add(textoAjudaConta, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 106, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
        );

        painelInferior.add(painelTextosAjuda);
        painelInferior.add(espacoAjudaFim);

        org.jdesktop.layout.GroupLayout gl_this = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(gl_this);
        gl_this.setHorizontalGroup(
            gl_this.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(gl_this.createSequentialGroup()
                .addContainerGap()
                .add(gl_this.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, gl_this.createSequentialGroup()
                        .add(gl_this.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(rotuloAviso, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(gl_this.createSequentialGroup()
                                .add(rotuloBanco, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 89, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(22, 22, 22)
                                .add(campoBanco, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .add(20, 20, 20))
                    .add(gl_this.createSequentialGroup()
                        .add(gl_this.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, gl_this.createSequentialGroup()
                                .add(gl_this.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(rotuloAgencia, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(gl_this.createSequentialGroup()
                                        .add(rotuloConta, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                        .add(avisoConta, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                )
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(gl_this.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(gl_this.createSequentialGroup()
                                        .add(campoConta, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 134, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                        .add(rotuloDv, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                        .add(campoDv, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 50, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                    .add(campoAgencia, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 84, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                            .add(org.jdesktop.layout.GroupLayout.LEADING, painelCampos, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 612, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, painelInferior, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap())))
        );
        // Top to bottom: notice text, bank row, branch row, then the account row with DV and
        // notice side by side. Below that come the help panel, which takes extra height, and the
        // button row.
        gl_this.setVerticalGroup(
            gl_this.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(gl_this.createSequentialGroup()
                .addContainerGap()
                .add(rotuloAviso)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(gl_this.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(rotuloBanco)
                    .add(campoBanco, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(gl_this.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(rotuloAgencia, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 24, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(campoAgencia, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(gl_this.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(gl_this.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(rotuloConta, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 27, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(campoConta, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(rotuloDv, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 27, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(campoDv, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .add(avisoConta, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 27, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(18, 18, 18)
                .add(painelInferior, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(painelCampos, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Accessible names give screen readers the meaning of the fields, whose visible labels are
        // separate JLabels.
        campoDv.getAccessibleContext().setAccessibleName("Dígito verificador");
        campoAgencia.getAccessibleContext().setAccessibleName("Código da agência sem dígito verificador");
        campoConta.getAccessibleContext().setAccessibleName("Número da conta");
    }

  /**
   * Calcula o tamanho de uma label com conteudo HTML
   *
   * @param label A label com conteudo HTML
   * @param ajustePalavra nao utilizado
   * @param larguraMaxima a largura maxima
   * @return o tamanho da label
   */
  private static Dimension calcularTamanhoHtml(JLabel label, boolean ajustePalavra, int larguraMaxima) {
    // Reads the View that Swing's BasicHTML stores on an HTML label. A label whose text is not
    // HTML has no such property, so view would be null and the next line would throw.
    View view = (View) label.getClientProperty(javax.swing.plaf.basic.BasicHTML.propertyKey);
    // Giving the view a width of larguraMaxima lays the HTML out at that width before its spans
    // are measured. ajustePalavra plays no part.
    view.setSize(larguraMaxima, 0);
    // Spans are rounded up so that no fractional pixel is cut off. For example, a span of 497.2
    // becomes 498.
    float largura = (float) Math.ceil(view.getPreferredSpan(View.X_AXIS));
    float altura = (float) Math.ceil(view.getPreferredSpan(View.Y_AXIS));
    return new Dimension((int) largura, (int) altura);
  }

  // Confirma os dados informados e fecha o dialogo
  void botaoOkActionPerformed(ActionEvent evt) {
    // Set before the fields are committed and the dialog is hidden, so the caller sees 1 once
    // control returns.
    resultado = 1;
    // The bank field commits through setaCampo while the other three use setarCampo. Each is
    // called once, in field order, before the dialog closes.
    campoBanco.setaCampo();
    campoAgencia.setarCampo();
    campoConta.setarCampo();
    campoDv.setarCampo();
    ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
  }

  /**
   * Hides the enclosing JDialog without touching resultado and without calling the commit methods
   * that OK calls. The cast requires this panel's root to be a JDialog.
   */
  void botaoCancelarActionPerformed(ActionEvent evt) {
    ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
  }

}
