/*
 * Builds declarations in memory with helpers that follow the facade's steps, attaches the
 * calculation observers, and then fills income, dependants, payments and ECA donations by setting
 * model fields directly. The assertions read the complete and simplified models and the shared
 * CalculoImposto, whose figures follow the declaration type chosen in the identifier and change
 * whenever a field changes. The expected values are worked out in the comments. Separate tests
 * cover the quota rule and the progressive table directly, as well as the pending items that
 * verificarPendencias reports for empty required fields, warnings and invalid CPFs.
 */
package serpro.ppgd.irpf.resumo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.contribuinte.Contribuinte;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.eca.EstatutoCriancaAdolescente;
import serpro.ppgd.irpf.pagamentos.Pagamento;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Pendencia;

/**
 * O cálculo do imposto pelas duas formas de tributação, com os valores conferidos à mão, e as
 * pendências de campo obrigatório e de CPF inválido.
 */
class CalculoImpostoTest {

	/**
	 * Titular CPF used by every test except pendenciaDeCpfInvalido, which needs one that fails
	 * validation.
	 */
	private static final String CPF_TITULAR = "52998224725";

	/** Como IRPFFacade cria uma declaração: o identificador, a declaração e os cálculos ligados. */
	private static DeclaracaoIRPF novaDeclaracao(String cpf) {
		IdentificadorDeclaracao id = new IdentificadorDeclaracao();
		id.getCpf().setConteudo(cpf);
		id.getNome().setConteudo("Maria da Silva");
		DeclaracaoIRPF dec = new DeclaracaoIRPF(id);
		// Attaches the calculation observers only after the declaration exists. Every figure the
		// tests read is kept up to date by them.
		dec.adicionaObservadoresCalculosLate();
		return dec;
	}

	private static RendPJTitular rendimentoPJ(DeclaracaoIRPF dec, String cnpj, String rendimento, String previdencia,
			String imposto) {
		// novoObjeto adds an item and returns its index, which is read back through itens().
		RendPJTitular rend = dec.getColecaoRendPJTitular().itens().get(dec.getColecaoRendPJTitular().novoObjeto());
		rend.getNIFontePagadora().setConteudo(cnpj);
		rend.getNomeFontePagadora().setConteudo("Empresa " + cnpj);
		rend.getRendRecebidoPJ().setConteudo(rendimento);
		rend.getContribuicaoPrevOficial().setConteudo(previdencia);
		rend.getImpostoRetidoFonte().setConteudo(imposto);
		return rend;
	}

	/**
	 * Every dependant built here gets the same code and birth date. Only the name and CPF vary.
	 */
	private static Dependente dependente(DeclaracaoIRPF dec, String nome, String cpf) {
		Dependente d = dec.getDependentes().itens().get(dec.getDependentes().novoObjeto());
		d.getCodigo().setConteudo("21");
		d.getNome().setConteudo(nome);
		d.getDataNascimento().setConteudo("10/05/2012");
		d.getCpfDependente().setConteudo(cpf);
		return d;
	}

	private static void pagamento(DeclaracaoIRPF dec, String codigo, String tipo, String nome, String valor) {
		// Unlike the income and dependant helpers, the payment is created unattached and joins the
		// collection through add only after all its fields are set.
		Pagamento p = dec.getPagamentos().instanciaNovoObjeto();
		p.getCodigo().setConteudo(codigo);
		p.getTipo().setConteudo(tipo);
		p.getDependenteOuAlimentando().setConteudo(nome);
		p.getNiBeneficiario().setConteudo("11222333000181");
		p.getNomeBeneficiario().setConteudo("Beneficiário");
		p.getValorPago().setConteudo(valor);
		dec.getPagamentos().add(p);
	}

	/**
	 * Rendimentos de PJ de duas fontes (40.000,00 + 30.000,00 = 70.000,00, previdência oficial
	 * 4.000,00 + 3.000,00 = 7.000,00, imposto retido 2.000,00 + 1.000,00 = 3.000,00), dois
	 * dependentes, instrução do titular acima do limite (5.000,00) e de um dependente (2.000,00),
	 * despesa médica de 1.000,00 e doação ao ECA na declaração de 200,00.
	 */
	private static DeclaracaoIRPF declaracaoComSaldoAPagar() {
		DeclaracaoIRPF dec = novaDeclaracao(CPF_TITULAR);
		// Amounts are given without thousand separators here, while the form tests use them.
		// setConteudo takes both forms.
		rendimentoPJ(dec, "11222333000181", "40000,00", "4000,00", "2000,00");
		rendimentoPJ(dec, "11444777000161", "30000,00", "3000,00", "1000,00");
		// Two dependants give two 2.275,08 deductions. Only the first receives an education
		// payment, linked by the same name.
		dependente(dec, "João da Silva", "11144477735");
		dependente(dec, "Ana da Silva", "12345678909");
		// The titular's 5.000,00 of education is above the per-person limit, so only 3.561,50 of
		// it counts.
		pagamento(dec, "01", Pagamento.TITULAR, "", "5000,00");
		pagamento(dec, "01", Pagamento.DEPENDENTE, "João da Silva", "2000,00");
		pagamento(dec, "11", Pagamento.TITULAR, "", "1000,00");
		// Same create-then-add pattern as the payments. The 200,00 donation is more than the 3%
		// cap allows, so only part of it is deducted.
		EstatutoCriancaAdolescente eca = dec.getColecaoEstatutoCriancaAdolescente().instanciaNovoObjeto();
		eca.getTipoFundo().setConteudo(EstatutoCriancaAdolescente.NACIONAL);
		eca.getValor().setConteudo("200,00");
		dec.getColecaoEstatutoCriancaAdolescente().add(eca);
		return dec;
	}

	@Test
	void saldoAPagarNasDuasFormasDeTributacao() {
		DeclaracaoIRPF dec = declaracaoComSaldoAPagar();
		CalculoImposto calculo = dec.getResumo().getCalculoImposto();
		// Both models are computed all the time. The declaration type only picks which one
		// dec.getModelo and CalculoImposto follow.
		ModeloCompleta completa = dec.getModeloCompleta();
		ModeloSimplificada simplificada = dec.getModeloSimplificada();

		// Completa: deduções 7.000,00 (previdência) + 2 x 2.275,08 = 4.550,16 (dependentes)
		// + 3.561,50 (titular, limitado) + 2.000,00 = 5.561,50 (instrução) + 1.000,00 (médicas)
		// = 18.111,66; base 70.000,00 - 18.111,66 = 51.888,34 (faixa de 22,5%);
		// imposto 51.888,34 x 22,5% = 11.674,876 - 7.758,32 = 3.916,56.
		assertEquals("70000,00", completa.getTotalRendimentos().naoFormatado());
		assertEquals("70000,00", completa.getRendRecebidoPJTitular().naoFormatado());
		assertEquals("7000,00", completa.getPrevidenciaOficial().naoFormatado());
		assertEquals("4550,16", completa.getDeducaoDependentes().naoFormatado());
		assertEquals("5561,50", completa.getDespesasInstrucao().naoFormatado());
		assertEquals("1000,00", completa.getDespesasMedicas().naoFormatado());
		assertEquals("18111,66", completa.getTotalDeducoes().naoFormatado());
		assertEquals("51888,34", completa.getBaseCalculo().naoFormatado());
		assertEquals("3916,56", completa.getImposto().naoFormatado());
		// ECA: até 3% do imposto, 3.916,56 x 3% = 117,4968 -> 117,49 (a doação de 200,00 passa do limite).
		assertEquals("117,49", completa.getDeducaoIncentivo().naoFormatado());
		// 117,4968 becomes 117,49, so the ECA cap is cut at the cent; rounding would give 117,50.
		// The ECA collection reports the same capped amount as the model.
		assertEquals("117,49", dec.getColecaoEstatutoCriancaAdolescente().getTotalDeducaoIncentivoLiquido().naoFormatado());
		// Imposto devido 3.916,56 - 117,49 = 3.799,07; sem RRA, I = II.
		assertEquals("3799,07", completa.getImpostoDevido().naoFormatado());
		assertEquals("3799,07", completa.getImpostoDevidoI().naoFormatado());
		assertEquals("3799,07", completa.getImpostoDevidoII().naoFormatado());
		assertEquals("3000,00", completa.getImpostoRetidoFonteTitular().naoFormatado());
		// Nothing else was paid, so the total paid equals the tax withheld.
		assertEquals("3000,00", completa.getTotalImpostoPago().naoFormatado());
		// Saldo 3.799,07 - 3.000,00 = 799,07.
		assertEquals("799,07", completa.getSaldoImpostoPagar().naoFormatado());
		// While there is a balance to pay, the refund reads 0,00.
		assertEquals("0,00", completa.getImpostoRestituir().naoFormatado());

		// Simplificada: desconto 20% de 70.000,00 = 14.000,00 (abaixo de 16.754,34); base
		// 56.000,00 (faixa de 27,5%); imposto 56.000,00 x 27,5% = 15.400,00 - 10.557,13 = 4.842,87;
		// saldo 4.842,87 - 3.000,00 = 1.842,87.
		assertEquals("70000,00", simplificada.getTotalResultadosTributaveis().naoFormatado());
		assertEquals("14000,00", simplificada.getDescontoSimplificado().naoFormatado());
		assertEquals("56000,00", simplificada.getBaseCalculo().naoFormatado());
		assertEquals("4842,87", simplificada.getImpostoDevidoI().naoFormatado());
		assertEquals("4842,87", simplificada.getImpostoDevidoII().naoFormatado());
		assertEquals("1842,87", simplificada.getSaldoImpostoPagar().naoFormatado());

		// Declaração completa (tipo vazio): o resumo segue a completa.
		assertSame(completa, dec.getModelo());
		// With the type empty, CalculoImposto takes the complete model's balance.
		assertEquals("799,07", calculo.getSaldoImpostoPagar().naoFormatado());
		// The identifier's result follows the balance: this code while there is tax to pay, and
		// IAR once there is a refund, as the next test shows.
		assertEquals("IAP", dec.getIdentificadorDeclaracao().getResultadoDeclaracao().naoFormatado());
		// Alíquota efetiva 3.799,07 / 70.000,00 = 5,427% -> 5,43.
		assertEquals("5,43", calculo.getAliquotaEfetiva().naoFormatado());
		// Quotas: 799,07 / 50,00 = 15, limitado a 8; em 8 quotas, 799,07 / 8 = 99,88.
		assertEquals(1, calculo.getNumQuotas().asInteger());
		assertEquals("799,07", calculo.getValorQuota().naoFormatado());
		assertEquals(8, calculo.getNumQuotas().getLimiteMaximo());
		calculo.getNumQuotas().setConteudo(8);
		// 799,07 / 8 = 99,88375, which is shown as 99,88.
		assertEquals("99,88", calculo.getValorQuota().naoFormatado());

		// Passando à simplificada: o resumo segue a simplificada; 1.842,87 / 8 = 230,36.
		dec.getIdentificadorDeclaracao().getTipoDeclaracao().setConteudo(IdentificadorDeclaracao.SIMPLIFICADA);
		assertSame(simplificada, dec.getModelo());
		assertEquals("1842,87", calculo.getSaldoImpostoPagar().naoFormatado());
		// The chosen count of 8 survives the switch, and only the quota value is recomputed on the
		// new balance.
		assertEquals(8, calculo.getNumQuotas().asInteger());
		// 1.842,87 / 8 = 230,35875 becomes 230,36, so quota values are rounded, unlike the ECA
		// cap.
		assertEquals("230,36", calculo.getValorQuota().naoFormatado());
		// Em 3 quotas, 1.842,87 / 3 = 614,29; mais de 8 fica em 8.
		calculo.getNumQuotas().setConteudo(3);
		assertEquals("614,29", calculo.getValorQuota().naoFormatado());
		calculo.getNumQuotas().setConteudo(10);
		// A count of 10 is clamped to the limit of 8, not rejected.
		assertEquals(8, calculo.getNumQuotas().asInteger());
		// Alíquota efetiva 4.842,87 / 70.000,00 = 6,918% -> 6,92.
		assertEquals("6,92", calculo.getAliquotaEfetiva().naoFormatado());
	}

	@Test
	void calculoAcompanhaAsMudancasDosDados() {
		DeclaracaoIRPF dec = declaracaoComSaldoAPagar();
		ModeloCompleta completa = dec.getModeloCompleta();
		CalculoImposto calculo = dec.getResumo().getCalculoImposto();

		// Sem um dependente: deduções 18.111,66 - 2.275,08 = 15.836,58; base 54.163,42;
		// imposto 54.163,42 x 22,5% = 12.186,7695 - 7.758,32 = 4.428,45.
		dec.getDependentes().remove(dec.getDependentes().itens().get(1));
		assertEquals("2275,08", completa.getDeducaoDependentes().naoFormatado());
		assertEquals("54163,42", completa.getBaseCalculo().naoFormatado());
		assertEquals("4428,45", completa.getImposto().naoFormatado());

		// Mais 5.000,00 retidos na segunda fonte: imposto devido 4.428,45 - 132,85 (3% = 132,8535)
		// = 4.295,60; pago 8.000,00; a restituir 3.704,40.
		dec.getColecaoRendPJTitular().itens().get(1).getImpostoRetidoFonte().setConteudo("6000,00");
		assertEquals("132,85", completa.getDeducaoIncentivo().naoFormatado());
		assertEquals("3704,40", completa.getImpostoRestituir().naoFormatado());
		assertEquals("3704,40", calculo.getImpostoRestituir().naoFormatado());
		assertEquals("0,00", calculo.getSaldoImpostoPagar().naoFormatado());
		assertEquals("IAR", dec.getIdentificadorDeclaracao().getResultadoDeclaracao().naoFormatado());
		// With nothing to pay, there is one quota of 0,00.
		assertEquals(1, calculo.getNumQuotas().asInteger());
		assertEquals("0,00", calculo.getValorQuota().naoFormatado());
	}

	/**
	 * Rendimento de PJ de 30.000,00 com previdência oficial de 3.000,00 e imposto retido de
	 * 1.500,00, mais imposto complementar de 100,00.
	 */
	@Test
	void impostoARestituir() {
		DeclaracaoIRPF dec = novaDeclaracao(CPF_TITULAR);
		rendimentoPJ(dec, "11222333000181", "30000,00", "3000,00", "1500,00");
		// The complementary tax counts as tax paid: 1.500,00 + 100,00 = 1.600,00.
		dec.getImpostoPago().getImpostoComplementar().setConteudo("100,00");
		CalculoImposto calculo = dec.getResumo().getCalculoImposto();

		// Completa: base 30.000,00 - 3.000,00 = 27.000,00 (faixa de 7,5%); imposto 2.025,00 -
		// 1.838,39 = 186,61; pago 1.500,00 + 100,00 = 1.600,00; a restituir 1.413,39.
		ModeloCompleta completa = dec.getModeloCompleta();
		assertEquals("27000,00", completa.getBaseCalculo().naoFormatado());
		assertEquals("186,61", completa.getImpostoDevidoII().naoFormatado());
		assertEquals("100,00", completa.getImpostoComplementar().naoFormatado());
		assertEquals("1600,00", completa.getTotalImpostoPago().naoFormatado());
		assertEquals("1413,39", completa.getImpostoRestituir().naoFormatado());
		assertEquals("0,00", completa.getSaldoImpostoPagar().naoFormatado());
		assertEquals("1413,39", calculo.getImpostoRestituir().naoFormatado());
		assertEquals("100,00", calculo.getImpostoComplementar().naoFormatado());
		assertEquals("IAR", dec.getIdentificadorDeclaracao().getResultadoDeclaracao().naoFormatado());
		// Alíquota efetiva 186,61 / 30.000,00 = 0,622% -> 0,62.
		assertEquals("0,62", calculo.getAliquotaEfetiva().naoFormatado());
		// A refund of 1.413,39 is not flagged by impostoRestituirAlto.
		assertFalse(calculo.impostoRestituirAlto());

		// Simplificada: desconto 6.000,00; base 24.000,00, isenta; a restituir 1.600,00.
		ModeloSimplificada simplificada = dec.getModeloSimplificada();
		assertEquals("6000,00", simplificada.getDescontoSimplificado().naoFormatado());
		assertEquals("0,00", simplificada.getImpostoDevidoII().naoFormatado());
		assertEquals("1600,00", simplificada.getImpostoRestituir().naoFormatado());
		// After the switch, CalculoImposto shows the simplified refund, and the effective rate is
		// 0,00 because no tax is due.
		dec.getIdentificadorDeclaracao().getTipoDeclaracao().setConteudo(IdentificadorDeclaracao.SIMPLIFICADA);
		assertEquals("1600,00", calculo.getImpostoRestituir().naoFormatado());
		assertEquals("0,00", calculo.getAliquotaEfetiva().naoFormatado());
	}

	/** O saldo abaixo de 100,00 vai em quota única; abaixo de 10,00 não há débito a autorizar. */
	@Test
	void regraDasQuotas() {
		// 99,99 allows one quota and 100,00 already allows two, while a very large balance is
		// still held to 8.
		assertEquals(1, RegraQuotas.maximoQuotas(new java.math.BigDecimal("99.99")));
		assertEquals(2, RegraQuotas.maximoQuotas(new java.math.BigDecimal("100.00")));
		assertEquals(8, RegraQuotas.maximoQuotas(new java.math.BigDecimal("1000000.00")));
		// The payable threshold is exactly 10,00: 9,99 is below it and 10,00 meets it.
		assertFalse(RegraQuotas.isPagavel(new java.math.BigDecimal("9.99")));
		assertTrue(RegraQuotas.isPagavel(new java.math.BigDecimal("10.00")));
		// Faixas: 24.511,92 isento; 33.919,80 x 7,5% - 1.838,39 = 705,60 (705,595).
		assertEquals("0.00", TabelaProgressiva.calcularImposto(new java.math.BigDecimal("24511.92")).toPlainString());
		// toPlainString exposes the scale: the result keeps two decimals, with 705,595 rounded up
		// to 705,60.
		assertEquals("705.60", TabelaProgressiva.calcularImposto(new java.math.BigDecimal("33919.80")).toPlainString());
	}

	/**
	 * Matches by identity (==), so the caller must pass the same Informacao instance the pending
	 * item points to. Returns null when nothing matches.
	 */
	private static Pendencia pendenciaDo(List<Pendencia> pendencias, Informacao campo) {
		for (Pendencia p : pendencias) {
			if (p.getCampoInformacao() == campo) {
				return p;
			}
		}
		return null;
	}

	@Test
	void pendenciaDeCampoObrigatorioVazio() {
		DeclaracaoIRPF dec = novaDeclaracao(CPF_TITULAR);
		List<Pendencia> pendencias = dec.verificarPendencias(-1);

		Pendencia nascimento = pendenciaDo(pendencias, dec.getContribuinte().getDataNascimento());
		assertNotNull(nascimento);
		// The wording of the message and severity 3 for an empty required field are compared
		// literally, so any change in the text breaks this check.
		assertEquals("Preencha o campo Data de nascimento.", nascimento.getMensagem());
		assertEquals(Contribuinte.FICHA, nascimento.getCampoInformacao().getFicha());
		assertEquals(3, nascimento.getSeveridade());
		// O CPF e o nome do titular, preenchidos, não dão pendência.
		assertEquals(null, pendenciaDo(pendencias, dec.getIdentificadorDeclaracao().getCpf()));
		assertEquals(null, pendenciaDo(pendencias, dec.getIdentificadorDeclaracao().getNome()));

		// Preenchido, a pendência some.
		dec.getContribuinte().getDataNascimento().setConteudo("10/05/1980");
		// The pending items are checked again, and the earlier list is not consulted.
		assertEquals(null, pendenciaDo(dec.verificarPendencias(-1), dec.getContribuinte().getDataNascimento()));

		// Um aviso (severidade 2) não é erro: natureza de ocupação de espólio sem a ficha Espólio.
		dec.getContribuinte().getNaturezaOcupacao().setConteudo("81");
		Pendencia aviso = pendenciaDo(dec.verificarPendencias(-1), dec.getContribuinte().getNaturezaOcupacao());
		assertNotNull(aviso);
		assertEquals(2, aviso.getSeveridade());
	}

	@Test
	void pendenciaDeCpfInvalido() {
		// A titular CPF that fails validation, paired with a dependant CPF that also fails.
		DeclaracaoIRPF dec = novaDeclaracao("52998224720");
		Dependente dependente = dependente(dec, "João da Silva", "11144477730");
		List<Pendencia> pendencias = dec.verificarPendencias(-1);

		Pendencia titular = pendenciaDo(pendencias, dec.getIdentificadorDeclaracao().getCpf());
		assertNotNull(titular);
		assertEquals("CPF inválido.", titular.getMensagem());
		// The titular's CPF is stored in the identifier, yet the pending item is attributed to the
		// Contribuinte form.
		assertEquals(Contribuinte.FICHA, titular.getCampoInformacao().getFicha());
		assertEquals(3, titular.getSeveridade());

		Pendencia doDependente = pendenciaDo(pendencias, dependente.getCpfDependente());
		assertNotNull(doDependente);
		assertEquals("CPF inválido.", doDependente.getMensagem());
		assertEquals(Dependente.FICHA, doDependente.getCampoInformacao().getFicha());
		// The first and only dependant is item 1, so item numbers start at 1.
		assertEquals(1, doDependente.getNumItem());
		assertEquals(3, doDependente.getSeveridade());
	}
}
