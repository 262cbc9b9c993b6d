/*
 * Exercises the field types one test at a time: CPF and CNPJ check digits, the money arithmetic
 * and rounding of Valor, and date validity and ordering in Data. Each test builds its own fields,
 * so they share no state, and validity is checked by setting content, calling validar and then
 * reading isValido.
 */
package serpro.ppgd.negocio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import serpro.ppgd.negocio.validadoresBasicos.ValidadorCNPJ;

/**
 * Regras dos tipos de campo: dígitos do CPF e do CNPJ, o dinheiro de Valor e as datas.
 */
class CamposTest {

	@Test
	void cpfConfereDigitosVerificadores() {
		CPF cpf = new CPF(null, "CPF do Declarante");
		cpf.setConteudo("529.982.247-25");
		assertEquals("52998224725", cpf.naoFormatado());
		assertEquals("529.982.247-25", cpf.formatado());
		cpf.validar();
		assertTrue(cpf.isValido());

		// The same digits with the last check digit changed from 5 to 6, so validation must now
		// fail.
		cpf.setConteudo("52998224726");
		cpf.validar();
		assertFalse(cpf.isValido());

		cpf.setConteudo("11111111111");
		cpf.validar();
		assertFalse(cpf.isValido(), "algarismo repetido");

		// Empty content passes, because the check-digit rule applies only to a filled field.
		cpf.setConteudo("");
		cpf.validar();
		assertTrue(cpf.isValido(), "vazio não é CPF inválido");
	}

	@Test
	void cnpjConfereDigitosNoCampoENoValidador() {
		CNPJ cnpj = new CNPJ(null, "CNPJ da Sociedade");
		cnpj.setConteudo("11.222.333/0001-81");
		cnpj.validar();
		assertTrue(cnpj.isValido());
		assertEquals("11.222.333/0001-81", cnpj.formatado());

		Alfa texto = new Alfa(null, "CNPJ");
		// A CNPJ rule can also sit on a plain Alfa field; the byte is the severity its failure
		// reports, read back below as 2.
		texto.addValidador(new ValidadorCNPJ((byte) 2));
		// The valid CNPJ above without formatting, but with its last check digit 0 instead of 1.
		texto.setConteudo("11222333000180");
		RetornoValidacao falha = texto.validar().getLista().get(0);
		assertFalse(falha.isValido());
		assertEquals(2, falha.getSeveridade());
		texto.setConteudo("");
		assertTrue(texto.validar().getLista().isEmpty());
	}

	@Test
	void valorLeFormataECalcula() {
		Valor v = new Valor("1.234,5");
		assertEquals("1234,50", v.naoFormatado());
		assertEquals("1.234,50", v.formatado());
		assertEquals("102,83", new Valor("102.83").naoFormatado());

		// Trace: 1234,50 + 10,00 - 4,50 = 1240,00, then 1240,00 / 3 = 413,333..., kept at two
		// places as 413,33; append changes v in place and takes text or another Valor.
		v.append('+', "10,00");
		v.append('-', new Valor("4,50"));
		assertEquals("1240,00", v.naoFormatado());
		v.append('/', new Valor("3"));
		assertEquals("413,33", v.naoFormatado(), "arredonda para 2 casas");

		Valor dobro = v.operacao('*', new Valor("2"));
		assertEquals("826,66", dobro.naoFormatado());
		assertEquals("413,33", v.naoFormatado(), "operacao não altera o original");

		assertTrue(v.comparacao(">", "0,00"));
		assertTrue(v.comparacao(">=", new Valor("413,33")));
		assertFalse(v.comparacao("=", "413,34"));
		assertTrue(new Valor().isVazio());

		// With four places, 5,12345 rounds its fifth place up to 5,1235; converting back to two
		// places gives 5,12.
		Valor cotacao = new Valor();
		cotacao.setCasasDecimais(4);
		cotacao.setConteudo("5,12345");
		assertEquals("5,1235", cotacao.naoFormatado());
		cotacao.converteQtdCasasDecimais(2);
		assertEquals("5,12", cotacao.naoFormatado());
	}

	@Test
	void dataValidaEComparacoes() {
		Data d = new Data(null, "Data de Alienação");
		d.setConteudo("29/02/2024");
		assertEquals("29022024", d.naoFormatado());
		assertEquals("29/02/2024", d.formatado());
		assertEquals("2024", d.getAno());
		d.validar();
		assertTrue(d.isValido());

		Data outra = new Data();
		outra.setConteudo("01012024");
		assertTrue(d.maisNova(outra));
		assertTrue(outra.maisAntiga(d));

		// The 29th of February exists only in leap years, so the 2023 date fails and asDate gives
		// null.
		d.setConteudo("29022023");
		d.validar();
		assertFalse(d.isValido(), "2023 não é bissexto");
		assertNull(d.asDate());

		// Eight zeros count as an empty date, so no year is derived from it.
		d.setConteudo("00000000");
		assertTrue(d.isVazio());
		assertNull(d.getAno());
	}
}
