package serpro.ppgd.irpf.gui.ganhosdecapital.bensimoveis;

import classes.Alertas;

import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.ganhosdecapital.ItemDadosReforma;
import serpro.ppgd.irpf.ganhosdecapital.bensimoveis.ItemDadosBemImovel;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.ganhosdecapital.PainelAdquirentes;
import serpro.ppgd.irpf.gui.ganhosdecapital.PainelConsolidacaoGCAP;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Painel UI com o detalhamento das informações de um bem imóvel.
 */
public class PainelGCapBensImoveisDetalhes extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;
	
	private JTabbedPane tabbedPane;
	private JLabel titleLabel;

	/**
	 * Método construtor deste painel.
	 */
	public PainelGCapBensImoveisDetalhes() {
		// Preenche valor para o atributo helpId
        PlataformaPPGD.getPlataforma().setHelpID(this, "Demonstrativo de Ganhos de Capital");
        // The no-argument constructor builds only the Identificação tab, with no item and no title
        // beyond the default "Bem Imóvel" set in initComponents.
        initComponents();
        tabbedPane.addTab("Identificação", new PainelBensImoveisIdentificacao());
    }
	
	/**
	 * Método construtor deste painel.
	 * 
	 * @param itemBemImovel O item a ser detalhado.
	 */
	public PainelGCapBensImoveisDetalhes(ItemDadosBemImovel itemBemImovel) {		
		// Preenche valor para o atributo helpId
        PlataformaPPGD.getPlataforma().setHelpID(this, "Demonstrativo de Ganhos de Capital");
        // initComponents must run first: it creates tabbedPane and titleLabel, and every later
        // step here dereferences them.
        initComponents();
                
        // Define o texto do componente com o título do painel
        titleLabel.setText("<html><center>Alienante: " + itemBemImovel.getCpf().formatado() + "</center></html>");
        
        // Aba "Identificacao"
        tabbedPane.addTab("Identificação", new PainelBensImoveisIdentificacao(itemBemImovel));
            
        // Aba com a relacao de adquirentes
        tabbedPane.addTab("Adquirentes", new PainelAdquirentes(itemBemImovel));
        
        // Imovel sem reforma (IndReforma = N)
        if(itemBemImovel.getIndReforma().naoFormatado().equals("N")) {
        	
        	// Aba com as aquisicoes
        	if(itemBemImovel.getNaturezaOperacao().naoFormatado().equals("9")) {
        		// Natureza de operação "9" selects the Torna variant of the cost panel; every
        		// other code uses the standard panel.
        		tabbedPane.addTab("Apuração do Custo de Aquisição", new PainelCustoAquisicaoTorna(itemBemImovel));
			} else {
				tabbedPane.addTab("Apuração do Custo de Aquisição", new PainelCustoAquisicao(itemBemImovel));    
			}
        	// Keeps the tab just added (the last index) enabled, so the acquisition-cost tab of an item
        	// without renovation can be opened.
        	tabbedPane.setEnabledAt(tabbedPane.getTabCount() - 1, true);
        		
        	// Tela das perguntas
        	if (isAlienacaoNoAnoBase(itemBemImovel)) {
        		// Perguntas appears only when isAlienacaoNoAnoBase holds, so tab indexes after
        		// this point differ between items.
        		tabbedPane.addTab("Perguntas", new PainelPerguntas(itemBemImovel));
			}
        		
        	// Tela com a apuracao do ganho SEM reforma
        	tabbedPane.addTab("Apuração do Ganho", new PainelApuracaoSemReforma(itemBemImovel));       
        	        	
        } else if(itemBemImovel.getIndReforma().naoFormatado().equals("S")) {
        	
        	// Tela com a apuração do custo de aquisição com reforma
        	if(itemBemImovel.getNaturezaOperacao().naoFormatado().equals("9")) {
        		// Same "9" rule as the no-renovation branch, here picking the renovation-aware
        		// Torna panel.
        		tabbedPane.addTab("Apuração do Custo de Aquisição", new PainelCustoAquisicaoComReformaTorna(itemBemImovel));
			} else {
				tabbedPane.addTab("Apuração do Custo de Aquisição", new PainelCustoAquisicaoComReforma(itemBemImovel));
			}
        	
        	// Tela das perguntas
        	if (isAlienacaoNoAnoBase(itemBemImovel)) {
           		// Same condition as the no-renovation branch; an IndReforma other than "N" or "S"
           		// adds none of these tabs.
           		tabbedPane.addTab("Perguntas", new PainelPerguntas(itemBemImovel));
        	}
        	
        	// Tela com a apuracao do ganho COM reforma
        	tabbedPane.addTab("Apuração do Ganho", new PainelApuracaoComReforma(itemBemImovel));
        }
        
        // Each flag is compared by negation, so a blank or unexpected value counts like "S" for
        // every flag except IndMP252, which must differ from "S".
        if ( 
        	 !itemBemImovel.getIndAlienacaoPrazo().naoFormatado().equals("N") &&
        	 !itemBemImovel.getIndMP252().naoFormatado().equals("S") && 
        	 (!itemBemImovel.getIndConjuntoBensSuperiorAoLimiteIsencao().naoFormatado().equals("N") ) &&
        	 ( 
        	     (!itemBemImovel.getIndPropriedadeOutroImov().naoFormatado().equals("N")) ||
        	     (!itemBemImovel.getIndOutraAlienacao().naoFormatado().equals("N"))
        	 )
	       ) {
            	
        	// When the combined condition holds but IndAlienacaoPrazo is not exactly "S" (e.g.
        	// blank), no Cálculo do Imposto tab is added at all; the à vista tab is only added in
        	// the else branch.
        	if (itemBemImovel.getIndAlienacaoPrazo().naoFormatado().equals("S")) {
        		// Aba com o Calculo do Imposto Alienacao a Prazo
        		tabbedPane.addTab("Cálculo do Imposto", new PainelCalculoImpostoAlienacaoPrazo(itemBemImovel));
        	}
				
        } else {
        	 // Aba com o Calculo do Imposto Alienacao a Vista
        	 tabbedPane.addTab("Cálculo do Imposto", new PainelCalculoImpostoAlienacaoVista(itemBemImovel));
        }
            
       
        // Aba com a consolidacao
        tabbedPane.addTab("Consolidação", new PainelConsolidacaoGCAP(itemBemImovel.getConsolidacao()));
    }
	
	/**
	 * Verifica se trata-se de uma alienação no ano base.
	 * 
	 * @param itemBemImovel Um bem imóvel.
	 * @return true se a alienação ocorreu no ano base e o País do Declarante for Brasil, false caso contrário.
	 */
	private boolean isAlienacaoNoAnoBase(ItemDadosBemImovel itemBemImovel) {							
		// Se o País do Declarante for Brasil
		if ("105".equals(itemBemImovel.getPaisDeclarante().naoFormatado())) {
			
			// Se há alguma aquisição após 31/12/1969
			if (temAquisicaoPosterior1969(itemBemImovel)) {

				// Se a data da alienação ocorreu no ano base
				Data dataAlienacao = itemBemImovel.getDadosApuracao().getDataAlienacao();
				// validar() runs before isValido() is read, so the validity check reflects the
				// date's current value.
				dataAlienacao.validar();
				// Both year strings go through Integer.valueOf, so a non-numeric ANO_BASE or year
				// throws here; the isVazio, isValido and null checks guard only the alienation
				// date.
				if (!dataAlienacao.isVazio() && dataAlienacao.isValido() && dataAlienacao.getAno() != null && Integer.valueOf(dataAlienacao.getAno()).intValue() == Integer.valueOf(ConstantesGlobais.ANO_BASE).intValue()) {
					return true;
				}
			}
		}
		// Any failed condition, including a declarant country other than "105", means the question
		// tab is not shown.
		return false;
	}

	/**
	 * Verifica se existe alguma aquisição posterior a 31/12/1969.
	 * 
	 * @param itemBemImovel Um bem imóvel.
	 * @return true se existir alguma aquisição posterior a 31/12/1969, false caso contrário.
	 */
	private static boolean temAquisicaoPosterior1969(ItemDadosBemImovel itemBemImovel) {
		// Any parse failure (empty or non-numeric year, null) or a cast failure is caught and
		// printed, and the method then returns false.
		try {
			/** Verifica a data de aquisição */
			if (1969 < Integer.parseInt(itemBemImovel.getDadosApuracao().getDataAquisicao().getAno())) {
				// Strictly greater than 1969, so an acquisition in 1969 itself does not count.
				return true;
			}
			
			/** Verifica a data de aquisição nas reformas */
			for (Iterator<? extends ObjetoNegocio> itReformas = itemBemImovel.getColCustoAquisicao().itens().iterator(); itReformas.hasNext();) {
				// Casts each cost-of-acquisition entry to ItemDadosReforma; an entry of another
				// type throws ClassCastException, which is swallowed and ends the scan with false.
				ItemDadosReforma itemReforma = (ItemDadosReforma) itReformas.next();
				// Same strict 1969 bound as the main acquisition date; the first entry past it
				// stops the loop.
				if (1969 < Integer.valueOf(itemReforma.getAno().naoFormatado()).intValue()) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
    private void initComponents() {
        tabbedPane = new JTabbedPane();
        titleLabel = new JLabel();

        // Colour values are RGB components passed to java.awt.Color.
        setBackground(new java.awt.Color(241, 245, 249));

        titleLabel.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        titleLabel.setForeground(new java.awt.Color(0, 74, 106));
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setText("<html>Bem Imóvel</html>");
        titleLabel.setBorder(BorderFactory.createEtchedBorder());

        // The title sits above the tab pane with no gap between them; both stretch horizontally
        // with 12-pixel or container margins.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(12, 12, 12)
                .add(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 413, Short.MAX_VALUE)
                .add(12, 12, 12))
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(titleLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 413, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(titleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .add(0, 0, 0)
                .add(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE)
                .addContainerGap())
        );
    }

	@Override
	public final boolean isVisivel() {
		return true;
	}

	@Override
	public final boolean isHabilitado() {
		// Always false, so this detail panel reports itself as not enabled regardless of content.
		return false;
	}

	@Override
	public final String getTitulo() {
		return "Ganhos de Capital - Bens Imóveis";
	}
	
	@Override
	public final String getHelpId() {
		return "Demonstrativo de Ganhos de Capital";
	}

	@Override
	public final ImageIcon getIcon() {
		return Alertas.getImagem("/icones/png40px/GC_imoveis.png");
	}

	@Override
	public final void abrirAjuda() {
		AppWindowController.exibirAjuda(HelpTopics.GANHOS_CAPITAL);
	}

	@Override
	public final JComponent getComponent() {
		// The tab pane, not the whole panel, is exposed as the component, so the title label is
		// not part of it.
		return tabbedPane;
	}

	@Override
	public final JTabbedPane getTabbedPane() {
		return tabbedPane;
	}

}
