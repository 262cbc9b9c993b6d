package serpro.ppgd.irpf.resumo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.doacoes.Doacao;
import serpro.ppgd.irpf.impostopago.ImpostoPago;
import serpro.ppgd.irpf.pagamentos.Pagamento;
import serpro.ppgd.irpf.rendacm.ColecaoRendAcmTitular;
import serpro.ppgd.irpf.rendacm.RendAcmDependente;
import serpro.ppgd.irpf.rendacm.RendAcmTitular;
import serpro.ppgd.irpf.rendavariavel.FundosInvestimentos;
import serpro.ppgd.irpf.rendavariavel.ItemFundosInvestimentosDependente;
import serpro.ppgd.irpf.rendavariavel.ItemRendaVariavelDependente;
import serpro.ppgd.irpf.rendavariavel.RendaVariavel;
import serpro.ppgd.irpf.rendpf.ColecaoRendPFDependente;
import serpro.ppgd.irpf.rendpf.RendPF;
import serpro.ppgd.negocio.Valor;

/**
 * O cálculo do imposto da declaração pelas duas formas de tributação. Lê das fichas os
 * rendimentos tributáveis, as deduções e os impostos pagos; preenche o ModeloCompleta (deduções
 * legais) e o ModeloSimplificada (desconto simplificado); pela forma escolhida
 * (DeclaracaoIRPF.getModelo()) preenche o Cálculo do Imposto (saldo, quotas, alíquota efetiva), o
 * resultado da declaração e os valores que a ficha Impostos Pagos recebe; preenche ainda a dedução
 * das doações ao ECA e as Outras Informações.
 */
public final class ApuracaoImposto {

	/** Desconto simplificado: 20% dos rendimentos tributáveis, até R$ 16.754,34. */
	static final BigDecimal PERCENTUAL_DESCONTO_SIMPLIFICADO = new BigDecimal("0.20");
	static final BigDecimal LIMITE_DESCONTO_SIMPLIFICADO = new BigDecimal("16754.34");
	static final BigDecimal DEDUCAO_POR_DEPENDENTE = new BigDecimal("2275.08");
	/** Despesas com instrução: até R$ 3.561,50 por pessoa (titular, cada dependente, cada alimentando). */
	static final BigDecimal LIMITE_INSTRUCAO = new BigDecimal("3561.50");
	/** Previdência complementar, Funpresp e FAPI: até 12% dos rendimentos tributáveis. */
	static final BigDecimal PERCENTUAL_PREVIDENCIA_COMPLEMENTAR = new BigDecimal("0.12");
	/** Doações incentivadas: juntas, até 6% do imposto; as feitas ao ECA na declaração, até 3%. */
	static final BigDecimal PERCENTUAL_INCENTIVOS = new BigDecimal("0.06");
	static final BigDecimal PERCENTUAL_ECA_DECLARACAO = new BigDecimal("0.03");

	/** Códigos da tabela tipo_pagamento. */
	private static final List<String> INSTRUCAO = Arrays.asList("01", "02");
	private static final List<String> DESPESAS_MEDICAS = Arrays.asList("09", "10", "11", "12", "13", "14", "15", "16", "17",
			"18", "19", "20", "21", "22", "26");
	private static final List<String> PENSAO_JUDICIAL = Arrays.asList("30", "31");
	private static final List<String> PENSAO_ESCRITURA = Arrays.asList("33", "34");
	private static final List<String> PREVIDENCIA_COMPLEMENTAR = Arrays.asList("36", "37", "38");
	/** Contribuição patronal do empregador doméstico: informada, mas não é mais dedutível. */
	private static final List<String> CONTRIBUICAO_PATRONAL = Arrays.asList("50");
	/** Códigos da tabela tipo_doacao das doações incentivadas feitas no ano. */
	private static final List<String> DOACOES_INCENTIVADAS = Arrays.asList("40", "41", "42", "43", "44");

	/** Resultado da declaração (IdentificadorDeclaracao.getResultadoDeclaracao). */
	static final String IMPOSTO_A_PAGAR = "IAP";
	static final String IMPOSTO_A_RESTITUIR = "IAR";
	static final String SEM_SALDO = "SSI";

	/**
	 * Scale 2, so a sum with nothing added still shows as 0.00 in the fields.
	 */
	private static final BigDecimal ZERO = BigDecimal.ZERO.setScale(2);
	private static final BigDecimal CEM = new BigDecimal(100);

	private final DeclaracaoIRPF dec;

	// Rendimentos tributáveis
	private BigDecimal rendPJTitular;
	private BigDecimal rendPJDependentes;
	private BigDecimal rendPFEXTTitular;
	private BigDecimal rendPFEXTDependentes;
	private BigDecimal resultadoAR;
	/** A parte do exterior (rendimentos de PF/exterior e atividade rural no exterior). */
	private BigDecimal rendExterior;

	// Deduções (a previdência complementar antes do limite)
	private BigDecimal previdenciaOficial;
	private BigDecimal previdenciaComplementar;
	private BigDecimal deducaoDependentes;
	private BigDecimal despesasInstrucao;
	private BigDecimal despesasMedicas;
	private BigDecimal pensaoJudicial;
	private BigDecimal pensaoEscritura;
	private BigDecimal livroCaixa;

	// Doações incentivadas (antes dos limites)
	private BigDecimal doacoesIncentivadas;
	private BigDecimal doacoesEca;

	// Imposto devido fora da tabela e impostos pagos
	private BigDecimal impostoRRA;
	private BigDecimal irrfTitular;
	private BigDecimal irrfDependentes;
	private BigDecimal irrfLei11033;
	private BigDecimal carneLeaoTitular;
	private BigDecimal carneLeaoDependentes;
	private BigDecimal impostoComplementar;
	private BigDecimal impostoPagoExterior;

	/** A dedução das doações ao ECA feitas na declaração, apurada na forma completa. */
	private BigDecimal deducaoEca = ZERO;

	private ApuracaoImposto(DeclaracaoIRPF dec) {
		this.dec = dec;
	}

	/** Refaz todo o cálculo do imposto da declaração. */
	public static void calcular(DeclaracaoIRPF dec) {
		// Each call starts from a fresh instance, so nothing read in an earlier calculation
		// carries over.
		ApuracaoImposto apuracao = new ApuracaoImposto(dec);
		// The three readings must run before either form, because both forms only use the fields
		// these readings fill.
		apuracao.leRendimentos();
		apuracao.leDeducoes();
		apuracao.leImpostos();
		// Both forms are always computed, so each model stays filled whichever is chosen. The
		// complete form must run before preencheResumo even when the simplified one is chosen,
		// because it sets deducaoEca, which the ECA ficha receives.
		Resultado completa = apuracao.calculaCompleta(dec.getModeloCompleta());
		Resultado simplificada = apuracao.calculaSimplificada(dec.getModeloSimplificada());
		// The chosen form is recognised by identity with the simplified model; any other model
		// falls to the complete one.
		apuracao.preencheResumo(dec.getModelo() == dec.getModeloSimplificada() ? simplificada : completa);
	}

	// --- leitura das fichas

	private void leRendimentos() {
		ColecaoRendAcmTitular rraTitular = dec.getRendAcm().getColecaoRendAcmTitular();
		RendPF pfTitular = dec.getRendPFTitular();
		ColecaoRendPFDependente pfDependentes = dec.getRendPFDependente();
		// The rural result abroad enters both resultadoAR and rendExterior, so it is taken out
		// again when the base without foreign income is computed.
		BigDecimal arExterior = dec.getAtividadeRural().getExterior().getApuracaoResultado().getResultadoTributavel().getConteudo();

		// Os rendimentos recebidos acumuladamente tributados no ajuste anual somam-se aos de PJ.
		rendPJTitular = soma(dec.getColecaoRendPJTitular().getTotaisRendRecebidoPJ(), rraTitular.getTotaisRendRecebidosAjuste());
		rendPJDependentes = soma(dec.getColecaoRendPJDependente().getTotaisRendRecebidoPJ(),
				dec.getColecaoRendAcmDependente().getTotaisRendRecebidosAjuste());
		rendPFEXTTitular = soma(pfTitular.getTotalPessoaFisica(), pfTitular.getTotalAlugueis(), pfTitular.getTotalOutros(),
				pfTitular.getTotalExterior());
		rendPFEXTDependentes = soma(pfDependentes.getTotalPessoaFisica(), pfDependentes.getTotalAlugueis(),
				pfDependentes.getTotalOutros(), pfDependentes.getTotalExterior());
		resultadoAR = soma(dec.getAtividadeRural().getBrasil().getApuracaoResultado().getResultadoTributavel()).add(arExterior);
		// Must hold only amounts already counted in totalRendimentos, since it is subtracted from
		// that total.
		rendExterior = soma(pfTitular.getTotalExterior(), pfDependentes.getTotalExterior()).add(arExterior);
	}

	private void leDeducoes() {
		RendPF pfTitular = dec.getRendPFTitular();
		ColecaoRendPFDependente pfDependentes = dec.getRendPFDependente();
		ColecaoRendAcmTitular rraTitular = dec.getRendAcm().getColecaoRendAcmTitular();

		previdenciaOficial = soma(pfTitular.getTotalPrevidencia(), pfDependentes.getTotalPrevidencia(),
				dec.getColecaoRendPJTitular().getTotaisContribuicaoPrevOficial(),
				dec.getColecaoRendPJDependente().getTotaisContribuicaoPrevOficial(),
				dec.getRendIsentos().getPensaoQuadroAuxiliar().getTotalPrevidenciaOficialTitular(),
				dec.getRendIsentos().getPensaoQuadroAuxiliar().getTotalPrevidenciaOficialDependentes(),
				rraTitular.getTotaisContribuicaoPrevOficialAjuste(),
				dec.getColecaoRendAcmDependente().getTotaisContribuicaoPrevOficialAjuste());
		livroCaixa = soma(pfTitular.getTotalLivroCaixa(), pfDependentes.getTotalLivroCaixa());

		// Only dependents that are not empty count; two filled and one empty give 2 × 2,275.08 =
		// 4,550.16.
		int dependentes = 0;
		for (Dependente d : dec.getDependentes().itens()) {
			if (!d.isVazio()) {
				dependentes++;
			}
		}
		deducaoDependentes = DEDUCAO_POR_DEPENDENTE.multiply(new BigDecimal(dependentes));

		// These start at zero on every reading; the loop only adds to them.
		previdenciaComplementar = ZERO;
		despesasMedicas = ZERO;
		pensaoJudicial = ZERO;
		pensaoEscritura = ZERO;
		// Instrução: o total de cada pessoa, limitado; o titular é uma pessoa, cada dependente ou
		// alimentando é reconhecido pelo nome informado no pagamento.
		Map<String, BigDecimal> instrucaoPorPessoa = new HashMap<String, BigDecimal>();
		// Codes in no list, such as the employer contribution, enter no deduction here. The lists
		// share no code, so the order of the tests does not change the result.
		for (Pagamento p : dec.getPagamentos().itens()) {
			String codigo = p.getCodigo().naoFormatado();
			BigDecimal valor = p.getValorDedutivel().getConteudo();
			if (INSTRUCAO.contains(codigo)) {
				// The key joins tipo and the trimmed, upper-cased name, so "Ana " and "ana" are
				// one person, while a dependent and an alimentando with the same name stay
				// separate.
				String pessoa = p.isTitular() ? Pagamento.TITULAR
						: p.getTipo().naoFormatado() + ":" + p.getDependenteOuAlimentando().naoFormatado().trim().toUpperCase();
				BigDecimal anterior = instrucaoPorPessoa.get(pessoa);
				instrucaoPorPessoa.put(pessoa, anterior == null ? valor : anterior.add(valor));
			} else if (DESPESAS_MEDICAS.contains(codigo)) {
				despesasMedicas = despesasMedicas.add(valor);
			} else if (PENSAO_JUDICIAL.contains(codigo)) {
				pensaoJudicial = pensaoJudicial.add(valor);
			} else if (PENSAO_ESCRITURA.contains(codigo)) {
				pensaoEscritura = pensaoEscritura.add(valor);
			} else if (PREVIDENCIA_COMPLEMENTAR.contains(codigo)) {
				previdenciaComplementar = previdenciaComplementar.add(valor);
			}
		}
		despesasInstrucao = ZERO;
		// The limit applies per person, not to the sum: titular 5,000.00 and one dependent
		// 2,000.00 give 3,561.50 + 2,000.00 = 5,561.50.
		for (BigDecimal valor : instrucaoPorPessoa.values()) {
			despesasInstrucao = despesasInstrucao.add(valor.min(LIMITE_INSTRUCAO));
		}
		// A pensão descontada dos rendimentos acumulados do ajuste anual também é dedutível.
		pensaoJudicial = pensaoJudicial.add(soma(rraTitular.getTotaisPensaoAlimenticiaAjuste(),
				dec.getColecaoRendAcmDependente().getTotaisPensaoAlimenticiaAjuste()));

		doacoesIncentivadas = ZERO;
		for (Doacao d : dec.getDoacoes().itens()) {
			if (DOACOES_INCENTIVADAS.contains(d.getCodigo().naoFormatado())) {
				// Each donation is floored at zero, so one whose non-deductible part exceeds the
				// amount paid does not lower the others.
				doacoesIncentivadas = doacoesIncentivadas.add(
						d.getValorPago().getConteudo().subtract(d.getParcelaNaoDedutivel().getConteudo()).max(ZERO));
			}
		}
		doacoesEca = dec.getColecaoEstatutoCriancaAdolescente().getTotalDeducaoIncentivoBruto().getConteudo();
	}

	private void leImpostos() {
		ColecaoRendAcmTitular rraTitular = dec.getRendAcm().getColecaoRendAcmTitular();
		ImpostoPago impostoPago = dec.getImpostoPago();

		impostoRRA = soma(rraTitular.getTotaisImpostoDevidoRRA(), dec.getColecaoRendAcmDependente().getTotaisImpostoDevidoRRA());
		// For the titular, both the adjustment and the exclusive RRA withholdings count as
		// retained tax.
		irrfTitular = soma(dec.getColecaoRendPJTitular().getTotaisImpostoRetidoFonte(), rraTitular.getTotaisImpostoRetidoFonteAjuste(),
				rraTitular.getTotaisImpostoRetidoFonteExclusiva());
		irrfDependentes = soma(dec.getColecaoRendPJDependente().getTotaisImpostoRetidoFonte());
		// For dependents the RRA withholding is taken item by item and only for the two options
		// tested; items with any other option add nothing.
		for (RendAcmDependente rra : dec.getColecaoRendAcmDependente().itens()) {
			String opcao = rra.getOpcaoTributacao().naoFormatado();
			if (RendAcmTitular.AJUSTE_ANUAL.equals(opcao) || RendAcmTitular.EXCLUSIVA_FONTE.equals(opcao)) {
				irrfDependentes = irrfDependentes.add(rra.getImpostoRetidoFonte().getConteudo());
			}
		}
		irrfLei11033 = impostoPago.getImpostoRetidoFonte().getConteudo();
		carneLeaoTitular = dec.getRendPFTitular().getTotalDarfPago().getConteudo();
		carneLeaoDependentes = dec.getRendPFDependente().getTotalDarfPago().getConteudo();
		impostoComplementar = impostoPago.getImpostoComplementar().getConteudo();
		impostoPagoExterior = impostoPago.getImpostoPagoExterior().getConteudo();
	}

	// --- as duas formas de tributação

	private BigDecimal totalRendimentos() {
		return rendPJTitular.add(rendPJDependentes).add(rendPFEXTTitular).add(rendPFEXTDependentes).add(resultadoAR);
	}

	/** As deduções legais sobre o total de rendimentos dado (dele depende o limite da previdência complementar). */
	private BigDecimal deducoesLegais(BigDecimal totalRendimentos) {
		// Uses the limited supplementary pension, so the result depends on the total given and
		// must be recomputed when the total changes.
		return previdenciaOficial.add(previdenciaComplementarDedutivel(totalRendimentos)).add(deducaoDependentes)
				.add(despesasInstrucao).add(despesasMedicas).add(pensaoJudicial).add(pensaoEscritura).add(livroCaixa);
	}

	private BigDecimal previdenciaComplementarDedutivel(BigDecimal totalRendimentos) {
		// Total 100,000.00 gives a cap of 12,000.00; contributions of 15,000.00 deduct 12,000.00.
		return previdenciaComplementar.min(percentual(totalRendimentos, PERCENTUAL_PREVIDENCIA_COMPLEMENTAR));
	}

	private static BigDecimal descontoSimplificado(BigDecimal totalRendimentos) {
		// 50,000.00 gives 10,000.00; 100,000.00 gives 20,000.00, capped at 16,754.34.
		return percentual(totalRendimentos, PERCENTUAL_DESCONTO_SIMPLIFICADO).min(LIMITE_DESCONTO_SIMPLIFICADO);
	}

	private Resultado calculaCompleta(ModeloCompleta m) {
		BigDecimal total = totalRendimentos();
		BigDecimal deducoes = deducoesLegais(total);
		// The base never goes negative, even when deductions exceed income.
		BigDecimal base = total.subtract(deducoes).max(ZERO);
		BigDecimal totalSemExterior = total.subtract(rendExterior);
		// Deductions are recomputed on the reduced total because the supplementary pension cap
		// follows the total; reusing deducoes would give a different base.
		BigDecimal baseSemExterior = totalSemExterior.subtract(deducoesLegais(totalSemExterior)).max(ZERO);
		BigDecimal imposto = TabelaProgressiva.calcularImposto(base);

		// Doações incentivadas do ano até 6% do imposto; as do ECA na declaração até 3% e dentro
		// do que sobrar dos 6%.
		BigDecimal limiteIncentivos = percentual(imposto, PERCENTUAL_INCENTIVOS);
		BigDecimal deducaoDoacoes = doacoesIncentivadas.min(limiteIncentivos);
		// The ECA deduction takes only what the other donations leave. Tax 10,000.00 gives limits
		// of 600.00 and 300.00; with 500.00 of donations in the year, ECA gets at most 100.00.
		// This also sets the field that preencheResumo reads later.
		deducaoEca = doacoesEca.min(percentual(imposto, PERCENTUAL_ECA_DECLARACAO)).min(limiteIncentivos.subtract(deducaoDoacoes));
		BigDecimal deducaoIncentivo = deducaoDoacoes.add(deducaoEca);
		BigDecimal impostoDevido = imposto.subtract(deducaoIncentivo);

		m.getTotalRendimentos().setConteudo(total);
		m.getPrevidenciaOficial().setConteudo(previdenciaOficial);
		// Recomputed with the same total, so it matches the amount inside deducoes.
		m.getPrevidenciaFAPI().setConteudo(previdenciaComplementarDedutivel(total));
		m.getDeducaoDependentes().setConteudo(deducaoDependentes);
		m.getDespesasInstrucao().setConteudo(despesasInstrucao);
		m.getDespesasMedicas().setConteudo(despesasMedicas);
		m.getPensaoAlimenticia().setConteudo(pensaoJudicial);
		m.getPensaoCartoral().setConteudo(pensaoEscritura);
		m.getLivroCaixa().setConteudo(livroCaixa);
		m.getTotalDeducoes().setConteudo(deducoes);
		m.getImposto().setConteudo(imposto);
		m.getDeducaoIncentivo().setConteudo(deducaoIncentivo);
		m.getImpostoDevido().setConteudo(impostoDevido);
		m.getCarneLeaoTitular().setConteudo(carneLeaoTitular);
		m.getCarneLeaoDependentes().setConteudo(carneLeaoDependentes);
		m.getImpostoComplementar().setConteudo(impostoComplementar);
		m.getImpostoPagoSobreRendaVariavel().setConteudo(impostoPagoRendaVariavel());
		Resultado r = apura(m, total, base, imposto, impostoDevido, baseSemExterior);
		// Only the complete model receives the total paid, which is known only after apura.
		m.getTotalImpostoPago().setConteudo(r.totalImpostoPago);
		return r;
	}

	private Resultado calculaSimplificada(ModeloSimplificada m) {
		BigDecimal total = totalRendimentos();
		BigDecimal desconto = descontoSimplificado(total);
		BigDecimal base = total.subtract(desconto).max(ZERO);
		BigDecimal totalSemExterior = total.subtract(rendExterior);
		BigDecimal baseSemExterior = totalSemExterior.subtract(descontoSimplificado(totalSemExterior)).max(ZERO);
		BigDecimal imposto = TabelaProgressiva.calcularImposto(base);

		m.getTotalResultadosTributaveis().setConteudo(total);
		m.getDescontoSimplificado().setConteudo(desconto);
		// Sem deduções de incentivo: o imposto devido I é o da tabela.
		return apura(m, total, base, imposto, imposto, baseSemExterior);
	}

	/**
	 * O que as duas formas apuram igual a partir do imposto devido I: o imposto devido II (mais o
	 * imposto dos rendimentos acumulados de tributação exclusiva), os impostos pagos, com o pago no
	 * exterior limitado ao imposto que os rendimentos do exterior acrescentam, e o saldo.
	 */
	private Resultado apura(Modelo m, BigDecimal total, BigDecimal base, BigDecimal imposto, BigDecimal devidoI,
			BigDecimal baseSemExterior) {
		Resultado r = new Resultado();
		r.totalRendimentos = total;
		r.impostoDevidoI = devidoI;
		// The RRA tax is added after the incentive deductions, so those never reduce it.
		r.impostoDevidoII = devidoI.add(impostoRRA);
		r.impostoDevidoSemRendExterior = TabelaProgressiva.calcularImposto(baseSemExterior);
		// The foreign-tax credit is capped at what foreign income adds to the table tax before
		// incentive deductions. 12,000.00 with and 9,000.00 without give 3,000.00; 4,000.00 paid
		// abroad then counts as 3,000.00.
		r.limiteImpPagoExterior = imposto.subtract(r.impostoDevidoSemRendExterior).max(ZERO);
		BigDecimal exterior = impostoPagoExterior.min(r.limiteImpPagoExterior);
		BigDecimal totalRetido = irrfTitular.add(irrfDependentes).add(irrfLei11033);
		r.totalImpostoPago = totalRetido.add(carneLeaoTitular).add(carneLeaoDependentes).add(impostoComplementar).add(exterior);
		// A positive saldo goes to pagar and a negative one to restituir, so at most one of them
		// is non-zero.
		BigDecimal saldo = r.impostoDevidoII.subtract(r.totalImpostoPago);
		r.saldoImpostoPagar = saldo.max(ZERO);
		r.impostoRestituir = saldo.negate().max(ZERO);

		m.getRendRecebidoPJTitular().setConteudo(rendPJTitular);
		m.getRendRecebidoPJDependentes().setConteudo(rendPJDependentes);
		m.getRendRecebidoPFEXTTitular().setConteudo(rendPFEXTTitular);
		m.getRendRecebidoPFEXTDependentes().setConteudo(rendPFEXTDependentes);
		m.getResultadoTributavelAR().setConteudo(resultadoAR);
		m.getBaseCalculo().setConteudo(base);
		m.getImpostoDevidoI().setConteudo(r.impostoDevidoI);
		m.getImpostoDevidoII().setConteudo(r.impostoDevidoII);
		m.getImpostoRetidoFonteTitular().setConteudo(irrfTitular);
		m.getImpostoRetidoFonteDependentes().setConteudo(irrfDependentes);
		m.getImpostoRetidoFonteLei11033().setConteudo(irrfLei11033);
		m.getTotalImpostoRetidoNaFonte().setConteudo(totalRetido);
		m.getImpostoPagoExterior().setConteudo(exterior);
		m.getSaldoImpostoPagar().setConteudo(r.saldoImpostoPagar);
		m.getImpostoRestituir().setConteudo(r.impostoRestituir);

		m.getRendIsentosNaoTributaveis().setConteudo(dec.getRendIsentos().getTotal());
		m.getRendSujeitoTribExclusiva().setConteudo(dec.getRendTributacaoExclusiva().getTotal());
		m.getBensDireitosExercicioAnterior().setConteudo(dec.getBens().getTotalExercicioAnterior());
		m.getBensDireitosExercicioAtual().setConteudo(dec.getBens().getTotalExercicioAtual());
		m.getDividasExercicioAnterior().setConteudo(dec.getDividas().getTotalExercicioAnterior());
		m.getDividasExercicioAtual().setConteudo(dec.getDividas().getTotalExercicioAtual());
		return r;
	}

	// --- resumo da forma escolhida e valores levados a outras fichas

	private void preencheResumo(Resultado r) {
		CalculoImposto calculo = dec.getResumo().getCalculoImposto();
		calculo.getSaldoImpostoPagar().setConteudo(r.saldoImpostoPagar);
		calculo.getImpostoRestituir().setConteudo(r.impostoRestituir);
		// The rate is a percentage of total income with two decimals, half up: 8,000.00 of tax on
		// 100,000.00 gives 8.00. Zero income gives 0.00 instead of dividing by zero.
		calculo.getAliquotaEfetiva().setConteudo(r.totalRendimentos.signum() == 0 ? ZERO
				: r.impostoDevidoI.multiply(CEM).divide(r.totalRendimentos, 2, RoundingMode.HALF_UP));
		calculo.getImpostoComplementar().setConteudo(impostoComplementar);
		calculo.getCarneLeaoTitular().setConteudo(carneLeaoTitular);
		calculo.getCarneLeaoDependentes().setConteudo(carneLeaoDependentes);
		// The employer contribution is only totalled here and enters no deduction.
		calculo.getTotalContribEmpregadoDomestico().setConteudo(totalPagamentos(CONTRIBUICAO_PATRONAL));

		// Quotas: o número escolhido fica entre 1 e o máximo que o saldo permite.
		NumeroQuotas quotas = calculo.getNumQuotas();
		// The limit is set before the count is adjusted, and valorQuota reads the count after
		// adjustment, so these three lines must keep this order.
		quotas.setLimiteMaximo(RegraQuotas.maximoQuotas(r.saldoImpostoPagar));
		quotas.setConteudo(RegraQuotas.ajustaQuotas(quotas.asInteger(), r.saldoImpostoPagar));
		calculo.getValorQuota().setConteudo(RegraQuotas.valorQuota(r.saldoImpostoPagar, quotas.asInteger()));

		// A positive saldo a pagar wins; with neither value positive the result is SSI.
		String resultado = r.saldoImpostoPagar.signum() > 0 ? IMPOSTO_A_PAGAR
				: r.impostoRestituir.signum() > 0 ? IMPOSTO_A_RESTITUIR : SEM_SALDO;
		dec.getIdentificadorDeclaracao().getResultadoDeclaracao().setConteudo(resultado);

		// These are the values of the chosen form, not always those of the complete one.
		dec.getImpostoPago().getImpostoDevidoSemRendExterior().setConteudo(r.impostoDevidoSemRendExterior);
		dec.getImpostoPago().getLimiteImpPagoExterior().setConteudo(r.limiteImpPagoExterior);
		// Comes from the complete form even when the simplified one is chosen.
		dec.getColecaoEstatutoCriancaAdolescente().getTotalDeducaoIncentivoLiquido().setConteudo(deducaoEca);

		OutrasInformacoes outras = dec.getResumo().getOutrasInformacoes();
		outras.getImpostoDevidoGCAP().setConteudo(dec.getGanhosDeCapital().getTotalImpostoDevidoSobreGanhosCapital());
		outras.getImpostoDiferidoGCAP().setConteudo(dec.getGanhosDeCapital().getTotalImpostoDiferidoAnosPosteriores());
		outras.getImpostoDevidoGCME().setConteudo(dec.getMoedaEstrangeira().getTotalImpostoDevidoSobreGanhosCapital());
		outras.getImpostoDevidoRendaVariavel().setConteudo(impostoDevidoRendaVariavel());
		outras.getTotalDoacoesCampanhasEleitorais().setConteudo(dec.getDoacoesCampanhas().getTotal());
	}

	/** Imposto devido sobre os ganhos líquidos em renda variável, do titular e dos dependentes. */
	private BigDecimal impostoDevidoRendaVariavel() {
		Map<String, Valor> operacoes = dec.getRendaVariavel().obterTotalAnual();
		// The result of somarTotalAnual is not used; the dependents' totals reach the sum only
		// through the first map, which is read afterwards.
		RendaVariavel.somarTotalAnual(operacoes, dec.getRendaVariavelDependente().obterTotalAnual());
		Map<String, Valor> fundos = dec.getFundosInvestimentos().obterTotalAnual();
		RendaVariavel.somarTotalAnual(fundos, dec.getFundosInvestimentosDependente().obterTotalAnual());
		// A missing key gives null, which soma counts as zero.
		return soma(operacoes.get(RendaVariavel.IMPOSTO_DEVIDO_CONSOLIDACAO), fundos.get(FundosInvestimentos.TOTAL_IMPOSTO_DEVIDO));
	}

	/** Imposto pago nos meses sobre renda variável (operações e fundos imobiliários), titular e dependentes. */
	private BigDecimal impostoPagoRendaVariavel() {
		BigDecimal pago = ZERO;
		// Months 1 to 12 inclusive, for the titular and for every dependent item.
		for (int mes = 1; mes <= 12; mes++) {
			pago = pago.add(dec.getRendaVariavel().getMes(mes).getImpostoPago().getConteudo());
			pago = pago.add(dec.getFundosInvestimentos().getMes(mes).getImpostoPago().getConteudo());
			for (ItemRendaVariavelDependente item : dec.getRendaVariavelDependente().itens()) {
				pago = pago.add(item.getMes(mes).getImpostoPago().getConteudo());
			}
			for (ItemFundosInvestimentosDependente item : dec.getFundosInvestimentosDependente().itens()) {
				pago = pago.add(item.getMes(mes).getImpostoPago().getConteudo());
			}
		}
		return pago;
	}

	private BigDecimal totalPagamentos(List<String> codigos) {
		BigDecimal total = ZERO;
		for (Pagamento p : dec.getPagamentos().itens()) {
			if (codigos.contains(p.getCodigo().naoFormatado())) {
				total = total.add(p.getValorDedutivel().getConteudo());
			}
		}
		return total;
	}

	/**
	 * Null arguments are skipped, so an absent total counts as zero.
	 */
	private static BigDecimal soma(Valor... valores) {
		BigDecimal total = ZERO;
		for (Valor v : valores) {
			if (v != null) {
				total = total.add(v.getConteudo());
			}
		}
		return total;
	}

	/** O percentual de um valor, truncado no centavo: um limite legal nunca é ultrapassado. */
	private static BigDecimal percentual(BigDecimal valor, BigDecimal percentual) {
		// 12% of 12,345.67 is 1,481.4804, which becomes 1,481.48.
		return valor.multiply(percentual).setScale(2, RoundingMode.DOWN);
	}

	/** O que cada forma de tributação apura e o resumo usa. */
	private static final class Resultado {
		BigDecimal totalRendimentos;
		BigDecimal impostoDevidoI;
		BigDecimal impostoDevidoII;
		BigDecimal impostoDevidoSemRendExterior;
		BigDecimal limiteImpPagoExterior;
		BigDecimal totalImpostoPago;
		BigDecimal saldoImpostoPagar;
		BigDecimal impostoRestituir;
	}
}
