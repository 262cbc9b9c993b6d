/*
 * Observer that rewrites a text field so that runs of spaces become single spaces and leading and
 * trailing spaces disappear.
 */
package serpro.ppgd.irpf;

import java.util.StringTokenizer;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Observador;

public final class EspacosNormalizadorObservador extends Observador{
	
	@Override
	public final void notifica(Object origem, String evento, Object valorAntigo, Object valorNovo){
		Alfa eOrigem   = (Alfa)origem;
		String str = ((Informacao)eOrigem).naoFormatado();
	
		// Only the space character separates tokens, so tabs and other whitespace stay inside the
		// words.
		StringTokenizer tokenizer = new StringTokenizer(str, " ");
		StringBuffer sb = new StringBuffer();
		
		while(tokenizer.hasMoreTokens()){
			sb.append(tokenizer.nextToken() + " ");
		}
		((Informacao)eOrigem).setConteudo(sb.toString().trim());
	}
}
