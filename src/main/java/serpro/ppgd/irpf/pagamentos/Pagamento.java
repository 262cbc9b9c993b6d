package serpro.ppgd.irpf.pagamentos;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.irpf.EspacosNormalizadorObservador;
import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.irpf.ValorMonetario;
import serpro.ppgd.irpf.tabelas.TabelaCodigos;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.Valor;

/**
 * Um pagamento efetuado: código, a quem se refere (titular, dependente ou alimentando, este
 * dois pelo nome), o beneficiário, o valor pago e a parcela não dedutível. A contribuição do
 * ente patrocinador só vale para o Funpresp; o NIT, para o empregado doméstico.
 */
public class Pagamento extends ObjetoNegocio {

	public static final String FICHA = "Pagamentos Efetuados";
	/** Conteúdo de tipo. */
	public static final String TITULAR = "T";
	public static final String DEPENDENTE = "D";
	public static final String ALIMENTANDO = "A";

	private final Codigo codigo = new Codigo(this, "Código", TabelaCodigos.ler("tipo_pagamento"));
	private final Logico tipo = new Logico(this, "Pagamento referente a");
	private final Alfa dependenteOuAlimentando = new Alfa(this, "Nome do dependente ou alimentando");
	private final NI niBeneficiario = new NI(this, "CPF/CNPJ do beneficiário");
	private final Alfa nomeBeneficiario = new Alfa(this, "Nome do beneficiário");
	/**
	 * At most 11 characters.
	 */
	private final Alfa nitEmpregadoDomestico = new Alfa(this, "NIT do empregado doméstico", 11);
	private final ValorMonetario valorPago = new ValorMonetario(this, "Valor pago");
	private final ValorMonetario parcelaNaoDedutivel = new ValorMonetario(this, "Parcela não dedutível/valor reembolsado");
	private final ValorMonetario contribuicaoEntePatrocinador = new ValorMonetario(this, "Contribuição do ente público patrocinador");

	public Pagamento() {
		setFicha(FICHA);
		tipo.addOpcao(TITULAR, "Titular");
		tipo.addOpcao(DEPENDENTE, "Dependente");
		tipo.addOpcao(ALIMENTANDO, "Alimentando");
		// Starts as titular. That is why isVazio ignores tipo and why isTitular also accepts an
		// empty tipo.
		tipo.setConteudo(TITULAR);
		// Links the beneficiary's NI to the name field through the NI cache.
		CacheNI.getInstancia().registrarNINome(niBeneficiario, nomeBeneficiario);
		nomeBeneficiario.addObservador(new EspacosNormalizadorObservador());

		codigo.addValidador(new ValidadorPreenchimento((byte) 3));
		valorPago.addValidador(new ValidadorPreenchimento((byte) 3));
		// O dependente ou alimentando é obrigatório quando o pagamento se refere a um deles.
		dependenteOuAlimentando.addValidador(new ValidadorPreenchimento((byte) 3) {
			@Override
			public RetornoValidacao validarImplementado() {
				return isTitular() ? null : super.validarImplementado();
			}
		});
	}

	/** Vazio quando nada foi preenchido; o tipo, que começa como titular, não conta. */
	@Override
	public boolean isVazio() {
		for (Object parte : getPartes()) {
			// Without skipping tipo, a blank payment would never count as empty, because tipo
			// starts filled.
			if (parte != tipo && !((Informacao) parte).isVazio()) {
				return false;
			}
		}
		return true;
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		// The NIT and the sponsor's contribution are not listed as pending fields.
		List<Informacao> campos = new ArrayList<Informacao>();
		campos.add(codigo);
		campos.add(dependenteOuAlimentando);
		campos.add(niBeneficiario);
		campos.add(nomeBeneficiario);
		campos.add(valorPago);
		campos.add(parcelaNaoDedutivel);
		return campos;
	}

	/** Um pagamento sem tipo é do titular. */
	public boolean isTitular() {
		// Only TITULAR or an empty tipo count; D and A do not.
		return tipo.isVazio() || TITULAR.equals(tipo.naoFormatado());
	}

	/** O valor pago menos a parcela não dedutível, nunca negativo. */
	public Valor getValorDedutivel() {
		// Paid 1.000,00 with 300,00 non-deductible gives 700,00; with 1.200,00 non-deductible, the
		// result is cleared instead of -200,00.
		Valor dedutivel = valorPago.operacao('-', parcelaNaoDedutivel);
		if (dedutivel.comparacao("<", "0,00")) {
			dedutivel.clear();
		}
		return dedutivel;
	}

	public Codigo getCodigo() {
		return codigo;
	}

	public Logico getTipo() {
		return tipo;
	}

	public Alfa getDependenteOuAlimentando() {
		return dependenteOuAlimentando;
	}

	public NI getNiBeneficiario() {
		return niBeneficiario;
	}

	public Alfa getNomeBeneficiario() {
		return nomeBeneficiario;
	}

	public Alfa getNitEmpregadoDomestico() {
		return nitEmpregadoDomestico;
	}

	public ValorMonetario getValorPago() {
		return valorPago;
	}

	public ValorMonetario getParcelaNaoDedutivel() {
		return parcelaNaoDedutivel;
	}

	public ValorMonetario getContribuicaoEntePatrocinador() {
		return contribuicaoEntePatrocinador;
	}
}
