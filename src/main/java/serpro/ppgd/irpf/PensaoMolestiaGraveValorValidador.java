/*
 * Applies the fill-in requirement to the validated field only while the item's main value is
 * empty.
 */
package serpro.ppgd.irpf;

import serpro.ppgd.negocio.RetornoValidacao;

final class PensaoMolestiaGraveValorValidador extends ValidadorPreenchimento{
	private ItemQuadroPensaoMolestiaGrave pensao;
	
	PensaoMolestiaGraveValorValidador(ItemQuadroPensaoMolestiaGrave pensao, byte severidade){
		super((byte) 3);
		this.pensao = pensao;
	} 
	
	@Override
	public final RetornoValidacao validarImplementado(){
		// With a value present, the field may stay empty and null means valid.
		if(this.pensao.getValor().isVazio()){
			return super.validarImplementado();
		}
		return null;
	}
}
