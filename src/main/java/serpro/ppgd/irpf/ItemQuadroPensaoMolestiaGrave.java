/*
 * Builds one row whose constructor does all the wiring: the payer's NI and name are paired in the
 * shared CacheNI instance, each field gets its validators, and a single observer on the received
 * amount and the 13th salary keeps the read-only valorTotal current. Through the
 * ItemQuadroAuxiliarAb contract, the row exposes nomeFonte as the payer name and valorTotal, not
 * valor, as the income. previdenciaOficial gets no validator or observer and is left out of the
 * pending-check list.
 */
package serpro.ppgd.irpf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.irpf.tabelas.TabelaCodigos;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.NI;

/**
 * Linha do quadro de pensão, aposentadoria ou reforma por moléstia grave (ou acidente em serviço):
 * beneficiário, fonte pagadora (CPF ou CNPJ), valor, 13º salário, contribuição previdenciária
 * oficial e o total isento (valor + 13º salário).
 */
public class ItemQuadroPensaoMolestiaGrave extends ItemQuadroAuxiliarAb {

	/**
	 * Beneficiary type codes come from the tipo_beneficiario table, the same table
	 * ItemQuadroGanhosAcoesOuro reads.
	 */
	private final Codigo tipoBeneficiario = new Codigo(this, "Tipo de beneficiário", TabelaCodigos.ler("tipo_beneficiario"));
	private final CPF cpfBeneficiario = new CPF(this, "CPF do beneficiário");
	private final NI niEmpresa = new NI(this, "CPF/CNPJ da fonte pagadora");
	private final Alfa nomeFonte = new Alfa(this, "Nome da fonte pagadora", 60);
	private final CampoValor valor = new CampoValor(this, "Valor recebido");
	private final CampoValor valor13Salario = new CampoValor(this, "13º salário");
	private final CampoValor previdenciaOficial = new CampoValor(this, "Contribuição previdenciária oficial");
	private final ValorTotalizado valorTotal = new ValorTotalizado(this, "Total");

	public ItemQuadroPensaoMolestiaGrave(DeclaracaoIRPF dec) {
		CacheNI.getInstancia().registrarNINome(niEmpresa, nomeFonte);

		tipoBeneficiario.addValidador(new ValidadorPreenchimento((byte) 3));
		// For "Dependente" the CPF is required and must belong to a dependent of dec; for
		// "Titular", a filled-in CPF must equal the holder's.
		cpfBeneficiario.addValidador(new ValidadorCpfBeneficiario(this, (byte) 3, dec));

		niEmpresa.addValidador(new ValidadorPreenchimento((byte) 3));
		niEmpresa.addValidador(new PensaoMolestiaGraveValidadorCampo(this, (byte) 3));
		niEmpresa.addValidador(new PensaoMolestiaGraveCpfValidador(this, (byte) 3));
		nomeFonte.addObservador(new EspacosNormalizadorObservador());
		nomeFonte.addValidador(new ValidadorPreenchimento((byte) 2));

		// Basta um dos dois valores: cada um só é exigido enquanto o outro está vazio.
		valor.addValidador(new PensaoMolestiaGraveSalario13Validador(this, (byte) 3));
		valor13Salario.addValidador(new PensaoMolestiaGraveValorValidador(this, (byte) 3));

		// The same observer instance is attached to both amounts, so editing either one reaches
		// the object that maintains valorTotal.
		PensaoMolestiaGraveTotalObservador total = new PensaoMolestiaGraveTotalObservador(this, (byte) 0);
		valor.addObservador(total);
		valor13Salario.addObservador(total);
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		// Builds a new list on each call, holding six fields; valorTotal and previdenciaOficial
		// are not in it.
		return new ArrayList<Informacao>(
				Arrays.asList(tipoBeneficiario, cpfBeneficiario, niEmpresa, nomeFonte, valor, valor13Salario));
	}

	@Override
	public Codigo getTipoBeneficiario() {
		return tipoBeneficiario;
	}

	@Override
	public CPF getCpfBeneficiario() {
		return cpfBeneficiario;
	}

	public NI getNiEmpresa() {
		return niEmpresa;
	}

	public Alfa getNomeFonte() {
		return nomeFonte;
	}

	public CampoValor getValor() {
		return valor;
	}

	public CampoValor getValor13Salario() {
		return valor13Salario;
	}

	public CampoValor getPrevidenciaOficial() {
		return previdenciaOficial;
	}

	public ValorTotalizado getValorTotal() {
		return valorTotal;
	}

	@Override
	public Alfa getNomeFontePagadora() {
		return nomeFonte;
	}

	/** O rendimento isento do item é o total: valor mais 13º salário. */
	@Override
	public ValorTotalizado getValorRendimento() {
		return valorTotal;
	}
}
