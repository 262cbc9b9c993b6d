package serpro.ppgd.irpf.gui;

import javax.swing.ImageIcon;

/**
 * Página (aba) de uma ficha com abas. Conhece o painel que a contém, a quem pede a navegação,
 * o ícone e o nome da ficha.
 */
public abstract class PainelAbaAb extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	/** Painel que contém esta aba. */
	protected final Navegador navegador;

	public PainelAbaAb(Navegador navegador) {
		this.navegador = navegador;
	}

	/** Título da aba; público para quem monta as abas. */
	@Override
	public String getTitulo() {
		return super.getTitulo();
	}

	/** Exibe a ficha que contém a aba, já nesta aba. */
	@Override
	public void navegar() {
		navegador.navegar();
		// The ficha is shown first, and then the tab is selected by this page's name.
		navegador.exibirAba(getNomeAba(), true);
	}

	@Override
	public String getNomeFicha() {
		return navegador.getNomeFicha();
	}

	@Override
	public ImageIcon getIcone() {
		ImageIcon icone = super.getIcone();
		// The page's own icon takes precedence; otherwise the icon of the containing panel is
		// used.
		return icone != null ? icone : navegador.getIcone();
	}
}
