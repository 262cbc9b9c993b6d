package serpro.ppgd.irpf.gui.atividaderural;

import javax.swing.JLabel;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.atividaderural.exterior.ApuracaoResultadoExterior;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Aba Exterior da Apuração do Resultado da atividade rural: o resultado I em dólares (soma dos
 * países de Receitas e Despesas) convertido em reais pela cotação do dólar do fim do
 * ano-calendário, o prejuízo de anos anteriores, a opção pelo limite de 20% da receita bruta e o
 * resultado tributável.
 */
public class PainelAbaApuracaoResultadoExterior extends PainelAbaApuracaoResultadoAb<ApuracaoResultadoExterior> {

	private static final long serialVersionUID = 1L;

	private final JEditValor resultadoIDolar = new JEditValor();
	private final JEditValor resultadoIReais = new JEditValor();

	public PainelAbaApuracaoResultadoExterior(final Navegador navegador) {
		super(navegador);
		// As in the Brasil tab, inicializar must run after this class's fields are initialized.
		inicializar();
	}

	@Override
	void adicionarLinhasResultadoI(FormularioApuracao formulario) {
		resultadoIDolar.setAceitaNumerosNegativos(true);
		resultadoIReais.setAceitaNumerosNegativos(true);
		formulario.adicionar("Resultado I (US$)", resultadoIDolar);
		// The exchange rate is a plain label, not an editable field. The year in the text follows
		// ANO_BASE.
		formulario.adicionar("Cotação do dólar em 31/12/" + ConstantesGlobais.ANO_BASE + " (R$)",
				new JLabel(ApuracaoResultadoExterior.COTACAO_DOLAR));
		formulario.adicionar("Resultado I (R$)", resultadoIReais);
	}

	@Override
	ApuracaoResultadoExterior getApuracao() {
		return IRPFFacade.getInstancia().getAtividadeRural().getExterior().getApuracaoResultado();
	}

	@Override
	void ligarResultadoI(ApuracaoResultadoExterior apuracao) {
		resultadoIDolar.setInformacao(apuracao.getResultadoI_EmDolar());
		resultadoIReais.setInformacao(apuracao.getResultadoI_EmReais());
	}

	@Override
	public final String getNomeAba() {
		return "Exterior";
	}
}
