package serpro.ppgd.irpf.gui.saida;

import javax.swing.JComponent;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.PainelDetalheFichaAb;
import serpro.ppgd.irpf.saida.Saida;

/**
 * Ficha Saída Definitiva do País, exibida nas declarações de saída: as datas em que o contribuinte
 * passou à condição de não residente (obrigatória) e de residente, e o procurador no Brasil.
 */
public class PainelSaida extends PainelDetalheFichaAb {

	private static final long serialVersionUID = 1L;

	public PainelSaida() {
		// Binds to the declaration open in the facade at construction time.
		this(IRPFFacade.getInstancia().getDeclaracao());
	}

	public PainelSaida(DeclaracaoIRPF declaracao) {
		super(Saida.FICHA, "Dados da saída definitiva", "/icones/png20px/DE_saida.png", "Fichas da Declaração/Saída Definitiva do País");
		Saida saida = declaracao.getSaida();
		grade.adicionar("Data da caracterização da condição de não residente", ligar(new JEditData(), saida.getDtCondicaoNaoResidente()), 110);
		grade.adicionar("Data da caracterização da condição de residente", ligar(new JEditData(), saida.getDtCondicaoResidente()), 110);
		grade.adicionarTexto("Procurador", true);
		// Both procurador fields share one row. Labels, components and widths are matched by
		// position, so the three arrays must have the same length.
		grade.adicionarLinha(new String[] { "CPF do procurador", "Nome do procurador" },
				new JComponent[] { ligar(new JEditCPF(), saida.getCpfProcurador()), ligar(new JEditAlfa(), saida.getNomeProcurador()) },
				new int[] { 140, 0 });
		grade.adicionar("Endereço do procurador", ligar(new JEditAlfa(), saida.getEndProcurador()));
	}
}
