package classes;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;

import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Base das ações que imprimem (ou salvam em PDF) um documento num painel de impressão: grava antes a
 * declaração, se o documento é gerado a partir dela, exibe o painel com o título dado e, se o
 * painel não foi cancelado e a propriedade "aplicacao.impressao.fechar.declaracao" é "true", fecha
 * a declaração depois.
 */
public abstract class AcaoPainelImpressao<P extends JComponent> extends AppAction {

	private static final long serialVersionUID = 1L;

	private final String titulo;
	private final boolean gravarAntes;
	private final boolean desabilitadoVersaoBeta;

	/**
	 * @param titulo o título da janela do painel
	 * @param gravarAntes se a declaração é gravada antes de se abrir o painel (o documento é gerado
	 *        a partir da declaração gravada); gravada mesmo que depois se cancele
	 * @param desabilitadoVersaoBeta o valor de {@link #isDesabilitadoVersaoBeta()}
	 */
	protected AcaoPainelImpressao(String titulo, boolean gravarAntes, boolean desabilitadoVersaoBeta) {
		this.titulo = titulo;
		this.gravarAntes = gravarAntes;
		this.desabilitadoVersaoBeta = desabilitadoVersaoBeta;
	}

	/** O painel de impressão a exibir. */
	protected abstract P criarPainel();

	/** Se o usuário cancelou o painel. */
	protected abstract boolean isCancelado(P painel);

	@Override
	public final void executarAcao(ActionEvent evento) {
		try {
			// Com a propriedade "aplicacao.impressao.fechar.declaracao" igual a "true", a
			// declaração é fechada depois da impressão (ausente ou outro valor: fica aberta).
			boolean fechar = Boolean.valueOf(FabricaUtilitarios.getProperties()
					.getProperty("aplicacao.impressao.fechar.declaracao")).booleanValue();
			if (gravarAntes) {
				AppWindowController.salvaDeclaracaoAtual();
			}
			P painel = criarPainel();
			Alertas.exibirPainel(painel, true, titulo, false);
			// Cancelado o painel, a declaração nunca é fechada.
			if (!isCancelado(painel) && fechar) {
				AppWindowController.fechaDeclaracao();
			}
		} catch (Exception erro) {
			AppWindowController.tratarErro(erro);
		}
	}

	@Override
	public final boolean isDesabilitadoVersaoBeta() {
		return desabilitadoVersaoBeta;
	}
}
