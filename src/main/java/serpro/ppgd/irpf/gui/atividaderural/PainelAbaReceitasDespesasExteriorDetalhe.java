/*
 * Edits one foreign ReceitaDespesa in a detail form. The form has a country auto-complete field,
 * four value fields and an "Importar" button. The constructor builds the labels and fields inside
 * a bordered white panel, places that panel between a title and the button, and then stores the
 * item. Each field is then bound to the matching Informacao of the item through setInformacao.
 * Only the two result fields accept negative numbers. The button is wired straight to a new
 * ImportadorAtividadeRural, with no table refresh afterwards.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import classes.Alertas;
import classes.ImportadorAtividadeRural;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCodigo;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.atividaderural.exterior.ReceitaDespesa;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.negocio.Informacao;

public class PainelAbaReceitasDespesasExteriorDetalhe extends PainelDemonstrativoAb{

	private static final long serialVersionUID = 1L;
	/**
	 * Holds null until the end of the constructor, where the passed item is stored.
	 */
	private ReceitaDespesa receita = null;   
	
    private JButton importButton;
    private JAutoCompleteEditCodigo paisField;
    private JEditValor receitaBrutaField;
    private JEditValor despesaCusteioField;
    private JEditValor resultadoMoedaOriginalField;
    private JEditValor resultadoDolarField;
    private JPanel painel;
    private JLabel labelDespesaCusteio;
    private JLabel labelPais;
    private JLabel labelReceitaBruta;
    private JLabel labelResultadoDolar;
    private JLabel labelResultadoMoedaOriginal;
    private JLabel labelTitulo;

	/**
	 * mReceita must not be null, because its getters are called further down in this constructor.
	 */
	public PainelAbaReceitasDespesasExteriorDetalhe(ReceitaDespesa mReceita) {
		PlataformaPPGD.getPlataforma().setHelpID(this, "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Receitas e Despesas - Exterior");

        labelTitulo = new JLabel();
        painel = new JPanel();
        labelPais = new JLabel();
        paisField = new JAutoCompleteEditCodigo();
        labelReceitaBruta = new JLabel();
        receitaBrutaField = new JEditValor();
        labelDespesaCusteio = new JLabel();
        despesaCusteioField = new JEditValor();
        labelResultadoMoedaOriginal = new JLabel();
        resultadoMoedaOriginalField = new JEditValor();
        labelResultadoDolar = new JLabel();
        resultadoDolarField = new JEditValor();
        importButton = new JButton();

        setBackground(new Color(241, 245, 249));
        setForeground(new Color(255, 255, 255));

        labelTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        labelTitulo.setForeground(new Color(0, 74, 106));
        labelTitulo.setText("Dados de Receita e Despesa no País");

        painel.setBackground(new Color(255, 255, 255));
        painel.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        labelPais.setFont(FontesUtil.FONTE_NORMAL);
        labelPais.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        // The label is tied to paisField for accessibility and mnemonic focus. The other labels
        // have no such link.
        labelPais.setLabelFor(paisField);
        labelPais.setText("País");

        labelReceitaBruta.setFont(FontesUtil.FONTE_NORMAL);
        labelReceitaBruta.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelReceitaBruta.setText("Receita bruta total - moeda original");

        labelDespesaCusteio.setFont(FontesUtil.FONTE_NORMAL);
        labelDespesaCusteio.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelDespesaCusteio.setText("Despesa de custeio / investimento total - moeda original");

        labelResultadoMoedaOriginal.setFont(FontesUtil.FONTE_NORMAL);
        labelResultadoMoedaOriginal.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelResultadoMoedaOriginal.setText("Resultado - moeda original");

        labelResultadoDolar.setFont(FontesUtil.FONTE_NORMAL);
        labelResultadoDolar.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        labelResultadoDolar.setText("Resultado - US$");

        // The inner panel has a single left-aligned column. The country field is 339 wide, the
        // value fields are 222 wide, and the right gap starts at 116 and can grow.
        GroupLayout layout = new GroupLayout(painel);
        painel.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
            .addContainerGap()
            .add(layout.createParallelGroup(GroupLayout.LEADING)
            .add(paisField, GroupLayout.PREFERRED_SIZE, 339, GroupLayout.PREFERRED_SIZE)
            .add(labelPais)
            .add(receitaBrutaField, GroupLayout.PREFERRED_SIZE, 222, GroupLayout.PREFERRED_SIZE)
            .add(labelReceitaBruta)
            .add(despesaCusteioField, GroupLayout.PREFERRED_SIZE, 222, GroupLayout.PREFERRED_SIZE)
            .add(labelDespesaCusteio)
            .add(resultadoMoedaOriginalField, GroupLayout.PREFERRED_SIZE, 222, GroupLayout.PREFERRED_SIZE)
            .add(labelResultadoMoedaOriginal)
            .add(resultadoDolarField, GroupLayout.PREFERRED_SIZE, 222, GroupLayout.PREFERRED_SIZE)
            .add(labelResultadoDolar))
            .addContainerGap(116, Short.MAX_VALUE))
        );
        // Each label sits directly above its field, with 1 pixel of spacing for the country and 2
        // pixels for the rest. A RELATED gap separates each pair from the next.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
            .addContainerGap()
            .add(labelPais)
            .add(1, 1, 1)
            .add(paisField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(labelReceitaBruta)
            .add(2, 2, 2)
            .add(receitaBrutaField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(labelDespesaCusteio)
            .add(2, 2, 2)
            .add(despesaCusteioField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(labelResultadoMoedaOriginal)
            .add(2, 2, 2)
            .add(resultadoMoedaOriginalField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(labelResultadoDolar)
            .add(2, 2, 2)
            .add(resultadoDolarField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

	    // These accessible names are set separately from the visible label text, which the labels
	    // do not supply for these fields.
	    paisField.getAccessibleContext().setAccessibleName("País");
        receitaBrutaField.getAccessibleContext().setAccessibleName("Receita bruta total - moeda original");
        despesaCusteioField.getAccessibleContext().setAccessibleName("Despesas de custeio / investimento total - moeda original");
        resultadoMoedaOriginalField.getAccessibleContext().setAccessibleName("Resultado Um total - moeda original");
        resultadoDolarField.getAccessibleContext().setAccessibleName("Resultado Um total - Dólar");


        importButton.setMnemonic('i');
        importButton.setText("Importar");

        // In the outer layout the title is indented by 12 and the inner panel stretches to the
        // full width. The button is pushed to the right by a flexible gap of at least 392 and is
        // 89 wide.
        GroupLayout layout1 = new GroupLayout(this);
        this.setLayout(layout1);
        layout1.setHorizontalGroup(
            layout1.createParallelGroup(GroupLayout.LEADING)
            .add(layout1.createSequentialGroup()
            .add(layout1.createParallelGroup(GroupLayout.LEADING)
            .add(layout1.createSequentialGroup()
            .add(12, 12, 12)
            .add(labelTitulo))
            .add(layout1.createSequentialGroup()
            .addContainerGap()
            .add(painel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .add(GroupLayout.TRAILING, layout1.createSequentialGroup()
            .addContainerGap(392, Short.MAX_VALUE)
            .add(importButton, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE)))
            .addContainerGap())
        );
        // Vertically, the title, the inner panel at its preferred height and the button are
        // stacked from the top, and the leftover space falls below the button.
        layout1.setVerticalGroup(
            layout1.createParallelGroup(GroupLayout.LEADING)
            .add(layout1.createSequentialGroup()
            .addContainerGap()
            .add(labelTitulo)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(painel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
           .addPreferredGap(LayoutStyle.RELATED)
            .add(importButton)
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        
        // The item is stored only after the layout is built. The bindings below read it through
        // this field.
        this.receita = mReceita;
        // The revenue and expense fields do not get this setting.
        resultadoMoedaOriginalField.setAceitaNumerosNegativos(true);    
        resultadoDolarField.setAceitaNumerosNegativos(true);
        // A new ImportadorAtividadeRural is created for this button and acts as its listener.
        importButton.addActionListener(new ImportadorAtividadeRural());
        
        // Each getter's value is cast to Informacao and bound to its field, so the item must
        // supply all five values.
        paisField.setInformacao((Informacao) receita.getPais());
        receitaBrutaField.setInformacao((Informacao) receita.getReceitaBruta());
        despesaCusteioField.setInformacao((Informacao) receita.getDespesaCusteio());
        resultadoMoedaOriginalField.setInformacao((Informacao) receita.getResultadoIMoedaOriginal());
        resultadoDolarField.setInformacao((Informacao) receita.getResultadoI_EmDolar());	
	}
	
    @Override
    public final void abrirAjuda() {
        // Opens the panel named by HelpTopics.nomePainelReceitasDespesas rather than using the
        // help topic string.
        AppWindowController.abrePainel(HelpTopics.nomePainelReceitasDespesas);
    }
    
	@Override
    public final JComponent getComponenteToolbar() {        
        // This panel offers no toolbar component.
        return null;
    }
	
    @Override
    public final ImageIcon getIcone() {
        return Alertas.obterIcone("/icones/png40px/AR_receitas_despesas.png"); //$NON-NLS-1$
    }

    @Override
    public final String getTitulo() {
        return "Receitas e Despesas";
    }
    
    @Override
    public final boolean isPainelComAjuda() {
        return true;
    }
    
    @Override
    public final boolean isPermiteImprimir() {
    	return false;
    }
	
	@Override
	public final String getTopicoAjuda() {
		// This matches the help ID set at the start of the constructor.
		return "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Receitas e Despesas - Exterior";
	}
}
