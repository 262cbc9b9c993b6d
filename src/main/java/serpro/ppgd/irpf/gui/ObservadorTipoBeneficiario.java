package serpro.ppgd.irpf.gui;

import serpro.ppgd.negocio.Observador;

/**
 * Observador que atualiza o painel de edição de item de transporte
 * detalhado quando o valor observado é alterado.
 *
 */
final class ObservadorTipoBeneficiario extends Observador {
	/** Painel de edição de detalhamento de um item de transporte. */
	private PainelEdicaoItemTransporteDetalhado painel;
	
	/**
	 * Construtor padrão.
	 * 
	 * @param painel Painel de edição do item de transporte do qual este
	 * observador observa o valor.
	 */
	ObservadorTipoBeneficiario(final PainelEdicaoItemTransporteDetalhado painel) {
		// Stored once; the panel is never replaced, so refreshes always go to the panel given
		// here.
		this.painel = painel;
	}

	/**
	 * Método chamado sempre que ocorre a notificação da mudança do
	 * valor observado.
	 * 
	 * @param p1 Modelo notificador.
	 * @param p2 Nome da propriedade notificada.
	 * @param vAntigo Valor antigo.
	 * @param vNovo Valor novo.
	 */
	public final void notifica(final Object p1, final String p2,
			final Object vAntigo, final Object vNovo) {
		// A null old value never triggers a refresh, and neither does a new value equal to the old
		// one. Only a change away from a non-null value updates the CPF field.
		if (vAntigo != null && !vAntigo.equals(vNovo))
		{
			painel.atualizarCampoCpf();
		}
	}
}
