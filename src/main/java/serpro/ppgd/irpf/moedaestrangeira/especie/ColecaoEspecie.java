package serpro.ppgd.irpf.moedaestrangeira.especie;

import java.lang.ref.WeakReference;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.Colecao;

public class ColecaoEspecie extends Colecao<ItemDadosEspecie> {

	/**
	 * The same observer watches the collection and each item's imposto field, so a change to
	 * either one recomputes the total.
	 */
	private TotalImpostoEspecieObserver calculaTotal = new TotalImpostoEspecieObserver(this);
	WeakReference<DeclaracaoIRPF> weakDec = null;
	
	public ColecaoEspecie(DeclaracaoIRPF dec) {
		super();
		// Um observer que calcula o total do CampoValor imposto dos itens da colecao.
		addObservador(calculaTotal);
		// guarda weak referencia a declaracao irpf, usada pelos itens criados
		// e pelo calculo do total
		weakDec = new WeakReference<DeclaracaoIRPF>(dec);
	}
	
	@Override
	public void objetoInserido(ItemDadosEspecie adicionado) {
		// quando inserir um objeto, adiciona o calculaTotal como observador
		// do CampoValor imposto deste objeto.
		adicionado.getDadoEspecie().getImposto().addObservador(calculaTotal);
	}

	@Override
	public void objetoRemovido(Object removido) {
		ItemDadosEspecie item = (ItemDadosEspecie)removido;
		item.getDadoEspecie().getImposto().addObservador(calculaTotal);
	}
	
	/**
	 * Forces a recount. The declaration passed in is written to only when no declaration is open
	 * in the window controller.
	 */
	public void calculaTotal(DeclaracaoIRPF declaracao) {
		calculaTotal.notifica(declaracao,
				null, null, null);
	}

	@Override
	public ItemDadosEspecie instanciaNovoObjeto() {
		// New items get the declaration held by the weak reference, which is null once it has been
		// collected.
		return new ItemDadosEspecie(weakDec.get());
	}
	
}
