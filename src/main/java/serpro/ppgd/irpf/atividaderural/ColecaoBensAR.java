package serpro.ppgd.irpf.atividaderural;

import serpro.ppgd.negocio.Colecao;

/**
 * Os bens da atividade rural, do Brasil e do exterior numa só lista; o país de cada bem diz a
 * qual parte ele pertence.
 */
public class ColecaoBensAR extends Colecao<BemAR> {

	/** Se não há bem preenchido no Brasil. */
	public boolean isBensBrasilVazio() {
		for (BemAR bem : itens()) {
			// Empty bens are skipped in both checks, and a bem without país counts for Brasil
			// only.
			if (!bem.isVazio() && bem.isBrasil()) {
				return false;
			}
		}
		return true;
	}

	/** Se não há bem preenchido no exterior. */
	public boolean isBensExteriorVazio() {
		for (BemAR bem : itens()) {
			if (!bem.isVazio() && !bem.isBrasil()) {
				return false;
			}
		}
		return true;
	}
}
