package serpro.ppgd.irpf.gui.rendpf;

import java.awt.Component;

import serpro.ppgd.irpf.gui.Aba;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.rendpf.ContasMes;
import serpro.ppgd.irpf.rendpf.RendimentosPF;

/**
 * Escrituração mensal: uma aba por mês (JAN a DEZ), cada uma com os valores do mês e os
 * lançamentos de trabalho não assalariado.
 */
public abstract class PainelDadosEscrituracaoMensalAb extends PainelComAbasAb implements Aba {

	private static final long serialVersionUID = 1L;

	protected final Navegador navegador;
	protected final RendimentosPF rendimentos;

	protected PainelDadosEscrituracaoMensalAb(Navegador navegador, RendimentosPF rendimentos) {
		this.navegador = navegador;
		this.rendimentos = rendimentos;
		// Months 1 to 12 added in order, so tab index is mes - 1, which getAbaMes relies on.
		// criarAbaMes runs before subclass fields are set.
		for (int mes = 1; mes <= 12; mes++) {
			getPainelAbas().addTab(ContasMes.obterSiglaMes(mes), criarAbaMes(mes));
		}
	}

	/** A aba do mês (1 a 12). */
	protected abstract PainelAbaLancamentosEscrituracaoAb criarAbaMes(int mes);

	/** A aba do mês (1 a 12). */
	public PainelAbaLancamentosEscrituracaoAb getAbaMes(int mes) {
		// A month outside 1 to 12 throws an ArrayIndexOutOfBoundsException.
		return (PainelAbaLancamentosEscrituracaoAb) getPaineis()[mes - 1];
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
	public String getNomeAba() {
		return PainelDadosEscrituracaoAb.ABA_ESCRITURACAO;
	}

	@Override
	public boolean salvarAlteracoes() {
		boolean ok = true;
		for (Component aba : getPaineis()) {
			// The save is called before the && so every month is saved even after one fails. The
			// cast assumes every tab is a Navegador.
			ok = ((Navegador) aba).salvarAlteracoes() && ok;
		}
		return ok;
	}
}
