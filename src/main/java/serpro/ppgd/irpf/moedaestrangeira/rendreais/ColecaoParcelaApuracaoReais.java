/*
 * Holds the installment entries of one item, and from the entry flagged as last derives both its
 * receipt date and whether an adjustment applies.
 */
package serpro.ppgd.irpf.moedaestrangeira.rendreais;

import java.util.Date;
import java.util.Iterator;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Logico;

public class ColecaoParcelaApuracaoReais extends Colecao<ParcelaApuracaoReais> {

	/**
	 * The first match in collection order wins; the result is null when no entry's flag formats as
	 * SIM.
	 */
	public Date getDataUltimaParcela() {
		for (Iterator i = itens().iterator(); i.hasNext();) {
			ParcelaApuracaoReais item = (ParcelaApuracaoReais) i.next();
			if(item.getUltimaParcela().formatado().equals(Logico.SIM))
				return item.getDataRecebimentoParcela().asDate();
		}
		return null;
	}
	
	public boolean isComAjuste(){
		if(getDataUltimaParcela() == null){
			return false;
		}
		return true;
	}

}
