/*
 * Shows the Brazil rural revenues and expenses in a TabelaReceitasDespesas, with an "Importar"
 * button right-aligned below it. The same button is returned as the toolbar component. The
 * button's listener is a CloseDialogListener built with this panel. The static importar helper
 * runs an ImportadorAtividadeRural on an event and then tells the table model that its data
 * changed, so imported rows are shown.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import classes.ImportadorAtividadeRural;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.ModeloListaItens;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelAbaAb;

public class PainelAbaReceitasDespesasBrasil extends PainelAbaAb {

	private static final long serialVersionUID = 1L;
	private JButton importButton;
	private javax.swing.JScrollPane scrollPane;
    /**
     * This field is package-private, so importar can reach it through painel.tabela.
     */
    TabelaReceitasDespesas tabela;
    
    public PainelAbaReceitasDespesasBrasil(Navegador navegador) {
        super(navegador);

        PlataformaPPGD.getPlataforma().setHelpID(this, "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Receitas e Despesas - Brasil");

        scrollPane = new JScrollPane();
		tabela = new TabelaReceitasDespesas();
		importButton = new JButton();
		

        setBackground(new Color(212, 212, 212));
        scrollPane.setViewportView(tabela);

        importButton.setMnemonic('i');
        importButton.setText("Importar");
        // The listener is given this panel when it is constructed.
        CloseDialogListener buttonListener = new CloseDialogListener(this);
		importButton.addActionListener(buttonListener);


        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The scroll pane and the button share one column. The pane is 654 wide and can grow, and
        // the button is 90 wide and aligned to the trailing edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
            .addContainerGap()
            .add(layout.createParallelGroup(GroupLayout.LEADING)
            .add(scrollPane, GroupLayout.DEFAULT_SIZE, 654, Short.MAX_VALUE)
            .add(GroupLayout.TRAILING, importButton, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
		    .addContainerGap())
		    );
        // The pane has a fixed height of 293 and is followed by a related gap and the button.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
            .addContainerGap()
            .add(scrollPane, GroupLayout.PREFERRED_SIZE, 293, GroupLayout.PREFERRED_SIZE)
           .addPreferredGap(LayoutStyle.RELATED)
            .add(importButton)
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        tabela.aceitaNegocio(IRPFFacade.getInstancia().getAtividadeRural().getBrasil().getReceitasDespesas()); 
    }
    
    @Override
    public final JComponent getComponenteToolbar() {
    	// Returns the same button instance that is added to this panel's layout.
    	return importButton;
    }

    
    @Override
    public final String getNomeAba() {
        return "Brasil";
    }
    
    public  final TabelaReceitasDespesas getTabela() {
    	return tabela;
    }    

    // Runs the import and refreshes the table afterwards.
    static void importar(PainelAbaReceitasDespesasBrasil painel, ActionEvent evt) {
        new ImportadorAtividadeRural().actionPerformed(evt);
        ModeloListaItens model = (ModeloListaItens) painel.tabela.getModel();
        model.fireTableDataChanged();
    }
}
