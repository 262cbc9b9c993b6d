package serpro.ppgd.irpf.gui;

import java.awt.BorderLayout;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

/**
 * Ficha com abas: um <code>JTabbedPane</code> com as páginas criadas pela subclasse
 * (criarAbas), cada uma com o seu título (getTitulosAbas). A troca de aba chama aoSelecionarAba.
 */
public abstract class PainelComAbasAb extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	private final JTabbedPane abas = new JTabbedPane();

	private ImageIcon icone;

	public PainelComAbasAb() {
		setLayout(new BorderLayout());
		add(abas, BorderLayout.CENTER);
		// criarAbas runs inside this constructor, before the subclass's field initializers have
		// run. Overrides must not rely on the subclass's own instance fields.
		criarAbas();
		configuraAbas();
		// Ouvinte só depois de criadas as abas, para não chamar a subclasse ainda em construção
		abas.addChangeListener(new AbasMudancaEstadoListener(this));
	}

	/** caminhoIcone: recurso do ícone do título da ficha. */
	public PainelComAbasAb(String caminhoIcone) {
		// this() builds the tabs first, so any getIcone call made while the tabs are being created
		// still gets the superclass icon.
		this();
		URL url = caminhoIcone == null ? null : getClass().getResource(caminhoIcone);
		icone = url == null ? null : new ImageIcon(url);
	}

	@Override
	public ImageIcon getIcone() {
		// A null path or a missing resource leaves icone null, and the superclass icon is used.
		return icone != null ? icone : super.getIcone();
	}

	/** As abas da ficha. */
	public JTabbedPane getPainelAbas() {
		return abas;
	}

	@Override
	public JTabbedPane getAbas() {
		return abas;
	}

	/** Ao entrar na janela, a ficha e as suas abas são refeitas a partir dos dados. */
	@Override
	public void antesDeExibir() {
		super.antesDeExibir();
		// Only tabs that are fichas are refreshed, model first and then screen. Other tab
		// components are left as they are.
		for (JComponent aba : getPaineis()) {
			if (aba instanceof PainelDemonstrativoAb) {
				((PainelDemonstrativoAb) aba).atualizarModelo();
				((PainelDemonstrativoAb) aba).atualizarTela();
			}
		}
	}

	/** Chamado a cada troca de aba. */
	void estadoAlterado() {
		aoSelecionarAba();
	}

	// --- Criação das abas (um só corpo para os três nomes)

	protected void criarAbas() {
		// The three names form one chain that ends in montarAbas. Overriding an earlier link skips
		// the later ones.
		criaAbas();
	}

	protected void criaAbas() {
		montarAbas();
	}

	protected void montarAbas() {
	}

	/** Ajustes feitos depois de criadas as abas. */
	protected void configuraAbas() {
	}

	// --- Troca de aba

	protected void aoSelecionarAba() {
		notificarConteudo();
	}

	protected void notificarConteudo() {
		atualizarAbaSelecionada();
	}

	protected void atualizarAbaSelecionada() {
	}

	// --- Títulos das abas

	/** Títulos das abas, na ordem das abas. */
	public String[] getTitulos() {
		return getTitulosAbas();
	}

	protected String[] getTitulosAbas() {
		return criarTitulosAbas();
	}

	protected String[] criarTitulosAbas() {
		return getTextos();
	}

	protected String[] getTextos() {
		// No titles by default: an empty array, not null.
		return new String[0];
	}
}
