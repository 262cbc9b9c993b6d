package classes;

import serpro.ppgd.irpf.DeclaracaoIRPF;

/**
 * Quem acompanha a declaração: sua abertura, fechamento, gravação e mudanças, e a lista de
 * declarações existentes. O controlador avisa pelos nomes dos métodos padrão (declaracaoAberta,
 * declaracaoFechada, ...), que chamam os métodos de cada evento.
 */
public interface DeclaracaoListener {

	/** Uma declaração foi aberta: mostrá-la. */
	void carregarDeclaracao();

	/** A declaração foi fechada: voltar ao estado sem declaração. */
	void limparJanela();

	/** A lista de declarações mudou (gravação, exclusão, importação). */
	void atualizarEstadoBotoes();

	/** Pergunta antes de fechar a declaração; false impede o fechamento. */
	boolean validarAvisosValor();

	/** A declaração foi gravada. */
	void aoGravarDeclaracao();

	/** A declaração mudou (a opção de tributação, por exemplo); null é a declaração aberta. */
	void aoAtualizarDeclaracao(DeclaracaoIRPF declaracao);

	/** Começou uma operação sobre as declarações gravadas (gravação de cópias). */
	void aoEncerrar();

	/** Terminou a operação avisada por aoEncerrar. */
	void aoAlterarDeclaracao();

	/**
	 * The default event methods only forward to the handlers above; implement those, since
	 * overriding a default skips its handler.
	 */
	default void declaracaoAberta() {
		carregarDeclaracao();
	}

	default void declaracaoFechada() {
		limparJanela();
	}

	default void declaracoesAtualizadas() {
		atualizarEstadoBotoes();
	}

	/**
	 * The handler's answer is returned as is; false keeps the declaration open.
	 */
	default boolean podeFecharDeclaracao() {
		return validarAvisosValor();
	}

	default void declaracaoSalva() {
		aoGravarDeclaracao();
	}

	default void acaoExecutada(DeclaracaoIRPF declaracao) {
		aoAtualizarDeclaracao(declaracao);
	}

	/**
	 * fechamento goes to aoEncerrar and desativacao to aoAlterarDeclaracao, the start and the end
	 * of an operation.
	 */
	default void fechamento() {
		aoEncerrar();
	}

	default void desativacao() {
		aoAlterarDeclaracao();
	}
}
