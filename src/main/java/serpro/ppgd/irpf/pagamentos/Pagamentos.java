package serpro.ppgd.irpf.pagamentos;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Valor;

/**
 * Ficha Pagamentos Efetuados, com os totais que o arquivo da declaração pede: Funpresp até e
 * acima da contribuição do patrocinador e quantos dependentes e alimentandos têm despesas de
 * instrução.
 */
public class Pagamentos extends Colecao<Pagamento> {

	/** Acima deste valor o programa pede confirmação (valor_pagamento_alto). */
	public static final String LIMITE_VALOR_ALTO = "50000,00";
	/**
	 * Pagamentos are matched by their unformatted code, so the leading zero counts.
	 */
	public static final String CODIGO_FUNPRESP = "37";
	/** Instrução no Brasil e no exterior. */
	public static final String[] CODIGOS_INSTRUCAO = { "01", "02" };

	/** A declaração não é guardada: a ficha não a consulta. */
	public Pagamentos(DeclaracaoIRPF dec) {
	}

	/** Se algum pagamento passa de R$ 50.000,00. */
	public boolean existeValorPagoAlto() {
		for (Pagamento p : itens()) {
			// Strictly greater: exactly 50.000,00 does not count as high.
			if (p.getValorPago().comparacao(">", LIMITE_VALOR_ALTO)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Soma das contribuições ao Funpresp do tipo dado ("T" titular, "D" dependentes) até o valor
	 * da contribuição do ente patrocinador de cada pagamento.
	 */
	public Valor obterTotalFunprespAteLimite(String tipo) {
		Valor total = new Valor();
		for (Pagamento p : pagamentosFunpresp(tipo)) {
			Valor dedutivel = p.getValorDedutivel();
			// Adds the smaller of the deductible value and the sponsor's contribution. With
			// 8.000,00 deductible and 5.000,00 from the sponsor, 5.000,00 goes here and 3.000,00
			// to obterTotalFunprespAcimaLimite.
			total.append('+', dedutivel.comparacao(">", p.getContribuicaoEntePatrocinador())
					? p.getContribuicaoEntePatrocinador() : dedutivel);
		}
		return total;
	}

	/** Soma das contribuições ao Funpresp do tipo dado no que passa da contribuição do patrocinador. */
	public Valor obterTotalFunprespAcimaLimite(String tipo) {
		Valor total = new Valor();
		for (Pagamento p : pagamentosFunpresp(tipo)) {
			Valor dedutivel = p.getValorDedutivel();
			// Strictly greater, so a deductible equal to the sponsor's contribution adds nothing
			// above the limit.
			if (dedutivel.comparacao(">", p.getContribuicaoEntePatrocinador())) {
				total.append('+', dedutivel.operacao('-', p.getContribuicaoEntePatrocinador()));
			}
		}
		return total;
	}

	private List<Pagamento> pagamentosFunpresp(String tipo) {
		List<Pagamento> funpresp = new ArrayList<Pagamento>();
		for (Pagamento p : itens()) {
			if (CODIGO_FUNPRESP.equals(p.getCodigo().naoFormatado())
					&& (Pagamento.TITULAR.equals(tipo) ? p.isTitular() : tipo.equals(p.getTipo().naoFormatado()))) {
				funpresp.add(p);
			}
		}
		return funpresp;
	}

	/** Quantos dependentes distintos têm pagamentos de instrução. */
	public int obterTotalDependentesEnvolvidos() {
		return contaEnvolvidosInstrucao(Pagamento.DEPENDENTE);
	}

	/** Quantos alimentandos distintos têm pagamentos de instrução. */
	public int obterTotalAlimentandosEnvolvidos() {
		return contaEnvolvidosInstrucao(Pagamento.ALIMENTANDO);
	}

	private int contaEnvolvidosInstrucao(String tipo) {
		Set<String> nomes = new HashSet<String>();
		for (Pagamento p : itens()) {
			for (String codigo : CODIGOS_INSTRUCAO) {
				// A payment matches at most one instruction code, and the set would absorb repeats
				// anyway.
				if (codigo.equals(p.getCodigo().naoFormatado()) && tipo.equals(p.getTipo().naoFormatado())
						&& !p.getDependenteOuAlimentando().isVazio()) {
					// Names are trimmed and uppercased, so entries that differ only in case or in
					// outer spaces count as one person.
					nomes.add(p.getDependenteOuAlimentando().naoFormatado().trim().toUpperCase());
				}
			}
		}
		return nomes.size();
	}
}
