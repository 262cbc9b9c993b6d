/*
 * Reads the declaration through the DadoReais weak reference and compares the unformatted CPF with
 * the dependents and with the holder, reporting message cpf_nao_existe at severity 3.
 */
package serpro.ppgd.irpf.moedaestrangeira.rendreais;

import classes.Mensagens;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Valida se o CPF informado pertence ao titular ou a um dos dependentes da declaracao.
 */
final class CpfExistenciaValidador extends ValidadorDefault {
	
	private DadoReais dadoReais;
	
    CpfExistenciaValidador(DadoReais dadosReais, byte gravidade) {
       super((byte) 3);
       this.dadoReais = dadosReais;
    }
    

    public final RetornoValidacao validarImplementado() {
    	
    	DeclaracaoIRPF declaracaoIRPF = dadoReais.declaracaoRef.get();
        
        // Rejects only when both tests fail; for example, a dependent's CPF passes the first test
        // and falls through to null.
        if (!declaracaoIRPF.getDependentes().isExisteCpf(dadoReais.getCpf().naoFormatado()) && 
      		!dadoReais.getCpf().naoFormatado().equals(declaracaoIRPF.getIdentificadorDeclaracao().getCpf().naoFormatado())) {
            return new RetornoValidacao(Mensagens.getMensagem("cpf_nao_existe"), (byte) 3);
        }
        // Null signals that the CPF was found.
        return null;
    }

}
