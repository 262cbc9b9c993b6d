/*
 * Base list panel for the capital-gains statement. It renames the three toolbar buttons it
 * inherits, supplies a help key, and always shows an HTML notice saying the data must come from
 * the separate GCAP program. Its import action runs ImportadorGanhosCapital and then tells the
 * table's model that its data changed. Both confirmation hooks return null.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital;

import classes.ImportadorGanhosCapital;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Painel abstrato para a lista de itens de "Demonstrativo de Ganho de Capital".
 * 
 * Os botões da barra de ferramentas são "Abrir", "Importar" e "Excluir".
 */
public abstract class PainelGCapListaAb extends PainelListaAb {
    private static final long serialVersionUID = 1L;

    /**
     * Construtor da classe.
     * 
     */
    public PainelGCapListaAb() {
        super();
        // Each inherited button gets a caption, a mnemonic and a tooltip. The mnemonics b, i and x
        // are letters that appear in Abrir, Importar and Excluir.
        this.getBarraFerramentas().getPrimeiroBotao().setText("Abrir");
        this.getBarraFerramentas().getPrimeiroBotao().setMnemonic('b');
        this.getBarraFerramentas().getPrimeiroBotao().setToolTipText("Abrir");
        this.getBarraFerramentas().getSegundoBotao().setText("Importar");
        this.getBarraFerramentas().getSegundoBotao().setMnemonic('i');
        this.getBarraFerramentas().getSegundoBotao().setToolTipText("Importar");
        this.getBarraFerramentas().getTerceiroBotao().setText("Excluir");
        this.getBarraFerramentas().getTerceiroBotao().setMnemonic('x');
        this.getBarraFerramentas().getTerceiroBotao().setToolTipText("Excluir");
    }

    @Override
    protected String getChaveAjuda() {
        return "Demonstrativo de Ganhos de Capital";
    }
    
    @Override
    public final String getMensagemAviso() {
		// The notice is HTML so that Swing honours its br line breaks. EXERCICIO_ANTERIOR appears
		// three times to name the GCAP program of the previous exercise.
		return "<html>Os dados do Demonstrativo de Ganhos de Capital devem ser preenchidos por meio do programa Ganhos de Capital " + 
        ConstantesGlobais.EXERCICIO_ANTERIOR+" (GCAP"+ConstantesGlobais.EXERCICIO_ANTERIOR+") e, em seguida, "  +
        "feita a importação para esta declaração.<br><br>"  +
        "O programa GCAP"+ConstantesGlobais.EXERCICIO_ANTERIOR+" pode ser obtido na página da Secretaria da Receita Federal do Brasil na Internet.</html>";
	}

    @Override
    public final boolean isExibirMensagemAviso() {
        return true;        
    }
    
    /**
     * Executa a importação dos dados de ganhos de capital.
     */
    @Override
    public final void executarImportacao(ActionEvent arg0) {
        ImportadorGanhosCapital importador = new ImportadorGanhosCapital();
        // The model is notified only after executarAcao returns, so the table redraws from
        // whatever the importer left in the data. The cast throws ClassCastException if the
        // table's model is not an AbstractInfoTableModel.
        importador.executarAcao(arg0);        
        ((AbstractInfoTableModel) getTabela().getModel()).fireTableDataChanged();
    }

    @Override
    public final String getMensagemConfirmacao() {
        return null;
    }

    @Override
    public final String[] getParametrosConfirmacao() {
        return null;
    }
}
