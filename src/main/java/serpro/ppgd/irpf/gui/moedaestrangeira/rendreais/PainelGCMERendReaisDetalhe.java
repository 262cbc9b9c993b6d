/*
 * Builds the detail view of one item of income received originally in reais, as a tabbed pane with
 * its tabs at the bottom: Identificação, Apuração and Ajuste. The item's indicator value picks
 * either the single-value Apuração panel or the parcel list, and the parcel collection's
 * adjustment flag decides whether Ajuste holds a real panel or a disabled placeholder. The
 * remaining methods supply the name, title, icon, help key and navigation used by the
 * PainelDemonstrativoAb parent.
 */
package serpro.ppgd.irpf.gui.moedaestrangeira.rendreais;

import classes.Alertas;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.moedaestrangeira.Identificacao;
import serpro.ppgd.irpf.moedaestrangeira.rendreais.ItemDadosRendReais;

/**
 * Painel de detalhe do Ganho de Capital em Moeda Estrangeira (rendimento em reais)
 */
public class PainelGCMERendReaisDetalhe extends PainelDemonstrativoAb {

   private static final long serialVersionUID = 1L;

   private JTabbedPane tabs;

   /**
    * 
    * @param itemRendReais obtem o item de rendreais a ser exibido
    */
   public PainelGCMERendReaisDetalhe(final ItemDadosRendReais itemRendReais) {
      // Runs the default constructor first so tabs exists before any addTab call.
      this();
      final Identificacao id = itemRendReais.getIdentificacao();
      this.tabs.addTab("Identificação", new PainelGCMERendReaisIdentificacao(itemRendReais));
      
      // Only the unformatted value "N" selects the single-value panel; any other value, including
      // an empty one, goes to the parcel list branch.
      if ("N".equals(id.getIndicadorPrestacao().naoFormatado())) {
         this.tabs.addTab("Apuração", new PainelGCMERendReaisApuracao(itemRendReais.getDadoReais()));
         this.tabs.addTab("Ajuste", new JPanel());
         // Index 2 is Ajuste, since Identificação is 0 and Apuração is 1; disabling it leaves an
         // empty JPanel that the user cannot select.
         this.tabs.setEnabledAt(2, false);
      } else {
         // Shows the parcel collection with the DadoReais totals loaded into its table model.
         this.tabs.addTab("Apuração", new PainelGCMERendReaisApuracaoLista(itemRendReais.getColecaoParcelaApuracaoReais(), itemRendReais.getDadoReais()));
         if (!itemRendReais.getColecaoParcelaApuracaoReais().isComAjuste()) {
            this.tabs.addTab("Ajuste", new JPanel());
            this.tabs.setEnabledAt(2, false);
         } else {
            // An enabled Ajuste tab appears only when the parcel collection reports an adjustment.
            this.tabs.addTab("Ajuste", new PainelGCMERendReaisAjuste(itemRendReais.getDadoReais()));
         }
      }
   }

   /**
    * Construtor Padrao do painel de rendreais
    */
   public PainelGCMERendReaisDetalhe() {
      this.tabs = new JTabbedPane();
      this.tabs.setTabPlacement(SwingConstants.BOTTOM);
      final GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(this.tabs, GroupLayout.DEFAULT_SIZE, 249, Short.MAX_VALUE).addContainerGap()));
      layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(this.tabs, GroupLayout.DEFAULT_SIZE, 256, Short.MAX_VALUE).addContainerGap()));
      // The help ID uses the same text that getNomeDemonstrativo returns.
      PlataformaPPGD.getPlataforma().setHelpID(this, "Demonstrativo de Ganhos de Capital em Moeda Estrangeira");
   }

   /**
    * @return obtem o componente abas.
    */
   @Override
   public final JTabbedPane getAbas() {
      return this.tabs;
   }

   /**
    * @return obtem o componente.
    */
   @Override
   public final JComponent getComponente() {
      // Returns the same tabbed pane as getAbas, so both callers work on one component.
      return this.tabs;
   }

   /**
    * @return obtem o nome do demonstrativo.
    */
   @Override
   public final String getNomeDemonstrativo() {
      return "Demonstrativo de Ganhos de Capital em Moeda Estrangeira";
   }

   /**
    * @return obtem o título
    */
   @Override
   public final String getTitulo() {
      return "Moeda Estrangeira - Rendimento Auferido Originalmente em Reais";
   }

   /**
    * @return retorna o ícone
    */
   @Override
   public final ImageIcon getIcone() {
      return Alertas.carregarIcone("/icones/png40px/ME_bens.png");
   }

   /**
    * navega para a tela de rendimentos em reais.
    */
   @Override
   public final void navegarParaReais() {
      // First opens the foreign-currency section, then selects "Reais" in the current navigator.
      // The null check skips that selection when no panel is current.
      AppWindowController.navegarPara(HelpTopics.MOEDA_ESTRANGEIRA);
      final Navegador painelAtual = AppWindowController.getPainelAtual();
      if (painelAtual != null) {
         painelAtual.selecionar("Reais", true);
      }
   }

   /**
    * @return true
    */
   @Override
   public final boolean isHabilitada() {
      return true;
   }

   /**
    * @return false.
    */
   @Override
   public final boolean isSomenteLeitura() {
      return false;
   }

}
