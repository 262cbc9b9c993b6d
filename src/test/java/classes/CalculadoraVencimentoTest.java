package classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Calendar;

import org.junit.jupiter.api.Test;

import serpro.ppgd.negocio.Data;

/**
 * Os vencimentos das quotas (último dia útil do mês), a conferência de uma data obrigatória e a
 * data enviada ao serviço do DARF.
 */
class CalculadoraVencimentoTest {

	@Test
	void vencimentoNoUltimoDiaUtilDoMes() {
		// 30/04/2024 is a Tuesday, so the last day of the month is the due date.
		assertEquals("30", CalculadoraVencimento.calcularVencimento(4, 2024));
		// 30/06/2024 é domingo: vence na sexta-feira, 28
		assertEquals("28", CalculadoraVencimento.calcularVencimento(6, 2024));
		assertEquals("30", CalculadoraVencimento.diaVencimento(4, 2024));
	}

	@Test
	void dataObrigatoriaPreenchidaEValida() {
		Data data = new Data();
		// An empty date fails.
		assertFalse(CalculadoraVencimento.calcularVencimento(data, 9999).isValido());
		data.setConteudo("15/03/2023");
		// null means the date is valid.
		assertNull(CalculadoraVencimento.calcularVencimento(data, 9999));
		// The same date fails when the second argument is 2022.
		assertFalse(CalculadoraVencimento.calcularVencimento(data, 2022).isValido());
	}

	@Test
	void dataDoServicoDoDarf() {
		Calendar dia = Calendar.getInstance();
		// clear zeroes the time fields, so only the date is set.
		dia.clear();
		dia.set(2023, Calendar.DECEMBER, 31);
		assertEquals("31/12/2023", CalculadoraVencimento.formatarData(dia.getTime()));
	}
}
