/*
 * Shows the detail view of one company-share sale. A header label shows the seller's CPF above a
 * tabbed pane whose tabs depend on flags of the item. The no-argument constructor gives only an
 * empty Identificação tab. The item constructor always adds Identificação, Adquirentes and
 * Consolidação. It adds Custo de Aquisição and Apuração do Ganho only when indAlienacaoAnoAnterior
 * is "N", and picks the cash or instalment tax tab from indAlienacaoPrazo. The remaining overrides
 * report a fixed title, icon and help topic, and mark the panel as a demonstrativo, not a
 * listagem.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital.psocietarias;

import classes.Alertas;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.ganhosdecapital.psocietarias.ItemDadosPSocietarias;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.ganhosdecapital.PainelAdquirentes;
import serpro.ppgd.irpf.gui.ganhosdecapital.PainelConsolidacaoGCAP;

public class PainelGCapPSocietariasDetalhes extends PainelDemonstrativoAb
{
	private static final long serialVersionUID = 1L;

	// ----------------------------------------------------------------------------------------------------------------
	// Construtor default
	// ----------------------------------------------------------------------------------------------------------------

	public PainelGCapPSocietariasDetalhes()
	{
		// Registers the help key for this panel with the platform; both constructors do this
		// before building the widgets.
		PlataformaPPGD.getPlataforma().setHelpID(this, "Demonstrativo de Ganhos de Capital");
		this.initComponents();
		this.abas.addTab("Identificação", new PainelPSocietariasIdentificacao());
	}

	public PainelGCapPSocietariasDetalhes(ItemDadosPSocietarias itemPSocietarias)
	{
		PlataformaPPGD.getPlataforma().setHelpID(this, "Demonstrativo de Ganhos de Capital");
		this.initComponents();
		// Replaces the placeholder header text with the seller's formatted CPF, wrapped in HTML so
		// that it is centred.
		this.labelBemImovel.setText("<html><center>Alienante: " + itemPSocietarias.getCpf().formatado() + "</center></html>");
		// Tabs appear in the order they are added, so the position of every later tab depends on
		// which of the conditional tabs below are present.
		this.abas.addTab("Identificação", new PainelPSocietariasIdentificacao(itemPSocietarias));
		this.abas.addTab("Adquirentes", new PainelAdquirentes(itemPSocietarias));
		// Only the raw value "N" adds these two tabs; "S", an empty string or any other value
		// skips them.
		if(itemPSocietarias.getIndAlienacaoAnoAnterior().naoFormatado().equals("N"))
		{
			this.abas.addTab("Custo de Aquisição", new PainelCustoAquisicao(itemPSocietarias));
			this.abas.addTab("Apuração do Ganho", new PainelApuracao(itemPSocietarias));
		}
		// "N" adds the cash tax panel and "S" the instalment panel. Any other value adds no tax
		// tab, so Consolidação follows directly. For example, with "N" on both flags the pane has
		// six tabs and Consolidação is at index 5. With "S" on the first flag and an empty second
		// flag it has three tabs.
		if(itemPSocietarias.getIndAlienacaoPrazo().naoFormatado().equals("N"))
			this.abas.addTab("Cálculo do Imposto", new PainelCalculoImpostoVista(itemPSocietarias));
		else if(itemPSocietarias.getIndAlienacaoPrazo().naoFormatado().equals("S"))
			this.abas.addTab("Cálculo do Imposto", new PainelCalculoImpostoPrazo(itemPSocietarias));
		// The consolidation tab is always added last, whatever the flags.
		this.abas.addTab("Consolidação", new PainelConsolidacaoGCAP(itemPSocietarias.getConsolidacao()));
	}

	// ----------------------------------------------------------------------------------------------------------------
	// Componentes
	// ----------------------------------------------------------------------------------------------------------------

	private JTabbedPane abas;
	/**
	 * Starts with a placeholder text; only the item constructor replaces it with the seller's CPF.
	 */
	private JLabel labelBemImovel;

	// ----------------------------------------------------------------------------------------------------------------
	// Métodos privados
	// ----------------------------------------------------------------------------------------------------------------

	private void initComponents()
	{
		this.abas = new JTabbedPane();
		this.labelBemImovel = new javax.swing.JLabel();

		this.setBackground(new Color(241, 245, 249));
		this.labelBemImovel.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		this.labelBemImovel.setForeground(new Color(0, 74, 106));
		this.labelBemImovel.setHorizontalAlignment(SwingConstants.CENTER);
		this.labelBemImovel.setText("<html>Bem Imóvel</html>");
		this.labelBemImovel.setBorder(BorderFactory.createEtchedBorder());

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The header and the tabs share one column that starts at 413 pixels wide and grows with
		// the panel.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).
				add(GroupLayout.TRAILING, layout.createSequentialGroup().addContainerGap().
						add(layout.createParallelGroup(GroupLayout.TRAILING).
								add(GroupLayout.LEADING, this.abas, GroupLayout.DEFAULT_SIZE, 413, Short.MAX_VALUE).
								add(GroupLayout.LEADING, this.labelBemImovel, GroupLayout.DEFAULT_SIZE, 413, Short.MAX_VALUE)).
								addContainerGap()));
		// The zero-size gap makes the header sit directly on top of the tabs. The tabs start at
		// 271 pixels high and take all extra height.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).
				add(layout.createSequentialGroup().addContainerGap().
						add(this.labelBemImovel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE).add(0, 0, 0).
								add(this.abas, GroupLayout.DEFAULT_SIZE, 271, Short.MAX_VALUE).addContainerGap()));
	}

	// ----------------------------------------------------------------------------------------------------------------
	// Métodos dos Paineis
	// ----------------------------------------------------------------------------------------------------------------

	@Override
	public final String getTitulo()
	{
		return "Ganhos de Capital - Participações Societárias";
	}

	@Override
	public final JTabbedPane getAbas()
	{
		return this.abas;
	}

	@Override
	public final JComponent getComponentePrincipal()
	{
		return this.abas;
	}

	@Override
	public final ImageIcon getIcone()
	{
		// Uses the same icon as the list panel of this package.
		return Alertas.carregarIcone("/icones/png40px/GC_socio.png");
	}

	@Override
	public final void abrirAjuda()
	{
		// Opens the help topic named after the list panel, not a separate topic for the details.
		AppWindowController.exibirAjuda(HelpTopics.nomePainelGCapPSocietariasLista);
	}

	@Override
	public final boolean isDemonstrativo()
	{
		// Marked as a demonstrativo; getNomeDemonstrativo supplies the name that goes with this
		// flag.
		return true;
	}

	@Override
	public final String getNomeDemonstrativo()
	{
		return "Demonstrativo de Ganhos de Capital";
	}

	@Override
	public final boolean isListagem()
	{
		// Marked as not a listagem, unlike PainelGCapPSocietariasLista.
		return false;
	}
}
