package serpro.ppgd.irpf.moedaestrangeira;

import serpro.ppgd.irpf.CampoValor;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Valor com muitas casas decimais, usado no cálculo da alíquota média e no rateio do imposto
 * dos ganhos em moeda estrangeira. Ao contrário de Valor, aqui operacao altera o próprio valor
 * e o devolve, para que as contas possam ser encadeadas.
 */
public class ValorDecimal extends CampoValor {

	public ValorDecimal(ObjetoNegocio owner, String nomeCampo, int inteiros, int decimais) {
		super(owner, nomeCampo, inteiros, decimais);
	}

	/** Este valor passa a ser este valor op outro; devolve este mesmo valor. */
	@Override
	public ValorDecimal operacao(char op, Valor outro) {
		// Changes this value in place. In a.operacao('*', b).operacao('/', c), the result ends up
		// in a, and anyone holding a sees it.
		append(op, outro);
		return this;
	}

	/** Como a anterior, com o outro valor em texto ("1234,56"). */
	public ValorDecimal operacao(char op, String outro) {
		append(op, outro);
		return this;
	}

	/** Carrega neste valor o conteúdo do outro. */
	public void operacao(Valor outro) {
		// Replaces the content; nothing is added to what was here.
		setConteudo(outro.getConteudo());
	}
}
