package serpro.ppgd.irpf.herdeiros;

import classes.Mensagens;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * O CPF/CNPJ de um herdeiro não pode repetir o de outro herdeiro.
 */
public class NiHerdeiroValidador extends ValidadorDefault {

	private final Herdeiros herdeiros;
	private final Object herdeiro;

	/** herdeiro é o dono do campo validado, que não se compara consigo mesmo. */
	public NiHerdeiroValidador(byte severidade, Herdeiros herdeiros, Object herdeiro) {
		super(severidade);
		this.herdeiros = herdeiros;
		this.herdeiro = herdeiro;
	}

	@Override
	public RetornoValidacao validarImplementado() {
		String ni = getInformacao().naoFormatado();
		// An empty NI is not checked for duplicates here.
		if (ni.isEmpty()) {
			return null;
		}
		for (Herdeiro outro : herdeiros.itens()) {
			// The comparison is by identity, so only the owner is skipped. Another herdeiro with
			// equal data still counts as a duplicate.
			if (outro != herdeiro && ni.equals(outro.getNiHerdeiro().naoFormatado())) {
				return new RetornoValidacao(Mensagens.getMensagem("herdeiro_ni_duplicado"), getSeveridade());
			}
		}
		return null;
	}
}
