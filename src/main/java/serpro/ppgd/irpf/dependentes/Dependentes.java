package serpro.ppgd.irpf.dependentes;

import java.lang.ref.WeakReference;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.Colecao;

/**
 * Ficha Dependentes. Cada dependente que entra recebe uma chave, a seguinte à maior já usada.
 */
public class Dependentes extends Colecao<Dependente> {

	/**
	 * Held weakly, so the collection does not keep the declaration alive. get() may then return
	 * null, and that null is what new dependents and the CPF validator receive.
	 */
	final transient WeakReference<DeclaracaoIRPF> declaracao;

	public Dependentes(DeclaracaoIRPF dec) {
		this.declaracao = new WeakReference<DeclaracaoIRPF>(dec);
	}

	@Override
	public Dependente instanciaNovoObjeto() {
		return new Dependente(declaracao.get());
	}

	@Override
	public void objetoInserido(Dependente dependente) {
		// Only a blank chave is replaced, so keys already set are kept as they are.
		if (dependente.getChave().trim().isEmpty()) {
			int maior = 0;
			for (Dependente d : itens()) {
				// Keys that are not all digits are ignored. For example, "1", "3" and "x" give the
				// new item chave 4, and no numeric key gives 1.
				if (d.getChave().trim().matches("\\d+")) {
					maior = Math.max(maior, Integer.parseInt(d.getChave().trim()));
				}
			}
			dependente.setChave(String.valueOf(maior + 1));
		}
	}

	/** Se algum dependente tem o CPF dado (só dígitos). */
	public boolean isExisteCpf(String cpf) {
		if (cpf == null || cpf.trim().isEmpty()) {
			return false;
		}
		for (Dependente d : itens()) {
			// The match is exact against the unformatted CPF, so a formatted argument never
			// matches.
			if (d.getCpfDependente().naoFormatado().equals(cpf)) {
				return true;
			}
		}
		return false;
	}
}
