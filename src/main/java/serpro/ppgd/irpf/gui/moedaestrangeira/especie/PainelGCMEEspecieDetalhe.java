/*
 * Tabbed detail page for one cash foreign-currency item. The no-argument constructor registers the
 * help topic and builds an empty tab pane, with tabs at the bottom, that fills the panel. The
 * ItemDadosEspecie constructor then adds that item's cost/sale list tab and its consolidation tab.
 * The overrides supply the title, icon and demonstrative name, getComponente returns the tab pane,
 * and voltar returns to the cash foreign-currency screen.
 */
package serpro.ppgd.irpf.gui.moedaestrangeira.especie;

import classes.Alertas;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

import org.jdesktop.layout.GroupLayout;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.moedaestrangeira.especie.ItemDadosEspecie;

/**
 * Painel contendo o detalhamento do Demonstrativo Moeda Estrangeira
 */
public class PainelGCMEEspecieDetalhe extends PainelDemonstrativoAb {

	/** Número série padrão */
	private static final long serialVersionUID = 1L;

	/** Abas para visualizadores de detalhes */
	private JTabbedPane abas;

	public PainelGCMEEspecieDetalhe() {
		PlataformaPPGD.getPlataforma().setHelpID(this, "Demonstrativo de Ganhos de Capital em Moeda Estrangeira");
		
		abas = new JTabbedPane();
		abas.setBorder(null);
		abas.setTabPlacement(JTabbedPane.BOTTOM);
		
		// The tab pane is the only child; it prefers 283 by 253 pixels and grows without limit in
		// both directions.
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(abas, GroupLayout.DEFAULT_SIZE, 283, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(abas, GroupLayout.DEFAULT_SIZE, 253, Short.MAX_VALUE));
	}

	public PainelGCMEEspecieDetalhe(ItemDadosEspecie item) {
		// this() must run first so abas exists before tabs are added. The list tab is added first,
		// so it is index 0 and selected by default; the consolidation totals are index 1.
		this();
		abas.addTab("Custo/Alienação", new PainelGCMEEspecieParcelaLista(item));
		abas.addTab("Consolidação da Moeda", new PainelGCMEEspecieConsolidacao(item.getDadoEspecie()));
	}

	@Override
	public final String getTitulo() {
		return "Moeda Estrangeira - Espécie";
	}

	@Override
	public final void voltar() {
		// Goes back through AppWindowController.exibir with the MOEDA_ESTRANGEIRA_ESPECIE topic
		// rather than rebuilding a panel, whereas the parcel detail page goes back by rebuilding
		// this one.
		AppWindowController.exibir(HelpTopics.MOEDA_ESTRANGEIRA_ESPECIE);
	}

	@Override
	public final ImageIcon getIcone() {
		return Alertas.carregarIcone("/icones/png40px/ME_especie.png");
	}

	@Override
	public final boolean temBotaoAjuda() {
		return true;
	}

	@Override
	public final JComponent getComponente() {
		return abas;
	}

	@Override
	public final String getNomeDemonstrativo() {
		return "Demonstrativo de Ganhos de Capital em Moeda Estrangeira";
	}

	@Override
	public final boolean isSalvavel() {
		return false;
	}
}
