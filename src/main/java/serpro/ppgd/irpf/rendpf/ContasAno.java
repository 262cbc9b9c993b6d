package serpro.ppgd.irpf.rendpf;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Pendencia;

/**
 * A escrituração do ano: os lançamentos de trabalho não assalariado de cada mês.
 */
public class ContasAno extends ObjetoNegocio {

	private final ContasMes janeiro;
	private final ContasMes fevereiro;
	private final ContasMes marco;
	private final ContasMes abril;
	private final ContasMes maio;
	private final ContasMes junho;
	private final ContasMes julho;
	private final ContasMes agosto;
	private final ContasMes setembro;
	private final ContasMes outubro;
	private final ContasMes novembro;
	private final ContasMes dezembro;

	private final transient ContasMes[] meses;

	/**
	 * All months share one dono, so their lançamentos take its ficha, aba and contributor CPF.
	 */
	ContasAno(RendimentosPF dono) {
		janeiro = new ContasMes(dono, 1);
		fevereiro = new ContasMes(dono, 2);
		marco = new ContasMes(dono, 3);
		abril = new ContasMes(dono, 4);
		maio = new ContasMes(dono, 5);
		junho = new ContasMes(dono, 6);
		julho = new ContasMes(dono, 7);
		agosto = new ContasMes(dono, 8);
		setembro = new ContasMes(dono, 9);
		outubro = new ContasMes(dono, 10);
		novembro = new ContasMes(dono, 11);
		dezembro = new ContasMes(dono, 12);
		// Array order must match the month number, because getMes indexes by mes - 1.
		meses = new ContasMes[] { janeiro, fevereiro, marco, abril, maio, junho, julho, agosto, setembro, outubro, novembro, dezembro };
	}

	/** Os lançamentos do mês (1 a 12). */
	public ContasMes getMes(int mes) {
		// Months outside 1 to 12 throw ArrayIndexOutOfBoundsException.
		return meses[mes - 1];
	}

	/** Se há algum lançamento em algum mês. */
	public boolean existeLancamento() {
		for (ContasMes mes : meses) {
			// Returns true as soon as any month has at least one lançamento. A year with no
			// lançamentos gives false.
			if (!mes.itens().isEmpty()) {
				return true;
			}
		}
		return false;
	}

	/** Pendências dos lançamentos, cada um numerado pela sua linha na tabela do mês. */
	@Override
	public List<Pendencia> verificarPendencias(int numItem) {
		// The same numItem goes to every month. Pendências from all twelve months are combined in
		// month order.
		List<Pendencia> pendencias = new ArrayList<Pendencia>();
		for (ContasMes mes : meses) {
			pendencias.addAll(mes.verificarPendencias(numItem));
		}
		return pendencias;
	}
}
