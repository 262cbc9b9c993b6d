/*
 * Holds one declarant's imported capital-gains totals for a permanence period: the identifying CPF
 * and dates, the exclusive and exempt gains, and the tax paid, deferred and due. Every field is
 * locked read-only on construction.
 */
package serpro.ppgd.irpf.ganhosdecapital;

import serpro.ppgd.irpf.ItemValorado;
import serpro.ppgd.irpf.ValorMonetario;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Os totais de ganhos de capital de um declarante num período de permanência (vindos do
 * demonstrativo importado): ganhos tributados exclusivamente, ganhos isentos (pequeno valor,
 * único imóvel, redução) e o imposto pago, diferido e devido. A coleção soma-os na declaração.
 */
public class IdentificacaoDeclaranteGCAP extends ObjetoNegocio implements ItemValorado {

	/**
	 * The CPF and the two permanence dates together identify the entry when GanhosDeCapital looks
	 * for an existing item of the same period.
	 */
	private final CPF cpf = new CPF(this, "CPF do declarante");
	private final Data dataInicioPermanencia = new Data(this, "Data de início da permanência");
	private final Data dataFimPermanencia = new Data(this, "Data de fim da permanência");
	/**
	 * The exclusive gain and the three exempt gains are kept separately; none of them feeds
	 * getValor.
	 */
	private final ValorMonetario valorExclusivo = new ValorMonetario(this, "Ganhos de capital tributados exclusivamente");
	private final ValorMonetario valorPequeno = new ValorMonetario(this, "Ganho isento - bens de pequeno valor");
	private final ValorMonetario valorUnicoImovel = new ValorMonetario(this, "Ganho isento - único imóvel");
	private final ValorMonetario valorReducao = new ValorMonetario(this, "Ganho isento - redução do ganho de capital");
	private final ValorMonetario valorImpostoPago = new ValorMonetario(this, "Imposto pago");
	private final ValorMonetario valorImpostoDiferidoAnosPosteriores = new ValorMonetario(this, "Imposto diferido para anos posteriores");
	private final ValorMonetario valorImpostoDevido = new ValorMonetario(this, "Imposto devido");

	public IdentificacaoDeclaranteGCAP() {
		// Field initializers run before this body, so every part already exists when it is locked.
		// Each part is cast to Informacao, and setting read-only keeps the imported values from
		// being edited.
		for (Object parte : getPartes()) {
			((Informacao) parte).setReadOnly(true);
		}
	}

	public CPF getCpf() {
		return cpf;
	}

	public Data getDataInicioPermanencia() {
		return dataInicioPermanencia;
	}

	public Data getDataFimPermanencia() {
		return dataFimPermanencia;
	}

	public ValorMonetario getValorExclusivo() {
		return valorExclusivo;
	}

	public ValorMonetario getValorPequeno() {
		return valorPequeno;
	}

	public ValorMonetario getValorUnicoImovel() {
		return valorUnicoImovel;
	}

	public ValorMonetario getValorReducao() {
		return valorReducao;
	}

	public ValorMonetario getValorImpostoPago() {
		return valorImpostoPago;
	}

	public ValorMonetario getValorImpostoDiferidoAnosPosteriores() {
		return valorImpostoDiferidoAnosPosteriores;
	}

	public ValorMonetario getValorImpostoDevido() {
		return valorImpostoDevido;
	}

	/** O imposto devido, pelo qual os declarantes são ordenados. */
	@Override
	public ValorMonetario getValor() {
		// Consumers that use ItemValorado see only the tax due, never the gains or the tax paid or
		// deferred.
		return valorImpostoDevido;
	}
}
