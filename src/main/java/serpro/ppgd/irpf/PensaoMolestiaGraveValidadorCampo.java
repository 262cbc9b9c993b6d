/*
 * NI format validator for illness-pension items whose error message names the field being checked.
 */
package serpro.ppgd.irpf;

import classes.Mensagens;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNI;

final class PensaoMolestiaGraveValidadorCampo extends ValidadorNI{
	/**
	 * Neither argument is used; the severity is fixed at 3.
	 */
	PensaoMolestiaGraveValidadorCampo(ItemQuadroPensaoMolestiaGrave pen, byte severidade){
		super((byte) 3);
	} 
	
	@Override
	public final RetornoValidacao validarImplementado(){		
		// The message is rebuilt on each call, so it always names the field currently under
		// validation.
		super.setMensagemValidacao(Mensagens.getMessageWithArgs("campo_invalido",new String[] {getInformacao().getNomeCampo()}));		
		return super.validarImplementado();
	}
}
