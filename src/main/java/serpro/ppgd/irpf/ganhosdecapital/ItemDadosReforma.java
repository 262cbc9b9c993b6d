/*
 * Holds one reform row of an item: ano and mes as text, valorParcela, coeficienteCusto, the FR1
 * and FR2 percentages with their values, the 7713 percentage and value, and
 * valorGanhoBrutoParcela. The constructor adds a text validator from the capital-gains category to
 * ano and mes. Of all the fields, only those two are validated by this class. Nothing here
 * computes a valor field from its percentage or from valorParcela, so the code filling the row
 * must keep them consistent.
 */
package serpro.ppgd.irpf.ganhosdecapital;

import serpro.ppgd.irpf.CampoValor;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.ObjetoNegocio;

public class ItemDadosReforma extends ObjetoNegocio {
	private Alfa numeroItem = new Alfa(this,"");
	private Alfa ano = new Alfa(this,"Ano reforma");
	private Alfa mes = new Alfa(this,"Mês reforma");
	
	private CampoValor valorParcela = new CampoValor(this,"");
	/**
	 * The coefficient and the three percentage fields share the extra arguments 3, 6 and 0. The
	 * plain money fields use the default form.
	 */
	private CampoValor coeficienteCusto = new CampoValor(this,"",3,6,(byte)0);
	private CampoValor percentualReducaoFR1 = new CampoValor(this,"",3,6,(byte)0);
	private CampoValor percentualReducaoFR2 = new CampoValor(this,"",3,6,(byte)0);
	private CampoValor valorReducaoFR1 = new CampoValor(this,"");
	private CampoValor valorReducaoFR2 = new CampoValor(this,"");
	
	private CampoValor percentualReducao7713 = new CampoValor(this,"",3,6,(byte)0);
	private CampoValor valorReducao7713 = new CampoValor(this,"");
	private CampoValor valorGanhoBrutoParcela = new CampoValor(this,"");
	
	public ItemDadosReforma(){
		super();
		// Both validators are obtained with the argument 3, the same argument the date validators
		// in this package use.
		getAno().addValidador(GanhosCapitalCategoria.getInstance().getValidadorAlfa((byte)3));
		getMes().addValidador(GanhosCapitalCategoria.getInstance().getValidadorAlfa((byte)3));
	}

	public Alfa getAno() {
		return ano;
	}

	public CampoValor getCoeficienteCusto() {
		return coeficienteCusto;
	}

	public Alfa getMes() {
		return mes;
	}

	public Alfa getNumeroItem() {
		return numeroItem;
	}

	public CampoValor getValorParcela() {
		return valorParcela;
	}

	public CampoValor getPercentualReducaoFR2() {
		return percentualReducaoFR2;
	}

	public CampoValor getPercentualReducaoFR1() {
		return percentualReducaoFR1;
	}

	public CampoValor getValorReducaoFR2() {
		return valorReducaoFR2;
	}

	public CampoValor getValorReducaoFR1() {
		return valorReducaoFR1;
	}

	public CampoValor getPercentualReducao7713() {
		return percentualReducao7713;
	}

	public CampoValor getValorReducao7713() {
		return valorReducao7713;
	}

	public CampoValor getValorGanhoBrutoParcela() {
		return valorGanhoBrutoParcela;
	}
	
}
