/*
 * Shows a tab on its own with a single TabelaMovimentacaoRebanho inside a scroll pane, bound to
 * the Brazil livestock-movement data. The constructor sets the help ID, builds the components,
 * lays them out with GroupLayout, and only then hands the table its business object.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import java.awt.Color;

import javax.swing.JScrollPane;

import org.jdesktop.layout.GroupLayout;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelAbaAb;

public class PainelAbaMovimentacaoRebanhoBrasil extends PainelAbaAb {

	private static final long serialVersionUID = 1L;
	private javax.swing.JScrollPane scrollPane;
    private TabelaMovimentacaoRebanho tabela;

    public PainelAbaMovimentacaoRebanhoBrasil(Navegador navegador) {
        super(navegador);

        PlataformaPPGD.getPlataforma().setHelpID(this, "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Movimentação do Rebanho");

		scrollPane = new JScrollPane();
        tabela = new TabelaMovimentacaoRebanho();

        setBackground(new Color(212, 212, 212));
        scrollPane.setViewportView(tabela);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the scroll pane sits between two container gaps. Its preferred width is
        // 591 and it can grow without limit.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
            .addContainerGap()
            .add(scrollPane, GroupLayout.DEFAULT_SIZE, 591, Short.MAX_VALUE)
            .addContainerGap())
        );
        // Vertically, the scroll pane has a fixed height of 133, and any extra height goes to the
        // bottom gap.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
            .addContainerGap()
            .add(scrollPane, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE)
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The table is bound to the Brazil movement object read from the facade. This happens
        // once, so the tab shows whatever object the facade returns at construction time.
        tabela.aceitaNegocio(IRPFFacade.getInstancia().getAtividadeRural().getBrasil().getMovimentacaoRebanho());

    }
    
    @Override
    public final String getNomeAba() {
        return "Brasil";
    }

}
