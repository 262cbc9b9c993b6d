package serpro.ppgd.irpf.gui.resumo;

import classes.Alertas;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.GradeCampos;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.negocio.Informacao;

/**
 * Ficha do resumo que só exibe valores calculados: um quadro de valores montado pela subclasse
 * conforme a forma de tributação da declaração, e remontado quando a forma muda.
 */
public abstract class PainelValoresResumoAb extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	private final transient DeclaracaoIRPF declaracao;
	private final JPanel area = new JPanel(new BorderLayout());
	private GradeCampos quadro;
	/**
	 * Null until the first build, so the first remontar always builds. Afterwards it holds the
	 * form, completa or not, that the current quadro was built for.
	 */
	private Boolean completaExibida;

	protected PainelValoresResumoAb(DeclaracaoIRPF declaracao) {
		this.declaracao = declaracao;
		setLayout(new BorderLayout());
		setBackground(new Color(241, 245, 249));
		area.setOpaque(false);
		area.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JScrollPane rolagem = new JScrollPane(area);
		rolagem.setBorder(null);
		rolagem.getViewport().setOpaque(false);
		rolagem.setOpaque(false);
		add(rolagem, BorderLayout.CENTER);
		// montar is called from this constructor, before any subclass constructor body runs, so
		// montar must not rely on the subclass's own instance fields.
		remontar();
	}

	protected PainelValoresResumoAb() {
		this(IRPFFacade.getInstancia().getDeclaracao());
	}

	/** Acrescenta ao quadro os valores da ficha, pela forma de tributação da declaração. */
	protected abstract void montar(GradeCampos quadro, DeclaracaoIRPF declaracao, boolean completa);

	/** O caminho do ícone da ficha. */
	protected abstract String getCaminhoIcone();

	/** Refaz o quadro se a forma de tributação mudou desde a última montagem. */
	public final void remontar() {
		boolean completa = declaracao.getIdentificadorDeclaracao().isCompleta();
		// The form is unchanged, so the existing quadro is kept and the field bindings stay as
		// they are.
		if (completaExibida != null && completaExibida.booleanValue() == completa) {
			return;
		}
		completaExibida = completa;
		if (quadro != null) {
			// The old grid must be removed explicitly. Adding at NORTH alone would leave it as a
			// child of area.
			area.remove(quadro);
		}
		quadro = new GradeCampos();
		montar(quadro, declaracao, completa);
		area.add(quadro, BorderLayout.NORTH);
		// The grid can be swapped while the panel is already on screen, so layout and painting are
		// redone.
		area.revalidate();
		area.repaint();
	}

	/** Uma linha de valor, só exibido. */
	protected static void valor(GradeCampos quadro, String rotulo, Informacao<?> campo) {
		quadro.adicionarValor(rotulo, quadro.ligar(new JEditValor(), campo), 170);
	}

	/**
	 * The grid is replaced on every rebuild, so callers should fetch it again rather than keep it.
	 */
	public final GradeCampos getQuadro() {
		return quadro;
	}

	@Override
	public void antesDeExibir() {
		// The rebuild comes first, so the base class prepares a quadro that already matches the
		// current form.
		remontar();
		super.antesDeExibir();
	}

	@Override
	public ImageIcon getIcone() {
		return Alertas.carregaIcone(getCaminhoIcone());
	}
}
