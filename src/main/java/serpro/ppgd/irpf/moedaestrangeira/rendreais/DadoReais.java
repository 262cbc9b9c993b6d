/*
 * Holds a set of monetary result fields for one item, plus its CPF, item number and
 * last-installment flag, and marks every one of them read-only at construction. It keeps a weak
 * reference to the declaration so that CpfExistenciaValidador can check the CPF against the holder
 * and the dependents. It also adds the CPF to the fields returned for pendency review.
 */
package serpro.ppgd.irpf.moedaestrangeira.rendreais;

import java.lang.ref.WeakReference;
import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValorMonetario;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * A business object whose fields are all output values; the owning ItemDadosRendReais creates one
 * per item with that item's declaration.
 */
public class DadoReais extends ObjetoNegocio {
    
    /**
     * Each field is created with this object as owner and an empty name; only the constructor
     * configures them further.
     */
    private CPF cpf = new CPF(this,"");
    private Alfa numeroItem = new Alfa(this,"");
    private Logico indUltimaParcela = new Logico(this,"");
    private ValorMonetario aquisicao = new ValorMonetario(this,"");
    private ValorMonetario alienacao = new ValorMonetario(this,"");
    private ValorMonetario totalRecebidoParcelas = new ValorMonetario(this,"");
    private ValorMonetario totalCustoParcelas = new ValorMonetario(this,"");
    private ValorMonetario ganhoCapital1 = new ValorMonetario(this,"");
    private ValorMonetario totalReducao = new ValorMonetario(this,"");
    private ValorMonetario ganhoCapital2 = new ValorMonetario(this,"");
    private ValorMonetario totalImpostoDevido = new ValorMonetario(this,"");
    private ValorMonetario totalImpostoPago = new ValorMonetario(this,"");
    private ValorMonetario totalImpostoPagoExteriorPassivelCompensacao = new ValorMonetario(this,"");
    private ValorMonetario totalImpostoDevido2 = new ValorMonetario(this,"");
    private ValorMonetario ganhoCapital3 = new ValorMonetario(this,"");
    private ValorMonetario reducaoAjuste = new ValorMonetario(this,"");
    private ValorMonetario ganhoCapital4 = new ValorMonetario(this,"");
    private ValorMonetario impostoAjuste = new ValorMonetario(this,"");
    private ValorMonetario saldoImpostoAjuste = new ValorMonetario(this,"");
    private ValorMonetario impostoPagoAjuste = new ValorMonetario(this,"");
    private ValorMonetario reducaoMP252 = new ValorMonetario(this,"");
    private ValorMonetario reducao7713 = new ValorMonetario(this,"");
    private ValorMonetario compensacaoMP252 = new ValorMonetario(this,"");
    private ValorMonetario compensacaoAjusteMP = new ValorMonetario(this,"");
    private ValorMonetario reducaoAjusteMP = new ValorMonetario(this,"");
    private ValorMonetario ganhoCapital5 = new ValorMonetario(this,"");
    private ValorMonetario ganhoCapital6 = new ValorMonetario(this,"");
    
    /**
     * Package-private so that CpfExistenciaValidador can read it; it is weak so this object does
     * not keep the declaration alive, which means get() may return null once the declaration is
     * collected.
     */
    WeakReference<DeclaracaoIRPF> declaracaoRef = null;
    
    public DadoReais(DeclaracaoIRPF dec) {
		// super() runs first, then the field initializers, then this body, so every field already
		// exists when the lines below touch it.
		super();
		declaracaoRef = new WeakReference<DeclaracaoIRPF>(dec);
		// The calls below cover all 27 fields; a field added later stays editable unless it gets
		// its own setReadOnly call here.
		getAlienacao().setReadOnly(true);
		getAquisicao().setReadOnly(true);
		getCompensacaoAjusteMP().setReadOnly(true);
		getCompensacaoMP252().setReadOnly(true);
		getCpf().setReadOnly(true);
		getGanhoCapital1().setReadOnly(true);
		getGanhoCapital2().setReadOnly(true);
		getGanhoCapital3().setReadOnly(true);
		getGanhoCapital4().setReadOnly(true);
		getGanhoCapital5().setReadOnly(true);
		getGanhoCapital6().setReadOnly(true);
		getImpostoAjuste().setReadOnly(true);
		getImpostoPagoAjuste().setReadOnly(true);
		getIndUltimaParcela().setReadOnly(true);
		getNumeroItem().setReadOnly(true);
		getReducao7713().setReadOnly(true);
		getReducaoAjuste().setReadOnly(true);
		getReducaoAjusteMP().setReadOnly(true);
		getReducaoMP252().setReadOnly(true);
		getSaldoImpostoAjuste().setReadOnly(true);
		getTotalCustoParcelas().setReadOnly(true);
		getTotalImpostoDevido().setReadOnly(true);
		getTotalImpostoPago().setReadOnly(true);
		getTotalRecebidoParcelas().setReadOnly(true);
		getTotalReducao().setReadOnly(true);
		getTotalImpostoPagoExteriorPassivelCompensacao().setReadOnly(true);
		getTotalImpostoDevido2().setReadOnly(true);

		// Restricts the flag to SIM and NAO, the same options that ParcelaApuracaoReais gives its
		// own last-installment flag.
		getIndUltimaParcela().addOpcao(Logico.SIM, Logico.LABEL_SIM);
		getIndUltimaParcela().addOpcao(Logico.NAO, Logico.LABEL_NAO);
		// The validator keeps this object and reads declaracaoRef and the CPF only when validation
		// runs, not here.
		getCpf().addValidador(new CpfExistenciaValidador(this, (byte) 3));
		// This sheet name differs from ItemDadosRendReais.NOME_FICHA, which the owning item sets
		// on itself.
		setFicha("Moeda Estrangeira - Rendimentos Auferidos em Reais");
	}

	/**
	 * Getters return the live field objects, so callers read and change values in place; the class
	 * has no setters.
	 */
	public CPF getCpf() {
        return cpf;
    }

    public Alfa getNumeroItem() {
        return numeroItem;
    }


    public Logico getIndUltimaParcela() {
        return indUltimaParcela;
    }


    public ValorMonetario getAquisicao() {
        return aquisicao;
    }


    public ValorMonetario getAlienacao() {
        return alienacao;
    }


    public ValorMonetario getTotalRecebidoParcelas() {
        return totalRecebidoParcelas;
    }


    public ValorMonetario getTotalCustoParcelas() {
        return totalCustoParcelas;
    }


    public ValorMonetario getGanhoCapital1() {
        return ganhoCapital1;
    }


    public ValorMonetario getTotalReducao() {
        return totalReducao;
    }


    public ValorMonetario getGanhoCapital2() {
        return ganhoCapital2;
    }


    public ValorMonetario getTotalImpostoDevido() {
        return totalImpostoDevido;
    }


    public ValorMonetario getTotalImpostoPago() {
        return totalImpostoPago;
    }


    public ValorMonetario getGanhoCapital3() {
        return ganhoCapital3;
    }


    public ValorMonetario getReducaoAjuste() {
        return reducaoAjuste;
    }


    public ValorMonetario getGanhoCapital4() {
        return ganhoCapital4;
    }


    public ValorMonetario getImpostoAjuste() {
        return impostoAjuste;
    }


    public ValorMonetario getSaldoImpostoAjuste() {
        return saldoImpostoAjuste;
    }


    public ValorMonetario getImpostoPagoAjuste() {
        return impostoPagoAjuste;
    }


    public ValorMonetario getReducaoMP252() {
        return reducaoMP252;
    }


    public ValorMonetario getReducao7713() {
        return reducao7713;
    }


    public ValorMonetario getCompensacaoMP252() {
        return compensacaoMP252;
    }


    public ValorMonetario getCompensacaoAjusteMP() {
        return compensacaoAjusteMP;
    }


    public ValorMonetario getReducaoAjusteMP() {
        return reducaoAjusteMP;
    }


    public ValorMonetario getGanhoCapital5() {
        return ganhoCapital5;
    }


    public ValorMonetario getGanhoCapital6() {
        return ganhoCapital6;
    }

	public ValorMonetario getTotalImpostoPagoExteriorPassivelCompensacao() {
		return totalImpostoPagoExteriorPassivelCompensacao;
	}

	public ValorMonetario getTotalImpostoDevido2() {
		return totalImpostoDevido2;
	}
    
	/**
	 * Appends the CPF to the list the base class builds, so the CPF is among the fields returned
	 * for pendency review.
	 */
	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		List<Informacao> listaPendencia = super.recuperarListaCamposPendencia();
		listaPendencia.add(getCpf());
		return listaPendencia;
	}
}
