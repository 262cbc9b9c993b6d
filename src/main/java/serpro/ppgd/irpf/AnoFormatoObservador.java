/*
 * Observer that turns a typed two-digit year into a four-digit year relative to the reference year
 * given at construction, then writes it back zero-padded to four digits. Blank or non-numeric
 * input, or a reference that is not a four-digit number, leaves the field untouched.
 */
package serpro.ppgd.irpf;

import java.text.DecimalFormat;

import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Observador;

public final class AnoFormatoObservador extends Observador{
	private String ano;

	public AnoFormatoObservador(String ano){
		this.ano = ano;
	}

	@Override
	public final void notifica(Object origem, String evento, Object valorAntigo, Object valorNovo){
		String valor = (String)valorNovo;
		if(!valor.trim().equals("")){
			int anoSel;
			try{
				anoSel = Integer.parseInt(valor);
			}catch(Exception e){
				return;
			}

			// Without a four-digit reference there is no century to expand into, so nothing is
			// rewritten.
			if(ano != null && ano.length() == 4){
				int a1, a2;
				try{
					a1 = Integer.parseInt(ano);
					a2 = Integer.parseInt(ano.substring(2));
				}catch(Exception e){
					return;
				}

				// Expande anos de dois dígitos para quatro, tomando o ano de referência como limite
				if(anoSel <= a2){
					anoSel = anoSel + a1 - a2;
				}else if(anoSel < 100){
					anoSel = anoSel + a1 - a2 - 100;
				}

				DecimalFormat formatador = new DecimalFormat("0000");
				String ns = formatador.format(anoSel);

				((Informacao)origem).setObservadoresAtivos(false);
				((Informacao)origem).setConteudo(ns);
				((Informacao)origem).setObservadoresAtivos(true);
			}
		}
	}
}
