/*
 * Checks the DARF barcode, its typed line and the report parameters built from one fixed set of
 * DARF data.
 */
package classes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import serpro.ppgd.negocio.Data;

/**
 * O código de barras do DARF e a sua linha digitável, calculados dos dados do DARF.
 */
class ImpressaoDarfCodBarraTest {

	/**
	 * The same data feeds all three tests, so the barcode, the typed line and the report agree.
	 */
	private static DadosDarf darf() {
		DadosDarf dados = new DadosDarf();
		dados.setCodigoReceita("0064");
		dados.setReferencia("1");
		dados.setCodigoOrgao("856");
		dados.setValorTotal("1.234,56");
		dados.getCpf().setConteudo("52998224725");
		Data vencimento = new Data();
		vencimento.setConteudo("30/04/2024");
		dados.setDataVencimento(vencimento);
		return dados;
	}

	@Test
	void codigoDeBarrasDosDadosDoDarf() {
		assertEquals("85620000012345608562024043000645299822472501", ImpressaoDarfCodBarra.calcularCodigoBarras(darf()));
	}

	@Test
	void linhaDigitavelComOsDigitosDosBlocos() {
		// The typed line splits the 44-digit barcode into four blocks of 11 digits, each followed
		// by a check digit.
		assertEquals("85620000012-8 34560856202-0 40430006452-8 99822472501-5",
				ImpressaoDarfCodBarra.calcularLinhaDigitavel(ImpressaoDarfCodBarra.calcularCodigoBarras(darf())));
	}

	@Test
	void oRelatorioDoDarfLevaALinhaDigitavel() {
		// The report receives the DARF data and montarRelatorio(1) builds it; the quota parameter
		// is "2" here.
		Relatorio relatorio = new ImpressaoDarfCodBarra("Darf", "relDarfCodBarra.jasper", "declaracao.xml", "/classe",
				"529.982.247-25", new boolean[] { false, true }, "MARIA DA SILVA", darf(), Relatorio.GERAR_PDF).montarRelatorio(1);
		assertEquals("85620000012-8 34560856202-0 40430006452-8 99822472501-5", relatorio.getParametro("linhaDigitavel"));
		assertEquals("2", relatorio.getParametro("quota"));
		assertEquals("1.234,56", relatorio.getParametro("valorTotal"));
	}
}
