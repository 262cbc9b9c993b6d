/*
 * Keeps the holder's accumulated-income items. Unlike the dependents' collection, it has no
 * totalizar: it holds thirteen total fields and never writes them itself. The totals are filled by
 * the observer created on the first insertion, which receives this collection and the declaration
 * the weak reference holds at that moment. Items are built with that declaration and this
 * collection.
 */
package serpro.ppgd.irpf.rendacm;

import java.lang.ref.WeakReference;

import classes.RendAcmTotaisObserver;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.negocio.Colecao;

/**
 * Os rendimentos recebidos acumuladamente pelo titular e os seus totais, gerais e por opção de
 * tributação (ajuste anual ou exclusiva na fonte). Os totais são escritos por
 * classes.RendAcmTotaisObserver, que a coleção cria e registra em si mesma ao receber o primeiro
 * item.
 */
public class ColecaoRendAcmTitular extends Colecao<RendAcmTitular> {

	/**
	 * Four quantities each have a general total plus one per option (ajuste anual, exclusiva na
	 * fonte); imposto devido RRA has only the general total.
	 */
	private final ValorTotalizado totaisRendRecebidos = new ValorTotalizado(this, "Total dos rendimentos recebidos");
	private final ValorTotalizado totaisRendRecebidosAjuste = new ValorTotalizado(this, "Total dos rendimentos recebidos - ajuste anual");
	private final ValorTotalizado totaisRendRecebidosExclusiva = new ValorTotalizado(this, "Total dos rendimentos recebidos - exclusiva na fonte");
	private final ValorTotalizado totaisContribuicaoPrevOficial = new ValorTotalizado(this, "Total da contribuição previdenciária oficial");
	private final ValorTotalizado totaisContribuicaoPrevOficialAjuste = new ValorTotalizado(this, "Total da contribuição previdenciária oficial - ajuste anual");
	private final ValorTotalizado totaisContribuicaoPrevOficialExclusiva = new ValorTotalizado(this, "Total da contribuição previdenciária oficial - exclusiva na fonte");
	private final ValorTotalizado totaisPensaoAlimenticia = new ValorTotalizado(this, "Total da pensão alimentícia");
	private final ValorTotalizado totaisPensaoAlimenticiaAjuste = new ValorTotalizado(this, "Total da pensão alimentícia - ajuste anual");
	private final ValorTotalizado totaisPensaoAlimenticiaExclusiva = new ValorTotalizado(this, "Total da pensão alimentícia - exclusiva na fonte");
	private final ValorTotalizado totaisImpostoRetidoFonte = new ValorTotalizado(this, "Total do imposto retido na fonte");
	private final ValorTotalizado totaisImpostoRetidoFonteAjuste = new ValorTotalizado(this, "Total do imposto retido na fonte - ajuste anual");
	private final ValorTotalizado totaisImpostoRetidoFonteExclusiva = new ValorTotalizado(this, "Total do imposto retido na fonte - exclusiva na fonte");
	private final ValorTotalizado totaisImpostoDevidoRRA = new ValorTotalizado(this, "Total do imposto devido RRA");

	/**
	 * Weak and transient: the collection does not keep the declaration alive. The observer built
	 * in objetoInserido gets whatever declaration the reference holds at the first insertion.
	 */
	private final transient WeakReference<DeclaracaoIRPF> declaracao;
	/**
	 * Null until the first insertion. Being transient, it is also left out of any serialized
	 * state, and the null check then rebuilds it at the next insertion.
	 */
	private transient RendAcmTotaisObserver totaisObserver;

	public ColecaoRendAcmTitular(DeclaracaoIRPF dec) {
		declaracao = new WeakReference<DeclaracaoIRPF>(dec);
		setFicha(RendAcmTitular.NOME_FICHA);
	}

	@Override
	public RendAcmTitular instanciaNovoObjeto() {
		return new RendAcmTitular(declaracao.get(), this);
	}

	/**
	 * Na primeira inserção registra o observador dos totais, que em seguida recebe o evento
	 * "ObjetoInserido" deste item (os observadores são avisados depois deste método).
	 */
	@Override
	public void objetoInserido(RendAcmTitular item) {
		// The null check makes the registration happen once, so the observer is not added again
		// for each item and does not handle an event more than once.
		if (totaisObserver == null) {
			totaisObserver = new RendAcmTotaisObserver(this, declaracao.get());
			addObservador(totaisObserver);
		}
	}

	/**
	 * Until an item is inserted, this collection registers no observer, so these totals keep the
	 * value they were created with.
	 */
	public ValorTotalizado getTotaisRendRecebidos() {
		return totaisRendRecebidos;
	}

	public ValorTotalizado getTotaisRendRecebidosAjuste() {
		return totaisRendRecebidosAjuste;
	}

	public ValorTotalizado getTotaisRendRecebidosExclusiva() {
		return totaisRendRecebidosExclusiva;
	}

	public ValorTotalizado getTotaisContribuicaoPrevOficial() {
		return totaisContribuicaoPrevOficial;
	}

	public ValorTotalizado getTotaisContribuicaoPrevOficialAjuste() {
		return totaisContribuicaoPrevOficialAjuste;
	}

	public ValorTotalizado getTotaisContribuicaoPrevOficialExclusiva() {
		return totaisContribuicaoPrevOficialExclusiva;
	}

	public ValorTotalizado getTotaisPensaoAlimenticia() {
		return totaisPensaoAlimenticia;
	}

	public ValorTotalizado getTotaisPensaoAlimenticiaAjuste() {
		return totaisPensaoAlimenticiaAjuste;
	}

	public ValorTotalizado getTotaisPensaoAlimenticiaExclusiva() {
		return totaisPensaoAlimenticiaExclusiva;
	}

	public ValorTotalizado getTotaisImpostoRetidoFonte() {
		return totaisImpostoRetidoFonte;
	}

	public ValorTotalizado getTotaisImpostoRetidoFonteAjuste() {
		return totaisImpostoRetidoFonteAjuste;
	}

	public ValorTotalizado getTotaisImpostoRetidoFonteExclusiva() {
		return totaisImpostoRetidoFonteExclusiva;
	}

	/**
	 * Only a general total exists for imposto devido RRA; the dependents' collection likewise
	 * keeps a single one.
	 */
	public ValorTotalizado getTotaisImpostoDevidoRRA() {
		return totaisImpostoDevidoRRA;
	}
}
