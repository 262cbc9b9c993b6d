/*
 * CNPJ format validator for detailed transport items whose error message names the field being
 * checked.
 */
package serpro.ppgd.irpf;

import classes.Mensagens;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCNPJ;

final class TransporteDetalhadoCnpjValidador extends ValidadorCNPJ{

	TransporteDetalhadoCnpjValidador(ItemQuadroTransporteDetalhado detalhado, byte severidade){
		// The item and severity arguments are ignored; severity is always 3.
		super((byte) 3);
	} 
	
	@Override
	public final RetornoValidacao validarImplementado(){
		// The message is set anew on each call, so the inherited CNPJ check reports this field's
		// name.
		super.setMensagemValidacao(Mensagens.getMessageWithArgs("campo_invalido",new String[] {getInformacao().getNomeCampo()}));
		return super.validarImplementado();
	}
}
