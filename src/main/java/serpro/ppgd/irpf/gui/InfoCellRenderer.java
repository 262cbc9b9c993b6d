package serpro.ppgd.irpf.gui;

import classes.CellBorders;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.util.UtilitariosString;

/**
 * Célula das tabelas da aplicação com alinhamento conforme o tipo da
 * informação e tooltip com o conteúdo da célula.
 *
 *
 */
public class InfoCellRenderer extends DefaultTableCellRenderer
{
    private static final long serialVersionUID = 1L;

    
    /**
     * Configuração do renderizador nas tabelas das janelas.
     *
     * @param table tabela que contém a linha a ser renderizada.
     * @param value valor da célula a ser renderizada.
     * @param isSelected a célula está selecionada?
     * @param hasFocus a célula atual tem o foco?
     * @param linha índice da linha da célula a ser renderizada.
     * @param coluna índice da coluna da célula a ser renderizada.
     *
     * @return célula preparada para a renderização.
     */
    public Component getTableCellRendererComponent(
    	JTable table, Object value, boolean isSelected, boolean hasFocus,
        int linha, int coluna)
    {
        // The superclass call must come first; the alignment, border and tooltip set afterwards
        // override what it configured.
        Component c = super.getTableCellRendererComponent(
            table, value, isSelected, hasFocus, linha, coluna);
        
        if (value instanceof Informacao)
        {
            // Valor is right-aligned, Alfa left-aligned and any other Informacao centred;
            // non-Informacao values keep the previous alignment.
            if (value instanceof Valor)
            {
                setHorizontalAlignment(JLabel.RIGHT);
            }
            else if (value instanceof Alfa)
            {
                setHorizontalAlignment(JLabel.LEFT);
            }
            else
            {
                setHorizontalAlignment(JLabel.CENTER);
            }
        }

        if (c instanceof JComponent)
        	((JComponent) c).setBorder(CellBorders.cellBorder);

        if (c instanceof JLabel)
        {
        	if (value != null)
        	{
        		JLabel label = (JLabel) c;
        		
        		// Codigo is checked before the generic Informacao branch so its tooltip shows the
        		// description rather than the raw content.
        		if (value instanceof Codigo)
        		{
        			Codigo codigo = (Codigo) value;

        			if(!codigo.isVazio()) 
					{
						// The description is wrapped every 70 characters and turned into HTML for
						// the tooltip.
						label.setToolTipText(UtilitariosString.strToHtml(UtilitariosString.insereQuebraDeLinha(codigo.getDescricaoDefault(), 70, "\n")));
					}
					else
					{
						// A null tooltip removes any tooltip left over from the cell this reused
						// component last rendered.
						label.setToolTipText(null);
					}        			
        		}
        		else if (value instanceof Informacao)
        		{
        			Informacao informacao = (Informacao) value;

        			// Blank or whitespace-only text gives no tooltip.
        			if(!informacao.toString().trim().isEmpty()) 
					{
						label.setToolTipText(UtilitariosString.strToHtml(UtilitariosString.insereQuebraDeLinha(informacao.toString(), 70, "\n")));
					}
					else
					{
						label.setToolTipText(null);
					}
        		}
        	}
        }
        
        
        return c;
    } // fim getTableCellRendererComponent()
} // fim classe InfoCellRenderer
