package classes;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.MainWindow;
import serpro.ppgd.irpf.gui.componente.BotaoTarefa;
import serpro.ppgd.irpf.gui.dialogs.PainelVerificarPendencias;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Verifica as pendências da declaração aberta e as exibe no PainelVerificarPendencias, na área
 * das fichas, com a aba do botão "Verificar Pendências".
 */
public final class AcaoVerificarPendencias extends AppAction {

	private static final long serialVersionUID = 1L;

	/**
	 * A ficha (pelo nome que os campos do modelo dão) e o painel que a exibe (chaves FICHA_* de
	 * HelpTopics); o primeiro trecho contido no nome da ficha decide.
	 */
	private static final String[][] PAINEIS_DAS_FICHAS = { { "Identificação do Contribuinte", HelpTopics.FICHA_IDENTIFICACAO },
			{ "Cônjuge", HelpTopics.FICHA_CONJUGE }, { "Saída Definitiva", HelpTopics.FICHA_SAIDA },
			{ "Herdeiros", HelpTopics.FICHA_HERDEIROS }, { "Alimentandos", HelpTopics.FICHA_ALIMENTANDOS },
			{ "Exigibilidade Suspensa", HelpTopics.FICHA_RENDIMENTOS_PJ_SUSPENSA },
			{ "Recebidos Acumuladamente", HelpTopics.FICHA_RENDIMENTOS_ACUMULADOS },
			{ "Recebidos de Pessoa Jurídica", HelpTopics.FICHA_RENDIMENTOS_PJ },
			{ "Recebidos de PF", HelpTopics.FICHA_RENDIMENTOS_PF_EXTERIOR }, { "Rendimentos Isentos", HelpTopics.FICHA_RENDIMENTOS_ISENTOS },
			{ "Tributação Exclusiva", HelpTopics.FICHA_TRIBUTACAO_EXCLUSIVA }, { "Impostos Pagos", HelpTopics.FICHA_IMPOSTO_PAGO },
			{ "Pagamentos Efetuados", HelpTopics.FICHA_PAGAMENTOS }, { "Diretamente na Declaração", HelpTopics.FICHA_RESUMO_DOACOES_ECA },
			{ "Doações Efetuadas", HelpTopics.FICHA_DOACOES }, { "Partidos", HelpTopics.FICHA_DOACOES_PARTIDOS },
			{ "Bens e Direitos", HelpTopics.FICHA_BENS }, { "Dívidas e Ônus", HelpTopics.FICHA_DIVIDAS },
			{ "Cálculo do Imposto", HelpTopics.FICHA_CALCULO_IMPOSTO }, { "Operações Comuns", HelpTopics.FICHA_RV_OPERACOES_COMUNS },
			{ "Fundos Investimento", HelpTopics.FICHA_RV_FII }, { "Imóvel Explorado", HelpTopics.FICHA_AR_IMOVEL },
			{ "Receitas e Despesas", HelpTopics.FICHA_AR_RECEITAS_DESPESAS }, { "Apuração do Resultado", HelpTopics.FICHA_AR_APURACAO },
			{ "Movimentação do Rebanho", HelpTopics.FICHA_AR_REBANHO }, { "Bens da Atividade Rural", HelpTopics.FICHA_AR_BENS },
			{ "Dívidas Vinculadas", HelpTopics.FICHA_AR_DIVIDAS }, { "Ganhos de Capital - Bens Imóveis", HelpTopics.FICHA_GC_IMOVEIS },
			{ "Participações Societárias", HelpTopics.FICHA_GC_PARTICIPACOES }, { "Ganhos de Capital", HelpTopics.FICHA_GC_MOVEIS },
			{ "Moeda Estrangeira - Espécie", HelpTopics.FICHA_ME_ESPECIE }, { "Moeda Estrangeira", HelpTopics.FICHA_ME_BENS },
			{ "Espólio", HelpTopics.FICHA_ESPOLIO }, { "Dependentes", HelpTopics.FICHA_DEPENDENTES } };

	/** O painel da ficha de nome dado, ou "" quando nenhum a exibe. */
	static String painelDaFicha(String ficha) {
		// Order matters because the first fragment contained in the name wins. Longer names come
		// before the shorter ones they contain: "Ganhos de Capital - Bens Imóveis" before "Ganhos
		// de Capital", and "Moeda Estrangeira - Espécie" before "Moeda Estrangeira".
		for (String[] par : PAINEIS_DAS_FICHAS) {
			// A null ficha name matches nothing and falls through to "".
			if (ficha != null && ficha.contains(par[0])) {
				return par[1];
			}
		}
		return "";
	}

	/** As pendências, cada uma com o painel da ficha do seu campo quando o modelo não o deu. */
	static List<Pendencia> comPainel(List<Pendencia> pendencias) {
		List<Pendencia> lista = new ArrayList<Pendencia>();
		for (Pendencia p : pendencias) {
			// Only pendências with no painel, or an empty one, are rebuilt; the rest keep the
			// painel the model gave. The output keeps the input order.
			if (p.getClassePainel() == null || p.getClassePainel().isEmpty()) {
				// The copy carries the same field, message, severity, item and tab; only the
				// painel is filled from the ficha name.
				p = new Pendencia(p.getCampoInformacao(), new RetornoValidacao(p.getMensagem(), (byte) p.getSeveridade()),
						painelDaFicha(p.getCampoInformacao().getFicha()), p.getNumItem(), p.getNomeAba());
			}
			lista.add(p);
		}
		return lista;
	}

	@Override
	public final void executarAcao(ActionEvent evento) {
		try {
			DeclaracaoIRPF declaracao = AppWindowController.getDeclaracaoAtual();
			// With no open declaration the action does nothing and shows nothing.
			if (declaracao == null) {
				return;
			}
			// A lista é refeita a cada acionamento, com o estado atual da declaração.
			PainelVerificarPendencias painel = new PainelVerificarPendencias(
					comPainel(FabricaUtilitarios.verificarPendencias(declaracao)));
			MainWindow janela = AppWindowController.getMainWindow();
			BotaoTarefa botao = janela.buscarBotao(PainelVerificarPendencias.class.getName());
			// Without the task button no tab is opened or selected, but the painel still replaces
			// the area below.
			if (botao != null) {
				janela.getTaskTabs().abrirAba(botao.getName(), botao, false);
				janela.selecionarPorClasse(AcaoVerificarPendencias.class);
			}
			AppWindowController.trocaPainel(painel);
		} catch (Exception erro) {
			AppWindowController.tratarErro(erro);
		}
	}
}
