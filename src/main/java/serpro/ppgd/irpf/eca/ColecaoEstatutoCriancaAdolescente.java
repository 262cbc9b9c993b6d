package serpro.ppgd.irpf.eca;

import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Doações ao ECA feitas diretamente na declaração (opção pelas deduções legais). Guarda o total
 * doado (dedução bruta), refeito a cada mudança, e a parte dedutível (dedução líquida), que o
 * cálculo do imposto preenche com o total limitado ao permitido.
 */
public class ColecaoEstatutoCriancaAdolescente extends Colecao<EstatutoCriancaAdolescente> {

	private final ValorTotalizado totalDeducaoIncentivoBruto = new ValorTotalizado(this, "Total das doações ao ECA");
	/**
	 * Never written in this class; it keeps whatever the caller sets.
	 */
	private final ValorTotalizado totalDeducaoIncentivoLiquido = new ValorTotalizado(this, "Dedução das doações ao ECA");

	/**
	 * One shared instance is added to every donation, so objetoRemovido can detach exactly the
	 * observer that was attached.
	 */
	private final transient Observador totalizador = new Observador() {
		@Override
		public void notifica(Object origem, String evento, Object antigo, Object novo) {
			totaliza();
		}
	};

	/** A declaração não é guardada: a coleção não a consulta. */
	public ColecaoEstatutoCriancaAdolescente(DeclaracaoIRPF dec) {
	}

	@Override
	public void objetoInserido(EstatutoCriancaAdolescente doacao) {
		// Attach first, then total. After this, any change to the donation recomputes the gross
		// total.
		doacao.addObservador(totalizador);
		totaliza();
	}

	@Override
	public void objetoRemovido(Object doacao) {
		((EstatutoCriancaAdolescente) doacao).removeObservador(totalizador);
		totaliza();
	}

	private void totaliza() {
		// Each call starts from a new Valor, so the total is rebuilt from the current items rather
		// than adjusted. With no items, the total is the content of an empty Valor.
		Valor total = new Valor();
		for (EstatutoCriancaAdolescente doacao : itens()) {
			total.append('+', doacao.getValor());
		}
		totalDeducaoIncentivoBruto.setConteudo(total);
	}

	/** Se alguma doação não tem o fundo identificado. */
	public boolean existeDoacaoComDadosIncompletos() {
		for (EstatutoCriancaAdolescente doacao : itens()) {
			if (!doacao.isFundoIdentificado()) {
				return true;
			}
		}
		return false;
	}

	/** Se duas doações vão para o mesmo fundo. */
	public boolean existeMaisDeUmaDoacaoParaMesmoFundo() {
		List<EstatutoCriancaAdolescente> doacoes = itens();
		for (int i = 0; i < doacoes.size(); i++) {
			for (int j = i + 1; j < doacoes.size(); j++) {
				// Checks every pair once, so n donations take n(n-1)/2 comparisons. Identification
				// is not checked here.
				if (doacoes.get(i).isMesmoFundo(doacoes.get(j))) {
					return true;
				}
			}
		}
		return false;
	}

	/** Se nenhuma doação tem valor. */
	public boolean todasDoacoesZeradas() {
		for (EstatutoCriancaAdolescente doacao : itens()) {
			// An empty value counts as not filled. An empty collection returns true.
			if (!doacao.getValor().isVazio()) {
				return false;
			}
		}
		return true;
	}

	public ValorTotalizado getTotalDeducaoIncentivoBruto() {
		// Recomputes before returning, so the total is current even if a change sent no
		// notification.
		totaliza();
		return totalDeducaoIncentivoBruto;
	}

	public ValorTotalizado getTotalDeducaoIncentivoLiquido() {
		return totalDeducaoIncentivoLiquido;
	}
}
