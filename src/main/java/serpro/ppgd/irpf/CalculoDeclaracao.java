package serpro.ppgd.irpf;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import serpro.ppgd.irpf.rendacm.RendAcmDependente;
import serpro.ppgd.irpf.rendacm.RendAcmTitular;
import serpro.ppgd.irpf.resumo.ApuracaoImposto;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Os cálculos que juntam valores de fichas diferentes, refeitos a cada mudança dos dados em que
 * se apoiam: os valores levados de uma ficha a outra (resultado da atividade rural, rendimentos
 * acumulados dos dependentes, 13º salário, ganhos de renda variável) e o cálculo do imposto
 * (resumo.ApuracaoImposto).
 */
final class CalculoDeclaracao extends Observador {

	/** Quantas vezes, no máximo, o cálculo é refeito pelas mudanças que ele mesmo provoca. */
	private static final int MAXIMO_REPETICOES = 5;

	private final DeclaracaoIRPF declaracao;
	/** Os objetos observados com os seus itens e partes (coleções e itens inseridos depois também). */
	private final Set<ObjetoNegocio> arvores = Collections.newSetFromMap(new IdentityHashMap<ObjetoNegocio, Boolean>());
	private boolean calculando;
	private boolean alterado;

	private CalculoDeclaracao(DeclaracaoIRPF declaracao) {
		this.declaracao = declaracao;
	}

	/** Liga o cálculo às fichas da declaração e o faz uma primeira vez. */
	static void registra(DeclaracaoIRPF declaracao) {
		CalculoDeclaracao calculo = new CalculoDeclaracao(declaracao);
		// Depois do ModeloDeclaracaoObservador, que troca o modelo ativo.
		declaracao.getIdentificadorDeclaracao().getTipoDeclaracao().addObservador(calculo);
		declaracao.getResumo().getCalculoImposto().getNumQuotas().addObservador(calculo);

		// Fichas cujos totais são campos delas mesmas.
		for (ObjetoNegocio ficha : new ObjetoNegocio[] { declaracao.getColecaoRendPJTitular(), declaracao.getColecaoRendPJDependente(),
				declaracao.getRendPFTitular(), declaracao.getRendPFDependente(), declaracao.getRendAcm().getColecaoRendAcmTitular(),
				declaracao.getAtividadeRural().getBrasil().getApuracaoResultado(),
				declaracao.getAtividadeRural().getExterior().getApuracaoResultado(), declaracao.getImpostoPago(),
				declaracao.getColecaoEstatutoCriancaAdolescente(), declaracao.getRendTributacaoExclusiva(), declaracao.getBens(),
				declaracao.getDividas(), declaracao.getGanhosDeCapital(), declaracao.getMoedaEstrangeira(),
				declaracao.getDoacoesCampanhas() }) {
			// Only the ficha itself is observed here, not its items or parts.
			ficha.addObservador(calculo);
		}
		// Fichas lidas item a item ou mês a mês.
		for (ObjetoNegocio ficha : new ObjetoNegocio[] { declaracao.getColecaoRendAcmDependente(), declaracao.getDependentes(),
				declaracao.getPagamentos(), declaracao.getDoacoes(), declaracao.getRendIsentos(), declaracao.getRendaVariavel(),
				declaracao.getFundosInvestimentos(), declaracao.getRendaVariavelDependente(),
				declaracao.getFundosInvestimentosDependente() }) {
			// The whole tree is observed, including items inserted later.
			calculo.observaArvore(ficha);
		}
		// The first calculation runs at registration. declaracao is not in arvores, so this call
		// never changes the tree.
		calculo.notifica(declaracao, null, null, null);
	}

	/** Observa o objeto, as suas partes e os itens das coleções que contém. */
	private void observaArvore(ObjetoNegocio objeto) {
		// Identity set: a repeated object stops the walk, so cycles end and no observer is added
		// twice.
		if (!arvores.add(objeto)) {
			return;
		}
		objeto.addObservador(this);
		for (Object parte : objeto.getPartes()) {
			if (parte instanceof ObjetoNegocio) {
				observaArvore((ObjetoNegocio) parte);
			}
		}
		if (objeto instanceof Colecao) {
			for (Object item : ((Colecao<?>) objeto).itens()) {
				// Collection items must be ObjetoNegocio; any other item throws
				// ClassCastException.
				observaArvore((ObjetoNegocio) item);
			}
		}
	}

	private void deixaDeObservar(ObjetoNegocio objeto) {
		if (!arvores.remove(objeto)) {
			return;
		}
		objeto.removeObservador(this);
		for (Object parte : objeto.getPartes()) {
			if (parte instanceof ObjetoNegocio) {
				deixaDeObservar((ObjetoNegocio) parte);
			}
		}
		if (objeto instanceof Colecao) {
			for (Object item : ((Colecao<?>) objeto).itens()) {
				deixaDeObservar((ObjetoNegocio) item);
			}
		}
	}

	@Override
	public void notifica(Object origem, String evento, Object valorAntigo, Object valorNovo) {
		// The tree grows or shrinks only for insertions and removals in collections already
		// observed.
		if (arvores.contains(origem) && valorNovo instanceof ObjetoNegocio) {
			if (Colecao.OBJETO_INSERIDO.equals(evento)) {
				observaArvore((ObjetoNegocio) valorNovo);
			} else if (Colecao.OBJETO_REMOVIDO.equals(evento)) {
				deixaDeObservar((ObjetoNegocio) valorNovo);
			}
		}
		// Os valores que o cálculo escreve avisam de novo: o cálculo é refeito até nada mudar.
		if (calculando) {
			// Notifications raised by calcula's own writes only mark that another pass is needed.
			alterado = true;
			return;
		}
		calculando = true;
		try {
			int repeticoes = 0;
			// At most 5 passes: the first, plus repeats while repeticoes goes from 1 to 4. If
			// values still change after that, the last pass's results stand.
			do {
				alterado = false;
				calcula();
			} while (alterado && ++repeticoes < MAXIMO_REPETICOES);
		} finally {
			// finally clears the flag even if a pass throws, so the next notification calculates
			// again.
			calculando = false;
		}
	}

	/**
	 * The values moved between fichas are written first; ApuracaoImposto.calcular runs last so the
	 * tax uses them.
	 */
	private void calcula() {
		declaracao.getRendTributacaoExclusiva().getRendaVariavel().setConteudo(declaracao.recuperarRendaVariavelTribtExclusiva());
		declaracao.getRendTributacaoExclusiva().getRraDependentes().setConteudo(rraExclusivaDependentes());
		declaracao.getRendTributacaoExclusiva().getDecimoTerceiro().setConteudo(declaracao.getColecaoRendPJTitular().getTotaisDecimoTerceiro());
		declaracao.getRendTributacaoExclusiva().getDecimoTerceiroDependentes()
				.setConteudo(declaracao.getColecaoRendPJDependente().getTotaisDecimoTerceiro());
		// A parte não tributável do resultado da atividade rural é rendimento isento.
		Valor naoTributavel = declaracao.getAtividadeRural().getBrasil().getApuracaoResultado().getResultadoNaoTributavel()
				.operacao('+', declaracao.getAtividadeRural().getExterior().getApuracaoResultado().getResultadoNaoTributavel());
		declaracao.getRendIsentos().getParcIsentaAtivRural().setConteudo(naoTributavel);
		ApuracaoImposto.calcular(declaracao);
	}

	/**
	 * Rendimentos acumulados dos dependentes tributados exclusivamente na fonte: de cada um, os
	 * rendimentos menos a contribuição previdenciária, a pensão e o imposto retido, quando positivo
	 * (como classes.RendAcmTotaisObserver faz para o titular).
	 */
	private Valor rraExclusivaDependentes() {
		Valor total = new Valor();
		for (RendAcmDependente rra : declaracao.getColecaoRendAcmDependente().itens()) {
			// Only dependents with the EXCLUSIVA_FONTE option count.
			if (RendAcmTitular.EXCLUSIVA_FONTE.equals(rra.getOpcaoTributacao().naoFormatado())) {
				Valor liquido = rra.getRendRecebidos().operacao('-', rra.getContribuicaoPrevOficial());
				liquido.append('-', rra.getPensaoAlimenticia());
				liquido.append('-', rra.getImpostoRetidoFonte());
				// Example: 10.000,00 − 1.000,00 − 500,00 − 800,00 adds 7.700,00. A net of zero or
				// less adds nothing rather than reducing the total.
				if (liquido.comparacao(">", "0,00")) {
					total.append('+', liquido);
				}
			}
		}
		return total;
	}
}
