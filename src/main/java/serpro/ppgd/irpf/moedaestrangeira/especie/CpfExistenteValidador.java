package serpro.ppgd.irpf.moedaestrangeira.especie;

import classes.Mensagens;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Accepts the CPF only if it belongs to a registered dependent or to the declarant.
 */
final class CpfExistenteValidador extends ValidadorDefault {

	// referencia ao objeto dado especie na ficha dados sobre moeda estrangeira em especie
	private DadoEspecie dadoEspecie;
	
	CpfExistenteValidador(DadoEspecie dadoEspecie, byte gravidade) {
		super((byte)3);
		this.dadoEspecie = dadoEspecie;
	}

	/*
	 * Valida se CPF e um CPF de dependente cadastrado na ficha Dependentes, caso contrario
         * verifica se corresponde ao CPF do declarante.
	 * @see serpro.ppgd.negocio.ValidadorDefault#validarImplementado()
	 */
	public final RetornoValidacao validarImplementado() {
		// Read through the weak reference at validation time, so the check uses the declaration
		// the item was created with.
		DeclaracaoIRPF dec = this.dadoEspecie.declaracaoRef.get();
		if(dec.getDependentes().isExisteCpf(this.dadoEspecie.getCpf().naoFormatado()) 
		|| this.dadoEspecie.getCpf().naoFormatado().equals(dec.getIdentificadorDeclaracao().getCpf().naoFormatado()))
			return null;
		// Any other CPF gives the cpf_nao_existe message, always at severity 3.
		return new RetornoValidacao(Mensagens.getMessage("cpf_nao_existe"),(byte)3);
	}

}
