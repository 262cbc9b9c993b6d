/*
 * Edits a single DividaAR in a form with a description memo capped at 512 characters and two
 * currency editors for the amounts at the earlier and later reference dates. The constructor
 * registers the help ID, creates the widgets in initComponents, and then binds the debt through
 * setDividaAR. Binding first would hit editor fields that are still null. atualizarTela adjusts
 * the value captions to the declaration type (espólio, saída or ordinary) read from IRPFFacade and
 * AppWindowController. The other overrides give the hosting frame its title, icon, help topic and
 * focus component.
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
public class PainelAbaDividasExteriorDetalhe extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;
	/**
	 * Holds the debt shown by this form. It is set once, by the constructor through setDividaAR.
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

	public PainelAbaDividasExteriorDetalhe(final DividaAR divida) {
		super();

		PlataformaPPGD.getPlataforma().setHelpID(this, "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Dívidas Vinculadas à Atividade Rural");
		initComponents();

		setDividaAR(divida);
	}

	@Override
	public final void atualizarTela() {
		// The espólio check comes before saída, so it wins if both flags are set. Here only the
		// current-value caption is replaced, and the earlier caption keeps its text.
		if (IRPFFacade.getInstancia().getIdDeclaracaoAberto().isEspolio()) {
			lblValorAnoAtual.setText("Situação na data da partilha (R$)");
		} else if (IRPFFacade.getInstancia().getIdDeclaracaoAberto().isSaida()) {
			// For saída, entering and leaving in the same year switches the earlier caption to the
			// residence date. Otherwise it shows 31/12 of ANO_BASE_ANTERIOR. The HTML BR breaks
			// the long captions onto two lines.
			if (AppWindowController.getDeclaracaoAtual().entrouSaiuNoMesmoAno()) {
				lblValorAnoAnterior.setText("<HTML>Situação na data da caracterização<BR>da condição de residente (R$)</HTML>");
			} else {
				lblValorAnoAnterior.setText("Situação em 31/12/" + ConstantesGlobais.ANO_BASE_ANTERIOR + " (R$)");
			}
			lblValorAnoAtual.setText("<HTML>Situação na data da caracterização<BR>da condição de não residente (R$)</HTML>");

		} else {
			// The ordinary case restores only the current caption, to 31/12 of ANO_BASE.
			lblValorAnoAtual.setText("Situação em 31/12/" + ConstantesGlobais.ANO_BASE + " (R$)");
		}
	}

	@Override
	public final boolean isSomenteLeitura() {
		return false;
	}

	/**
	 * Dereferences the debt without a check, so a null argument throws NullPointerException. The
	 * editors are handed the debt's own Informacao objects, and edits are made on those objects.
	 */
	private void setDividaAR(final DividaAR divida) {
		this.divida = divida;

		discriminacao.setInformacao((Informacao) this.divida.getDiscriminacao());
		valorAnoAnterior.setInformacao(this.divida.getContraidasAteExercicioAnterior());
		valorAnoAtual.setInformacao(this.divida.getContraidasAteExercicioAtual());

		// Called once the memo is bound, on the memo's inner focus component.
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
		// These initial captions use the year constants, and atualizarTela can overwrite them.
		lblValorAnoAnterior.setText("Situação em 31/12/" + ConstantesGlobais.ANO_BASE_ANTERIOR + " (R$)");

		lblValorAnoAtual.setFont(FontesUtil.FONTE_NORMAL);
		lblValorAnoAtual.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblValorAnoAtual.setText("Situação em 31/12/" + ConstantesGlobais.ANO_BASE + " (R$)");
		org.jdesktop.layout.GroupLayout painelValoresLayout = new org.jdesktop.layout.GroupLayout(painelValores);
		painelValores.setLayout(painelValoresLayout);
		// Because the inner parallel group is non-resizable, the memo, despite its unbounded
		// maximum, takes the preferred width of the value row (216 plus 170 pixels plus a gap)
		// instead of the panel width.
		painelValoresLayout.setHorizontalGroup(painelValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				painelValoresLayout.createSequentialGroup().addContainerGap().add(
						painelValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false).add(lblDiscriminacao).add(
								painelValoresLayout.createSequentialGroup().add(
										painelValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(valorAnoAnterior,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 216, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(lblValorAnoAnterior))
										.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(
												painelValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(valorAnoAtual, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 170, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(
														lblValorAnoAtual))).add(discriminacao, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// Linking the horizontal sizes makes both value editors as wide as the larger one, so both
		// are 216 pixels.
		painelValoresLayout.linkSize(new java.awt.Component[] { valorAnoAnterior, valorAnoAtual }, org.jdesktop.layout.GroupLayout.HORIZONTAL);

		// The memo is held at 103 pixels high. The label-and-field stacks share a trailing edge,
		// so the two value fields stay aligned when one caption wraps to two lines.
		painelValoresLayout.setVerticalGroup(painelValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				painelValoresLayout.createSequentialGroup().addContainerGap().add(lblDiscriminacao).add(2, 2, 2).add(discriminacao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 103, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(
						painelValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING).add(painelValoresLayout.createSequentialGroup().add(lblValorAnoAnterior).add(2, 2, 2).add(valorAnoAnterior, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).add(painelValoresLayout.createSequentialGroup().add(lblValorAnoAtual).add(2, 2, 2).add(valorAnoAtual,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))).addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// The outer layout stacks the title above the bordered values panel, and the panel fills
		// the available width.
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
		// The description memo is returned as the focus component.
		return discriminacao;
	}
}
