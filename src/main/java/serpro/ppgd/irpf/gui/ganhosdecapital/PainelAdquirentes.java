/*
 * Shows the acquirers of one capital-gains item as a read-only table below a title label. The
 * no-argument constructor builds the components, gives the table a model over an empty
 * ColecaoAdquirentes so it can render before any data arrives, and lays them out. The item
 * constructor runs it first and then passes the item's acquirers to the table.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.ganhosdecapital.ColecaoAdquirentes;
import serpro.ppgd.irpf.ganhosdecapital.ItemDadosGCap;
import serpro.ppgd.irpf.gui.Aba;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;

public class PainelAdquirentes extends PainelDemonstrativoAb implements Aba {
    private static final long serialVersionUID = 1L;
    
    private JLabel titleLabel;
    private JScrollPane scrollPane;
    private AdquirentesTable table;

    public PainelAdquirentes() {
        scrollPane = new JScrollPane();
        table = new AdquirentesTable();
        titleLabel = new JLabel();

        setBackground(new java.awt.Color(241, 245, 249));
        setForeground(new java.awt.Color(255, 255, 255));

        // The table gets an empty collection at once, so it always has a model; real data is
        // supplied later through setColecao.
        table.setModel(new AdquirentesTableModel(new ColecaoAdquirentes()));
        scrollPane.setViewportView(table);

        titleLabel.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        titleLabel.setForeground(new java.awt.Color(0, 74, 106));
        titleLabel.setText("Lista de Adquirentes");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The title and the scroll pane share one column. The scroll pane prefers 538 pixels but
        // can grow without limit, so any extra width goes to the table.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE)
                    .addComponent(titleLabel))
                .addContainerGap())
        );
        // The title sits on top at its natural height, and the scroll pane below it takes all
        // extra height from a starting height of 336 pixels.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titleLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 336, Short.MAX_VALUE)
                .addContainerGap())
        );
        
    }

    public PainelAdquirentes(ItemDadosGCap oDadosAdquirente) {
        // this() must run first, because it creates table, which the next line uses.
        this();
        table.setColecao(oDadosAdquirente.getAdquirentes());
    }

    @Override
    public final String getTitulo() {
        return "Adquirentes";
    }

}
