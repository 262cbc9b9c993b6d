/*
 * For estate declarations, checks that an item's alienation date does not come after a reference
 * date taken from the estate record. Nature code "12" skips the check. A judicial estate uses the
 * judicial decision date; a non-judicial one uses the deed's drawing-up date, and the message
 * names which one was used.
 */
package serpro.ppgd.irpf.ganhosdecapital.bensmoveis;

import classes.Mensagens;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.espolio.Espolio;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

final class DataAlienacaoEspolioValidador extends ValidadorDefault {
	private ItemDadosBemMovel item;

	DataAlienacaoEspolioValidador(ItemDadosBemMovel aItem, byte aSeveridade) {
		super((byte) 3);
		this.item = aItem;
	}

	/**
	 * realiza a real validação do conteúdo
	 */
	public final RetornoValidacao validarImplementado() {
		DeclaracaoIRPF declaracao = item.declaracaoRef.get();
		
		
	    if(declaracao.getIdentificadorDeclaracao().isEspolio() && !item.getNaturezaOperacao().naoFormatado().equals("12") ){
	    	Espolio espolio = declaracao.getEspolio();
	    	Data dataComparar = null;
	    	String complemento = null;
	    	Alfa tipojudicial = espolio.getTipoJudicial();
	    	// If the judicial type is neither Logico.SIM nor Logico.NAO, no reference date is
	    	// chosen and the check below is skipped.
	    	if(tipojudicial.naoFormatado().equals(Logico.SIM)){
	    		dataComparar = espolio.getDtDecisaoJud();
	    		complemento = "da decisão judicial";
	    	}else if (tipojudicial.naoFormatado().equals(Logico.NAO)){
	    		dataComparar  = espolio.getEscrituracaoPublica().getDataLavratura();
	    		complemento = "da lavratura.";
	    	}
	    	
	    	// getInformacao() is the alienation date this validator was attached to; if it or the
	    	// reference date is empty, the check is skipped.
	    	if(dataComparar != null && !dataComparar.isVazio() && !getInformacao().isVazio()) {
	    		// When maisNova holds for the alienation date against the reference, the message
	    		// is built with "posterior" and the chosen complement.
	    		if(((Data)this.getInformacao()).maisNova(dataComparar))
	    			return new RetornoValidacao(Mensagens.getMessageWithArgs("gcap_dt_alienacao_posterior_anterior", new String[] {"posterior", complemento}));
	    	}
	    }
	    
	    return null;
	}
}
