package serpro.ppgd.irpf.gui.rendpf;

import java.awt.Component;

import javax.swing.ImageIcon;

import serpro.ppgd.irpf.gui.Aba;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.rendpf.RendimentosPF;

/**
 * Escrituração de uma pessoa (titular ou dependente) na ficha de rendimentos de PF e do exterior:
 * a aba da escrituração mensal (uma aba por mês) e a aba dos totais do ano.
 */
public abstract class PainelDadosEscrituracaoAb extends PainelComAbasAb implements Aba {

	private static final long serialVersionUID = 1L;

	public static final String ABA_ESCRITURACAO = "Escrituração";
	public static final String ABA_TOTAIS = "Totais";

	protected final Navegador navegador;
	protected final RendimentosPF rendimentos;
	private final PainelDadosEscrituracaoMensalAb painelMensal;

	protected PainelDadosEscrituracaoAb(Navegador navegador, RendimentosPF rendimentos) {
		this.navegador = navegador;
		this.rendimentos = rendimentos;
		// Called from this constructor, before any subclass field is set. Implementations may use
		// only navegador and rendimentos, which are assigned just above.
		painelMensal = criarPainelMensal();
		getPainelAbas().addTab(ABA_ESCRITURACAO, painelMensal);
		// The totals tab gets this panel as its navegador.
		getPainelAbas().addTab(ABA_TOTAIS, new PainelTotaisEscrituracao(this, rendimentos));
	}

	/** O painel das abas mensais. */
	protected abstract PainelDadosEscrituracaoMensalAb criarPainelMensal();

	public PainelDadosEscrituracaoMensalAb getPainelMensal() {
		return painelMensal;
	}

	public RendimentosPF getRendimentos() {
		return rendimentos;
	}

	@Override
	public String getNomeFicha() {
		return navegador.getNomeFicha();
	}

	@Override
	public String getTitulo() {
		return navegador.getNomeFicha();
	}

	@Override
	public ImageIcon getIcone() {
		return navegador.getIcone();
	}

	@Override
	public boolean salvarAlteracoes() {
		boolean ok = true;
		// Saves every tab that is a Navegador. The &= does not short-circuit, so all tabs are
		// saved even after one fails.
		for (Component aba : getPaineis()) {
			if (aba instanceof Navegador) {
				ok &= ((Navegador) aba).salvarAlteracoes();
			}
		}
		return ok;
	}
}
