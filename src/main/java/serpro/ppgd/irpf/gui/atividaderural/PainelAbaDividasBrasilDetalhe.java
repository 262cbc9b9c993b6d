/*
 * Edits one DividaAR through a form with a description memo of up to 512 characters and two
 * currency editors for the debt's amounts at the previous and current reference dates. The
 * constructor sets the help ID, builds the widgets in initComponents and only then calls
 * setDividaAR, which hands the debt's Informacao objects to the editors. Reversing those calls
 * would dereference editor fields that are still null. atualizarTela rewrites the two value
 * captions according to the kind of declaration open in IRPFFacade. The remaining overrides supply
 * the title, icon, help topic and focus component.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import classes.Alertas;
import classes.CalculadoraVencimento;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.gui.xbeans.JEditMemo;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.atividaderural.DividaAR;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Informacao;

@SuppressWarnings("unchecked")
public class PainelAbaDividasBrasilDetalhe extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;
	/**
	 * Holds the debt being edited. It stays null until setDividaAR runs in the constructor.
	 */
	private DividaAR divida = null;
	private JEditMemo discriminacao;
	private JEditValor valorAnoAnterior;
	private JEditValor valorAnoAtual;
	private JPanel painelValores;
	private JLabel lblDiscriminacao;
	private JLabel lblValorAnoAnterior;
	private JLabel lblValorAnoAtual;
	private JLabel lblTitulo;

	public PainelAbaDividasBrasilDetalhe(DividaAR divida) {
		super();

		PlataformaPPGD.getPlataforma().setHelpID(this, "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Dívidas Vinculadas à Atividade Rural");
		initComponents();

		setDividaAR(divida);
	}

	@Override
	public final void atualizarTela() {
		// Espólio is tested first, so a declaration flagged as both espólio and saída gets the
		// partilha caption. In this branch only the current-value caption changes, and the
		// previous caption keeps its existing text.
		if (IRPFFacade.getInstancia().getIdDeclaracaoAberto().isEspolio()) {
			lblValorAnoAtual.setText("Situação na data da partilha (R$)");
		} else if (IRPFFacade.getInstancia().getIdDeclaracaoAberto().isSaida()) {
			// For saída, the previous caption depends on whether the taxpayer entered and left in
			// the same year. The HTML BR splits the long captions onto two lines.
			if (AppWindowController.getDeclaracaoAtual().entrouSaiuNoMesmoAno()) {
				lblValorAnoAnterior.setText("<HTML>Situação na data da caracterização<BR>da condição de residente (R$)</HTML>");
			} else {
				lblValorAnoAnterior.setText("Situação em 31/12/" + ConstantesGlobais.ANO_BASE_ANTERIOR + " (R$)");
			}
			lblValorAnoAtual.setText("<HTML>Situação na data da caracterização<BR>da condição de não residente (R$)</HTML>");

		} else {
			// An ordinary declaration resets only the current caption, to 31/12 of ANO_BASE. The
			// previous caption is left as it stands.
			lblValorAnoAtual.setText("Situação em 31/12/" + ConstantesGlobais.ANO_BASE + " (R$)");
		}
	}

	@Override
	public final boolean isSomenteLeitura() {
		return false;
	}

	/**
	 * The debt must not be null, because its getters are called directly. The editors receive the
	 * debt's own Informacao objects, so values typed into the form are stored on that debt.
	 */
	private void setDividaAR(final DividaAR divida) {
		this.divida = divida;

		discriminacao.setInformacao((Informacao) this.divida.getDiscriminacao());
		valorAnoAnterior.setInformacao(this.divida.getContraidasAteExercicioAnterior());
		valorAnoAtual.setInformacao(this.divida.getContraidasAteExercicioAtual());

		// This runs after the memo has its Informacao. It is applied to the memo's inner focus
		// component, not to the JEditMemo wrapper.
		CalculadoraVencimento.configurarComponente(discriminacao.getComponenteFoco());
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {
		lblTitulo = new JLabel();
		painelValores = new JPanel();
		lblDiscriminacao = new JLabel();
		discriminacao = new JEditMemo();
		lblValorAnoAnterior = new JLabel();
		valorAnoAnterior = new JEditValor();
		lblValorAnoAtual = new JLabel();
		valorAnoAtual = new JEditValor();

		setBackground(new java.awt.Color(241, 245, 249));
		setForeground(new java.awt.Color(255, 255, 255));

		lblTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		lblTitulo.setForeground(new java.awt.Color(0, 74, 106));
		lblTitulo.setText("Dados da Dívida");

		painelValores.setBackground(new java.awt.Color(255, 255, 255));
		painelValores.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(211, 222, 232)));

		lblDiscriminacao.setFont(FontesUtil.FONTE_NORMAL);
		lblDiscriminacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblDiscriminacao.setText("Discriminação");

		discriminacao.setMaxChars(512);

		lblValorAnoAnterior.setFont(FontesUtil.FONTE_NORMAL);
		lblValorAnoAnterior.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		// These default captions are built from the year constants, and atualizarTela may replace
		// them later.
		lblValorAnoAnterior.setText("Situação em 31/12/" + ConstantesGlobais.ANO_BASE_ANTERIOR + " (R$)");

		lblValorAnoAtual.setFont(FontesUtil.FONTE_NORMAL);
		lblValorAnoAtual.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblValorAnoAtual.setText("Situação em 31/12/" + ConstantesGlobais.ANO_BASE + " (R$)");
		org.jdesktop.layout.GroupLayout painelValoresLayout = new org.jdesktop.layout.GroupLayout(painelValores);
		painelValores.setLayout(painelValoresLayout);
		// The inner parallel group is built non-resizable. The memo has an unbounded maximum, so
		// it stretches only to the preferred width of the row holding the two value columns (216
		// and 170 pixels plus a gap), not to the full panel width.
		painelValoresLayout.setHorizontalGroup(painelValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				painelValoresLayout.createSequentialGroup().addContainerGap().add(
						painelValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false).add(lblDiscriminacao).add(
								painelValoresLayout.createSequentialGroup().add(
										painelValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(valorAnoAnterior,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 216, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(lblValorAnoAnterior))
										.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(
												painelValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(valorAnoAtual, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 170, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(
														lblValorAnoAtual))).add(discriminacao, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// Linking the two value editors horizontally gives both the width of the wider one, so
		// each ends up 216 pixels wide.
		painelValoresLayout.linkSize(new java.awt.Component[] { valorAnoAnterior, valorAnoAtual }, org.jdesktop.layout.GroupLayout.HORIZONTAL);

		// The memo gets a fixed height of 103 pixels. The two label-and-field stacks are aligned
		// on their trailing edge, so the fields stay level when a caption wraps to two HTML lines.
		painelValoresLayout.setVerticalGroup(painelValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				painelValoresLayout.createSequentialGroup().addContainerGap().add(lblDiscriminacao).add(2, 2, 2).add(discriminacao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 103, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(
						painelValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING).add(painelValoresLayout.createSequentialGroup().add(lblValorAnoAnterior).add(2, 2, 2).add(valorAnoAnterior, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).add(painelValoresLayout.createSequentialGroup().add(lblValorAnoAtual).add(2, 2, 2).add(valorAnoAtual,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))).addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// The accessible names repeat the initial captions and are set only here.
		discriminacao.getAccessibleContext().setAccessibleName("Discriminação");
		valorAnoAnterior.getAccessibleContext().setAccessibleName("Situação em 31/12/" + ConstantesGlobais.ANO_BASE_ANTERIOR + " (R$)");
		valorAnoAtual.getAccessibleContext().setAccessibleName("Situação em 31/12/" + ConstantesGlobais.ANO_BASE + " (R$)");
		org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				layout.createSequentialGroup().addContainerGap().add(
						layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(painelValores, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
								lblTitulo)).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				layout.createSequentialGroup().addContainerGap().add(lblTitulo).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(painelValores, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}

	@Override
	public final String getTitulo() {
		return "Dívidas Vinculadas à Atividade Rural";
	}

	@Override
	public final ImageIcon getIcone() {
		return Alertas.carregarIcone("/icones/png40px/AR_dividas.png");
	}

	@Override
	public final void abrirAjuda() {
		AppWindowController.exibirAjuda(HelpTopics.DIVIDAS_AR);
	}

	@Override
	public final boolean isAjudaDisponivel() {
		return true;
	}

	@Override
	public final String getHelpId() {
		return "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Dívidas Vinculadas à Atividade Rural";
	}

	@Override
	public final JComponent getComponenteFoco() {
		// The memo is returned as the panel's focus component.
		return discriminacao;
	}
}
