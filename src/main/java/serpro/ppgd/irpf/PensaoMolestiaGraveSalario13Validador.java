/*
 * Applies the fill-in requirement to the validated field only while the item's 13th-salary value
 * is empty.
 */
package serpro.ppgd.irpf;

import serpro.ppgd.negocio.RetornoValidacao;

final class PensaoMolestiaGraveSalario13Validador extends ValidadorPreenchimento{
	private ItemQuadroPensaoMolestiaGrave pensao;
	
	PensaoMolestiaGraveSalario13Validador(ItemQuadroPensaoMolestiaGrave pensao, byte severidade){
		super((byte) 3);
		this.pensao = pensao;
	} 
	
	@Override
	public final RetornoValidacao validarImplementado(){
		// With a 13th-salary amount present, the field may stay empty and null means valid.
		if(this.pensao.getValor13Salario().isVazio()){
			return super.validarImplementado();
		}
		return null;
	}
}
