package serpro.ppgd.irpf.gui.rendavariavel;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import serpro.ppgd.irpf.rendavariavel.MesFundosInvestimentos;

/**
 * Um mês das operações com cotas de fundos de investimento imobiliário: o resultado líquido, a
 * apuração do ganho (alíquota de 20%), o imposto retido a compensar, o imposto a pagar e o pago.
 */
public class PainelMesFundosInvestimentos extends JPanel {

	private static final long serialVersionUID = 1L;

	public PainelMesFundosInvestimentos(MesFundosInvestimentos mes) {
		super(new BorderLayout());
		setBackground(Color.WHITE);
		setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		QuadroMes quadro = new QuadroMes("Fundos de investimento imobiliário", "Valor");
		// The flag is read by each linha call. Only the net result may be negative, so it is reset
		// before the next lines.
		quadro.aceitaNegativos = true;
		quadro.linha("Resultado líquido do mês", mes.getResultadoLiquido());
		quadro.aceitaNegativos = false;
		quadro.linha("Resultado negativo até o mês anterior", mes.getResultadoNegativoMesAnterior());
		quadro.linha("Base de cálculo do imposto", mes.getBaseCalculo());
		quadro.linha("Prejuízo a compensar", mes.getPrejuizoCompensar());
		quadro.linha("Alíquota do imposto (%)", mes.getAliquota());
		quadro.linha("Imposto devido", mes.getImpostoDevido());
		quadro.linha("Imposto retido na fonte no mês", mes.getImpostoRetidoFonte());
		quadro.linha("Imposto retido nos meses anteriores", mes.getImpostoRetidoMesesAnteriores());
		quadro.linha("Imposto retido a compensar", mes.getImpostoRetidoCompensar());
		quadro.linha("Imposto a pagar", mes.getImpostoPagar());
		quadro.linha("Imposto pago", mes.getImpostoPago());
		// At NORTH the table keeps its preferred height at the top of the page.
		add(quadro, BorderLayout.NORTH);
	}
}
