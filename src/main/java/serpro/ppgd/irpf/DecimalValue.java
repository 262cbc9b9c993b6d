package serpro.ppgd.irpf;

import serpro.ppgd.negocio.Valor;

/**
 * Número decimal da calculadora, com as casas decimais que ela pedir.
 */
public class DecimalValue extends Valor {

	/** Um novo número com o resultado de este op outro. */
	public DecimalValue applyOperation(char op, DecimalValue outro) {
		DecimalValue resultado = new DecimalValue();
		// The result keeps this number's decimal places, not those of the other operand.
		resultado.setCasasDecimais(getCasasDecimais());
		resultado.setConteudo(operacao(op, outro));
		return resultado;
	}
}
