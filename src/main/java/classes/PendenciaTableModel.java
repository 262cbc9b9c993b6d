/*
 * Supplies the data for the pending-items table: column 0 holds an icon chosen by severity and
 * column 1 holds the LinhaPendencia itself. The column classes reported here are the keys under
 * which TabelaPendencias registers its renderer.
 */
package classes;

import java.util.List;

import javax.swing.ImageIcon;

import serpro.ppgd.gui.pendencia.LinhaPendencia;
import serpro.ppgd.gui.pendencia.TableModelPendencia;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

public class PendenciaTableModel extends TableModelPendencia {
	private static final long serialVersionUID = 1L;

    // Cria os ícones uma única vez, uma vez que são fixos na formação de qualquer linha de pendência
    private static ImageIcon erroIcon = new ImageIcon(UtilitariosArquivo.localizaArquivoEmClasspath("/icones/png14px/erro.png"));
    private static ImageIcon atencaoIcon = new ImageIcon(UtilitariosArquivo.localizaArquivoEmClasspath("/icones/png14px/atencao.png"));

    /**
     * Cria o modelo da tabela de pendências.
     */
    public PendenciaTableModel(final String[] titulos, final int tipo, final int[] largurasColunas,
    		final List<Pendencia> acesso) {

    	super(titulos, tipo, largurasColunas, acesso);
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        LinhaPendencia p;
        if ((p = getLinhaPendenciaAt(rowIndex)) != null) {
            switch (columnIndex) {
                case 0:
                    // Severity 3 maps to the error icon and severity 2 to the warning icon; any
                    // other severity falls through to null.
                    if (p.getSeveridade() == 3) {
                        return erroIcon;
                    } else if (p.getSeveridade() == 2) {
                        return atencaoIcon;
                    }
                    break;
                case 1:
                    // The whole line object is returned, so the renderer can read both its
                    // severity and its text.
                    return p;
            }
        }
        return null;
    }

    @Override
    /**
     * Deve devolver um tipo conveniente para ser usado pelo renderizador
     */
    public Class<?> getColumnClass(final int columnIndex) {
        // JTable looks up default renderers by these classes; any column beyond 1 reports String.
        if (columnIndex == 0) {
            return ImageIcon.class;
        } else if (columnIndex == 1) {
            return LinhaPendencia.class;
        }
        return String.class;
    }
}
