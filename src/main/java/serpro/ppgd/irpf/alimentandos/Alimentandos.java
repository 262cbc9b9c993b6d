package serpro.ppgd.irpf.alimentandos;

import java.lang.ref.WeakReference;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.Colecao;

/**
 * Ficha Alimentandos. Cada alimentando que entra recebe uma chave, a seguinte à maior já usada;
 * os nomes identificam os alimentandos nos pagamentos e nos quadros de pensão.
 */
public class Alimentandos extends Colecao<Alimentando> {

	/**
	 * Held weakly, so this collection does not keep the declaration alive; new items get whatever
	 * the reference still holds.
	 */
	private final transient WeakReference<DeclaracaoIRPF> declaracao;

	public Alimentandos(DeclaracaoIRPF dec) {
		this.declaracao = new WeakReference<DeclaracaoIRPF>(dec);
	}

	@Override
	public Alimentando instanciaNovoObjeto() {
		return new Alimentando(declaracao.get());
	}

	@Override
	public void objetoInserido(Alimentando alimentando) {
		// Only a blank key is replaced. Non-numeric keys are skipped, so keys "1", "3" and "x"
		// give the new item "4", and an empty list gives "1".
		if (alimentando.getChave().trim().isEmpty()) {
			int maior = 0;
			for (Alimentando a : itens()) {
				if (a.getChave().trim().matches("\\d+")) {
					maior = Math.max(maior, Integer.parseInt(a.getChave().trim()));
				}
			}
			alimentando.setChave(String.valueOf(maior + 1));
		}
	}

	/** Se algum alimentando tem o nome dado. */
	public boolean isExisteNome(String nome) {
		return contaNome(nome) > 0;
	}

	/** Se mais de um alimentando tem o nome dado. */
	public boolean isNomeDuplicado(String nome) {
		return contaNome(nome) > 1;
	}

	private int contaNome(String nome) {
		int n = 0;
		// A null or blank name counts zero. Names are matched trimmed and ignoring case.
		if (nome != null && !nome.trim().isEmpty()) {
			for (Alimentando a : itens()) {
				if (a.getNome().naoFormatado().trim().equalsIgnoreCase(nome.trim())) {
					n++;
				}
			}
		}
		return n;
	}
}
