package serpro.ppgd.irpf.gui;

import java.awt.Component;

/**
 * Ficha de rendimentos com abas (Titular e Dependentes, por exemplo): o título da ficha segue a
 * aba escolhida, e a troca de aba avisa o contêiner e refaz a tabela da aba.
 */
public abstract class PainelFichaAbasAb extends PainelComAbasAb {

	private static final long serialVersionUID = 1L;

	protected PainelFichaAbasAb(String caminhoIcone) {
		super(caminhoIcone);
	}

	/** Os títulos da ficha, um por aba. */
	@Override
	protected abstract String[] getTitulosAbas();

	@Override
	public String getTitulo() {
		String[] titulos = getTitulosAbas();
		// With no tab selected, the index is -1 and is clamped to 0. A tab without its own title
		// falls back to the first one; for example, tab 2 of 3 with two titles gives titulos[0].
		// At least one title is required.
		int aba = Math.max(0, getPainelAbas().getSelectedIndex());
		return aba < titulos.length ? titulos[aba] : titulos[0];
	}

	@Override
	protected void aoSelecionarAba() {
		// The model is refreshed before the screen, so the table shows the current data.
		Component aba = getPainelAbas().getSelectedComponent();
		if (aba instanceof PainelDemonstrativoAb) {
			((PainelDemonstrativoAb) aba).atualizarModelo();
			((PainelDemonstrativoAb) aba).atualizarTela();
		}
		// The container is notified after the refresh, with the new tab's title.
		AppWindowController.notificaConteudo(getTitulo());
	}

	/** Grava o que ainda está nos editores de todas as abas. */
	@Override
	public boolean salvarAlteracoes() {
		boolean ok = true;
		// The &= does not short-circuit, so every tab saves even after one fails. Tabs that are
		// not a Navegador are skipped.
		for (Component aba : getPaineis()) {
			if (aba instanceof Navegador) {
				ok &= ((Navegador) aba).salvarAlteracoes();
			}
		}
		return ok;
	}

	/** Ao entrar na janela, a aba escolhida é refeita a partir dos dados. */
	@Override
	public void antesDeExibir() {
		Component aba = getPainelAbas().getSelectedComponent();
		if (aba instanceof PainelDemonstrativoAb) {
			((PainelDemonstrativoAb) aba).atualizarModelo();
			((PainelDemonstrativoAb) aba).atualizarTela();
		}
	}
}
