/*
 * NI format validator for NI income items whose error message names the field being checked.
 */
package serpro.ppgd.irpf;

import classes.Mensagens;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNI;

final class RendimentosNiValidador extends ValidadorNI{
	RendimentosNiValidador(ItemQuadroRendimentosNI ni, byte severidade){
		// The item and severity arguments are ignored; severity is always 3.
		super((byte) 3);
	} 
	
	@Override
	public final RetornoValidacao validarImplementado(){
		// Setting the message before delegating makes the superclass report the current field's
		// name.
		super.setMensagemValidacao(Mensagens.getMessageWithArgs("campo_invalido",new String[] {getInformacao().getNomeCampo()}));
		return super.validarImplementado();
	}
}
